/*
 * Binds one wide deal card (image, title, price and a heart toggle) in a list and sends analytics
 * events for it. setData unpacks a Parameter into the public fields, sends an impression event,
 * then calls decorateItemView to fill the views and attach click listeners. A card click opens the
 * deal. A heart click either hands the deal to the account listener when logged out, or toggles
 * the wish through a WishRepository created on first use. That repository's LiveData writes the
 * result back into dealItem.dibsInfo and the toggle view. onDetached removes that observer and
 * drops the repository, so the next toggle builds a new one.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DecorateDealItemView
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.wishlist.decoration.ForYouWishLottieClickHandler
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.cart.wish.WishInfo
import com.veltevik.cart.wish.WishRepository
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView
import com.veltevik.view.ForYouCommonDibsToggleView
import com.veltevik.wishlist.common.IFForYouGroupViewType
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouKeywordList
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

/**
 * The !! makes construction throw when the inflated view is null.
 */
class ForYouWideDealItemHolder(itemView: View?) : ItemViewHolder(itemView!!), View.OnClickListener,
    IFForYouTA {
    /**
     * Each view is looked up once, on first access; the as cast throws if the layout has no view
     * with that id.
     */
    private val mainContainerLazy = lazy {
        itemView?.findViewById<RelativeLayout>(R.id.main_container) as RelativeLayout
    }
    private val mainContainer by mainContainerLazy
    private val imageViewLazy = lazy {
        itemView?.findViewById<AsyncImageView>(R.id.img) as AsyncImageView
    }
    private val imageView by imageViewLazy
    private val titleViewLazy = lazy {
        itemView?.findViewById<CharacterWrapTextView>(R.id.title) as CharacterWrapTextView
    }
    private val titleView by titleViewLazy
    private val priceViewLazy = lazy {
        itemView?.findViewById<TextView>(R.id.dc_price) as TextView
    }
    private val priceView by priceViewLazy
    private val dibsToggleViewLazy = lazy {
        itemView?.findViewById<ForYouCommonDibsToggleView>(R.id.dibs_toggle) as ForYouCommonDibsToggleView
    }
    private val dibsToggleView by dibsToggleViewLazy
    private val dibsToggleContainerLazy = lazy {
        itemView?.findViewById<RelativeLayout>(R.id.dibs_toggle_container) as RelativeLayout
    }
    private val dibsToggleContainer by dibsToggleContainerLazy

    /**
     * Shared helper that formats the title and price views from the deal contents.
     */
    private val decorator = DecorateDealItemView()

    /**
     * 딜 아이템 정보
     */
    var dealItem: ForYouContentItem? = null
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * 찜 관련
     */
    var wishRepository: WishRepository? = null
    var accountListener: IFWishListAccountListener? = null

    /**
     * ta 관련
     */
    var keyword: ForYouKeywordList? = null

    var dealContent: ForYouContentDealItem? = null

    /**
     * Chooses set or unset from the stored dibsInfo.alreadyDibsItem, not from the toggle view.
     * That flag changes only when the repository's LiveData reports a successful result. Nothing
     * happens when dealItem or its dibsInfo is null.
     */
    private fun toggleWish() {
        if (wishRepository == null) {
            initWishRepository()
        }
        dealItem?.let { item ->
            item.dibsInfo?.let { dibsInfo ->
                val dealId = dealItem?.contents?.mainDealNo.toString()
                if (dibsInfo.alreadyDibsItem == true) {
                    wishRepository?.unsetWish(dealId)
                } else {
                    wishRepository?.setWish(dealId)
                }
            }
        }
    }

    /**
     * Writes the server's wish state into the shared dealItem, so a later rebind of the same item
     * shows the updated heart.
     */
    private fun updateDibsInfo(
        alreadyDibsItem: Boolean,
        count: Int,
        formatCount: String?
    ) {
        dealItem?.dibsInfo?.alreadyDibsItem = alreadyDibsItem
        dealItem?.dibsInfo?.count = count
        dealItem?.dibsInfo?.formatCount = formatCount
    }

    /**
     * Listeners and the toggle's initial state are set even when dealItem is null; in that case
     * the image, title and price are left as they were.
     */
    fun decorateItemView() {
        dealItem?.let { item ->
            val deal = item.contents
            imageView.setUrl(deal?.imageInfo?.mobileImageUrl)
            decorator.decorateDealTitle(deal, titleView)
            decorator.decoratePriceInfo(deal, null, priceView, null)
        }
        mainContainer.setOnClickListener(this)
        dibsToggleContainer.setOnClickListener(this)
        dibsToggleView.setInitToggleView(dealItem?.dibsInfo?.alreadyDibsItem)
        // Lottie taps on the heart are routed to ForYouWishLottieClickHandler with the current
        // lifecycle owner, separately from the container's onClick.
        dibsToggleView.mWishToggleView.setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(lifecycleOwner)
        }
    }

    /**
     * Gives a zero-based list_index a one-based position only for the realtime deep-learning
     * group. For example, list_index 2 gives 3 in that group and 2 in any other; a null index
     * gives 0 in both cases.
     */
    private fun getListPosition(): Int {
        return if (dealContent?.groupViewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
            val listIndex = dealContent?.list_index
            listIndex?.plus(1) ?: 0
        } else {
            dealContent?.list_index ?: 0
        }
    }

    /**
     * Needs lifecycleOwner to be set, normally by setData; otherwise the !! throws. The observer
     * ignores null or unsuccessful results, and on success copies alreadyDibsItem, count and
     * formatCount into dibsInfo and checks or unchecks the toggle.
     */
    private fun initWishRepository() {
        wishRepository = WishRepository(WishRepository.DibsType.DEAL).apply {
            wishInfoLiveData?.observe(lifecycleOwner!!, Observer<WishInfo> { info ->
                if (info != null && info.result) {
                    if (info.alreadyDibsItem) {
                        updateDibsInfo(true, info.count, info.formatCount)
                    } else if (!info.alreadyDibsItem) {
                        updateDibsInfo(false, info.count, info.formatCount)
                    }
                    dibsToggleView.setToggleCheck(info.alreadyDibsItem)
                }
            })
        }
    }

    /**
     * Navigation errors are printed and swallowed. The DEAL click event is sent after the try
     * block, so it is logged even when the move fails.
     */
    private fun openDeal() {
        try {
            val context = itemView.context
            val mover = Mover.Builder(context).setDailyDeal(dealItem?.contents)

            // Multibiz deals also pass their main deal number as the launch id.
            if (LaunchSubType.MULTIBIZ.type == dealItem?.contents?.launchType?.type) {
                val mainDealId = dealItem?.contents?.mainDealNo
                mover.setLaunchId(mainDealId.toString())
            }
            mover.build().move()


        } catch (e: Exception) {
            e.printStackTrace()
        }

        sendEventTA(ForYouTAConst.eventType.DEAL, null)
    }


    /**
     * Returns an event only when type equals the REALTIME_DEEPLEARNING enum name; for any other
     * type it returns null and sendImpressionTA sends nothing.
     */
    fun makeImpressionObject(type: String?, param: Any?): TmonAnalystEventObject? {
        return if (type == ForYouViewType.REALTIME_DEEPLEARNING.name) {
            val viewType = ForYouViewType.REALTIME_DEEPLEARNING
            val area = makePrefix() + viewType.area + "_" + "노출"
            val ord = getListPosition()
            // param carries the main deal number as text; a null param leaves the dimension empty.
            val eventCode = param?.toString() ?: ""

            TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.SHOW)
                setOrd(ord)
                keyword?.let {
                    addEventDimension(
                        ForYouTAConst.dimsKey.KEYWORD,
                        it.keyword
                    )
                    addEventDimension(
                        ForYouTAConst.dimsKey.TAG_FLAG,
                        it.flag
                    )
                }
                addEventDimension(
                    ForYouTAConst.dimsKey.MAIN_DEAL_SRL,
                    eventCode
                )
                setEventType(TmonAnalystEventType.FOR_YOU)
                setArea(area)
            }
        } else {
            null
        }
    }

    /**
     * Clicks from the card body and the heart container are told apart by view id; other ids are
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.main_container -> {
                openDeal()
            }
            R.id.dibs_toggle_container -> {
                // When logged out, no wish is changed here. The deal number, the current dibs
                // state (false if unknown) and the DEAL type go to accountListener.
                val loginStatus = UserPreference.isLogined()
                if (!loginStatus) {
                    sendEventTA(ForYouTAConst.eventType.LOGIN, null)
                    dealItem?.let {
                        it.dibsInfo?.let { dibsInfo ->
                            val goodsCode = dealItem?.contents?.mainDealNo.toString()
                            accountListener?.setLoginWithDibs(
                                true,
                                (dibsInfo.alreadyDibsItem) ?: false,
                                goodsCode,
                                WishRepository.DibsType.DEAL
                            )
                        }
                    }
                } else {
                    // The WISH event is built before toggleWish runs, so its WISH_STATUS is
                    // computed before any repository call.
                    sendEventTA(ForYouTAConst.eventType.WISH, null)
                    toggleWish()
                }
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        sendPageTA()
    }

    override fun onDetached() {
        super.onDetached()

        // Observers were registered with lifecycleOwner, so they are removed with the same owner.
        // Clearing the field makes toggleWish create and observe a new repository after
        // reattachment.
        if (wishRepository != null) {
            wishRepository?.let {
                it.wishInfoLiveData?.removeObservers(lifecycleOwner!!)
            }
            wishRepository = null
        }
    }

    /**
     * The param argument is not passed on; makeTAObject always receives null. Event types it does
     * not handle produce null and send nothing.
     */
    override fun sendEventTA(eventType: String, param: Any?) {
        val event = makeTAObject(eventType, null)
        event?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    fun sendImpressionTA(type: String?, param: Any?) {
        val event = makeImpressionObject(type, param)
        event?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * DEAL clicks report list_index plus one as ord, for example 4 for index 3. Heart clicks
     * (LOGIN or WISH) use the "_하트" area and carry no ord. Any other type returns null.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {

        return if (eventType == ForYouTAConst.eventType.DEAL) {
            val area = makePrefix() + "딥러닝추천딜"
            val min = dealItem?.contents?.list_index

            TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.CLICK)
                setOrd(min?.plus(1))
                addEventDimension(
                    ForYouTAConst.dimsKey.MAIN_DEAL_SRL,
                    dealItem?.contents?.mainDealNo.toString()
                )
                keyword?.let {
                    addEventDimension(ForYouTAConst.dimsKey.KEYWORD, it.keyword)
                    addEventDimension(ForYouTAConst.dimsKey.TAG_FLAG, it.flag)
                }

                setEventType(eventType)
                setArea(area)
            }

        } else if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH) {

            val area = makePrefix() + "딥러닝추천딜_하트"

            TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.CLICK)

                addEventDimension(
                    ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealItem?.contents?.mainDealNo.toString()
                )
                // The wish status is "off" when isWishChecked returns true, and "on" otherwise,
                // including when it returns null.
                addEventDimension(
                    ForYouTAConst.dimsKey.WISH_STATUS,
                    if (isWishChecked() == true) "off"
                    else "on"
                )

                keyword?.let {
                    addEventDimension(ForYouTAConst.dimsKey.KEYWORD, it.keyword)
                    addEventDimension(ForYouTAConst.dimsKey.TAG_FLAG, it.flag)
                }

                setEventType(eventType)
                setArea(area)
            }
        } else {
            null
        }
    }

    /**
     * No page event is sent, although onAttached calls this.
     */
    override fun sendPageTA() {
        // 사용 안함
    }

    /**
     * Data that is not a Parameter returns early and leaves the previous binding in place. The
     * order matters: the fields are set first, because the impression and decorateItemView both
     * read them.
     */
    override fun setData(item: Item<*>) {
        val parameter: Parameter = item?.data as? Parameter ?: return

        dealItem = parameter.dealItem
        lifecycleOwner = parameter.owner
        accountListener = dealItem?.contents?.accountListener
        keyword = parameter.keyword
        dealContent = parameter.dealItem.contents

        // An impression is sent only when the contents have a group view type.
        dealContent?.let {
            val groupViewType = it.groupViewType
            groupViewType?.let {
                sendImpressionTA(groupViewType, dealContent?.mainDealNo.toString())
            }
        }

        decorateItemView()
    }

    /**
     * Carries everything one bind needs. groupViewType is declared in the body, so a data class
     * leaves it out of equals, hashCode and copy.
     */
    data class Parameter(
        val owner: LifecycleOwner,
        val dealItem: ForYouContentItem,
        val keyword: ForYouKeywordList?
    ) : IFForYouGroupViewType {
        override var groupViewType: String? = null
    }

    class Creator : HolderCreator {

        /**
         * Inflates with attachToRoot false, so the list attaches the view itself; a null inflater
         * gives a null view, and the constructor then throws.
         */
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            val view = inflater?.inflate(
                R.layout.wish_list_for_you_wide_deal_layout, parent, false
            )
            return ForYouWideDealItemHolder(view)
        }
    }
}
