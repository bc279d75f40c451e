/*
 * Builds and edits the flat row list mItems for a recommendation screen. Most section add methods
 * append a gap row, often a title row, and the rows of one section from a ForYouItemData, so rows
 * appear in the order those methods are called. Deals of four view types are also kept in per-type
 * lists. Each deal's showIndex lets the update and check methods insert the next hidden deals
 * under the last shown one. Category picks are kept in categorySelectItems. updateDeepLearningData
 * and updateBestItemHolder change a section in place after a new response, and removeAllItem
 * clears rows and lists together before a rebuild.
 */
package com.veltevik.adapter.wishlist.dataset

import androidx.lifecycle.LifecycleOwner
import com.veltevik.adapter.ForYouCategorySelectorAdapter
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds.ID
import com.veltevik.adapter.wishlist.holderset.ForYouCategorySelectorConfirmHolder
import com.veltevik.adapter.wishlist.holderset.ForYouCategorySelectorHolder
import com.veltevik.adapter.wishlist.holderset.ForYouFlexTagTextHolder
import com.veltevik.adapter.wishlist.holderset.ForYouKeywordTagHolder
import com.veltevik.adapter.wishlist.holderset.ForYouMoreBtnHolder
import com.veltevik.adapter.wishlist.holderset.ForYouSNSHolder
import com.veltevik.adapter.wishlist.holderset.ForYouTitleHolder
import com.veltevik.adapter.wishlist.holderset.ForYouWideDealItemHolder
import com.veltevik.adapter.wishlist.holderset.WishListGapDummyHolder
import com.veltevik.preferences.UserPreference
import com.veltevik.util.DIPManager
import com.veltevik.wishlist.common.ForYouAirRetargetMoreMover
import com.veltevik.wishlist.common.ForYouDeepLearningMover
import com.veltevik.wishlist.common.ForYouMoreLandTemplate
import com.veltevik.wishlist.common.ForYouTourSubHomeMover
import com.veltevik.wishlist.common.IFForYouGroupViewType
import com.veltevik.wishlist.common.IFForYouMoreButtonListener
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.data.DealsWithDibsInfo
import com.veltevik.wishlist.data.DeepLearningDealList
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouItemData
import com.veltevik.wishlist.data.ForYouKeywordList
import com.veltevik.wishlist.data.ForYouViewType
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Every lookup casts a row's kind to ID, so each SubItem added here must use an ID kind.
 */
class WishListForYouDataSet : SubItemDataSetImpl() {
    /**
     * Deals of the four routed view types, filled by addDealByViewType. A deal's showIndex is its
     * index in its list, which the show and check methods use to find the next deal to reveal.
     */
    private val deepLearningDeals = ArrayList<ForYouContentDealItem>()
    private val substitutionDeals = ArrayList<ForYouContentDealItem>()
    private val complementDeals = ArrayList<ForYouContentDealItem>()
    private val recentViewDeals = ArrayList<ForYouContentDealItem>()
    /**
     * Categories picked in the selector. setCategorySelectedItem holds it to two entries and
     * matches them by target.
     */
    private val categorySelectItems = ArrayList<ForYouContentItem>()

    private fun addDealByViewType(
        viewType: String?,
        data: ForYouContentDealItem,
        deals: MutableList<ForYouContentDealItem>?
    ) {
        // Deals of the four known view types go to their own list. Any other type, including null,
        // goes into the caller's deals list, or is dropped when that list is null, as
        // updateDeepLearningData passes.
        when (viewType) {
            ForYouViewType.REALTIME_DEEPLEARNING.type -> deepLearningDeals.add(data)
            ForYouViewType.SUBSTITUTION.type -> substitutionDeals.add(data)
            ForYouViewType.COMPLEMENT.type -> complementDeals.add(data)
            ForYouViewType.RECENTVIEW_SUBSTITUTION.type -> recentViewDeals.add(data)
            else -> if (deals != null) {
                deals.add(data)
            }
        }
    }

    private val displayUserName: String
        private get() {
            // Logged-out users get a fixed fallback name. Names over 10 characters keep the first
            // 10 plus "...", so a 14-character name becomes 13 characters.
            var userName = if (UserPreference.isLogined()) UserPreference.getUserName() else "고객"
            if (userName.length > 10) {
                userName = userName.substring(0, 10) + "..."
            }
            return userName
        }

