package com.veltevik.adapter.common.dataset

/**
 * Holds the rows of a list in order. A screen's own kinds (K) and the common SubItemKinds rows
 * (separators, spacers, footers) stand side by side in one list.
 */
open class ItemDataSetImpl<K : ItemKinds.KindCode> : ItemDataSet {
    @JvmField
    protected var mItems: MutableList<Item<*>> = ArrayList()

    fun add(item: Item<*>) {
        mItems.add(item)
    }

    override operator fun get(i: Int): Item<*>? = mItems.getOrNull(i)

    override fun getTypeByPosition(position: Int): Int {
        return (get(position)?.kind as? ItemKinds.KindCode)?.code
            ?: throw IllegalStateException("Unknown Type of Item at $position")
    }

    /** The position of the first row of this kind, or -1 when there is none. */
    fun getPositionByType(id: K): Int = mItems.indexOfFirst { it.kind == id }

    override fun size(): Int = mItems.size

    override fun clear() {
        mItems.clear()
    }

    override fun getPreRecycledViewTypes(): Array<ItemDataSet.PreRecycledView>? = null
}
