/*
 * Shows a search-history row inside a heterogeneous list. The holder puts a non-scrolling vertical
 * RecyclerView in its row and gives it a RecentListItemAdapter filled from
 * AirTicketSearchData.historyInfo. Each history entry becomes a summary line with tap and delete
 * handlers. A tap builds a flight-search web URL and starts the result screen through the activity
 * that onItemClick last recorded. So a result screen opens only after the outer list has reported
 * a tap on this row.
 */
package com.veltevik.tour.data.holderset

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.TourRecentFlySearchLayoutBinding
import com.veltevik.tour.Tour
import com.veltevik.tour.TourFitHomeActivity
import com.veltevik.tour.listener.OnRefreshRecentItem
import com.veltevik.tour.type.AirTicketSearchData
import com.veltevik.tour.type.TourFlightPathData
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import com.veltevik.view.tour.ReservationInfoData
import java.lang.ref.WeakReference
import kotlin.math.min

class TourRecentFlySearchHolderKt(val binding: TourRecentFlySearchLayoutBinding) : ItemViewHolder(binding), HeteroItemTouchListener.OnItemTapListener {
    /**
     * Set only in onItemClick. Stays null, or its referent cleared, until then, so
     * openFlightResult cannot start anything yet.
     */
    var mActivityRef: WeakReference<Activity>? = null
    var mFragmentRef: WeakReference<Fragment>? = null
    private var listAdapter: RecentListItemAdapter? = null
    private val historyList: RecyclerView = binding.historyList
    /**
     * Saves the activity and fragment of the tap in weak references, so the holder does not keep
     * them alive. Always returns false.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        mActivityRef = WeakReference(touchContext.containingActivity)
        mFragmentRef = WeakReference(touchContext.containingFragment)
        return false
    }

    /**
     * Payload carried in Item.data. setData ignores any item whose data is not of this type.
     */
    data class Parameters(
        val rowIndex: Int,
        val mData : AirTicketSearchData,
        val viewType: String,
        val adminType: String,
        val onRefreshRecentItem: OnRefreshRecentItem?
    )

