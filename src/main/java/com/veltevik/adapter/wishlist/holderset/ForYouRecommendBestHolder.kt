/*
 * Binds one wishlist recommendation block: a title with today's weekday name put in, a row of
 * category tags, and a horizontal carousel of deal cards that ends in a "more" tile. The outer
 * setData stores the ForYouItemData and then runs bindTitle, setupCategoryTags and bindContents in
 * that order. bindContents adds a marker item to the deal list and installs a new
 * RecyclerViewHolderAdapter, which gives the last position the more layout and every other
 * position a deal card. Deal cards send impression and click tracking, open the deal, and toggle
 * the wish state through a WishRepository that exists only while one toggle request is pending.
 * The inner holders read the outer recyclerView and itemData fields directly, so those must be set
 * before they run.
 */
package com.veltevik.adapter.wishlist.holderset

import android.graphics.Paint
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
import com.veltevik.cart.wish.WishRepository
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.util.DIPManager
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.ForYouCommonDibsToggleView
import com.veltevik.wishlist.common.FlexTagTextView
import com.veltevik.wishlist.common.ForYouMoreLandTemplate
import com.veltevik.wishlist.common.ForYouWeekBestMoreMover
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.data.DibsInfo
import com.veltevik.wishlist.data.FlexTagTextInfo
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouItemData
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

import java.util.Calendar

/**
 * The view passed in must be non-null; the constructor asserts it with !!, so a failed inflation
 * throws here.
 */
class ForYouRecommendBestHolder(itemView: View?) : ItemViewHolder(itemView!!) {

    private var itemData: ForYouItemData? = null
    private var viewType : String? = null
    /**
     * Taken from the bound item's contentsInfo and handed to every category tag, so a tag can
     * request more deals for its category.
     */
    private var requestMoreDeal: ((Int, String) -> Unit)? = null

    var titleText: TextView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Looked up at construction. The tag views are rebuilt on each bind by setupCategoryTags.
     */
    val categoryArea: FlexTagTextView? = itemView?.findViewById(R.id.category_2d_area)

