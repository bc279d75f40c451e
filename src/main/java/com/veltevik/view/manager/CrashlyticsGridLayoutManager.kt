package com.veltevik.view.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.tmoncommon.util.Log

/**
 * Grid layout manager that logs, instead of crashing on, the inconsistency RecyclerView reports
 * when its adapter changes during a layout pass.
 */
class CrashlyticsGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("CrashlyticsGridLayoutManager", "onLayoutChildren $e")
        }
    }
}
