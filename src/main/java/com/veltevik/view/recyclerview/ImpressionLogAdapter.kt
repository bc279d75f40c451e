package com.veltevik.view.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a horizontal list whose rows are logged as impressions. Each onBindViewHolder reports
 * the bound row with onViewBound; the impression logger that watches the list sets
 * onViewBoundListener and is told of every row as it is shown.
 */
abstract class ImpressionLogAdapter<VH : RecyclerView.ViewHolder?> : RecyclerView.Adapter<VH>() {

    var onViewBoundListener: OnViewBoundListener? = null

    fun onViewBound(holder: VH, data: Any?, position: Int) {
        onViewBoundListener?.onViewBound(holder, position, data)
    }

    /**
     * For rows that belong to a container: both the row's data and its container are reported.
     */
    fun onViewBound(holder: VH, data: Any?, container: Any?, position: Int) {
        onViewBoundListener?.onViewBound(holder, position, data, container)
    }

    fun interface OnViewBoundListener {
        fun onViewBound(holder: RecyclerView.ViewHolder?, position: Int, vararg data: Any?)
    }
}
