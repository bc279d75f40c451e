package com.veltevik.outlet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

/**
 * The brands chosen in the brand filter as a row of crumbs after a reset button. A tap on a crumb
 * removes it and tells the listener (unselectedItem); the reset button removes all (clear). The
 * row hides while it is empty and tells the listener each time it hides or shows.
 */
class BrandSelectBreadCrumbsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val selectedItems = ArrayList<OutletStoreFilterValuesArrayData>()
    private val container = LinearLayout(context).apply { orientation = HORIZONTAL }
    private var listener: OnSelectItemChangeListener? = null

    init {
        orientation = HORIZONTAL
        visibility = View.GONE
        val padding = resources.getDimensionPixelSize(R.dimen.outlet_breadcrumb_padding)
        addView(TextView(context).apply {
            setText(R.string.tpin_filter_reset)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                removeAll()
                listener?.clear()
            }
        })
        addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(container)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnSelectItemChangeListener(listener: OnSelectItemChangeListener?) {
        this.listener = listener
    }

    /** Adds a chosen brand; a brand already shown (same value) is not added twice. */
    fun addItem(data: OutletStoreFilterValuesArrayData) {
        if (selectedItems.any { it.value == data.value }) return
        selectedItems.add(data)
        container.addView(createCrumb(data))
        updateVisibility()
    }

    /** Removes the crumb of a brand unchecked in the list; the listener is not told. */
    fun activationRemoveData(data: OutletStoreFilterValuesArrayData) {
        val index = selectedItems.indexOfFirst { it.value == data.value }
        if (index < 0) return
        selectedItems.removeAt(index)
        container.removeViewAt(index)
        updateVisibility()
    }

    private fun removeAll() {
        selectedItems.clear()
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
                activationRemoveData(data)
                listener?.unselectedItem(data)
            }
        }

    private fun updateVisibility() {
        val state = if (selectedItems.isEmpty()) View.GONE else View.VISIBLE
        if (visibility == state) return
        visibility = state
        listener?.onHiddenView(state == View.GONE)
    }
}
