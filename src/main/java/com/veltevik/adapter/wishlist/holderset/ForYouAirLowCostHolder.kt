/*
 * Shows one list row holding a horizontal carousel of low-cost flight deals followed by a single
 * "more" tile. setData takes a ForYouContentsInfo, keeps its link info, appends a trailing more
 * item to its contents list in place, and installs a new inner adapter on the row's RecyclerView.
 * The adapter uses each position as its view type, so the final position inflates DealMoreHolder
 * and every earlier one inflates DealItemViewHolder; both receive their item through
 * ItemHolderSetter. Deal tiles open a flight result screen and send click and impression
 * analytics, while the more tile navigates with the stored link info.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.tour.TourFitHomeActivity
import com.veltevik.tour.type.TourHomeFlyTicket
import com.veltevik.util.DIPManager
import com.veltevik.wishlist.common.ForYouTourSubHomeMover
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouContentsInfo
import com.veltevik.wishlist.data.ForYouLinkInfo
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

/**
 * The view is force-unwrapped, so a null inflated view throws at construction instead of producing
 * a holder without views.
 */
class ForYouAirLowCostHolder(itemView: View?) : ItemViewHolder(itemView!!) {
    /**
     * Looked up once on first access; the init block and DealMoreHolder both depend on it, and the
     * cast throws if the layout lacks recycler_view.
     */
    private val recyclerViewLazy = lazy { itemView?.findViewById<RecyclerView>(R.id.recycler_view) as RecyclerView }
    fun getRecyclerView() = recyclerViewLazy.value
    private var contentsList: MutableList<ForYouContentItem>? = null
    private var linkInfo: ForYouLinkInfo? = null