    /**
     * Clamps showCount to the size of the matching per-type list; for example, 8 requested with 5
     * substitution deals gives 5. Other view types get showCount back unchanged.
     */
    private fun getShowableDealCount(viewType: String?, showCount: Int): Int {
        var showCount = showCount
        if (viewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
            if (deepLearningDeals.size < showCount) {
                showCount = deepLearningDeals.size
            }
        } else if (viewType == ForYouViewType.SUBSTITUTION.type) {
            if (substitutionDeals.size < showCount) {
                showCount = substitutionDeals.size
            }
        } else if (viewType == ForYouViewType.COMPLEMENT.type) {
            if (complementDeals.size < showCount) {
                showCount = complementDeals.size
            }
        } else if (viewType == ForYouViewType.RECENTVIEW_SUBSTITUTION.type) {
            if (recentViewDeals.size < showCount) {
                showCount = recentViewDeals.size
            }
        }
        return showCount
    }

    /**
     * Positions of every SNS row in ascending order; empty when there are none.
     */
    fun findSNSHolders(): List<Int> {
        val list = ArrayList<Int>()
        for (i in mItems.indices) {
            if ((mItems[i].kind as ID).code == ID.FOR_YOU_SNS_ITEM.code) {
                list.add(i)
            }
        }
        return list
    }

