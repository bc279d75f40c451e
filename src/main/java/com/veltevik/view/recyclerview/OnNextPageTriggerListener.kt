package com.veltevik.view.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls listener.onNext() when a downward scroll reaches the end of the list and the listener has
 * a next page.
 */
class OnNextPageTriggerListener(private val listener: OnNextPageCallListener) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0 && !recyclerView.canScrollVertically(1) && listener.hasNextPage()) {
            listener.onNext()
        }
    }
}
