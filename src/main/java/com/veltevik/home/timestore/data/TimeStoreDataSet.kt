/*
 * Builds the flat row list for the time store home section from timeline entries. Each entry
 * becomes a timeline zone row followed by rows chosen by its content type and UI template. Plan
 * and best entries show only their first few deals; their full lists are kept in planListMap and
 * bestListMap, keyed by content id, and every deal is stamped with a 1-based list_index.
 * checkDealItemForShow and updateDealItemForShow later read the deal row just above a given
 * adapter position to page in more deals, so they depend on that stamping being done first, when
 * the entries were added.
 */
package com.veltevik.home.timestore.data

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.common.data.TimeState
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.ICouponClickListener
import com.veltevik.home.timestore.common.ITimeStoreMoreButtonListener
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.tvon.LiveStatus
import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData
import com.veltevik.home.timestore.holder.TimeStoreTimeLineZoneHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreContentsTitleHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreCouponListHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreExpectedHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreHighlightBannerHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreMoreHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreTvonDealHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreTvonImageHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreTvonLiveHolder

class TimeStoreDataSet : HomeCommonDataSet() {

    /**
     * Page sizes for the deal lists: the first page added with an entry, and each page inserted
     * later, both use these counts.
     */
    companion object {
        const val BEST_LIST_ITEM_SHOW_COUNT = 3
        const val PLAN_LIST_ITEM_SHOW_COUNT = 4
    }

    /**
     * Full plan deal lists by content id. A null content id is stored under "", matching the id
     * stamped onto each deal, so lookups by a deal's contentId find the list. A repeated id
     * replaces the earlier list.
     */
    val planListMap = HashMap<String?, ArrayList<TimeStoreViewInfoItem>?>()
    val bestListMap = HashMap<String?, ArrayList<TimeStoreViewInfoItem>?>()

    /**
     * Exposes the same backing list as read-only, so later adds and inserts show through.
     */
    val items: List<SubItem>
        get() = mItems

