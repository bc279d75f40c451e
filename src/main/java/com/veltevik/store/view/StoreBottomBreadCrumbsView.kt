package com.veltevik.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.interfaces.IFilterDataSendListener
import com.veltevik.store.interfaces.IFilterUpdateListener

/**
 * The chosen filter values under the seller store's filter row, one chip each; a tap on a chip
 * drops it and asks for the deals again.
 */
class StoreBottomBreadCrumbsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val values = ArrayList<OutletStoreFilterValuesArrayData>()
    private var updateListener: IFilterUpdateListener? = null
    private var sendListener: IFilterDataSendListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setFilterListener(updateListener: IFilterUpdateListener?, sendListener: IFilterDataSendListener?) {
        this.updateListener = updateListener
        this.sendListener = sendListener
    }

    fun getDataArray(): ArrayList<OutletStoreFilterValuesArrayData> = values

    /** Keeps the chosen brands to those of the list; the other filters' chosen values stay. */
    fun replaceBrandList(brandList: ArrayList<OutletStoreFilterValuesArrayData>?) {
        brandList ?: return
        val kept = brandList.map { it.value }.toSet()
        values.retainAll { it.parentId != "brands" || it.value in kept }
        updateViews()
    }

    /** Adds the value when it is not chosen yet, else drops it. */
    fun updateData(data: OutletStoreFilterValuesArrayData, brandTabForceUpdate: Boolean) {
        val index = values.indexOfFirst { it.value == data.value }
        if (index >= 0) values.removeAt(index) else values.add(data)
        updateViews()
    }

    fun clearChildView() {
        values.clear()
        removeAllViews()
    }

    private fun updateViews() {
        removeAllViews()
        values.forEach { value ->
            val chip = LayoutInflater.from(context).inflate(R.layout.store_bottom_breadcrumbs_child_layout, this, false)
            chip.findViewById<TextView>(R.id.title).text = value.name
            chip.setOnClickListener {
                values.remove(value)
                updateViews()
                updateListener?.onRequestFilterList()
            }
            addView(chip)
        }
    }
}
