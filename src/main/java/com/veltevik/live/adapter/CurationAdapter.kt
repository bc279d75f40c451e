/*
 * Backs a RecyclerView list of curation entries. Each CurationItem is wrapped by createItem with a
 * view type: Info entries get the info holder, and every other entry gets a VOD item holder in
 * CURATION mode. The add, set and update methods all go through createItem, so the view type is
 * chosen in one place. Updates find their row by searching the items list, which is rebuilt from
 * rawItems.
 */
package com.veltevik.live.adapter

import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.curation.CurationItem
import com.veltevik.live.viewholders.ReplayCurationInfoViewHolder
import com.veltevik.live.viewholders.ReplayVodItemViewHolder
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class CurationAdapter : BaseRecyclerViewAdapter2<MediaCommonItem>() {

    /**
     * Passed to each VOD item holder when it is created, so set it before holders are made;
     * holders that already exist keep the value they got.
     */
    var vodItemCallback: ReplayVodItemViewHolder.Callback? = null

    // Info items get the info view type, everything else is shown as a VOD item
    fun createItem(item: CurationItem): BaseItem2<MediaCommonItem> {
        return if (item is CurationItem.Info) item.map(VIEW_TYPE_INFO) else item.map(
            VIEW_TYPE_CONTENT
        )
    }

    fun addEntities(entities: List<CurationItem>) {
        addItemList(entities.map { createItem(it) })
    }

    fun setEntities(entities: List<CurationItem>) {
        setItemList(entities.map { createItem(it) })
    }

    /**
     * Only Content entries can be updated; Info and any other entries are ignored without error.
     */
    fun updateEntity(entity: CurationItem) {
        if (entity is CurationItem.Content) {
            replaceContent(entity)
        }
    }

    // Replaces the content item with the same VOD number, if present
    fun replaceContent(content: CurationItem.Content) {
        // Elvis binds tighter than ==, so non-Content rows compare as -1. For vodNo 12 against
        // rows [Info, Content 7, Content 12], idx is 2. Only the first match is replaced.
        val idx = items.indexOfFirst { (it as? CurationItem.Content)?.vodNo ?: -1 == content.vodNo }
        if (idx > -1) {
            updateItem(createItem(content), idx)
        }
    }

    /**
     * Rebuilt from rawItems on every read, so its indexes line up with adapter positions. Cache it
     * in a local rather than reading it repeatedly in a loop.
     */
    val items: List<MediaCommonItem>
        get() {
            return rawItems.map {
                it.data
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<MediaCommonItem> {
        return when (viewType) {
            VIEW_TYPE_INFO -> ReplayCurationInfoViewHolder(parent)
            else -> {
                ReplayVodItemViewHolder(
                    parent,
                    R.layout.replay_vod_list_horizontal_item_holder,
                    vodItemCallback,
                    ReplayVodItemViewHolder.VodItemType.CURATION
                )
            }
        }
    }

    companion object {
        const val VIEW_TYPE_INFO = 0
        const val VIEW_TYPE_CONTENT = 1
    }
}
