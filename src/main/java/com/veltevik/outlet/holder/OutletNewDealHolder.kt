/*
 * Shows an outlet brand-new section as a horizontal strip of deals, framed by a leading title cell
 * and a trailing more cell. setData takes an OutletStoreDealIntegratedDetailData and pads its deal
 * list in place with ForYouLastMoreData entries. It then wraps the padded list in
 * RecyclerViewHolderAdapter, which picks a cell type by position and tags each cell with its deal
 * for the shared dealClickListener. The data object, boundDeals and the adapter all refer to the
 * same padded list. The holders are inner classes because DealMoreHolder reads the outer
 * recyclerView's height and calls openBrandNewList, which the section's own more view also calls.
 */
package com.veltevik.outlet.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DecorateDealItemView
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration
import com.veltevik.common.data.DealItem
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.outlet.data.OutletStoreDealIntegratedDetailData
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.wishlist.data.ForYouLastMoreData

class OutletNewDealHolder (itemView: View) : ItemViewHolder (itemView) {

    /**
     * Set up once in init; its adapter is replaced only when a different deal list arrives.
     */
    private var recyclerView: TouchHandleRecyclerView? = null
    /**
     * The list that was last padded, compared by identity in setData.
     */
    private var boundDeals: List<DealItem>? = null

    init {

        recyclerView = itemView.findViewById(R.id.recycler_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Puts an 8 dp divider between horizontal cells.
            addItemDecoration(CommonDividerDecoration(DIPManager.dp2px(8.0f)))
            // Keeps this list from dispatching its scrolling to a nested-scrolling parent.
            isNestedScrollingEnabled = false
        }

        // The view may be absent from the layout, so the click is wired only when it is found.
        val moreView = itemView.findViewById<View>(R.id.layout_more_view) as LinearLayout?
        if(moreView != null){
            moreView.setOnClickListener { openBrandNewList() }
        }
    }

