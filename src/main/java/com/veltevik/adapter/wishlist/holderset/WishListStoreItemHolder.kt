/*
 * Binds one wished store in a list (title, description, image, and a wish toggle with count) and
 * sends click analytics. setData must run before anything else, because it fills the lateinit
 * owner, item and id fields that clicks, toggling and observing read. A toggle tap by a logged-out
 * user opens login and waits for a login bus event that then toggles. A logged-in tap sends a wish
 * event and toggles at once. Toggling asks a store-type WishRepository to set or unset, and its
 * LiveData observer writes the result into the item's dibsInfo and redraws the toggle; onDetached
 * removes the bus subscription and the observers.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Context
import android.content.Intent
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
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.wishlist.decoration.ForYouWishLottieClickHandler
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.cart.wish.WishInfo
import com.veltevik.cart.wish.WishRepository
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.view.AsyncImageView
import com.veltevik.view.LikeForWishCountView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.DibsInfo
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.RecentViewItem
import com.veltevik.wishlist.data.RecentViewItemDetail
import com.veltevik.wishlist.data.WishListCommonParameter
import com.veltevik.wishlist.data.WishListContentsType

/**
 * One holder serves as its own click listener, login-event subscriber and analytics source, so
 * every callback shares the fields below.
 */
class WishListStoreItemHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener, BusEventListener<UserEvent>, IFForYouTA {

    /**
     * These three are assigned only in setData; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLifeCycleOwner : LifecycleOwner
    lateinit var mDealData : RecentViewItem
    lateinit var tab : String
    private val titleView : TextView
    private val descriptionView : TextView
    private val imageView : AsyncImageView
    private val wishCountView : LikeForWishCountView
    private val mainContainer : RelativeLayout

    /**
     * Null until the first toggle, and set back to null in onDetached so the next toggle builds
     * and observes a new repository.
     */
    private var wishRepository: WishRepository? = null

    /**
     * mId drives navigation and analytics, while mStoreSeqNo is sent to the wish API; each becomes
     * "" when its source value is null.
     */
    private lateinit var mId: String
    private lateinit var mStoreSeqNo: String

    /**
     * Starts as the PLAN type and is replaced by the value passed to setData.
     */
    var categoryTab = WishListContentsType.PLAN.type

