/*
 * Feeds a RecyclerView with replay rows: optional VodInfo and VodDealContent header rows, then
 * individual VOD rows. Each ReplayItem is wrapped by toBaseItem with a view type that
 * onCreateViewHolder uses to pick the matching holder. setEntities records how many header rows
 * lead the list, and onBindViewHolder uses that count to give each VOD row its index among the VOD
 * rows. Later single-item changes go through updateEntity, which finds the existing row and
 * replaces it in place.
 */
package com.veltevik.live.adapter

import android.view.ViewGroup
import com.veltevik.live.IVodContent
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.viewholders.ReplayVodInfoViewHolder
import com.veltevik.live.viewholders.TvonReplayVodDealViewHolder
import com.veltevik.live.viewholders.TvonReplayVodItemViewHolder
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class ReplayVodAdapter : BaseRecyclerViewAdapter2<MediaCommonItem>() {
    /**
     * Number of leading header rows, set only by setEntities; rows added by addEntities keep the
     * count from the last setEntities call.
     */
    private var headerCount = 0
    /**
     * Both callbacks are read when a holder is created, so set them before the list first inflates
     * rows.
     */
    var vodItemCallback: TvonReplayVodItemViewHolder.Callback? = null
    var vodDealCallback: TvonReplayVodDealViewHolder.Callback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<MediaCommonItem> = when (viewType) {
        VIEW_TYPE_VOD_INFO -> ReplayVodInfoViewHolder(parent)
        VIEW_TYPE_VOD_DEAL -> TvonReplayVodDealViewHolder(parent, vodDealCallback)
        else -> TvonReplayVodItemViewHolder(parent, vodItemCallback)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<MediaCommonItem>, position: Int) {
        // Only VOD item rows get an index. With two header rows, position 5 gets listIndex 3. The
        // index is written before the base class binds.
        if (holder is TvonReplayVodItemViewHolder) {
            (rawItems.getOrNull(position)?.data as? IVodContent)?.apply {
                listIndex = position - headerCount
            }
        }
        super.onBindViewHolder(holder, position)
    }

    private fun toBaseItem(entity: ReplayItem): BaseItem2<MediaCommonItem> =
        when (entity) {
            is ReplayItem.VodInfo -> map(entity, viewType = VIEW_TYPE_VOD_INFO)
            is ReplayItem.VodDealContent -> map(entity, viewType = VIEW_TYPE_VOD_DEAL)
            else -> map(entity, viewType = VIEW_TYPE_VOD_ITEM)
        }

    val items: List<MediaCommonItem>
        get() = rawItems.map { it.data }

    fun setEntities(list: List<ReplayItem>) {
        // This is the index of the first row that is not a header, which equals the number of
        // leading headers. If every row is a header, or the list is empty, indexOfFirst returns -1
        // and the count becomes 0.
        headerCount = list
            .indexOfFirst { it !is ReplayItem.VodInfo && it !is ReplayItem.VodDealContent }
            .coerceAtLeast(0)
        setItemList(list.map(::toBaseItem))
    }

    fun addEntities(list: List<ReplayItem>) {
        val items = list.map { entity -> toBaseItem(entity) }
        addItemList(items)
    }

    fun updateEntity(entity: ReplayItem) {
        when (entity) {
            is ReplayItem.VodContent -> {
                updateVodContent(entity)
            }
            is ReplayItem.VodDealContent -> {
                updateVodDealContent(entity)
            }
            else -> Unit
        }
    }

    private fun updateVodContent(entity: ReplayItem.VodContent) {
        val index = items.indexOfFirst { item ->
            val vodNo = (item as? ReplayItem.VodContent)?.vodNo ?: -1
            vodNo == entity.vodNo
        }
        if (index > -1) {
            updateItem(toBaseItem(entity), index)
        }
    }

    private fun updateVodDealContent(entity: ReplayItem.VodDealContent) {
        val index = items.indexOfFirst { item ->
            val list = (item as? ReplayItem.VodDealContent)?.list ?: return@indexOfFirst false
            val newList = entity.list
            list.size == newList.size && list.indices.all { list[it].vodNo == newList[it].vodNo }
        }
        if (index > -1) {
            updateItem(toBaseItem(entity), index)
        }
    }

    fun findVodContent(vodNo: Int): ReplayItem.VodContent? {
        // Only the first deal row is searched, and it is searched before the standalone rows, so a
        // vodNo present in both resolves to the deal entry.
        val dealList = items.filterIsInstance<ReplayItem.VodDealContent>().firstOrNull()?.list
        val vodList = items.filterIsInstance<ReplayItem.VodContent>()
        return mutableListOf<ReplayItem.VodContent>().apply {
            dealList?.let { addAll(it) }
            addAll(vodList)
        }.firstOrNull { it.vodNo == vodNo }
    }

    fun findVodContentIndex(vodNo: Int?): Int {
        // Returns the adapter row that holds vodNo, either directly or inside a deal row's list,
        // or -1 if no row holds it.
        return items.indexOfFirst { item ->
            val dealList = (item as? ReplayItem.VodDealContent)?.list
            dealList?.any { it.vodNo == vodNo } ?: false ||
                ((item as? ReplayItem.VodContent)?.vodNo == vodNo)
        }
    }

    companion object {
        /**
         * Any item that is neither VodInfo nor VodDealContent maps to VIEW_TYPE_VOD_ITEM and gets
         * a TvonReplayVodItemViewHolder.
         */
        const val VIEW_TYPE_VOD_INFO = 0
        const val VIEW_TYPE_VOD_DEAL = 1
        const val VIEW_TYPE_VOD_ITEM = 2
    }
}
