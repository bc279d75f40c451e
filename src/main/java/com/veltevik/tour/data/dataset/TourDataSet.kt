/*
 * Builds the ordered row list for a tour home screen by wrapping a server section (TourHomeResult)
 * or a small UI value in a holder-specific Parameters object and adding it as a SubItem tagged
 * with a SubItemKinds.ID. Every method works on the inherited mItems list, so the order of calls
 * sets the order of rows. Most rows are appended at the end, while the personal and recent-hotel
 * rows go to a given or fixed index. Many builders first number the section's banners or deals
 * from 1 through list_index. Recent flight searches take two steps: a placeholder row is added,
 * then a history request inserts the real row at the placeholder's index, or refreshes the row
 * already there, and reports that index to an OnRefreshRecentItem.
 */
package com.veltevik.tour.data.dataset

import android.text.TextUtils
import android.view.View
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.rxjava.RxJavaSequential
import com.veltevik.common.data.DealItem
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.tour.api.TourAirTicketSearchHistoryApi
import com.veltevik.tour.api.TourRemoveAirTicketHistoryApi
import com.veltevik.tour.data.holderset.TourBannerBandHolder
import com.veltevik.tour.data.holderset.TourBannerPromotionHolder
import com.veltevik.tour.data.holderset.TourBonBonDealHolder
import com.veltevik.tour.data.holderset.TourDummyHolder
import com.veltevik.tour.data.holderset.TourHomeCategoryBackImgHolder
import com.veltevik.tour.data.holderset.TourHomeCategoryHolder
import com.veltevik.tour.data.holderset.TourHomeFGraphBannerHolder
import com.veltevik.tour.data.holderset.TourHomeFlyTicketHolder
import com.veltevik.tour.data.holderset.TourHomeFlyTicketImgHolder
import com.veltevik.tour.data.holderset.TourHomeHrznHotelDealHolder
import com.veltevik.tour.data.holderset.TourHomeHrznThemeDealHolder
import com.veltevik.tour.data.holderset.TourHomePopularCategoryHolder
import com.veltevik.tour.data.holderset.TourHomeSpecialThemeDealHolder
import com.veltevik.tour.data.holderset.TourHomeThemeBannerHolder
import com.veltevik.tour.data.holderset.TourHomeTourPriceDealHeaderHolder
import com.veltevik.tour.data.holderset.TourHomeTourPriceDealHolder
import com.veltevik.tour.data.holderset.TourPlanBannerHolder
import com.veltevik.tour.data.holderset.TourRecentFlySearchHolderKt
import com.veltevik.tour.data.holderset.TourRecentHotelSearchHolderKt
import com.veltevik.tour.data.holderset.TourSubCategoryHolder
import com.veltevik.tour.data.holderset.TourTextOnlyHolder
import com.veltevik.tour.data.holderset.TourUnderlineHolder
import com.veltevik.tour.listener.OnRefreshRecentItem
import com.veltevik.tour.type.AirTicketSearchData
import com.veltevik.tour.type.TourCustomDutyNoti
import com.veltevik.tour.type.TourCustomPromotionDetailInfo
import com.veltevik.tour.type.TourHomeBanner
import com.veltevik.tour.type.TourHomeDealData
import com.veltevik.tour.type.TourHomeResult
import com.veltevik.tour.type.TourPriceSubDetail
import com.veltevik.tour.type.TourSubHomeBody

class TourDataSet : HomeCommonDataSet() {

    /**
     * Appends a spacer row whose data is the raw height; addFooter passes a pixel size read from a
     * dimension resource.
     */
    override fun addPaddingItem(paddingHeight: Int) {
        val item = SubItem(SubItemKinds.ID.DUMMY_ITEM, paddingHeight)
        mItems.add(item)
    }

    /**
     * Only delegates to HomeCommonDataSet, adding no behaviour of its own.
     */
    override fun addItem(kind: SubItemKinds.ID) = super.addItem(kind)

