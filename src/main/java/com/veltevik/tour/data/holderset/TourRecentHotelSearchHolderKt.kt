/*
 * Shows up to three recent hotel searches on the home tab as a short, non-scrolling vertical list
 * inside one outer list row. The Creator inflates the layout and builds the holder. Each setData
 * call with a Parameters payload builds a fresh RecentListItemAdapter and hands it the search
 * list. Tapping a row logs an analytics click, serializes that search to JSON and opens the
 * sub-list screen with it. onItemClick separately records the containing activity and fragment
 * when the outer row is tapped.
 */
package com.veltevik.tour.data.holderset

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.TourRecentHotelHomeListItemBinding
import com.veltevik.databinding.TourRecentHotelSearchLayoutBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.tour.utils.TourDealUtil
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * 홈탭 - 최근 검색  영역 노출
 */

class TourRecentHotelSearchHolderKt(
    val binding: TourRecentHotelSearchLayoutBinding,
) : ItemViewHolder(binding), HeteroItemTouchListener.OnItemTapListener {
    /**
     * Assigned from itemView.context in setData. The row click handler passes it to Mover, so it
     * stays null until a Parameters item has been bound.
     */
    var mContext: Context? = null
    private val historyList: RecyclerView
    private var adapter: RecentListItemAdapter? = null

    /**
     * Both references are set only in onItemClick. They are weak, so this holder does not keep the
     * activity or fragment alive.
     */
    var mActivityRef: WeakReference<Activity>? = null
    var mFragmentRef: WeakReference<Fragment>? = null

    init {
        historyList = binding.historyList
    }

    /**
     * setData ignores any item whose data is not this wrapper.
     */
    data class Parameters(val mData: List<TourSubHomeBody>)

    inner class HotelSearchRecyclerLayoutManager(context: Context) :
        LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
        /**
         * Returning false stops the embedded list from scrolling on its own, so its rows simply
         * lay out inside the outer row.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Captures the containing activity and fragment from the touch context on every tap, then
     * returns false.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        mActivityRef = WeakReference(touchContext.containingActivity)
        mFragmentRef = WeakReference(touchContext.containingFragment)
        return false
    }

    /**
     * Each bind replaces the layout manager and adapter. If the payload is not Parameters, the
     * previously bound adapter and rows stay as they were.
     */
    override fun setData(item: Item<*>) {
        val param = item.data as? Parameters
        if (param != null) {
            val mData = param.mData
            this.mContext = itemView.context

            adapter = RecentListItemAdapter()
            historyList.layoutManager = HotelSearchRecyclerLayoutManager(itemView.context)
            historyList.adapter = adapter
            adapter?.setData(this, mData)
        }
    }


    class TourRecentHotelHomeItemHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        fun setItemClickListener(onClickListener: View.OnClickListener) {
            itemView.setOnClickListener(onClickListener)
        }
    }

    internal inner class RecentListItemAdapter : RecyclerView.Adapter<TourRecentHotelHomeItemHolder>() {
        private var historyData: List<TourSubHomeBody>? = null
        private var parent: ItemViewHolder? = null
        private lateinit var homeItemBinding: TourRecentHotelHomeListItemBinding

        /**
         * Caps the row count at three. Five searches give 3 rows, two give 2, and null data gives
         * 0.
         */
        override fun getItemCount(): Int {
            return if (historyData != null) {
                if (historyData!!.size > 3) 3 else historyData!!.size
            } else 0
        }

        //데이터 갱신
        fun setData(parent: ItemViewHolder, historyData: List<TourSubHomeBody>) {
            // Stores the list and redraws every row, since notifyDataSetChanged refreshes the
            // whole adapter.
            this.parent = parent
            this.historyData = historyData
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: TourRecentHotelHomeItemHolder, position: Int) {
            // Binds a new binding object to the recycled row view on each call instead of reusing
            // the adapter's homeItemBinding field.
            val homeItemBinding = TourRecentHotelHomeListItemBinding.bind(holder.itemView)
            val historyData = historyData
            if (historyData != null) {
                val item = historyData[position]
                homeItemBinding.title.text = item.searchMeta?.title
                // Joins check-in and check-out with a dash, so the row reads "checkin - checkout".
                homeItemBinding.textviewDate.text =
                    String.format("%s - %s", item.searchMeta?.checkin, item.searchMeta?.checkout)

                //구분선제거
                if (itemCount - 1 == position) {
                    // Only the last shown row hides its divider. With five searches that is
                    // position 2, because itemCount is capped at 3. INVISIBLE keeps the row's
                    // height unchanged.
                    homeItemBinding.viewUnderline.visibility = View.INVISIBLE
                } else {
                    homeItemBinding.viewUnderline.visibility = View.VISIBLE
                }

                // The listener is replaced on every bind, so it always captures the item currently
                // shown in that row.
                holder.setItemClickListener { view ->
                    val data = toJson(item)
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            val eventDimensions: MutableMap<String, String> = HashMap()
                            //TA 로그
                            eventDimensions["ps"] =
                                TourDealUtil.convertOptionTA(itemView.context, item.searchMeta?.occupancies)
                            // Builds the search dimension by joining title, check-in and check-out
                            // with underscores.
                            eventDimensions["sch"] =
                                item.searchMeta?.title + "_" +
                                        item.searchMeta?.checkin + "_" +
                                        item.searchMeta?.checkout
                            TmonAnalystHelper.tracking(
                                TmonAnalystEventObject()
                                    .setEvent("click")
                                    .setEventType("listview")
                                    .setArea("호텔_최근검색")
                                    .addEventDimensions(eventDimensions)
                            )

                            // Navigation uses mContext from setData rather than the clicked view's
                            // context.
                            Mover.Builder(mContext)
                                .setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.type)
                                .setLaunchTarget("SUB_LIST")
                                .setParams(data)
                                .build().move()
                        } catch (e: Exception) {
                            // Any exception from tracking or navigation is printed and swallowed,
                            // so a failed click does not crash the list.
                            e.printStackTrace()
                        }
                    }
                }
            }

        }

        /**
         * Jackson writes the item to a string, and that text is then stored as a string value
         * under "jsonBody". The result looks like {"jsonBody":"{...}"}. If serialization throws,
         * the exception is printed and the object is returned without the key.
         */
        fun toJson(item: TourSubHomeBody): String {
            val jsonObj = JSONObject()
            try {
                val mapper = ObjectMapper()
                val writer = StringWriter()

                mapper.writeValue(writer, item)
                jsonObj.put("jsonBody", writer.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: JsonGenerationException) {
                e.printStackTrace()
            } catch (e: JsonMappingException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return jsonObj.toString()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourRecentHotelHomeItemHolder {
            // The field is overwritten by every inflate. onBindViewHolder uses its own binding
            // rather than this one.
            homeItemBinding = TourRecentHotelHomeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return TourRecentHotelHomeItemHolder(homeItemBinding.root)
        }
    }

    class Creator : HolderCreator{
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflates without attaching to the parent, leaving the RecyclerView to attach the
            // row.
            val binding = TourRecentHotelSearchLayoutBinding.inflate(inflater, parent, false)
            return TourRecentHotelSearchHolderKt(binding)
        }
    }

}