    init {
        // Configured once per row holder, so the horizontal layout and the 15dp decoration persist
        // across every later setData call.
        getRecyclerView().layoutManager = LinearLayoutManager(itemView?.context, LinearLayoutManager.HORIZONTAL, false)
        getRecyclerView().addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(15f), DIPManager.dp2px(15f)))
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            return ForYouAirLowCostHolder(inflater?.inflate(R.layout.wish_list_for_you_air_retargeting_layout, parent, false))
        }
    }

    /**
     * Lets the adapter bind either child holder type through one call without checking which
     * concrete class it created.
     */
    public interface ItemHolderSetter{
        fun setData(item: ForYouContentItem, position: Int)
    }

    // Appends a trailing "more" item unless the list already ends with one
    fun addMoreDataItem(data: MutableList<ForYouContentItem>){
        val lastPosition = data.size - 1
        // An empty list gets nothing, since lastPosition is -1; three deals become four items, and
        // a list that already ends with a more item is left unchanged, so binding the same list
        // again does not add a second one.
        if (lastPosition >= 0 && !data[lastPosition].isLastMoreData){
            data.add(ForYouContentItem().apply { isLastMoreData =true })
        }
    }
    /**
     * Any other data type is ignored and the previous adapter stays; otherwise the info's own list
     * is mutated, and a fresh adapter replaces the old one on each bind.
     */
    override fun setData(item: Item<*>) {
        if ((item?.data !is ForYouContentsInfo )) {
            return
        }

        val anyInfo = item?.data as ForYouContentsInfo
        linkInfo = anyInfo.linkInfo
        contentsList = anyInfo.contentsList
        contentsList?.let {
            addMoreDataItem(it)
            getRecyclerView().adapter =  RecyclerViewHolderAdapter(it)
        }
    }

    /**
     * Inner so its holders can reach the outer RecyclerView and linkInfo.
     */
    inner class RecyclerViewHolderAdapter(val items: List<ForYouContentItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolderSetter){
              holder.setData(items[position], position)
            }
        }
        // The view type is the position, so the last position creates the "more" holder
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            // With four items, positions 0 to 2 become deal tiles and position 3 the more tile;
            // because types are unique per position, recycled holders are never reused at a
            // different position.
            return if (position < items.size - 1){
                DealItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_air_low_cost_item_layout, parent, false))
            }else{
                DealMoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.wish_list_for_you_best_deal_more, parent, false))
            }
        }
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * One flight deal tile; bound values are cached in fields so the click listener and analytics
     * calls can read them later.
     */
    inner class DealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter,
            IFForYouTA{
        private val rootView = itemView
        private val departCityLazy = lazy{itemView.findViewById<View>(R.id.depart_city) as TextView}
        private val arriveCityLazy = lazy{itemView.findViewById<View>(R.id.arrive_city) as TextView}
        private val arriveCityCodeLazy = lazy{itemView.findViewById<View>(R.id.arrive_city_code) as TextView}
        private val travelDateLazy = lazy{itemView.findViewById<View>(R.id.travel_date) as TextView}
        private val dateDescLazy = lazy{itemView.findViewById<View>(R.id.date_desc) as TextView}
        private val priceLazy = lazy{itemView.findViewById<View>(R.id.price) as TextView}
        private var item: ForYouContentItem? = null
        private var title: String? = null
        private var targetUrl: String? = null
        private var contents: ForYouContentDealItem? = null
        private var position = 0

        fun departCityView() = departCityLazy.value
        fun arriveCityView() = arriveCityLazy.value
        fun arriveCityCodeView() = arriveCityCodeLazy.value
        fun travelDateView() = travelDateLazy.value
        fun dateDescView() = dateDescLazy.value
        fun priceView() = priceLazy.value

        fun decorateItemView() {
            // The cast requires the bound item to be null or a TourHomeFlyTicket; any other
            // non-null item throws ClassCastException here.
            val pickFlight = item as TourHomeFlyTicket?
            departCityView().text = pickFlight?.departCityLocalNm ?: ""
            arriveCityView().text = pickFlight?.arriveCityLocalNm ?: ""
            arriveCityCodeView().text = pickFlight?.arriveCity ?: ""

            // Departure and arrival times are shown as one range joined by " - ".
            val travelDate = "${pickFlight?.departTime} - ${pickFlight?.arriveTime}"
            travelDateView().text = travelDate
            dateDescView().text = pickFlight?.desc
            priceView().text = pickFlight?.price

            // A new listener replaces the previous one on each bind; targetUrl and title are read
            // when clicked, so they reflect the latest setData.
            rootView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.putExtra("com.veltevik.WEB_URL", targetUrl)
                    intent.putExtra("com.veltevik.TITLE", title)
                    TourFitHomeActivity.startTourFlightResultActivity(itemView.context, intent)
                    sendEventTA(ForYouTAConst.eventType.AIR_SEARCH,null)
                }
            })
        }

        /**
         * Fields are assigned before decorateItemView because the cast and click listener read
         * item, title and targetUrl.
         */
        override fun setData(item: ForYouContentItem, position: Int) {
            this.item = item
            this.title = item.title
            this.targetUrl = item.target
            this.position = position

            decorateItemView()

            this.contents = item.contents
            // An impression is attempted on every bind, so scrolling a tile back into view and
            // rebinding it sends another one.
            if (contents != null && contents!!.groupViewType != null){
                sendImpressionTA(contents!!.groupViewType,(contents as? DealItem)?.mainDealNo)
            }
        }

        override fun sendPageTA() {
        }

        override fun sendEventTA(eventType: String, param: Any?) {
            TmonAnalystHelper.tracking(makeTAObject(eventType, param))
        }

        override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
            // The area is makePrefix() plus a fixed label; param is not used in the click object.
            val area = "${makePrefix()}최저가항공권검색"
            val taObject =  TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.CLICK)
                // Ordinals are one-based: the tile at adapter position 0 reports 1.
                setOrd(position + 1)
                setEventType(eventType)
                setArea(area)
            }
            return taObject
        }

        fun makeImpressionObject(eventType: String?, param: Any?): TmonAnalystEventObject? {
            // Whitelist of group view type names; the eventType passed in is the content's
            // groupViewType, and a null or unlisted value yields null so no impression is sent.
            val proccessImpressionEvents = listOf<String>(ForYouViewType.REALTIME_DEEPLEARNING.name,
                    ForYouViewType.AIRTICKET_OVERSEA.name, ForYouViewType.AIRTICKET_SEARCH.name,
                    ForYouViewType.DIBS_DEAL.name, ForYouViewType.DIBS_PLAN.name, ForYouViewType.CART.name,
                    ForYouViewType.COMPLEMENT.name, ForYouViewType.PHOTO_REVIEW.name,
                    ForYouViewType.RECENTVIEW_PLAN.name, ForYouViewType.RECENTVIEW_SUBSTITUTION.name,
                    ForYouViewType.SNS.name, ForYouViewType.SPECIAL_PRICE.name,
                    ForYouViewType.WEEK_BEST.name, ForYouViewType.SUPERMART.name)
            if (!proccessImpressionEvents.contains(eventType)){
                return null
            }
            val area = "${makePrefix()}최저가항공권검색_노출"
            // param is mainDealNo, which is null when contents is not a DealItem; the dimension is
            // then an empty string.
            val value = param?.toString() ?: ""
            return TmonAnalystEventObject().apply {
                setEvent(TmonAnalystEventName.SHOW)
                setOrd(position + 1)
                addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, value)
                setEventType(TmonAnalystEventType.FOR_YOU)
                setArea(area)
            }
        }
        /**
         * Skips tracking when makeImpressionObject filters the event out.
         */
        fun sendImpressionTA(eventType: String?, param: Any?) {
            val taObject = makeImpressionObject(eventType, param)
            if (taObject != null)
                TmonAnalystHelper.tracking(taObject)
        }
    }

    /**
     * Final tile of the carousel; its item carries no deal data and is used only to attach
     * navigation.
     */
    inner class DealMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter{
        private val moreImageLazy = lazy { itemView.findViewById<View>(R.id.deal_more_image) as ImageView }
        fun moreImageView() = moreImageLazy.value
        init {
            // Runs once at creation, so the tile takes the outer RecyclerView's height at that
            // moment; if the carousel is not yet laid out, that height is 0.
            syncHeightWithRecycler()
        }

        fun syncHeightWithRecycler(){
            val height = getRecyclerView().height
            val itemView = itemView.findViewById<RelativeLayout>(R.id.more_root)
            // The layout params of more_root are changed in place and reassigned so the new height
            // is applied.
            val params: ViewGroup.LayoutParams = itemView.layoutParams
            params.height = height
            itemView.layoutParams = params
            itemView.invalidate()
        }

        override fun setData(item: ForYouContentItem, position: Int) {
            moreImageView().setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Reads the outer holder's linkInfo at click time, so the link from the most
                    // recent setData is used.
                    val foryouHandler = ForYouTourSubHomeMover(linkInfo, 2)
                    foryouHandler.landToTarget(itemView.context)
                }
            })
        }
    }
}
