/*
 * Builds the category menu's row list: each add method appends one SubItem to the inherited
 * mItems, so the order of calls is the order of rows. Group rows carry a plain title string, while
 * child and shortcut rows carry a CategoryMenuParameter that their holders cast back and read.
 */
package com.veltevik.adapter.categorymenu.dataset;

import com.veltevik.adapter.categorymenu.CategoryMenuParameter;
import com.veltevik.adapter.categorymenu.OnCategoryMenuItemClickListener;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.type.CategoryUIChild;

import java.util.List;

public class CategoryMenuDataSet extends SubItemDataSetImpl
{


    public void addGroupItem(String title)
    {

        SubItem headerItem = new SubItem(SubItemKinds.ID.CATEGORY_MENU_GROUP);
        headerItem.data = title;
        mItems.add(headerItem);
    }
    /**
     * The whole list becomes a single row; CategoryMenuChildHolder lays its entries out in its own
     * nested grid.
     */
    public void addChildItems(List<CategoryUIChild> list, OnCategoryMenuItemClickListener mListener)
    {
        SubItem headerItem = new SubItem(SubItemKinds.ID.CATEGORY_MENU_CHILD);
        headerItem.data = new CategoryMenuParameter(list,mListener);
        mItems.add(headerItem);
    }

    /**
     * Stores CategoryRecommendData, which CategoryMenuShortcutHolder reads back as its item list.
     */
    public void addShortcutItem(List<CategoryRecommendData> list, OnCategoryMenuItemClickListener mListener)
    {
        SubItem headerItem = new SubItem(SubItemKinds.ID.CATEGORY_MENU_SHORTCUT);
        headerItem.data = new CategoryMenuParameter(list,mListener);
        mItems.add(headerItem);
    }
}
