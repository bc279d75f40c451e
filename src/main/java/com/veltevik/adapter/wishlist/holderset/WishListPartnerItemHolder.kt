/*
 * Shows one partner card in a wish list: a main deal, a grid of related deals, a "more" link to a
 * web page, and a follow toggle with its count. setData stores the WishListCommonParameter, and
 * every other method reads its state from that object, so it must be bound before any click is
 * handled. A toggle click checks login first, may show a confirmation dialog, and then calls
 * WishRepository. The repository's LiveData observer writes the new state back into the shared
 * dibsInfo and the toggle view. When the user is not logged in, the holder subscribes to
 * USER_LOGIN bus events to resume the flow, and onDetached drops both that subscription and the
 * observer.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.veltevik.databinding.WishListForYouPartnerLayoutBinding
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.RecentViewItemDetail
import com.veltevik.wishlist.data.WishListCommonParameter

/**
 * Acts as the click listener for its three containers, as a one-shot USER_LOGIN bus listener, and
 * as the IFForYouTA source of analytics events.
 */
class WishListPartnerItemHolder(val binding: WishListForYouPartnerLayoutBinding) : ItemViewHolder(binding), View.OnClickListener, BusEventListener<UserEvent>,
    IFForYouTA {

    /**
     * Created lazily by observeWishInfo on the first toggle attempt and reset to null in
     * onDetached. While it is null, toggleDibs silently does nothing.
     */
    private var wishRepository: WishRepository? = null

    private var commonParameter: WishListCommonParameter? = null

    /**
     * Created on the first non-empty bind and then reused, so later binds only replace its items.
     */
    private var relatedDealAdapter: RelatedDealAdapter? = null

    private val imageFilterHelper: ImageFilterHelper = ImageFilterHelper()

    /**
     * Three columns match the cap in trimRelatedDeals, so the grid never holds more than one row.
     */
    private val spanCount = 3

    init {
        imageFilterHelper.initImageFilter(itemView)
        imageFilterHelper.setSmallLayout(true)
        binding.dealContainer.setOnClickListener(this)
        binding.moreContainer.setOnClickListener(this)
        binding.toggleContainer.setOnClickListener(this)

        // The grid height is fixed to one square cell plus the description height. At density 3 on
        // a 1080px screen, spacing is 27 and padding is 180, so itemWidth = (1080 - 180 - 54) / 3
        // = 282 and the height is 282 + descHeight.
        val spacing = DIPManager.dp2px(itemView.context, 9f)
        val descHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.for_you_partner_dibs_desc_height)
        val parentWidth = DisplayUtil.getDisPlayWidthPixel(itemView)
        val horizontalPadding = DIPManager.dp2px(itemView.context, 15f) * 4
        val totalSpacing = spacing * (spanCount - 1)
        val itemWidth = (parentWidth - horizontalPadding - totalSpacing) / spanCount
        val calcHeight = itemWidth + descHeight

        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(itemView.context, spanCount)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, false))
            layoutParams.height = calcHeight
            requestLayout()
        }
    }

    /**
     * For a card without a dibs deal (titleError visible), a dialog is shown first. The local flag
     * is true when dibsInfo says the item is not already followed; the dialog then hides the
     * negative button and its confirm button only closes it. Otherwise confirm calls toggleDibs,
     * which unsets the follow. When titleError is hidden, the toggle happens directly.
     */
    private fun showDibsAlert() {
        // The observer must exist before toggleDibs, because results reach the UI only through it.
        // If commonParameter is null, no repository is made and the toggle does nothing.
        if (wishRepository == null) {
            observeWishInfo()
        }

        if (binding.titleError.visibility == View.VISIBLE) {
            val currentAlreadyDibsState = commonParameter?.data?.dibsInfo?.alreadyDibsItem == false
            itemView.context?.let { ctx ->
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialog_wish_list_partner_dibs_alert, null)
                val dismiss = view.findViewById<View>(R.id.btnNegative)
                val confirm = view.findViewById<View>(R.id.btnPositive)
                val desc = view.findViewById<TextView>(R.id.description)

                if (currentAlreadyDibsState) {
                    dismiss.visibility = View.GONE
                    desc.setText(R.string.wishlist_partner_dibs_alert_desc_dealess)
                } else {
                    dismiss.visibility = View.VISIBLE
                    desc.setText(R.string.wishlist_partner_dibs_alert_desc_redibs)
                }

                val dialog = AlertDialog.Builder(ctx)
                    .setView(view)
                    .setCancelable(false)
                    .create()

                dismiss.setOnClickListener { dialog.dismiss() }
                confirm.setOnClickListener {
                    dialog.dismiss()
                    if (!currentAlreadyDibsState) {
                        toggleDibs()
                    }
                }

                dialog.show()
            }
        } else {
            toggleDibs()
        }
    }

    private fun bindImage(itemData: RecentViewItemDetail?) {
        imageFilterHelper.decorateOverlayImage(itemData, binding.image, itemData?.image)
        imageFilterHelper.setRestTimeFilter(8)
    }

    private fun bindDealInfo() {
        imageFilterHelper.setImageFilterGone()
        bindTitle(mainDeal)
        bindPrice(mainDeal?.priceInfo)
        bindImage(mainDeal)
    }

    /**
     * A null PriceInfo returns early, so the price views keep whatever they last showed. For
     * example, 12900 formats as "12,900" with the unit "원" when isHighestPrice is set, and "원~"
     * otherwise.
     */
    private fun bindPrice(priceData: PriceInfo?) {
        priceData ?: return
        val price = String.format("%,d", priceData.price)
        binding.dcPrice.setText(price)
        binding.dcPriceUnit.setText(if (priceData.isHighestPrice) "원" else "원~")
    }

    /**
     * Builds a click event only for LOGIN, WISH, DEAL and DEAL_LIST; any other type returns null
     * and sendEventTA sends nothing. The area is the interface prefix plus the tab label, with a
     * suffix for each event type.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        var tao: TmonAnalystEventObject? = null
        val area = "${makePrefix()}${partnerTabLabel}"
        if (eventType == ForYouTAConst.eventType.LOGIN || eventType == ForYouTAConst.eventType.WISH) {
            // When param is null, as it is for the clicks from onClick, the deal number is sent as
            // "" and ord falls back to 0. Values under these keys must be Long, or the casts
            // throw.
            val params = param as? HashMap<String, Any?>
            tao = TmonAnalystEventObject().apply {
                event = "click"
                val mainDealSrl = params?.get(ForYouTAConst.dimsKey.MAIN_DEAL_SRL) as Long?
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, (if (params != null && mainDealSrl != null) mainDealSrl.toString() else ""))
                addEventDimension(ForYouTAConst.dimsKey.PARTNER_SRL, partnerNo?.toString() ?: "")
                addEventDimension(ForYouTAConst.dimsKey.PARTNER_NAME, partnerName ?: "")
                // Records the opposite of the toggle's current checked state, since the event is
                // sent before the toggle changes.
                addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, if ( isWishChecked(this@WishListPartnerItemHolder) == true) "off" else "on")
                val longValue = (params?.get("ord") as Long?)
                ord = if (params != null && longValue != null) longValue.toInt() else 0
                this.eventType = eventType
                this.area = "${area}_하트"
            }
        }
        else if (eventType == ForYouTAConst.eventType.DEAL) {
            val params = param as? HashMap<String, Any?>
            tao = TmonAnalystEventObject().apply {
                event = "click"
                val mainDealSrl = params?.get(ForYouTAConst.dimsKey.MAIN_DEAL_SRL) as Long?
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, (if (params != null && mainDealSrl != null) mainDealSrl.toString() else ""))
                addEventDimension(ForYouTAConst.dimsKey.PARTNER_SRL, partnerNo?.toString() ?: "")
                addEventDimension(ForYouTAConst.dimsKey.PARTNER_NAME, partnerName ?: "")
                val longValue = (params?.get("ord") as Long?)
                ord = if (params != null && longValue != null) longValue.toInt() else 0
                this.eventType = eventType
                this.area = "${area}_딜"
            }
        }
        else if (eventType == ForYouTAConst.eventType.DEAL_LIST) {
            tao = TmonAnalystEventObject().apply {
                event = "click"
                addEventDimension(ForYouTAConst.dimsKey.PARTNER_SRL, partnerNo?.toString() ?: "")
                addEventDimension(ForYouTAConst.dimsKey.PARTNER_NAME, partnerName ?: "")
                this.eventType = eventType
                this.area = "${area}_더보기"
            }
        }
        return tao
    }

    /**
     * When a dibs deal exists, the first dealList entry is the main deal and is left out. Five
     * deals give four related ones, and a single deal gives none. When isDibsDealExist is false,
     * the whole list counts as related. A null list gives an empty result.
     */
    private fun getRelatedDeals(): List<RecentViewItemDetail?> {
        val dealList = commonParameter?.data?.contents?.dealList
        if (dealList != null) {
            var list: List<RecentViewItemDetail?>? = dealList

            if (!hasNoDibsDeal()) {
                list = if (dealList.size < 2) {
                    emptyList()
                } else {
                    dealList.subList(1, dealList.size)
                }
            }
            return list!!
        }
        return emptyList()
    }

    /**
     * The grid shows either nothing or exactly three deals: 2 deals give an empty list, 3 stay as
     * they are, and 5 are cut to the first three.
     */
    private fun trimRelatedDeals(relatedDeals: List<RecentViewItemDetail?>): List<RecentViewItemDetail?> {
        val list: List<RecentViewItemDetail?> = when {
            relatedDeals.size < 3 -> emptyList()
            relatedDeals.size >= 4 -> relatedDeals.subList(0, 3)
            else -> relatedDeals
        }
        return list
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.deal_container -> {
                openDeal(itemView.context, mainDeal)
            }
            R.id.more_container -> {
                val label = commonParameter?.data?.contents?.moreWebViewTitle
                val targetUrl = commonParameter?.data?.contents?.moreWebViewTargetUrl

                // Navigation and the DEAL_LIST event happen only for a non-empty URL. A
                // MoverException is swallowed, but the event is still sent.
                if (targetUrl != null &&  targetUrl.isNotEmpty()) {
                    val tab = TmonMenuType.WISH
                    try {
                        Mover.Builder(itemView.context)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(targetUrl)
                            .setParams(mapOf(
                                "title" to label,
                                "menuAlias" to tab.alias
                            ))
                            .build()
                            .move()
                    } catch (ignored: Mover.MoverException) {
                    }
                    sendEventTA(ForYouTAConst.eventType.DEAL_LIST, null)
                }
            }
            R.id.toggle_container -> {
                // A logged-out user is logged as LOGIN and sent to the login flow. The bus
                // subscription lets onHandleEvent continue the toggle once USER_LOGIN arrives.
                if (!UserPreference.isLogined()) {
                    sendEventTA(ForYouTAConst.eventType.LOGIN, null)
                    BusEventProvider.getInstance().subscribe(this)
                    commonParameter?.accountListener?.setLogin()
                } else {
                    sendEventTA(ForYouTAConst.eventType.WISH, null)
                    showDibsAlert()
                }
            }
            else ->{
            }
        }
    }

    /**
     * Undoes the login subscription and removes every observer this owner has on the repository's
     * LiveData. Nulling the repository makes the next toggle create a fresh one with one new
     * observer.
     */
    override fun onDetached() {
        super.onDetached()
        BusEventProvider.getInstance().unSubscribe(this)

        if (commonParameter != null && wishRepository != null) {
            wishRepository?.wishInfoLiveData?.removeObservers(commonParameter!!.owner)
            wishRepository = null
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.USER_LOGIN.getCode())
    }

    /**
     * The title must be set before updateToggleDescription, which builds the accessibility
     * description from that text. Without dibsInfo, the toggle keeps its previous state.
     */
    private fun initToggle() {
        binding.toggleContainer.getLikeForWishView().setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(commonParameter?.owner)
        }
        binding.wishListPartnerTitle.text = "찜한 판매자의 상품"
        val dibsInfo = commonParameter?.data?.dibsInfo
        if(dibsInfo != null){
            binding.toggleContainer.setInitToggle(dibsInfo.alreadyDibsItem, dibsInfo.formatCount)
            updateToggleDescription(dibsInfo.alreadyDibsItem)
        }
    }

    /**
     * A null check state leaves the content description unchanged.
     */
    private fun updateToggleDescription(check: Boolean?) {
        val title = binding.wishListPartnerTitle.text as String
        check?.let {
            if (it) {
                binding.toggleContainer.setContentDescription("${title}찜 취소하기 버튼")
            } else {
                binding.toggleContainer.setContentDescription("${title}찜 하기 버튼")
            }
        }
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        makeTAObject(eventType, param)?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * Page-level analytics are not sent from this holder.
     */
    override fun sendPageTA() {
        // DO NOTHING
    }

    /**
     * Items whose data is not a WishListCommonParameter are ignored and keep their previous
     * binding. The parameter is stored first because every helper reads it. The titleError
     * visibility set here later decides whether showDibsAlert shows a dialog.
     */
    override fun setData(item: Item<*>) {
        val data = item.data
        if (data == null || data !is WishListCommonParameter) {
            return
        }
        this.commonParameter = data
        if(this.hasNoDibsDeal()) {
            binding.imgContainer.visibility = View.GONE
            binding.dealInfoContainer.visibility = View.GONE
            binding.titleError.visibility = View.VISIBLE
        } else {
            binding.imgContainer.visibility = View.VISIBLE
            binding.dealInfoContainer.visibility = View.VISIBLE
            binding.titleError.visibility = View.GONE
            bindDealInfo()
        }
        initToggle()
        bindRelatedDeals()
        updateMoreVisibility()
    }

    /**
     * With fewer than three related deals, the grid is hidden. The "more" button is still decided
     * separately from the untrimmed count.
     */
    private fun bindRelatedDeals() {
        val relatedDeals =  this.trimRelatedDeals(getRelatedDeals())
        if (relatedDeals.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            if (relatedDealAdapter == null) {
                relatedDealAdapter = RelatedDealAdapter()
                binding.recyclerView.adapter = relatedDealAdapter
            }
            relatedDealAdapter!!.setup(relatedDeals)
        }
    }

    /**
     * Each call makes a new repository and observer tied to the owner's lifecycle. Only results
     * with result == true are applied. The new follow state and count are written into the
     * parameter captured here, so that later toggleDibs and showDibsAlert calls read them. The
     * current listener is then notified, and the toggle view and its description are refreshed.
     */
    private fun observeWishInfo() {
        val parameter = commonParameter
        if (parameter != null) {
            wishRepository = WishRepository(WishRepository.DibsType.PARTNER)
            val data = wishRepository?.wishInfoLiveData
            data?.observe(parameter.owner, { info ->
                if (info != null && info.result) {
                    if (info.alreadyDibsItem) {
                        parameter.data?.dibsInfo?.alreadyDibsItem = true
                        parameter.data?.dibsInfo?.formatCount = info.formatCount
                        commonParameter?.dibsResultListener?.onDibsAdded()
                    } else {
                        parameter.data?.dibsInfo?.alreadyDibsItem = false
                        parameter.data?.dibsInfo?.formatCount = info.formatCount
                        commonParameter?.dibsResultListener?.onDibsCancelled()
                    }
                    binding.toggleContainer.setToggleCheck(parameter.data?.dibsInfo?.alreadyDibsItem, parameter.data?.dibsInfo?.formatCount)
                    updateToggleDescription(info.alreadyDibsItem)

                }
            })
        }
    }

    /**
     * MULTIBIZ deals also pass their launchId. After navigation, a DEAL event is sent where a
     * missing or zero listIndex is logged as 10: null gives 10 and 4 gives 4. Any exception,
     * including one from move(), is printed, and in that case no event is sent.
     */
    private fun openDeal(context: Context, deal: RecentViewItemDetail?) {
        try {
            val builder = Mover.Builder(context).setDailyDeal(deal)
            if (LaunchSubType.MULTIBIZ.type == deal?.launch?.type) {
                builder.setLaunchId(deal?.launchId ?: "")
            }
            builder.build().move()
            val params = HashMap<String, Any?>()
            params[ForYouTAConst.dimsKey.MAIN_DEAL_SRL] = deal?.mainDealNo
            val ord = deal?.listIndex ?: 0L
            params["ord"] = if(ord==0L)10L else ord
            sendEventTA(ForYouTAConst.eventType.DEAL, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Does nothing without contents or partnerNo, or when the follow state is unknown. The outcome
     * is not returned here; it arrives later through the LiveData observer.
     */
    private fun toggleDibs() {
        val data = commonParameter?.data ?: return
        val contents = data.contents ?: return

        if (contents.partnerNo == null) {
            return
        }

        val currentAlreadyDibsState = data.dibsInfo?.alreadyDibsItem

        when (currentAlreadyDibsState) {
            true -> {
                wishRepository?.unsetWish(partnerNo?.toString() ?: "")
            }

            false -> {
                val mainDealSrl = mainDeal?.mainDealNo
                wishRepository?.setWish(partnerNo?.toString() ?: "", mainDealNo = mainDealSrl)
            }

            null -> {
                // do nothing
            }
        }
    }

    /**
     * Any event ends the subscription, so one login resumes at most one pending toggle.
     * showDibsAlert is called without checking the login state again.
     */
    override fun onHandleEvent(event: UserEvent?) {
        if (event != null) {
            if (event.code == UserEventCode.USER_LOGIN.getCode()) {
                showDibsAlert()
            }
        }
        BusEventProvider.getInstance().unSubscribe(this)
    }

    private fun bindTitle(itemData: RecentViewItemDetail?) {
        binding.title.text = itemData?.dealTitle ?: ""
    }

    private val partnerName: String?
        get() = commonParameter?.data?.contents?.partnerNm

    private val partnerNo: Int?
        get() = commonParameter?.data?.contents?.partnerNo

    /**
     * When dealList is present, it must hold at least one entry, because get(0) on an empty list
     * throws.
     */
    private val mainDeal: RecentViewItemDetail?
        get() = commonParameter?.data?.contents?.dealList?.get(0)

    private val partnerTabLabel: String
        get() = "찜판매자탭"

    /**
     * Uses the default prefix from IFForYouTA, which makeTAObject puts in front of the tab label.
     */
    override fun makePrefix(): String {
        return super<IFForYouTA>.makePrefix()
    }

    /**
     * Uses the untrimmed count. One or two deals show "more" while the grid is hidden, exactly
     * three show the grid without "more", four or more show both, and zero shows neither.
     */
    private fun shouldShowMoreButton(): Boolean {
        val relatedDealSize = getRelatedDeals().size

        return when {
            relatedDealSize in 1..2 -> true
            relatedDealSize > 3 -> true
            else -> false
        }
    }

    private fun updateMoreVisibility() {
        binding.moreContainer.visibility = if (shouldShowMoreButton()) View.VISIBLE else View.GONE
    }

    /**
     * Only an explicit false counts as no dibs deal; a null flag is treated as having one.
     */
    private fun hasNoDibsDeal() : Boolean {
        return commonParameter?.data?.contents?.isDibsDealExist == false
    }

    /**
     * Splits the spacing across columns so every cell loses the same total width. With 3 columns
     * and 27px spacing and no edges, the left/right insets are 0/18, 9/9 and 18/0. Each gap
     * between columns is then 27px, and a top inset is added from the second row on.
     */
    inner class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
        RecyclerView.ItemDecoration() {
        public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }

    /**
     * setup replaces the whole list and redraws every row. Null entries are not filtered out of
     * the list.
     */
    inner class RelatedDealAdapter : RecyclerView.Adapter<RelatedDealItemHolder>() {
        private val items = ArrayList<RecentViewItemDetail>()

        fun setup(list: List<RecentViewItemDetail?>) {
            items.clear()
            items.addAll(list as Collection<RecentViewItemDetail>)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedDealItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_partner_item, parent, false)
            return RelatedDealItemHolder(view)
        }

        override fun onBindViewHolder(holder: RelatedDealItemHolder, position: Int) {
            holder.setData(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Binds a related deal the same way as the main deal, and its click goes through openDeal, so
     * it logs a DEAL event with its own listIndex.
     */
    inner class RelatedDealItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image: AsyncImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val dcPrice: TextView = itemView.findViewById(R.id.dc_price)
        val dcPriceUnit: TextView = itemView.findViewById(R.id.dc_price_unit)
        private val imageFilterHelper: ImageFilterHelper = ImageFilterHelper()
        private var item: RecentViewItemDetail? = null

        init {
            imageFilterHelper.initImageFilter(itemView)
            imageFilterHelper.setMediumLayout(true)
            itemView.setOnClickListener(this)
        }

        fun setData(data: RecentViewItemDetail) {
            this.item = data
            imageFilterHelper.setImageFilterGone()
            val title = data.dealTitle
            this.title.text = title ?: ""
            val priceInfo = data.priceInfo
            if (priceInfo != null) {
                val price = String.format("%,d", priceInfo.price)
                dcPrice.text = price
                dcPriceUnit.text = if (priceInfo.isHighestPrice) "원" else "원~"
            }

            imageFilterHelper.decorateOverlayImage(data, image, data.image)
            imageFilterHelper.setRestTimeFilter(8)
        }

        public override fun onClick(view: View?) {
            openDeal(itemView.context, item)
        }
    }

    /**
     * Registered as the HolderCreator so the list can inflate the card's binding and wrap it in
     * this holder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = WishListForYouPartnerLayoutBinding.inflate(inflater, parent, false)
            return WishListPartnerItemHolder(binding)
        }
    }
}
