/*
 * Binds a filter panel row in a list. setData loads filter data from either a Parameter bundle or
 * a bare OutletStoreFilterData, links the all-view breadcrumbs and the filter layout through each
 * other's listeners, and builds the layout's child views once, guarded by mainDataLoaded. Later
 * changes come through resetFilterLayoutData, refreshFilterLayoutData and clearData, which replace
 * filterData and either rebuild the layout at once or leave it for the next bind. The refresh
 * button sets resetRequested and asks the old-API listener for data, so the next
 * non-activity-result reset drops opened and clicked state instead of keeping the open group.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IOnBreadCrumbsRemoveListener
import com.veltevik.outlet.listener.IOnFilterAllClickListener
import com.veltevik.outlet.listener.IRequestOldOutletApiListener
import com.veltevik.outlet.listener.IRequestOutletApiListener
import com.veltevik.outlet.view.OnSelectTabChangeListener
import com.veltevik.outlet.view.OutletAllBreadCrumbsView
import com.veltevik.outlet.view.OutletCategoryBreadCrumbsView
import com.veltevik.outlet.view.OutletStoreFilterLayout

/**
 * Filter Layout Holder
 */
class OutletStoreFilterHolder(itemView : View) : ItemViewHolder(itemView), OnSelectTabChangeListener {

    private val filterLayout : OutletStoreFilterLayout<OutletStoreFilterArrayData> by lazy {
        itemView.findViewById<OutletStoreFilterLayout<OutletStoreFilterArrayData>>(R.id.outlet_store_filter_layout)
    }

    /**
     * Breadcrumb area; its visibility is set by the refresh button, the breadcrumb listener and
     * showHideBreadCrumbsView.
     */
    private val bottomArea : View by lazy {
        itemView.findViewById<View>(R.id.outlet_bottom_area_layout)
    }

    // 브레드 크럼스 새로고침 버튼
    private val refreshButton by lazy {
        itemView.findViewById<ImageButton>(R.id.outlet_store_breadcrumbs_refresh)
    }

    // 전체보기 페이지 브레드 크럼스 뷰
    private val allBreadCrumbs : OutletAllBreadCrumbsView by lazy {
        itemView.findViewById<OutletAllBreadCrumbsView>(R.id.outlet_breadcrumbs)
    }

    /**
     * Set only on the Parameter path of setData; stays null for items that carry bare filter data.
     */
    private var oldApiListener : IRequestOldOutletApiListener? = null
    private var filterAllClickListener : IOnFilterAllClickListener? = null
    /**
     * Saved breadcrumb lists from the Parameter, replayed into the views on each full bind in
     * setData.
     */
    private var allBreadCrumbsSaveData : ArrayList<OutletStoreFilterValuesArrayData>? = null
    private var categoryBreadCrumbsSaveData : ArrayList<OutletStoreFilterValuesArrayData>? = null

    /**
     * -1 means no saved position; setData only overrides the layout's position when this is above
     * -1.
     */
    private var clickedItemPosition : Int = -1
    private var filterData : OutletStoreFilterData? = null

    private var mainDataLoaded = false  // 필터 메인 데이터가 추가되었는지 저장.
    /**
     * Set by the refresh button and consumed by the next resetFilterLayoutData call made with
     * isActivityResult false.
     */
    private var resetRequested = false

    /**
     * 필터 레이아웃 새로고침 버튼 클릭.
     */
    private fun onRefreshButtonClick(v : View) {
        // With no old-API listener, the click does nothing at all, so the layout keeps its state.
        oldApiListener?.let {
            // Set before the request, so the reset that follows clears opened groups and clicked
            // values instead of restoring them.
            resetRequested = true
            // clearData also turns mainDataLoaded off, so the next setData rebuilds the layout
            // from scratch.
            clearData()
            allBreadCrumbs.clearBreadCrumbs()
            // The breadcrumbs are cleared first, so the request is built from the breadcrumb data
            // as it stands after clearing.
            it.requestFromArrayData(allBreadCrumbs.breadCrumbsDataArray, false, false, true)
            bottomArea.visibility = View.GONE
        }
    }

