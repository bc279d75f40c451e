/*
 * Drives two category-filter slots, each with breadcrumbs, a paged ViewPager of values, a page
 * indicator and a no-result view, all kept in parallel arrays indexed by currentViewPosition. The
 * caller picks a slot, stores its data in mCategoryNormalViewData and calls initViews. The first
 * call per slot finds the views, creates the adapter and attaches it. Later calls only refresh
 * visibility and adapter pages. Values are split into pages of six, so the indicator shows only
 * when there are more than six.
 */
package com.veltevik.outlet.aac.layoutmodel

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.veltevik.R
import com.veltevik.outlet.adapter.OutletStoreCategoryNormalViewPagerAdapter
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnFilterItemClickListener
import com.veltevik.outlet.view.OutletCategoryBreadCrumbsView
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator

class OutletStoreCategoryNormalAreaLayoutModel : View.OnClickListener {
    private val pagerCount = 2
    /**
     * Selects the slot that every method acts on; it indexes all the per-slot arrays, so it must
     * stay within 0 until pagerCount.
     */
    var currentViewPosition = 0
    /**
     * Copied into the slot's adapter and breadcrumbs only during setup, so reassigning it later
     * doesn't reach views already built.
     */
    var filterClickListener: IOnFilterItemClickListener? = null
    /**
     * Copied into the adapter's deleteItemCount each time setAdapterData runs, so a change applies
     * on the next setup or update.
     */
    var deleteCount = 0
    /**
     * Per slot, true shows the breadcrumbs and their border and false keeps them hidden.
     */
    val isCategoryArray = arrayOf(false, false)
    /**
     * Per slot, false means initViews still has to run the full setup; initViews sets it to true
     * right after that setup.
     */
    private val viewsInitialized = arrayOf(false, false)
    val mCategoryNormalViewData: Array<OutletStoreFilterArrayData?> = arrayOfNulls(pagerCount)
    var outletBreadCrumbsSaveData: ArrayList<OutletStoreFilterValuesArrayData>? = null
    /**
     * When true, setup rebuilds the breadcrumbs from outletBreadCrumbsSaveData instead of
     * initializing them afresh.
     */
    var isBreadCrumbsDataAdded = false
    val mCategoryBreadCrumbsViewArray: Array<OutletCategoryBreadCrumbsView?> =
            arrayOfNulls(pagerCount)
    private val childViews: Array<View?> = arrayOfNulls(pagerCount)
    private val breadCrumbsBorderViews: Array<View?> = arrayOfNulls(pagerCount)
    private val viewPagers: Array<ViewPager?> = arrayOfNulls(pagerCount)
    private val pagerIndicators: Array<ViewPagerIndicator?> = arrayOfNulls(pagerCount)
    private val pagerAdapters: Array<OutletStoreCategoryNormalViewPagerAdapter?> = arrayOfNulls(
            pagerCount)
    private val noResultViews: Array<View?> = arrayOfNulls(pagerCount)

