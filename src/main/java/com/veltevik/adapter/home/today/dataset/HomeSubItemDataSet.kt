/*
 * Builds the home screen's row list by appending SubItem rows, each with a SubItemKinds.ID kind
 * and its data, to the inherited mItems. addRecommendTabTpItems turns server containers into a
 * container row, optional child rows and spacer rows, and numbers each shown container from 1.
 * setRequiredDataSet adds the big banner row and then the shortcut row, in that fixed order.
 * nextListIndex is shared state: addRecommendTabTpItems and clear reset it to 1, while the
 * container path and addItems for deals both advance it. Because of this, deal rows added without
 * a reset continue the count.
 */
package com.veltevik.adapter.home.today.dataset

import android.content.Context

import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.recommend.data.BrandPlanData
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.api.recommend.data.type.ViewType
import com.veltevik.chat.utils.Utils
import com.veltevik.data.home.BestShortCutDealList
import com.veltevik.data.home.BoughtByCategoryList
import com.veltevik.data.home.CategoryRecommendData
import com.veltevik.data.home.MartRecommendList
import com.veltevik.data.home.PlanRecommendList
import com.veltevik.data.home.WhereWearData
import com.veltevik.data.mart.MartDealData
import com.veltevik.type.Banner
import com.veltevik.type.Deal
import com.veltevik.type.HomePopularSearchKeyword
import com.veltevik.home.recommend.holderset.RecommendTvonContainerHolder
import com.veltevik.home.recommend.holderset.ShortCutHolder
import com.veltevik.home.recommend.holderset.cardview.RecommendDealParameters
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager

/**
 * 오투홈 데이터셋.
 */
class HomeSubItemDataSet : HomeCommonDataSet() {
    var brandPlanData: BrandPlanData? = null

    /**
     * Besides the per-container step, addItems for deals advances it once per deal.
     */
    private var nextListIndex = 1 // 컨테이너 단위로 증가하는 리스트 인덱스

    /**
     * Makes Java callers see the getter as hasNextPageFooter() instead of getHasNextPageFooter();
     * clear sets it back to false.
     */
    @get:JvmName("hasNextPageFooter")
    var hasNextPageFooter: Boolean = false