    fun addTextOnly(resStyle: Int, title: String?) {
        val p = TourTextOnlyHolder.Parameters(resStyle, title)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_TEXT_ONLY_ITEM, p))
    }

    fun addUnderLine(colorRes: Int, height: Int, underline_colorRes: Int) {
        val p = TourUnderlineHolder.Parameters(colorRes, height, underline_colorRes)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_UNDERLINE, p))
    }

    /**
     * The flag is stored as the row's data as it is, with no Parameters wrapper.
     */
    fun addErrorViewItem(isFilterError: Boolean) {
        val item = SubItem(SubItemKinds.ID.TPIN_ERROR_ITEM, isFilterError)
        mItems.add(item)
    }

    fun addPlanBanner(banner: TourHomeBanner?) {
        val p = TourPlanBannerHolder.Parameters()
        p.banner = banner
        mItems.add(SubItem(SubItemKinds.ID.TOUR_PLAN_BANNER, p))
    }

    fun addPromotionBanner(homeResult: TourHomeResult?, rowIndex: Int) {
        val p = TourBannerPromotionHolder.Parameters()
        p.homeResult = homeResult
        p.rowIndex = rowIndex
        mItems.add(SubItem(SubItemKinds.ID.TOUR_BANNER, p))
    }

    fun addBandBanner(homeResult: TourHomeResult?, rowIndex: Int) {
        val p = TourBannerBandHolder.Parameters()
        p.homeResult = homeResult
        p.rowIndex = rowIndex
        mItems.add(SubItem(SubItemKinds.ID.TOUR_BANNER_BAND, p))
    }

    /**
     * Shares the TOUR_CATEGORY kind and holder with addCategory; the two differ only in the column
     * count, 4 here against 5 there.
     */
    fun addSearchCategory(homeResult: TourHomeResult?, rowIndex: Int) {
        val p = TourHomeCategoryHolder.Parameters()
        p.homeResult = homeResult
        p.rowIndex = rowIndex
        p.numColumns = 4
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CATEGORY, p))
    }

    fun addSubCategory(homeResult: TourHomeResult, rowIndex: Int) {
        // Pads bannerContents, the caller's own list, with blank banners up to a multiple of 3.
        // For example, 7 banners give 7 % 3 = 1, so 3 - 1 = 2 blanks are added, for 9 in all. A
        // count that is already a multiple of 3, including 0, adds nothing.
        if (homeResult.bannerContents.size % 3 != 0) {
            val add_dummy_size = 3 - homeResult.bannerContents.size % 3
            for (i in 0 until add_dummy_size)
                homeResult.bannerContents.add(TourHomeBanner())
        }
        // Numbering runs after the padding, so the blank banners are numbered too; the
        // pre-increment makes the first item 1, not 0.
        var list_index = 0
        for (subBanner in homeResult.bannerContents) {
            subBanner.list_index = ++list_index
        }
        val p = TourSubCategoryHolder.Parameters()
        p.homeResult = homeResult
        p.rowIndex = rowIndex
        mItems.add(SubItem(SubItemKinds.ID.TOUR_SUB_CATEGORY, p))
    }

    fun addPopularCategory(homeResult: TourHomeResult, rowIndex: Int) {
        val p = TourHomePopularCategoryHolder.Parameters()

        var list_index = 0
        for (subBanner in homeResult.bannerContents) {
            subBanner.list_index = ++list_index
        }

        p.homeResult = homeResult
        p.rowIndex = rowIndex
        mItems.add(SubItem(SubItemKinds.ID.TOUR_POPULAR_CATEGORY, p))
    }

    fun addCategory(homeResult: TourHomeResult?, rowIndex: Int) {
        val p = TourHomeCategoryHolder.Parameters()
        p.homeResult = homeResult
        p.rowIndex = rowIndex
        p.numColumns = 5
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CATEGORY, p))
    }

    /**
     * Adds one row per deal rather than one row for the whole list, each numbered from 1 and
     * sharing the same click listener. An empty list adds no rows.
     */
    fun addBonBonDeal(bonbonList: ArrayList<TourHomeDealData>, listener: View.OnClickListener?) {

        var list_index = 0
        for (dealItem in bonbonList) {
            dealItem.list_index = ++list_index
            val p = TourBonBonDealHolder.Parameters(dealItem, listener)
            mItems.add(SubItem(SubItemKinds.ID.TOUR_BONBON_2COL_ITEM, p))
        }
    }

    /**
     * Title is titles[0] and subtitle is titles[1] when there are at least two entries. Titles
     * ["A"] give "A" and "". A null titleInfo or an empty title list gives two empty strings.
     */
    fun addThemeBanner(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        val subTitle: String
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = homeResult.titleInfo!!.titles[0]
            subTitle = if (homeResult.titleInfo!!.titles.size > 1) homeResult.titleInfo!!.titles[1] else ""
        } else {
            title = ""
            subTitle = ""
        }
        var list_index = 0
        for (subItem in homeResult.bannerContents) {
            subItem.list_index = ++list_index
        }
        val p = TourHomeThemeBannerHolder.Parameters(`title`, subTitle,
            homeResult.bannerContents, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_THEME_BANNER, p))
    }

    /**
     * Same title rule as addThemeDeal's siblings. The holder receives a new list typed as DealItem
     * that holds the same deal objects, so later adds or removals on dealContents do not reach it,
     * though changes to the deals themselves do. The whole homeResult is passed along as well.
     */
    fun addThemeDeal(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var subTitle = ""
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = homeResult.titleInfo!!.titles[0]
            if (homeResult.titleInfo!!.titles.size > 1) subTitle = homeResult.titleInfo!!.titles[1]
        } else {
            title = ""
        }

        var list_index = 0
        val dealList = ArrayList<DealItem>()
        for (subItem in homeResult.dealContents) {
            subItem.list_index = ++list_index
            dealList.add(subItem)
        }

        val p = TourHomeHrznThemeDealHolder.Parameters(`title`, subTitle,
            dealList, rowIndex, homeResult)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_HORIZONTAL_DEAL_LIST, p))
    }

    fun addSpecialThemeDeal(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var subTitle = ""
        // The background value stays empty unless titleInfo.backImg is non-empty. A null titleInfo
        // leaves title, subtitle and background all empty.
        var hexBgImg = ""

        if (homeResult.titleInfo != null) {
            if (!ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
                title = homeResult.titleInfo!!.titles[0]
                if (homeResult.titleInfo!!.titles.size > 1) subTitle = homeResult.titleInfo!!.titles[1]
            } else {
                title = ""
            }

            if (!TextUtils.isEmpty(homeResult.titleInfo!!.backImg)) hexBgImg = homeResult.titleInfo!!.backImg
        } else {
            title = ""
        }

        var list_index = 0
        val dealList = ArrayList<DealItem>()
        for (subItem in homeResult.dealContents) {
            subItem.list_index = ++list_index
            dealList.add(subItem)
        }

        val p = TourHomeSpecialThemeDealHolder.Parameters(`title`, subTitle, hexBgImg,
            dealList, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_SPECIAL_THEME_DEAL_LIST, p))
    }

    /**
     * Builds the horizontal hotel list like addThemeDeal, but passes moreView, viewType and
     * adminType as separate arguments instead of the whole result.
     */
    fun addHotelDeal(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var subTitle = ""
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = homeResult.titleInfo!!.titles[0]
            if (homeResult.titleInfo!!.titles.size > 1) subTitle = homeResult.titleInfo!!.titles[1]
        } else {
            title = ""
        }

        var list_index = 0
        val dealList = ArrayList<DealItem>()
        for (subItem in homeResult.dealContents) {
            subItem.list_index = ++list_index
            dealList.add(subItem)
        }

        val p = TourHomeHrznHotelDealHolder.Parameters(`title`, subTitle,
            dealList, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_HOTEL_DEAL_LIST, p))
    }

    /**
     * Banner numbering works as in addThemeBanner; only the holder and the kind differ.
     */
    fun addFGraphBanner(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var subTitle = ""
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = homeResult.titleInfo!!.titles[0]
            subTitle = if (homeResult.titleInfo!!.titles.size > 1) homeResult.titleInfo!!.titles[1] else ""
        } else {
            title = ""
        }

        var list_index = 0
        for (subItem in homeResult.bannerContents) {
            subItem.list_index = ++list_index
        }

        val p = TourHomeFGraphBannerHolder.Parameters(
            `title`, subTitle, homeResult.bannerContents, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_FLIGHT_GRAPH_BANNER, p))
    }

    /**
     * Numbers the banners and hands over the whole result; no title is taken from titleInfo here.
     */
    fun addLocateBanner(homeResult: TourHomeResult, rowIndex: Int) {
        val p = TourHomeCategoryBackImgHolder.Parameters()

        var list_index = 0
        for (subItem in homeResult.bannerContents) {
            subItem.list_index = ++list_index
        }
        p.homeResult = homeResult
        p.rowIndex = rowIndex
        mItems.add(SubItem(SubItemKinds.ID.TOUR_BANNER_LOCATE, p))
    }

    /**
     * addFlyTicketImg and addFlyTicket build the same arguments from specialFlyContents; only the
     * holder and the kind differ.
     */
    fun addFlyTicketImg(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var subTitle = ""
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = homeResult.titleInfo!!.titles[0]
            subTitle = if (homeResult.titleInfo!!.titles.size > 1) homeResult.titleInfo!!.titles[1] else ""
        } else {
            title = ""
        }

        var list_index = 0
        for (subItem in homeResult.specialFlyContents) {
            subItem.list_index = ++list_index
        }

        val p = TourHomeFlyTicketImgHolder.Parameters(`title`, subTitle,
            homeResult.specialFlyContents, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_FLY_TICKET_LIST_IMG, p))
    }

    fun addFlyTicket(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var subTitle = ""
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = homeResult.titleInfo!!.titles[0]
            subTitle = if (homeResult.titleInfo!!.titles.size > 1) homeResult.titleInfo!!.titles[1] else ""
        } else {
            title = ""
        }

        var list_index = 0
        for (subItem in homeResult.specialFlyContents) {
            subItem.list_index = ++list_index
        }

        val p = TourHomeFlyTicketHolder.Parameters(`title`, subTitle,
            homeResult.specialFlyContents, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_FLY_TICKET_LIST, p))
    }

    /**
     * With a null titleInfo, both title and image stay empty. The image is kept only when titleImg
     * is non-empty.
     */
    fun addTourPriceDeal(homeResult: TourHomeResult, rowIndex: Int) {
        val title: String
        var imgUrl = ""
        if (homeResult.titleInfo != null) {
            title = if (!ListUtils.isEmpty(homeResult.titleInfo!!.titles)) homeResult.titleInfo!!.titles[0] else ""
            if (!TextUtils.isEmpty(homeResult.titleInfo!!.titleImg)) imgUrl = homeResult.titleInfo!!.titleImg
        } else {
            title = ""
        }

        if (homeResult.dealContents.size > 0) { //딜이 없는 경우 헤더는 보여주지 않도록 한다
            val headerParameters = TourHomeTourPriceDealHeaderHolder.Parameters(`title`, imgUrl, homeResult.moreView)
            mItems.add(SubItem(SubItemKinds.ID.TOUR_SUPER_TOUR_PRICE_DEAL_HEADER_LIST, headerParameters))
        }

        // Each deal becomes its own row after the optional header. Three deals give four rows, the
        // header plus rows numbered 1 to 3; no deals give none. The same 1-based index is stored
        // on the deal and also passed to its Parameters.
        var index = 0
        for (subItem in homeResult.dealContents) {
            subItem.list_index = ++index
            val parameters = TourHomeTourPriceDealHolder.Parameters(`title`, imgUrl,
                subItem, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType, index)
            mItems.add(SubItem(SubItemKinds.ID.TOUR_SUPER_TOUR_PRICE_DEAL_LIST, parameters))
        }
    }

    /**
     * Removing first keeps at most one loading row when it is added only through this method;
     * inserting at mItems.size places it last.
     */
    fun addLoadingItem() {
        removeLoadingItem()
        val item = SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
        mItems.add(mItems.size, item)
    }

    /**
     * Matches on the kind's code and removes only the first loading row found.
     */
    fun removeLoadingItem() {
        var loadingItem: SubItem? = null
        for (item in mItems) {
            if (item.kind.code == SubItemKinds.ID.PAGE_LOADING_ITEM.code) {
                loadingItem = item
                break
            }
        }
        if (loadingItem != null) {
            mItems.remove(loadingItem)
        }
    }

    /**
     * Removes every personal-deal and personal-flight row. It removes through the iterator because
     * removing from mItems inside a for-each loop would throw a ConcurrentModificationException.
     */
    fun removePersonalItem() {
        val iterator = mItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.kind.code == SubItemKinds.ID.TOUR_PERSONAL_DEAL_LIST.code ||
                item.kind.code == SubItemKinds.ID.TOUR_PERSONAL_FLY_TICKET_LIST.code) iterator.remove()
        }
    }

    /**
     * Does nothing when the user is not logged in, or when the entry or the listener is null.
     * Otherwise it runs two requests in order: delete the chosen history entry, then fetch the
     * remaining history. Each result goes to onRemoveHistoryResult, with this data set captured in
     * dataSet.
     */
    fun removeRecentFlyTicket(info: AirTicketSearchData.HistoryInfo?, onRefreshRecentItem: OnRefreshRecentItem?) {
        var dataSet = this
        if (!UserPreference.isLogined() || info == null || onRefreshRecentItem == null) return

        val apis = ArrayList<AbsApi<*>>()
        apis.add(TourRemoveAirTicketHistoryApi(info))
        apis.add(TourAirTicketSearchHistoryApi())

        RxJavaSequential.Builder<Any>()
            .setApiList(apis)
            .setISequenceListener { o, abs, result, errors ->
                onRemoveHistoryResult(dataSet, onRefreshRecentItem, o, abs, result, errors)
            }
            .build()
            .start()
    }

    private fun onRemoveHistoryResult(
        dataSet: TourDataSet,
        listener: OnRefreshRecentItem?,
        response: Any?,
        api: AbsApi<*>?,
        result: Boolean,
        errors: Array<out VolleyError?>?
    ): Boolean {
        // A failed step or a null response returns false. A successful delete returns true without
        // touching any row, so the list changes only once the history response arrives.
        if (!result || response == null) return false
        if (api is TourRemoveAirTicketHistoryApi) return true

        try {
            // The existing recent-flight row is removed first. This way
            // applyRecentFlyTicketHistory finds none and inserts a fresh row at the placeholder's
            // index. A bad cast or any other exception is logged through logException instead of
            // being thrown.
            val dummyPosition = dataSet.getPositionByType(SubItemKinds.ID.TOUR_RECENT_FLY_TICKET)
            if (dummyPosition >= 0) dataSet.mItems.removeAt(dummyPosition);

            dataSet.applyRecentFlyTicketHistory(response as AirTicketSearchData, listener)
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }
        return true
    }

    /**
     * Inserts at rowIndex rather than appending, with the raw result as data. rowIndex must lie
     * between 0 and the current size, or the add throws IndexOutOfBoundsException.
     */
    fun addPersonalDeal(homeResult: TourHomeResult?, rowIndex: Int) {
        mItems.add(rowIndex, SubItem(SubItemKinds.ID.TOUR_PERSONAL_DEAL_LIST, homeResult))
    }

    fun addPersonalFlyTicket(homeResult: TourHomeResult, rowIndex: Int) {
        // The name comes from Tmon.USER_NAME, or from UserPreference when that is empty. Names
        // longer than 5 characters are cut, so "abcdefg" becomes "abcde…" before the fixed suffix
        // is appended.
        var userName = Tmon.USER_NAME
        if (TextUtils.isEmpty(userName)) {
            userName = UserPreference.getUserName()
        }

        if (userName != null && userName.length > 5) {
            userName = userName.substring(0, 5) + "…"
        }
        userName += "회원님"

        // The subtitle is the user's name instead of titles[1]. The row reuses the regular flight
        // holder under the personal kind, so removePersonalItem can find and drop it.
        val title: String?
        val subTitle = userName
        if (homeResult.titleInfo != null && !ListUtils.isEmpty(homeResult.titleInfo!!.titles)) {
            title = "" + homeResult.titleInfo!!.titles[0]
        } else {
            title = ""
        }

        var list_index = 0
        for (subItem in homeResult.specialFlyContents) {
            subItem.list_index = ++list_index
        }

        val p = TourHomeFlyTicketHolder.Parameters(`title`, subTitle,
            homeResult.specialFlyContents, homeResult.moreView, rowIndex, homeResult.viewType, homeResult.adminType)
        mItems.add(rowIndex, SubItem(SubItemKinds.ID.TOUR_PERSONAL_FLY_TICKET_LIST, p))
    }

    /**
     * A placeholder with empty viewType and adminType, unlike the recent-flight placeholder, which
     * copies them from the section.
     */
    fun addPersonalDummyItem(paddingHeight: Int) {
        val p = TourDummyHolder.Parameters(paddingHeight, "", "")
        val item = SubItem(SubItemKinds.ID.TOUR_PERSONAL_DUMMY, p)
        mItems.add(item)
    }

    /**
     * The placeholder has to be in mItems before updateRecentFlyTicket runs, because that method
     * returns early when no placeholder is found. Its viewType and adminType are read back later
     * for the real row.
     */
    fun addRecentFlyTicketDummy(homeResult: TourHomeResult, paddingHeight: Int, rowIndex: Int, onRefreshRecentItem: OnRefreshRecentItem) {
        val p = TourDummyHolder.Parameters(paddingHeight, homeResult.viewType, homeResult.adminType)
        val item = SubItem(SubItemKinds.ID.TOUR_RECENT_FLY_TICKET_DUMMY, p)
        mItems.add(item)

        updateRecentFlyTicket(onRefreshRecentItem)
    }

    fun updateRecentFlyTicket(onRefreshRecentItem: OnRefreshRecentItem) {
        // 기가입 회원, 더미 아이템이 add된 후에만 타도록 한다
        if (getPositionByType(SubItemKinds.ID.TOUR_RECENT_FLY_TICKET_DUMMY) < 0 || !UserPreference.isLogined()) return

        // Errors are ignored, so after a failed request the placeholder stays and the listener is
        // not called.
        val api = TourAirTicketSearchHistoryApi()
        api.setOnResponseListener(object : OnResponseListener<AirTicketSearchData> {
            override fun onResponse(result: AirTicketSearchData) {
                applyRecentFlyTicketHistory(result, onRefreshRecentItem)
            }

            override fun onErrorResponse(error: VolleyError) = Unit
        }).send()
    }

    /**
     * A null result, an HTTP code other than 200 or an empty history calls onUiUpdate(0) and
     * returns false, leaving the rows as they were.
     */
    fun applyRecentFlyTicketHistory(result: AirTicketSearchData?, onRefreshRecentItem: OnRefreshRecentItem?): Boolean {
        if (result == null || result.httpCode != 200 || ListUtils.isEmpty(result.historyInfo)) {
            onRefreshRecentItem?.onUiUpdate(0)
            return false
        }

        var list_index = 0
        val info = result.historyInfo
        if (info != null) {
            // 최근 업데이트된 검색 이력이 앞에 오도록 정렬한다
            info.sortWith(Comparator<AirTicketSearchData.HistoryInfo> { o1, o2 ->
                if (o1.updateInfo > o2.updateInfo) {
                    -1
                } else if (o1.updateInfo < o2.updateInfo) {
                    1
                } else {
                    0
                }
            })
            for (data in info) {
                data.listIndex = ++list_index
            }
        }

        // The placeholder is looked up again on each call, so its current index is used even if
        // rows were inserted before it since it was added.
        val dummyPosition = getPositionByType(SubItemKinds.ID.TOUR_RECENT_FLY_TICKET_DUMMY)
        val dummyItem = get(dummyPosition)

        var viewType = ""
        var adminType = ""
        // viewType and adminType are copied from the placeholder's Parameters so the real row
        // carries the same section values; they stay empty when there is no placeholder data.
        val dummyParameters = dummyItem?.data as TourDummyHolder.Parameters?
        if (dummyParameters != null) {
            viewType = dummyParameters.viewType!!
            adminType = dummyParameters.adminType!!
        }

        val p = TourRecentFlySearchHolderKt.Parameters(dummyPosition, result, viewType, adminType, onRefreshRecentItem)

        val TOUR_RECENT_FLY_TICKET = SubItemKinds.ID.TOUR_RECENT_FLY_TICKET
        // With no recent-flight row yet, the new row is inserted at the placeholder's index, which
        // pushes the placeholder one place down. An existing row keeps its index and only gets the
        // new Parameters.
        val position = getPositionByType(TOUR_RECENT_FLY_TICKET)
        if (position < 0) {
            val dummyItem1 = SubItem(SubItemKinds.ID.TOUR_RECENT_FLY_TICKET, p)
            mItems.add(dummyPosition, dummyItem1)
        } else {
            val recentFlyTicketItem = mItems[position] as SubItem?
            if (recentFlyTicketItem != null) recentFlyTicketItem.data = p
        }

        // The listener receives the placeholder's earlier index, which is now the index of the
        // inserted or updated recent-flight row.
        onRefreshRecentItem?.onUiUpdate(dummyPosition)
        return true
    }

    /**
     * Builds a fresh row on each call. An existing recent-hotel row is replaced in place, so
     * repeated calls never add a second one. minOf keeps the insert index valid for short lists:
     * with one row the item goes to index 1, the end.
     */
    fun addRecentHotelItem(parameters: List<TourSubHomeBody>) {
        val p = TourRecentHotelSearchHolderKt.Parameters(parameters)
        val item = SubItem(SubItemKinds.ID.TOUR_RECENT_HOTEL_SEARCH_ITEM)
        item.data = p

        // The row goes under the first section (index 2), or takes the place of the one shown.
        val position = getPositionByType(SubItemKinds.ID.TOUR_RECENT_HOTEL_SEARCH_ITEM)
        if (position >= 0) mItems[position] = item else mItems.add(minOf(2, mItems.size), item)
    }

    fun addFooter() {
        // An empty list gets no footer, so a screen that has not loaded any rows does not show a
        // lone spacer.
        if (mItems.isEmpty()) return

        // The spacer is appended before the loading row is removed; when that row is taken out,
        // the spacer becomes the last row.
        addPaddingItem(TmonApp.getApp().getResources().getDimensionPixelSize(R.dimen.tabbar_height))
        removeLoadingItem()
    }

    /**
     * Overload that adds a coloured spacer row (DUMMY_COLOR_ITEM) instead of the plain DUMMY_ITEM.
     */
    fun addPaddingItem(colorRes:Int, paddingHeight: Int) {
        val parameter = DummyColorHolder.Parameter(colorRes, paddingHeight)
        val item = SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, parameter)
        mItems.add(item)
    }

    /**
     * The notice object, which may be null, is stored as the row's data as it is; the price-detail
     * and promotion adders below work the same way.
     */
    fun addCViewNotice(parameter: TourCustomDutyNoti?) {
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_COMMON_NOTICE_ITEM, parameter))
    }

    fun addCViewPriceSubDetail(parameter: TourPriceSubDetail?) {
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_COMMON_PRICE_SUB_DETAIL_ITEM, parameter))
    }

    fun addCViewPromotion(parameter: TourCustomPromotionDetailInfo?) {
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_COMMON_PROMOTION_ITEM, parameter))
    }

}
