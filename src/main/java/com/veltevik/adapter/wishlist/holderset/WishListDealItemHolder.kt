/*
 * Shows one deal row in the wish-list and recently-viewed lists: it binds title, price, image
 * overlay and a wish (heart) toggle, and routes taps to deal navigation, wish toggling and
 * analytics. setData stores the row's WishListCommonParameter, then initView wires the click
 * listeners and decorateItem fills the views from dealData. A heart tap while logged out
 * subscribes this holder to the user event bus and asks the account listener to log in; the
 * USER_LOGIN event then runs toggleWish once and unsubscribes. toggleWish creates a WishRepository
 * on first use and observes its LiveData, which writes the new wish state back into
 * dealData.dibsInfo and the toggle view. onDetached drops the bus subscription and the observer,
 * so the next toggle builds a fresh repository.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.wishlist.decoration.ForYouWishLottieClickHandler
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.cart.wish.WishRepository
import com.veltevik.common.data.PriceInfo
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.type.DealLaunchType
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.LikeForWishCountView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.RecentViewItem
import com.veltevik.wishlist.data.RecentViewItemDetail
import com.veltevik.wishlist.data.WishListCommonParameter
import com.veltevik.wishlist.data.WishListContentsType

/**
 * The holder itself is the click listener, the bus listener and the analytics source, so subscribe
 * and unSubscribe calls pass this same instance.
 */
class WishListDealItemHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener, BusEventListener<UserEvent>, IFForYouTA {
    /**
     * Views are looked up from itemView on first access and then cached for the life of the
     * holder.
     */
    private val wishDealContainer by lazy { itemView.findViewById<RelativeLayout>(R.id.wish_deal_container) }
    private val imageView by lazy { itemView.findViewById<AsyncImageView>(R.id.image) }
    private val supportVideoView by lazy { itemView.findViewById<ImageView>(R.id.support_video) }
    private val pcOnlyView by lazy { itemView.findViewById<ImageView>(R.id.pc_only) }
    private val dcInfoTitleView by lazy { itemView.findViewById<TextView>(R.id.dc_info_title) }
    private val dcPriceView by lazy { itemView.findViewById<TextView>(R.id.dc_price) }
    private val dcInfoTitleUnitView by lazy { itemView.findViewById<TextView>(R.id.dc_info_title_unit) }
    private val dcPriceUnitView by lazy { itemView.findViewById<TextView>(R.id.dc_price_unit) }
    private val titleView by lazy { itemView.findViewById<TextView>(R.id.title) }
    /**
     * Created eagerly rather than lazily because the init block needs it straight away.
     */
    private val imageFilterHelper = ImageFilterHelper()
    internal val likeForWishView2 by lazy { itemView.findViewById<LikeForWishCountView>(R.id.toggle_container) }
    private val priceGapView by lazy { itemView.findViewById<View>(R.id.price_gap_view) }

    /**
     * Set in setData; observeWishInfo and onDetached read it, so neither may run before the first
     * successful setData.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var dealNo: Long? = null
    /**
     * Key sent to the repository to set or unset the wish, while dealNo is what analytics reports.
     */
    private var mainDealNo: Long? = null
    private var launchType: DealLaunchType? = null
    /**
     * Null until the first toggle, and reset to null in onDetached.
     */
    private var wishRepository: WishRepository? = null
    /**
     * Its dibsInfo is changed in place by the wish observer, so the stored item keeps the latest
     * wish state and count.
     */
    private lateinit var dealData: RecentViewItem
    private lateinit var tab: String
    private var categoryTab = WishListContentsType.DEAL.type

    private var accountListener: IFWishListAccountListener? = null

    init {
        imageFilterHelper.initImageFilter(itemView)
    }

    override fun sendPageTA() {

    }

    /**
     * Picks unset or set from the current alreadyDibsItem; when dibsInfo is null nothing is sent.
     * The result is applied by the observer registered in observeWishInfo, not by this method.
     */
    private fun toggleWish() {
        if (wishRepository == null) {
            observeWishInfo()
        }
        dealData.dibsInfo?.let {
            if (it.alreadyDibsItem == true) {
                wishRepository?.unsetWish(mainDealNo.toString())
            } else {
                wishRepository?.setWish(mainDealNo.toString())
            }
        }
    }

    private fun decorateOverlay(itemData: RecentViewItemDetail) {
        imageFilterHelper.decorateOverlayImage(itemData, imageView, pcOnlyView = pcOnlyView)
        imageFilterHelper.setRestTimeFilter(8)
    }

    /**
     * Badges and filter are hidden first because the holder is reused and bindVideoSupport and
     * decorateOverlay only turn things on. If contents is null, title and price keep the previous
     * row's values.
     */
    private fun decorateItem() {
        imageFilterHelper.setImageFilterGone()
        pcOnlyView.visibility = View.GONE
        supportVideoView.visibility = View.GONE

        dealData.contents?.let {
            bindTitle(it)
            bindPrice(it.priceInfo)
            decorateOverlay(it)
            bindVideoSupport(it.videoSupport)
        }

        dealData.dibsInfo?.let {
            bindDibs(it.alreadyDibsItem, it.formatCount)
        }
    }