    /**
     * Each bind makes a new adapter and layout manager, so nothing carries over from the row's
     * previous binding. If historyInfo is null, the new adapter has no items and the list shows
     * zero rows.
     */
    override fun setData(item: Item<*>) {
        val parameters = item.data as? Parameters ?: return
        val mData = parameters.mData
        listAdapter = RecentListItemAdapter()
        val context = itemView.context
        historyList.layoutManager = FlySearchRecyclerLayoutManager(context)
        historyList.adapter = listAdapter
        mData.historyInfo?.let {
            listAdapter?.setData(
                this,
                it,
                parameters.adminType,
                parameters.onRefreshRecentItem,
                parameters.rowIndex,
            )
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TourRecentFlySearchHolderKt(TourRecentFlySearchLayoutBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Turns off vertical scrolling so the nested list never scrolls by itself. Its rows stay laid
     * out in place within the outer row.
     */
    inner class FlySearchRecyclerLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    class RecentListItemAdapter :
        RecyclerView.Adapter<TourRecentFlySearchItemHolder>() {
        /**
         * Null until setData runs, and getItemCount reports 0 while it is null.
         */
        private var items: ArrayList<AirTicketSearchData.HistoryInfo>? = null
        private var adminType: String? = null
        private var onRefreshListener: OnRefreshRecentItem? = null
        private var parentHolder: ItemViewHolder? = null
        private var rowIndex: Int = -1

        // Shows at most the three most recent searches
        override fun getItemCount(): Int {
            return if (items != null) {
                min(items!!.size, 3)
            } else {
                0
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): TourRecentFlySearchItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                R.layout.tour_back_history_flight_list_item, parent, false)
            return TourRecentFlySearchItemHolder(view)
        }

        /**
         * Fills the city and airport lists in departure-then-arrival order and skips null fields.
         * With no departure city, for example, cities holds only the arrival city. Type 0 is
         * treated as a round trip, and only then is an arrival date formatted.
         */
        private fun bindItem(view: TourRecentFlySearchItemHolder, item: AirTicketSearchData.HistoryInfo) {
            val cities = ArrayList<String>()
            val airports = ArrayList<String>()
            // Passes the raw date through Tour.getSimpleDateFormat twice: first with the yyyyMMdd
            // pattern, then with MM.dd(E) for display.
            val departDate = Tour.getSimpleDateFormat(
                "MM.dd(E)",
                Tour.getSimpleDateFormat("yyyyMMdd", item.departureDate)
            )
            val isRoundTrip: Boolean = item.type == 0
            var arrivalDate: String? = null
            item.cityDeparture?.let { cities.add(it) }
            item.airportDeparture?.let { airports.add(it) }
            item.cityArrival?.let { cities.add(it) }
            item.airportArrival?.let { airports.add(it) }
            // A round trip with an empty arrivalDate keeps arrivalDate null, so the summary is
            // built with no return date.
            if (isRoundTrip && !TextUtils.isEmpty(item.arrivalDate)) {
                arrivalDate = Tour.getSimpleDateFormat(
                    "MM.dd(E)",
                    Tour.getSimpleDateFormat("yyyyMMdd", item.arrivalDate)
                )
            }
            val ticketData = ReservationInfoData(
                cities,
                airports,
                false,
                isRoundTrip,
                departDate,
                arrivalDate,
                item.memebersInfo
            )
            view.setItemClickListener {
                openFlightResult(item)
            }
            view.reservationInfoLayout.createViewFromData(ticketData)
            // Deleting only notifies the listener. The adapter's own list and count stay unchanged
            // until setData is called again.
            view.setDeleteClickListener {
                onRefreshListener?.onDelete(
                    item
                )
            }
        }

        /**
         * The title and URL are passed to the result screen through intent extras. If pathData is
         * null, the URL extra is an empty string.
         */
        private fun openFlightResult(item: AirTicketSearchData.HistoryInfo) {
            val intent = Intent()
            val pathData = item.convertToTourFlisghtPathData()
            val title = "항공권 검색결과"
            val webUrl = buildWebUrl(pathData, item)
            intent.putExtra("com.veltevik.WEB_URL", webUrl)
            intent.putExtra("com.veltevik.TITLE", title)
            (parentHolder as TourRecentFlySearchHolderKt).mActivityRef?.get()
                ?.let { activity ->
                    TourFitHomeActivity.startTourFlightResultActivity(
                        activity,
                        intent
                    )
                }
        }

        // Builds the flight search URL; "sch" holds city_airport_date segments, joined by "|" for a round trip
        private fun buildWebUrl(
            pathData: TourFlightPathData?,
            item: AirTicketSearchData.HistoryInfo,
        ): String {
            // Nullable values are allowed here, and Tour.checkHashMapParams later turns the map
            // into the String-only map that buildUrlWithParams needs. Because HashMap order is
            // unspecified, parameter order in the URL is not fixed.
            val paramsMap = HashMap<String, String?>()
            if (pathData != null) {
                val cityDeparture = pathData.cityDeparture
                val cityArrival = pathData.cityArrival
                val airportDeparture = pathData.airportDeparture
                val airportArrival = pathData.airportArrival
                val openDate = pathData.openDate
                val isRoundType = item.type == 0
                // The if expression runs to the end of the statement, so both branches follow the
                // same departure prefix. A round trip gives "A_X_D1|B_Y_D2". If openDate is set,
                // D2 is replaced by openDate + "-" + openDesc. A one-way trip gives "A_X_B_Y_D1".
                // Here A and B are cities, X and Y are airports, and D1 and D2 are dates rewritten
                // from yyyyMMdd to yyyy-MM-dd.
                var schString =
                    cityDeparture + "_" + airportDeparture + "_" + if (isRoundType) Tour.getConvertDateFormat(
                        "yyyyMMdd",
                        "yyyy-MM-dd",
                        pathData.departureDate
                    ) + "|" + cityArrival + "_" + airportArrival + "_" + (if (openDate == null) Tour.getConvertDateFormat("yyyyMMdd", "yyyy-MM-dd", pathData.arrivalDate) else openDate + "-" + pathData.openDesc) else cityArrival + "_" + airportArrival + "_" + Tour.getConvertDateFormat("yyyyMMdd", "yyyy-MM-dd", pathData.departureDate)
                paramsMap["trip"] = if (isRoundType) "RT" else "OW"
                paramsMap["ps"] = item.person
                paramsMap["seat"] = item.seatCls
                paramsMap["sch"] = schString
                paramsMap["app"] = "android"
                // Adds "open" only when there is an openDate and type is not 1.
                if (openDate != null && item.type != 1) {
                    paramsMap["open"] = openDate
                }
                return buildUrlWithParams(
                    Tour.checkHashMapParams(paramsMap),
                    pathData.domesticArrival
                )
            }
            return ""
        }

        /**
         * Appends key=value pairs onto the base URL from Tour.getFlightSearchWebUrl. The first
         * pair gets no "&" and each later pair gets one, with every value escaped by Uri.encode.
         * For example, {trip=RT, app=android} appends "trip=RT&app=android" in map order.
         */
        private fun buildUrlWithParams(
            params: MutableMap<String, String>,
            isDomestic: Boolean,
        ): String {
            val tmonWeb = Tour.getFlightSearchWebUrl(isDomestic)
            val stringBuilder = StringBuilder(tmonWeb)
            val iter: MutableIterator<MutableMap.MutableEntry<String, String>> =
                params.entries.iterator()
            var cnt = 1
            while (iter.hasNext()) {
                val entry: Map.Entry<String, String> = iter.next()
                // The finally block removes each entry and advances cnt even when appending
                // throws. That entry is dropped from the URL, and params is empty when the loop
                // ends.
                try {
                    if (cnt == 1) {
                        stringBuilder.append("${entry.key}=${Uri.encode(entry.value)}")
                    } else {
                        stringBuilder.append("&${entry.key}=${Uri.encode(entry.value)}")
                    }
                } catch (e: Exception) {
                } finally {
                    iter.remove()
                    cnt++
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Must run before binding: it supplies the list, the delete listener and the parent holder
         * that openFlightResult casts. notifyDataSetChanged then redraws every row.
         */
        fun setData(
            parent: ItemViewHolder,
            historyData: ArrayList<AirTicketSearchData.HistoryInfo>,
            adminType: String,
            onRefreshRecentItem: OnRefreshRecentItem?,
            rowIndex: Int
        ) {
            parentHolder = parent
            items = historyData
            onRefreshListener = onRefreshRecentItem
            this.adminType = adminType
            this.rowIndex = rowIndex
            notifyDataSetChanged()
        }

        /**
         * position is below getItemCount, which is at most 3 and at most the list size, so the
         * index stays in range.
         */
        override fun onBindViewHolder(
            holder: TourRecentFlySearchItemHolder,
            position: Int,
        ) {
            items?.let {
                bindItem(holder, it[position])
            }
        }
    }

}
