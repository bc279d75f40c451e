package com.veltevik.util.imagefilter

import android.view.View
import com.veltevik.util.IFilterDeal

/**
 * One cover over a deal's image (sold out, restocking, time left, not yet on sale, adult), found by
 * its id in the deal's view. Its checker decides whether a deal gets it; with no checker it never shows.
 */
abstract class AbsImageFilter(private val viewId: Int) {

    /** Decides whether a deal shows the filter. */
    fun interface FilterChecker {
        fun check(deal: IFilterDeal): Boolean
    }

    var filterView: View? = null
        private set

    /** Also set as a property by the holders that drop the filter. */
    @set:JvmName("setFilterCheckerProperty")
    var filterChecker: FilterChecker? = FilterChecker { isFiltered(it) }

    /** The filter's own rule. */
    protected abstract fun isFiltered(deal: IFilterDeal): Boolean

    fun init(root: View) {
        filterView = root.findViewById(viewId)
    }

    fun setFilterChecker(checker: FilterChecker?) {
        filterChecker = checker
    }

    open fun shouldShowFilter(deal: IFilterDeal): Boolean = filterChecker?.check(deal) ?: false

    fun setViewVisibility(visibility: Int) {
        filterView?.visibility = visibility
    }

    fun isShowing(): Boolean = filterView?.visibility == View.VISIBLE
}
