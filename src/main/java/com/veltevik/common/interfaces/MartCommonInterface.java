package com.veltevik.common.interfaces;

import com.veltevik.type.Category;

/**
 * A super mart list page: the category it shows and the sub category chosen in it.
 */
public interface MartCommonInterface {
    Category getCategory();

    Category getSubCategory();
}
