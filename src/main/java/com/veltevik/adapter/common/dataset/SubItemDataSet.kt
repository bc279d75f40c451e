package com.veltevik.adapter.common.dataset

/**
 * A data set of SubItems.
 */
interface SubItemDataSet : ItemDataSet {
    override operator fun get(i: Int): SubItem?

    fun getPositionByType(id: SubItemKinds.ID): Int
}
