/*
 * Shows a horizontally scrolling strip of best deals with a title and an optional "more" button,
 * bound from a Parameters object. setData sets the title from a string resource, creates a
 * DealRowAdapter on the first bind and reuses it afterwards, and wires the more button only when a
 * banner is present. Each row gets its DealItem as the view tag plus one shared click listener.
 * onItemClick must first record the hosting activity and fragment, because deal and more clicks
 * return early while those weak references are unset. Each click sends an analytics event and then
 * navigates through Mover or MoverUtil.
 */
package com.veltevik.tour.data.holderset

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.tour.type.TourHomeBanner
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Instances are created only through Creator, since the constructor is private.
 */
class TourHomeHrznBestDealHolder private constructor(itemView: View) : ItemViewHolder(itemView), HeteroItemTouchListener.OnItemTapListener {

    var context: Context
    var titleView: TextView?
    var moreButton: View?
    var moreTextView: TextView?
    var dealList: TouchHandleRecyclerView? = null
    var dealAdapter: DealRowAdapter? = null

    var viewTypeRef: WeakReference<String?>? = null
    /**
     * Both are filled by onItemClick from the touch context. Until then they are null and clicks
     * do nothing.
     */
    var activityRef: WeakReference<Activity?>? = null
    var fragmentRef: WeakReference<Fragment?>? = null
    /**
     * Created once in init and passed to every adapter bind, so all rows share this one listener.
     */
    val dealClickListener: View.OnClickListener


    init {
        this.context = itemView.context

        titleView = itemView.findViewById(R.id.theme_banner_title)
        moreButton = itemView.findViewById(R.id.btn_more)
        moreTextView = itemView.findViewById(R.id.textview_more)

        dealList = itemView.findViewById(R.id.deal_list)

        // HORIZONTAL and not reversed. Nested scrolling is switched off for the inner list.
        dealList?.layoutManager = LinearLayoutManager(itemView.context,
            LinearLayoutManager.HORIZONTAL, false)
        dealList?.addItemDecoration(CommonDividerDecoration(DIPManager.dp2px(itemView.context, 8f)))
        dealList?.isNestedScrollingEnabled = false

        dealClickListener = View.OnClickListener { v ->
            onDealClick(v)
        }
    }

    private fun onDealClick(v: View) {
        // The cast relies on onBindViewHolder having set the row's tag to its DealItem.
        val deal = v.tag as DealItem
        // Only the references are checked. get() may still return null, and that value is passed
        // on as is to Mover.Builder and SalesLog.
        activityRef ?: return
        fragmentRef ?: return
        val activity = activityRef?.get()

        val fragment = fragmentRef?.get()
        // defaultIfBlank is called with "0" as the fallback, and the result goes into the
        // analytics dimension.
        val mainDealNo = TmonStringUtils.defaultIfBlank(deal.mainDealNo.toString(), "0")

        // TaAnalyst
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("deal")
            .addEventDimension("main_deal_srl", mainDealNo)
            .setArea("딜리스트")
            .setOrd(deal.list_index))

        // Any exception from building or moving is printed and swallowed. The analytics event has
        // already been sent by then, so a failed move leaves the user on this screen.
        try {
            Mover.Builder(activity)
                .setDailyDeal(deal)
                .setRefMessage(SalesLog.getRefMessage(fragment))
                .setDealPan(SalesLog.getDealPan(fragment))
                .setDealArea(SalesLog.getDealArea(fragment, "search_recommend"))
                .setLinkOrder(deal.list_index)
                .setRcCode(deal.rcCode)
                .build()
                .move(1)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Only fragmentRef is checked here, because the banner move uses the item view's context
     * rather than the activity.
     */
    private fun onMoreClick(parameters: Parameters, v: View) {
        fragmentRef ?: return

        // TaAnalyst
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("딜리스트 더보기"))
        try {
            MoverUtil.moveByBanner(itemView.context, parameters.mMore)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Stores the containing activity and fragment for the later click handlers.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        activityRef = WeakReference(touchContext.containingActivity)
        fragmentRef = WeakReference(touchContext.containingFragment)
        return false
    }

    override fun setData(item: Item<*>) {
        // Null data returns early. Data that is not a Parameters makes the `as` cast throw
        // ClassCastException.
        val data = item.data ?: return
        val parameters = data as Parameters

        viewTypeRef = WeakReference(parameters.viewType)

        // The title always comes from the tour_rentcar_best_title resource parsed as HTML, not
        // from parameters.
        titleView?.text = Html.fromHtml(context.getString(R.string.tour_rentcar_best_title))

        // The first bind creates the adapter and attaches it to dealList. Later binds swap in the
        // new parameters and listener and refresh the whole list.
        dealAdapter?.let {
            it.setData(parameters, dealClickListener)
        } ?: run {
            dealAdapter = DealRowAdapter(parameters, dealClickListener).also {
                dealList?.adapter = it
            }
        }

        if (parameters.mMore != null) {
            moreButton?.visibility = View.VISIBLE

            // An empty banner title keeps whatever text moreTextView already shows.
            if (!TextUtils.isEmpty(parameters.mMore?.title)) {
                moreTextView?.text = parameters.mMore?.title
            }

            // Each bind installs a new listener that captures the current parameters, replacing
            // the previous one.
            moreButton?.setOnClickListener { v -> onMoreClick(parameters, v) }

        } else{
            moreButton?.visibility = View.GONE
        }
    }

    /**
     * Carries what setData reads: mDeals feeds the adapter, mMore controls the more button, and
     * viewType goes into viewTypeRef.
     */
    class Parameters(var mTitle: String, var mDesc: String, var mDeals: java.util.ArrayList<DealItem>?, var mMore: TourHomeBanner?, var rowIndex: Int, var viewType: String, var adminType: String)

    class DealRowAdapter(var params: Parameters?, var listener: View.OnClickListener) : RecyclerView.Adapter<BestDealRowHolder>() {

        fun setData(params: Parameters?, listener: View.OnClickListener) {
            this.params = params
            this.listener = listener
            notifyDataSetChanged()

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BestDealRowHolder {
            return BestDealRowHolder.newInstance(parent)
        }

        override fun onBindViewHolder(holder: BestDealRowHolder, position: Int) {
            // Returns without binding when the list is null, which matches the zero count from
            // getItemCount.
            var data: ArrayList<DealItem> = params?.mDeals ?: return

            // The row receives its deal wrapped in a SubItem of kind NONE. It then gets the tag
            // and listener that onDealClick relies on.
            holder.setData(SubItem(SubItemKinds.ID.NONE, data[position]))
            holder.itemView.tag = data[position]
            holder.itemView.setOnClickListener(listener)
        }

        override fun getItemCount(): Int {
            return params?.mDeals?.size ?: 0
        }

    }

    /**
     * Inflates LAYOUT_ID without attaching it to parent, and returns the holder as an
     * ItemViewHolder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TourHomeHrznBestDealHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }

        companion object {
            val LAYOUT_ID = R.layout.tour_home_hrzn_best_deal_layout
        }
    }
}
