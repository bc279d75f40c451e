/*
 * Keeps the ordered row list for the My Tmon screen. Each row added through insertItem is followed
 * by a transparent 10dp divider, and the list ends with a spacer as tall as the tab bar.
 * resetItems builds the logged-out layout with its rows in the LOADING state.
 * updateItemsWithLoginState adds or removes the login-only rows after the user info row. update
 * sends each incoming Resource, by its data class, to the matching row: it replaces that row's
 * params, or drops the row and its divider when the result is an error or empty. Positions count
 * list slots, so a row inserted with its divider takes two.
 */
package com.veltevik.adapter.mytmon.dataset

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.ItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.mytmon.holderset.MyFollowChannelHolder
import com.veltevik.adapter.mytmon.holderset.MyInterestedItemsHolder
import com.veltevik.adapter.mytmon.holderset.MyOrderDeliveryStateHolder
import com.veltevik.adapter.mytmon.holderset.MySubsShortcutHolder
import com.veltevik.adapter.mytmon.holderset.MyTmonADCarouselHolder
import com.veltevik.adapter.mytmon.holderset.RecentPurchasedHistoryHolder
import com.veltevik.adapter.mytmon.holderset.UserInfoHolder
import com.veltevik.mytmon.data.MyTmonBannerData
import com.veltevik.mytmon.data.MyTmonChannelFollowData
import com.veltevik.mytmon.data.MyTmonCpcDealData
import com.veltevik.mytmon.data.MyTmonDeliveryData
import com.veltevik.mytmon.data.MyTmonInterestedItem
import com.veltevik.mytmon.data.MyTmonPromotionData
import com.veltevik.mytmon.data.MyTmonPurchaseHistory
import com.veltevik.mytmon.data.MyTmonSubscriptionCountData
import com.veltevik.mytmon.data.MyTmonSupersaveBeforehandBenefitData
import com.veltevik.mytmon.data.MyTmonUserInfo
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status.ERROR
import com.veltevik.mytmon.data.Status.LOADING
import com.veltevik.mytmon.data.Status.SUCCESS
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager

class MyTmonDataSet : ItemDataSetImpl<MyTmonSubItemKinds.ID>() {
    /**
     * Read when the interested-items params are built, so those params keep the value held at that
     * moment. Assigning this later leaves already built rows with the old value until the next
     * update for that row.
     */
    var onClickedInterestedItemRetry: (() -> Unit)? = null
    /**
     * Works like onClickedInterestedItemRetry, but is read in createRecentPurchasedParams for the
     * recent purchase history row.
     */
    var onClickedPurchaseHistoryRetry: (() -> Unit)? = null
    /**
     * Set by updateItemsWithLoginState and cleared by the first SUCCESS purchase history result,
     * so only that first loaded result asks its holder to scroll to the start.
     */
    var purchaseHistoryShouldScrollToFirst = false
    /**
     * A single shared instance that update fills in place on a SUCCESS benefit result. It has no
     * row in the list, and values from an earlier success stay when a later result is LOADING or
     * ERROR.
     */
    val beforehandBenefitData = MyTmonSupersaveBeforehandBenefitData()

    init {
        // Runs the same build as resetItems, so a new instance already holds the logged-out
        // layout.
        resetItems()
    }

    /**
     * A pos of -1 means append. Any other value must be within 0..mItems.size or the list add
     * throws IndexOutOfBoundsException.
     */
    private fun insertDivider(pos: Int) {
        mItems.add(
            if (pos == -1) mItems.size else pos,
            SubItem(
                SubItemKinds.ID.DUMMY_COLOR_ITEM,
                DummyColorHolder.Parameter(
                    R.color.transparent,
                    DIPManager.dp2px(10f)
                )
            )
        )
    }

    /**
     * Its height comes from the tabbar_height dimension rather than the 10dp used between rows;
     * resetItems adds it after every row.
     */
    private fun addTabbarSpacer() {
        add(
            SubItem(
                SubItemKinds.ID.DUMMY_COLOR_ITEM,
                DummyColorHolder.Parameter(R.color.transparent,
                    TmonApp.getApp().resources.getDimensionPixelSize(R.dimen.tabbar_height)))
        )
    }

    /**
     * With position -1 both the row and its divider are appended. Otherwise the divider goes at
     * position + 1, directly after the row, so the pair uses two slots and the next free slot is
     * position + 2; updateItemsWithLoginState relies on this.
     */
    fun insertItem(item: Item<MyTmonSubItemKinds.ID>, position: Int = -1, includeDivider: Boolean = true) {
        mItems.add(if (position == -1) mItems.size else position, item)
        if (includeDivider) {
            insertDivider(if (position == -1) position else position + 1)
        }
    }