    class Creator: HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): OutletNewDealHolder {

            val view = inflater.inflate(R.layout.outlet_new_deal_holder_layout, parent, false)
            return OutletNewDealHolder(view)
        }
    }

    override fun setData(item: Item<*>) {

        // Any other data type leaves the cell as it was.
        val brandNewData = if(item.data is OutletStoreDealIntegratedDetailData) item.data as OutletStoreDealIntegratedDetailData else null

        if(brandNewData == null){
            return
        }

        // The adapter is created, and placeholders added, only when a new deal list is bound. addLastMore
        // mutates deals in place, so running it again would keep adding placeholders. Later binds
        // of the same list only refresh.
        if(recyclerView?.adapter == null || brandNewData.deals !== boundDeals){

            val dealList = brandNewData.deals
            // deals must be non-null whenever a new adapter is built, because the !! throws
            // otherwise.
            addLastMore(dealList!!)
            boundDeals = dealList

            // The adapter holds the same padded list and the shared click listener.
            recyclerView?.adapter = RecyclerViewHolderAdapter(brandNewData, dealClickListener)
        }
        // Runs on every bind, so a reused adapter also redraws.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    // 맨 앞에 타이틀 자리, 맨 뒤에 더보기 자리를 추가한다.
    private fun addLastMore(dealList: MutableList<DealItem>) {

        // An empty list becomes a single placeholder, which lands at position 0 and is drawn as
        // the title cell. A non-empty list gains one placeholder at each end: [a, b] becomes [P,
        // a, b] and then [P, a, b, P], with size 4, the title at 0, deals at 1 and 2, and more at
        // 3.
        val lastIndex = dealList.size - 1
        if(lastIndex < 0) {
            dealList.add(ForYouLastMoreData())
            return
        }

        dealList.add(0, ForYouLastMoreData())
        // The tail is added only when the last entry is not already a placeholder.
        if(dealList[dealList.size - 1] !is ForYouLastMoreData)
            dealList.add(ForYouLastMoreData())
    }


    /**
     * Opens the full brand-new list under its string title, and any exception is printed rather
     * than thrown.
     */
    fun openBrandNewList(){

        try {
            Mover.Builder(itemView.context)
                .setLaunchType(LaunchType.OUTLET_BRAND_NEW)
                .setLaunchTitle(itemView.context.getString(R.string.outlet_brand_new_recommend_all))
                .build().move()
        }
        catch (e : Exception) {
            e.printStackTrace()
        }
    }


    private val dealClickListener = View.OnClickListener { v ->
        try {
            // The tag is set in onBindViewHolder; a tag that is not a DealItem throws
            // ClassCastException, which is caught below.
            val item = v?.tag as DealItem
            // A deal whose launch id is "0" opens nothing.
            if (item.getLaunchId() == "0") {
                return@OnClickListener
            }

            // list_index was set to the adapter position, so the first real deal is sent with link
            // order 1 because the title slot takes 0.
            val mover = Mover.Builder(itemView.context)
                .setDailyDeal(item)
                .setDealPan(item.storeName)
                .setLinkOrder(item.list_index)
                .setRcId(item.admonRequestId)
                .build()
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    inner class RecyclerViewHolderAdapter(
        params: OutletStoreDealIntegratedDetailData,
        listener: View.OnClickListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var deals: List<DealItem>? = null
        private var itemClickListener: View.OnClickListener? = null

        init {
            deals = params.deals

            itemClickListener = listener
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

            if (holder is ItemHolderSetter) {
                // list_index is written while binding, so it always matches the padded position
                // that dealClickListener later sends.
                val deal: DealItem? = deals?.get(position)
                deal?.list_index = position

                (holder as ItemHolderSetter).setData(deals?.get(position), position)
                // Title cells do not implement ItemHolderSetter and get no tag or click; deal and
                // more cells both get the shared listener.
                holder.itemView.tag = deals!![position]
                holder.itemView.setOnClickListener(itemClickListener)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val holder: RecyclerView.ViewHolder
            // The view type equals the position, so 0 is the title, size minus 1 is the more cell
            // and the rest are deals; with a single entry, position 0 is checked first and becomes
            // the title.
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.outlet_list_brand_new_item_title, parent, false)
                holder = DealTitleHolder(view)
            } else if (viewType == deals!!.size - 1) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.outlet_list_brand_new_item_more, parent, false)
                holder = DealMoreHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.outlet_list_brand_new_item_layout, parent, false)
                holder = DealItemViewHolder(view)
            }

            return holder
        }

        override fun getItemCount(): Int {
            // The count includes the placeholders, e.g. 4 for two deals.
            return deals!!.size
        }

        override fun getItemViewType(position: Int): Int {
            // Each position has its own type, so a holder is reused only for the same position.
            return position
        }
    }

    inner class DealItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ItemHolderSetter {

        var titleView: CharacterWrapTextView?
        var image: AsyncImageView?
        var stickerImage: AsyncImageView?

        var upperStickerImage: AsyncImageView? = null
        var upperStickerImage2: AsyncImageView? = null
        var upperStickerImage3: AsyncImageView? = null

        private var dealItem: DealItem? = null
        private val decorator: DecorateDealItemView
        private val priceText: TextView
        private val shopNameText: TextView

        init {

            titleView = itemView.findViewById(R.id.textview_title)
            image = itemView.findViewById(R.id.image)

            stickerImage = itemView.findViewById(R.id.sticker_image)

            upperStickerImage = itemView.findViewById(R.id.upper_sticker_image)
            upperStickerImage2 = itemView.findViewById(R.id.upper_sticker_image2)
            upperStickerImage3 = itemView.findViewById(R.id.upper_sticker_image3)

            priceText = itemView.findViewById<TextView>(R.id.dc_price)
            shopNameText = itemView.findViewById<TextView>(R.id.textview_shop_name)
            // The decorator is bound to this cell's view once and reused for every setData.
            decorator = DecorateDealItemView()
            decorator.setItemView(itemView)
        }

        fun decorateOverlayImage() {

            // The same deal is passed as both data arguments for the three-column overlay, with no
            // second image view.
            decorator.decorateOverlayImageForThreeColumn(
                dealItem,
                dealItem,
                image,
                null,
                stickerImage,
                upperStickerImage,
                upperStickerImage2,
                upperStickerImage3
            )
        }

        /**
         * Hides every sticker so that only the ones decorateOverlayImage turns on show for the
         * current deal.
         */
        fun initItemView() {
            stickerImage?.visibility = View.GONE
            upperStickerImage?.visibility = View.GONE
            upperStickerImage2?.visibility = View.GONE
            upperStickerImage3?.visibility = View.GONE

        }

        override fun setData(dealItem: DealItem?, position: Int) {

            // A null deal leaves the cell unchanged.
            if (dealItem == null) {
                return
            }

            this.dealItem = dealItem

            titleView?.text = dealItem.dealTitle

            initItemView()
            decorateOverlayImage()
            decorator.decoratePriceInfo(this.dealItem, null, priceText, null)

            shopNameText.setText(dealItem.storeName)
        }
    }

    inner class DealMoreHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ItemHolderSetter {
        var moreImage: ImageView?


        init {
            moreImage = itemView.findViewById(R.id.deal_more_image)
            matchRecyclerHeight()
        }

        /**
         * The height is read when the holder is created, so the more cell takes whatever height
         * the strip has at that moment.
         */
        private fun matchRecyclerHeight() {

            if (recyclerView != null) {
                val recyclerHeight = recyclerView!!.height
                val root = itemView.findViewById<View>(R.id.more_root) as RelativeLayout

                val params = root.layoutParams
                params.height = recyclerHeight
                root.layoutParams = params
                root.invalidate()
            }
        }

        override fun setData(dealItem: DealItem?, position: Int) {
            if (moreImage != null) {
                // Only the image opens the full list; a tap elsewhere on the cell goes to
                // dealClickListener through the tag.
                moreImage!!.setOnClickListener { openBrandNewList() }
            }
        }
    }

    /**
     * Has no binding step; it shows the inflated title layout as is.
     */
    inner class DealTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Lets the adapter bind deal and more cells through one call, while the title cell stays
     * outside it.
     */
    interface ItemHolderSetter {
        fun setData(dealItem: DealItem?, position: Int)
    }

}
