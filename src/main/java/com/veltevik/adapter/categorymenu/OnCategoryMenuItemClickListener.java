/*
 * Click callback; child rows pass a CategoryUIChild, and shortcut cells pass a Category.
 */
package com.veltevik.adapter.categorymenu;

public interface OnCategoryMenuItemClickListener
{
    public void onCategoryMenuItemClick(Object parameter);
}
