/*
 * Binds one wish-list row that shows either a planning exhibition or an automated store, and
 * routes its clicks to navigation, wish toggling or login. setData stores the row's parameters and
 * then calls bindItem, which fills the title, image and heart toggle and sets planId. Tapping the
 * heart when logged out subscribes to the login bus event and retries the toggle once login
 * arrives. A WishRepository is created on the first toggle, and its LiveData writes the result
 * back into dibsInfo and the toggle view. onDetached drops both the bus subscription and the
 * repository.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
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
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.type.TmonMenuType
import com.veltevik.view.AsyncImageView
import com.veltevik.view.LikeForWishCountView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.RecentViewItem
import com.veltevik.wishlist.data.WishListCommonParameter
import com.veltevik.wishlist.data.WishListContentsType

class WishListPlanItemHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener, BusEventListener<UserEvent>, IFForYouTA {
    /**
     * The view lookups run on first access and are then cached for the life of this holder.
     */
    private val toggleView: LikeForWishCountView by lazy{
        itemView.findViewById<LikeForWishCountView>(R.id.toggle_container)
    }

    private val areaView: RelativeLayout by lazy {
        itemView.findViewById<RelativeLayout>(R.id.wish_list_plan_area)
    }

    private val titleView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.wish_list_plan_title)
    }

    val mImageView: AsyncImageView by lazy {
        itemView.findViewById<AsyncImageView>(R.id.wish_list_plan_image)
    }

    /**
     * These lateinit fields are assigned in setData, and planId is assigned in bindItem. A click
     * or a detach before the first setData would throw UninitializedPropertyAccessException.
     */
    private lateinit var dealData : RecentViewItem
    private lateinit var planId : String
    /**
     * This is null until the first toggle, and it is reset to null in onDetached so the next
     * toggle builds a fresh repository and observer.
     */
    private var wishRepository : WishRepository ?= null
    private lateinit var tab: String
    private lateinit var lifecycleOwner : LifecycleOwner
    private var accountListener: IFWishListAccountListener? = null
    private var categoryTab = WishListContentsType.PLAN.type

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.wish_list_plan_item_view, parent, false)
            return WishListPlanItemHolder(view)
        }
    }

    /**
     * Only the ALL category gets the first label; any other category value, including the PLAN
     * default, gets the second.
     */
    private val tabTitle get() = if (categoryTab == WishListContentsType.ALL.type) "전체탭" else "기획전탭"

    //찜하기
    private fun toggleWish() {
        // The observer is registered before setWish or unsetWish is called, so the response of the
        // very first toggle is delivered.
        if (wishRepository == null) {
            observeWishInfo()
        }
        // The type is set on every call because the repository is always constructed with PLAN,
        // and the holder may later be rebound to an at-store row.
        wishRepository?.setDibsType(if (dealData.contentsType == WishListContentsType.PLAN.type) WishRepository.DibsType.PLAN else WishRepository.DibsType.AT_STORE)

        // The current alreadyDibsItem decides the direction. With null dibsInfo no request is
        // sent, and a null flag counts as not wished, so setWish is called.
        dealData.dibsInfo?.let {
            if (it.alreadyDibsItem == true) {
                wishRepository?.unsetWish(planId)
            } else {
                wishRepository?.setWish(planId)
            }
        }
    }

    private fun observeWishInfo() {
        wishRepository = WishRepository(WishRepository.DibsType.PLAN).also {
            // Responses are observed with the owner passed in setData. A null result or one whose
            // result flag is false leaves the row unchanged. Both branches copy the same count
            // fields and differ only in the flag.
            it.wishInfoLiveData?.observe(lifecycleOwner, { result ->
                result?.let {
                    if (result.result) {
                        if (it.alreadyDibsItem) {
                            dealData.dibsInfo?.alreadyDibsItem = true
                            dealData.dibsInfo?.count = it.count
                            dealData.dibsInfo?.formatCount = it.formatCount
                        } else {
                            dealData.dibsInfo?.alreadyDibsItem = false
                            dealData.dibsInfo?.count = it.count
                            dealData.dibsInfo?.formatCount = it.formatCount
                        }
                        // The toggle and its accessibility text change only when the repository
                        // responds, never optimistically at click time.
                        toggleView.setToggleCheck(dealData.dibsInfo?.alreadyDibsItem, dealData.dibsInfo?.formatCount)
                        updateContentDescription(it.alreadyDibsItem)
                    }
                }
            })
        }
    }

    private fun bindItem(){
        // The listeners are set again on every bind. This holder handles clicks on both the area
        // and the heart in onClick.
        areaView.setOnClickListener (this)
        toggleView.setOnClickListener(this)
        toggleView.getLikeForWishView().setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(lifecycleOwner)
        }

        // planId is reset so that a row of another type, or one with null contents, gets an empty
        // id instead of keeping the previous row's id.
        planId = ""
        if (dealData.contentsType == WishListContentsType.PLAN.type) {
            dealData.contents?.let { contents ->
                planId = contents.planningId.orEmpty()
                titleView.text = contents.planningName
                // the first mobile banner supplies the image
                mImageView.setUrl(null)
                for (bannerList in contents.bannerList.orEmpty()) {
                    // Only the first banner whose type starts with "MOBILE_" is used. If none
                    // matches, the image stays cleared.
                    if (bannerList.bannerType?.startsWith("MOBILE_") == true) {
                        mImageView.setUrl(bannerList.alertImage?.imageUrl)
                        break
                    }
                }
            }
        } else if (dealData.contentsType == WishListContentsType.AT_STORE.type) {
            dealData.contents?.let { contents ->
                planId = contents.storeId.orEmpty()
                titleView.text = contents.storeName
                mImageView.setUrl(contents.bannerImageUrl)
            }
        }
        // Without dibsInfo the toggle and its description are left as the previous binding set
        // them.
        dealData.dibsInfo?.let {
            toggleView.setInitToggle(it.alreadyDibsItem, it.formatCount)
            updateContentDescription(it.alreadyDibsItem)
        }
    }

    private fun updateContentDescription(check : Boolean?){
        // The description is the title text followed by the status label and a cancel or do
        // phrase. A null check leaves the existing description untouched.
        val text = titleView.text as String
        check?.let {
            val status = "찜"

            if (it){
                toggleView.contentDescription = "$text$status 취소하기 버튼"
            }else{
                toggleView.contentDescription = "$text$status 하기 버튼"
            }
        }
    }
    //자동화매장 push
    private fun moveToStore(){
        // A navigation failure is swallowed silently, and the AT_STORE analytics event is still
        // sent afterwards.
        try{
            val mover: Mover = Mover.Builder(itemView.context).setLaunchType(LaunchType.AT_STORE).setLaunchId(planId).build()
            mover.move()
        }catch (e : Exception){
        }

        sendEventTA(ForYouTAConst.eventType.AT_STORE, null)
    }

    //기획전 통합상세 push
    private fun movePlanIntegration(){
        // Only move() is inside the try here, so an exception from the builder is not caught by
        // this method.
        val mover: Mover = Mover.Builder(itemView.context).setLaunchType(LaunchType.PLAN_INTEGRATION).setLaunchId(planId).setAlias(
            TmonMenuType.WISH.alias).build()
        try {
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sendEventTA(ForYouTAConst.eventType.PLAN, null)
    }

    override fun onClick(v: View?) {
        // Area clicks on rows whose contents type is neither PLAN nor AT_STORE do nothing.
        when (v?.id) {
            R.id.wish_list_plan_area -> {
                if (dealData.contentsType == WishListContentsType.PLAN.type) {
                    movePlanIntegration()
                } else if (dealData.contentsType == WishListContentsType.AT_STORE.type) {
                    moveToStore()
                }
            }
            R.id.toggle_container -> {
                // For logged-out users the LOGIN event is logged first. The holder then subscribes
                // so that onHandleEvent can retry the toggle after login. If accountListener is
                // null, no login is started, but the subscription stays until an event arrives or
                // the holder is detached.
                if (!UserPreference.isLogined()) {
                    sendEventTA(ForYouTAConst.eventType.LOGIN, null)

                    BusEventProvider.getInstance().subscribe(this)
                    accountListener?.setLogin()
                } else {
                    sendEventTA(ForYouTAConst.eventType.WISH, null)
                    toggleWish()
                }

            }
        }
    }

    /**
     * The teardown runs in this order: unsubscribe from the bus, remove the observers tied to the
     * stored owner, then forget the repository so the next toggle re-creates it.
     */
    override fun onDetached() {
        super.onDetached()
        BusEventProvider.getInstance().unSubscribe(this)
        wishRepository?.wishInfoLiveData?.removeObservers(lifecycleOwner)
        wishRepository = null
    }

    override fun setData(item: Item<*>) {
        val parameter = item.data
        // Data of any other type is ignored, and the holder keeps whatever it was bound to before.
        if (parameter is WishListCommonParameter) {
            tab = parameter.tab
            lifecycleOwner = parameter.owner
            dealData = parameter.data
            accountListener = parameter.accountListener
            categoryTab = parameter.categoryTab

            bindItem()
        }
    }

    /**
     * Any delivered event ends the subscription, so the pending toggle is one-shot. Only a login
     * code triggers the toggle.
     */
    override fun onHandleEvent(event : UserEvent?) {
        if (event?.code == UserEventCode.USER_LOGIN.code) {
            toggleWish()
        }

        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * Limits delivery to the login code.
     */
    override fun onSubscribeCode() = intArrayOf(UserEventCode.USER_LOGIN.code)

    override fun sendEventTA(eventType: String, param: Any?) {
        makeTAObject(eventType, param)?.let { eventObject ->
            TmonAnalystHelper.tracking(eventObject)
        }
    }
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        // The title is built from makePrefix() and tabName. For example, tab "recent" with
        // category ALL gives the prefix plus the recent label plus the ALL-tab label.
        val title = makePrefix() + tabName

        when (eventType) {
            ForYouTAConst.eventType.LOGIN, ForYouTAConst.eventType.WISH -> {
                return TmonAnalystEventObject().also {
                    it.event = "click"
                    if (dealData.contentsType == WishListContentsType.PLAN.type) {
                        it.addEventDimension(ForYouTAConst.dimsKey.PLAN_ID, planId)
                        it.area = title + "_하트"
                    } else {
                        it.addEventDimension(ForYouTAConst.dimsKey.STORE_ID, planId)
                        it.area = title + "_하트_자동화매장"
                    }
                    // onClick sends this event before it calls toggleWish, so the status is
                    // computed from the wish state as it was before the click.
                    it.addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, if (isWishChecked(this) == true) "off" else "on")

                    it.eventType = eventType
                    it.ord = dealData.listIndex
                    // The "dt" registration-date dimension is added only on the recent tab.
                    if (tab == "recent") {
                        it.addEventDimension("dt", dealData.registerDate)
                    }
                }
            }

            ForYouTAConst.eventType.PLAN -> {
                return TmonAnalystEventObject().also {
                    it.event = "click"

                    it.addEventDimension(ForYouTAConst.dimsKey.PLAN_ID, planId)
                    it.eventType = eventType
                    it.area = "${title}_기획전"
                    it.ord = dealData.listIndex

                    if (tab == "recent") {
                        it.addEventDimension("dt", dealData.registerDate)

                        // On the recent tab in the ALL category, this replaces the eventType and
                        // area set above, so the plan-specific values must be assigned first.
                        if (categoryTab == WishListContentsType.ALL.type) {
                            it.eventType = ForYouTAConst.eventType.RECENT
                            it.area = "${title}_전체"
                        }
                    }
                }
            }

            ForYouTAConst.eventType.AT_STORE -> {
                return TmonAnalystEventObject().also {
                    it.event = "click"

                    it.addEventDimension(ForYouTAConst.dimsKey.STORE_ID, planId)
                    it.eventType = eventType
                    it.area = "${title}_자동화매장"
                    it.ord = dealData.listIndex

                    if (tab == "recent") {
                        it.addEventDimension("dt", dealData.registerDate)

                        if (categoryTab == WishListContentsType.ALL.type) {
                            it.eventType = ForYouTAConst.eventType.RECENT
                            it.area = "${title}_전체"
                        }
                    }
                }
            }
        }

        // An unrecognised eventType yields null, and sendEventTA then tracks nothing.
        return null
    }

    /**
     * No page-level event is sent from this holder.
     */
    override fun sendPageTA() {}

    /**
     * A tab other than "wish" or "recent" yields an empty name, so the title is just the prefix.
     */
    private val tabName get() = when (tab) {
        "wish" -> "찜기획전탭"
        "recent" -> "최근본" + tabTitle
        else -> ""
    }
}
