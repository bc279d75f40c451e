/*
 * Backs the replay tab's mixed RecyclerView: banner, recommend, curation, list title, VOD deal
 * row, single VOD, more button and dummy spacer rows. createItem picks a view type for each
 * ReplayItem, and onCreateViewHolder turns that type back into a holder, so the two when blocks
 * must stay in step. Updates and lookups scan the items list derived from rawItems. A VOD can
 * appear either inside a deal row's list or as its own VodContent row, and the find methods check
 * both.
 */
package com.veltevik.live.adapter

import android.view.ViewGroup

import androidx.annotation.ColorRes

import com.veltevik.R
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.viewholders.DummyColorHolder
import com.veltevik.live.viewholders.DummyItem
import com.veltevik.live.viewholders.ReplayCurationViewHolder
import com.veltevik.live.viewholders.ReplayMoreBtnViewHolder
import com.veltevik.live.viewholders.ReplayTodayRecommendHolder
import com.veltevik.live.viewholders.ReplayVodDealViewHolder
import com.veltevik.live.viewholders.ReplayVodItemViewHolder
import com.veltevik.live.viewholders.ReplayVodListTitleViewHolder
import com.veltevik.live.viewholders.TvonBannerViewHolder
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class ReplayTabAdapter : BaseRecyclerViewAdapter2<MediaCommonItem>() {

    /**
     * These callbacks are handed to holders when the holders are created. Assign them before the
     * list is first bound, or early holders get null.
     */
    var recommendCallback: ReplayTodayRecommendHolder.Callback? = null
    var vodDealCallback: ReplayVodDealViewHolder.Callback? = null
    var vodItemCallback: ReplayVodItemViewHolder.Callback? = null

    /**
     * Any ReplayItem subtype not listed here falls through to VIEW_TYPE_MORE, so a new subtype is
     * shown as a more button until it gets its own branch.
     */
    fun createItem(item: ReplayItem): BaseItem2<MediaCommonItem> {
        return when (item) {
            is ReplayItem.Banner -> item.map(VIEW_TYPE_BANNER)
            is ReplayItem.Recommend -> item.map(VIEW_TYPE_RECOMMEND)
            is ReplayItem.Curation -> item.map(VIEW_TYPE_CURATION)
            is ReplayItem.VodListTitle -> item.map(VIEW_TYPE_VOD_LIST_TITLE)
            is ReplayItem.VodDealContent -> item.map(VIEW_TYPE_VOD_DEAL)
            is ReplayItem.VodContent -> item.map(VIEW_TYPE_VOD_LIST)
            else -> item.map(VIEW_TYPE_MORE)
        }
    }

    fun addEntities(entities: List<ReplayItem>) {
        addItemList(entities.map { createItem(it) })
    }

    /**
     * Other ReplayItem types are ignored, so banners or titles cannot be refreshed through this
     * path.
     */
    fun updateEntity(entity: ReplayItem) {
        if (entity is ReplayItem.VodContent) {
            replaceVodContent(entity)
        } else if (entity is ReplayItem.VodDealContent) {
            replaceVodDealContent(entity)
        }
    }

    // Replaces the VOD item with the same VOD number, if present
    fun replaceVodContent(vodContent: ReplayItem.VodContent) {
        val idx = items.indexOfFirst { (it as? ReplayItem.VodContent)?.vodNo ?: -1 == vodContent.vodNo }
        if (idx > -1) {
            updateItem(createItem(vodContent), idx)
        }
    }

    // Replaces the deal row whose VOD numbers match the given row's, position by position
    fun replaceVodDealContent(vodDealContent: ReplayItem.VodDealContent) {
        // A row matches only when both lists have the same size and the same vodNo at every index.
        // For example, [3, 5] matches [3, 5] but not [5, 3] or [3, 5, 8].
        val idx = items.indexOfFirst {
            (it as? ReplayItem.VodDealContent)?.list?.let { list ->
                list.size == vodDealContent.list.size && list.indices.all { i ->
                    list.getOrNull(i)?.vodNo == vodDealContent.list.getOrNull(i)?.vodNo
                }
            } ?: false
        }
        if (idx > -1) {
            updateItem(createItem(vodDealContent), idx)
        }
    }

    // Searches the first deal row's VODs, then the plain VOD items
    fun findVodContent(vodNo: Int): ReplayItem.VodContent? {
        // Only the first deal row is searched. Its VODs are added before the plain rows, so a
        // vodNo present in both returns the deal row's copy.
        val list = (items.find { it is ReplayItem.VodDealContent } as? ReplayItem.VodDealContent)?.list
        // This local shadows the items property from here on; its initializer still reads the
        // property.
        val items = items.filterIsInstance<ReplayItem.VodContent>()
        return ArrayList<ReplayItem.VodContent>().apply {
            list?.let { addAll(it) }
            addAll(items)
        }.find { it.vodNo == vodNo }
    }

    // Index of the deal row containing the VOD or of the VOD item itself
    fun findVodContentIndex(vodNo: Int?): Int {
        // A null vodNo never matches, so the result is -1. For a VOD inside a deal row, the
        // returned index is the deal row's index, not a position within its list.
        return items.indexOfFirst {
            (it as? ReplayItem.VodDealContent)?.list?.any {
                vodNo != null && it.vodNo == vodNo
            } ?: false || (vodNo != null && (it as? ReplayItem.VodContent)?.vodNo == vodNo)
        }
    }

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
        // VIEW_TYPE_DUMMY has no branch of its own and reaches the else, which builds the
        // DummyColorHolder; any unknown type gets that holder as well.
        return when (viewType) {
            VIEW_TYPE_BANNER -> TvonBannerViewHolder(parent)
            VIEW_TYPE_RECOMMEND -> ReplayTodayRecommendHolder(parent, recommendCallback)
            VIEW_TYPE_CURATION -> ReplayCurationViewHolder(parent)
            VIEW_TYPE_VOD_LIST_TITLE -> ReplayVodListTitleViewHolder(parent)
            VIEW_TYPE_VOD_DEAL -> ReplayVodDealViewHolder(parent, vodDealCallback)
            VIEW_TYPE_VOD_LIST -> {
                ReplayVodItemViewHolder(
                    parent,
                    R.layout.replay_vod_list_horizontal_item_holder,
                    vodItemCallback,
                    ReplayVodItemViewHolder.VodItemType.VOD_TAB
                )
            }
            VIEW_TYPE_MORE -> ReplayMoreBtnViewHolder(parent)
            else -> DummyColorHolder(parent)
        }
    }

    /**
     * Adds a spacer row directly with VIEW_TYPE_DUMMY, bypassing createItem, since DummyItem is
     * not a ReplayItem.
     */
    fun addDummyItem(@ColorRes colorRes: Int, height: Int) {
        addData(DummyItem(colorRes, height), VIEW_TYPE_DUMMY)
    }

    companion object {
        const val VIEW_TYPE_BANNER = 0
        const val VIEW_TYPE_RECOMMEND = 1
        const val VIEW_TYPE_CURATION = 2
        const val VIEW_TYPE_VOD_LIST_TITLE = 3
        const val VIEW_TYPE_VOD_DEAL = 4
        const val VIEW_TYPE_VOD_LIST = 5

        /**
         * Not returned by createItem; used only by addDummyItem.
         */
        const val VIEW_TYPE_DUMMY = 6
        const val VIEW_TYPE_MORE = 7
    }
}