    /**
     * Passed to allBreadCrumbs in setData; it keeps the click listener and the layout's text
     * colors in step with breadcrumb removals.
     */
    private val breadCrumbsRemoveListener = object : IOnBreadCrumbsRemoveListener{
        override fun onBreadCrumbsItemRemove(data: OutletStoreFilterValuesArrayData, selectedSize: Int, isCancelButtonClick: Boolean) {
            // 리스트 데이터에서 지우고
            filterAllClickListener?.onChangeClickedData(data)

            // 데이터가 없으면 다시는 표시안함
            if(selectedSize == 0) {
                // When the last breadcrumb goes (selectedSize 0), the breadcrumb view is emptied
                // and the layout is refreshed with true.
                allBreadCrumbs.clearBreadCrumbs()
                filterLayout.refreshView(true)
            }

            // Runs whether or not breadcrumbs remain, so the removed value's text color is always
            // updated.
            filterLayout.notifyChangeTextColor(data)
        }

        override fun breadCrumbsViewVisibleCheck(state: Int) {
            bottomArea.visibility = state
        }

        override fun onClickStateChangeAllCategoryData() {
            filterLayout.notifyChangeAllCategoryDataTextColor()
        }
    }

    /**
     * Bundle carried in Item.data; data must be non-null, because setData reads it with !!.
     */
    class Parameter {
        var data : OutletStoreFilterData? = null
        var listener : IRequestOutletApiListener? = null
        var filterAllClickListener : IOnFilterAllClickListener? = null
        var clickedItemPosition = -1
        var allBreadCrumbsSaveData : ArrayList<OutletStoreFilterValuesArrayData>? = null
        var categoryBreadCrumbsSaveData : ArrayList<OutletStoreFilterValuesArrayData>? = null
    }