    /**
     * One instance is added to each slot's pager during setup, so both pagers report to it.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // This listener is shared by both pagers, so on a page change it moves each
                // slot's indicator to its own pager's current page.
                override fun onPageSelected(position: Int) {
                    for (slot in 0 until pagerCount) {
                        viewPagers[slot]?.let { pagerIndicators[slot]?.updateIndicatorPosition(it.currentItem) }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }

    /**
     * Runs once per slot and binds that slot's views, adapter and listeners from the stored child
     * view. Returns early if initViews hasn't stored a child view for the slot.
     */
    private fun setUpCategoryViews() {
        val categoryNormalView = childViews[currentViewPosition] ?: return
        val breadCrumbsVisible = if (isCategoryArray[currentViewPosition]) View.VISIBLE else View.GONE

        mCategoryBreadCrumbsViewArray[currentViewPosition] =
                categoryNormalView.findViewById(R.id.outlet_store_category_breadcrumbs)
        breadCrumbsBorderViews[currentViewPosition] =
                categoryNormalView.findViewById(R.id.outlet_store_breadcrumbs_border)
        pagerAdapters[currentViewPosition] = OutletStoreCategoryNormalViewPagerAdapter()
        viewPagers[currentViewPosition] =
                categoryNormalView.findViewById(R.id.outlet_store_category_normal_viewpager)
        pagerIndicators[currentViewPosition] =
                categoryNormalView.findViewById(R.id.outlet_store_category_normal_pager_indicator)
        pagerIndicators[currentViewPosition]!!.initAttrInfoForOutletStore()
        noResultViews[currentViewPosition] =
                categoryNormalView.findViewById(R.id.outlet_store_category_no_result_view)

        // breadcrumbs
        mCategoryBreadCrumbsViewArray[currentViewPosition]?.run {
            setVisibility(breadCrumbsVisible)
            // Inside this block the adapter also receives the listener as
            // categoryFilterClickListener, which is separate from the filterClickListener assigned
            // below.
            pagerAdapters[currentViewPosition]?.categoryFilterClickListener = filterClickListener
            mCategoryBreadCrumbsViewArray[currentViewPosition]?.setAllBreadCrumbFilterClickListener(
                    this@OutletStoreCategoryNormalAreaLayoutModel.filterClickListener)

            if (isBreadCrumbsDataAdded) {
                outletBreadCrumbsSaveData?.forEach { addChildViewFromHolder(it) }
            } else {
                initializeCategoryBreadCrumbs()
            }
        }
        breadCrumbsBorderViews[currentViewPosition]?.run {
            setVisibility(breadCrumbsVisible)
        }

        // no result
        if (mCategoryNormalViewData[currentViewPosition]?.values?.size == 0) {
            viewPagers[currentViewPosition]?.visibility = View.GONE
            pagerIndicators[currentViewPosition]?.visibility = View.GONE
            mCategoryBreadCrumbsViewArray[currentViewPosition]?.visibility = View.GONE
            breadCrumbsBorderViews[currentViewPosition]?.visibility = View.GONE
            noResultViews[currentViewPosition]?.visibility = View.VISIBLE
        } else {
            viewPagers[currentViewPosition]?.visibility = View.VISIBLE
            // More than six values need a second page; for example, 7 values make 2 pages and show
            // the indicator, while 6 fit on one page.
            if (mCategoryNormalViewData[currentViewPosition]?.values?.size!! > 6) {
                pagerIndicators[currentViewPosition]?.visibility = View.VISIBLE
            } else {
                pagerIndicators[currentViewPosition]?.visibility = View.GONE
            }
            noResultViews[currentViewPosition]?.visibility = View.GONE

            viewPagers[currentViewPosition]?.let { viewPager ->
                val adapter = pagerAdapters[currentViewPosition]!!
                // The pages are filled before the adapter is attached, so the pager's first layout
                // already sees them.
                setAdapterData(adapter, mCategoryNormalViewData[currentViewPosition]!!)
                viewPager.adapter = adapter
                adapter.filterClickListener = filterClickListener
                viewPager.addOnPageChangeListener(pageChangeListener)
            }
            // Must come after setAdapterData, since the indicator panel is sized from
            // adapter.count.
            refreshIndicator()
        }
    }

    /**
     * Redraws the current slot's pages. Breadcrumbs are reset only when at most one breadcrumb
     * exists or the changed value's parentId is "categories"; otherwise the trail is kept.
     */
    fun adapterNotifyDataSet(data: OutletStoreFilterValuesArrayData) {
        pagerAdapters[currentViewPosition]?.notifyDataSetChanged()
        mCategoryBreadCrumbsViewArray[currentViewPosition]?.run {
            if (breadCrumbsDataArray.size <= 1 || data.parentId == "categories") {
                initializeCategoryBreadCrumbs()
            }
        }
    }

    /**
     * Clears the indicator and builds a fresh panel with one entry per adapter page, so a stale
     * page count never remains. The slot's adapter must exist.
     */
    private fun refreshIndicator() {
        pagerIndicators[currentViewPosition]?.run {
            removeAllViews()
            val adapter = pagerAdapters[currentViewPosition]!!
            createIndicatorPanel(adapter.count)
        }
    }