    init {
        titleText = itemView?.findViewById(R.id.title_text)
        recyclerView = itemView?.findViewById(R.id.recycler_view)
        if(itemView != null) {
            // The carousel scrolls horizontally and is not reversed, so position 0 is the leftmost
            // card.
            recyclerView?.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The decoration is added once per holder at construction, not on each bind, so
            // spacing does not pile up when the holder is rebound.
            recyclerView?.addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(15f), DIPManager.dp2px(15f)))
        }
    }


    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            // Inflates without attaching to the parent, as RecyclerView requires. A null inflater
            // gives a null view, which the constructor rejects.
            return ForYouRecommendBestHolder(inflater?.inflate(R.layout.wish_list_for_you_best_layout, parent, false))
        }
    }

    inner class RecyclerViewHolderAdapter(var items : MutableList<ForYouContentItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both inner holder types implement ItemHolderSetter, so each position gets its data
            // and its 0-based position.
            when(holder) {
                is ItemHolderSetter -> holder.setData(items[position],position)
            }
        }

        /**
         * Each position is its own view type, so holders are never reused across positions, and
         * onCreateViewHolder receives the position itself.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The layout is chosen by position alone, not by isLastMoreData. With 4 deals plus the
            // marker (size 5), positions 0 to 3 are below 4 and get deal cards, and position 4
            // gets the more tile.
            val viewHolder = if (viewType < items.size -1) {
                //Normal Item
                DealItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_best_item_layout, parent, false)
                )
            } else {
                //More Item
                DealMoreHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_best_deal_more, parent, false)
                )
            }

            return viewHolder
        }
    }

    interface ItemHolderSetter {
        fun setData(item: ForYouContentItem, position : Int)
    }

    /**
     * Card for one deal. It keeps the bound item's content, its wish state and its 1-based order
     * for tracking, and it handles its own clicks.
     */
    inner class DealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter, View.OnClickListener, IFForYouTA {

        var contentsItem: ForYouContentDealItem? = null
        var dibsInfo: DibsInfo? = null
        /**
         * Null except while a toggle request is waiting for its answer. The observer sets it back
         * to null after the first result.
         */
        var wishRepository: WishRepository? = null
        var lifecycleOwner: LifecycleOwner? = null
        var accountListener: IFWishListAccountListener? = null
        /**
         * 1-based position of the card, reported as ord in click and impression tracking.
         */
        var ord: Int = 0

        var titleText : TextView = itemView.findViewById(androidx.media.R.id.title)
        var itemCountText : TextView = itemView.findViewById(R.id.item_count_text)
        var image : AsyncImageView = itemView.findViewById(R.id.image)
        var pcOnlyIcon : ImageView = itemView.findViewById(R.id.pc_only)
        var dcInfoTitle : TextView = itemView.findViewById(R.id.dc_info_title)
        var dcPrice : TextView = itemView.findViewById(R.id.dc_price)
        var orgPrice : TextView = itemView.findViewById(R.id.org_price)
        var mainContainer : RelativeLayout = itemView.findViewById(R.id.main_container)
        var dibsArea : RelativeLayout = itemView.findViewById(R.id.dibs_area)
        var dibsToggle : ForYouCommonDibsToggleView = itemView.findViewById(R.id.dibs_toggle)

        val imageFilterHelper = ImageFilterHelper()
        val decorator = DecorateDealItemView()

        init {
            // The image filter is set up once per holder. Later binds only call
            // decorateOverlayImage.
            imageFilterHelper.initImageFilter(itemView)
        }

        override fun setData(item: ForYouContentItem, position: Int) {
            contentsItem = item.contents
            dibsInfo = item.dibsInfo
            lifecycleOwner = contentsItem?.lifecycleOwner
            accountListener = contentsItem?.accountListener
            // A position of 0 becomes ord 1, matching the label that formatPosition shows.
            ord = position + 1

            bindItem(position)
            // Runs on every bind, so a card that scrolls back into view and is rebound reports
            // another impression. A null mainDealNo is sent as the text "null".
            sendImpressionTA(ForYouViewType.WEEK_BEST.name,contentsItem?.mainDealNo.toString())
        }

        private fun bindItem(position: Int) {
            itemCountText.text= formatPosition(position)

            // The shared decorator has to get this card's view before the title and price
            // decorators run.
            decorator.setItemView(itemView)
            bindTitle()
            bindImage()
            bindPrice()

            mainContainer.setOnClickListener(this)

            //dibs
            dibsArea.setOnClickListener(this)
            // The toggle starts from the cached dibsInfo state. Only a successful response in
            // observeWish changes it afterwards.
            dibsToggle.setInitToggleView(dibsInfo?.alreadyDibsItem)
            // Taps on the animated toggle go to ForYouWishLottieClickHandler with the card's
            // lifecycleOwner, not to this holder's onClick.
            dibsToggle.mWishToggleView.setLottieCustomClickListener {
                ForYouWishLottieClickHandler.handle(lifecycleOwner)
            }

        }

        private fun bindTitle() {
            decorator.decorateDealTitle(contentsItem, titleText)
        }


        private fun bindImage() {
            val frontImages = contentsItem?.contentInfo?.contentImages?.frontImages
            // With no front images the method returns early and leaves the image view and overlay
            // as they are.
            if(frontImages == null || frontImages.size == 0 ) return

            var imageUrl = frontImages[0]
            image.setUrl(imageUrl)
            // Only the first front image is shown. The same URL is passed to the overlay decorator
            // together with the pc-only icon.
            imageFilterHelper.decorateOverlayImage(contentsItem, image, imageUrl, pcOnlyIcon)

        }

        private fun bindPrice() {
            // The title size is reset and the 0.7 rate is set before decoratePriceInfo, which uses
            // them when it lays out the discount text.
            decorator.initDcInfoTitleSize(dcInfoTitle)
            decorator.setDcInfoTitleAdjustPercentTextSizeRate(0.7f)
            decorator.decoratePriceInfo(contentsItem, dcInfoTitle, dcPrice, orgPrice)
            // OR-ing in the strike-through flag keeps any paint flags the decorator already set on
            // the original price.
            orgPrice.paintFlags = orgPrice.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
        }

        private fun toggleDibs() {
            // The repository and its observer are created before the request is sent, so the
            // response is caught. Each toggle gets a new repository because the observer discards
            // it after one result.
            if (wishRepository == null) observeWish()
            if (dibsInfo != null) {
                val dealNo = contentsItem?.mainDealNo.toString()
                // The direction comes from the cached state: a wished deal is unset and any other
                // deal is set. Without dibsInfo no request is made.
                if (dibsInfo?.alreadyDibsItem == true) {
                    wishRepository?.unsetWish(dealNo)
                } else {
                    wishRepository?.setWish(dealNo)
                }
            }
        }

        /**
         * Writes into the DibsInfo object held by the list item, so later binds of the same item
         * show the updated state.
         */
        private fun updateDibsInfo(isWish:Boolean,count : Int,formatCount : String) {
            dibsInfo?.alreadyDibsItem = isWish
            dibsInfo?.count = count
            dibsInfo?.formatCount = formatCount
        }

        private fun observeWish(){
            wishRepository = WishRepository(WishRepository.DibsType.DEAL)
            // Needs a non-null lifecycleOwner from the bound content; the !! throws otherwise.
            wishRepository?.wishInfoLiveData?.observe(lifecycleOwner!!, Observer { wishInfo ->
                if (wishInfo == null ) return@Observer
                // A failed result leaves the cached state and toggle unchanged, but the code below
                // still removes the observer.
                if (wishInfo.result) {
                    when {
                        // The two branches cover true and false, so any successful answer copies
                        // the flag, count and formatted count into dibsInfo.
                        wishInfo.alreadyDibsItem                  -> updateDibsInfo(true,wishInfo.count,wishInfo.formatCount)
                        !wishInfo.alreadyDibsItem                 -> updateDibsInfo(false,wishInfo.count,wishInfo.formatCount)
                    }
                    dibsToggle.setToggleCheck(dibsInfo?.alreadyDibsItem)
                }

                // Makes the observer one-shot: after the first non-null answer it detaches from
                // the lifecycle owner and drops the repository.
                if(wishRepository != null){
                    wishRepository?.wishInfoLiveData?.removeObservers(lifecycleOwner!!)
                    wishRepository = null
                }
            })

        }

        override fun onClick(view: View?) {
            view?.let {
                when(view.id) {
                    R.id.dibs_area      -> {
                        val isLogined = UserPreference.isLogined()
                        // A logged-out user gets no toggle. A LOGIN event is sent and the account
                        // listener gets the deal number and its current wish state, but only when
                        // dibsInfo exists.
                        if(!isLogined) {
                            if (dibsInfo != null) {
                                val dealNo = contentsItem?.mainDealNo.toString()
                                val eventType = ForYouTAConst.eventType.LOGIN
                                sendEventTA(eventType, dealNo)
                                accountListener?.setLoginWithDibs(true, dibsInfo?.alreadyDibsItem == true, dealNo, WishRepository.DibsType.DEAL)
                            }
                        } else {
                            val eventType = ForYouTAConst.eventType.WISH
                            // The WISH event is built before toggleDibs runs, so it reads
                            // the cached dibsInfo before the toggle request is made.
                            sendEventTA(eventType, contentsItem?.mainDealNo.toString())
                            toggleDibs()
                        }
                    }
                    R.id.main_container -> openDeal()
                }
            }
        }

        private fun openDeal() {
            try {
                // The builder is given the whole deal content. For MULTIBIZ launches the deal
                // number is also set as the launch id.
                val mover = Mover.Builder(itemView.context).setDailyDeal(contentsItem)
                        .apply {
                            if (LaunchSubType.MULTIBIZ.type == contentsItem?.launchType?.type) {
                                setLaunchId(contentsItem?.mainDealNo.toString())
                            }
                        }
                        .build()

                mover.move()
            } catch (e : Exception) {
                e.printStackTrace()
            }
            sendEventTA(ForYouTAConst.eventType.DEAL, contentsItem?.mainDealNo.toString())
        }

        /**
         * Gives a two-digit 1-based label for positions below 9: position 0 gives "01", position 8
         * gives "09", and position 9 gives "10".
         */
        private fun formatPosition(position : Int): String {
            var pos = position + 1
            var result = StringBuilder()
            if ( pos < 10) {
                result.append("0").append(pos)
            }else {
                result.append(pos)
            }
            return result.toString()
        }

        /**
         * Left empty, so this holder sends no page-level tracking.
         */
        override fun sendPageTA() {

        }

        override fun  makeTAObject(eventType : String, param: Any?): TmonAnalystEventObject? {

            when {

                // LOGIN and WISH use the same area and dimensions and differ only in the event
                // type they carry.
                eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH -> {
                    val area = makePrefix() + "요일별추천딜_하트"
                    // The param must be a String. Every caller here passes the result of toString.
                    val dealNo : String = param as String

                    return TmonAnalystEventObject().apply {
                        event = TmonAnalystEventName.CLICK
                        this.eventType = eventType
                        addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo)
                        // The status is "off" when the cached dibsInfo reports wished, and "on"
                        // otherwise, including when no dibsInfo exists.
                        addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, (if(dibsInfo?.alreadyDibsItem == true) "off" else "on"))
                        this.area = area
                    }
                }

                eventType == ForYouTAConst.eventType.DEAL       -> {
                    // Unlike the heart events, deal clicks also report the card's ord.
                    val area = makePrefix() + "요일별추천딜"
                    val dealNo = param as String
                    return TmonAnalystEventObject().apply {
                        event = TmonAnalystEventName.CLICK
                        ord = this@DealItemViewHolder.ord
                        this.eventType = eventType
                        addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, dealNo)
                        this.area = area
                    }
                }
            }

            // Any other event type gives null, and sendEventTA then sends nothing.
            return null
        }

        override fun sendEventTA(eventType: String, param: Any?) {
            val tmonAnalystEventObject = makeTAObject(eventType, param)
            tmonAnalystEventObject?.let {
                TmonAnalystHelper.tracking(tmonAnalystEventObject)
            }
        }

        private fun makeImpressionObject(eventType: String,param: Any?): TmonAnalystEventObject? {

            when(eventType) {

                ForYouViewType.WEEK_BEST.name -> {
                    val area = makePrefix() + ForYouViewType.WEEK_BEST.area + "_노출"
                    // A null param is reported as an empty deal number, not as "null".
                    val dealNo = param?.toString() ?: ""
                    return TmonAnalystEventObject().apply {
                        event = TmonAnalystEventName.SHOW
                        ord = this@DealItemViewHolder.ord
                        addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL,dealNo)
                        // The event type is always FOR_YOU, whatever event name the caller passed
                        // in.
                        this.eventType = TmonAnalystEventType.FOR_YOU
                        this.area = area
                    }
                }
            }

            // Only the WEEK_BEST name builds an impression object. Any other name sends nothing.
            return null
        }

        private fun sendImpressionTA(eventType: String,param: Any?) {

            val tmonAnalystEventObject = makeImpressionObject(eventType,param)
            tmonAnalystEventObject?.let{ TmonAnalystHelper.tracking(it) }

        }
    }


    /**
     * Last tile of the carousel. It carries no deal data and opens the full list for the selected
     * category.
     */
    inner class DealMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter {
        var moreImage : ImageView = itemView.findViewById(R.id.deal_more_image)

        init {
            // Sized once at creation from the carousel's height at that moment, not when data is
            // bound.
            resizeMoreRoot()
        }

        override fun setData(item: ForYouContentItem, position: Int) {
            // The listener is set again on every bind. It always passes 2 as the position to
            // openMoreList.
            moreImage.setOnClickListener {
                openMoreList(2)
            }
        }

        private fun resizeMoreRoot() {
            recyclerView?.let{
                var heightSize = it.height
                var moreLayout = itemView.findViewById<RelativeLayout>(R.id.more_root)
                // The tile is the carousel height minus 25dp, with a 25dp top margin. On a 300px
                // carousel at a density where 25dp is 75px, it is 225px tall and starts 75px down.
                var moreHeightSize = heightSize - DIPManager.dp2px(25f)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,moreHeightSize)
                layoutParams.topMargin = DIPManager.dp2px(25f)
                moreLayout.layoutParams = layoutParams
                moreLayout.invalidate()
            }
        }
    }

    /**
     * Builds one tag per category in list order. Each tag has a "#"-prefixed name, its list index
     * as its view id, and the shared requestMoreDeal callback.
     */
    private fun setupCategoryTags() {
        var tagInfoList = ArrayList<FlexTagTextInfo>()

        itemData?.contentsInfo?.categoryInfos?.let { categoryInfos ->

            categoryInfos.forEachIndexed { index, tab ->
                var categoryTagInfo = FlexTagTextInfo()
                categoryTagInfo.viewType = viewType
                categoryTagInfo.text  = "#" + tab.categoryName
                categoryTagInfo.viewID = index
                categoryTagInfo.catNo = tab.categoryNo
                categoryTagInfo.requestAPI = requestMoreDeal
                tagInfoList.add(categoryTagInfo)
            }

        }

        // The tag area gets this holder's adapter position so the tags can tell which row they
        // belong to.
        categoryArea?.adapterPosition = adapterPosition
        // With no selected category, 0 is passed as the selection.
        var selectedCategory = itemData?.contentsInfo?.selectedCategory ?: 0L
        categoryArea?.makeTextViews(tagInfoList, selectedCategory)
    }

    private fun getTodayName():String {
        val cal: Calendar = Calendar.getInstance()
        // Calendar numbers Sunday as 1 through Saturday as 7. The else branch therefore covers
        // only Saturday and returns the Korean name for Saturday.
        var weekNumber = cal.get(Calendar.DAY_OF_WEEK)
        when (weekNumber) {
            1    ->{return "일요일"}
            2    ->{return "월요일"}
            3    ->{return "화요일"}
            4    ->{return "수요일"}
            5    ->{return "목요일"}
            6    ->{return "금요일"}
            else ->{return "토요일"}
        }
    }

    private fun bindTitle() {
        // Every "{weekend}" placeholder in the title is replaced with today's weekday name, taken
        // from the device clock at bind time. A null title sets null text.
        val dateKey = "{weekend}"
        titleText?.text = itemData?.title?.replace(dateKey, getTodayName())
    }

    private fun appendMoreItem(dealList : MutableList<ForYouContentItem>) {
        var lastIndex = dealList.size - 1
        // An empty list gets no more tile, and a list that already ends in the marker is left
        // alone, so rebinding the same list adds only one.
        if (lastIndex < 0 || dealList[lastIndex].isLastMoreData){
            return
        }

        var moreItem = ForYouContentItem()
        // The marker is appended to the item's own list, so the adapter's item count includes it.
        moreItem.isLastMoreData = true // for more view type
        dealList.add(moreItem)
    }

    private fun bindContents() {
        val dealList = itemData?.contentsInfo?.contentsList
        dealList?.let {
            appendMoreItem(dealList)
            // A new adapter is made on every bind. It holds the same list object that
            // appendMoreItem just changed.
            recyclerView?.adapter = RecyclerViewHolderAdapter(dealList)
        }
    }

    private fun openMoreList(position:Int) {
        // Without a selected category nothing opens.
        val catNo = itemData?.contentsInfo?.selectedCategory ?: return
        var categoryName = ""
        itemData?.contentsInfo?.categoryInfos?.let { categoryInfos ->

            for (index in 0 until categoryInfos.size) {
                if(catNo == categoryInfos[index].categoryNo) {
                    categoryName = categoryInfos[index].categoryName
                    break;
                }
            }
        }

        val moreTemplate: ForYouMoreLandTemplate = ForYouWeekBestMoreMover(catNo, categoryName, position)

        moreTemplate.landToTarget(itemView.context)
    }

    /**
     * Only ForYouItemData is bound; other data types leave the holder as it was. The fields are
     * set first because setupCategoryTags reads viewType and requestMoreDeal.
     */
    override fun setData(item: Item<*>) {
        item?.let {
            when(val data = it.data) {
                is ForYouItemData-> {
                    itemData = data
                    viewType = itemData?.viewType
                    requestMoreDeal = itemData?.contentsInfo?.requestMoreDeal

                    bindTitle()
                    setupCategoryTags()
                    bindContents()
                }

            }
        }
    }


}
