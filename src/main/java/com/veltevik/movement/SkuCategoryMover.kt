/*
 * Opens SkuCategoryListActivity for a category id parsed from a string, passing the id and title
 * as extras.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.category.skucategory.SkuCategoryListActivity

class SkuCategoryMover(context: Context, categorySrl: String?, title: String?) : AbsMover(context, LaunchType.SKU_CATEGORY) {
    private var categoryId: Long = 0
    private var title: String? = null

    /**
     * A null categorySrl gives 0. A non-numeric one such as "12a" throws before title is assigned,
     * so categoryId stays 0 and title stays null. A value of "123" gives 123, and the title is
     * kept.
     */
    init {
        try {
            categoryId = categorySrl?.toLong() ?: 0
            this.title = title
        } catch (ignored: NumberFormatException) {
        }
    }

    override fun getTargetClass(): Class<SkuCategoryListActivity> {
        return SkuCategoryListActivity::class.java
    }

    override fun onMove(intent: Intent?) {
        intent?.apply {
            putExtra("com.veltevik.CATEGORY_ID", categoryId)
            putExtra("com.veltevik.TITLE", title)
        }
    }
}
