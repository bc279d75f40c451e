package com.veltevik.live.adapter

import android.view.ViewGroup
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.viewholders.EmptyAllViewHolder
import com.veltevik.live.viewholders.EmptyViewHolder
import com.veltevik.live.viewholders.LoadingViewHolder
import com.veltevik.live.viewholders.PagingViewHolder
import com.veltevik.live.viewholders.ProfileContentViewHolder
import com.veltevik.live.viewholders.ProfileFilterViewHolder
import com.veltevik.live.viewholders.ProfileInfoViewHolder
import com.veltevik.live.widget.ProfileFilterView
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.recyclerview.StickyHeaderAdapter

/**
 * The creator profile list: the profile, the OPEN/END filter (which sticks to the top once
 * scrolled past), then the chosen tab's contents, or its empty, loading or paging row.
 */
class LiveProfileAdapter(
    private val filterEventRelay: ProfileFilterView.EventRelay
) : BaseRecyclerViewAdapter2<AdapterItem>(), StickyHeaderAdapter<BaseViewHolder2<AdapterItem>> {

    /** Called when the last row is bound, to load the next page. */
    var lastBindCallback: (() -> Unit)? = null
    var profileCallback: ProfileInfoViewHolder.Callback? = null
    var contentCallback: ProfileContentViewHolder.Callback? = null

    private var stickyHeaderHolder: BaseViewHolder2<AdapterItem>? = null
    private val isolatedStickyHeaderPositions = mutableSetOf<Int>()

    val items: List<AdapterItem>
        get() = rawItems.map { it.data }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<AdapterItem> = when (viewType) {
        VIEW_TYPE_PROFILE -> ProfileInfoViewHolder(parent, profileCallback)
        VIEW_TYPE_FILTER -> ProfileFilterViewHolder(parent, false, filterEventRelay)
        VIEW_TYPE_EMPTY -> EmptyViewHolder(parent)
        VIEW_TYPE_EMPTY_ALL -> EmptyAllViewHolder(parent)
        VIEW_TYPE_LOADING -> LoadingViewHolder(parent)
        VIEW_TYPE_PAGING -> PagingViewHolder(parent)
        else -> ProfileContentViewHolder(parent, contentCallback)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<AdapterItem>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1) {
            lastBindCallback?.invoke()
        }
    }

    fun addEntities(entities: List<AdapterItem>) {
        addItemList(entities.map { map(it, viewTypeOf(it)) })
    }

    /** Appends the row and gives its position. */
    fun addEntity(entity: AdapterItem): Int {
        addItem(map(entity, viewTypeOf(entity)))
        return itemCount - 1
    }

    /** Removes the row and gives the position it had, or -1 when it wasn't there. */
    fun removeEntity(entity: AdapterItem): Int {
        val index = rawItems.indexOfFirst { it.data == entity }
        if (index >= 0) {
            removeItemRange(index, index + 1)
        }
        return index
    }

    /** Puts a reloaded profile or content (the same mediaNo) in place of the shown one. */
    fun updateEntity(entity: AdapterItem) {
        val index = when (entity) {
            is AdapterItem.Profile -> rawItems.indexOfFirst { it.data is AdapterItem.Profile }
            is AdapterItem.Content -> rawItems.indexOfFirst { (it.data as? AdapterItem.Content)?.mediaNo == entity.mediaNo }
            else -> -1
        }
        if (index >= 0) {
            updateItem(map(entity, viewTypeOf(entity)), index)
        }
    }

    /**
     * Removes the tab's rows (contents, empty, loading and paging rows) and gives the first
     * removed position and the count; the position is -1 when nothing was removed.
     */
    fun removeContentAll(): Pair<Int, Int> {
        val first = rawItems.indexOfFirst { isTabRow(it.data) }
        if (first < 0) return Pair(-1, 0)
        val count = rawItems.count { isTabRow(it.data) }
        removeItems(::isTabRow)
        return Pair(first, count)
    }

    fun attachStickyHeader() {
        stickyHeaderHolder?.onAttached()
    }

    fun detachStickyHeader() {
        stickyHeaderHolder?.onDetached()
    }

    /** Only the filter row is a header; it sticks from its own position on. */
    override fun getHeaderId(position: Int): Long {
        if (isolatedStickyHeaderPositions.contains(position)) return -1L
        return if (rawItems.getOrNull(position)?.data == AdapterItem.ContentFilter) VIEW_TYPE_FILTER.toLong() else -1L
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<AdapterItem> =
        ProfileFilterViewHolder(parent, true, filterEventRelay).also { stickyHeaderHolder = it }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder2<AdapterItem>, position: Int) {
        rawItems.getOrNull(position)?.let { holder.bind(it.data) }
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

    private fun isTabRow(item: AdapterItem): Boolean =
        item is AdapterItem.Content || item is AdapterItem.EmptyContent ||
            item == AdapterItem.LoadingContent || item == AdapterItem.PagingContent

    private fun viewTypeOf(item: AdapterItem): Int = when (item) {
        is AdapterItem.Profile -> VIEW_TYPE_PROFILE
        is AdapterItem.Content -> VIEW_TYPE_CONTENT
        is AdapterItem.EmptyContent -> VIEW_TYPE_EMPTY
        AdapterItem.ContentFilter -> VIEW_TYPE_FILTER
        AdapterItem.EmptyAllContent -> VIEW_TYPE_EMPTY_ALL
        AdapterItem.LoadingContent -> VIEW_TYPE_LOADING
        AdapterItem.PagingContent -> VIEW_TYPE_PAGING
    }

    companion object {
        const val VIEW_TYPE_PROFILE = 0
        const val VIEW_TYPE_FILTER = 1
        const val VIEW_TYPE_CONTENT = 2
        const val VIEW_TYPE_EMPTY = 3
        const val VIEW_TYPE_EMPTY_ALL = 4
        const val VIEW_TYPE_LOADING = 5
        const val VIEW_TYPE_PAGING = 6
    }
}
