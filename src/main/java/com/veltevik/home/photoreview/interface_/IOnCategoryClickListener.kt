/*
 * Callbacks that receive the chosen BestCategory, one for a category item and one for a
 * sub-category item.
 */
package com.veltevik.home.photoreview.interface_

import com.veltevik.home.best.data.model.BestCategory

interface IOnCategoryClickListener {
    fun onClickCategoryItem(selectedCategory: BestCategory)
    fun onClickSubCategoryItem(selectedCategory: BestCategory)
}
