package com.veltevik.common.interfaces;

import java.util.List;

/**
 * Told which categories of a category filter are checked now.
 */
public interface IOnCategoryItemCheckedListener {
    void itemChecked(List<ICategoryFilterable> categoryList);
}
