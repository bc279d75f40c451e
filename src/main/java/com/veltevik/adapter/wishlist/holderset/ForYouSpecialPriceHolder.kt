/*
 * Shows a horizontal carousel of discounted deals in a wish-list "For You" section, ending with a
 * "more" tile that opens the selected category. setData accepts a ForYouItemData, appends a marker
 * item to its content list and installs a fresh inner adapter. That adapter gives every position
 * its own view type, so only the last position becomes the more tile. Each deal tile draws title,
 * image, price and a wish toggle and sends an impression event on bind. On click it opens the
 * deal, asks the account listener to log in, or toggles the wish through a one-shot WishRepository
 * observer, with analytics objects built per event type and sent through TmonAnalystHelper.
 */
package com.veltevik.adapter.wishlist.holderset

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.veltevik.common.data.DealItem
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.util.DIPManager
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.ForYouCommonDibsToggleView
import com.veltevik.wishlist.common.ForYouCategoryMover
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.DibsInfo
import com.veltevik.wishlist.data.ForYouCategoryInfos
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouItemData
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

/**
 * Outer holder for one carousel row; the nested holders reach its recyclerView, viewType and
 * openCategory as inner classes.
 */
class ForYouSpecialPriceHolder(itemView: View?) : ItemViewHolder(itemView!!) {

    /**
     * Last data accepted by setData; updateAdapter and openCategory read its contentsInfo.
     */
    @JvmField
    var itemData : ForYouItemData? = null
    /**
     * Copied from the bound data and handed to ForYouCategoryMover when the more tile is clicked.
     */
    @JvmField
    var viewType: String? = null