    init {
        titleView = itemView.findViewById(R.id.store_title)
        descriptionView = itemView.findViewById(R.id.store_description)
        imageView = itemView.findViewById(R.id.store_image)
        mainContainer = itemView.findViewById(R.id.wish_list_main_container)
        wishCountView = itemView.findViewById(R.id.toggle_container)

        // The owner is read when the click happens, not here, so setData only has to run before
        // the first tap.
        wishCountView.getLikeForWishView().setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(mLifeCycleOwner)
        }
    }

    fun toggleWish(){
        // The repository and its observer are created lazily on the first toggle
        if(wishRepository == null){
            observeWishInfo()
        }

        // The choice uses the cached state: alreadyDibsItem true sends unset, while false or null
        // sends set. A null dibsInfo sends nothing.
        mDealData.dibsInfo?.let {
            if (it.alreadyDibsItem == true) {
                wishRepository?.unsetWish(mStoreSeqNo)
            } else {
                wishRepository?.setWish(mStoreSeqNo)
            }
        }
    }

    /**
     * A null check leaves the current accessibility label unchanged; the two labels differ only by
     * the wish state.
     */
    private fun updateToggleDescription(check: Boolean?) {
        val title = titleView.text as String
        check?.let {
            if (it) {
                wishCountView.contentDescription = "${title}찜 취소하기 버튼"
            } else {
                wishCountView.contentDescription = "${title}찜 하기 버튼"
            }
        }
    }

    private fun observeWishInfo(){
        wishRepository = WishRepository(WishRepository.DibsType.STORE)
        // The observer is tied to the bound owner and lives until that lifecycle ends or
        // onDetached removes it.
        wishRepository?.wishInfoLiveData?.observe(mLifeCycleOwner, Observer<WishInfo?> {
            it?.let {
                // Only a successful result updates the cache; a failed one still reaches the
                // redraw below, which shows the unchanged cached state.
                if(it.result){
                    if(it.alreadyDibsItem){
                        mDealData.dibsInfo?.alreadyDibsItem = true
                        mDealData.dibsInfo?.count = it.count
                        mDealData.dibsInfo?.formatCount = it.formatCount
                    }else{
                        if(!it.alreadyDibsItem){
                            mDealData.dibsInfo?.alreadyDibsItem = false
                            mDealData.dibsInfo?.count = it.count
                            mDealData.dibsInfo?.formatCount = it.formatCount
                        }
                    }
                }

                // The toggle is redrawn from the cached dibsInfo, not directly from the response.
                wishCountView.setToggleCheck(mDealData.dibsInfo?.alreadyDibsItem, mDealData.dibsInfo?.formatCount)

                // The label uses the response flag itself, even when result was false.
                updateToggleDescription(it.alreadyDibsItem)
            }
        })
    }

    private fun moveToStore(context: Context){
        // A navigation failure is caught and printed, and the store analytics event is still sent
        // afterwards.
        val mover: Mover = Mover.Builder(context).setLaunchType(LaunchType.STORE).setLaunchId(mId).build()
        try {
            mover.move()
        } catch (e: Exception) {
            e?.printStackTrace()
        }
        sendEventTA(ForYouTAConst.eventType.STORE, null)
    }

    // Builds the analytics event for heart (login / wish) and store clicks
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        val area = makePrefix() + "찜스토어탭"
        if(eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH){
            return TmonAnalystEventObject().setEvent("click")
                .setEventType(eventType)
                .addEventDimension(ForYouTAConst.dimsKey.STORE_ID, mId)
                .addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, if(isWishChecked(this) == true) "off" else "on")
                .setArea("${area}_하트")
                .setOrd(mDealData.listIndex)
        }else if(eventType == ForYouTAConst.eventType.STORE){
            return TmonAnalystEventObject().setEvent("click")
                .setEventType(eventType)
                .addEventDimension(ForYouTAConst.dimsKey.STORE_ID, mId)
                .setArea("${area}_스토어")
                .setOrd(mDealData.listIndex)
        }
        // Any other event type yields null, and sendEventTA then sends nothing.
        return null
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.wish_list_main_container ->{ moveToStore(v.context) }
            R.id.toggle_container ->{
                if(!UserPreference.isLogined()){
                    // The subscription is made before login starts so the login event can finish
                    // the toggle. No WISH analytics event is sent on this path.
                    BusEventProvider.getInstance().subscribe(this)
                    val intentLogin = Intent(itemView.context, LoginActivity::class.java)
                    itemView.context.startActivity(intentLogin)
                }else{
                    sendEventTA(ForYouTAConst.eventType.WISH, null)
                    toggleWish()
                }
            }
        }
    }

    override fun onDetached() {
        super.onDetached()
        // This also clears a login subscription that never received its event.
        BusEventProvider.getInstance().unSubscribe(this)
        wishRepository?.let {
            // This removes every observer this owner holds on that LiveData.
            it.wishInfoLiveData?.removeObservers(mLifeCycleOwner)
            wishRepository = null
        }
    }

    override fun onSubscribeCode(): IntArray {
        // Only login events are delivered to onHandleEvent.
        return intArrayOf(UserEventCode.USER_LOGIN.code)
    }

    override fun onHandleEvent(event: UserEvent?) {
        event?.let {
            if (it.code == UserEventCode.USER_LOGIN.code) {
                toggleWish()
            }
        }
        // Unsubscribing after any delivered event makes the login wait one-shot.
        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * Items whose data is null or not a WishListCommonParameter are skipped, leaving the previous
     * binding in place.
     */
    override fun setData(item: Item<*>) {
        val temp = item.data
        temp ?: return
        if(temp !is WishListCommonParameter) return

        val data = item.data as WishListCommonParameter
        mLifeCycleOwner = data.owner
        mDealData = data.data
        tab = data.tab
        categoryTab = data.categoryTab

        val recentViewItemDetail : RecentViewItemDetail? = data.data.contents
        recentViewItemDetail?.apply {
            // Click listeners and ids are set only when contents is present.
            mainContainer.setOnClickListener(this@WishListStoreItemHolder)
            wishCountView.setOnClickListener(this@WishListStoreItemHolder)
            mId = id?:""
            mStoreSeqNo = storeSeqno?.toString() ?:""
            titleView.text = name
            descriptionView.text = detailInfo
            imageView.setDefaultImage(R.drawable.wish_store_default)
            imageView.setUrl(mainImageUrl)
            mainContainer.contentDescription = "$name $detailInfo"
        }
        val dibsInfo : DibsInfo? = data.data.dibsInfo
        dibsInfo?.apply {
            // The initial toggle state and its label come from the item's dibsInfo.
            wishCountView.setInitToggle(alreadyDibsItem, formatCount)
            updateToggleDescription(alreadyDibsItem)
        }
    }

    override fun sendPageTA() {

    }

    override fun sendEventTA(eventType: String, param: Any?) {
        // A null object from makeTAObject means the event is not tracked.
        val eventObject: TmonAnalystEventObject = makeTAObject(eventType, param) ?: return
        TmonAnalystHelper.tracking(eventObject)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // The view is inflated with attachToRoot false, leaving attachment to the parent list.
            val view: View = inflater.inflate(R.layout.wish_list_store_item, parent, false)

            return WishListStoreItemHolder(view)
        }
    }
}
