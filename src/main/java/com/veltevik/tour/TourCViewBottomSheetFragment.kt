/*
 * Hosts a bottom sheet where the user picks a date range and then a room option, and which then
 * shows the chosen product with its price. onCreateView binds the views and calls init, which
 * sizes the sheet to its collapsed height, hides it and attaches the state callback. Callers then
 * step it through setDate (opens the option list), optionListAdd (fills it), and productItemAdd
 * with showProductBox (switches to the product box). Clicks and sheet state changes are reported
 * to the parent fragment, cast to TourBottomsheetOptionListener. currentHeight keeps the sheet's
 * pixel height across resizes, so each resize is worked out as a delta from it.
 */
package com.veltevik.tour

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.StringFormatters
import com.veltevik.tour.data.dataset.TourCViewOptionDataSet
import com.veltevik.tour.listener.TourBottomsheetOptionListener
import com.veltevik.tour.listener.TourDealListener
import com.veltevik.tour.type.TourCViewDiscountPrice
import com.veltevik.tour.type.TourCustomOption
import com.veltevik.tour.utils.TourDealUtil
import com.veltevik.tour.utils.TourResizeAnimation
import com.veltevik.view.recyclerview.HeteroRecyclerView

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TourCViewBottomSheetFragment : TmonFragment() {
    private var dimBackground: View? = null
    private var topSheet: View? = null
    private var bottomSheet: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var optionChooseLayout: View? = null
    private var dateLayout: View? = null
    private var dateText: TextView? = null
    private var roomLayout: View? = null
    private var roomButton: View? = null
    private var roomArrow: ImageView? = null
    private var optionAdapter: HeteroItemListAdapter? = null
    private var optionRecyclerView: HeteroRecyclerView? = null
    private var optionDataSet: TourCViewOptionDataSet? = null
    /**
     * When true, taps on option rows are ignored. Set through setOptionChecking.
     */
    private var optionChecking = false

    private var productLayout: View? = null
    private var productTitle: TextView? = null
    private var productDate: TextView? = null
    private var productPrice: TextView? = null
    private var productOriginPrice: TextView? = null
    private var productDeleteButton: View? = null

    // Current height of the bottom sheet in pixels
    private var currentHeight = 0
    /**
     * Heights in dp, turned into pixels with DIPManager.dp2px. The collapsed and product heights
     * are absolute targets, while the room height is added on top of the current height when the
     * option list opens.
     */
    private val collapsedHeightDp = 190
    private val roomOpenHeightDp = 340
    private val productOpenHeightDp = 213
    /**
     * Used both as the resize animation length and as the wait in bottomSheetClear, so clearing
     * starts only after a resize has had time to finish.
     */
    private val animDuration = 200

    /**
     * Shared by the dim background, top sheet, date row, room button and delete button, and told
     * apart by view id. Also handed out through getMOnClickListener.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.layout_option_background -> collapseIfExpanded()
            R.id.top_bottomsheet -> collapseIfExpanded()
            R.id.btn_option_room -> {
                // Toggles the option list. Does nothing if the recycler view was never bound.
                val recyclerView = optionRecyclerView ?: return@OnClickListener
                setOptionListVisible(recyclerView.visibility != View.VISIBLE)
            }
            R.id.btn_product_delete -> showProductBox(false)
            R.id.layout_date -> {
                val myIntent = Intent(mActivity, TourCalendarActivity::class.java)
                myIntent.putExtra("extra_tour_search_type", Tour.CalendarViewType.PENSION)
                myIntent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT)
                myIntent.putExtra("extra_tour_calendar_month", 4)
                myIntent.putExtra("extra_calendar_enter_type", Tour.CalendarEnterType.CUSTOMVIEW)
                // The calendar disables every day more than 90 days after today. That limit is
                // passed as a yyyy-MM-dd string.
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_YEAR, 90)
                myIntent.putExtra("calendar_disable_after", Tour.getSimpleDateFormat("yyyy-MM-dd", cal.time))
                // Sold-out dates are attached only when the parent implements TourDealListener and
                // returns a deal whose tourSoldoutDates is non-null.
                val listener = parentFragment as? TourDealListener
                val dealBean = listener?.getDeal()
                if (dealBean != null) {
                    val soldout = dealBean.tourSoldoutDates
                    if (soldout != null) {
                        myIntent.putExtra("calendar_soldout", soldout)
                    }
                }
                // Started through the activity, so the result reaches the activity's
                // onActivityResult under Tour.REQ_CALENDAR, not this fragment.
                mActivity.startActivityForResult(myIntent, Tour.REQ_CALENDAR)
            }
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            // The dim grows with the slide but stays at half opacity or less. For example, an
            // offset of 0.6 gives an alpha of 0.3.
            dimBackground?.alpha = (slideOffset * 0.5f)
        }

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(view: View, newState: Int) {
            // The parent must implement TourBottomsheetOptionListener. The casts below throw if it
            // does not.
            val parent = parentFragment ?: return
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> (parent as TourBottomsheetOptionListener).expanded()
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    dimBackground?.visibility = View.GONE
                    (parent as TourBottomsheetOptionListener).collapsed()
                    // Collapsed is not kept as a resting state. After reporting it, the sheet is
                    // moved to hidden, and that change comes back through this callback as
                    // STATE_HIDDEN.
                    setBehaviorState(BottomSheetBehavior.STATE_HIDDEN)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dimBackground?.visibility = View.GONE
                    (parent as TourBottomsheetOptionListener).hidden()
                }
            }
        }
    }

    private val optionClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (optionChecking) return@OnClickListener

        // A row without a TourCustomOption tag shrinks the sheet by the room box height, resets
        // the choice UI and shows a toast. Otherwise the option is passed to the parent.
        val option = view.tag as? TourCustomOption
        if (option == null) {
            resetWithHeightDelta(-DIPManager.dp2px(roomOpenHeightDp))
            TmonApp.toastText(getString(R.string.toast_msg_option_or_count_choice), Toast.LENGTH_LONG)
        } else {
            (parentFragment as TourBottomsheetOptionListener).bottomOptionClicked(option)
        }
    }

    /**
     * Acts only when the sheet is visible and fully expanded. It goes straight to hidden, so
     * collapsed() is not reported on this path.
     */
    fun collapseIfExpanded() {
        bottomSheet?.takeIf { it.visibility == View.VISIBLE }?.let {
            bottomSheetBehavior?.takeIf { behavior ->
                behavior.state == BottomSheetBehavior.STATE_EXPANDED
            }?.apply { state = BottomSheetBehavior.STATE_HIDDEN }
        }
    }

    /**
     * Clears both the data set and the adapter, then refreshes the list so no stale rows remain.
     */
    fun clearDataSet() {
        optionDataSet?.clear()
        optionAdapter?.clear()
        optionAdapter?.notifyDataSetChanged()
    }

    fun init() {
        // Skipped if the fragment is not attached.
        if (!isAdded) return

        dimBackground?.alpha = 0f
        dimBackground?.visibility = View.GONE
        // The sheet starts at the collapsed height. For example, 190dp becomes 570px on a 3x
        // screen.
        currentHeight = DIPManager.dp2px(collapsedHeightDp)

        bottomSheet?.let {
            it.layoutParams.height = currentHeight
            it.requestLayout()
            // BottomSheetBehavior.from needs the sheet to be a CoordinatorLayout child that
            // carries a BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(it)
        }

        // Hideable is set first so the hidden state that follows is accepted.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        attachBottomSheetCallback()

        productLayout?.visibility = View.GONE
        optionChooseLayout?.visibility = View.VISIBLE
        optionRecyclerView?.visibility = View.GONE
        dateText?.setText(R.string.tour_cview_bottom_date)
        dateLayout?.isEnabled = true
        dateLayout?.isSelected = false
        roomLayout?.isEnabled = false
        roomButton?.isEnabled = false
        roomArrow?.rotation = 0f
        clearDataSet()
    }

    fun bottomSheetClear() {
        // Runs on the main thread after animDuration. Closing the list subtracts the room box
        // height again.
        CoroutineScope(Dispatchers.Main).launch {
            delay(animDuration.toLong())
            clearDataSet()
            roomLayout?.isEnabled = false
            roomButton?.isEnabled = false
            setOptionListVisible(false)
        }
    }

    /**
     * Moves the height by the given delta, then returns the layout to the date-only state that
     * init sets up, without touching the behavior state. For example, from a 213dp product box,
     * showProductBox(false) passes 190 − 213 = −23dp.
     */
    private fun resetWithHeightDelta(delta: Int) {
        productLayout?.visibility = View.GONE
        optionChooseLayout?.visibility = View.VISIBLE
        optionRecyclerView?.visibility = View.GONE
        // animateHeight works from the view's layout height, while currentHeight is updated
        // separately right after.
        animateHeight(delta)
        currentHeight += delta
        clearDataSet()
        dateText?.setText(R.string.tour_cview_bottom_date)
        dateLayout?.isEnabled = true
        dateLayout?.isSelected = false
        roomLayout?.isEnabled = false
        roomButton?.isEnabled = false
        roomArrow?.rotation = 0f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.tour_custom_bottomsheet, container, false)

        dimBackground = root.findViewById(R.id.layout_option_background)
        dimBackground?.setOnClickListener(clickListener)

        optionChooseLayout = root.findViewById(R.id.layout_option_choose)
        dateText = root.findViewById(R.id.textview_option_date)
        dateLayout = root.findViewById(R.id.layout_date)
        dateLayout?.setOnClickListener(clickListener)

        roomLayout = root.findViewById(R.id.layout_option_room)
        roomButton = root.findViewById(R.id.btn_option_room)
        roomButton?.setOnClickListener(clickListener)
        roomArrow = root.findViewById(R.id.arrow_option_room)
        optionRecyclerView = root.findViewById(R.id.option_recyclerview)
        optionRecyclerView?.visibility = View.GONE

        productLayout = root.findViewById(R.id.layout_option_product)
        productTitle = root.findViewById(R.id.textview_product_title)
        productDate = root.findViewById(R.id.textview_product_date)
        productPrice = root.findViewById(R.id.textview_product_price)
        productOriginPrice = root.findViewById(R.id.textview_product_origin_price)
        // The original price is drawn with a strike-through.
        productOriginPrice?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        productDeleteButton = root.findViewById(R.id.btn_product_delete)
        productDeleteButton?.setOnClickListener(clickListener)

        bottomSheet = root.findViewById(R.id.layout_bottomsheet)
        topSheet = root.findViewById(R.id.top_bottomsheet)
        topSheet?.setOnClickListener(clickListener)

        // Called only after every view is bound, because init writes to all of them.
        init()

        return root
    }

    /**
     * Fills the option list. Null or empty input returns early and leaves the previous rows in
     * place. The data set and adapter are made on the first call. Later calls clear the same data
     * set and reuse it.
     */
    fun optionListAdd(
        discountPrice: TourCViewDiscountPrice?,
        optionList: ArrayList<TourCustomOption>?,
        startDate: String?,
        endDate: String?,
        discountMax: Int,
    ) {
        if (optionList.isNullOrEmpty()) return

        if (optionDataSet == null) {
            optionDataSet = TourCViewOptionDataSet()
            optionAdapter = HeteroItemListAdapter(optionDataSet!!)
            optionRecyclerView?.adapter = optionAdapter
        } else {
            optionDataSet!!.clear()
        }

        // Covers a data set that exists without an adapter, so notifyDataSetChanged below always
        // has an adapter.
        if (optionAdapter == null) {
            optionAdapter = HeteroItemListAdapter(optionDataSet!!)
            optionRecyclerView?.adapter = optionAdapter
        }

        for ((index, item) in optionList.withIndex()) {
            // Each row gets optionClickListener, and a thin separator goes only between rows. For
            // example, three options give two separators.
            optionDataSet?.addDealOptionItem(item, startDate, endDate, discountMax, discountPrice, optionClickListener)
            if (index < optionList.size - 1) {
                optionDataSet?.addUnderLine(-1, DIPManager.dp2px(0.5f), Color.parseColor("#d0d5d9"))
            }
        }

        optionAdapter!!.notifyDataSetChanged()
    }

    private fun animateHeight(height: Int) {
        bottomSheet?.let {
            val originalHeight = it.layoutParams.height
            val anim: Animation = TourResizeAnimation(it, height, originalHeight)
            anim.duration = animDuration.toLong()
            it.startAnimation(anim)
        }
    }

    /**
     * Fills the product box. The dates are parsed as yyyy-MM-dd and shown with the weekday. A null
     * option still updates the dates but leaves the title and prices as they were.
     */
    fun productItemAdd(
        discountPrice: TourCViewDiscountPrice?,
        start: String?,
        end: String?,
        option: TourCustomOption?,
        discountMax: Int,
    ) {
        val startDate = Tour.getSimpleDateFormat("yyyy-MM-dd", start)
        val endDate = Tour.getSimpleDateFormat("yyyy-MM-dd", end)
        val startStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", startDate)
        val endStr = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", endDate)
        productDate?.text = "$startStr - $endStr"

        option?.let {
            productTitle?.text = it.title
            if (discountPrice != null && discountPrice.isDiscountPrice()) {
                productOriginPrice?.visibility = View.VISIBLE
                productOriginPrice?.text = String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(it.price_sum))
                // The final price is the larger of the price after the rate discount and the price
                // minus discountMax, so the discount never goes past discountMax. For example,
                // with price_sum 100000, a rate result of 80000 and discountMax 10000, the price
                // shown is 90000.
                val discountAmount = it.price_sum - discountMax
                val rateAmount = TourDealUtil.getDiscountedPrice(it.price_sum, discountPrice.policyDiscountRate)
                val finalPrice = maxOf(rateAmount, discountAmount)
                productPrice?.text = String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(finalPrice))
            } else {
                productOriginPrice?.visibility = View.INVISIBLE
                productPrice?.text = String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(it.price_sum))
            }
        }
    }

    /**
     * Opening happens only when the list is not already visible, so the height grows by the room
     * box height at most once. Closing always subtracts it.
     */
    fun setOptionListVisible(visible: Boolean) {
        val roomBoxHeight = DIPManager.dp2px(roomOpenHeightDp)
        if (visible) {
            if (optionRecyclerView == null || optionRecyclerView!!.visibility != View.VISIBLE) {
                roomArrow?.rotation = 180f
                optionRecyclerView?.visibility = View.VISIBLE
                animateHeight(roomBoxHeight)
                currentHeight += roomBoxHeight
            }
        } else {
            roomArrow?.rotation = 0f
            optionRecyclerView?.visibility = View.GONE
            animateHeight(-roomBoxHeight)
            currentHeight -= roomBoxHeight
        }
    }

    fun setBehaviorState(state: Int) {
        bottomSheetBehavior?.state = state
        // Only the expanded state shows the dim layer. Hiding it is left to the state callback on
        // collapse or hide.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            dimBackground?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns 0 before init has created the behavior.
     */
    fun getBehaviorState() = bottomSheetBehavior?.state ?: 0

    /**
     * Takes a View visibility constant for the sheet container.
     */
    fun setVisible(state: Int) {
        bottomSheet?.visibility = state
    }

    fun getVisible(): Boolean = bottomSheet?.visibility == View.VISIBLE

    /**
     * Shows the chosen range, turns on the room selector and opens the option list.
     */
    fun setDate(checkin: String, checkout: String) {
        dateText?.text = "$checkin - $checkout"
        dateLayout?.isSelected = true
        roomLayout?.isEnabled = true
        roomButton?.isEnabled = true
        setOptionListVisible(true)
    }

    fun showProductBox(show: Boolean) {
        if (show) {
            productLayout?.visibility = View.VISIBLE
            optionChooseLayout?.visibility = View.GONE
            // Works out the delta needed to reach productOpenHeightDp from whatever the height is
            // now. For example, 190 + 340 = 530dp gives a delta of −317dp.
            val openHeightDelta = DIPManager.dp2px(productOpenHeightDp) - currentHeight
            animateHeight(openHeightDelta)
            currentHeight += openHeightDelta
        } else {
            (parentFragment as TourBottomsheetOptionListener).bottomOptionRemove()
            resetWithHeightDelta(DIPManager.dp2px(collapsedHeightDp) - currentHeight)
            (parentFragment as TourBottomsheetOptionListener).refreshBottomSheet()
        }
    }

    private fun attachBottomSheetCallback() {
        // setBottomSheetCallback replaces any callback set before, so calling init again does not
        // stack callbacks.
        bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)
    }

    fun getMOnClickListener(): View.OnClickListener = clickListener

    fun setOptionChecking(checking: Boolean) {
        // Only stores the flag that optionClickListener checks.
        optionChecking = checking
    }

    companion object {
        /**
         * Takes no arguments. init runs later, in onCreateView.
         */
        @JvmStatic
        fun newInstance(): TourCViewBottomSheetFragment {
            return TourCViewBottomSheetFragment()
        }
    }
}