    /**
     * An entry whose type and template pair matches no branch adds nothing, not even its zone row.
     * A null timeLineList adds nothing.
     */
    fun addTimeLineDataList(timeLineList: List<TimeStoreItemData>?, previewTitle: String?, moreButtonListener: ITimeStoreMoreButtonListener, alarmClickListener: IAlarmClickListener,
                            couponClickListener: ICouponClickListener) {

        timeLineList?.let {
            it.forEach {
                if (TimeStoreContentsType.FIXED_BANNER.type == it.contentType && TimeStoreUiTemplates.FIXED_BANNER.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)
                    addHighlightBanner(it)
                } else if (TimeStoreContentsType.PLAN.type == it.contentType && TimeStoreUiTemplates.DEAL_LIST.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)

                    val timeState: TimeState? = TimerManager.getTimeState(it.viewTime, false)
                    // True when viewInfo or itemList is null or the list is empty. Such a plan
                    // shows an expected view instead of a title and deals.
                    val isEmpty = !(it.viewInfo?.itemList?.isNotEmpty() ?: false)
                    if (!isEmpty) {
                        addContentsTitle(it, alarmClickListener)
                        addPlanDealItems(it, moreButtonListener, timeState)
                    } else {
                        addExpectedView(it, alarmClickListener)
                    }
                } else if (TimeStoreContentsType.DEAL.type == it.contentType && TimeStoreUiTemplates.EXPEND.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)
                    addExpandableDeal(it)
                } else if (TimeStoreContentsType.COUPON.type == it.contentType && TimeStoreUiTemplates.BASIC.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)
                    addCouponList(it, couponClickListener)
                } else if (TimeStoreContentsType.TVON.type == it.contentType && TimeStoreUiTemplates.BASIC.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)
                    // Live status takes priority over deals, and the image row is the fallback
                    // when there is no live status and no deals.
                    if (it.viewInfo?.liveStatus == LiveStatus.ONAIR.type) {
                        addTvonLive(it, alarmClickListener)
                    } else if (it.viewInfo?.dealList?.isNotEmpty() ?: false) {
                        addTvonDeal(it, alarmClickListener)
                    } else {
                        addTvonImage(it, alarmClickListener)
                    }
                } else if (TimeStoreContentsType.BEST.type == it.contentType && TimeStoreUiTemplates.BASIC.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)
                    addContentsTitle(it, alarmClickListener)
                    addBestDealItems(it, moreButtonListener)
                } else if (TimeStoreContentsType.BANNER.type == it.contentType && TimeStoreUiTemplates.MAGAZINE.templates == it.uiTemplate) {
                    addTimeLineZone(it, previewTitle)
                    addContentsBanner(it)
                }
            }
        }
    }

    fun addTimeLineZone(item: TimeStoreItemData, previewTitle: String?) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_TIMELINE_ZONE, TimeStoreTimeLineZoneHolder.Parameters(item, previewTitle, item)))
    }

    fun addHighlightBanner(item: TimeStoreItemData) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_HIGHLIGHT_BANNER, TimeStoreHighlightBannerHolder.Parameters(item.contentList, item)))
    }

    fun addContentsTitle(item: TimeStoreItemData, alarmClickListener: IAlarmClickListener) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_CONTENTS_TITLE, TimeStoreContentsTitleHolder.Parameters(item, alarmClickListener, item)))
    }

    fun addExpectedView(item: TimeStoreItemData, alarmClickListener: IAlarmClickListener) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_EXPECTED_VIEW, TimeStoreExpectedHolder.Parameters(item, alarmClickListener, item)))
    }

    /**
     * Looks at the row just above adapterPosition, which must be a plan, padding or best deal row.
     * Since list_index is 1-based, the test reduces to list_index < list size. For example, with 9
     * plan deals and 4 shown, the 4th deal gives 3 < 8, so true. Padding carries list_index equal
     * to the page end, so after the page ending at 9 it gives 8 < 8, so false. Any other row kind,
     * an out-of-range position, or another viewType returns false.
     */
    fun checkDealItemForShow(viewType: String, adapterPosition: Int): Boolean {
        return (adapterPosition - 1).let {
            // adapterPosition must be at least 1 so that adapterPosition - 1 is a valid index, and
            // less than the size so that it is not the last row.
            if (adapterPosition < mItems.size && adapterPosition > 0) {
                if (mItems[it].kind.code == SubItemKinds.ID.TIME_STORE_2COLUMN_PLAN_DEAL_ITEM.code ||
                        mItems[it].kind.code == SubItemKinds.ID.TIME_STORE_EMPTY_2COLUMN_DEAL_ITEM.code ||
                        mItems[it].kind.code == SubItemKinds.ID.TIME_STORE_BEST_DEAL_ITEM.code) {
                    (mItems[it].data as TimeStoreViewInfoItem).let {
                        if (viewType == TimeStoreContentsType.PLAN.type) {
                            return (it.list_index - 1) < (planListMap[it.contentId]?.size ?: 0) - 1
                        } else if (viewType == TimeStoreContentsType.BEST.type) {
                            return (it.list_index - 1) < (bestListMap[it.contentId]?.size ?: 0) - 1
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * Reads the row above adapterPosition, whose 1-based list_index equals the 0-based start of
     * the next page. It inserts that page at adapterPosition and returns the number of rows added,
     * or 0 for other view types. For example, list_index 4 in a plan of 9 inserts deals at indexes
     * 4 to 7 and returns 4. No bounds check is made, and the cast fails if that row holds no
     * TimeStoreViewInfoItem.
     */
    fun updateDealItemForShow(viewType: String, adapterPosition: Int): Int {
        return (mItems[adapterPosition - 1].data as TimeStoreViewInfoItem).let {
            when (viewType) {
                TimeStoreContentsType.PLAN.type -> {
                    buildPlanPage(it.list_index, PLAN_LIST_ITEM_SHOW_COUNT, planListMap[it.contentId])
                }
                TimeStoreContentsType.BEST.type -> {
                    buildBestPage(it.list_index, BEST_LIST_ITEM_SHOW_COUNT, bestListMap[it.contentId])
                }
                else -> {
                    ArrayList<SubItem>()
                }
            }.let {
                if (it.size > 0) {
                    mItems.addAll(adapterPosition, it)
                }
                it.size
            }
        }
    }

    /**
     * count is the absolute end index, min(startPosition + showCount, size), not the page length.
     * For example, start 8, show 4 and size 9 give count 9: one deal plus padding.
     */
    fun buildPlanPage(startPosition: Int, showCount: Int, dealItem: ArrayList<TimeStoreViewInfoItem>?): ArrayList<SubItem> {
        val resultList = ArrayList<SubItem>()
        val loopMaxCount: Int = dealItem?.size ?: 0

        val count: Int =
                if (startPosition + showCount <= loopMaxCount) {
                    startPosition + showCount
                } else {
                    loopMaxCount
                }

        for (i in startPosition until count) {
            resultList.add(SubItem(SubItemKinds.ID.TIME_STORE_2COLUMN_PLAN_DEAL_ITEM, dealItem?.get(i)))
        }

        // An odd count leaves the last 2-column row half filled, so pad it with an empty cell
        if (count % 2 == 1) {
            // A blank deal used only as a filler cell. list_index is set to the page end, so a
            // later check or paging step starting from this row behaves like one starting from the
            // last real deal.
            val emptyDeal = TimeStoreViewInfoItem(null, 0, false, null, 0, null, null, null, null)
            emptyDeal.list_index = count
            // The filler takes its section and content id from the first deal of the page, so
            // lookups keyed by contentId still find this list.
            emptyDeal.sectionPosition = dealItem?.get(startPosition)?.sectionPosition ?: 0
            emptyDeal.contentId = dealItem?.get(startPosition)?.contentId ?: ""
            resultList.add(SubItem(SubItemKinds.ID.TIME_STORE_EMPTY_2COLUMN_DEAL_ITEM, emptyDeal))
        }
        return resultList
    }

    /**
     * Works like buildPlanPage with best rows and no filler cell.
     */
    fun buildBestPage(startPosition: Int, showCount: Int, dealItem: ArrayList<TimeStoreViewInfoItem>?): ArrayList<SubItem> {
        val resultList = ArrayList<SubItem>()
        val loopMaxCount: Int = dealItem?.size ?: 0

        val count: Int =
                if (startPosition + showCount <= loopMaxCount) {
                    startPosition + showCount
                } else {
                    loopMaxCount
                }

        for (i in startPosition until count) {
            resultList.add(SubItem(SubItemKinds.ID.TIME_STORE_BEST_DEAL_ITEM, dealItem?.get(i)))
        }
        return resultList
    }

    /**
     * Stamps the deals, stores the full list, then adds at most PLAN_LIST_ITEM_SHOW_COUNT rows. A
     * filler cell is added for an odd count, and a more button only when deals remain. The stored
     * list is the same object as viewInfo.itemList, so the stamped fields are shared.
     */
    fun addPlanDealItems(item: TimeStoreItemData, moreButtonListener: ITimeStoreMoreButtonListener, timeState: TimeState?) {
        item.let { itm ->
            itm.viewInfo?.itemList?.let {
                applyPlanInfo(itm, it, timeState)
                planListMap[itm.contentId ?: ""] = it
                val itemSize = it.size
                val isMore = itemSize > PLAN_LIST_ITEM_SHOW_COUNT
                val count = clampCount(itemSize, PLAN_LIST_ITEM_SHOW_COUNT)
                for (i in 0 until count) {
                    mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_2COLUMN_PLAN_DEAL_ITEM, it[i]))
                }

                // An odd count leaves the last 2-column row half filled, so pad it with an empty cell
                if (count % 2 == 1) {
                    val emptyDeal = TimeStoreViewInfoItem(null, 0, false, null, 0, null, null, null, null)
                    emptyDeal.list_index = count
                    emptyDeal.sectionPosition = itm.sectionPosition
                    emptyDeal.contentId = itm.contentId ?: ""
                    mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_EMPTY_2COLUMN_DEAL_ITEM, emptyDeal))
                }


                if (isMore) {
                    // The shown count goes to the more button.
                    mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_MORE_BTN, TimeStoreMoreHolder.Parameters(itm, TimeStoreContentsType.PLAN.type, count, moreButtonListener, itm)))
                }
            }
        }
    }

    fun addTvonLive(item: TimeStoreItemData, alarmClickListener: IAlarmClickListener) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_TVON_LIVE, TimeStoreTvonLiveHolder.Parameters(item, alarmClickListener, item)))
    }

    fun addTvonDeal(item: TimeStoreItemData, alarmClickListener: IAlarmClickListener) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_TVON_DEAL, TimeStoreTvonDealHolder.Parameters(item, alarmClickListener, item)))
    }

    fun addTvonImage(item: TimeStoreItemData, alarmClickListener: IAlarmClickListener) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_TVON_IMAGE, TimeStoreTvonImageHolder.Parameters(item, alarmClickListener, item)))
    }

    /**
     * Returns the smaller of the two values, such as 4 for 9 deals or 3 for 3.
     */
    fun clampCount(dealItemSize: Int, showCount: Int): Int {
        return if (dealItemSize >= showCount) {
            showCount
        } else {
            dealItemSize
        }
    }

    fun addCouponList(item: TimeStoreItemData, couponClickListener: ICouponClickListener) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_COUPON_LIST, TimeStoreCouponListHolder.Parameters(item, couponClickListener, item)))
    }

    /**
     * Unlike plan lists, best lists get rank and list_index but no landing, title or time state
     * fields. The rows are never padded.
     */
    fun addBestDealItems(item: TimeStoreItemData, moreButtonListener: ITimeStoreMoreButtonListener) {
        item.viewInfo?.itemList?.let {
            assignPlanIndexes(item, it)
            bestListMap[item.contentId ?: ""] = it
            val itemSize = it.size
            val isMore = itemSize > BEST_LIST_ITEM_SHOW_COUNT
            val count = clampCount(it.size, BEST_LIST_ITEM_SHOW_COUNT)
            for (i in 0 until count) {
                mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_BEST_DEAL_ITEM, it[i]))
            }
            if (isMore) {
                mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_MORE_BTN, TimeStoreMoreHolder.Parameters(item, TimeStoreContentsType.BEST.type, count, moreButtonListener, item)))
            }
        }
    }

    fun addContentsBanner(item: TimeStoreItemData) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_CONTENTS_BANNER, item))
    }

    fun addExpandableDeal(item: TimeStoreItemData) {
        mItems.add(SubItem(SubItemKinds.ID.TIME_STORE_EXPANDABLE_DEAL_ITEM, item))
    }

    /**
     * Must run before the list is paged, since checkDealItemForShow and updateDealItemForShow read
     * list_index and contentId. Indexes run from 1, so the item at 0-based index i gets i + 1.
     */
    fun applyPlanInfo(item: TimeStoreItemData, planList: ArrayList<TimeStoreViewInfoItem>, timeState: TimeState?) {
        var idx = 1
        planList.forEach {
            it.list_index = idx++
            it.sectionPosition = item.sectionPosition
            it.viewLandingType = item.viewInfo?.landingType
            it.viewLandingInfo = item.viewInfo?.landingInfo
            it.contentId = item.contentId ?: ""
            it.contentsTitle = item.viewInfo?.planInfo?.title ?: ""
            it.timeState = timeState
        }
    }

    /**
     * Sets rank to the same 1-based value as list_index, so the first deal is rank 1.
     */
    fun assignPlanIndexes(item: TimeStoreItemData, planList: ArrayList<TimeStoreViewInfoItem>) {
        var idx = 1
        planList.forEach {
            it.contentId = item.contentId ?: ""
            it.sectionPosition = item.sectionPosition
            it.list_index = idx
            it.rank = idx
            idx++
        }
    }
}
