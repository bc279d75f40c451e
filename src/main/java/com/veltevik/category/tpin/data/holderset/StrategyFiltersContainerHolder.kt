/*
 * Shows a horizontal strip of strategy filters inside one list row and reports taps on them to a
 * listener carried in the row's data. setData reads a Parameter, applies its top padding once, and
 * builds the inner adapter on the first bind; later binds reuse that adapter, swap in the
 * Parameter's list only while updateFlag is set, and always redraw. Each inner item holder flips
 * its filter's checked state on tap, passes the filter to the listener and logs an analytics event
 * when the filter becomes checked. setData consumes Parameter fields by resetting the padding
 * height to -1 and clearing updateFlag, so rebinding the same Parameter does not repeat those
 * steps.
 */
package com.veltevik.category.tpin.data.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.tmoncommon.util.DIPManager

class StrategyFiltersContainerHolder(itemView: View) : ItemViewHolder(itemView) {
    val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
    private val upperPadding = itemView.findViewById<View>(R.id.upper_padding)
    /**
     * The layout params object is fetched once and reused; reassigning it in setData makes the
     * view apply the new height.
     */
    private val upperPaddingLayoutParams: ViewGroup.LayoutParams by lazy { upperPadding.layoutParams }

    private var adapter: StrategyFilterAdapter? = null
    /**
     * Replaced on every bind and read by the item holders only when a tap happens, so taps reach
     * the listener of the latest Parameter.
     */
    private var listener: OnStrategyFilterClickListener? = null


    override fun setData(item: Item<*>) {
        val parameter = item.data
        if (parameter !is Parameter) return
        listener = parameter.strategyFilterListener
        // A negative height means "leave padding as is"; for example 8f is converted to pixels,
        // applied, then reset to -1 so later binds of this Parameter keep the current height.
        if (parameter.upperPaddingHeightDp >= 0f) {
            upperPaddingLayoutParams.height =
                DIPManager.dp2px(parameter.upperPaddingHeightDp)
            upperPadding.layoutParams = upperPaddingLayoutParams
            parameter.upperPaddingHeightDp = -1f
        }
        // Only the first bind of this holder creates the adapter, and it does not clear
        // updateFlag, so the next bind of the same Parameter hands the list over once more and
        // clears the flag then.
        if (adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(
                itemView.context, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = StrategyFilterAdapter(parameter.strategyFilterList)
            recyclerView.adapter = adapter
        } else {
            if (parameter.updateFlag) {
                parameter.updateFlag = false
                adapter!!.filterList = parameter.strategyFilterList
            }
            // Runs on every later bind, even with an unchanged list, so checked states changed on
            // the shared filters are redrawn.
            adapter!!.notifyDataSetChanged()
        }
    }

    class Parameter(
        var strategyFilterList: List<StrategyFilter>,
        var strategyFilterListener: OnStrategyFilterClickListener,
        var upperPaddingHeightDp: Float = -1f
    ) {
        /**
         * Starts true; set it back to true after replacing strategyFilterList so an existing
         * adapter receives the new list on the next bind.
         */
        var updateFlag: Boolean = true
    }

    /**
     * Inner class so its item holders can reach the outer holder's current listener.
     */
    inner class StrategyFilterAdapter(var filterList: List<StrategyFilter>?) : RecyclerView.Adapter<StrategyFilterAdapter.StrategyFilterItemHolder>() {
        inner class StrategyFilterItemHolder : RecyclerView.ViewHolder {
            val titleView: TextView
            /**
             * Assigned in setData; a tap that arrives before any bind is ignored through the
             * isInitialized check.
             */
            lateinit var mStrategyFilter: StrategyFilter

            constructor(itemView: View) : super(itemView) {
                titleView = itemView.findViewById(R.id.tv_title)
                itemView.setOnClickListener { handleItemClick(itemView) }
            }

            private fun handleItemClick(itemView: View) {
                // Taps are also dropped while the listener reports loading; a missing listener
                // counts as not loading.
                if (!this::mStrategyFilter.isInitialized
                    || (listener?.isLoading ?: false)
                ) {
                    return
                }
                // The new state is the opposite of the view's selected flag, which setData copied
                // from isChecked; the view itself is not reselected here.
                mStrategyFilter.isChecked = !itemView.isSelected
                listener?.onStrategyFilterClick(mStrategyFilter)
                // Only a change to checked is tracked; unchecking sends no event.
                if (mStrategyFilter.isChecked) {
                    trackItemClick()
                }
            }

            fun trackItemClick() {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("filter")
                        .addEventDimension("linktext", this.mStrategyFilter.name)
                        .setArea("전략필터"))
            }

            /**
             * The accessibility description is built from a string resource formatted with the
             * filter name.
             */
            fun setData(data: StrategyFilter) {
                mStrategyFilter = data
                itemView.contentDescription =
                    itemView.context.getString(R.string.acces_s_btn, data.name)
                titleView.text = data.name
                itemView.isSelected = data.isChecked
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrategyFilterItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.strategy_filter_item,
                parent,
                false
            )
            return StrategyFilterItemHolder(view)
        }

        override fun onBindViewHolder(holder: StrategyFilterItemHolder, position: Int) {
            // getItemCount reports 0 for a null list, so this line is not reached without a list.
            holder.setData(filterList!![position])
        }

        override fun getItemCount(): Int {
            var itemCount = 0
            if (filterList != null) {
                itemCount = filterList!!.size
            }
            return itemCount
        }
    }

    /**
     * isLoading is polled at tap time to block filter changes.
     */
    interface OnStrategyFilterClickListener {
        val isLoading: Boolean
        fun onStrategyFilterClick(strategyFilter: StrategyFilter)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view =
                inflater.inflate(R.layout.strategy_filters_container, parent, false)
            return StrategyFiltersContainerHolder(view)
        }
    }
}
