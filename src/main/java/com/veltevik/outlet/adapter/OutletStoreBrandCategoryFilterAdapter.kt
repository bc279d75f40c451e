/*
 * Binds each value to a padded text view whose selected state follows isClicked. On a tap it picks
 * the listener by parentId at that moment, so a listener set after binding still applies. If no
 * listener is set, a tap does nothing.
 */
package com.veltevik.outlet.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnFilterItemClickListener

/**
 * One page of an outlet store filter's values, each marked while chosen. A tapped category (the
 * "categories" filter) goes to the category listener, any other value to the filter listener.
 */
class OutletStoreBrandCategoryFilterAdapter(
    private var childData: MutableList<OutletStoreFilterValuesArrayData>,
    private val parentId: String
) : RecyclerView.Adapter<OutletStoreBrandCategoryFilterAdapter.ValueHolder>() {

    /**
     * Used for taps in every filter except "categories".
     */
    private var filterClickListener: IOnFilterItemClickListener? = null
    private var categoryFilterClickListener: IOnFilterItemClickListener? = null

    /** The page's values; setting them draws the page again. */
    var changedData: MutableList<OutletStoreFilterValuesArrayData>
        get() = childData
        set(value) {
            childData = value
            // Redraws every row; the list is kept as given, not copied.
            notifyDataSetChanged()
        }

    fun setFilterClickListener(listener: IOnFilterItemClickListener?) {
        filterClickListener = listener
    }

    fun setCategoryFilterClickListener(listener: IOnFilterItemClickListener?) {
        categoryFilterClickListener = listener
    }

    override fun getItemCount(): Int = childData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueHolder =
        ValueHolder(TextView(parent.context).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.outlet_breadcrumb_padding)
            setPadding(padding, padding, padding, padding)
        })

    override fun onBindViewHolder(holder: ValueHolder, position: Int) {
        val value = childData[position]
        // Each bound value is tagged with the filter it belongs to, so the listener that receives
        // it can tell which filter it came from.
        value.parentId = parentId
        holder.textView.text = value.name
        // The view's selected state shows whether the value is chosen.
        holder.textView.isSelected = value.isClicked
        holder.textView.setOnClickListener {
            val listener = if (parentId == "categories") categoryFilterClickListener else filterClickListener
            listener?.onFilterItemClick(value)
        }
    }

    class ValueHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
