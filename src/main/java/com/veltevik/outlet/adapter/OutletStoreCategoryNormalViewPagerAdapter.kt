/*
 * Feeds a ViewPager whose pages each show one group of filter values as a two-column grid.
 * pagerChildData holds one array per page. instantiateItem inflates a page layout, adds it to the
 * container and builds a ViewPagerItemControlModel. That model binds the array to the page's
 * RecyclerView through OutletStoreBrandCategoryFilterAdapter, passing along the two click
 * listeners and parentId as they stand at that moment. Because getItemPosition reports every page
 * as changed, notifyDataSetChanged makes the pager drop and rebuild all pages from the current
 * pagerChildData.
 */
package com.veltevik.outlet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.veltevik.R
import com.veltevik.outlet.aac.layoutmodel.OutletStoreBrandAreaLayoutModel
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnFilterItemClickListener

class OutletStoreCategoryNormalViewPagerAdapter : PagerAdapter() {
    /**
     * Handed to a page's filter adapter only when that page is built, so assigning it later does
     * not reach pages that already exist.
     */
    var filterClickListener : IOnFilterItemClickListener? = null
    var categoryFilterClickListener : IOnFilterItemClickListener? = null

    /**
     * 전체 카테고리 리스트 데이터
     */
    var parentData : OutletStoreFilterArrayData? = null

    /**
     * 지운 아이템의 개수
     */
    var deleteItemCount = 0

    /**
     * 하위 카테고리 필터 어댑터에 전달되는 상위 카테고리 아이디
     */
    var parentId: String = ""

    /**
     * One entry per pager page; getCount and instantiateItem dereference it with !!, so setting it
     * to null makes them throw.
     */
    var pagerChildData: ArrayList<Array<OutletStoreFilterValuesArrayData>>? = ArrayList()

    override fun getCount(): Int {
        return pagerChildData!!.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so a page matches its key only
        // by view equality.
        return view == `object` as View
    }

    /**
     * PagerAdapter의 인스턴스화 해당 뷰페이저의 카테고리 페이지에 대한 페이지 정보의 데이터를 세팅해준다.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pagerChildView: View = LayoutInflater.from(
            container.context
        ).inflate(
            R.layout.outlet_store_category_normal_viewpager_child_layout, container, false
        )

        container.addView(pagerChildView)
        val datas = pagerChildData!!.get(position)
        val model: ViewPagerItemControlModel = ViewPagerItemControlModel(pagerChildView, datas)
        // The container's tag is overwritten on every instantiation, so it holds the model of the
        // most recently created page, which need not be the page on screen.
        container.tag = model
        return pagerChildView
    }

    /**
     * 전체 카테고리 페이지로 이동 시 해당 뷰에 세팅된 데이터를 초기화 해준다.
     */

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes ViewPager treat every page as removed on notifyDataSetChanged, so
        // all pages are destroyed and instantiated again from pagerChildData.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * 뷰를 컨테이너에서 삭제한다.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view returned by instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView(`object` as View)
    }

    /**
     * 해당 클래스내에서 사용되는 메소드로 뷰와 데이터를 바인딩하는 클래스
     */
    inner class ViewPagerItemControlModel(
        pagerChildView: View,
        childData: Array<OutletStoreFilterValuesArrayData>
    ) {
        private lateinit var pagerChildView: View
        private lateinit var childData: MutableList<OutletStoreFilterValuesArrayData>

        private val spanCount = 2
        /**
         * Created on first access, reading childData and the outer parentId at that moment, so it
         * must not be touched before init assigns childData.
         */
        private val adapter: OutletStoreBrandCategoryFilterAdapter by lazy {
            OutletStoreBrandCategoryFilterAdapter(
                this.childData,
                parentId
            )
        }
        private val recyclerView: RecyclerView by lazy {
            this.pagerChildView.findViewById(R.id.outlet_store_category_normal_viewpager_child_recycler_view)
        }

        /**
         * The fields are assigned first because both lazy properties read them, and reading a
         * lateinit field before assignment throws.
         */
        init {
            this.pagerChildView = pagerChildView
            // Copies the page array into a new mutable list that the filter adapter receives.
            this.childData = childData.toMutableList()

            // A freshly inflated page has no adapter yet, so the grid layout, listeners, adapter
            // and margin decoration are set up once here.
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = GridLayoutManager(pagerChildView.context, spanCount)
                adapter.setFilterClickListener(filterClickListener)
                adapter.setCategoryFilterClickListener(categoryFilterClickListener)

                recyclerView.adapter = adapter

                recyclerView.addItemDecoration(OutletStoreBrandAreaLayoutModel.LeftMarginDecorator())
            } else {
                // For a view that already has an adapter, only the new list is given to the
                // adapter's changedData.
                adapter.changedData = this.childData
            }
        }
    }

    fun subjectSubscribe() {
    }

    fun unSubscribe() {
    }
}
