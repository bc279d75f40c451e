/*
 * Builds the rental-car search home screen. It inflates its own layout around the view made by the
 * base fragment and keeps the chosen dates and insurance option in a TourRentCarBody. The calendar
 * and insurance screens are opened for a result, and onActivityResult writes the returned values
 * into that body and its labels. The search button passes the body to the list screen and logs the
 * chosen options. The app bar's collapse offset drives the fade between the top search area, the
 * title and the shortcut button.
 */
package com.veltevik.tour

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.google.android.material.appbar.AppBarLayout
import com.veltevik.R
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.tour.api.TourRentCarCategoryApi
import com.veltevik.tour.type.TourCustomRentCarOption
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourRentCarCategoryData
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.tour.type.TourSubHomeBodySearch
import java.util.Calendar

class TourRentalCarHomeFragment : TourSearchBaseFragment() {

    companion object {

        /**
         * Stores the body under the same key that setArguments uses, so both ways of creating the
         * fragment leave the same arguments behind.
         */
        @JvmStatic
        fun newInstance(body: TourSubHomeBody?): Fragment? =
            TourRentalCarHomeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.veltevik.EXTRA_LAUNCH_PARAM", body)
                }
            }
    }

    /**
     * Tracks whether the title is visible, so it is made visible again only once after a full
     * collapse rather than on every offset change.
     */
    private var titleShown: Boolean = true

    /**
     * Assigned only in initRentCarBody from onCreateView. The click handlers and onActivityResult
     * read it, so they must not run before the view is created.
     */
    private lateinit var rentCarBody: TourRentCarBody
    private var categoryApi: TourRentCarCategoryApi? = null
    private var subHomeBody: TourSubHomeBody? = null

    private var shortcutView: View? = null
    private var toolbarShadowLine: View? = null

    private var topSearchLayout: View? = null
    private var titleLayout: View? = null
    private var locateLayout: View? = null
    private var dateLayout: View? = null
    private var optionLayout: View? = null

    private var searchButton: View? = null

    private var infoLayout: LinearLayout? = null

    private var dateText: TextView? = null
    private var optionText: TextView? = null
    private var overseaText: TextView? = null

    /**
     * Each branch is keyed by view id. Only views given this listener in onCreateView can reach
     * it.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_toolbar_back -> {
                mActivity?.finish()
            }
            R.id.shortcut -> {
                // Expands the app bar with animation, which brings back the top search area hidden
                // by collapsing.
                mAppBar.setExpanded(true, true)
            }
            // The selected dates come back through onActivityResult under Tour.REQ_CALENDAR.
            R.id.layout_date -> {
                // 달력화면
                Intent(
                    activity, TourCalendarActivity::class.java
                ).apply {
                    putExtra("extra_tour_search_type", Tour.CalendarViewType.RENTCAR)
                    putExtra("extra_tour_calendar_type", Tour.CalendarSelectType.CHECKINOUT)
                }.run {
                    startActivityForResult(this, Tour.REQ_CALENDAR)
                }
            }
            // Sends the option list with the current selection checked. The user's choice comes
            // back under Tour.REQ_INSURANCE.
            R.id.layout_option -> {
                // 보험옵션
                Intent(
                    mActivity,
                    TourRentCarOptionActivty::class.java
                ).apply {
                    putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", 2011)
                    putParcelableArrayListExtra(
                        "extra_tour_parcel_list",
                        ArrayList(buildInsuranceOptions())
                    )
                }.run {
                    startActivityForResult(this, Tour.REQ_INSURANCE)
                }
            }
            R.id.btn_search -> {
                // 렌터카 검색
                Intent(mActivity, TourRentCarListActivity::class.java).apply {
                    // Passes the whole body, so the list screen receives the dates and insurance
                    // option as they stand at the time of the click.
                    putExtra("extra_tour_parcel_item", rentCarBody)
                }.run {
                    startActivity(this)
                }

                // A null option is logged as the "none" label, so the dimension always has a
                // value.
                val damageProtection = rentCarBody.damageProtection ?: getString(
                    R.string.tour_rentcar_select_none
                )
                // Takes the form "<start>_<end>,<option>", with dates in the "yyyy-MM-dd HH:mm"
                // form kept in the body.
                val searchOption =
                    rentCarBody.startDate + "_" + rentCarBody.endDate + "," + damageProtection

                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("search")
                    .addEventDimension("sch", searchOption) // 날짜옵션,보험옵션
                    .setArea("렌터카_검색")
                    .run {
                        TmonAnalystHelper.tracking(this)
                    }
            }
            R.id.textview_oversea -> {
                val longUrl = "https://www.rentalcars.com/?affiliateCode=AFFILIATE_CODE&"
                // Opens the fixed URL in a web view. The same URL is recorded in the analytics
                // event below.
                Mover.Builder(mActivity)
                    .setLaunchType(LaunchType.WEB_VIEW)
                    .setLaunchId(longUrl)
                    .setParams(mapOf("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT" to true))
                    .build()
                    .move()

                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("렌터카_해외 렌터카 알아보기 버튼")
                    .addEventDimension("url", longUrl)
                    .run {
                        TmonAnalystHelper.tracking(this)
                    }
            }
        }
    }

    /**
     * Wraps the body in a new Bundle under the launch-param key, so any arguments set earlier are
     * replaced.
     */
    fun setArguments(body: TourSubHomeBody?) =
        Bundle().apply {
            putParcelable("com.veltevik.EXTRA_LAUNCH_PARAM", body)
        }.let {
            super.setArguments(it)
        }

    /**
     * The ratio is 0 while expanded and reaches -1 at full collapse. At -0.25 the top search alpha
     * is 0.75, the title is 1, the shortcut is 0 and the shadow is 0.25. At -0.5 the title is 0
     * and the shortcut is 1. The offset parameter itself is not used.
     */
    private fun onAppBarOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val ratio = (appBar.y.toFloat() / appBar.totalScrollRange.toFloat())

        topSearchLayout?.alpha = (1 - Math.abs(ratio))
        titleLayout?.alpha = (2 - Math.abs(ratio * 4))
        shortcutView?.alpha = 1 - (2 - Math.abs(ratio * 4))
        toolbarShadowLine?.alpha = Math.abs(ratio)

        // An exact -1 only happens at full collapse. The title is then hidden so it no longer
        // takes touches, and it is shown again on the first offset after that.
        if (ratio == -1f) {
            titleLayout?.visibility = View.INVISIBLE
            titleShown = false
        } else if (!titleShown) {
            titleLayout?.visibility = View.VISIBLE
            titleShown = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val searchView =
            inflater.inflate(R.layout.fragment_tour_rentalcar_home, container, false)
        // If the base view throws or returns null, the host activity is closed.
        val documentRoot = try {
            super.onCreateView(inflater, container, savedInstanceState)
        } catch (e: Exception) {
            null
        } ?: run {
            // Returning here skips every view lookup below, so rentCarBody stays uninitialized and
            // the listeners are never attached.
            mActivity.finish()
            return null
        }

        val title = mBody.title
        searchView.findViewById<TextView>(R.id.tour_toolbar_title).text = title

        searchView.findViewById<View>(R.id.btn_toolbar_back).setOnClickListener(clickListener)
        infoLayout = searchView.findViewById(R.id.layout_info)
        toolbarShadowLine = searchView.findViewById(R.id.toolbar_shadow_line)
        topSearchLayout = searchView.findViewById(R.id.layout_top_search)
        shortcutView = searchView.findViewById<View>(R.id.shortcut)?.apply {
            setOnClickListener(clickListener)
        }
        titleLayout = searchView.findViewById(R.id.layout_title)
        locateLayout = searchView.findViewById<View>(R.id.layout_locate)
        dateLayout = searchView.findViewById<View>(R.id.layout_date)?.apply {
            setOnClickListener(clickListener)
        }
        optionLayout = searchView.findViewById<View>(R.id.layout_option)?.apply {
            setOnClickListener(clickListener)
        }
        searchButton = searchView.findViewById<View>(R.id.btn_search)?.apply {
            setOnClickListener(clickListener)
        }
        // Must be assigned before registerAppBarListener, which adds its listener to this app bar.
        mAppBar = searchView.findViewById(R.id.main_appbar)

        dateText = searchView.findViewById(R.id.textview_date)
        optionText = searchView.findViewById(R.id.textview_option)
        overseaText = searchView.findViewById<TextView>(R.id.textview_oversea)?.apply {
            setOnClickListener(clickListener)
        }

        registerAppBarListener()

        // The base fragment's view goes inside the info area of this layout.
        infoLayout?.addView(documentRoot)
        // Runs after dateText and optionText are found, because it writes the default labels into
        // them.
        initRentCarBody()

        return searchView
    }

    private fun registerAppBarListener() {
        mAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            onAppBarOffsetChanged(appBar, offset)
        })
    }

    /**
     * Sets a one-day rental that starts tomorrow at 09:00 and ends the day after at 09:00. Each
     * end is formatted twice: once for display and once in the "yyyy-MM-dd HH:mm" form stored in
     * the body.
     */
    private fun setDefaultDates() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 9)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        // date
        val dateText1 = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", calendar.time)
        rentCarBody.startDate = Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", calendar.time);

        // Moves the calendar one more day on from the start, so the end is exactly 24 hours after
        // it.
        calendar.add(Calendar.DATE, 1)
        val dateText2 = Tour.getSimpleDateFormat("MM-dd(E) HH:mm", calendar.time)
        rentCarBody.endDate = Tour.getSimpleDateFormat("yyyy-MM-dd HH:mm", calendar.time)
        dateText?.text = "$dateText1 - $dateText2"
    }

    /**
     * Makes one option per entry of the string array. If no protection is chosen, the first entry
     * is checked. Otherwise only the entry whose text equals the stored value is checked, and none
     * is checked if nothing matches.
     */
    private fun buildInsuranceOptions(): List<TourCustomRentCarOption> {
        val items = resources.getStringArray(R.array.tour_rentcar_ins_type_list)
        val options = mutableListOf<TourCustomRentCarOption>()
        for ((i, item) in items.withIndex()) {
            options.add(TourCustomRentCarOption().apply {
                title = item
                if (TextUtils.isEmpty(rentCarBody.damageProtection)) {
                    if (i == 0) {
                        isChecked = true
                    }
                } else {
                    if (rentCarBody.damageProtection == title) {
                        isChecked = true
                    }
                }
            })
        }
        return options
    }

    private fun updateDamageProtectionText() {
        // A null value shows the default label. Any non-null value, even an empty one, is shown as
        // it is.
        optionText?.apply { text = rentCarBody.damageProtection ?: getString(R.string.tour_rentcar_damage_protection_default) }
    }

    private fun initRentCarBody() {
        rentCarBody = TourRentCarBody()
        setDefaultDates()
        updateDamageProtectionText()

        // When a sub-home body is present, this makes sure it has a search object, so later reads
        // of it are not null.
        subHomeBody?.let {
            if (it.search == null) {
                it.search = TourSubHomeBodySearch()
            }
        }
    }

    /**
     * Keeps a reference to the request so clearApiCalled can cancel it. cancelAll gets the same
     * fragment that send received.
     */
    override fun requestApi() {
        super.requestApi()

        categoryApi = TourRentCarCategoryApi().also { api ->
            api.setOnResponseListener(object : OnResponseListener<TourRentCarCategoryData> {
                override fun onResponse(result: TourRentCarCategoryData) {
                    // Goes down the first element at each level: config info, then config data,
                    // then content. The category is set only when every level is non-empty;
                    // otherwise the response is ignored.
                    if (!ListUtils.isEmpty(result.data?.configInfoList)) {
                        val configInfoList = result.data?.configInfoList
                        if (!ListUtils.isEmpty(configInfoList?.get(0)?.configDataList)) {
                            if (!ListUtils.isEmpty(configInfoList?.get(0)?.configDataList?.get(0)?.contentList)) {
                                Tour.setRentCarCategory(
                                    configInfoList?.get(0)?.configDataList?.get(0)?.contentList?.get(
                                        0
                                    )
                                )
                            }
                        }
                    }
                }

                // A null error is swapped for a descriptive Throwable, so something is still
                // logged.
                override fun onErrorResponse(error: VolleyError?) {
                    TmonCrashlytics.logException(
                        error ?: Throwable("TourRentCarCategoryApi VolleyError is Null")
                    )
                }
            })
            api.send(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Tour.REQ_CALENDAR -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.extras?.let {
                        val checkin = it.getString("search_date_start")
                        val checkout = it.getString("search_date_end")

                        // Both ends must be present. Otherwise the label and the body keep their
                        // earlier dates.
                        if (!TextUtils.isEmpty(checkin) && !TextUtils.isEmpty(checkout)) {
                            // Each returned date is parsed from "yyyy-MM-dd HH:mm" and reformatted
                            // to the "MM-dd(E) HH:mm" display form.
                            var dateText1 =
                                Tour.getSimpleDateFormat(
                                    "MM-dd(E) HH:mm",
                                    Tour.getSimpleDateFormat(
                                        "yyyy-MM-dd HH:mm", it.getString("search_date_start")
                                    )
                                )
                            var dateText2 =
                                Tour.getSimpleDateFormat(
                                    "MM-dd(E) HH:mm",
                                    Tour.getSimpleDateFormat(
                                        "yyyy-MM-dd HH:mm", it.getString("search_date_end")
                                    )
                                )
                            dateText?.text = "$dateText1 - $dateText2"

                            // The raw returned strings are stored, in the same form that
                            // setDefaultDates writes.
                            rentCarBody.startDate = checkin
                            rentCarBody.endDate = checkout
                        }
                    }
                }
            }
            Tour.REQ_INSURANCE -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.extras?.let {
                        val selectedValue = it.getString("extra_tour_string")
                        // An empty result leaves the current option and label as they are.
                        if (TextUtils.isEmpty(selectedValue)) {
                            return
                        } else if (selectedValue == getString(R.string.tour_rentcar_select_none)) {
                            optionText?.setText(R.string.tour_rentcar_damage_protection_default)
                            rentCarBody.damageProtection = null
                        } else {
                            optionText?.text = selectedValue
                            rentCarBody.damageProtection = selectedValue
                        }
                    }
                }
            }
        }
    }

    override fun clearApiCalled() {
        super.clearApiCalled()
        // Cancels any category request still in flight after the base class clears its own state.
        categoryApi?.cancelAll(this)
    }
}