    /**
     * Declared above the init block because property initializers and init blocks run in source
     * order, and init already reads recyclerView through this delegate.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy {
        itemView?.findViewById<RecyclerView>(R.id.recycler_view) ?: throw TypeCastException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView")
    }

    /**
     * Runs once per holder, so the horizontal layout manager and the 15dp decoration are added
     * only once, not on every setData.
     */
    init {
        itemView?.let {
            recyclerView.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(15f), DIPManager.dp2px(15f)))
        }
    }

    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    /**
     * Works on the bound list itself, so the appended marker stays in ForYouItemData; a new
     * adapter is created on every bind.
     */
    private fun updateAdapter() {
        itemData?.contentsInfo?.contentsList?.let { contentItems ->
            appendMoreItem(contentItems)
            recyclerView.adapter = RecyclerViewHolderAdapter(contentItems)
        }
    }

    /**
     * Adds one marker item flagged isLastMoreData unless the last item already is one, so binding
     * the same data twice adds no second tile. With three deals the list grows to four: positions
     * 0–2 are deals and 3 is the more tile. An empty list gets no marker and shows no tile.
     */
    private fun appendMoreItem(dealList: MutableList<ForYouContentItem>) {
        val index = dealList.size - 1
        if (index >= 0) {
            if (!dealList[index].isLastMoreData) {
                val contentItem = ForYouContentItem()
                contentItem.isLastMoreData = true
                dealList.add(contentItem)
            }
        }
    }

    /**
     * Finds the display name of selectedCategory in categoryInfos; the first match wins, and if
     * none matches the name stays empty while the move still happens.
     */
    private fun openCategory() {
        itemData?.contentsInfo?.let { contentsInfo ->
            val selectCategory = contentsInfo.selectedCategory
            var categoryName = ""
            itemData?.contentsInfo?.categoryInfos?.let { categoryInfos ->
                for (index in 0 until categoryInfos.size) {
                    val info: ForYouCategoryInfos = categoryInfos[index]
                    if (selectCategory == info.categoryNo) {
                        categoryName = info.categoryName
                        break
                    }
                }
            }
            ForYouCategoryMover(viewType, selectCategory, categoryName).landToTarget(itemView.context)
        }
    }

    /**
     * Non-ForYouItemData or null data returns early and leaves the previous itemData and adapter
     * in place.
     */
    override fun setData(item: Item<*>) {
        item.data?.let { data ->
            if (data !is ForYouItemData) {
                return@setData
            }
            itemData = data
            viewType = data.viewType
            updateAdapter()
        }
    }


    /**
     * Binds both holder kinds over the shared content list, whose last element is the marker
     * appended by appendMoreItem.
     */
    private inner class RecyclerViewHolderAdapter(var contentItems: MutableList<ForYouContentItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return contentItems.size
        }

        /**
         * Holders that don't implement ItemHolderSetter are left unbound rather than failing the
         * cast.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemholder = holder as? ItemHolderSetter
            itemholder?.setData(contentItems[position], position)
        }

        /**
         * With four items, types 0, 1 and 2 inflate deal tiles and type 3 inflates the more tile.
         * This relies on the marker always being last.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: RecyclerView.ViewHolder?
            // the view type is the position; the last position holds the "more" item
            if (viewType < contentItems.size - 1) {
                val dealItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_special_price_item_layout, parent, false)
                holder = DealItemViewHolder(dealItemView)
            } else {
                val moreItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_best_deal_more, parent, false)
                holder = DealMoreHolder(moreItemView)
            }
            return holder
        }

        /**
         * Every position gets a distinct view type, so RecyclerView never reuses a holder created
         * for one position at another.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * Tile at the end of the carousel whose image opens the selected category.
     */
    private inner class DealMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter {
        private var moreImage: ImageView

        /**
         * Uses the carousel's height at creation time so the more tile matches the row height.
         */
        private fun adjustMoreRoot() {
            val moreLayout: RelativeLayout = itemView.findViewById(R.id.more_root)
            val recycleViewHeight = recyclerView.height
            moreLayout.layoutParams = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, recycleViewHeight)
            moreLayout.invalidate()
        }

        /**
         * The item and position are unused; binding only attaches the click that calls
         * openCategory.
         */
        override fun setData(item: ForYouContentItem, position: Int) {
            moreImage.setOnClickListener { openCategory() }
        }

        init {
            moreImage = itemView.findViewById(R.id.deal_more_image)
            adjustMoreRoot()
        }
    }

    /**
     * One deal tile: draws the deal, reports impressions and clicks, and toggles its wish state.
     */
    private inner class DealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter, View.OnClickListener, IFForYouTA {

        /**
         * Null until the first wish toggle; the observer clears it after the first response so the
         * next toggle builds a fresh repository.
         */
        private var wishRepository: WishRepository? = null
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val imageView: AsyncImageView = itemView.findViewById(R.id.image)
        private val pcOnlyIcon: ImageView = itemView.findViewById(R.id.pc_only)
        private val dcInfoTitleView: TextView = itemView.findViewById(R.id.dc_info_title)
        private val dcPriceView: TextView = itemView.findViewById(R.id.dc_price)
        private val orgPriceView: TextView = itemView.findViewById(R.id.org_price)
        private val mainContainer: RelativeLayout = itemView.findViewById(R.id.main_container)
        private val dibsArea: RelativeLayout = itemView.findViewById(R.id.dibs_area)
        private val dibsToggleView: ForYouCommonDibsToggleView = itemView.findViewById(R.id.dibs_toggle)
        private val imageFilterHelper: ImageFilterHelper = ImageFilterHelper()
        private val decorator: DecorateDealItemView = DecorateDealItemView()
        private var contentDealItem: ForYouContentDealItem? = null
        private var dibsInfo: DibsInfo? = null
        /**
         * Taken from the content item on bind; observeWishInfo asserts it is non-null.
         */
        private var lifecycleOwner: LifecycleOwner? = null
        private var accountListener: IFWishListAccountListener? = null
        /**
         * One-based position sent as the ord of deal-click and impression events.
         */
        private var itemOrder = 0
        /**
         * Creates the repository and its observer only when no request is pending, then unsets the
         * wish if the tile is already wished, otherwise sets it. Nothing is sent while dibsInfo is
         * null.
         */
        private fun toggleWish() {
            if (wishRepository == null) {
                observeWishInfo()
            }
            dibsInfo?.let {
                val dealNo = (contentDealItem as? DealItem)?.mainDealNo.toString()
                if (it.alreadyDibsItem == true) {
                    wishRepository?.unsetWish(dealNo)
                } else {
                    wishRepository?.setWish(dealNo)
                }
            }
        }

        /**
         * Only the first front image is shown; with no front images the method returns before the
         * image, overlay and stickers are touched.
         */
        private fun bindImages() {
            val frontImages = contentDealItem?.contentInfo?.contentImages?.frontImages
            if (frontImages == null || frontImages.size == 0) {
                return
            }
            val imageUrl = frontImages[0]
            imageView.setUrl(imageUrl)
            imageFilterHelper.decorateOverlayImage(contentDealItem, imageView, imageUrl, pcOnlyIcon)
            decorator.decorateStickerImage(contentDealItem, itemView.findViewById(R.id.sticker_image))
            decorator.decorateUpperStickerImage(
                contentDealItem,
                itemView.findViewById(R.id.upper_sticker_image),
                itemView.findViewById(R.id.upper_sticker_image2),
                itemView.findViewById(R.id.upper_sticker_image3)
            )
        }

        /**
         * The strike-through flag is OR-ed into the existing paint flags after decoratePriceInfo,
         * so the original price always shows crossed out.
         */
        private fun bindPrice() {
            decorator.initDcInfoTitleSize(dcInfoTitleView)
            decorator.setDcInfoTitleAdjustPercentTextSizeRate(0.7f)
            decorator.decoratePriceInfo(contentDealItem, dcInfoTitleView, dcPriceView, orgPriceView)
            orgPriceView.paintFlags = orgPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        private fun bindTitle() {
            decorator.decorateDealTitle(contentDealItem, titleView);
        }

        /**
         * setItemView is called before the decorate steps, which then receive this tile's views;
         * the toggle starts from the bound dibs state.
         */
        private fun decorateItemView() {
            decorator.setItemView(itemView)

            bindTitle();
            bindImages();
            bindPrice();
            mainContainer.setOnClickListener(this);
            dibsArea.setOnClickListener(this);
            dibsToggleView.setInitToggleView(dibsInfo?.alreadyDibsItem)

            // The toggle's Lottie click is handed to ForYouWishLottieClickHandler with the tile's
            // lifecycle owner.
            dibsToggleView.mWishToggleView.setLottieCustomClickListener {
                ForYouWishLottieClickHandler.handle(lifecycleOwner)
            }
        }

        /**
         * Writes the server's wish state into the bound DibsInfo, so the shared data stays in
         * step; with no dibsInfo nothing changes.
         */
        fun updateDibs(alreadyDibsItem:Boolean, count: Int, formatCount:String) {
            dibsInfo?.alreadyDibsItem = alreadyDibsItem
            dibsInfo?.count = count
            dibsInfo?.formatCount = formatCount
        }

        /**
         * Observes the repository's LiveData until the first non-null WishInfo arrives. If result
         * is true, dibsInfo and the toggle are updated; either way all observers for this owner
         * are removed and the repository is dropped, making each toggle a single request.
         */
        protected fun observeWishInfo() {
            wishRepository = WishRepository(WishRepository.DibsType.DEAL)
            if (wishRepository?.wishInfoLiveData != null) {
                wishRepository?.wishInfoLiveData?.observe(lifecycleOwner!!, Observer<WishInfo?> { wishInfo ->
                    if (wishInfo != null) {
                        if (wishInfo.result) {
                            if (wishInfo.alreadyDibsItem) {
                                updateDibs(true, wishInfo.count, wishInfo.formatCount)
                            } else if (!wishInfo.alreadyDibsItem) {
                                updateDibs(false, wishInfo.count, wishInfo.formatCount)
                            }
                            dibsToggleView.setToggleCheck(dibsInfo?.alreadyDibsItem)
                        }

                        if (wishRepository != null) {
                            wishRepository?.wishInfoLiveData?.removeObservers(lifecycleOwner!!)
                            wishRepository = null
                        }
                    }
                })
            }
        }

        /**
         * Builds a Mover for the deal, adding the main deal number as launch id only for the
         * MULTIBIZ launch type. A failed move is only printed, and the click event is still sent
         * afterward.
         */
        private fun moveToDeal() {
            try {
                val dealMover = Mover.Builder(itemView.context)
                        .setDailyDeal(contentDealItem as? DealItem)
                if (LaunchSubType.MULTIBIZ.type == (contentDealItem as? DealItem)?.launchType?.type) {
                    dealMover.setLaunchId((contentDealItem as? DealItem)?.mainDealNo.toString())
                }
                dealMover.build().move()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            sendEventTA(ForYouTAConst.eventType.DEAL, (contentDealItem as? DealItem)?.mainDealNo.toString())
        }

        /**
         * Dibs area: a logged-out user sends a LOGIN event and, with a listener present, triggers
         * login carrying the deal and its current wish state (null counts as false); a logged-in
         * user sends a WISH event and toggles. Main container opens the deal.
         */
        override fun onClick(v: View?) {
            v?.let {
                when (it.id) {
                    R.id.dibs_area -> {
                        val loggedIn: Boolean = UserPreference.isLogined()
                        if (!loggedIn) {
                            if (dibsInfo != null) {
                                val dibsAreaInfo = dibsInfo
                                val dealNo = (contentDealItem as? DealItem)?.mainDealNo.toString()
                                sendEventTA(ForYouTAConst.eventType.LOGIN, dealNo)
                                if (accountListener != null) {
                                    val alreadyDibs = dibsAreaInfo!!.alreadyDibsItem
                                    accountListener!!.setLoginWithDibs(true, alreadyDibs ?: false, dealNo, WishRepository.DibsType.DEAL)
                                }
                            }
                        } else {
                            sendEventTA(ForYouTAConst.eventType.WISH, (contentDealItem as? DealItem)?.mainDealNo.toString())
                            toggleWish()
                        }
                    }

                    R.id.main_container -> {
                        moveToDeal()
                    }
                }
            }
        }

        /**
         * Only LOGIN, WISH and DEAL produce an object; any other type sends nothing.
         */
        override fun sendEventTA(eventType: String, param: Any?) {
            val eventObject = makeTAObject(eventType, param)
            if (eventObject != null) {
                TmonAnalystHelper.tracking(eventObject)
            }
        }

        protected fun sendImpressionTA(eventType: String, param: Any?) {
            val eventObject = makeImpressionObject(eventType, param)
            if (eventObject != null) {
                TmonAnalystHelper.tracking(eventObject)
            }
        }

        /**
         * No page-level event is sent from a single tile.
         */
        override fun sendPageTA() {
        }

        override fun makePrefix(): String {
            return super<IFForYouTA>.makePrefix()
        }

        /**
         * LOGIN and WISH share the heart area suffix and add a WISH_STATUS dimension: "off" when
         * isWishChecked returns true, otherwise "on". DEAL uses the deal area suffix and adds
         * itemOrder. Param must be a String, which callers supply through toString.
         */
        override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
            var eventObject: TmonAnalystEventObject? = null
            if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH) {
                val wishBtnArea = makePrefix() + "특가추천딜_하트"
                val dealSrl = param as String
                eventObject = TmonAnalystEventObject()
                eventObject.setEvent(TmonAnalystEventName.CLICK)
                eventObject.setEventType(eventType)
                eventObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealSrl)
                eventObject.addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS,
                        if (isWishChecked(this) == true) "off" else "on")
                eventObject.setArea(wishBtnArea)
            } else if (eventType == ForYouTAConst.eventType.DEAL) {
                val dealArea = makePrefix() + "특가추천딜"
                val dealSrl = param as String
                eventObject = TmonAnalystEventObject()
                eventObject.setEvent(TmonAnalystEventName.CLICK)
                eventObject.setOrd(itemOrder)
                eventObject.setEventType(eventType)
                eventObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealSrl)
                eventObject.setArea(dealArea)
            }
            return eventObject
        }

        /**
         * Builds a SHOW event of type FOR_YOU only when eventType is the SPECIAL_PRICE name; a
         * null param becomes an empty deal id.
         */
        private fun makeImpressionObject(eventType: String, param: Any?): TmonAnalystEventObject? {
            var eventObject: TmonAnalystEventObject? = null
            if (eventType == ForYouViewType.SPECIAL_PRICE.name) {
                var area: String
                val contentType = ForYouViewType.SPECIAL_PRICE
                area = makePrefix() + contentType.area + "_노출"
                var dealSrl: String
                dealSrl = param?.toString() ?: ""
                eventObject = TmonAnalystEventObject()
                eventObject.setEvent(TmonAnalystEventName.SHOW)
                eventObject.setOrd(itemOrder)
                eventObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealSrl)
                eventObject.setEventType(TmonAnalystEventType.FOR_YOU)
                eventObject.setArea(area)
            }
            return eventObject
        }

        /**
         * Copies the item's references so later wish updates write into the shared DibsInfo.
         * Position 0 gives itemOrder 1. Each bind redraws the tile and sends one impression event.
         */
        override fun setData(item: ForYouContentItem, position: Int) {
            this.contentDealItem = item.contents
            this.dibsInfo = item.dibsInfo
            this.lifecycleOwner = contentDealItem?.lifecycleOwner
            this.accountListener = contentDealItem?.accountListener
            this.itemOrder = position + 1
            decorateItemView()
            sendImpressionTA(ForYouViewType.SPECIAL_PRICE.name, (contentDealItem as? DealItem)?.mainDealNo.toString())
        }

        /**
         * Prepares the image filter once per created view, before any setData call uses it.
         */
        init {
            imageFilterHelper.initImageFilter(itemView)
        }
    }

    /**
     * Shared binding contract that lets the adapter bind either holder through one cast.
     */
    interface ItemHolderSetter {
        fun setData(item: ForYouContentItem, position: Int)
    }

    /**
     * Inflates the carousel row layout and wraps it in a new holder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            val view: View? = inflater?.inflate(R.layout.wish_list_for_you_special_price_layout, parent, false)
            return ForYouSpecialPriceHolder(view)
        }
    }
}