    private fun bindTitle(itemData: RecentViewItemDetail) {
        titleView.text = itemData.dealTitle
    }

    /**
     * Must run after bindTitle, since the content description is built from titleView's current
     * text.
     */
    private fun bindDibs(check: Boolean?, count: String?) {
        likeForWishView2.setInitToggle(check, count)
        updateContentDescription(check)
    }

    /**
     * A null PriceInfo leaves all price views untouched. The price uses default-locale grouping,
     * e.g. 1234567 becomes "1,234,567" in a locale using commas, and the unit gets a trailing
     * tilde unless isHighestPrice is true.
     */
    private fun bindPrice(priceData: PriceInfo?) {
        priceData?.let {
            dcPriceView.text = String.format("%,d", priceData.price)
            dcPriceUnitView.text = if (priceData.isHighestPrice) "원" else "원~"
            // With no discount name the discount title, unit and the gap view before the price are
            // all hidden.
            if (priceData.discountName == null) {
                dcInfoTitleView.visibility = View.GONE
                dcInfoTitleUnitView.visibility = View.GONE
                priceGapView.visibility = View.GONE
            } else {
                // The title and unit views start hidden and are shown again only when the discount
                // has a name or unit, so stale text from a recycled row never shows.
                dcInfoTitleView.visibility = View.GONE
                dcInfoTitleUnitView.visibility = View.GONE
                priceGapView.visibility = View.VISIBLE

                priceData.discountName?.name?.let { name ->
                    dcInfoTitleView.visibility = View.VISIBLE
                    dcInfoTitleView.text = name
                    // The size is in dp: 15 for that one exact name, 18 for any other.
                    val fontSize = if (name == "균일가") 15f else 18f
                    dcInfoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
                }
                priceData.discountName?.unit?.let {
                    dcInfoTitleUnitView.visibility = View.VISIBLE
                    dcInfoTitleUnitView.text = it
                }
            }
        }
    }

    private fun bindVideoSupport(videoSupport: Boolean?) {
        // Only ever shows the badge; hiding it for rows without video is done in decorateItem.
        if (videoSupport != null && (videoSupport)) {
            supportVideoView.visibility = View.VISIBLE
        }
    }

    /**
     * Null data or data of any other type returns early, so the holder keeps whatever it last
     * showed.
     */
    override fun setData(item: Item<*>) {
        item.data?.let {
            if (it !is WishListCommonParameter) {
                return
            }

            tab = it.tab
            dealData = it.data
            lifecycleOwner = it.owner
            accountListener = it.accountListener
            categoryTab = it.categoryTab
            dealNo = dealData.contents?.dealNo
            // When the holder is rebound to another main deal, a pending login subscription is
            // dropped, so a later login cannot toggle the new deal. For example, rebinding from
            // deal 100 to 200 while waiting on login unsubscribes.
            if (mainDealNo != dealData.contents?.mainDealNo) {
                BusEventProvider.getInstance().unSubscribe(this)
            }
            mainDealNo = dealData.contents?.mainDealNo
            launchType = dealData.contents?.launch

            initView()
            decorateItem()
        }
    }

    /**
     * Removes the observer from lifecycleOwner and clears the repository, so the next toggle
     * registers a single new observer.
     */
    override fun onDetached() {
        super.onDetached()
        BusEventProvider.getInstance().unSubscribe(this)

        wishRepository?.let {
            it.wishInfoLiveData?.removeObservers(lifecycleOwner)
            wishRepository = null
        }
    }