    /**
     * 오투홈 아이템 추가.
     */
    fun addRecommendTabTpItems(context: Context, dataSet: List<RecommendTabItemContainerBaseData>?, onRequestAlarm: RecommendTvonContainerHolder.OnRequestAlarm) {
        // Reset before the null check, so even a null list restarts numbering at 1.
        nextListIndex = 1

        if(dataSet == null) return

        // Entries with a null view type are skipped and use up no list index.
        dataSet.forEach { data ->
            if(data?.getViewType() == null) return@forEach

            // 추천  채널 컨테이너
            if(ViewType.RT_CHANNEL_LIST_ITEM_CONTAINER_WITH_TITLE.getType().equals(data.getViewType(), true)) {

                // Null or empty children skip the container without using an index; otherwise the
                // index is taken and the row is followed by a light-gray spacer of dp2px 10.
                data.itemContainerChildren?.let {
                    if(it.size == 0) return@forEach
                    data.listIndex = nextListIndex++
                    mItems += SubItem(SubItemKinds.ID.RECOMMEND_D2C_CHANNEL_CONTAINER, data)
                    addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(context, 10.0f))
                } ?: kotlin.run {
                    return@forEach
                }
                return@forEach
            }
            // 티비온 컨테이너
            else if(ViewType.RT_TVON_ITEM_CONTAINER_WITH_TITLE.getType().equals(data.getViewType(), true) || ViewType.RT_TSHORTS_ITEM_CONTAINER_WITH_TITLE.getType().equals(data.getViewType(), true)) {
                // 추출할 아이템이 없을 경우
                data.itemContainerChildren?.let {
                    if(it.size == 0) return@forEach
                    // Tvon and tshorts containers share one row kind, and the row carries the
                    // alarm callback alongside the data.
                    data.listIndex = nextListIndex++
                    mItems += SubItem(SubItemKinds.ID.RECOMMEND_TVON_CONTAINER, RecommendTvonContainerHolder.Param(data, onRequestAlarm))
                    addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(context, 10.0f))
                } ?: kotlin.run {
                    return@forEach
                }
                return@forEach
            }
            // ItemContainer
            else if(ViewType.RT_ITEM_CONTAINER_WITH_TITLE.getType().equals(data.getViewType(), true)
                || ViewType.RT_ITEM_CONTAINER_WITH_IMG_TITLE.getType().equals(data.getViewType(), true)
                || ViewType.RT_ITEM_CONTAINER.getType().equals(data.getViewType(), true)
            ) {
                // 추출할 아이템이 없을 경우
                data.itemContainerChildren?.let {
                    if(it.size == 0) return@forEach
                    val stringViewInfo = data.viewInfo_2

                    // viewInfo_2 is a JSON tree turned into a ViewInfo by the app's mapper; its
                    // item list view type chooses the layout below.
                    val viewInfo = Tmon.getJsonMapper().treeToValue(stringViewInfo, ViewInfo::class.java)

                    // A null item list view type skips the container without an index.
                    viewInfo.getItemListViewType()?.let { viewType ->
                        val containerId: SubItemKinds.ID
                        val itemId: SubItemKinds.ID?
                        when(viewType) {
                            "ONE_COLUMN" -> {
                                containerId = SubItemKinds.ID.RECOMMEND_ITEM_CONTAINER
                                itemId = SubItemKinds.ID.RECOMMEND_BANNER_ITEM
                            }
                            "TWO_COLUMN" -> {
                                containerId = SubItemKinds.ID.RECOMMEND_ITEM_CONTAINER
                                itemId = SubItemKinds.ID.RECOMMEND_DEAL_2COL_VIEW
                            }
                            "CARD" -> {
                                containerId = SubItemKinds.ID.RECOMMEND_ITEM_CONTAINER
                                itemId = SubItemKinds.ID.RECOMMEND_DEAL_CARD_VIEW
                            }
                            "CAROUSEL" -> {
                                containerId = SubItemKinds.ID.RECOMMEND_ITEM_CONTAINER_CAROUSEL
                                itemId = null
                            }
                            else -> return@forEach
                        }

                        // The index is assigned here but advanced only at the end, so the
                        // container and all its children share one value; with nextListIndex 3,
                        // both get 3 and the next container gets 4.
                        data.listIndex = nextListIndex
                        // RT_ITEM_CONTAINER는 컨테이너 대신 여백만 추가한다.
                        if(ViewType.RT_ITEM_CONTAINER.getType().equals(data.getViewType(), true)) {
                            addDummyItem(R.color.ux_std_tmon_sub_white_01, DIPManager.dp2px(context, 30.0f))
                        } else {
                            mItems += SubItem(containerId, data)
                        }

                        // Only the three column or card layouts add child rows; a carousel
                        // container gets no per-child rows here, and itemId is null for it anyway.
                        if(containerId == SubItemKinds.ID.RECOMMEND_ITEM_CONTAINER) {
                            data.itemContainerChildren?.forEachIndexed { index, child ->
                                val info = Tmon.getJsonMapper().treeToValue(data.viewInfo_2, ViewInfo::class.java)
                                child.listIndex = nextListIndex
                                if(itemId != null) {
                                    mItems += SubItem(itemId, RecommendDealParameters(child, index, info))
                                }

                                // After the last child, the list is closed with a white spacer of
                                // 30 for ONE_COLUMN and 10 for the other layouts.
                                if(index == data.itemContainerChildren?.lastIndex) {
                                    // 2열 딜의 개수가 홀수이면 빈 칸을 채운다.
                                    if(itemId == SubItemKinds.ID.RECOMMEND_DEAL_2COL_VIEW && index % 2 == 0) {
                                        mItems += SubItem(SubItemKinds.ID.RECOMMEND_DEAL_2COL_VIEW, RecommendDealParameters(RecommendTabItemContainerBaseData(), index + 1, info))
                                    }
                                    if(viewType == "ONE_COLUMN") {
                                        addDummyItem(R.color.ux_std_tmon_sub_white_01, DIPManager.dp2px(context, 30.0f))
                                    } else {
                                        addDummyItem(R.color.ux_std_tmon_sub_white_01, DIPManager.dp2px(context, 10.0f))
                                    }
                                }
                            }
                        }

                        // Advanced only after the container and its children, then every container
                        // on this path ends with a light-gray spacer of dp2px 10.
                        nextListIndex++
                        addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(context, 10.0f))
                    }

                } ?: kotlin.run {
                    return@forEach
                }
                return@forEach
            }
        }
    }

    /**
     * To use footer.
     */
    fun addTermsOfUseFooter(useBottom: Boolean) {
        SubItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER).apply {
            // The footer row holds useBottom as its data.
            data = useBottom
        }.let {
            mItems += it
        }
    }

    // ========== add items ============ //

    /**
     * 빅배너를 추가 한다.
     */
    fun addBigBanners2(banners: RecommendTabBaseData?, alias: String?) {
        // A null or empty children list adds nothing.
        if(banners?.children == null || banners.children.isEmpty()) {
            Utils.log(TAG, "addBigBanners(), big banners are null;")
            return
        }
        // The alias is written onto the passed data object itself before it becomes the row.
        banners.alias = alias
        mItems += SubItem(SubItemKinds.ID.RECOMMEND_BIG_BANNER, banners)
    }

    /**
     * 바로가기를 추가 한다. 바로가기가 10개 미만이면 추가하지 않는다.
     */
    fun addShortCuts2(shortCuts: RecommendTabBaseData?, alias: String?) {
        // Fewer than 10 children is treated like null, so a list of 9 shortcuts adds no row.
        if(shortCuts?.children == null || shortCuts.children.size < 10) {
            Utils.log(TAG, "addShortCuts(), shortcuts are null;")
            return
        }
        shortCuts.alias = alias
        mItems += SubItem(SubItemKinds.ID.RECOMMEND_MENU_SHORTCUT, ShortCutHolder.Param(shortCuts, true))
    }



    // ========== the older recommendations tab's rows ============ //

    fun addItem(data: BestShortCutDealList) {
        mItems += SubItem(SubItemKinds.ID.BEST_SHORT_CUT, data)
    }

    /** The best shortcut row put back at position (where the one it replaces stood). */
    fun addItemByPosition(position: Int, data: BestShortCutDealList) {
        // Inserts rather than appends, shifting later rows down by one; position must lie in
        // 0..size or the list throws.
        mItems.add(position, SubItem(SubItemKinds.ID.BEST_SHORT_CUT, data))
    }

    fun addItem(data: BoughtByCategoryList) {
        mItems += SubItem(SubItemKinds.ID.BOUGHT_BY_CATEGORY, data)
    }

    /** A popular deal row. */
    fun addItem(deal: MartDealData) {
        mItems += SubItem(SubItemKinds.ID.POPULAR_DEAL, deal)
    }

    fun addItem(keywords: HomePopularSearchKeyword) {
        mItems += SubItem(SubItemKinds.ID.POPULAR_KEYWORD, keywords)
    }

    /** The popular keywords row put back at position (where the one it replaces stood). */
    fun addItemByPosition(position: Int, keywords: HomePopularSearchKeyword) {
        // Same insert rule as the best shortcut row: later rows move down and position must be
        // within 0..size.
        mItems.add(position, SubItem(SubItemKinds.ID.POPULAR_KEYWORD, keywords))
    }

    /** The where-to-wear list, as one row. */
    fun addItem(whereWears: List<WhereWearData>) {
        mItems += SubItem(SubItemKinds.ID.WHERE_WEAR, whereWears)
    }

    fun addItems(data: MartRecommendList) {
        mItems += SubItem(SubItemKinds.ID.MART_RECOMMEND_DEAL, data)
    }

    fun addItems(data: PlanRecommendList) {
        mItems += SubItem(SubItemKinds.ID.PLAN_RECOMMEND, data)
    }

    /** One plan row per banner. */
    fun addItems(plans: List<Banner>) {
        // An empty list adds no rows.
        for (plan in plans) {
            mItems += SubItem(SubItemKinds.ID.PLAN_ITEM, plan)
        }
    }

    /**
     * A group's deals: wide rows for list type "W", general rows otherwise, each deal taking the
     * group's list type and the next list index.
     */
    fun addItems(deals: List<Deal>, listType: String?, alias: String?) {
        // Exact, case-sensitive match on "W"; a null or any other listType gets general rows.
        val kind = if ("W" == listType) SubItemKinds.ID.DEAL_ITEM_WIDE else SubItemKinds.ID.DEAL_ITEM_GENERAL
        for (deal in deals) {
            deal.list_type = listType
            // Post-increment: with nextListIndex 1, three deals get 1, 2 and 3, and the counter
            // ends at 4.
            deal.list_index = nextListIndex++
            mItems += SubItem(kind, deal)
        }
    }

    /** A deal that opened for one of the user's alarm keywords. */
    fun addAlarmOpenItem(deal: Deal) {
        mItems += SubItem(SubItemKinds.ID.ALARM_KEYWORD_DEAL, deal)
    }

    /** A deal recommended for the user. */
    fun addPersonalizedItem(deal: Deal) {
        mItems += SubItem(SubItemKinds.ID.PERSONALIZED_RECOMMEND_DEAL, deal)
    }

    /** The user's interested categories, as one shortcut row. */
    fun addShortcutItems(categories: List<CategoryRecommendData>) {
        mItems += SubItem(SubItemKinds.ID.INTERESTED_CATEGORY_SHORTCUT, categories)
    }

    override fun clear() {
        // Besides the inherited clear, resets the footer flag and restarts list numbering at 1.
        super.clear()
        hasNextPageFooter = false
        nextListIndex = 1
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored instead of throwing.
        if(position < 0 || mItems.size <= position) return

        mItems.removeAt(position)
    }

    fun setRequiredDataSet(dataSet: List<RecommendTabBaseData>?, alias: String?) {

        // A null or empty list adds nothing.
        if(dataSet == null || dataSet.isEmpty()) return

        try {
            // Rows follow this array's order, not dataSet's, so the big banner always comes before
            // the shortcut; only the first entry whose parentType matches, ignoring case, is used
            // for each.
            val sequence = arrayOf("BIG_BANNER", "SHORTCUT")

            for(s in sequence) {
                val data = dataSet.find { baseData ->
                    s.equals(baseData.parentType, true)
                }

                data?.let {
                    when(s) {
                        "BIG_BANNER" -> addBigBanners2(it, alias)
                        "SHORTCUT" -> addShortCuts2(it, alias)
                    }
                }
            }
        }
        catch (e: Exception) {
            // Any exception is logged to TmonCrashlytics and swallowed, and rows added before it
            // stay in place.
            TmonCrashlytics.logException(e)
        }
    }

    companion object {
        /**
         * Used as the log tag when banner or shortcut data is dropped.
         */
        private val TAG: String = HomeSubItemDataSet::class.java.simpleName
    }
}
