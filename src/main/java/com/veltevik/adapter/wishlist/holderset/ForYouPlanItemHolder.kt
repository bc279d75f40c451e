/*
 * Binds one wishlist recommendation row: a recently viewed plan banner with its background colour,
 * a heart toggle with a count, and a horizontal carousel of that plan's deals that ends in a
 * "more" tile. setData takes the lifecycle owner, account listener, plan contents and dibs info
 * from the item's planBanner, then binds the carousel, banner and toggle. A heart click from a
 * logged-in user sends a WISH event and calls set or unset on a WishRepository that is created on
 * the first click. That repository's LiveData observer writes the result back into dibsInfo and
 * redraws the toggle. The banner and the more tile both go through openPlan, and the inner deal
 * holders log an impression on every bind and a click event on tap.
 */
package com.veltevik.adapter.wishlist.holderset

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.veltevik.common.data.DealItem
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.preferences.UserPreference
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.util.DIPManager
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView
import com.veltevik.view.LikeForWishCountView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.DibsInfo
import com.veltevik.wishlist.data.ForYouContentsInfo
import com.veltevik.wishlist.data.ForYouLastMoreData
import com.veltevik.wishlist.data.ForYouPlanContents
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

/**
 * 최근 본 기획전 배너 이미지와 딜 목록을 보여주는 홀더
 */