    private fun createChannelFollowParams(res: Resource<*>): MyFollowChannelHolder.Params {
        return MyFollowChannelHolder.Params().apply {
            setRes(res)
        }
    }

    /**
     * The cast is unchecked at runtime because of erasure; both callers pass only resources whose
     * type is MyTmonCpcDealData.
     */
    private fun createAdCarouselParams(res: Resource<*>): MyTmonADCarouselHolder.Params {
        return MyTmonADCarouselHolder.Params().apply {
            @Suppress("UNCHECKED_CAST")
            this.res = res as Resource<MyTmonCpcDealData>
        }
    }

    private fun createInterestedItemsParams(res: Resource<*>): MyInterestedItemsHolder.Params {
        return MyInterestedItemsHolder.Params().apply {
            setRes(res)
            // Scrolls to the start on every SUCCESS, unlike the purchase history row, which
            // scrolls once per login-state update.
            setScrollToFirst(res.status == SUCCESS)
            setRetryListener(
                onClickedInterestedItemRetry
            )
        }
    }

    private fun createOrderDeliveryParams(res: Resource<*>): MyOrderDeliveryStateHolder.Params {
        return MyOrderDeliveryStateHolder.Params().apply {
            setRes(res)
        }
    }

    /**
     * Only res is stored, and update later writes a new res into this same Params object instead
     * of creating a new one.
     */
    private fun createUserInfoParams(res: Resource<*>, isShowToolTip: Boolean): UserInfoHolder.Params {
        return UserInfoHolder.Params().apply {
            @Suppress("UNCHECKED_CAST")
            this.res = res as Resource<MyTmonUserInfo>
        }
    }

    private fun createRecentPurchasedParams(res: Resource<*>): RecentPurchasedHistoryHolder.Params {
        return RecentPurchasedHistoryHolder.Params().apply {
            setRes(res)
            setScrollToFirst(res.status == SUCCESS && purchaseHistoryShouldScrollToFirst)
            setRetryListener(
                onClickedPurchaseHistoryRetry
            )
        }.also {
            // The flag is cleared after the params are built, so the params from this SUCCESS
            // still carry scrollToFirst true and the next SUCCESS does not.
            if (res.status == SUCCESS) {
                purchaseHistoryShouldScrollToFirst = false
            }
        }
    }

    private fun createSubsShortcutParams(res: Resource<*>): MySubsShortcutHolder.Params {
        return MySubsShortcutHolder.Params().apply {
            @Suppress("UNCHECKED_CAST")
            this.res = res as Resource<MyTmonSubscriptionCountData>
        }
    }

    /**
     * Returns the index the row had, or -1 when absent. After removal the row's trailing divider
     * sits at pos, so only a DUMMY_COLOR_ITEM there is dropped and a following content row is
     * kept.
     */
    private fun removeItemByKind(kind: MyTmonSubItemKinds.ID, includeDivider: Boolean): Int {
        val pos = mItems.indexOfFirst { it.kind == kind }
        if (pos == -1) return pos

        mItems.removeAt(pos)
        if (includeDivider) {
            val divider = mItems.getOrNull(pos)
            if (divider?.kind == SubItemKinds.ID.DUMMY_COLOR_ITEM) {
                mItems.remove(divider)
            }
        }

        return pos
    }

    /**
     * Resulting layout: USER_INFO 0, EVENTS_AND_PROMOTIONS 2, BANNER_ITEM 4, GRID_SHORTCUT 6,
     * INTERESTED_ITEMS 8, INDEMNIFICATION_CLAUSE 10, each followed by a divider, and the tab bar
     * spacer at 12. The promotion and banner rows hold the Resource itself as data, while user
     * info holds holder params.
     */
    fun resetItems() {
        mItems.clear()
        insertItem(Item(MyTmonSubItemKinds.ID.USER_INFO, createUserInfoParams(
            Resource(LOADING, null, null, MyTmonUserInfo::class), false)))
        insertItem(Item(MyTmonSubItemKinds.ID.EVENTS_AND_PROMOTIONS, Resource(LOADING, null, null, MyTmonPromotionData::class)))
        insertItem(Item(MyTmonSubItemKinds.ID.BANNER_ITEM, Resource(LOADING, null, null, MyTmonBannerData::class)))
        insertItem(Item(MyTmonSubItemKinds.ID.GRID_SHORTCUT))
        insertItem(Item(MyTmonSubItemKinds.ID.INTERESTED_ITEMS, null))
        insertItem(Item(MyTmonSubItemKinds.ID.INDEMNIFICATION_CLAUSE, null))
        addTabbarSpacer()
    }