    /**
     * Runs on every bind; setting the listeners again replaces the earlier ones.
     */
    private fun initView() {
        wishDealContainer.setOnClickListener(this)
        likeForWishView2.setOnClickListener(this)
        likeForWishView2.getLikeForWishView().setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(lifecycleOwner)
        }
    }

    /**
     * Inside run, this is the clicked View, which is why the bus subscription names the holder
     * explicitly.
     */
    override fun onClick(v: View?) {
        v?.run {
            when(id) {
                R.id.toggle_container -> {
                    // The logged-out path leaves the wish unchanged for now; toggleWish runs from
                    // onHandleEvent once the login event arrives.
                    if (!UserPreference.isLogined()) {
                        sendEventTA(ForYouTAConst.eventType.LOGIN, null)
                        BusEventProvider.getInstance().subscribe(this@WishListDealItemHolder)
                        accountListener?.setLogin()
                        return
                    }
                    sendEventTA(ForYouTAConst.eventType.WISH, null)
                    toggleWish()
                }
                R.id.wish_deal_container -> {
                    moveToDeal(context)
                }
            }
        }
    }

    /**
     * A null state leaves the description as it was; otherwise the title is followed by the label
     * for the next action.
     */
    private fun updateContentDescription(call: Boolean?) {
        val title = titleView.text?.toString()
        call?.let {
            if (it) {
                likeForWishView2.contentDescription = "${title}상품 찜 취소하기 버튼"
            } else {
                likeForWishView2.contentDescription = "${title}상품 찜 하기 버튼"
            }
        }
    }

    /**
     * The observer ignores null values and results whose result flag is false. On success both
     * branches copy the state, count and formatted count into dealData.dibsInfo before redrawing
     * the toggle, so a later rebind shows the same state. Observing with lifecycleOwner stops
     * updates once that owner is destroyed.
     */
    private fun observeWishInfo() {
        wishRepository = WishRepository(WishRepository.DibsType.DEAL)
        wishRepository?.wishInfoLiveData?.observe(lifecycleOwner, Observer
        {
            it?.let {
                if (it.result) {
                    if (it.alreadyDibsItem) {
                        dealData.dibsInfo?.alreadyDibsItem = true
                        dealData.dibsInfo?.count = it.count
                        dealData.dibsInfo?.formatCount = it.formatCount
                    } else if(!it.alreadyDibsItem){
                        dealData.dibsInfo?.alreadyDibsItem = false
                        dealData.dibsInfo?.count = it.count
                        dealData.dibsInfo?.formatCount = it.formatCount
                    }

                    updateContentDescription(it.alreadyDibsItem)

                    likeForWishView2.setToggleCheck(
                        dealData.dibsInfo?.alreadyDibsItem,
                        dealData.dibsInfo?.formatCount
                    )
                }
            }
        })
    }

    /**
     * For MULTIBIZ launches the item's value is added as launch id. A failing build or move is
     * only printed, and the DEAL analytics event is still sent afterwards.
     */
    private fun moveToDeal(context: Context) {
        val builder = Mover.Builder(context)
            .setDailyDeal(dealData.contents)

        //멀티비즈인 경우 value(m 파라미터값) 셋팅
        if (LaunchSubType.MULTIBIZ.type == dealData.contents?.launch?.type) {
            builder.setLaunchId(dealData.value)
        }

        try {
            builder.build().move()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sendEventTA(ForYouTAConst.eventType.DEAL, null)
    }

    /**
     * Any tab other than "wish" or "recent" yields an empty name, so the area then holds only the
     * prefix.
     */
    private fun getTabName(): String {
        return when (tab) {
            "wish" -> "찜상품탭"
            "recent" -> "최근본" + getCategoryTabName()
            else -> ""
        }
    }

    private fun getCategoryTabName(): String {
        // Every category other than ALL gets the product-tab label.
        return if (categoryTab == WishListContentsType.ALL.type) "전체탭" else "상품탭"
    }

    /**
     * Only the login event is delivered to onHandleEvent.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.USER_LOGIN.code)
    }

    /**
     * Unsubscribes whatever arrives, so each login request triggers at most one toggle.
     */
    override fun onHandleEvent(event: UserEvent?) {
        if (event != null && event.code == UserEventCode.USER_LOGIN.code) {
            toggleWish()
        }

        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * LOGIN and WISH build the same heart-click object, and DEAL builds the row-click object. Any
     * other event type returns null, and then sendEventTA sends nothing.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        val tabCategory = makePrefix() + getTabName()
        val isWishToggle = eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH
        var taObject: TmonAnalystEventObject? = null


        if (isWishToggle) {
            taObject = TmonAnalystEventObject()
            taObject.setEvent("click")
            taObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo?.toString() ?: "")
            // Sent before toggleWish runs, so this reports "off" while isWishChecked() is still
            // true and "on" otherwise.
            taObject.addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, if(isWishChecked() == true) "off" else "on")
            taObject.setEventType(eventType)
            taObject.area = "${tabCategory}_하트"
            taObject.ord = dealData.listIndex
            if (tab == "recent") taObject.addEventDimension("dt", dealData.registerDate)
        } else if (eventType == ForYouTAConst.eventType.DEAL) {
            taObject = TmonAnalystEventObject()
            taObject.setEvent("click")
            taObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo?.toString() ?: "")
            taObject.eventType = eventType
            taObject.area = "${tabCategory}_딜"
            taObject.ord = dealData.listIndex
            // Recent-tab events carry the registration date. In the ALL category a row click is
            // reported as a RECENT event with the all-items area suffix.
            if (tab == "recent") {
                taObject.addEventDimension("dt", dealData.registerDate)
                if (categoryTab == WishListContentsType.ALL.type) {
                    taObject.eventType = ForYouTAConst.eventType.RECENT
                    taObject.area = "${tabCategory}_전체"
                }
            }
        }

        return taObject
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        val eventObject = makeTAObject(eventType, param)
        eventObject?.let {
            TmonAnalystHelper.tracking(eventObject)
        }
    }

    /**
     * The parent is passed only for layout params; with attachToRoot false, inflate leaves the
     * view unattached.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return WishListDealItemHolder(
                inflater.inflate(
                    R.layout.wish_list_deal_item_view,
                    parent,
                    false
                )
            )
        }
    }
}
