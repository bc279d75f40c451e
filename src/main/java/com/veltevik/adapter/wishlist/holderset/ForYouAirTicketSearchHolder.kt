/*
 * Shows a horizontal carousel of airline-ticket retargeting deals with a trailing "more" tile. The
 * outer holder's setData takes a ForYouContentsInfo, remembers its category number, appends a
 * sentinel more item to the deal list and installs a fresh adapter. The adapter creates a deal
 * view holder for every position except the last, which gets the more holder. Deal holders render
 * through DecorateDealItemView, open the deal on tap, toggle the wish (dibs) state through a
 * one-shot WishRepository observer or hand off to the login flow, and report impression and click
 * analytics through TmonAnalystHelper.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.util.DIPManager
import com.veltevik.view.AsyncImageView
import com.veltevik.view.ForYouCommonDibsToggleView
import com.veltevik.wishlist.common.ForYouAirRetargetMoreMover
import com.veltevik.wishlist.common.ForYouMoreLandTemplate
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.DibsInfo
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouContentsInfo
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

/** 항공권 리타겟팅 딜 리스트를 가로로 보여주는 홀더셋입니다. */
class ForYouAirTicketSearchHolder(itemView: View?): ItemViewHolder(itemView!!) {
    /**
     * Lazy, but resolved straight away because the init block below touches it; a layout without
     * recycler_view fails at construction.
     */
    private val recyclerView: RecyclerView by lazy { itemView?.findViewById(R.id.recycler_view) as RecyclerView }

