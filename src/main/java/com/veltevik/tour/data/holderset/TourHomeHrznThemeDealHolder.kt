/*
 * Renders a home row with a title, an optional description, a horizontally scrolling list of deals
 * and up to two optional buttons that open a banner target. setData reads a Parameters object from
 * the item and fills the header views. It then either creates a ThemeDealRowAdapter or rebinds the
 * existing one, so the nested list is reused across binds. Each deal row stores its DealItem in
 * its view tag and shares one click listener that routes to handleDealClick. Deal, more and
 * landing clicks all return early until onItemClick has stored the containing fragment, and deal
 * clicks also need the activity.
 */
package com.veltevik.tour.data.holderset

import android.app.Activity
import android.content.Context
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
import com.veltevik.tour.type.TourHomeResult
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import java.lang.ref.WeakReference

/**
 * Implements OnItemTapListener so the surrounding touch listener can hand it the containing
 * activity and fragment, which the click handlers below read back.
 */
class TourHomeHrznThemeDealHolder private constructor(itemView: View) : ItemViewHolder(itemView), HeteroItemTouchListener.OnItemTapListener {

    private var context: Context = itemView.context
    private var titleView: TextView? = itemView.findViewById(R.id.theme_banner_title)
    private var descView: TextView? = itemView.findViewById<View>(R.id.theme_banner_desc) as TextView
    private var moreButton: View? = itemView.findViewById(R.id.btn_more)
    private var moreTextView: TextView? = itemView.findViewById(R.id.textview_more)

    private var bottomButton: View? = itemView.findViewById(R.id.btn_more_bottom)
    private var bottomTextView: TextView? = itemView.findViewById(R.id.textview_more_bottom)

    private var dealList: TouchHandleRecyclerView? = itemView.findViewById(R.id.deal_list)
    private var rowAdapter: ThemeDealRowAdapter? = null

    /**
     * Held as weak references, so this holder does not keep the activity or fragment from being
     * collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    /**
     * Refilled on every setData from the current Parameters.
     */
    private var viewTypeRef: WeakReference<String>? = null
    private var rowIndexRef: WeakReference<Int>? = null
    private var adminTypeRef: WeakReference<String?>? = null

    init {
        // Set up once per holder rather than per bind: a horizontal layout, spacing of 8 dp
        // converted to pixels for the device, and nested scrolling turned off for the inner list.
        dealList?.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        dealList?.addItemDecoration(CommonDividerDecoration(DIPManager.dp2px(context, 8f)))
        dealList?.isNestedScrollingEnabled = false
    }

    /** overriding functions  */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // Records the activity and fragment around the tapped row; every click handler below
        // checks these references before it acts.
        activityRef = WeakReference(touchContext.containingActivity)
        fragmentRef = WeakReference(touchContext.containingFragment)
        return false
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not Parameters are ignored, and the views keep what was bound last.
        val params = item.data as? Parameters ?: return
        rowIndexRef = WeakReference(params.rowIndex)
        viewTypeRef = WeakReference(params.themeDeal.viewType)
        adminTypeRef = WeakReference(params.themeDeal.adminType)
        // An empty title clears the view's text.
        titleView!!.text = params.mTitle

