/*
 * Pages a set of filter-value groups through a ViewPager, one grid of values per page. Each page
 * is inflated and added to the container. A ViewPagerItemControlModel then binds a two-column
 * StoreBrandFilterAdapter for that page's values and hands it the listeners and parentId held
 * here, so these must be set before the pages are built. Returning POSITION_NONE makes every page
 * rebuild whenever the pager is told its data changed.
 */
package com.veltevik.store.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.interfaces.IFilterDataSendListener
import com.veltevik.store.interfaces.IFilterUpdateListener
import com.veltevik.store.view.StoreBrandDetailAreaView

class StoreBrandViewPagerAdapter() : PagerAdapter() {
    /**
     * Holds one array of values per page; getCount and instantiateItem index it with !!, so it
     * must not be null.
     */
    var pagerChildData: ArrayList<Array<OutletStoreFilterValuesArrayData>>? = arrayListOf()
    var parentData: OutletStoreFilterArrayData? = null
    private var filterDataSendListener: IFilterDataSendListener? = null
    private var filterUpdateListener: IFilterUpdateListener? = null
    var parentId: String = ""

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the same view that instantiateItem added, because that view also serves as the
        // page key.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pagerChildView = LayoutInflater.from(container.context).inflate(R.layout.store_viewpager_child_layout, container, false).apply {
            container.addView(this)
        }
        val childData = pagerChildData!![position]

        // Built only for the side effect of its init block, which wires the page's list; the
        // instance itself is not kept.
        ViewPagerItemControlModel(pagerChildView, childData)

        return pagerChildView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount(): Int = pagerChildData!!.size

    override fun getItemPosition(obj: Any): Int {
        // ViewPager 에 표시되는 항목을 업데이트 할 수 있게 POSITION_NONE 을 반환
        return PagerAdapter.POSITION_NONE
    }

    fun setFilterDataSendListener(dataSendListener: IFilterDataSendListener?) {
        filterDataSendListener = dataSendListener
    }

    fun setFilterUpdateListener(updateListener: IFilterUpdateListener?) {
        filterUpdateListener = updateListener
    }

    inner class ViewPagerItemControlModel(pagerChildView: View, childData: Array<OutletStoreFilterValuesArrayData>) {
        private var pagerChildView = pagerChildView
        /**
         * Copies the page array into a list of the same objects, so the items and their selection
         * flags stay shared with pagerChildData.
         */
        private var childData: List<OutletStoreFilterValuesArrayData> = childData.toMutableList()

        private val adapter by lazy {
            // Reads the outer parentId on first use, which happens in init.
            StoreBrandFilterAdapter(this.childData,
                parentId = parentId)
        }

        private val recyclerView by lazy {
            this.pagerChildView.findViewById<RecyclerView>(R.id.recycler_view)
        }

        private val spanCount = 2;

        init {
            adapter.setFilterDataSendListener(filterDataSendListener)
            adapter.setFilterUpdateListener(filterUpdateListener)

            // A list without an adapter gets the grid, this adapter and the margin decoration.
            // Otherwise, only the new data is pushed to this page's adapter.
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = GridLayoutManager(pagerChildView.context, spanCount)
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(StoreBrandDetailAreaView.LeftMarginDecorator())
            } else {
                adapter.setChangedData(this.childData)
            }
        }
    }
}
