/*
 * Shows the hotel price-comparison tab of a deal: a date bar, an occupancy bar, a row of tag
 * filters and a list of room rows built from viewModel.deal.rooms. refreshView drives each pass.
 * While the deal is incomplete it shows a cycling logo animation and placeholder rows with a
 * shimmer effect. Once the deal is complete it shows the filters, and it re-renders the rooms
 * whenever a filter or the show-more button changes. Each render pass streams the rooms
 * synchronously through two filters into addRoomView and ends in finishRoomRender, with
 * renderedRoomCount shared between these steps. Date or occupancy changes come back through
 * onActivityResult, which updates the search data and asks the parent fragment to request the data
 * again.
 */
package com.veltevik.tour

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.veltevik.R
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.tour.type.TourDealFilterSpec
import com.veltevik.tour.type.TourHotelPathData
import com.veltevik.tour.type.TourRoomData
import com.veltevik.tour.utils.TourDealUtil
import com.veltevik.tour.widget.CheckableRelativeLayout
import com.veltevik.view.TouchHandleRecyclerView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Use the [TourCViewHotelMetaTab1Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TourCViewHotelMetaTab1Fragment : TourCViewDealFragment() {
    /**
     * Each view field below is looked up in the fragment's root view on first access and kept from
     * then on. The cast throws if it is first touched while the view is null, so these fields are
     * only read from onViewCreated onwards.
     */
    private val dateText: TextView by lazy {
        this.view?.findViewById<TextView>(R.id.textview_date) as TextView
    }

    private val optionText: TextView by lazy {
        this.view?.findViewById<TextView>(R.id.textview_option) as TextView
    }

    private val optionLayout: View by lazy {
        this.view?.findViewById<View>(R.id.layout_option) as View
    }

    private val dateLayout: View by lazy {
        this.view?.findViewById<View>(R.id.layout_date) as View
    }

    private val productFilterLayout: View by lazy {
        this.view?.findViewById<View>(R.id.layout_product_filter) as View
    }

    private val filterList: TouchHandleRecyclerView by lazy {
        this.view?.findViewById<TouchHandleRecyclerView>(R.id.filter_list) as TouchHandleRecyclerView
    }

    /**
     * Created on first use and attached to filterList in onViewCreated; it gets its items only
     * when a complete deal has filters.
     */
    private val filterAdapter by lazy { FilterAdapter() }

    private val logoImage: ImageView by lazy {
        this.view?.findViewById<ImageView>(R.id.imageview_logo) as ImageView
    }

    private val roomLayout: LinearLayout by lazy {
        this.view?.findViewById<LinearLayout>(R.id.layout_room) as LinearLayout
    }
    private val roomInflateLayout: LinearLayout by lazy {
        this.view?.findViewById<LinearLayout>(R.id.layout_room_inflate) as LinearLayout
    }
    private val roomMoreButton: View by lazy {
        this.view?.findViewById<View>(R.id.btn_room_more) as View
    }
    private val roomMoreText: TextView by lazy {
        this.view?.findViewById<TextView>(R.id.textview_room_more) as TextView
    }
    private val roomMoreArrow: ImageView by lazy {
        this.view?.findViewById<ImageView>(R.id.arrow_room_more) as ImageView
    }

    private val loadingLayout: View by lazy {
        this.view?.findViewById<View>(R.id.layout_loading) as View
    }

    private val errorLayout: View by lazy {
        this.view?.findViewById<View>(R.id.layout_error) as View
    }

    /**
     * Holds the subscription from the last refreshRooms call; onDestroyView disposes it.
     */
    private var roomsDisposable: Disposable? = null
    /**
     * Long-form check-in label written by updateDateLabels and passed to the booking screen in
     * onRoomClick.
     */
    private var checkinLabel: String? = null
    private var checkoutLabel: String? = null

    /**
     * Loaded once by startLogoAnimation and reused for every logo in the cycle.
     */
    private var fadeOutAnimation: Animation? = null
    /**
     * Index into logoResIds of the logo now on screen; it wraps back to 0 after the last entry.
     */
    private var logoIndex = 0
    /**
     * When true, every matching room is rendered; when false, only the first maxVisibleRooms are.
     * The room-more button flips it.
     */
    private var showAllRooms = false
    /**
     * Counts the rooms that passed both filters during the current render pass, including those
     * not drawn. It is reset to 0 when the pass completes or fails.
     */
    private var renderedRoomCount = 0
    /**
     * Tag ids the user has switched on; a room must carry every one of them to be listed.
     */
    private val selectedTags = ArrayList<String>()

    /**
     * Cap on rendered rooms while the list is collapsed, and the threshold at which the more/hide
     * button appears.
     */
    private val maxVisibleRooms = 15
    /**
     * Five loading logos that the loading animation shows in this order, fading each one out.
     */
    private val logoResIds = intArrayOf(
            R.drawable.tour_img_logo_meta_tmon_loading,
            R.drawable.tour_img_logo_meta_booking_loading,
            R.drawable.tour_img_logo_meta_expedia_loading,
            R.drawable.tour_img_logo_meta_hanatour_loading,
            R.drawable.tour_img_logo_meta_hotelpass_loading
    )

    /**
     * Binds one filter chip. The checkable root shows the spec's checked state and the title is
     * formatted through a string resource.
     */
    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkableLayout: CheckableRelativeLayout by lazy {
            itemView.findViewById(R.id.root)
        }
        val titleTextView: TextView by lazy {
            itemView.findViewById(R.id.title)
        }

        fun setData(spec: TourDealFilterSpec?) {
            if (null != spec) {
                // A spec without a title gets a blank run of spaces and a disabled root, so it
                // cannot be tapped.
                if (spec.title.isNullOrEmpty()) {
                    titleTextView.text = "                "
                    checkableLayout.isEnabled = false
                } else {
                    titleTextView?.text = String.format(
                            itemView.context.getString(R.string.tour_filter_tag_format),
                            spec.title
                    )
                    checkableLayout.isChecked = spec.isChecked
                    checkableLayout.isEnabled = true
                }
            }
        }

    }

    inner class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {
        private lateinit var items: List<TourDealFilterSpec>
        private lateinit var clickListener: View.OnClickListener

        /**
         * Returns null for a position at or beyond the list size instead of throwing.
         */
        fun getItem(position: Int): TourDealFilterSpec? {
            return if (position < items.size) items[position] else null
        }

        /**
         * Replaces the whole list and the shared click listener, then redraws every chip. Must run
         * before the adapter binds any item, because items is lateinit.
         */
        fun setData(items: List<TourDealFilterSpec>, listener: View.OnClickListener) {
            this.items = items
            this.clickListener = listener
            notifyDataSetChanged()
        }

        /**
         * Flips isChecked only on the item at position. If position is outside the list, nothing
         * changes, but the list is still redrawn.
         */
        fun setItemCheck(position: Int) {
            val size = items.size
            for (i in 0 until size) {
                if (position == i) {
                    items[i].isChecked = !items[i].isChecked
                    break
                }
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.setData(items[position])
            // Stores the adapter position on the chip view so filterClickListener can read it back
            // as an Int.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(clickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            return FilterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.tour_deal_list_filter_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Toggles a filter chip. It flips the spec's checked flag, then adds or removes the spec id in
     * selectedTags and re-renders the rooms. Analytics is sent only when a tag is added, with a
     * 1-based order, so tapping the third chip sends 3.
     */
    private val filterClickListener = View.OnClickListener {
        val index = it.tag as Int
        val filterItem = filterAdapter.getItem(index)
        run {
            if (null != filterItem) {
                filterAdapter.setItemCheck(index)
                if (selectedTags.contains(filterItem.id)) {
                    selectedTags.remove(filterItem.id)
                } else {
                    selectedTags.add(filterItem.id)
                    TmonAnalystHelper.tracking(
                            TmonAnalystEventObject()
                                    .setEvent("click")
                                    .setEventType("button")
                                    .setArea("\ud544\ud130 \uc120\ud0dd")
                                    .setOrd(index + 1)
                                    .addEventDimension("sch", filterItem.title)
                    )
                }
                refreshRooms()
            }
        }
    }


    /**
     * Handles the three header controls. Each one is matched by view id to the listener set in
     * onViewCreated.
     */
    private val optionClickListener = View.OnClickListener {

        when (it.id) {
            R.id.btn_room_more -> {
                // Flipping the flag and re-rendering changes the list between the first 15
                // matching rooms and all of them.
                showAllRooms = !showAllRooms
                refreshRooms()

                // Analytics is sent only on expanding, not on collapsing.
                if (showAllRooms) {
                    TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
                            .setEventType("button")
                            .setArea("\uac1d\uc2e4 \ub354\ubcf4\uae30"))
                }
            }
            R.id.layout_date -> {
                // Opens the calendar in hotel check-in/check-out mode; the picked dates come back
                // through onActivityResult under REQ_CALENDAR.
                val calendarIntent = Intent(activity, TourCalendarActivity::class.java)
                calendarIntent.putExtra("extra_tour_search_type", Tour.CalendarViewType.HOTEL)
                calendarIntent.putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT)
                startActivityForResult(calendarIntent, Tour.REQ_CALENDAR)
            }
            R.id.layout_option -> {
                // Passes the current occupancies to the occupancy screen; the edited list comes
                // back under REQ_OPTION.
                val hotelOptionIntent = Intent(activity, TourOverSeaStayOptionActivity::class.java)
                hotelOptionIntent.putParcelableArrayListExtra(
                        "extra_hotel_option_parcelable",
                        viewModel.metaHotelBody?.searchMeta?.occupancies
                )
                startActivityForResult(hotelOptionIntent, Tour.REQ_OPTION)
            }
        }
    }


    /**
     * onNext of a render pass. It draws the room only while under the cap, or always when
     * expanded, but counts every room. With 20 matches collapsed, rooms 1 to 15 are drawn and the
     * count reaches 20.
     */
    private val acceptRoom : (TourRoomData) -> Unit = {
        if (showAllRooms || renderedRoomCount < maxVisibleRooms) {
            addRoomView(it)
        }
        renderedRoomCount++
    }

    /**
     * onError of a render pass. It resets the counter, swaps the room list for the error message
     * and hides the more button before logging the throwable.
     */
    private val acceptError : (Throwable) -> Unit = {
        renderedRoomCount = 0
        setRoomsVisible(false)
        roomMoreButton.visibility = View.GONE
        TmonCrashlytics.logException(it)
    }

    /**
     * First filter: drops rooms whose tags list is null, so testRoomTags can call containsAll on
     * it.
     */
    private val testRoomPresent : (TourRoomData) -> Boolean = {
        null != it.tags
    }

    /**
     * Second filter: with no selected tags every room passes; otherwise a room passes only if its
     * tags include all selected ids. For example, selected [a, b] passes a room tagged [a, b, c]
     * but not one tagged [a].
     */
    private val testRoomTags : (TourRoomData) -> Boolean = {
        val selectTagSize = selectedTags.size

        if (selectTagSize == 0) {
            true
        } else {
            it.tags.containsAll(selectedTags)
        }
    }

    /**
     * onComplete of a render pass. It chooses the more-button state from the total of matching
     * rooms, then resets the counter for the next pass.
     */
    private fun finishRoomRender() {
        val totalRooms = renderedRoomCount
        when {
            // More rooms than the cap: when expanded, the arrow points up with the hide text; when
            // collapsed, the arrow points down and the text shows the hidden count. For example,
            // 20 rooms show 20 - 15 = 5.
            totalRooms > maxVisibleRooms -> {
                if (showAllRooms) {
                    roomMoreArrow.rotation = 180f
                    roomMoreText.text = getString(com.veltevik.R.string.tour_cview_romm_hide)
                    roomMoreButton.visibility = View.VISIBLE
                } else {
                    roomMoreArrow.rotation = 0f
                    roomMoreText.text = getString(com.veltevik.R.string.tour_cview_romm_more, totalRooms - maxVisibleRooms)
                    roomMoreButton.visibility = View.VISIBLE
                }
            }
            // No room matched the filters, so the error message replaces the list.
            totalRooms == 0 -> {
                setRoomsVisible(false)
                roomMoreButton.visibility = View.GONE
            }
            else -> {
                roomMoreButton.visibility = View.GONE
            }
        }
        renderedRoomCount = 0
    }

    /**
     * The room data object was stored as the row's tag in addRoomView. A landing type of "url"
     * opens a web page; any other type opens the booking screen with the deal id, room, price and
     * the date labels.
     */
    private fun onRoomClick(v: View) {
        val tag = v.tag as TourRoomData

        // url, view 안보고 페이지 이동
        if ("url" == tag.landing_info?.type) {
            openBookingUrl(tag.landing_info.url)
        } else {
            val reservationIntent = Intent(activity, TourCustomDealCheckBookActivity::class.java)
                    .putExtra("com.veltevik.DEAL_ID", mDealId)
                    .putExtra("extra_tour_parcel_item", tag)
                    .putExtra("extra_tour_deal_room_price", tag.priceInfo?.getPrice()?.toLong())
                    .putExtra("tour_hotel_checkin_day", checkinLabel)
                    .putExtra("tour_hotel_checkout_day", checkoutLabel)
            startActivity(reservationIntent)
        }

        // Sent for both paths, with the room's 0-based index turned into a 1-based order.
        TmonAnalystHelper.tracking(
                TmonAnalystEventObject().setEvent("click")
                        .setEventType("page")
                        .setArea("\uac1d\uc2e4\uc608\uc57d")
                        .setOrd(tag.index + 1)
                        .addEventDimension("sch", tag.name)
        )
    }

    /**
     * Does nothing for a null or empty url or when there is no meta hotel body. Otherwise it opens
     * the url in an in-app web view through Mover, with login required and history on. A
     * MoverException is only printed.
     */
    private fun openBookingUrl(url: String?) {
        if (!url.isNullOrEmpty() && viewModel.metaHotelBody != null) {
            val extras = HashMap<String, Any>()
            extras["com.veltevik.LOGIN_REQUIRED"] = true
            extras["com.veltevik.EXTRA_IS_HISTORY"] = true
            extras["com.veltevik.EXTRA_IS_MODAL"] = false
            try {
                val builder = Mover.Builder(activity)
                builder.setLaunchType(LaunchType.CONTROL_WEB_VIEW)
                builder.setLaunchId(url)
                builder.setLaunchTitle(getString(com.veltevik.R.string.tour_cview_booking_hotel))
                builder.setParams(extras)
                builder.build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the check-in and check-out values from the search meta and turns each into two labels.
     * The short one goes into the date bar and the long one is kept for the booking screen.
     * Returns early when there is no meta body.
     */
    private fun updateDateLabels() {
        val body = viewModel.metaHotelBody ?: return

        // 체크인 날짜
        val checkinDate = Tour.getSimpleDateFormat("yyyy-MM-dd", body.searchMeta.checkin)
        val checkinText = Tour.getSimpleDateFormat("MM.dd(E)", checkinDate)
        checkinLabel = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", checkinDate)

        // 체크아웃 날짜
        val checkoutDate = Tour.getSimpleDateFormat("yyyy-MM-dd", body.searchMeta.checkout)
        val checkoutText = Tour.getSimpleDateFormat("MM.dd(E)", checkoutDate)
        checkoutLabel = Tour.getSimpleDateFormat("yyyy.MM.dd (E)", checkoutDate)

        // The date bar joins the two short labels with a dash, check-in first.
        dateText.text = String.format("%s - %s", checkinText, checkoutText)
    }

    /**
     * Called once a complete deal arrives. It stops the logo loop, hides the loading layout and
     * clears selectedTags, so earlier picks do not carry over into the new filter list. With no
     * filters, the filter row is hidden.
     */
    private fun applyFilters(filters: List<TourDealFilterSpec>?) {
        // 필터 정보에 따라 리스트 출력
        setLogoAnimClear()
        loadingLayout.visibility = View.GONE
        selectedTags.clear()

        if (filters.isNullOrEmpty()) {
            productFilterLayout.visibility = View.GONE
        } else {
            productFilterLayout.visibility = View.VISIBLE
            filterAdapter.setData(filters, filterClickListener)
        }
    }

    /**
     * Rebuilds the room list from scratch. Returns early when there is no deal or the fragment is
     * not attached.
     */
    private fun refreshRooms() {
        val deal = viewModel.deal ?: return
        if (!isAdded) {
            return
        }

        // Old rows are removed first, because addRoomView only appends.
        roomInflateLayout.removeAllViews()
        setRoomsVisible(true)
        selectedTags.sort()

        // Observable.fromIterable with no scheduler emits on the calling thread, so the whole
        // pass, including finishRoomRender, runs before this assignment returns.
        roomsDisposable = Observable.fromIterable(deal.rooms)
                .filter(testRoomPresent)
                .filter(testRoomTags)
                .subscribe(acceptRoom, acceptError, { finishRoomRender() } )
    }

    /**
     * Date and occupancy bars are disabled while the deal is still loading, so a new search cannot
     * start mid-load.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        dateLayout.isEnabled = enabled
        optionLayout.isEnabled = enabled
    }


    /**
     * Shows the current logo and starts a fade-out. Each time a fade ends, the listener moves to
     * the next logo and starts the fade again, so the loop runs until setLogoAnimClear removes the
     * listener.
     */
    private fun startLogoAnimation() {
        logoImage.setImageResource(logoResIds[logoIndex])
        // The animation is built only on the first call and given a fixed one-second duration.
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out)
            fadeOutAnimation?.duration = 1000L
        }
        fadeOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Advances the index with wraparound: after index 4 it becomes 5, which equals the
            // array size, so it goes back to 0.
            override fun onAnimationEnd(animation: Animation?) {
                logoImage.clearAnimation()
                logoIndex++
                if (logoIndex == logoResIds.size) {
                    logoIndex = 0
                }
                logoImage.setImageResource(logoResIds[logoIndex])
                logoImage.startAnimation(fadeOutAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        logoImage.startAnimation(fadeOutAnimation)
    }

    /**
     * Fills the occupancy bar from the search meta occupancies; returns early when there is no
     * meta body.
     */
    private fun updateOptionText() {
        val body = viewModel.metaHotelBody ?: return
        optionText.text = TourDealUtil.convertOption(mActivity, body.searchMeta.occupancies)
    }

    /**
     * Switches between the room list and the error layout. Whenever the error layout is shown, its
     * text is set to the no-room message.
     */
    private fun setRoomsVisible(isShow: Boolean) {
        if (isShow) {
            errorLayout.visibility = View.GONE
            roomLayout.visibility = View.VISIBLE
        } else {
            roomLayout.visibility = View.GONE

            errorLayout.visibility = View.VISIBLE
            val desc = errorLayout.findViewById<TextView>(R.id.desc)
            desc.text = getString(R.string.tour_msg_error_cview_meta_no_room)
        }
    }

    @SuppressLint("UseSparseArrays")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results that carry data are handled; cancelled results leave the search
        // untouched.
        if (data != null && resultCode == Activity.RESULT_OK) {
            val extras = data.extras
            if (requestCode == Tour.REQ_CALENDAR) {
                if (extras != null) {
                    // 메타 데이터의 체크인 체크아웃 날짜 변경
                    viewModel.metaHotelBody?.let {
                        // The new dates are written into the shared meta body before
                        // updateDateLabels reads them back and the parent re-requests the data.
                        it.searchMeta.checkin = extras.getString("search_date_start")
                        it.searchMeta.checkout = extras.getString("search_date_end")
                    }

                    updateDateLabels()

                    (mActivity as TourCustomDealActivity).showLoading()
                    (parentFragment as TourCViewHotelMetaFragment).requestApi()

                    TmonAnalystHelper.tracking(
                            TmonAnalystEventObject().setEvent("click")
                                    .setEventType("button")
                                    .setArea("\ub0a0\uc9dc \uc120\ud0dd")
                                    .addEventDimension("sch", StringBuilder().append(viewModel.metaHotelBody?.searchMeta?.checkin).append(" ~ ").append(viewModel.metaHotelBody?.searchMeta?.checkout).toString())
                    )
                }
            } else if (requestCode == Tour.REQ_OPTION) {
                if (extras != null) {
                    // Only a non-null path object changes the search. Its occupancies replace the
                    // current ones, and then the occupancy text, loading state and data request
                    // follow in that order.
                    val hotelPathData = extras.getParcelable<TourHotelPathData>("extra_hotel_parcelable")
                    if (hotelPathData != null) {
                        // 메타 데이터의 인원정보 변경
                        viewModel.metaHotelBody?.searchMeta?.run{
                            this.occupancies = hotelPathData.occupancies
                        }
                        updateOptionText()
                        (mActivity as TourCustomDealActivity).showLoading()
                        (parentFragment as TourCViewHotelMetaFragment).requestApi()

                        if (hotelPathData.occupancies != null) {
                            var adultCount = 0
                            var childrenCount = 0
                            // Totals adults and children over all occupancies for analytics as
                            // "people,rooms". For example, rooms of 2 adults and of 1 adult with 1
                            // child give "4,2".
                            for (data in hotelPathData.occupancies) {
                                adultCount += data.adult.toInt()
                                childrenCount += data.children.size
                            }
                            TmonAnalystHelper.tracking(
                                    TmonAnalystEventObject().setEvent("click")
                                            .setEventType("button")
                                            .setArea("\uc778\uc6d0 \uac1d\uc2e4 \uc120\ud0dd")
                                            .addEventDimension("sch", StringBuilder().append(adultCount + childrenCount).append(",").append(hotelPathData.occupancies.size).toString())
                            )
                        }
                    }
                }
            }
        }
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tour_hotel_meta_detail_tab1, container, false)
    }

    /**
     * Disposes the last room subscription before the view goes away.
     */
    override fun onDestroyView() {
        roomsDisposable?.dispose()
        roomsDisposable = null
        super.onDestroyView()
    }

    /**
     * Wires the three header controls to one shared listener and sets up the filter row as a
     * horizontal list with 10dp dividers. The adapter is attached before refreshView can fill it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateLayout.setOnClickListener(optionClickListener)
        optionLayout.setOnClickListener(optionClickListener)
        roomMoreButton.setOnClickListener(optionClickListener)
        filterList.layoutManager = LinearLayoutManager(
                mActivity,
                LinearLayoutManager.HORIZONTAL,
                false
        )
        filterList.addItemDecoration(CommonDividerDecoration(DIPManager.dp2px(10f)))
        filterList.adapter = filterAdapter

        refreshView()
    }


    /**
     * Inflates one room row and appends it to roomInflateLayout. Returns without drawing when the
     * deal is missing or the fragment is not attached.
     */
    private fun addRoomView(tag: TourRoomData) {
        if (viewModel.deal == null || !isAdded) return
        val roomView = LayoutInflater.from(context).inflate(R.layout.tour_cview_deal_room_price, roomInflateLayout, false)

        val name = roomView.findViewById<TextView>(R.id.textview_name)
        val infoLayout = roomView.findViewById<LinearLayout>(R.id.layout_option)
        val refundable = roomView.findViewById<TextView>(R.id.textview_refund)
        val option = roomView.findViewById<TextView>(R.id.textview_option)
        val last_room = roomView.findViewById<TextView>(R.id.textview_last_room)
        val priceLayout = roomView.findViewById<LinearLayout>(R.id.layout_price)
        val discountName = roomView.findViewById<TextView>(R.id.textview_discount_rate)
        val price = roomView.findViewById<TextView>(R.id.textview_price)
        val originPrice = roomView.findViewById<TextView>(R.id.textview_origin_price)
        val reservePrice = roomView.findViewById<TextView>(R.id.textview_reserves_price)
        val remainingRoom = roomView.findViewById<TextView>(R.id.textview_remain_room)
        val creditCardDiscount = roomView.findViewById<TextView>(R.id.textview_card_discount)
        val vendorName = roomView.findViewById<TextView>(R.id.textview_vendor_name)
        val vendorIcon = roomView.findViewById<ImageView>(R.id.imageview_vendor_type)
        val shimmerView = roomView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)

        val isDealComplete = viewModel.deal!!.complete

        // A complete deal always shows the full row. While the deal is loading, a room with an
        // empty name is treated as a placeholder: its content is hidden (INVISIBLE keeps the row
        // height) and the shimmer runs over it.
        if (isDealComplete) {
            name.visibility = View.VISIBLE
            infoLayout.visibility = View.VISIBLE
            priceLayout.visibility = View.VISIBLE
            creditCardDiscount.visibility = View.VISIBLE
            vendorName.visibility = View.VISIBLE
            vendorIcon.visibility = View.VISIBLE
            shimmerView.visibility = View.GONE
            shimmerView.stopShimmer()
        } else {
            if (tag.name.isNullOrEmpty()) {
                name.visibility = View.INVISIBLE
                infoLayout.visibility = View.INVISIBLE
                priceLayout.visibility = View.INVISIBLE
                creditCardDiscount.visibility = View.INVISIBLE
                vendorName.visibility = View.INVISIBLE
                vendorIcon.visibility = View.INVISIBLE
                shimmerView.visibility = View.VISIBLE
                shimmerView.startShimmer()
            } else {
                name.visibility = View.VISIBLE
                infoLayout.visibility = View.VISIBLE
                priceLayout.visibility = View.VISIBLE
                creditCardDiscount.visibility = View.VISIBLE
                vendorName.visibility = View.VISIBLE
                vendorIcon.visibility = View.VISIBLE
                shimmerView.visibility = View.GONE
                shimmerView.stopShimmer()
            }
        }

        name.text = tag.name

        // refundable 0 shows the text in gray and 1 shows it in blue; any other value hides the
        // line.
        when (tag.refundable) {
            0 -> {
                refundable.visibility = View.VISIBLE
                refundable.setTextColor(ContextCompat.getColor(roomView.context, com.veltevik.R.color.ux_std_tmon_sub_gray_03))
                refundable.text = tag.refundable_str
            }
            1 -> {
                refundable.visibility = View.VISIBLE
                refundable.setTextColor(ContextCompat.getColor(roomView.context, com.veltevik.R.color.ux_std_tmon_point_blue_01))
                refundable.text = tag.refundable_str
            }
            else -> {
                refundable.visibility = View.GONE
            }
        }

        if (tag.breakfast_included) {
            option.visibility = View.VISIBLE
        } else {
            option.visibility = View.GONE
        }

        // The last-room badge is shown only when available equals 1.
        if (tag.available == 1) {
            last_room.visibility = View.VISIBLE
        } else {
            last_room.visibility = View.GONE
        }

        price.text = String.format(getString(com.veltevik.R.string.txt_won), tag.priceInfo?.getPrice())

        // Without a discount name, the discount rate and the original price are hidden. With one,
        // the rate is shown as name plus unit, and the original price is struck through.
        if (tag.priceInfo?.discountName == null) {
            originPrice.visibility = View.GONE
            discountName.visibility = View.GONE
        } else {
            originPrice.visibility = View.VISIBLE
            discountName.visibility = View.VISIBLE

            discountName.text = String.format("%s%s", tag.priceInfo?.discountName?.getName(), tag.priceInfo?.discountName?.getUnit())
            originPrice.text = String.format(getString(com.veltevik.R.string.txt_won), tag.priceInfo.originalPrice)
            originPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        if (tag.priceInfo?.reservesPrice == 0L) {
            reservePrice.visibility = View.GONE
        } else {
            reservePrice.visibility = View.VISIBLE
            reservePrice.text = String.format(getString(R.string.tour_cview_room_reserve_format), tag.priceInfo?.reservesPrice)
        }

        // The remaining-room line appears only when the search covers more than one room, and it
        // shows the occupancy count.
        val oldSize = viewModel.metaHotelBody?.searchMeta?.occupancies?.size
        if (oldSize!! > 1) {
            remainingRoom.visibility = View.VISIBLE
            remainingRoom.text = String.format(getString(R.string.tour_cview_detail_remain_room_format), viewModel.metaHotelBody?.searchMeta?.occupancies?.size)
        } else {
            remainingRoom.visibility = View.GONE
        }

        // A zero card discount hides the line. Otherwise the text is set, but visibility is raised
        // only for a complete deal; during loading it keeps the state set above.
        if (tag.cardDcPrice == 0L) {
            creditCardDiscount.visibility = View.GONE
        } else {
            if (isDealComplete) {
                creditCardDiscount.visibility = View.VISIBLE
            }
            creditCardDiscount.text = String.format(getString(R.string.tour_cview_card_discount_format), tag.cardDcPrice)
        }

        vendorName.text = tag.vendorStr

        // The vendor code "bcom" gets the link icon; every other vendor gets the arrow icon.
        if ("bcom" == tag.vendor) {
            vendorIcon.setImageResource(R.drawable.tour_icon_link_orange_24)
        } else {
            vendorIcon.setImageResource(R.drawable.tour_icon_arrow_right_circle_orange_24)
        }

        // The counter has not yet been incremented for this room, so the index is 0-based within
        // the pass. onRoomClick reports it plus one.
        tag.index = renderedRoomCount
        roomView.tag = tag
        roomView.setOnClickListener(::onRoomClick)
        roomInflateLayout.addView(roomView)
    }

    /**
     * Entry point for redrawing the whole tab from the view model; it does nothing while the
     * fragment is detached. It refreshes the date and occupancy bars, then sets the loading or
     * loaded state, and always ends with a room render when a deal exists.
     */
    fun refreshView() {
        if (!isAdded) return
        updateDateLabels()

        updateOptionText()

        val deal = viewModel.deal

        if (deal != null) {
            if (deal.complete) {
                setButtonsEnabled(true)
                applyFilters(deal.filters)
            } else {
                // Loading state: the filter row is hidden, the logo loop runs and the header
                // buttons are disabled.
                productFilterLayout.visibility = View.GONE
                loadingLayout.visibility = View.VISIBLE
                startLogoAnimation()
                setButtonsEnabled(false)

                // placeholder rooms shown with a shimmer while loading
                if (ListUtils.isEmpty(deal.rooms)) {
                    // Adds four placeholder rooms when the deal has none. An empty name makes
                    // addRoomView show a shimmer. An empty, non-null tag list lets them pass both
                    // filters while no tag is selected.
                    for (i in 0 until 4) {
                        val spinnerData = TourRoomData()
                        spinnerData.name = ""
                        spinnerData.tags = ArrayList()
                        deal.rooms.add(spinnerData)
                    }
                }
            }

            refreshRooms()
        }
    }

    /**
     * Removing the listener stops onAnimationEnd from starting the next logo, and clearAnimation
     * stops the fade now running.
     */
    fun setLogoAnimClear() {
        fadeOutAnimation?.setAnimationListener(null)
        logoImage.clearAnimation()
    }

    /**
     * Factory for the fragment; it takes no arguments, so the tab reads all its data from the
     * shared view model.
     */
    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment TourCViewHotelMetaTab1Fragment.
         */
        @JvmStatic
        fun newInstance() = TourCViewHotelMetaTab1Fragment()
    }
}