    /**
     * Drops each row whose data reports the deep-learning group type, except the keyword tag row,
     * which updateDeepLearningData uses as its anchor. The list iterator's remove keeps the walk
     * valid while deleting, and rows whose data lacks a group type stay.
     */
    private fun removeDeepLearningItems() {
        val iterator = mItems.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val data = item.data
            val id: ID = item.kind as ID
            if (data is IFForYouGroupViewType) {
                if (data.groupViewType == ForYouViewType.REALTIME_DEEPLEARNING.type
                    && id.code != ID.FOR_YOU_KEYWORD_TAG.code
                ) {
                    iterator.remove()
                }
            }
        }
        // The cleared list is refilled by updateDeepLearningData from the new response.
        deepLearningDeals.clear()
    }

    fun getCategorySelectData(): List<ForYouContentItem> {
        // Returns the same list this class edits, not a copy.
        return categorySelectItems
    }

    fun getCategorySelectedConfirmPosition(): Int {
        for (i in mItems.indices) {
            if ((mItems[i].kind as ID).code == ID.FOR_YOU_CATEGORY_SELECTOR_CONFIRM.code) return i
        }
        // Returns 0, not -1, when there is no confirm row.
        return 0
    }

    fun getCategorySelectedItemCount(): Int {
        return categorySelectItems.size
    }

    fun getKeywordHolderIndex(): Int {
        for (i in mItems.indices) {
            if ((mItems[i].kind as ID).code == ID.FOR_YOU_KEYWORD_TAG.code) return i
        }
        // -1 means there is no keyword tag row, and updateDeepLearningData then does nothing.
        return -1
    }

    /**
     * Shortens each keyword in place to 10 characters plus "...". It is used only for this side
     * effect, through map in addDeepLearningContents.
     */
    private object KeywordTruncator : Function<ForYouKeywordList, Unit> {
        override fun apply(it: ForYouKeywordList) {
            if (it.keyword.length > 10) {
                it.keyword = it.keyword.substring(0, 10) + "..."
            }
        }
    }

    /**
     * Walks contentsList from startListItemPosition, stamping each deal with the section's group
     * type, a 1-based list_index, owner, listener, dibs info, label and keyword, and routes it by
     * view type. It then appends the first getShowableDealCount deals as 2-column rows. Nothing is
     * added when the list is shorter than showCount.
     */
    private fun addDealContents(
        owner: LifecycleOwner,
        startListItemPosition: Int = 0,
        showCount: Int,
        data: ForYouItemData,
        accountListenerParam: IFWishListAccountListener,
        keyword: ForYouKeywordList? = null
    ) {
        var listIndex = 1
        val dealList = ArrayList<ForYouContentDealItem>()
        val contentsList = data.contentsInfo?.contentsList
        if (contentsList != null) {
            if (contentsList.size < showCount) {
                return
            }
            for (i in startListItemPosition until contentsList.size) {
                val contents = contentsList[i].contents
                if (contents != null) {
                    contents.groupViewType = data.viewType
                    contents.list_index = listIndex++
                    contents.lifecycleOwner = owner
                    contents.accountListener = accountListenerParam
                    contents.dealInnerDibsInfo = contentsList[i].dibsInfo
                    // Only the first showCount deals from the start are marked shown. Start 1,
                    // showCount 8 and 12 contents give isShow for indices 1 to 8 and not for 9 to
                    // 11.
                    contents.isShow = i - startListItemPosition < showCount
                    contents.contentsLabel = contentsList[i].contentsLabel
                    contents.keywordItem = keyword
                }
                if (contentsList[i].contents != null) {
                    addDealByViewType(data.viewType, contentsList[i].contents!!, dealList)
                }
            }
            val dealCount = getShowableDealCount(data.viewType, showCount)
            // Deals of other view types come from the local dealList. A null viewType becomes an
            // empty string and also lands there.
            add2ColumnDeals(dealCount, data.viewType ?: "", dealList)
        }
    }

    fun addDefaultItemHolder() {
        // A placeholder row whose data is just the string "foryou".
        mItems.add(SubItem(ID.FOR_YOU_DEFAULT_ITEM, "foryou"))
    }

    private fun addTitle(title: String, isShowMore: Boolean) {
        addTitleItem(title, isShowMore, false, null)
    }

    private fun addTitleItem(title: String, isShowMore: Boolean, isShowInfo: Boolean, mover: ForYouMoreLandTemplate?) {
        // the part up to the first comma is the greeting line, the rest the message
        val nuserIndex: Int = title.indexOf(',') + 1
        var parameter: ForYouTitleHolder.Parameter? = null
        // For example, "{userName}, hi" gives nuserIndex 11: the greeting "{userName}," with the
        // name filled in, and the message "hi". Without a comma, indexOf returns -1 and nuserIndex
        // is 0, so the whole title becomes the message with an empty greeting and the greeting
        // flag false.
        if (nuserIndex > 0) {
            var userName: String = title.substring(0, nuserIndex)
            val msg: String = title.substring(nuserIndex)
            userName = userName.replace("{userName}", displayUserName, false)
            parameter = ForYouTitleHolder.Parameter(userName, msg.trim(), true, isShowMore, isShowInfo, mover)
        } else {
            parameter = ForYouTitleHolder.Parameter("", title, false, isShowMore, isShowInfo, mover)
        }
        mItems.add(SubItem(ID.FOR_YOU_TITLE_ITEM, parameter))
    }

    fun addSpecialPriceItem(
        owner: LifecycleOwner,
        data: ForYouItemData,
        accountListener: IFWishListAccountListener,
        requestMoreDeal: ((Int, String) -> Unit)?,
        realPosition: Int
    ) {
        // The first section on the screen (realPosition 0) gets a 25 dp top gap and later ones 45
        // dp. The other add methods taking realPosition use the same rule.
        var top = 45
        if (realPosition == 0) {
            top = 25
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(top.toFloat()))))
        var title = data.title
        if (title != null) {
            if (title.contains("{userName}", ignoreCase = true)) {
                // The name goes into the whole title here, not only the greeting part that
                // addTitleItem fills.
                title = title.replace("{userName}", displayUserName, false)
            }
            addTitle(title, false)
        }
        // The flex tag row starts on the section's categoryNo, or 0 when missing, and
        // selectedCategory below is set to the same value.
        val flexParams = ForYouFlexTagTextHolder.Parameter(ForYouViewType.SPECIAL_PRICE.type, data.contentsInfo?.categoryNo ?: 0L,
                data.contentsInfo?.categoryInfos, requestMoreDeal)
        mItems.add(SubItem(ID.FOR_YOU_FLEX_TEXT, flexParams))
        val contentsList = data.contentsInfo?.contentsList
        if (contentsList != null) {
            for (i in contentsList.indices) {
                contentsList[i].contents?.lifecycleOwner = owner
                contentsList[i].contents?.accountListener = accountListener
            }
        }
        data.contentsInfo?.selectedCategory = data.contentsInfo?.categoryNo ?: 0L
        // The whole ForYouItemData is the row's data. updateBestItemHolder later finds this row by
        // ID and swaps its contentsList.
        mItems.add(SubItem(ID.FOR_YOU_SPECIAL_PRICE, data))
    }

    fun addPlanItem(
        owner: LifecycleOwner,
        data: ForYouItemData,
        moreButtonListener: IFForYouMoreButtonListener,
        accountListener: IFWishListAccountListener,
        realPosition: Int
    ) {
        var addGap = 45f
        if (realPosition == 0) {
            addGap = 25f
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(addGap))))
        val title = data.title
        if (title != null) {
            addTitle(title, false)
        }
        val contentsInfo = data.contentsInfo
        if (contentsInfo != null) {
            contentsInfo.planBanner?.lifecycleOwner = owner
            contentsInfo.planBanner?.accountListener = accountListener
            mItems.add(SubItem(ID.FOR_YOU_PLAN_ITEM, contentsInfo))
        }
        // The more button carries a shown count of 0 and is added even when contentsInfo is null.
        val moreBtnParams = ForYouMoreBtnHolder.Parameter(data.viewType, 0, moreButtonListener)
        mItems.add(SubItem(ID.FOR_YOU_MORE_ITEM, moreBtnParams))
    }

    fun addPhotoReview(data: ForYouItemData) {
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(45f))))
        val title = data.title
        if (title != null) {
            addTitle(title, false)
        }
        // Added even when contentsInfo is null, with null as the row's data.
        mItems.add(SubItem(ID.FOR_YOU_PHOTO_REVIEW_ITEM, data.contentsInfo))
    }

    fun addAirTicketLowCost(data: ForYouItemData) {
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(45f))))
        val title = data.title
        if (title != null) {
            // Title with the show-more flag set, landing through a mover built from the section's
            // link info.
            addTitleItem(title, true, false, ForYouTourSubHomeMover(data.contentsInfo?.linkInfo, 1))
        }
        val contentsInfo = data.contentsInfo
        if (contentsInfo != null) {
            mItems.add(SubItem(ID.FOR_YOU_AIR_LOW_COST_ITEM, contentsInfo))
        }
    }

    fun addAirTicketSearch(
        owner: LifecycleOwner,
        data: ForYouItemData,
        accountListener: IFWishListAccountListener
    ) {
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(45f))))
        val title = data.title
        if (title != null) {
            // The more target here is built from the categoryNo, which may be null.
            addTitleItem(
                title, true, false,
                ForYouAirRetargetMoreMover(
                    data.contentsInfo?.categoryNo,
                    1
                )
            )
        }
        val contentsInfo = data.contentsInfo
        if (contentsInfo != null) {
            val contentsList = contentsInfo.contentsList
            if (contentsList != null) {
                for (i in contentsList.indices) {
                    contentsList[i].contents?.lifecycleOwner = owner
                    contentsList[i].contents?.accountListener = accountListener
                }
            }
            mItems.add(SubItem(ID.FOR_YOU_AIRTICKET_SEARCH_ITEM, contentsInfo))
        }
    }

    /**
     * Adds a gap, a title, a 16.5 dp gap and the selector grid. When the button is visible, it
     * also adds the confirm row bound to the count and send callbacks.
     */
    fun addCategorySelector(
        data: ForYouItemData,
        categorySelect: ((Boolean, ForYouContentItem) -> Boolean)?,
        categoryChecker: ((ForYouContentItem) -> Boolean)?,
        categorySelectedCount: (() -> Int)?,
        sendSelectedCategory: (() -> Unit)?,
        realPosition: Int
    ) {
        var addGap = 45f
        if (realPosition == 0) {
            addGap = 25f
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(addGap))))
        val title = data.title
        if (title != null) {
            addTitleItem(title, false, false, null)
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(16.5f))))
        val contentsList = data.contentsInfo?.contentsList
        if (contentsList != null) {
            // fill the four-column selector grid with dummy cells
            val loofCount = (4 - contentsList.size % 4) % 4
            for (i in 0 until loofCount) {
                val dummyItem = ForYouContentItem()
                dummyItem.isDummyData = true
                contentsList.add(dummyItem)
            }
            val adapter = ForYouCategorySelectorAdapter(
                contentsList, categorySelect, categoryChecker
            )
            // contentsInfo cannot be null here, since contentsList was read from it.
            val parameter = ForYouCategorySelectorHolder.Parameter(data.contentsInfo!!, adapter)
            mItems.add(SubItem(ID.FOR_YOU_CATEGORY_SELECTOR, parameter))
        }
        if (data.button?.visible == true) {
            val confirmBtnParams = ForYouCategorySelectorConfirmHolder.Parameter(categorySelectedCount, sendSelectedCategory)
            mItems.add(SubItem(ID.FOR_YOU_CATEGORY_SELECTOR_CONFIRM, confirmBtnParams))
        }
    }

    /**
     * Wraps every deal from startPosition to the end, restamping showIndex; empty when
     * startPosition is past the end.
     */
    private fun make2ColumnItems(startPosition: Int, mDealItem: List<ForYouContentDealItem>): ArrayList<SubItem> {
        val list = ArrayList<SubItem>()
        for (i in startPosition until mDealItem.size) {
            mDealItem[i].showIndex = i
            list.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, mDealItem[i]))
        }
        return list
    }

    /**
     * Builds the deep-learning section: a gap, a title with the info flag, the keyword tag row, a
     * wide row for the first deal, 2-column rows for the rest, then the more button when visible.
     */
    fun addDeepLearningContents(
        owner: LifecycleOwner,
        data: ForYouItemData,
        moreButtonListener: IFForYouMoreButtonListener,
        accountListener: IFWishListAccountListener,
        realPosition: Int, requestKeywordDeal: (Int, ForYouKeywordList, Int) -> Unit
    ) {
        var addGap = 45f
        if (realPosition == 0) {
            addGap = 25f
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(addGap))))
        val title = data.title
        if (title != null) {
            addTitleItem(title, false, true, ForYouDeepLearningMover())
        }
        var keywordItem: ForYouKeywordList? = null
        val keywordList = data.contentsInfo?.keywordInfoList
        if (keywordList != null) {
            // With no scheduler, subscribe runs the truncation synchronously, before the next line
            // reads the first keyword.
            Observable.fromIterable(keywordList).map(KeywordTruncator).subscribe()
            keywordItem = keywordList.firstOrNull()
            // The tag row is skipped when the list is empty or holds only "NOW".
            if (keywordList.size > 0 && !(keywordList.size == 1 && keywordList[0].keyword == "NOW")) {
                mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(10f))))
                // separator item next to the "NOW" keyword
                if (keywordList.size > 0 && keywordList[0].keyword == "NOW") {
                    // For example, [NOW, a, b] becomes [NOW, |, a, b] and [a, b, NOW] becomes [a,
                    // b, |, NOW]. The data's own list is changed.
                    keywordList.add(1, ForYouKeywordList("|", "|"))
                } else if (keywordList.size > 1 && keywordList[keywordList.size - 1].keyword == "NOW") {
                    keywordList.add(keywordList.size - 1, ForYouKeywordList("|", "|"))
                }
                val parameter = ForYouKeywordTagHolder.Parameter(0, requestKeywordDeal, keywordList)
                parameter.groupViewType = data.viewType
                mItems.add(SubItem(ID.FOR_YOU_KEYWORD_TAG, parameter))
            }
        }
        val contentsList = data.contentsInfo?.contentsList
        if (contentsList != null && contentsList.isNotEmpty()) {
            contentsList[0].contents?.accountListener = accountListener
            val parameter = ForYouWideDealItemHolder.Parameter(owner, contentsList[0], keywordItem)
            parameter.groupViewType = data.viewType
            mItems.add(SubItem(ID.FOR_YOU_WIDE_DEAL_ITEM, parameter))
        }
        val isVisibleMoreBtn = data.button?.visible == true
        val listSize = data.contentsInfo?.contentsList?.size ?: 8
        // With the button visible, 12 or 9 deals show 8 and 8 deals show 8; without it, all are
        // shown. A missing list gives 8, but addDealContents then adds nothing.
        val showCount = if (isVisibleMoreBtn && listSize >= 9) 8 else listSize
        // Starts at index 1 because the first deal is already the wide row.
        addDealContents(owner, 1, showCount, data, accountListener, keywordItem)
        if (isVisibleMoreBtn) {
            // The more button keeps showCount, the number of deals requested for display.
            val moreBtnParams = ForYouMoreBtnHolder.Parameter(data.viewType, showCount, moreButtonListener)
            moreBtnParams.groupViewType = data.viewType
            mItems.add(SubItem(ID.FOR_YOU_MORE_ITEM, moreBtnParams))
        }
    }

    fun addSNSItems(
        lifecycleOwner: LifecycleOwner,
        accountListener: IFWishListAccountListener,
        data: ForYouItemData
    ) {
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(45f))))
        val title = data.title
        if (title != null) {
            addTitle(title, false)
        }
        val contentsInfo = data.contentsInfo
        if (contentsInfo != null) {
            val snsParams = ForYouSNSHolder.Parameter(lifecycleOwner, accountListener, contentsInfo)
            mItems.add(SubItem(ID.FOR_YOU_SNS_ITEM, snsParams))
        }
    }

    fun addBestItemHolder(owner: LifecycleOwner, data: ForYouItemData, accountListener: IFWishListAccountListener, requestAPI: ((Int, String) -> Unit)?) {
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(45f))))
        // The request callback is stored on contentsInfo. This section has no title row.
        data.contentsInfo?.requestMoreDeal = requestAPI
        val contentsList = data.contentsInfo?.contentsList
        if (contentsList != null) {
            for (i in contentsList.indices) {
                contentsList[i].contents?.lifecycleOwner = owner
                contentsList[i].contents?.accountListener = accountListener
            }
        }
        data.contentsInfo?.selectedCategory = data.contentsInfo?.categoryNo ?: 0L
        mItems.add(SubItem(ID.FOR_YOU_BEST_ITEM, data))
    }

    fun addComplementContents(
        owner: LifecycleOwner,
        data: ForYouItemData,
        moreButtonListener: IFForYouMoreButtonListener,
        accountListener: IFWishListAccountListener
    ) {
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(45f))))
        val title = data.title
        if (title != null) {
            addTitle(title, false)
        }
        val targetContents = data.contentsInfo?.targetContents
        if (targetContents != null) {
            targetContents.groupViewType = data.viewType
            // The target deal is shown as a slim row above the 2-column deals.
            mItems.add(SubItem(ID.FOR_YOU_SLIM_DEAL_ITEM, targetContents))
        }
        var listSize = 0
        val contentsSize = data.contentsInfo?.contentsList?.size
        if (contentsSize != null) {
            listSize = contentsSize
            // With the button visible, only 4 deals are requested and the more button carries 4.
            // Otherwise all deals are requested and it carries the full size; for example, 10
            // deals with the button request 4.
            if (data.button?.visible == true) {
                addDealContents(owner, 0, 4, data, accountListener)
                listSize = 4
            } else {
                addDealContents(owner, 0, listSize, data, accountListener)
            }
        }
        if (data.button?.visible == true) {
            val moreBtnParams = ForYouMoreBtnHolder.Parameter(data.viewType, listSize, moreButtonListener)
            mItems.add(SubItem(ID.FOR_YOU_MORE_ITEM, moreBtnParams))
        }
    }

    fun addCartRetargeting(
        owner: LifecycleOwner,
        data: ForYouItemData,
        moreButtonListener: IFForYouMoreButtonListener,
        accountListener: IFWishListAccountListener,
        realPosition: Int
    ) {
        var addGap = 45f
        if (realPosition == 0) {
            addGap = 25f
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(addGap))))
        val title = data.title
        if (title != null) {
            addTitle(title, false)
        }
        // A 12 dp gap separates the title from the deals in this section.
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(12f))))
        val dealCount = data.contentsInfo?.contentsList?.size
        if (dealCount != null) {
            addDealContents(owner, 0, dealCount, data, accountListener)
        }
        // The more button needs a visible button and at least one deal.
        if (data.button?.visible == true && dealCount != null && dealCount > 0) {
            val moreBtnParams = ForYouMoreBtnHolder.Parameter(data.viewType, dealCount, moreButtonListener)
            mItems.add(SubItem(ID.FOR_YOU_MORE_ITEM, moreBtnParams))
        }
    }

    /**
     * Reads the row just above adapterPosition, which must hold a ForYouContentDealItem, and
     * inserts every remaining deal of the view type after it, starting at its showIndex + 1. For
     * example, showIndex 3 with 10 substitution deals inserts indices 4 to 9 and returns 6.
     * Deep-learning and other types insert nothing and return 0.
     */
    fun update2ColumnDealItemForShow(viewType: String, adapterPosition: Int): Int {
        val index = adapterPosition - 1
        if (mItems[index] == null) {
            return 0
        }
        var list: ArrayList<SubItem> = ArrayList()
        val dealItem = mItems[index].data as ForYouContentDealItem
        val showIndex = dealItem.showIndex + 1
        if (viewType == ForYouViewType.SUBSTITUTION.type) {
            list = make2ColumnItems(showIndex, substitutionDeals)
        } else if (viewType == ForYouViewType.COMPLEMENT.type) {
            list = make2ColumnItems(showIndex, complementDeals)
        } else if (viewType == ForYouViewType.RECENTVIEW_SUBSTITUTION.type) {
            list = make2ColumnItems(showIndex, recentViewDeals)
        }
        if (list.size > 0) {
            mItems.addAll(adapterPosition, list)
        }
        return list.size
    }

    /**
     * Deep-learning only: inserts up to showCount more deals after the row above adapterPosition.
     * For example, showIndex 7, showCount 8 and 12 deals give i = 8 and max 16 clamped to 12, so 4
     * rows are inserted and 4 returned.
     */
    fun update2ColumnDealItemForShowCount(
        viewType: String,
        showCount: Int,
        adapterPosition: Int
    ): Int {
        val index = adapterPosition - 1
        if (mItems[index] == null) {
            return 0
        }
        val dealItem = mItems[index].data as ForYouContentDealItem
        val list = ArrayList<SubItem>()
        var i = dealItem.showIndex + 1
        var max = i + showCount
        if (viewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
            if (max > deepLearningDeals.size) {
                max = deepLearningDeals.size
            }
            while (i < max) {
                deepLearningDeals[i].showIndex = i
                list.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, deepLearningDeals[i]))
                i++
            }
        }
        if (list.size > 0) {
            mItems.addAll(adapterPosition, list)
        }
        return list.size
    }

    /**
     * True when the row above adapterPosition is a 2-column deal whose showIndex is the last index
     * of its view type's list, so nothing is left to reveal; for example, 10 deals and showIndex
     * 9. Positions outside 1 to size - 1, other row kinds and other view types give false.
     */
    fun check2ColumnDealItemForShow(viewType: String, adapterPosition: Int): Boolean {
        val index = adapterPosition - 1
        if (adapterPosition < mItems.size && adapterPosition > 0) {
            val mDealItem: SubItem = mItems[index]
            if ((mDealItem.kind as ID).code == ID.FOR_YOU_2COLUMN_DEAL_ITEM.code) {
                val showIndex = (mDealItem.data as ForYouContentDealItem).showIndex
                if (viewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
                    return if (showIndex >= deepLearningDeals.size - 1) {
                        true
                    } else false
                } else if (viewType == ForYouViewType.SUBSTITUTION.type) {
                    return if (showIndex >= substitutionDeals.size - 1) {
                        true
                    } else false
                } else if (viewType == ForYouViewType.COMPLEMENT.type) {
                    return if (showIndex >= complementDeals.size - 1) {
                        true
                    } else false
                } else if (viewType == ForYouViewType.RECENTVIEW_SUBSTITUTION.type) {
                    return if (showIndex >= recentViewDeals.size - 1) {
                        true
                    } else false
                }
            }
        }
        return false
    }

    /**
     * Appends rows for indices 0 to showCount - 1 of the matching list, so showCount must not
     * exceed its size. The four routed types are clamped by getShowableDealCount beforehand.
     */
    private fun add2ColumnDeals(showCount: Int, viewType: String?, deals: List<ForYouContentDealItem>?) {
        for (i in 0 until showCount) {
            if (viewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
                deepLearningDeals[i].showIndex = i
                mItems.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, deepLearningDeals[i]))
            } else if (viewType == ForYouViewType.SUBSTITUTION.type) {
                substitutionDeals[i].showIndex = i
                mItems.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, substitutionDeals[i]))
            } else if (viewType == ForYouViewType.COMPLEMENT.type) {
                complementDeals[i].showIndex = i
                mItems.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, complementDeals[i]))
            } else if (viewType == ForYouViewType.RECENTVIEW_SUBSTITUTION.type) {
                recentViewDeals[i].showIndex = i
                mItems.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, recentViewDeals[i]))
            } else if (deals != null) {
                deals[i].showIndex = i
                mItems.add(SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, deals[i]))
            }
        }
    }

    fun removeAllItem() {
        // Clears rows and every per-type and selection list together, so no showIndex or selection
        // outlives the rows it refers to.
        mItems.clear()
        deepLearningDeals.clear()
        substitutionDeals.clear()
        complementDeals.clear()
        recentViewDeals.clear()
        categorySelectItems.clear()
    }

    /** The row of the category selector's confirm button, redrawn when the selection changes; -1 without one. */
    val categorySelectedConfirmPosition: Int
        /**
         * Without this JvmName, the property's getter would have the same JVM signature as
         * getCategorySelectedConfirmPosition().
         */
        @JvmName("categorySelectedConfirmPositionOrNone")
        get() = getPositionByType(ID.FOR_YOU_CATEGORY_SELECTOR_CONFIRM)

    /**
     * Returns true only to reject a check when two categories are already picked; adding,
     * removing, or unchecking with nothing picked all return false. Adding does not look for an
     * existing entry, and unchecking removes the first entry with the same target.
     */
    fun setCategorySelectedItem(isCheck: Boolean, item: ForYouContentItem): Boolean {
        if (isCheck && categorySelectItems.size >= 2) {
            return true
        }
        if (!isCheck && categorySelectItems.size <= 0) {
            return false
        }
        if (isCheck) {
            categorySelectItems.add(item)
        } else {
            for (i in categorySelectItems.indices) {
                if (categorySelectItems[i].target == item.target) {
                    categorySelectItems.removeAt(i)
                    break
                }
            }
        }
        return false
    }

    fun checkCategorySelectItem(item: ForYouContentItem): Boolean {
        if (categorySelectItems.isEmpty()) {
            return false
        }
        // Selection is matched by target, not by object identity.
        for (selected in categorySelectItems) {
            if (selected.target == item.target) {
                return true
            }
        }
        return false
    }

    /**
     * Swaps in a new parameter with the given view type and category, keeping the old
     * categoryInfos and callback. Positions outside 1 to size - 1, and rows other than the flex
     * tag, are ignored.
     */
    fun updateFlexTextHolder(viewType: String, position: Int, selectedCatNo: Long) {
        if (mItems.isEmpty() || position <= 0 || position >= mItems.size) {
            return
        }
        val id: ID = mItems[position].kind as ID
        if (id.code != ID.FOR_YOU_FLEX_TEXT.code) {
            return
        }
        val flexParams: ForYouFlexTagTextHolder.Parameter = mItems[position].data as ForYouFlexTagTextHolder.Parameter
        val parameter = ForYouFlexTagTextHolder.Parameter(viewType, selectedCatNo, flexParams.categoryInfos, flexParams.requestMoreDeal)
        mItems[position].data = parameter
    }

    fun updateKeywordHolder(selectedKeyword: Int, adapterPosition: Int) {
        val itemCount: Int = mItems.size
        if (adapterPosition >= 0 && itemCount > adapterPosition) {
            val id: ID = mItems[adapterPosition].kind as ID
            if (id.code != ID.FOR_YOU_KEYWORD_TAG.code) {
                return
            }
            // The existing parameter is edited in place, with redrawView turned off.
            val parameter: ForYouKeywordTagHolder.Parameter = mItems[adapterPosition].data as ForYouKeywordTagHolder.Parameter
            parameter.selectedKeyword = selectedKeyword
            parameter.redrawView = false
        }
    }

    /**
     * Replaces the deep-learning section after a keyword change. It finds the keyword tag row and
     * removes the old section rows, then inserts the wide row right after the tag, the 2-column
     * deals after it and the more button after them. Returns false when there is no tag row or the
     * new list is empty; in the second case the old rows are already gone.
     */
    fun updateDeepLearningData(
        data: DeepLearningDealList,
        owner: LifecycleOwner,
        moreButtonListener: IFForYouMoreButtonListener,
        accountListenerParam: IFWishListAccountListener,
        keyword: ForYouKeywordList?
    ): Boolean {
        val startIndex = getKeywordHolderIndex()
        val itemCount = mItems.size
        if (startIndex < 0 || itemCount <= startIndex) {
            return false
        }
        removeDeepLearningItems()
        if (data.dealContentsList == null || data.dealContentsList.isEmpty()) {
            return false
        }
        mItems.add(SubItem(ID.WISH_LIST_GAP_DUMMY, WishListGapDummyHolder.Parameter(DIPManager.dp2px(8f))))
        data.dealContentsList[0].contents?.accountListener = accountListenerParam
        val parameter = ForYouWideDealItemHolder.Parameter(owner, data.dealContentsList[0], keyword)
        parameter.groupViewType = data.viewType
        mItems.add(startIndex + 1, SubItem(ID.FOR_YOU_WIDE_DEAL_ITEM, parameter))
        val isVisibleMoreBtn = data.button?.visible == true
        // Same limit as addDeepLearningContents: 8 when the button is visible and there are 9 or
        // more deals, otherwise all.
        var showCount = data.dealContentsList.size
        if (isVisibleMoreBtn && showCount >= 9) {
            showCount = 8
        }
        if (data.dealContentsList.size < showCount) {
            return false
        }
        var listIndex = 1
        for (i in 1 until data.dealContentsList.size) {
            val contents = data.dealContentsList[i].contents
            if (contents != null) {
                contents.groupViewType = data.viewType
                contents.list_index = listIndex++
                contents.lifecycleOwner = owner
                contents.accountListener = accountListenerParam
                contents.dealInnerDibsInfo = data.dealContentsList[i].dibsInfo
                // Index 0 is the wide row, so deal i is shown when i - 1 < showCount.
                contents.isShow = i - 1 < showCount
                contents.contentsLabel = data.dealContentsList[i].contentsLabel
                contents.keywordItem = keyword
            }
            if (data.dealContentsList[i].contents != null) {
                addDealByViewType(data.viewType, data.dealContentsList[i].contents!!, null)
            }
        }
        val dealCount = getShowableDealCount(data.viewType, showCount)
        for (i in 0 until dealCount) {
            deepLearningDeals[i].showIndex = i
            // For example, with the tag at 5, the wide row sits at 6 and the deals at 7 onward.
            // With 8 deals, the more button goes to 5 + 8 + 2 = 15.
            mItems.add(startIndex + i + 2, SubItem(ID.FOR_YOU_2COLUMN_DEAL_ITEM, deepLearningDeals[i]))
        }
        if (isVisibleMoreBtn) {
            val moreBtnParams = ForYouMoreBtnHolder.Parameter(data.viewType, showCount, moreButtonListener)
            moreBtnParams.groupViewType = data.viewType
            mItems.add(startIndex + dealCount + 2, SubItem(ID.FOR_YOU_MORE_ITEM, moreBtnParams))
        }
        return true
    }

    /**
     * Finds the first best or special-price row matching the response's view type and stamps owner
     * and listener on the new deals. It swaps those deals into the row's stored data as a new
     * mutable list and records the selected category. Returns the row index, or -1 for other view
     * types or when no such row exists.
     */
    fun updateBestItemHolder(result: DealsWithDibsInfo, owner: LifecycleOwner, accountListener: IFWishListAccountListener, selectedCatNo: Long): Int {
        if (mItems == null) return -1
        val viewType = result.data?.viewType
        val currentId = if (viewType == ForYouViewType.WEEK_BEST.type) {
            ID.FOR_YOU_BEST_ITEM.code
        } else if (viewType == ForYouViewType.SPECIAL_PRICE.type) {
            ID.FOR_YOU_SPECIAL_PRICE.code
        } else {
            -1
        }
        if (currentId < 0) return currentId

        var index = -1
        for (i in mItems.indices) {
            if ((mItems[i].kind as ID).code == currentId) {
                index = i
                break
            }
        }
        if (index < 0) return index
        val dealContentsList = result.data?.dealContentsList
        if (dealContentsList != null) {
            for (temp in dealContentsList) {
                temp.contents?.lifecycleOwner = owner
                temp.contents?.accountListener = accountListener
            }
        }
        val lastBestItem = mItems[index].data as ForYouItemData
        lastBestItem.contentsInfo?.contentsList = result.data?.dealContentsList?.toMutableList()

        lastBestItem.contentsInfo?.selectedCategory = selectedCatNo

        return index
    }
}