    // 더보기 진입시 사용할 카테고리 넘버
    private var mCategoryNo : Long? = 0L

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(itemView?.context, RecyclerView.HORIZONTAL, false)
            // Adds 15dp of carousel spacing, converted to pixels, on both sides that
            // RecommendCarouselDecoration takes.
            this.addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(15f),DIPManager.dp2px(15f)))
        }
    }
    /**
     * The adapter binds only holders that implement this, so both the deal and more holders must
     * keep it.
     */
    interface ItemHolderSetter {
        fun setData(item: ForYouContentItem, position: Int)
    }
    /**
     * Inner so that the holders it creates can read the outer recyclerView and mCategoryNo.
     */
    inner class RecyclerViewHolderAdapter(val items: List<ForYouContentItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolderSetter) {
                holder.setData(items[position], position)
            }
        }

        /**
         * The second argument is the view type, which getItemViewType makes equal to the adapter
         * position, so the last index chooses the more layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            // 마지막 아이템은 더보기
            val itemlist = position < items.size - 1
            // With three deals plus the appended sentinel, size is 4: types 0 to 2 satisfy type <
            // 3 and get deal holders, and type 3 gets DealMoreHolder. A list holding only the
            // sentinel gives type 0 < 0, so only the more tile appears.
            return when(itemlist) {
                true -> DealItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_air_retargeting_item_layout,parent, false))
                else -> {
                    DealMoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_best_deal_more, parent, false))
                }
            }
        }

        /**
         * Giving every position its own type means a holder is never reused for a different index,
         * so the deal/more split above stays correct.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * One deal card; setData refreshes every field before decorating, so a recycled instance
     * carries no earlier deal's state.
     */
    inner class DealItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), ItemHolderSetter,
        View.OnClickListener, IFForYouTA {
        private val mainContainer: RelativeLayout = itemView.findViewById(R.id.main_container)
        private val image: AsyncImageView = itemView.findViewById(R.id.image)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val dcPrice: TextView = itemView.findViewById(R.id.dc_price)
        private val dibsToggle: ForYouCommonDibsToggleView = itemView.findViewById(R.id.price_dibs)
        private val priceDibsContainer: RelativeLayout = itemView.findViewById(R.id.price_dibs_container)
        private val decorator: DecorateDealItemView = DecorateDealItemView()

        /**
         * Points at the item's own DibsInfo, so updates made after a wish request stay on the item
         * and survive rebinding.
         */
        private var dibsInfo: DibsInfo? = null
        private var wishRepository: WishRepository? = null
        private var lifecycleOwner: LifecycleOwner? = null
        /**
         * Adapter position saved at bind time; the click event reports it one-based as its order.
         */
        private var position: Int = 0

        private var contentDeal: ForYouContentDealItem? = null

        init {
            decorator.setItemView(itemView)
        }

        /**
         * Copies the deal, dibs info, lifecycle owner and account listener out of the item before
         * decorating, because the decorators, click handlers and wish observer all read these
         * fields.
         */
        override fun setData(item: ForYouContentItem, position: Int) {
            this.contentDeal = item.contents
            dibsInfo = item.dibsInfo
            this.lifecycleOwner = item.contents?.lifecycleOwner
            accountListener = contentDeal?.accountListener
            this.position = position

            decorateItemView()

            // Impression tracking is skipped when the deal has no group view type.
            contentDeal?.groupViewType?.let {
                sendImpressionTA(it, contentDeal?.mainDealNo.toString())
            }
        }

        private fun decorateItemView() {
            decorateTitle()
            decoratePrice()
            decorateImage()
            setupDibsToggle()
            mainContainer.setOnClickListener(this)
            priceDibsContainer.setOnClickListener(this)
        }

        private fun decorateTitle() {
            decorator.decorateDealTitle(contentDeal, title)
        }

        private fun decoratePrice() {
            decorator.decoratePriceInfo(contentDeal, null, dcPrice, null)
        }

        private fun decorateImage() {
            contentDeal?.let { decorator.decorateOverlayImageForNormal(it, it, image, null, null, null, null, null) }
        }

        /**
         * Has no effect when the item carries no DibsInfo.
         */
        private fun updateDibsInfo(isSet: Boolean, count: Int, formatCount: String?) {
            dibsInfo?.let { localInfo ->
                localInfo.alreadyDibsItem = isSet
                localInfo.count = count
                localInfo.formatCount = formatCount
            }
        }
        /**
         * Creates a new repository for each wish request and observes its result until the first
         * non-null WishInfo arrives.
         */
        private fun startWishObserver() {
            wishRepository = WishRepository(WishRepository.DibsType.DEAL)
            // Requires a non-null lifecycleOwner from the deal contents; a null owner throws here
            // when the heart is tapped.
            wishRepository?.wishInfoLiveData?.observe(lifecycleOwner!!, object : Observer<WishInfo> {
                override fun onChanged(wishInfo: WishInfo?) {
                    if (wishInfo != null) {
                        if (wishInfo.result){
                            if (wishInfo.alreadyDibsItem) {
                                updateDibsInfo(true, wishInfo.count, wishInfo.formatCount)
                            } else if (!wishInfo.alreadyDibsItem) {
                                updateDibsInfo(false, wishInfo.count, wishInfo.formatCount)
                            }
                            // The toggle is redrawn from the stored dibsInfo, so with no DibsInfo
                            // it receives null.
                            dibsToggle.setToggleCheck(dibsInfo?.alreadyDibsItem)
                        }

                        // Runs whether or not the result succeeded: observers are removed and the
                        // repository cleared, so the next tap starts a fresh request.
                        if (wishRepository != null) {
                            wishRepository?.wishInfoLiveData?.removeObservers(lifecycleOwner!!)
                            wishRepository = null
                        }
                    }
                }
            })
        }

        /**
         * Sets the starting heart state from dibsInfo; taps on the Lottie animation itself are
         * handed to ForYouWishLottieClickHandler with the current lifecycle owner.
         */
        private fun setupDibsToggle() {
            dibsToggle.setInitToggleView(dibsInfo?.alreadyDibsItem)
            dibsToggle.mWishToggleView.setLottieCustomClickListener {
                ForYouWishLottieClickHandler.handle(lifecycleOwner)
            }
        }
        /**
         * Sends unset when the deal is already wished and set otherwise; the observer started here
         * later writes the server's answer back into dibsInfo.
         */
        private fun toggleWish() {
            // 위시 리포지토리가 초기화가 안됬다면 실행
            if (wishRepository == null) {
                startWishObserver()
            }

            dibsInfo?.let { localInfo ->
                val dealNo = contentDeal?.mainDealNo.toString()
                // A null alreadyDibsItem counts as not wished, so it leads to setWish.
                if (localInfo.alreadyDibsItem == true) {
                    wishRepository?.unsetWish(dealNo)
                } else {
                    wishRepository?.setWish(dealNo)
                }
            }
        }

        private fun openDeal() {
            // Navigation errors are caught and printed, and the deal click event below is sent
            // even when the move fails.
            try {
                var builder = Mover.Builder(itemView.context)
                    .setDailyDeal(contentDeal)
                // Only MULTIBIZ launches also pass the deal number as the launch id.
                if (LaunchSubType.MULTIBIZ.type == contentDeal?.launchType?.type) {
                    builder.setLaunchId(contentDeal?.mainDealNo.toString())
                }
                builder.build().move()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //딜 상세 진입
            sendEventTA(ForYouTAConst.eventType.DEAL, contentDeal?.mainDealNo.toString())
        }


        //노출 TA의 ord 순서 구함
        private fun getOrderIndex(): Int {
            // For REALTIME_DEEPLEARNING deals the order is list_index + 1 (list_index 2 gives 3);
            // other deals use list_index as it stands, and a null index gives 0.
            var order = 0
            if (contentDeal?.groupViewType == ForYouViewType.REALTIME_DEEPLEARNING.type) {
                order = contentDeal?.list_index?.plus(1) ?: 0
            } else {
                order = contentDeal?.list_index ?: 0
            }
            return order
        }

        fun makeImpressionObject(groupViewType: String, mainDealNo: Any?) : TmonAnalystEventObject? {
            var makeTAObject: TmonAnalystEventObject? = null
            // Compares against the enum's name, so any other groupViewType yields null and setData
            // sends no impression.
            if(groupViewType == ForYouViewType.REALTIME_DEEPLEARNING.name)
            {
                val forYouTAPrefix = makePrefix()
                val sectionId = "${forYouTAPrefix}${ForYouViewType.REALTIME_DEEPLEARNING.area}_노출"
                val tmonOrder = getOrderIndex()
                // A null deal number is sent as an empty string.
                val dealNo = mainDealNo?.toString() ?: ""

                makeTAObject = TmonAnalystEventObject()
                makeTAObject.event = TmonAnalystEventName.SHOW
                makeTAObject.ord = tmonOrder
                makeTAObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo)
                makeTAObject.eventType = TmonAnalystEventType.FOR_YOU
                makeTAObject.area = sectionId
            }
            return makeTAObject
        }

        override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
            var makeTAObject: TmonAnalystEventObject? = null

            //딜 클릭
            if (eventType == ForYouTAConst.eventType.DEAL) {
                val forYouTAPrefix = makePrefix()
                val sectionId = "${forYouTAPrefix}항공권리타겟팅딜"
                // Uses the bound adapter position, so the first card reports ord 1.
                val tmonOrder = position
                val dealNo = param as String

                makeTAObject = TmonAnalystEventObject()
                makeTAObject.event = TmonAnalystEventName.CLICK
                makeTAObject.ord = tmonOrder + 1
                makeTAObject.eventType = eventType
                makeTAObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo)
                makeTAObject.area = sectionId
            }
            //로그인하기 또는 위시 클릭
            else if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH) {
                val forYouTAPrefix = makePrefix()
                val sectionId = "${forYouTAPrefix}항공권리타겟팅딜_하트"
                val dealNo = param as? String
                // Reports "off" when isWishChecked says this holder is wished, otherwise "on"; the
                // event goes out before the toggle runs, so this reflects the state before the
                // tap.
                val dibsStatus = if (isWishChecked(this) == true) { "off" } else { "on" }

                makeTAObject = TmonAnalystEventObject()
                makeTAObject.event = TmonAnalystEventName.CLICK
                makeTAObject.eventType = eventType
                // A missing deal number is reported as "0".
                makeTAObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo ?: "0")
                makeTAObject.addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, dibsStatus)
                makeTAObject.area = sectionId
            }
            return makeTAObject
        }

        override fun sendPageTA() {}

        override fun sendEventTA(eventType: String, param: Any?) {
            val eventObject = makeTAObject(eventType, param)
            // Event types other than DEAL, LOGIN and WISH produce no object, so nothing is
            // tracked.
            eventObject?.let  { TmonAnalystHelper.tracking(it) }
        }

        private fun sendImpressionTA(groupViewType: String, mainDealNo: Any?) {
            val eventObject = makeImpressionObject(groupViewType, mainDealNo)
            eventObject?.let  { TmonAnalystHelper.tracking(it) }

        }


        /**
         * The card body opens the deal; the price/heart area either toggles the wish for a
         * logged-in user or starts login.
         */
        override fun onClick(v: View?) {
            v ?: return

            when(v.id) {
                R.id.main_container-> {
                    openDeal()
                }
                R.id.price_dibs_container-> {
                    if (UserPreference.isLogined()) {
                        sendEventTA(ForYouTAConst.eventType.WISH, contentDeal?.mainDealNo?.toString() ?: "0")
                        toggleWish()
                    } else {
                        sendEventTA(ForYouTAConst.eventType.LOGIN, contentDeal?.mainDealNo?.toString() ?: "0")

                        // Passes the current wish state (null treated as false) and deal number to
                        // the account listener so the wish can follow login; nothing is passed
                        // when the item has no DibsInfo.
                        dibsInfo?.let { localInfo ->
                            val dealNo = contentDeal?.mainDealNo.toString()
                            accountListener?.setLoginWithDibs(true, localInfo.alreadyDibsItem ?: false, dealNo, WishRepository.DibsType.DEAL)
                        }
                    }
                }
            }
        }
        /**
         * Taken from the deal contents on each bind; a null listener makes the login branch do
         * nothing past the analytics event.
         */
        private var accountListener : IFWishListAccountListener? = null
    }

    /**
     * The trailing tile that opens the full retargeting list for the current category.
     */
    inner class DealMoreHolder(itemView: View): RecyclerView.ViewHolder(itemView), ItemHolderSetter {
        private val moreImage: ImageView by lazy { itemView.findViewById(R.id.deal_more_image) as ImageView}


        init {
            adjustHeight()
        }

        override fun setData(item: ForYouContentItem, position: Int) {
            moreImage.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Reads the outer mCategoryNo when tapped, so it uses the latest outer bind; a
                    // null category makes the tap do nothing.
                    mCategoryNo?.let {
                        val template: ForYouMoreLandTemplate = ForYouAirRetargetMoreMover(it, 2)
                        template.landToTarget(itemView.context)
                    }

                }

            })
        }

        /**
         * Copies the carousel's height at the moment this holder is created onto more_root so the
         * tile matches the deal cards.
         */
        private fun adjustHeight() {
            val recyclerViewHeight = recyclerView.height
            val rootView : RelativeLayout = itemView.findViewById(R.id.more_root)
            val lp = rootView.layoutParams.apply {
                height = recyclerViewHeight
            }
            rootView.layoutParams = lp
            rootView.invalidate()
        }
    }

    /**
     * Adds the sentinel only when the list is empty or its last item is not already one, so
     * binding the same list again does not add a second more tile.
     */
    private fun appendMoreItem(dealList: MutableList<ForYouContentItem>) {
        val lastPosition = dealList.size - 1
        if (lastPosition < 0) {
            val item = ForYouContentItem()
            item.isLastMoreData = true
            dealList.add(item)
        } else {
            val hasMoreItem: Boolean = dealList[lastPosition].isLastMoreData
            if (!hasMoreItem) {
                val item = ForYouContentItem()
                item.isLastMoreData = true
                dealList.add(item)
            }
        }
    }
    /**
     * Changes the caller's list in place, then replaces the adapter on every bind; a null list
     * leaves the current adapter as it was.
     */
    private fun bindDealList(data: MutableList<ForYouContentItem>?) {
        data?.let { list->
            appendMoreItem(list)
            recyclerView.adapter = RecyclerViewHolderAdapter(list)
        }
    }
    /**
     * Inflates the carousel layout without attaching it and wraps it in a new holder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            return ForYouAirTicketSearchHolder(inflater?.inflate(R.layout.wish_list_for_you_air_retargeting_layout, parent, false))
        }
    }

    /**
     * Saves the category number first, because the more tile's click reads it later.
     */
    override fun setData(item: Item<*>) {
        item?.data?.let {
            // Any data other than ForYouContentsInfo leaves the carousel and category unchanged.
            if(it !is ForYouContentsInfo) return
            mCategoryNo = it.categoryNo
            bindDealList(it.contentsList)
        }
    }
}
