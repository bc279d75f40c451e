package com.veltevik.outlet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnFilterItemClickListener

/**
 * The path of categories chosen in the outlet's category filter ("All > Women > Tops"). A tap on
 * a category of the path goes back to it through the filter click listener.
 */
class OutletCategoryBreadCrumbsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val breadCrumbsDataArray = ArrayList<OutletStoreFilterValuesArrayData>()
    private var filterClickListener: IOnFilterItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setAllBreadCrumbFilterClickListener(listener: IOnFilterItemClickListener?) {
        filterClickListener = listener
    }

    /** Starts the path again at "All". */
    fun initializeCategoryBreadCrumbs() {
        breadCrumbsDataArray.clear()
        removeAllViews()
        addChildViewFromHolder(OutletStoreFilterValuesArrayData(context.getString(R.string.outlet_category_all), false, false, ""))
    }

    /** Adds a category at the end of the path. */
    fun addChildViewFromHolder(data: OutletStoreFilterValuesArrayData) {
        breadCrumbsDataArray.add(data)
        addView(TextView(context).apply {
            text = if (breadCrumbsDataArray.size > 1) context.getString(R.string.outlet_category_path_format, data.name) else data.name
            setOnClickListener { onCrumbClicked(data) }
        })
    }

    private fun onCrumbClicked(data: OutletStoreFilterValuesArrayData) {
        val index = breadCrumbsDataArray.indexOf(data)
        // The categories after the tapped one leave the path.
        while (breadCrumbsDataArray.size > index + 1) {
            breadCrumbsDataArray.removeAt(breadCrumbsDataArray.size - 1)
            removeViewAt(childCount - 1)
        }
        filterClickListener?.onFilterItemClick(data)
    }
}
