/*
 * Keeps the chosen filter values in breadCrumbsDataArray and the crumb views in container in the
 * same order, so an index found in the list also finds the matching view. A filter tap toggles a
 * value, while a crumb tap only removes one. Both kinds of tap then tell the remove listener how
 * many crumbs are left and hand a copy of the list to the request listener. Each add, remove or
 * clear also sets each value's isClicked flag and hides the whole row when no crumb is left.
 */
package com.veltevik.outlet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnBreadCrumbsItemClickListener
import com.veltevik.outlet.listener.IOnBreadCrumbsRemoveListener
import com.veltevik.outlet.listener.IRequestOldOutletApiListener

/**
 * The chosen filter values of the outlet store as a row of crumbs. A value tapped in the filter
 * layout (filterClickListener) is added or, when already chosen, removed; a tap on a crumb
 * removes it. Each change asks the store for its deals again.
 */
class OutletAllBreadCrumbsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Public, but only the add, remove and clear methods here keep it matched with the crumb views
     * in container.
     */
    val breadCrumbsDataArray = ArrayList<OutletStoreFilterValuesArrayData>()
    private val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var removeListener: IOnBreadCrumbsRemoveListener? = null
    private var requestListener: IRequestOldOutletApiListener? = null

    /**
     * contains uses the data's equals, so a value equal to a chosen one is removed rather than
     * added twice.
     */
    val filterClickListener = object : IOnBreadCrumbsItemClickListener {
        override fun onBreadCrumbsItemClick(data: OutletStoreFilterValuesArrayData) {
            if (breadCrumbsDataArray.contains(data)) {
                removeChildViewFromFragment(data)
                // The size is read after the removal, so it is the count left: with three crumbs,
                // removing one passes 2. The filter passes false where a crumb tap passes true.
                removeListener?.onBreadCrumbsItemRemove(data, breadCrumbsDataArray.size, false)
            } else {
                addFromFragment(data)
            }
            // Runs after either branch, so each toggle asks for the deals again.
            request()
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(container)
    }

    fun setAllBreadCrumbsRemoveListener(listener: IOnBreadCrumbsRemoveListener?) {
        removeListener = listener
    }

    fun setRequestOutletApiListener(listener: IRequestOldOutletApiListener?) {
        requestListener = listener
    }

    /** Adds a chosen value; a value already shown is not added twice. */
    fun addFromFragment(data: OutletStoreFilterValuesArrayData) {
        if (breadCrumbsDataArray.contains(data)) return
        data.isClicked = true
        breadCrumbsDataArray.add(data)
        container.addView(createCrumb(data))
        updateVisibility()
    }

    fun removeChildViewFromFragment(data: OutletStoreFilterValuesArrayData) {
        val index = breadCrumbsDataArray.indexOf(data)
        // A value not shown is ignored, so a repeated removal does nothing.
        if (index < 0) return
        data.isClicked = false
        breadCrumbsDataArray.removeAt(index)
        // The list index also fits the view because both are kept in the same order.
        container.removeViewAt(index)
        updateVisibility()
    }

    fun clearBreadCrumbs() {
        // Each value is unflagged before it is dropped, so the filter rows that read isClicked no
        // longer show it as chosen.
        breadCrumbsDataArray.forEach { it.isClicked = false }
        breadCrumbsDataArray.clear()
        container.removeAllViews()
        updateVisibility()
    }

    private fun createCrumb(data: OutletStoreFilterValuesArrayData): View =
        TextView(context).apply {
            text = context.getString(R.string.outlet_breadcrumb_format, data.name)
            val padding = resources.getDimensionPixelSize(R.dimen.outlet_breadcrumb_padding)
            setPadding(padding, padding, padding, padding)
            contentDescription = context.getString(R.string.outlet_breadcrumb_remove, data.name)
            setOnClickListener {
                removeChildViewFromFragment(data)
                removeListener?.onBreadCrumbsItemRemove(data, breadCrumbsDataArray.size, true)
                request()
            }
        }

    private fun request() {
        // Passes a copy, so later crumb changes do not alter the list the listener received.
        requestListener?.requestFromArrayData(ArrayList(breadCrumbsDataArray), false, false, false)
    }

    private fun updateVisibility() {
        // GONE rather than INVISIBLE, so an empty row takes no space; the listener gets the same
        // state.
        val state = if (breadCrumbsDataArray.isEmpty()) View.GONE else View.VISIBLE
        visibility = state
        removeListener?.breadCrumbsViewVisibleCheck(state)
    }
}
