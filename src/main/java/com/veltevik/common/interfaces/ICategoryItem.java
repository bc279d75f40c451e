package com.veltevik.common.interfaces;

/**
 * One choice of a category filter: its id, the name it shows and whether it is checked.
 */
public interface ICategoryItem {
    String getItemId();

    String getItemName();

    boolean isChecked();

    void setChecked(boolean checked);
}