    /**
     * Handles later initViews calls for a slot that is already set up. It reuses the existing
     * adapter, swaps in the new pages and notifies it, instead of creating views again.
     */
    private fun updateCategoryViews(parentData: OutletStoreFilterArrayData) {
        if (parentData.values.size == 0) {
            viewPagers[currentViewPosition]?.visibility = View.GONE
            pagerIndicators[currentViewPosition]?.visibility = View.GONE
            // Unlike first setup, breadcrumbs are hidden on empty data only for category slots;
            // other slots already keep them hidden.
            if (isCategoryArray[currentViewPosition]) {
                mCategoryBreadCrumbsViewArray[currentViewPosition]?.visibility = View.GONE
                breadCrumbsBorderViews[currentViewPosition]?.visibility = View.GONE
            }
            noResultViews[currentViewPosition]?.visibility = View.VISIBLE
        } else {
            viewPagers[currentViewPosition]?.visibility = View.VISIBLE
            if (parentData.values.size > 6) {
                pagerIndicators[currentViewPosition]?.visibility = View.VISIBLE
            } else {
                pagerIndicators[currentViewPosition]?.visibility = View.GONE
            }
            if (isCategoryArray[currentViewPosition]) {
                mCategoryBreadCrumbsViewArray[currentViewPosition]?.visibility = View.VISIBLE
                breadCrumbsBorderViews[currentViewPosition]?.visibility = View.VISIBLE
            } else {
                mCategoryBreadCrumbsViewArray[currentViewPosition]?.visibility = View.GONE
                breadCrumbsBorderViews[currentViewPosition]?.visibility = View.GONE
            }
            noResultViews[currentViewPosition]?.visibility = View.GONE

            val adapter = pagerAdapters[currentViewPosition]!!
            setAdapterData(adapter, parentData)
            adapter.notifyDataSetChanged()

            refreshIndicator()

            // Returns to the first page, because the old position may not exist under the new page
            // count.
            viewPagers[currentViewPosition]?.setCurrentItem(0)
        }
    }


    /**
     * Clears isClicked on every value of the current slot, then notifies the adapter so the pages
     * redraw without any item marked as clicked.
     */
    fun changeCategoryDataTextColor() {
        mCategoryNormalViewData[currentViewPosition]?.run {
            values.forEach {
                it.isClicked = false
            }
        }
        pagerAdapters[currentViewPosition]?.notifyDataSetChanged()
    }

    /**
     * Points the adapter at the data and precomputes pagerChildData as a list of arrays of at most
     * six values each.
     */
    private fun setAdapterData(adapter: OutletStoreCategoryNormalViewPagerAdapter,
            data: OutletStoreFilterArrayData) {
        adapter.run {
            parentData = data
            parentId = data.id
            deleteItemCount = deleteCount

            val adapterItems = data.values!!
            // Ceiling of size / 6; for example, 14 values give 14 / 6 = 2 plus 1 for the remainder
            // of 2, so 3 pages: [0,6), [6,12) and [12,14). An empty array gives 0 pages and an
            // empty list.
            val pageCount = adapterItems.size / 6 + if ((adapterItems.size % 6) > 0) 1 else 0
            var startIndex = 0
            var endIndex = 6
            val childDataArray = ArrayList<Array<OutletStoreFilterValuesArrayData>>()

            for (index in (0 until pageCount)) {
                val valuesData: Array<OutletStoreFilterValuesArrayData>?

                if (index == pageCount - 1) {
                    valuesData = adapterItems.copyOfRange(startIndex, adapterItems.size)
                    childDataArray.add(valuesData)
                } else {
                    valuesData = adapterItems.copyOfRange(startIndex, endIndex)
                    childDataArray.add(valuesData)
                    startIndex += 6
                    endIndex += 6
                }

            }

            pagerChildData = childDataArray
        }
    }

    /**
     * The first child view given for a slot is kept, and any later one is ignored. The first call
     * runs setup, and later calls refresh from mCategoryNormalViewData, which must be non-null by
     * then.
     */
    fun initViews(childView: View) {
        if (childViews[currentViewPosition] == null) {
            childViews[currentViewPosition] = childView
        }
        if (!viewsInitialized[currentViewPosition]) {
            setUpCategoryViews()
            viewsInitialized[currentViewPosition] = true
        } else {
            updateCategoryViews(mCategoryNormalViewData[currentViewPosition]!!)
        }
    }

    /**
     * Only the current slot's adapter subscribes, so currentViewPosition must point at the same
     * slot here as in onDetachedFromWindow for each subscribe to be matched.
     */
    fun onAttachedToWindow() {
        pagerAdapters[currentViewPosition]?.subjectSubscribe()
    }

    override fun onClick(v: View) {
    }

    /**
     * Unsubscribes only the current slot's adapter, which mirrors onAttachedToWindow.
     */
    fun onDetachedFromWindow() {
        pagerAdapters[currentViewPosition]?.unSubscribe()
    }
}
