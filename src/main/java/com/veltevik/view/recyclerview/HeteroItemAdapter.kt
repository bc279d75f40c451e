package com.veltevik.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.dataset.ItemDataSet
import com.veltevik.adapter.common.dataset.ItemKinds
import com.veltevik.adapter.common.holderset.ItemViewHolder

/**
 * A HeteroItemListAdapter whose holders come from a chain of creators, tried in order, and whose
 * rows of a sticky kind (or rows the screen isolates) stay pinned by a StickyHeaderDecoration.
 */
open class HeteroItemAdapter(dataSet: ItemDataSet) : HeteroItemListAdapter(dataSet), StickyHeaderAdapter<ItemViewHolder> {

    /** Makes the holder of a view type, or returns null when the view type is not its own. */
    interface ViewHolderCreator {
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder?

        fun createStickyViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder?
    }

    private val chains: Array<ViewHolderCreator> by lazy { defaultChains() }
    private val isolatedStickyHeaderPositions = HashSet<Int>()

    /** The creators tried in order; none by default, so the row kinds' own creators make the holders. */
    open fun defaultChains(): Array<ViewHolderCreator> = emptyArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        for (creator in chains) {
            creator.createViewHolder(inflater, parent, viewType)?.let { return it }
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getHeaderId(position: Int): Long {
        val kind = dataSet[position]?.kind as? ItemKinds.KindCode
        return if (kind?.isStickyHeadHolder == true || isolatedStickyHeaderPositions.contains(position)) position.toLong() else -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        for (creator in chains) {
            creator.createStickyViewHolder(inflater, parent, viewType)?.let { return it }
        }
        return kinds.get(viewType)?.stickyHolderCreator?.newInstance(inflater, parent)
            ?: onCreateViewHolder(parent, viewType)
    }

    override fun onBindHeaderViewHolder(holder: ItemViewHolder, position: Int) {
        dataSet[position]?.let { holder.setStickyData(it) }
    }

    override fun addIsolatedStickyHeaderPosition(position: Int) {
        isolatedStickyHeaderPositions.add(position)
    }

    override fun removeIsolatedStickyHeaderPosition(position: Int) {
        isolatedStickyHeaderPositions.remove(position)
    }

    override fun clearIsolatedStickyHeaderPosition() {
        isolatedStickyHeaderPositions.clear()
    }

    companion object {
        /**
         * The creator of an item kind enum: a view type that is the code of one of its constants
         * gets that constant's holder (or sticky holder). The kinds are made known to the adapter.
         */
        @JvmStatic
        fun createDefaultVHCreator(adapter: HeteroItemAdapter, kindClass: Class<out ItemKinds.KindCode>): ViewHolderCreator {
            val byCode = kindClass.enumConstants.orEmpty().associateBy { it.code }
            byCode.forEach { (code, kind) -> adapter.kinds.put(code, kind) }
            return object : ViewHolderCreator {
                override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder? =
                    byCode[viewType]?.holderCreator?.newInstance(inflater, parent)

                override fun createStickyViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder? =
                    byCode[viewType]?.let {
                        it.stickyHolderCreator?.newInstance(inflater, parent) ?: it.holderCreator?.newInstance(inflater, parent)
                    }
            }
        }
    }
}