        // An empty description is hidden with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(params.mDesc)) {
            descView?.visibility = View.VISIBLE
            descView?.text = params.mDesc
        } else {
            descView?.visibility = View.GONE
        }

        // The adapter is created on the first bind only; later binds swap its Parameters and
        // listener and call notifyDataSetChanged, so a recycled holder shows the new row's deals.
        if (rowAdapter == null) {
            rowAdapter = ThemeDealRowAdapter(params, dealClickListener)
            dealList?.adapter = rowAdapter
        } else {
            rowAdapter?.setData(params, dealClickListener)
        }

        // Reset to GONE before the check, so a recycled holder does not show the button of an
        // earlier row.
        moreButton?.visibility = View.GONE
        if (null != params.themeDeal.moreView) {
            moreButton?.visibility = View.VISIBLE
            // The lambda captures this bind's item, and handleMoreClick reads its Parameters again
            // at click time.
            moreButton?.setOnClickListener { view: View ->
                handleMoreClick(item, this, view)
            }
        }

        // Reset first for the same recycling reason as the more button; the label comes from
        // landingButtonInfo.title.
        bottomButton?.visibility = View.GONE
        val landingButtonInfo = params.themeDeal.landingButtonInfo
        if (null != landingButtonInfo) {
            bottomButton?.visibility = View.VISIBLE
            bottomTextView?.text = landingButtonInfo.title
            bottomButton?.setOnClickListener { view: View ->
                handleLandingClick(this, landingButtonInfo, view)
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflated without attaching to the parent, as RecyclerView expects; the private
            // constructor leaves this Creator as the only way to build the holder.
            val itemView = inflater.inflate(LAYOUT_ID, parent, false)
            return TourHomeHrznThemeDealHolder(itemView)
        }

        companion object {
            const val LAYOUT_ID = R.layout.tour_home_hrzn_theme_deal_layout
        }
    }

    /**
     * mDeals may be null, and the inner list then shows zero rows.
     */
    class Parameters(var mTitle: String, var mDesc: String, var mDeals: ArrayList<DealItem>?, var rowIndex: Int, var themeDeal: TourHomeResult)

    class ThemeDealRowAdapter(var params: Parameters?, var listener: View.OnClickListener) : RecyclerView.Adapter<ThemeDealRowHolder>() {

        fun setData(params: Parameters?, listener: View.OnClickListener) {
            this.params = params
            this.listener = listener
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeDealRowHolder {
            return ThemeDealRowHolder.newInstance(parent)
        }

        override fun onBindViewHolder(holder: ThemeDealRowHolder, i: Int) {
            params?.mDeals?.let {
                // Each row gets its DealItem both as bound data and as the view tag, which
                // handleDealClick casts back when the row is clicked.
                holder.setData(SubItem(SubItemKinds.ID.NONE, it[i]))
                holder.itemView.tag = it[i]
                holder.itemView.setOnClickListener(listener)
            }
        }

        override fun getItemCount(): Int {
            // Both a null Parameters and a null deal list give a count of 0.
            return params?.mDeals?.size ?: 0
        }
    }

    /**
     * One listener instance is shared by every deal row and handed to the adapter in setData.
     */
    private val dealClickListener = View.OnClickListener { view: View -> handleDealClick(this, view) }

    companion object {
        private fun handleDealClick(holder: TourHomeHrznThemeDealHolder, view: View) {
            val item = view.tag as DealItem

            if (null == holder.activityRef || null == holder.fragmentRef) return

            val activity = holder.activityRef!!.get() as Activity
            val fragment = holder.fragmentRef!!.get() as Fragment

            // defaultIfBlank sends "0" when the string form of the deal number is blank.
            val mainDealNo = TmonStringUtils.defaultIfBlank(item.mainDealNo.toString(), "0")
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("main_deal_srl", mainDealNo)
                    .setArea("\ub51c\ub9ac\uc2a4\ud2b8")
                    .setOrd(item.list_index))

            // Navigation to the deal uses sales-log values taken from the fragment and the row
            // position in item.list_index; an exception from build or move is only printed, so the
            // user stays on this screen.
            try {
                val mover = Mover.Builder(activity)
                        .setDailyDeal(item)
                        .setRefMessage(SalesLog.getRefMessage(fragment))
                        .setDealPan(SalesLog.getDealPan(fragment))
                        .setDealArea(SalesLog.getDealArea(fragment, "search_recommend"))
                        .setLinkOrder(item.list_index)
                        .setRcCode(item.getRcCode())
                        .build()
                mover.move(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun handleMoreClick(item: Item<*>, holder: TourHomeHrznThemeDealHolder, view: View) {
            // Reads the Parameters captured at bind time and does nothing unless onItemClick has
            // already stored a fragment.
            val params = item.data as? Parameters ?: return
            if (null == holder.fragmentRef) return
            val moreBanner: TourHomeBanner? = params.themeDeal.moreView
            // Only a non-null more banner is tracked and opened; the banner goes to moveByBanner
            // unchanged.
            moreBanner?.let {
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .addEventDimension("cat_srl", moreBanner.target)
                        .setArea("\ub51c\ub9ac\uc2a4\ud2b8 \ub354\ubcf4\uae30"))
                try {
                    MoverUtil.moveByBanner(holder.itemView.context, moreBanner)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun handleLandingClick(holder: TourHomeHrznThemeDealHolder, banner: TourHomeBanner, view: View) {
            if (null == holder.fragmentRef) return
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .addEventDimension("cat_srl", banner.target)
                    .setArea("\ub51c\ub9ac\uc2a4\ud2b8 \ub354\ubcf4\uae30"))
            // Only the landing type and target are copied into a new banner for moveByBanner; a
            // null landing type becomes "CATEGORY", so a banner with target "x" and no type opens
            // as a category landing.
            val temp = TourHomeBanner()
            temp.landingType = banner.landingType ?: "CATEGORY"
            temp.target = banner.target
            try {
                MoverUtil.moveByBanner(holder.itemView.context, temp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
