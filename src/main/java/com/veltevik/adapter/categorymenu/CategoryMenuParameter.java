/*
 * Pairs a list of menu entries with a click listener so that one SubItem's data can carry both to
 * its holder.
 */
package com.veltevik.adapter.categorymenu;

import java.util.List;

public class CategoryMenuParameter<T>
{
    public List<T> mItemList;
    public OnCategoryMenuItemClickListener mListener;

    public CategoryMenuParameter(List<T> itemList, OnCategoryMenuItemClickListener listener)
    {
        mItemList = itemList;
        mListener = listener;
    }
}
