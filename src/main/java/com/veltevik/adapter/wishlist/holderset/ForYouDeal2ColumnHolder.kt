/*
 * Binds a for-you deal item into a two-column deal card, sends impression and click analytics for
 * it, and handles its wish (dibs) toggle. setData caches fields from the ForYouContentDealItem and
 * sends an impression event. decorateItemView then wires the click listeners, the initial toggle
 * state and the sales-status labels. onClick either opens the deal or runs the dibs flow: when
 * logged out it hands off to the account listener, and when logged in it calls WishRepository. The
 * repository's LiveData observer is registered on the first toggle and removed on detach, and it
 * writes results back into the item's dibs info and the toggle view. Creator inflates the layout
 * and supplies the pixel margins.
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
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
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
import com.veltevik.util.DIPManager
import com.veltevik.view.ForYouCommonDibsToggleView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouKeywordList
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

class ForYouDeal2ColumnHolder(
    itemView: View, color: Int,
    sideMargin: Int,
    centerMargin: Int,
    bottomMargin: Int
) : DealItem2ColumnViewHolder(itemView,color,sideMargin,centerMargin,bottomMargin),
    View.OnClickListener, IFForYouTA {
    /**
     * These views are looked up once, on first access, and then cast. A missing id or a different
     * view class throws at that first access rather than at construction.
     */
    private val dibsToggleView by lazy { itemView.findViewById<View>(R.id.price_dibs) as ForYouCommonDibsToggleView }
    private val dibsContainer by lazy { itemView.findViewById<View>(R.id.price_dibs_container) as RelativeLayout }
    private val soldOutText by lazy { itemView.findViewById<View>(R.id.wish_for_you_common_sold_out) as TextView }
    private val saleEndText by lazy { itemView.findViewById<View>(R.id.wish_for_you_common_sale_end) as TextView }
    /**
     * Reassigned only when setData receives a ForYouContentDealItem. For any other data, this and
     * the cached fields below keep the previous bind's values.
     */
    private var contentDealItem: ForYouContentDealItem? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var accountListener: IFWishListAccountListener? = null
    private var contentsLabel: String? = null //"SOLD_OUT_SOON" / "END_SALE_SOON" / null
    private var keywordList: ForYouKeywordList? = null
    /**
     * The status strings are compared with contentsLabel in updateSalesStatus. NONE has no branch
     * of its own and falls into the hide-both case there.
     */
    private enum class SalesStatus(val status: String) {
        END_SALE_SOON("END_SALE_SOON"), SOLD_OUT_SOON("SOLD_OUT_SOON"), NONE("NONE")
    }


    /**
     * Each holder gets its own repository, created on first use. Results of setWish and unsetWish
     * arrive through its wishInfoLiveData.
     */
    private val wishRepository: WishRepository by lazy {
        WishRepository(
            dibsType = WishRepository.DibsType.DEAL
        )
    }


    /**
     * Copies the listener, lifecycle owner, label and keywords out of the item before delegating
     * to super.setData.
     */
    override fun setData(item: Item<*>) {
        val data = item?.data
        if (data is ForYouContentDealItem) {
            this.contentDealItem = data
            contentDealItem?.isShow
            this.lifecycleOwner = contentDealItem?.lifecycleOwner
            this.accountListener = contentDealItem?.accountListener
            this.contentsLabel = contentDealItem?.contentsLabel
            this.keywordList = contentDealItem?.keywordItem
            // An impression is sent only when groupViewType is non-null, and it is sent on every
            // bind, so rebinding the same item sends it again.
            contentDealItem?.groupViewType?.let {
                sendImpressionTA(it, contentDealItem?.mainDealNo.toString())
            }
        }
        super.setData(item)
    }

    /**
     * Page-level tracking is intentionally a no-op for this holder.
     */
    override fun sendPageTA() {
         return
    }

    /**
     * DEAL builds a click event with an ordinal. LOGIN and WISH build a click event without an
     * ordinal, with the heart suffix appended to the area. Any other type yields null, so
     * sendEventTA tracks nothing.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        var tmonAnalystEventObject: TmonAnalystEventObject? = null
        if (eventType == ForYouTAConst.eventType.DEAL) {
            val s = makePrefix()
            val area = s + getCategoryLabel()
            val ord = getImpressionIndex()
            // A null param becomes an empty deal id rather than the text "null".
            val id = param?.toString() ?: ""
            tmonAnalystEventObject = TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.CLICK)
                setOrd(ord)
                // The keyword and tag dimensions are added only when the item carried a keyword
                // list.
                keywordList?.run {
                    addEventDimension(ForYouTAConst.dimsKey.KEYWORD, this.keyword)
                    addEventDimension(ForYouTAConst.dimsKey.TAG_FLAG, this.flag)
                }
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, id)
                setEventType(eventType)
                setArea(area)
            }
        } else if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH) {
            val s = makePrefix()
            val area = s + getCategoryLabel()
            // This is appended to the area, giving prefix + category label + suffix.
            val heart_area = "_하트"

            val id = param?.toString() ?: ""
            tmonAnalystEventObject = TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.CLICK)
                keywordList?.run {
                    addEventDimension(ForYouTAConst.dimsKey.KEYWORD, this.keyword)
                    addEventDimension(ForYouTAConst.dimsKey.TAG_FLAG, this.flag)
                }
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, id)
                addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, if(isWishChecked() == true) "off" else "on") // 현재 찜 상태의 반대값을 전송
                setEventType(eventType)
                setArea(area+heart_area)
            }
        }
        return tmonAnalystEventObject
    }

    /**
     * Produces a SHOW event only when type equals the name of one of the listed ForYouViewType
     * constants; any other type returns null. If getCategoryLabel finds no match, the area is just
     * prefix + "" + the impression suffix.
     */
    fun makeImpressionObject(type:String, param:Any?): TmonAnalystEventObject?{
        var tmonAnalystEventObject: TmonAnalystEventObject? = null
        if(
            type == ForYouViewType.REALTIME_DEEPLEARNING.name
            || type == ForYouViewType.AIRTICKET_OVERSEA.name
            || type == ForYouViewType.AIRTICKET_SEARCH.name
            || type == ForYouViewType.DIBS_DEAL.name
            || type == ForYouViewType.DIBS_PLAN.name
            || type == ForYouViewType.CART.name
            || type == ForYouViewType.COMPLEMENT.name
            || type == ForYouViewType.PHOTO_REVIEW.name
            || type == ForYouViewType.RECENTVIEW_PLAN.name
            || type == ForYouViewType.RECENTVIEW_SUBSTITUTION.name
            || type == ForYouViewType.SNS.name
            || type == ForYouViewType.SPECIAL_PRICE.name
            || type == ForYouViewType.WEEK_BEST.name
            || type == ForYouViewType.SUPERMART.name ){
            val area = makePrefix() + getCategoryLabel() + "_노출"
            val ord = getImpressionIndex()
            val id = param?.toString() ?: ""
            tmonAnalystEventObject = TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.SHOW)
                setOrd(ord)
                keywordList?.run {
                    addEventDimension(ForYouTAConst.dimsKey.KEYWORD, this.keyword)
                    addEventDimension(ForYouTAConst.dimsKey.TAG_FLAG, this.flag)
                }
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, id)
                setEventType(TmonAnalystEventType.FOR_YOU)
                setArea(area)
            }
        }
        return tmonAnalystEventObject
    }

    /**
     * For REALTIME_DEEPLEARNING the index is shifted by one, so list_index 3 reports 4, while
     * other groups report 3. A null list_index reports 0 in both cases.
     */
    private fun getImpressionIndex(): Int {
        return if (contentDealItem?.groupViewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
            contentDealItem?.list_index?.plus(1) ?: 0
        } else {
            contentDealItem?.list_index ?: 0
        }
    }

    /**
     * Matches the group's type value, not its name. Unmapped groups, including several that
     * makeImpressionObject accepts, get an empty label.
     */
    private fun getCategoryLabel(): String {
        return when (contentDealItem?.groupViewType) {
            ForYouViewType.REALTIME_DEEPLEARNING.type -> "딥러닝추천딜"
            ForYouViewType.SUBSTITUTION.type -> "찜_카트기반추천딜"
            ForYouViewType.COMPLEMENT.type -> "구매상품기반추천딜"
            ForYouViewType.RECENTVIEW_SUBSTITUTION.type -> "최근본기반추천딜"
            ForYouViewType.SUPERMART.type -> "슈퍼마트추천딜"
            ForYouViewType.CART.type -> "카트Retarget딜"
            ForYouViewType.DIBS_DEAL.type -> "찜Retarget딜"
            else -> ""
        }
    }

    /**
     * Nothing is tracked when makeTAObject returns null for an unhandled event type.
     */
    override fun sendEventTA(eventType: String, param: Any?) {
        makeTAObject(eventType, param)?.run {
            TmonAnalystHelper.tracking(this)
        }
    }

    private fun sendImpressionTA(type: String,param: Any?){
        makeImpressionObject(type,param)?.run{
            TmonAnalystHelper.tracking(this)
        }
    }

    override fun onClick(v: View?) {
        v?.run {
            when (v.id) {
                R.id.deal_container -> openDeal()
                R.id.price_dibs_container -> {
                    // When logged out, the LOGIN event is sent first. The listener is called only
                    // if dibs info exists, with true, the current dibs flag (false when unknown),
                    // the deal id and the DEAL type.
                    val isLogined: Boolean = UserPreference.isLogined()
                    if (!isLogined) {
                        sendEventTA(ForYouTAConst.eventType.LOGIN, contentDealItem?.mainDealNo.toString())
                        contentDealItem?.dealInnerDibsInfo?.let {
                            val id = contentDealItem?.mainDealNo.toString()
                            accountListener?.setLoginWithDibs(
                                true,
                                it.alreadyDibsItem ?: false,
                                id,
                                WishRepository.DibsType.DEAL
                            )
                        }
                    } else {
                        // The WISH event is built before toggleWish runs, so its WISH_STATUS is
                        // derived from the state before the change.
                        sendEventTA(ForYouTAConst.eventType.WISH, contentDealItem?.mainDealNo.toString())
                        toggleWish()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Removes every observer this lifecycle owner has on the LiveData. The next toggle therefore
     * sees no observers and registers a fresh one.
     */
    override fun onDetached() {
        super.onDetached()
        if (wishRepository.wishInfoLiveData.hasObservers() && lifecycleOwner != null)
            wishRepository.wishInfoLiveData.removeObservers(lifecycleOwner!!)
    }

    override fun decorateItemView() {
        super.decorateItemView()
        mDealContainer?.setOnClickListener(this)
        dibsContainer.setOnClickListener(this)
        // The starting state comes from the item's dibs info, which updateDibsInfo keeps current,
        // so a rebind shows the last known state.
        dibsToggleView.setInitToggleView(contentDealItem?.dealInnerDibsInfo?.alreadyDibsItem)
        // Taps on the lottie animation are routed to the shared handler together with this
        // holder's lifecycle owner.
        dibsToggleView.mWishToggleView.setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(lifecycleOwner)
        }
        updateSalesStatus()

    }

    /**
     * Intentionally empty; nothing needs to run after decoration here.
     */
    override fun decorateFinished() {

    }

    /**
     * The observer is bound to lifecycleOwner, so it must already be set by setData before the
     * first toggle.
     */
    private fun observeWishInfo() {
        wishRepository.wishInfoLiveData.observe(lifecycleOwner!!, object : Observer<WishInfo> {
            override fun onChanged(value: WishInfo?) {
                // Responses that are null or have result false are ignored. Otherwise the flag,
                // count and formatted count are stored and the toggle is set to match.
                if (value != null && value.result) {
                    if (value.alreadyDibsItem) {
                        updateDibsInfo(true, value.count, value.formatCount)
                    } else if (!value.alreadyDibsItem) {
                        updateDibsInfo(false, value.count, value.formatCount)
                    }
                    dibsToggleView.setToggleCheck(value.alreadyDibsItem)
                }
            }
        })
    }

    /**
     * Writes into the shared item object rather than the view, so the change survives recycling
     * and a later decorateItemView.
     */
    private fun updateDibsInfo(alreadyDibs: Boolean, count: Int, formatCount: String) {
        contentDealItem?.dealInnerDibsInfo?.alreadyDibsItem = alreadyDibs
        contentDealItem?.dealInnerDibsInfo?.count = count
        contentDealItem?.dealInnerDibsInfo?.formatCount = formatCount
    }

    /**
     * Registers the observer only once per holder lifetime, or again after onDetached has cleared
     * it.
     */
    private fun toggleWish() {
        if (wishRepository.wishInfoLiveData.hasObservers() == false) {
            observeWishInfo()
        }
        val id = contentDealItem?.mainDealNo.toString()
        // Without dibs info no request is sent. A null alreadyDibsItem counts as not dibbed, so
        // setWish is called.
        contentDealItem?.dealInnerDibsInfo?.let {
            if (it.alreadyDibsItem == true) {
                wishRepository.unsetWish(id)
            } else {
                wishRepository.setWish(id)
            }
        }
    }

    /**
     * Navigation failures are caught and printed. The DEAL click event is still sent afterwards
     * either way.
     */
    private fun openDeal() {
        var id = contentDealItem?.mainDealNo.toString()
        try {
            val builder = Mover.Builder(itemView.context)
                .setDailyDeal(contentDealItem)
            // Only MULTIBIZ launches pass the deal id as a launch id.
            if (LaunchSubType.MULTIBIZ.type == contentDealItem?.launchType?.type) {
                builder.setLaunchId(id)
            }

            builder.build()
                .move()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sendEventTA(ForYouTAConst.eventType.DEAL, id)
    }

    /**
     * At most one of the two labels is visible at a time. A null label and any unrecognized value
     * both hide both labels.
     */
    private fun updateSalesStatus() {
        // contentsLabel Validation
        if (contentsLabel == null) {
            soldOutText.visibility = View.GONE
            saleEndText.visibility = View.GONE
            return
        }

        // contentsLabel에 따른 View 처리
        when (contentsLabel) {
            SalesStatus.SOLD_OUT_SOON.status -> {
                soldOutText.visibility = View.VISIBLE
                saleEndText.visibility = View.GONE
            }
            SalesStatus.END_SALE_SOON.status -> {
                soldOutText.visibility = View.GONE
                saleEndText.visibility = View.VISIBLE
            }
            else -> {
                soldOutText.visibility = View.GONE
                saleEndText.visibility = View.GONE
            }
        }
    }

    /**
     * The margins are converted from dp once, when the Creator is constructed. Because they are
     * vars, a caller can override them before newInstance.
     */
    class Creator(var color: Int = R.color.transparent) : HolderCreator {
        var sideMargin = DIPManager.dp2px(15.0f)
        var centerMargin = DIPManager.dp2px(10.0f)
        var bottomMargin = DIPManager.dp2px(5.0f)

        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            // Inflated with attachToRoot false so the view gets the parent's layout params without
            // being added to it.
            val view: View =
                inflater.inflate(R.layout.wish_list_for_you_2column_deal_layout, parent, false)
            return ForYouDeal2ColumnHolder(view, color, sideMargin, centerMargin, bottomMargin)
        }
    }

}