    /**
     * Dispatches on res.type, the data class the resource was created with; a type with no branch
     * is ignored. Each row branch acts on the first row of its kind and changes nothing when that
     * row is absent.
     */
    fun update(res: Resource<*>) {
        when(res.type) {
            MyTmonUserInfo::class -> {
                // Writes the new resource into the existing params object rather than replacing
                // item.data.
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.USER_INFO }?.let {
                    (it.data as? UserInfoHolder.Params)?.run {
                        @Suppress("UNCHECKED_CAST")
                        this.res = res as Resource<MyTmonUserInfo>
                    }
                }
            }

            MyTmonPromotionData::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.EVENTS_AND_PROMOTIONS }?.let { item ->
                    item.data = res
                }
                val data = res.data as? MyTmonPromotionData
                // LOADING keeps the row. ERROR, or a SUCCESS whose list is null or empty, drops it
                // with its divider: for example, SUCCESS with an empty list removes it.
                if (res.status == ERROR || (res.status == SUCCESS && data?.list?.isNotEmpty() != true)) {
                    removeItemByKind(MyTmonSubItemKinds.ID.EVENTS_AND_PROMOTIONS, true)
                }
            }

            MyTmonBannerData::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.BANNER_ITEM }?.let { item ->
                    item.data = res
                }
                val data = res.data as? MyTmonBannerData
                // Unlike promotions, a SUCCESS whose data or children is null keeps the row; only
                // an empty children list or ERROR removes it.
                if (res.status == ERROR || (res.status == SUCCESS && data?.children?.isEmpty() == true)) {
                    removeItemByKind(MyTmonSubItemKinds.ID.BANNER_ITEM, true)
                }
            }

            // A row not in the list, such as a login-only row while logged out, gets no update;
            // the return only ends update.
            MyTmonPurchaseHistory::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.RECENT_PURCHASED_HISTORY }?.let { item ->
                    item.data = createRecentPurchasedParams(res)
                } ?: return
            }

            MyTmonInterestedItem::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.INTERESTED_ITEMS }?.let { item ->
                    item.data = createInterestedItemsParams(res)
                } ?: return
            }

            MyTmonDeliveryData::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.ORDER_DELIVERY_STATE }?.let { item ->
                    item.data = createOrderDeliveryParams(res)
                } ?: return
            }

            // Changes no row; it only fills beforehandBenefitData.
            MyTmonSupersaveBeforehandBenefitData::class -> {
                if (res.status == SUCCESS) {
                    beforehandBenefitData.benefit = (res.data as? MyTmonSupersaveBeforehandBenefitData)?.benefit
                    beforehandBenefitData.beforehand_url = (res.data as? MyTmonSupersaveBeforehandBenefitData)?.beforehand_url
                }
            }

            MyTmonChannelFollowData::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.CHANNEL_FOLLOW }?.let { item ->
                    item.data = createChannelFollowParams(res)
                } ?: return
            }

            MyTmonSubscriptionCountData::class -> {
                mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.SUBSCRIPTION_SHORTCUT }?.let { item ->
                    item.data = createSubsShortcutParams(res)
                } ?: return
            }

            MyTmonCpcDealData::class -> {
                val data = res.data as? MyTmonCpcDealData
                // Requires the nested dealItems list to be non-empty; a null at any level counts
                // as no deals.
                val isDealExists = data?.data?.dealItems?.isNotEmpty() == true

                // A failing or empty result drops the carousel and its divider. A LOADING result,
                // or one with deals, replaces the params of an existing carousel row.
                if (res.status == ERROR || (res.status == SUCCESS && !isDealExists)) {
                    removeItemByKind(MyTmonSubItemKinds.ID.AI_ADMON_ITEMS, true)
                } else {
                    mItems.firstOrNull { it.kind == MyTmonSubItemKinds.ID.AI_ADMON_ITEMS }?.let { item ->
                        item.data = createAdCarouselParams(res)
                    } ?: return
                }
            }
        }
    }

    fun updateItemsWithLoginState() {
        // Set here so the next SUCCESS purchase history result scrolls to the start; the LOADING
        // params built below do not.
        purchaseHistoryShouldScrollToFirst = true
        // Rows start at the slot after the user info row and its divider, its index + 2; with
        // USER_INFO missing the start is slot 1.
        var position = mItems.indexOfFirst { it.kind == MyTmonSubItemKinds.ID.USER_INFO } + 2

        if (UserPreference.isLogined()) {
            // Logged-in rows take the slot the promotions row used, if it was present.
            val pos = removeItemByKind(MyTmonSubItemKinds.ID.EVENTS_AND_PROMOTIONS, true)
            if (pos >= 0) {
                position = pos
            }

            // Each missing row is inserted with its divider, and position advances by two so the
            // next row follows it. A row already present stays where it is and does not move
            // position.
            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.ORDER_DELIVERY_STATE }) {
                insertItem(
                    Item(
                        MyTmonSubItemKinds.ID.ORDER_DELIVERY_STATE,
                        createOrderDeliveryParams(Resource(LOADING, null, null, MyTmonDeliveryData::class))
                    ),
                    position
                )

                // From the resetItems layout: promotions are removed at 2, then order delivery
                // goes to 2, recent purchases 4, ad carousel 6, channel follow 8, and subscription
                // shortcut 10. This pushes the banner to 12 and interested items to 16, where the
                // gift shortcut then lands, moving interested items to 18.
                position += 2
            }

            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.RECENT_PURCHASED_HISTORY }) {
                insertItem(
                    Item(
                        MyTmonSubItemKinds.ID.RECENT_PURCHASED_HISTORY,
                        createRecentPurchasedParams(Resource(LOADING, null, null, MyTmonPurchaseHistory::class))
                    ),
                    position
                )

                position += 2
            }

            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.AI_ADMON_ITEMS }) {
                insertItem(
                    Item(
                        MyTmonSubItemKinds.ID.AI_ADMON_ITEMS,
                        createAdCarouselParams(Resource(LOADING, null, null, MyTmonCpcDealData::class))
                    ),
                    position
                )

                position += 2
            }

            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.CHANNEL_FOLLOW }) {
                insertItem(
                    Item(
                        MyTmonSubItemKinds.ID.CHANNEL_FOLLOW,
                        createChannelFollowParams(Resource(LOADING, null, null, MyTmonChannelFollowData::class))
                    ),
                    position
                )

                position += 2
            }

            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.SUBSCRIPTION_SHORTCUT }) {
                insertItem(
                    Item(
                        MyTmonSubItemKinds.ID.SUBSCRIPTION_SHORTCUT,
                        createSubsShortcutParams(Resource(LOADING, null, null, MyTmonSubscriptionCountData::class))
                    ),
                    position
                )

                position += 2
            }

            // The gift shortcut goes right before the interested items when they are present
            val giftShortcutPos = mItems.indexOfFirst { it.kind == MyTmonSubItemKinds.ID.INTERESTED_ITEMS }
            // The interested items index is taken after the inserts above, so it already includes
            // their shifts; position is the fallback.
            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.GIFT_SHORTCUT }) {
                insertItem(
                    Item<MyTmonSubItemKinds.ID>(
                        MyTmonSubItemKinds.ID.GIFT_SHORTCUT,
                        null
                    ), if (giftShortcutPos != -1) giftShortcutPos else position
                )
            }

        } else {
            // Logged out, the promotions row returns in the slot freed by purchase history, or at
            // the start slot when there was none. From the logged-in layout, purchase history at 4
            // is removed, promotions go to 4, and removing order delivery at 2 shifts them to 2.
            val pos = removeItemByKind(MyTmonSubItemKinds.ID.RECENT_PURCHASED_HISTORY, true)
            if (mItems.none { it.kind == MyTmonSubItemKinds.ID.EVENTS_AND_PROMOTIONS }) {
                insertItem(
                    Item(
                        MyTmonSubItemKinds.ID.EVENTS_AND_PROMOTIONS,
                        Resource(LOADING, null, null, MyTmonPromotionData::class)
                    ),
                    if (pos != -1) pos else position
                )
            }

            // These three rows and their dividers are removed; channel follow and subscription
            // shortcut rows are left in place.
            removeItemByKind(MyTmonSubItemKinds.ID.ORDER_DELIVERY_STATE, true)
            removeItemByKind(MyTmonSubItemKinds.ID.GIFT_SHORTCUT, true)
            removeItemByKind(MyTmonSubItemKinds.ID.AI_ADMON_ITEMS, true)

        }
    }

    /**
     * Looks up the ad carousel row through the inherited getPositionByType.
     */
    fun findAdCarouselHolder(): Int {
        return getPositionByType(MyTmonSubItemKinds.ID.AI_ADMON_ITEMS)
    }
}
