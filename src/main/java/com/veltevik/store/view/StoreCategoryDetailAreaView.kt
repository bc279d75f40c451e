package com.veltevik.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.adapter.StoreBrandViewPagerAdapter
import com.veltevik.store.interfaces.IFilterDataSendListener
import com.veltevik.store.interfaces.IFilterUpdateListener
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator

class StoreCategoryDetailAreaView @JvmOverloads constructor (context: Context,
                                                             attributeSet: AttributeSet? = null,
                                                             defStyle: Int = 0) :
        LinearLayout(context, attributeSet, defStyle) {

    // ** 화면 구성 필요한 뷰
    private var rootView:View? = null
    private var breadCrumbsView:StoreCategoryBreadCrumbsView? = null // 카테고리 경로 표시 뷰
    private var viewPager: ViewPager? = null // 페이저 뷰
    private var noResultView:View? = null // 검색결과 없음 뷰
    private var pagerIndicator: ViewPagerIndicator? = null // 페이저 인디케이터

    private var brandPagerAdapter:StoreBrandViewPagerAdapter? = null // pager adapter
    private var filterData:OutletStoreFilterArrayData? = null // 필터 데이터

    private var isInitialized = false

    private val inflaterLazy = lazy { LayoutInflater.from(context) }
    private val inflater by inflaterLazy

    /**
     * Not attached here; initChildDates decides when childView joins this layout.
     */
    private val childViewLazy = lazy { inflater.inflate(R.layout.store_category_layout, this, false) }
    private val childView by childViewLazy

    init {
        configureLayout()
    }

    /**
     * 필터 Data Set
     */
    private fun setChildDataArray(parentData: OutletStoreFilterArrayData?) {
        brandPagerAdapter?.parentData = parentData
        val parentId = parentData?.id
        if(parentId != null)
            brandPagerAdapter?.parentId = parentId

        // filterData and its values must be non-null here, or this throws.
        val totalDataList = parentData?.values!!
        // Page count is the item count divided by 6, rounded up. For example, 14 items give 2 + 1
        // = 3 pages: [0,6), [6,12) and [12,14). An empty list gives 0 pages, so the adapter
        // receives an empty list.
        val pageCount:Int =(if((totalDataList.size % 6) > 0) 1 else 0) + (totalDataList.size / 6)
        var start = 0 // 1 Page 데이터 시작
        var end = 6 // 1 Page 데이터 끝

        val listOfPageList = mutableListOf<Array<OutletStoreFilterValuesArrayData>>() // Page별로 나눈 데이터

        for(i in 0 until pageCount) {
            if(i == pageCount-1) { // 마지막 Page
                // The last page always runs from i*6 to the end of the list, so it holds between 1
                // and 6 items. For a single page this is the whole list.
                var lastPageData = totalDataList.copyOfRange(i*6, totalDataList.size) // 마지막 Page용 배열 데이터
                listOfPageList.add(lastPageData)
            } else { // 마지막 이전 Page
                val pageData = totalDataList.copyOfRange(start, end) // 해당 Page용 배열 데이터
                listOfPageList.add(pageData)
                start +=6
                end +=6
            }
        }
        brandPagerAdapter?.pagerChildData = ArrayList(listOfPageList)
        brandPagerAdapter?.notifyDataSetChanged()
    }

    /**
     * 초기화 (이벤트) 메소드
     */
    fun initViews() {
        if(rootView != null) {
            breadCrumbsView = rootView?.findViewById<StoreCategoryBreadCrumbsView>(R.id.category_breadcrumbs)
            brandPagerAdapter = StoreBrandViewPagerAdapter()
            viewPager = rootView?.findViewById<ViewPager>(R.id.viewpager)
            pagerIndicator = rootView?.findViewById<ViewPagerIndicator>(R.id.pager_indicator) // 페이저 인디케이터
            // The layout must contain pager_indicator, or this throws.
            pagerIndicator!!.initAttrInfoForOutletStore()

            noResultView = rootView?.findViewById<View>(R.id.no_result_view) // 검색결과 없음

            breadCrumbsView?.updateData(OutletStoreFilterValuesArrayData("전체", false, false, "전체")) // 전체 표시 Text

            viewPager?.adapter = brandPagerAdapter
            viewPager?.addOnPageChangeListener(pageChangeListener)
        }
    }

    fun configureLayout() {
        orientation = VERTICAL;
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Keeps the indicator dot in step with swipes.
            pagerIndicator?.updateIndicatorPosition(position)
        }
    }

    /**
     * 페이지 인디케이터 갱신
     */
    fun refreshIndicator() {
        pagerIndicator?.removeAllViews()
        // The adapter must already exist, which means initViews ran with a non-null rootView.
        pagerIndicator?.createIndicatorPanel(brandPagerAdapter!!.count)
    }

    /**
     * 필터 관련 리스너 Set (Data 전송, Adapter 갱신)
     */
    fun setFilterListeners(childView: View, dataSendListener: IFilterDataSendListener?, updateListener: IFilterUpdateListener?) {
        // ** Child UI 설정
        if(rootView == null)
            rootView = childView
        // Views are bound only on the first call, so a different childView passed later is
        // ignored.
        if(!isInitialized) {
            initViews() // 초기화
            isInitialized = true
        }
        // This runs on every call, so each new filterData rebuilds the pages and indicator.
        updateVisibility()

        // Filter 리스너 설정
        // 다시 데이터를 전송하는(필터 선택) 리스너
        brandPagerAdapter?.setFilterDataSendListener(dataSendListener)
        // 필터가 업데이트 됐을때 Adapter 에서 갱신하기 위한 리스너
        brandPagerAdapter?.setFilterUpdateListener(updateListener)
        // beadCrum View 에서 필터 사용(선택)된 거 새로 필터 데이터 가져오기 등 다른 처리할 때 필요한 데이터 전송 역할
        breadCrumbsView?.setFilterDataSendListener(dataSendListener)
    }

    /**
     * 필터 데이터에 따른 View visibility 처리
     */
    fun updateVisibility() {
        val dataCount:Int? = filterData?.values?.size
        // Six or fewer items fit on one page, so there is nothing to page through. This requires
        // filterData.values to be non-null.
        pagerIndicator?.visibility = if(dataCount!! <= 6) View.GONE else View.VISIBLE // 인디케이터 visible

        if(dataCount != null && dataCount == 0) { // pager visibility
            viewPager?.visibility = View.GONE
            noResultView?.visibility = View.VISIBLE // 검색결과 없음 표시
        } else {
            viewPager?.visibility = View.VISIBLE
            noResultView?.visibility = View.GONE
        }

        // Data Set
        setChildDataArray(filterData)
        // This must come after setChildDataArray so the indicator uses the new page count.
        refreshIndicator() // 페이저 인디케이터 Set
    }


    /**
     * Resource Inflation
     */
    fun initChildDates(data: OutletStoreFilterArrayData?, showBrandFilter: Boolean, dataSendListener: IFilterDataSendListener?, updateListener: IFilterUpdateListener?) {
        // childView is inflated once and reused on every call. Clearing first detaches it, because
        // Android refuses to add a view that already has a parent.
        removeAllViews()
        addView(childView, layoutParams)

        // These lookups only succeed after childView has been added to this view.
        val leftBorder = findViewById<View>(R.id.left_border)
        val rightBorder = findViewById<View>(R.id.right_border)
        // 왼쪽 구분선 숨김
        if (showBrandFilter) {
            leftBorder.visibility = View.GONE
            rightBorder.visibility = View.VISIBLE
        }
        // 양쪽 구분선 표시
        else {
            leftBorder.visibility = View.VISIBLE
            rightBorder.visibility = View.VISIBLE
        }
        this.filterData = data
        setFilterListeners(childView, dataSendListener, updateListener)
    }

    fun updateBreadCrumbsData(data:OutletStoreFilterValuesArrayData, dataList:List<OutletStoreFilterValuesArrayData>, deleteType:StoreCategoryBreadCrumbsView.DeleteType) {
        breadCrumbsView?.updateBreadCrumbs(data, dataList, deleteType)
    }

    fun clearBreadCrumbsSaveData() {
        breadCrumbsView?.resetAllVies()
    }

    /**
     * 오는 Object 를 view 별로 처리
     */
    fun updateBreadCrumbsView() {
        breadCrumbsView?.updateViews() // 카테고리 경로 표시 갱신
    }
}