    class Creator : HolderCreator {
        val layoutId : Int = R.layout.outlet_store_filter_layout

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): OutletStoreFilterHolder {
            return OutletStoreFilterHolder(inflater.inflate(layoutId, parent,false))
        }
    }

    /**
     * 전체보기 페이지에 생성되어있는 브레드 크럼스에 추가
     */
    fun addSelectedBrandData(data : OutletStoreFilterValuesArrayData) {
        allBreadCrumbs.addFromFragment(data)
    }

    /**
     * 전체보기 브레드 크럼스 뷰에 표시되어있는 아이템에서 선택한 아이템 삭제
     */
    fun removeBrandData(data : OutletStoreFilterValuesArrayData) {
        allBreadCrumbs.removeChildViewFromFragment(data)
    }

    /**
     * 해당 필터 레이아웃의 모든 데이터를 초기화한다.
     */
    fun clearData() {
        filterData = null
        mainDataLoaded = false
        filterLayout.refreshView()
    }

    /**
     * 필터 레이아웃 view 자체를  refresh
     */
    fun refreshLayout() {
        filterLayout.refreshView()
    }

    /**
     * 현재 필터레이아웃의 브랜드 데이터
     */
    fun getFilterLayoutBrandsArray() : Array<OutletStoreFilterValuesArrayData>? {
        // Scans every main group; if more than one matches, the last one wins, and null comes back
        // when there is no main data or no match.
        var brands : Array<OutletStoreFilterValuesArrayData>? = null
        filterLayout.mainDatas?.let { array ->
            array.forEach {
                // A group counts as brands when its id equals either of the two literal ids.
                if(it.id == "brands" || it.id == "브랜드") {
                    brands = it.values
                }
            }
        }

        return brands
    }

    /**
     * Refreshes the view before storing the new data, and leaves the rebuild to the next setData,
     * since mainDataLoaded turns false.
     */
    fun refreshFilterLayoutData(data : OutletStoreFilterData) {
        refreshLayout()
        filterData = data
        mainDataLoaded = false
    }

    /**
     * Reads the layout's live position, not this holder's saved clickedItemPosition field.
     */
    fun getClickedItemPosition() : Int {
        return filterLayout.clickedItemPosition
    }

    /**
     * 필터 레이아웃 리셋.
     * @param filterData : 리셋하려는 모든 새로운 데이터
     * @param isActivityResult : 액티비티 결과로 호출되었는지 여부
     */

    fun resetFilterLayoutData(filterData : OutletStoreFilterData, isActivityResult : Boolean = false) {
        // Calls that come from an activity result skip both branches and use the incoming open and
        // clicked state as given.
        if (!isActivityResult) {
            // After a refresh click, the clicked category and data are dropped, every group is
            // closed and every value is unclicked.
            if (resetRequested) {
                resetRequested = false

                filterData.clickedCategoryData = null
                filterData.clickedData = null

                filterData.data?.filter?.let{ array ->
                    array.forEach {
                        it.isOpened = false

                        it.values.forEach { temp ->
                            temp.isClicked = false
                        }
                    }
                }
            } else {
                // Otherwise the group that is open now stays open in the new data, matched by
                // name; only the first match is reopened.
                filterLayout.openedPositionData?.let { positionData ->
                    filterLayout.opendCategoryName = positionData.name

                    filterData.data?.filter?.let{ array ->
                        array.firstOrNull {
                            // A group is left closed only when its id is "categories" and its name
                            // is "카테고리" at once; either one alone still matches.
                            it.name == positionData.name &&
                                    (positionData.id != "categories" || positionData.name != "카테고리")
                        }?.isOpened = true
                    }
                }
            }
        }

        this.filterData = filterData
        // A null filter list still resets the layout, with an empty list, so the clicked category
        // and data are applied either way.
        filterData.data?.filter?.run {
            filterLayout.resetChildView(this, filterData.clickedCategoryData, filterData.clickedData)
        } ?: run{
            filterLayout.resetChildView(ArrayList<OutletStoreFilterArrayData>(), filterData.clickedCategoryData, filterData.clickedData)
        }
    }

    /**
     * 필터 레이아웃 브레드크럼스 영역 표시유무.
     */
    fun showHideBreadCrumbsView(visiblity : Int) {
        bottomArea.visibility = visiblity
    }


    /**
     * 카테고리 브레드크럼스 데이터
     */
    fun getCategoryBreadCrumbs() : OutletCategoryBreadCrumbsView? {
       return filterLayout.getCategoryFilterBreadCrumbs()
    }

    /**
     * 전체보기 페이지 브레드크럼스 데이터
     */
    fun getAllBreadCrumbsData() : ArrayList<OutletStoreFilterValuesArrayData> {
        return allBreadCrumbs.breadCrumbsDataArray
    }

    /**
     * The full build runs only while mainDataLoaded is false, so rebinding the same holder does
     * not duplicate child views.
     */
    override fun setData(item: Item<*>) {
        if(!mainDataLoaded) {
            filterLayout.removeAllViews()

            if (item.data is Parameter) {
                val parameter = item.data as Parameter
                // A Parameter without data throws NullPointerException here.
                filterData = parameter.data!!
                filterLayout.clickedItemPosition = parameter.clickedItemPosition

                // The cast needs the listener to be null or an IRequestOldOutletApiListener; any
                // other type throws ClassCastException.
                oldApiListener = parameter.listener as IRequestOldOutletApiListener?
                filterAllClickListener = parameter.filterAllClickListener

                clickedItemPosition = parameter.clickedItemPosition
                allBreadCrumbsSaveData = parameter.allBreadCrumbsSaveData
                categoryBreadCrumbsSaveData = parameter.categoryBreadCrumbsSaveData
            }else {
                // A non-Parameter item must carry OutletStoreFilterData, or the cast throws.
                filterData = item.data as OutletStoreFilterData
            }

            // The layout's filter clicks go straight to the breadcrumb view's listener, so
            // selections appear as breadcrumbs.
            filterLayout.filterClickListener = allBreadCrumbs.filterClickListener
            filterLayout.filterAllClickListener = filterAllClickListener
            allBreadCrumbs.setAllBreadCrumbsRemoveListener(breadCrumbsRemoveListener)
            allBreadCrumbs.setRequestOutletApiListener(oldApiListener)

            // The breadcrumb view is shown whenever a saved list exists, even an empty one.
            allBreadCrumbsSaveData?.let {
                it.forEach {
                    allBreadCrumbs.addFromFragment(it)
                }

                allBreadCrumbs.visibility = View.VISIBLE
            }

            if(categoryBreadCrumbsSaveData != null ) {
                filterLayout.saveBreadCrumbsData = true
            }

            filterLayout.outletBreadCrumbsSaveData = categoryBreadCrumbsSaveData

            // If the data has no filter list, mainDataLoaded stays false and the next setData
            // tries the build again.
            filterData?.data?.filter?.run {
                filterLayout.mainDatas = this

                // 저장된 선택 위치가 있으면 적용
                if (clickedItemPosition > -1)
                    filterLayout.clickedItemPosition = clickedItemPosition

                filterLayout.addChildView(true)
                mainDataLoaded = true
                filterLayout.setOnTabChangeListener(this@OutletStoreFilterHolder)

                // isBrand(true) is called for -1 and for even positions such as 0 or 2, not for 1
                // or 3; here isBrand does nothing.
                if(clickedItemPosition == -1 || clickedItemPosition % 2 == 0)
                    isBrand(true)
            }
        }

        // Bound on every call, including calls that skip the build.
        refreshButton.setOnClickListener { onRefreshButtonClick(it) }
    }

    /**
     * 탭 변경 콜백, 별도 처리 없음.
     */
    override fun isBrand(isBrandTab: Boolean) {
    }
}
