/*
 * Shows a horizontal row of shortcuts inside a home list item, with an indicator bar that slides
 * along its track in step with the row's horizontal scroll. setData copies the Param's children
 * into items, shows the indicator only for more than ten shortcuts, and builds a new
 * RecommendShortCutAdapter when a refresh is flagged or none is attached. Shortcut clicks come
 * back from the adapter through onItemClick, which opens the landing with HomeLandingUtil and
 * sends a click event carrying a 1-based ordinal. onAttached and onDetached must be paired: they
 * register and clear the live-alarm callback and the scroll listener, and alarms are forwarded to
 * the attached adapter.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.adapter.RecommendShortCutAdapter
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.notification.LiveAlertManager

class ShortCutHolder(itemView: View): ItemViewHolder(itemView), RecommendShortCutAdapter.ShortCutClickListener {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
    private val indicatorContainer: View = itemView.findViewById(R.id.indicator_container)
    private val indicator: View = itemView.findViewById(R.id.indicator)
    /**
     * Replaced by setData on refresh; the holder passes itself as the click listener, so clicks
     * always resolve against this holder's items.
     */
    private var adapter = RecommendShortCutAdapter(this)
    /**
     * Track width; the bar can travel the track width minus the bar's default width.
     */
    private val indicatorWidth: Float = itemView.context.resources.getDimension(R.dimen.shortcut_indicator_width)
    private val indicatorBarDefaultWidth: Float = itemView.context.resources.getDimension(R.dimen.shortcut_indicator_bar_default_width)
    /**
     * The shortcut children from the last non-empty bind, used to look up the clicked entry by
     * adapter position.
     */
    private val items: ArrayList<Any> = arrayListOf()

    /**
     * Kept in a field so the same instance is handed to LiveAlertManager on every attach.
     */
    private val liveAlarmCallback = LiveAlertManager.OnLiveAlarmCallback {
        dispatchLiveAlarms(it)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (indicatorContainer.visibility == View.VISIBLE) {
                val visibleItems: Int = recyclerView.computeHorizontalScrollExtent()
                val totalItemCount: Int = recyclerView.computeHorizontalScrollRange()
                val firstVisibleItem: Int = recyclerView.computeHorizontalScrollOffset()
                // move the indicator bar in proportion to the horizontal scroll offset
                val translation = (indicatorWidth - indicatorBarDefaultWidth) / (totalItemCount - visibleItems) * firstVisibleItem
                indicator.translationX = translation
                indicator.requestLayout()
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }

    /**
     * Items whose data is not a Param are ignored; with no children, it returns before touching
     * the indicator or adapter, leaving items empty so clicks do nothing.
     */
    override fun setData(item: Item<*>) {
        (item.data as? Param)?.let { param ->
            items.clear()
            items.addAll(param.shortcuts.children)

            if (items.isEmpty()) {
                return
            }

            // check indicator
            indicatorContainer.visibility = if (items.size > MAX_DISPLAYED_COUNT_ON_ONE_SCREEN) View.VISIBLE else View.GONE

            // A rebind of the same Param after its flag was cleared reuses the existing adapter; a
            // first bind has no adapter and always builds one.
            val refresh = param.isRefresh || recyclerView.adapter == null
            if (refresh) {
                adapter = RecommendShortCutAdapter(this)
                recyclerView.setAdapter(adapter)
                // The new adapter starts unscrolled, so the bar is resized to its default width.
                indicator.layoutParams.width = indicatorBarDefaultWidth.toInt()
                indicator.requestLayout()
            }

            adapter.setShortcuts(items, refresh)

            // Cleared on the shared Param, so later rebinds of this item keep the current adapter
            // and its scroll state.
            param.isRefresh = false
        }
    }

    override fun onItemClick(v: View, position: Int, liveAlarms: LiveAlarms?) {
        // Positions outside the current items, such as ones reported after items was cleared, are
        // dropped.
        if (position in 0..items.size - 1) {
            handleItemClick(v, position, liveAlarms)
        }
    }

    private fun handleItemClick(v: View, position: Int, liveAlarms: LiveAlarms?) {
        if (items.isEmpty()) {
            return
        }

        if (position in 0..items.size - 1) {
            val data = items[position] as RecommendTabBaseData
            HomeLandingUtil.moveToLiveAlarms(v.context, data, liveAlarms)
            // Ordinals are 1-based: position 0 is sent as ord 1.
            TmonAnalystHelper.tracking(createEventObject(data, position + 1))
        }
    }

    override fun onAttached() {
        LiveAlertManager.getInstance().setOnLiveAlarmCallback(liveAlarmCallback)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetached() {
        // Clears the manager's callback entirely rather than removing only this holder's one.
        LiveAlertManager.getInstance().setOnLiveAlarmCallback(null)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    private fun dispatchLiveAlarms(liveAlarms: LiveAlarms?) {
        // The adapter is still null before the first non-empty setData, so alarms arriving then
        // are dropped.
        if (recyclerView.adapter !is RecommendShortCutAdapter) {
            return
        }

        (recyclerView.adapter as RecommendShortCutAdapter).onLiveAlarms(liveAlarms)
    }

    /**
     * isRefresh is mutable because setData resets it after building a new adapter.
     */
    class Param(val shortcuts: RecommendTabBaseData, var isRefresh: Boolean)

    class Creator: HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflated without attaching to parent; RecyclerView attaches the view itself.
            return ShortCutHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }

        companion object {
            const val LAYOUT_ID = R.layout.rt_shortcut_holder
        }
    }

    /**
     * Builds a click event with area and ordinal, adds the title from viewInfo when present, and
     * derives the event type from the landing type, then uses that type's dimension key to carry
     * data.target.
     */
    private fun createEventObject(data: RecommendTabBaseData, ord: Int): TmonAnalystEventObject {
        val eventObject = TmonAnalystEventObject()
        eventObject.setEvent("click")
            .setArea("메인_숏컷")
            .setOrd(ord)

        data.viewInfo?.path("title")?.textValue()?.let {
            eventObject.addEventDimension("title", it)
        }

        val landingType = LandingType.create(data.landingType)
        val eventType: String? = HomeLandingUtil.getEventTypeFrom(landingType)
        eventObject.setEventType(eventType)
        eventObject.addEventDimension(TmonAnalystEventType.getEventDimensionKey(eventType), data.target)
        return eventObject
    }

    companion object {
        const val MAX_DISPLAYED_COUNT_ON_ONE_SCREEN = 10
    }
}
