/*
 * Adapter over CategoryUiDataSet whose defaultChains supplies two default view holder creators.
 * The creator for category-specific item kinds comes first, then the one for the shared
 * SubItemKinds.
 */
package com.veltevik.category.base

import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.category.categorylist.dataset.CategorySubItemKinds
import com.veltevik.category.categorylist.dataset.CategoryUiDataSet
import com.veltevik.view.recyclerview.HeteroItemAdapter
import com.veltevik.view.recyclerview.HeteroItemAdapter2

class CategoryUiAdapter(dataSet: CategoryUiDataSet):HeteroItemAdapter2<CategorySubItemKinds.ID>(dataSet) {
    /**
     * Each creator is bound to this adapter and to one item kind ID class.
     */
    override fun defaultChains(): Array<HeteroItemAdapter.ViewHolderCreator> {
        return arrayOf(
            createDefaultVHCreator(
                this,
                CategorySubItemKinds.ID::class.java

            ),
            createDefaultVHCreator(
                this,
                SubItemKinds.ID::class.java
            )
        )
    }

}
