package com.veltevik.adapter.common.dataset

/**
 * The rows an adapter shows. The view type of a row is its kind's code.
 */
interface ItemDataSet {
    operator fun get(i: Int): Item<*>?

    fun getTypeByPosition(position: Int): Int

    fun size(): Int

    fun clear()

    /** View types whose holders are made ahead into the recycled pool, with how many; may be null. */
    fun getPreRecycledViewTypes(): Array<PreRecycledView>?

    class PreRecycledView(@JvmField val viewType: Int, @JvmField val count: Int)
}