class ForYouPlanItemHolder(itemView: View?) : ItemViewHolder(itemView!!), View.OnClickListener, IFForYouTA {
    /**
     * Set on each setData; its planningId is the wish target, the move launch id and the PLAN_ID
     * analytics dimension.
     */
    private var planContents: ForYouPlanContents? = null
    /**
     * Read by toggleWish and onClick, and changed in place by updateDibsInfo when the repository
     * reports a result.
     */
    private var dibsInfo: DibsInfo? = null
    /**
     * Needed to observe wish results and to remove those observers on detach; while it is null,
     * toggles still call the repository but the toggle view is not updated.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var wishRepository: WishRepository? = null
    private var accountListener: IFWishListAccountListener? = null

    private var imageView: AsyncImageView? = itemView?.findViewById(R.id.image)
    private var containerView = itemView?.findViewById<View>(R.id.main_container)
    /**
     * The layout manager and spacing decoration are attached once, at construction, so each later
     * bind only swaps the adapter.
     */
    private var recyclerView = itemView?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
        layoutManager = LinearLayoutManager(itemView?.context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(10.0f), DIPManager.dp2px(15.0f)))
    }
    private var wishToggle = itemView?.findViewById<LikeForWishCountView>(R.id.dibs_view)

    init {
        // 배너 이미지 높이를 화면 너비 기준 360:182 비율로 맞춤
        imageView?.layoutParams?.let {
            // Subtracts 30dp from the display width before scaling, with integer math: a 1080px
            // width at density 3 gives (1080 - 90) * 182 / 360 = 500px.
            it.height = (DisplayUtil.getDisPlayWidthPixel(this.itemView) - DIPManager.dp2px(30.0f)) * 182 / 360
        }
    }

    /**
     * Removes every observer this owner has on the wish LiveData and drops the repository, so the
     * next toggle builds a new one and registers a fresh observer; with no owner, only the
     * reference is cleared.
     */
    override fun onDetached() {
        super.onDetached()
        lifecycleOwner?.let { wishRepository?.wishInfoLiveData?.removeObservers(it) }
        wishRepository = null
    }

    /**
     * Changes the caller's list in place. The last-item check stops a second sentinel being added
     * when the same list is bound again, and an empty list is left as it is.
     */
    private fun appendMoreItem(dealList: MutableList<DealItem>) {
        if (dealList.lastIndex >= 0 && dealList[dealList.lastIndex] !is ForYouLastMoreData) {
            dealList.add(ForYouLastMoreData())
        }
    }

    /**
     * A null alreadyDibsItem counts as not wished, so the click sets the wish; a missing plan id
     * is sent as an empty string. Neither dibsInfo nor the toggle changes here; both change only
     * when the observer gets a successful WishInfo.
     */
    private fun toggleWish() {
        if (wishRepository == null) {
            initWishRepository()
        }
        val dibsInfo = dibsInfo ?: return
        val alreadyDibsItem = dibsInfo.alreadyDibsItem == true
        val planId = planContents?.planningId ?: ""
        wishRepository?.apply {
            if (alreadyDibsItem) {
                unsetWish(planId)
            } else {
                setWish(planId)
            }
        }
    }

    /**
     * The background is only set when a colour string is present; otherwise the container keeps
     * the colour it already has.
     */
    private fun bindPlanImage() {
        val imageUrl = planContents?.imageUrl
        imageView?.setUrl(imageUrl)

        planContents?.imageBackgroundColor?.let {
            containerView?.setBackgroundColor(Color.parseColor(it))
        }

        imageView?.setOnClickListener(this)
    }

    /**
     * The initial state comes from dibsInfo, and plain clicks go to onClick. Clicks on the
     * animated heart are passed to ForYouWishLottieClickHandler along with the current lifecycle
     * owner.
     */
    private fun bindWishToggle() {
        dibsInfo?.apply {
            wishToggle?.setInitToggle(alreadyDibsItem, formatCount)
        }
        wishToggle?.setOnClickListener(this)
        wishToggle?.getLikeForWishView()?.setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(lifecycleOwner)
        }
    }

    /**
     * Does nothing when no dibs info is bound.
     */
    private fun updateDibsInfo(alreadyDibsItem: Boolean, count: Int, formatCount: String) {
        dibsInfo?.apply {
            this.alreadyDibsItem = alreadyDibsItem
            this.count = count
            this.formatCount = formatCount
        }
    }

    /**
     * Uses the PLAN dibs type. Without a lifecycle owner it returns before observing, so the new
     * repository's results are never applied to this holder.
     */
    private fun initWishRepository() {
        wishRepository = WishRepository(WishRepository.DibsType.PLAN)
        val lifecycleOwner = this.lifecycleOwner ?: return
        // Results with result false, and null results, are ignored. On success the three fields
        // are copied into dibsInfo and the toggle is redrawn from dibsInfo, not straight from
        // wishInfo.
        wishRepository?.wishInfoLiveData?.observe(lifecycleOwner, Observer<WishInfo> { wishInfo ->
            if (wishInfo != null && wishInfo.result) {
                when {
                    wishInfo.alreadyDibsItem -> {
                        updateDibsInfo(true, wishInfo.count, wishInfo.formatCount)
                    }
                    !wishInfo.alreadyDibsItem -> {
                        updateDibsInfo(false, wishInfo.count, wishInfo.formatCount)
                    }
                    else -> {}
                }

                wishToggle?.setToggleCheck(dibsInfo?.alreadyDibsItem, dibsInfo?.formatCount)
            }
        })
    }

    /**
     * Position 1 is the banner and any other value (the more tile passes 2) is the carousel. A
     * failed move is caught and printed, so the analytics event below is still sent.
     */
    private fun openPlan(position: Int) {
        val context = itemView.context
        val mover = Mover.Builder(context)
                .setLaunchType(LaunchType.PLAN_INTEGRATION)
                .setLaunchId(planContents?.planningId)
                .build()
        try {
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        when (position) {
            1 -> {
                sendEventTA(ForYouTAConst.eventType.PLAN, planContents?.planningId)
            }
            else -> {
                sendEventTA(ForYouTAConst.eventType.RECENT, null)
            }
        }
    }

    /**
     * Returns the area label that makeTAObject appends to makePrefix(); LOGIN and WISH share the
     * heart label, and any other type gives an empty string.
     */
    private fun getAreaName(eventType: String?): String {
        return when(eventType) {
            ForYouTAConst.eventType.PLAN -> "최근본기획전배너"
            ForYouTAConst.eventType.RECENT -> "최근본기획전전체보기_카루셀"
            ForYouTAConst.eventType.LOGIN, ForYouTAConst.eventType.WISH -> "최근본기획전배너_하트"
            else -> ""
        }
    }

    /**
     * LOGIN, WISH and PLAN turn param into the plan id with toString(), so a null id becomes the
     * text "null". RECENT carries no plan id, and any other type returns null, which makes
     * sendEventTA send nothing.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        val area = makePrefix() + getAreaName(eventType)
        return when (eventType) {
            ForYouTAConst.eventType.LOGIN, ForYouTAConst.eventType.WISH, ForYouTAConst.eventType.PLAN -> {
                val planId = param.toString()
                TmonAnalystEventObject().apply {
                    event = TmonAnalystEventName.CLICK
                    addEventDimension(ForYouTAConst.dimsKey.PLAN_ID, planId)
                    if (eventType in arrayOf(ForYouTAConst.eventType.LOGIN, ForYouTAConst.eventType.WISH)) {
                        // The status is the opposite of isWishChecked: a checked holder reports
                        // "off", anything else "on". onClick sends this event before toggleWish
                        // runs.
                        val wishStatus = if (isWishChecked(this@ForYouPlanItemHolder) == true) "off" else "on"
                        addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, wishStatus)
                    }
                    this.eventType = eventType
                    this.setArea(area)
                }
            }
            ForYouTAConst.eventType.RECENT -> {
                TmonAnalystEventObject().apply {
                    event = TmonAnalystEventName.CLICK
                    this.eventType = eventType
                    this.setArea(area)
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Clicks on other views (including the root view) do nothing here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image -> {
                openPlan(1)
            }
            R.id.dibs_view -> {
                if (UserPreference.isLogined()) {
                    sendEventTA(ForYouTAConst.eventType.WISH, planContents?.planningId ?: "")
                    toggleWish()
                } else {
                    sendEventTA(ForYouTAConst.eventType.LOGIN, planContents?.planningId ?: "")
                    // When logged out, no wish is changed here. The listener gets the current wish
                    // state (null treated as false), the plan id and the PLAN dibs type, and only
                    // if dibs info is bound.
                    dibsInfo?.also {
                        accountListener?.setLoginWithDibs(true,
                                it.alreadyDibsItem ?: false, planContents?.planningId ?: "", WishRepository.DibsType.PLAN)
                    }
                }
            }
        }
    }

    override fun sendPageTA() {
        //no-op
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        makeTAObject(eventType, param)?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * Items whose data is not ForYouContentsInfo leave the earlier binding in place. A null or
     * empty deal list hides the carousel; otherwise the more sentinel is added and a new adapter
     * is set on every bind. The banner and toggle are bound even when planBanner is null.
     */
    override fun setData(item: Item<*>) {
        val contentsInfo = item?.data
        if (contentsInfo !is ForYouContentsInfo) {
            return
        }
        this.lifecycleOwner = contentsInfo.planBanner?.lifecycleOwner
        this.accountListener = contentsInfo.planBanner?.accountListener
        this.planContents = contentsInfo.planBanner?.forYouPlanContents
        this.dibsInfo = contentsInfo.planBanner?.dibsInfo
        val dealList = contentsInfo.planDealList
        if (dealList != null && dealList.isNotEmpty()) {
            recyclerView?.visibility = View.VISIBLE
            appendMoreItem(dealList)
            recyclerView?.adapter = RecyclerViewHolderAdapter(dealList)
        } else {
            recyclerView?.visibility = View.GONE
        }
        bindPlanImage()
        bindWishToggle()
    }
    
    /**
     * Lets the adapter bind deal holders and the more holder through one call.
     */
    interface ItemHolderSetter {
        fun setData(dealItem: DealItem?, position: Int)
    }

    /**
     * Inner, so it can read the outer planContents for its click target and impression dimensions.
     * The stored position gives the 1-based ord in analytics.
     */
    inner class DealItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView), ItemHolderSetter, IFForYouTA {
        private var dealItem : DealItem? = null
        private var position = 0

        private var titleView: CharacterWrapTextView? = null
        private var mainImage: AsyncImageView? = null
        private var subImage1: AsyncImageView? = null
        private var subImage2: AsyncImageView? = null
        private var subImage3: AsyncImageView? = null
        private var subImage4: AsyncImageView? = null

        private var overlayDecorator = DecorateDealItemView()

        init {
            titleView = itemView.findViewById(R.id.textview_title) as CharacterWrapTextView
            mainImage = itemView.findViewById(R.id.image) as AsyncImageView
            subImage1 = itemView.findViewById(R.id.sub_image_1) as AsyncImageView
            subImage2 = itemView.findViewById(R.id.sub_image_2) as AsyncImageView
            subImage3 = itemView.findViewById(R.id.sub_image_3) as AsyncImageView
            subImage4 = itemView.findViewById(R.id.sub_image_4) as AsyncImageView
            
            overlayDecorator.setItemView(itemView)
        }

        private fun decorateOverlayImage() {
            overlayDecorator.decorateOverlayImageForThreeColumn(dealItem, dealItem, mainImage, null, subImage1, subImage2, subImage3, subImage4)
        }

        private fun initItemView() {
            subImage1?.visibility = View.GONE
            subImage2?.visibility = View.GONE
            subImage3?.visibility = View.GONE
            subImage4?.visibility = View.GONE
        }

        override fun sendPageTA() {
            // no-op
        }

        /**
         * Always returns an event whatever eventType is; ord is position + 1, so the first card
         * logs 1. A null deal number becomes the text "null".
         */
        override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
            val dealNo = param.toString()
            return TmonAnalystEventObject().apply {
                event = TmonAnalystEventName.CLICK
                setArea(makePrefix() + "최근본기획전딜")
                setOrd(position + 1)
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo)
                this.eventType = eventType
            }
        }

        override fun sendEventTA(eventType: String, param: Any?) {
            TmonAnalystHelper.tracking(makeTAObject(eventType, param))
        }

        /**
         * Only the RECENTVIEW_PLAN view type makes an event; it is a SHOW event with FOR_YOU as
         * its event type, and the plan id is added only when one is known.
         */
        private fun makeImpressionObject(type: String?, param: Any?): TmonAnalystEventObject? {
            return if (type == ForYouViewType.RECENTVIEW_PLAN.name) {
                val area = makePrefix() + "최근본기획전딜_노출"
                val ord = position + 1
                val dealNo = param?.toString() ?: ""
                TmonAnalystEventObject().apply {
                    event = TmonAnalystEventName.SHOW
                    setOrd(ord)
                    addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo)
                    planContents?.planningId?.let {
                        addEventDimension(ForYouTAConst.dimsKey.PLAN_ID, it)
                    }
                    this.eventType = TmonAnalystEventType.FOR_YOU
                    setArea(area)
                }
            } else {
                null
            }
        }

        private fun sendImpressionTA(viewType: String?, param: Any?) {
            makeImpressionObject(viewType, param)?.let {
                TmonAnalystHelper.tracking(it)
            }
        }

        /**
         * A null deal keeps the fields from the previous bind. The click listener reads
         * this.dealItem at tap time, so it always uses the most recently bound deal.
         */
        override fun setData(dealItem: DealItem?, position: Int) {
            dealItem?.also {
                this.dealItem = it
                titleView?.text = it.dealTitle
                this.position = position

                // Sub images are reset to GONE before decorating, so a recycled holder does not
                // keep the previous deal's visibility; any sub image shown after this is shown by
                // decorateOverlayImageForThreeColumn.
                initItemView()
                decorateOverlayImage()
            }

            rootView.setOnClickListener {
                val bannerData = BannerData()
                bannerData.name = this.dealItem?.dealTitle
                bannerData.image = this.dealItem?.mainDealImage
                bannerData.imageAlt = this.dealItem?.imageAlt
                bannerData.type = LandingType.PLAN_FOCUSING.type
                // With no deal bound, the focus deal number falls back to 0.
                bannerData.focusDealNo = this.dealItem?.mainDealNo ?: 0
                bannerData.target = planContents?.planningId
                MoverUtil.moveByBanner(rootView.context, bannerData)

                sendEventTA(ForYouTAConst.eventType.DEAL, this.dealItem?.mainDealNo)
            }

            // Runs on every bind, so scrolling a card back into view logs the impression again.
            // toString() on the nullable deal number sends "null" when no deal is bound.
            sendImpressionTA(ForYouViewType.RECENTVIEW_PLAN.name, this.dealItem?.mainDealNo.toString())
        }
    }

    /**
     * Inner, so it can size itself to the outer carousel and open the plan through openPlan.
     */
    inner class DealMoreHolder(itemView: View): RecyclerView.ViewHolder(itemView), ItemHolderSetter{
        private var moreImage = itemView.findViewById<ImageView>(R.id.deal_more_image)

        init {
            fitHeightToList()
        }

        private fun fitHeightToList() {
            // Returns without resizing only when there is no recycler view; otherwise the root
            // takes the recycler's current height.
            val listHeight = recyclerView?.height ?: return
            itemView.findViewById<RelativeLayout>(R.id.more_root).apply {
                val param = this.layoutParams
                param.height = listHeight

                this.layoutParams = param
                this.invalidate()
            }
        }


        /**
         * The bound item (the ForYouLastMoreData sentinel) is not used. The icon is fixed at 40dp,
         * and a tap calls openPlan(2), which logs the RECENT event.
         */
        override fun setData(dealItem: DealItem?, position: Int) {
            moreImage?.apply {
                this.layoutParams?.width = DIPManager.dp2px(40.0f)
                this.layoutParams?.height = DIPManager.dp2px(40.0f)
                this.setImageResource(R.drawable.home_shortcut_dealmore_btn_v46)
                this.setOnClickListener {
                    openPlan(2)
                }
            }
        }

    }

    /**
     * Expects the list from appendMoreItem, whose last element is the more sentinel.
     */
    inner class RecyclerViewHolderAdapter(private val dealList: List<DealItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Because the view type is the position, this picks the layout by index: with 3 deals
            // plus the sentinel (size 4), types 0–2 get deal cards and type 3 gets the more tile.
            val holder = if (viewType < dealList.size - 1) {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_plan_item_layout, parent, false)
                DealItemViewHolder(view)
            } else {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_best_deal_more, parent, false)
                DealMoreHolder(view)
            }
            return holder
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is ItemHolderSetter) {
                // Every holder this adapter creates implements ItemHolderSetter, so each position
                // is bound with its own list element and index.
                viewHolder.setData(dealList[position], position)
            }
        }

        /**
         * Each position gets its own view type, so a holder is only reused at the position it was
         * created for, and the more tile is never bound as a deal.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return dealList.size
        }
    }

    /**
     * Inflates the plan row layout against the parent without attaching it, and wraps it in a new
     * holder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            return ForYouPlanItemHolder(inflater?.inflate(R.layout.wish_list_for_you_plan_layout, parent, false))
        }
    }
}
