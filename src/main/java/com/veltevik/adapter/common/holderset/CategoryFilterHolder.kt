/*
 * Renders a grid of first-level categories with a fold toggle, a strip of second-level categories
 * and a sticky copy of the category list, all driven by a shared Parameter object. setData binds
 * the inline grid and setStickyData binds the sticky view. Both register the sticky view and the
 * second-level view as checked-state listeners in a companion WeakHashMap keyed by that Parameter,
 * so a grid click can fan the new checked state out to them. After a click, a fold toggle or a
 * rebind, the holder computes a pixel scroll position and a sticky offset and hands them to the
 * Parameter's scroll listener. The one-shot flags needRefresh, isLanding, destroyView and
 * stickyViewExpanded are read and then reset in setStickyData.
 */
package com.veltevik.adapter.common.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.common.interfaces.IOnCategoryItemCheckedListener
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.ExpandableHeightGridView
import com.veltevik.view.category.Category2DepthFilterView
import com.veltevik.view.category.CategoryFilterAdapter
import com.veltevik.view.category.CategoryFilterStickyView

import java.util.HashSet
import java.util.WeakHashMap

class CategoryFilterHolder(itemView: View) : ItemViewHolder(itemView) {

    var parameter = Parameter()
    var lastCategory: ICategoryFilterable? = null
    var lastCurrent2DepthCategory: ICategoryFilterable? = null
    val categoryView by lazy { itemView.findViewById<ExpandableHeightGridView>(R.id.category_filter_gridview) }
    val category2DepthView by lazy { itemView.findViewById<Category2DepthFilterView>(R.id.category_2depth_view) }
    val categoryAdapter by lazy { CategoryFilterAdapter(itemView.context) }
    val stickyView by lazy { itemView.findViewById<CategoryFilterStickyView>(R.id.category_filter_sticky_view) }
    val expandedLayout by lazy { itemView.findViewById<View>(R.id.expended_layout) }
    val expandedTextView by lazy { itemView.findViewById<TextView>(R.id.expended_text) }
    /**
     * Grid columns per row; pageCount in setData is the number of rows needed for categoryList at
     * this width.
     */
    var columnCount = if (TabletUtils.isTablet(itemView.context)) 10 else 5
    var pageCount = 0
    var isExpandable = true // 접기 영역 유무
    /**
     * Last seen itemView visibility, so setStickyData recenters the sticky view only when
     * visibility actually changes.
     */
    var lastVisibility = View.GONE

    /**
     * Height of the second-level strip, the tab layout dimension plus half a dp, added to both
     * scroll results when the current category has subcategories.
     */
    val expandedHeight = itemView.context.resources
            .getDimensionPixelOffset(R.dimen.exp_tab_layout_height) + DIPManager.dp2px(itemView.context, 0.5F)
    val foldButtonHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.category_fold_button_height)
    val dividerHeight = DIPManager.dp2px(itemView.context, 1F)

    var stickyInitialized: Boolean = false
    /**
     * The position i indexes categoryList directly, and items with a blank name are ignored.
     * Checked flags are updated before the listeners run so they receive the new state, and both
     * the full and sticky lists go to each listener.
     */
    val onItemClickListener = AdapterView.OnItemClickListener { adapterView, _, i, _ ->
        val category = parameter.categoryList?.get(i)
        if (category?.name.isNullOrEmpty()) {
            return@OnItemClickListener
        }
        updateCheckedState(category)
        categoryCheckedCallbackMap[parameter]?.onEach {
            it.itemChecked(parameter.categoryList)
            it.itemChecked(parameter.stickyCategoryList)
        }
        parameter.categoryItemClickListener?.onClickCategoryItem(category, false) // 클릭
        // The scroll target is computed only after the checked state changes.
        parameter.scrollListener?.setScrollPosition(computeScrollPosition(category, parameter.isExpanded), computeStickyOffset(category))
        parameter.scrollListener?.scrollByStickyOffset()
        AccessibilityHelper.update(this, category?.name)

    }

    /**
     * Rows are ceil(size / columnCount); with 12 categories and 5 columns, 12 / 5 = 2 plus a
     * remainder of 2 gives 3 rows, so the fold button appears. With 10 categories there are only 2
     * rows, so the grid is forced open.
     */
    override fun setData(item: Item<*>) {
        parameter = item.data as Parameter
        val size = parameter.categoryList?.size ?: 0
        pageCount = size / columnCount
        if (size % columnCount > 0) {
            pageCount += 1
        }
        isExpandable = pageCount > 2
        if (pageCount <= 2) {
            parameter.isExpanded = true // 2줄 이하 기본은 펼쳐친 상태
        }

        bindCategoryGrid()
        bindTwoDepthView()
        // Replaces any earlier listener set for this Parameter; the sticky view shares the same
        // set instance.
        categoryCheckedCallbackMap[parameter] = hashSetOf(stickyView, category2DepthView)
        stickyView.categoryCheckedCallbacks = categoryCheckedCallbackMap[parameter]

        if (isExpandable) {
            expandedLayout.visibility = View.VISIBLE
            // Each tap flips isExpanded, relayouts the grid, swaps label and arrow, then
            // recomputes the second-level strip before the scroll position, since the height
            // depends on both.
            expandedLayout.setOnClickListener {
                parameter.isExpanded = !parameter.isExpanded
                categoryView.setExpanded(parameter.isExpanded)
                categoryView.requestLayout()
                if (parameter.isExpanded) {
                    expandedTextView.text = getStringById(R.string.category_close)
                    expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0)
                } else {
                    expandedTextView.text = getStringById(R.string.category_open)
                    expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_open, 0)
                }
                refreshTwoDepth()
                parameter.scrollListener?.setScrollPosition(computeScrollPosition(parameter.currentCategory, parameter.isExpanded), computeStickyOffset(parameter.currentCategory))

                trackExpandEvent()
            }

            if (parameter.isExpanded) {
                expandedTextView.text = getStringById(R.string.category_close)
                expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0)
            } else {
                expandedTextView.text = getStringById(R.string.category_open)
                expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_open, 0)
            }
        } else {
            expandedLayout.visibility = View.GONE
        }

        updateSelection()
        parameter.scrollListener?.setScrollPosition(computeScrollPosition(parameter.currentCategory, parameter.isExpanded), computeStickyOffset(parameter.currentCategory))
    }

    /**
     * Sums the fold button (only when foldable), the second-level strip (only with subcategories
     * and expanded), the grid height and one divider. For example 40 + 45 + 300 + 3 = 388 px.
     */
    fun computeScrollPosition(currentCategory: ICategoryFilterable?, expanded: Boolean): Int {
        var all = if (isExpandable) foldButtonHeight else 0
        if (!(currentCategory?.subCategories.isNullOrEmpty() || !expanded)) {
            all += expandedHeight
        }

        val categoryGirdHeight = if (categoryView.isExpanded) {
            // Measuring with UNSPECIFIED specs yields the grid's full content height rather than
            // its currently laid-out height.
            categoryView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            categoryView.measuredHeight
        } else {
            categoryView.unexpandedHeight
        }

        all += categoryGirdHeight + dividerHeight // 2뎁스 높이고려
        return all
    }

    /**
     * Sticky height, plus the second-level strip height when the category has subcategories.
     */
    fun computeStickyOffset(currentCategory: ICategoryFilterable?): Int {
        val stickyHeight = stickyView.mCalculatedHeight
        return if (!currentCategory?.subCategories.isNullOrEmpty()) {
            stickyHeight + expandedHeight
        } else {
            stickyHeight
        }
    }

    /**
     * 카테고리 그리드 추가
     */
    fun bindCategoryGrid() {
        val gridView = categoryView
        categoryAdapter.setData(parameter.categoryList)
        with(gridView) {
            adapter = categoryAdapter
            isFocusable = false
            isFocusableInTouchMode = false
            setExpanded(parameter.isExpanded)
            numColumns = columnCount
            onItemClickListener = this@CategoryFilterHolder.onItemClickListener
        }
        // needRefresh rebuilds the sticky list from the new categoryList; the flag itself is reset
        // later in setStickyData.
        if (parameter.needRefresh) {
            parameter.stickyCategoryList?.clear()
            refreshStickyList()
        }
    }

    /**
     * 스티키뷰 추가
     */
    fun refreshStickyList() {
        // Rebuilds stickyCategoryList in place from categoryList, dropping blank-named items, and
        // copies the Parameter's listeners and fold state into the sticky view.
        val stickyGridView = stickyView
        parameter.stickyCategoryList?.clear()
        parameter.categoryList?.forEachIndexed { index, category ->
            if (!category.name.isNullOrEmpty()) parameter.stickyCategoryList?.add(category)
        }
        with(stickyGridView) {
            setResponseData(parameter.stickyCategoryList)
            categoryItemClickListener = parameter.categoryItemClickListener
            dimmedListener = parameter.dimmedListener
            scrollListener = parameter.scrollListener
            mIsExpanded = parameter.isExpanded
        }
        stickyView.mStickyCategoryList = parameter.stickyCategoryList
    }

    /**
     * Logs the state after the toggle, so "open" means the grid was just expanded.
     */
    fun trackExpandEvent() {
        TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType(if (parameter.isSpecialStore) "plan" else "category")
                        .addEventDimension("status", if (parameter.isExpanded) "open" else "close")
                        .setArea("${parameter.areaData?.area}_카테고리필터확장")
        )
    }

    fun bindTwoDepthView() {
        category2DepthView.apply {
            categoryItemClickListener = parameter.categoryItemClickListener
            scrollListener = parameter.scrollListener
        }
    }

    /**
     * Pushes the Parameter held before the swap into the sticky view, then takes the new one from
     * item.
     */
    override fun setStickyData(item: Item<*>) {
        category2DepthView.isViewSizeChanged = false
        stickyView.set2DepthViewSizeChanged(false)
        stickyView.run {
            init2DepthCategoryView(parameter.categoryItemClickListener, parameter.scrollListener)
            mIsExpanded = parameter.isExpanded
            areaData = parameter.areaData
            isSpecialStore = parameter.isSpecialStore
        }

        // The old Parameter's listener set is cleared before switching, so it no longer notifies
        // this holder's views.
        categoryCheckedCallbackMap[parameter] = null
        parameter = item.data as Parameter
        // The sticky list is built only on the first sticky bind of this holder; later binds rely
        // on needRefresh.
        if (!stickyInitialized) {
            refreshStickyList()
            stickyInitialized = true
        }
        categoryCheckedCallbackMap[parameter] = hashSetOf(stickyView, category2DepthView)
        stickyView.categoryCheckedCallbacks = categoryCheckedCallbackMap[parameter]

        // On a visibility change outside landing, collapses an expanded sticky view and recenters
        // it on the current index, 0 when there is none.
        if (lastVisibility != itemView.visibility && !parameter.isLanding) {
            if (stickyView.mIsStickyExpanded) {
                stickyView.mIsStickyExpanded = false
                stickyView.setRecyclerViewState(false)
            }
            stickyView.expandedItemMoveToCenter(parameter.currentCategory?.index ?: 0)
            lastVisibility = itemView.visibility
        }
        updateSelection()
        showStickyView()

        // needRefresh is consumed here, after one non-animated scroll to the current category.
        if (parameter.needRefresh) {
            scrollToCurrent(false)
            parameter.needRefresh = false
        }

        if (parameter.isLanding) {
            parameter.isLanding = false
        }

        if (parameter.destroyView) {
            parameter.destroyView = false
        }

        // A false stickyViewExpanded is applied once to the sticky view and then reset to true.
        if (!parameter.stickyViewExpanded) {
            stickyView.setRecyclerViewState(parameter.stickyViewExpanded)
            stickyView.expandedItemMoveToCenter(parameter.currentCategory?.index ?: 0)
            parameter.stickyViewExpanded = true
        }
    }

    /**
     * Checks the subcategory matching current2DepthCategory by no, and shows the strip only when
     * there are subcategories and the grid is expanded.
     */
    fun refreshTwoDepth() {
        val children = parameter.currentCategory?.subCategories
        category2DepthView.run {
            updateSubCategoryChecked(children, parameter.current2DepthCategory)
            setResponseData(children)
            set2DepthViewVisibility(!children.isNullOrEmpty() && parameter.isExpanded)
        }
        updateCurrent2Depth()
    }

    /**
     * Does nothing without a second-level selection; otherwise centers the checked child of
     * lastCategory.
     */
    fun updateCurrent2Depth() {
        parameter.current2DepthCategory ?: return
        lastCurrent2DepthCategory = parameter.current2DepthCategory
        val checkedCategory = findCheckedCategory(lastCategory?.subCategories)
        category2DepthView.expandedItemMoveToCenter(checkedCategory)
    }

    /**
     * Announces "selected" plus the formatted category text when the first argument is a String;
     * any other input is ignored.
     */
    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        if (objs.isNotEmpty()) {
            if (objs[0] is String) {
                val text = objs[0] as String
                val selected = getStringById(R.string.acces_selected)
                val stateDescription = String.format(getStringById(R.string.acces_s_category), text)
                helper.announceDescription("$selected $stateDescription")
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return CategoryFilterHolder(inflater.inflate(R.layout.category_filter_view, parent, false))
        }
    }

    /**
     * Mutable state shared between setData, setStickyData and the click handlers; it also serves
     * as the key for the callback map.
     */
    class Parameter {
        var categoryList: List<ICategoryFilterable>? = null
        var currentCategory: ICategoryFilterable? = null // 1뎁스 카테고리
        var current2DepthCategory: ICategoryFilterable? = null // 2뎁스 카테고리
        var categoryItemClickListener: IOnClickCategoryItem<ICategoryFilterable>? = null
        var dimmedListener: IBackgroundDimmed? = null
        var scrollListener: ICategoryFilterScroll? = null
        var needRefresh = false
        var isLanding = false
        var destroyView = false
        var stickyViewExpanded = true
        var stickyCategoryList: MutableList<ICategoryFilterable>? = mutableListOf()
        var isExpanded = false // 접기 펼치기 상태
        var areaData: AreaData? = null // 트레킹을 위한 데이터
        var isSpecialStore = false // 스페셜관 여부
    }
    companion object {
        /**
         * Entries disappear once a Parameter is no longer strongly referenced elsewhere;
         * onDetached and setStickyData only null the value.
         */
        val categoryCheckedCallbackMap: WeakHashMap<Parameter, HashSet<IOnCategoryItemCheckedListener>?> = WeakHashMap()
    }

    /**
     * A child is checked only when its no equals the selected category's no; a null category
     * unchecks all children.
     */
    fun updateSubCategoryChecked(children: List<ICategoryFilterable>?, category: ICategoryFilterable?) {
        children?.forEach {
            it.isChecked = category != null && it.no == category.no
        }
    }

    /**
     * Items with an id match by id, others by no. For an item whose id is null and whose no equals
     * category.no, the item is checked; a null category unchecks no-only items and checks id items
     * only if category?.id equals their id.
     */
    fun updateCheckedState(category: ICategoryFilterable?) {
        parameter.categoryList?.forEach {
            if (it.id == null) {
                it.isChecked = category != null && it.no == category.no
            } else {
                it.isChecked = it.id == category?.id
            }
        }

        parameter.stickyCategoryList?.forEach {
            if (it.id == null) {
                it.isChecked = category != null && it.no == category.no
            } else {
                it.isChecked = it.id == category?.id
            }
        }
    }

    /**
     * Returns the first checked child, or null for a null or empty list or when none is checked.
     */
    fun findCheckedCategory(children: List<ICategoryFilterable>?): ICategoryFilterable? {
        return children?.find {
            it.isChecked
        }
    }

    /**
     * Rechecks the lists for currentCategory and resends them to the sticky view before scrolling,
     * so the highlighted item matches the scroll target.
     */
    fun scrollToCurrent(isSmoothScroll: Boolean) {
        updateCheckedState(parameter.currentCategory)
        stickyView.setResponseData(parameter.stickyCategoryList)

        if (isSmoothScroll) {
            stickyView.smoothScrollToCenter(parameter.currentCategory?.index ?: 0)
        } else {
            stickyView.expandedItemMoveToCenter(parameter.currentCategory?.index ?: 0)
        }
    }

    /**
     * Binding sticky data hides the inline grid in favor of the sticky view.
     */
    fun showStickyView() {
        categoryView.visibility = View.GONE
        stickyView.visibility = View.VISIBLE
    }

    /**
     * Runs only when the first- or second-level selection differs from the last one applied.
     * destroyView jumps, isLanding animates, and otherwise no scroll occurs, though the selection
     * and the second-level strip are still updated.
     */
    fun updateSelection() {
        if ((parameter.currentCategory != null && parameter.currentCategory != lastCategory) ||
                (parameter.current2DepthCategory != null && parameter.current2DepthCategory != lastCurrent2DepthCategory)) {

            // 뷰 재생성 시에는 바로 이동, 착지화면으로 올 때는 스크롤 애니메이션
            if (parameter.destroyView) {
                scrollToCurrent(false)
            } else if (parameter.isLanding) {
                scrollToCurrent(true)
            }
            lastCategory = parameter.currentCategory
            stickyView.checkedPosition = parameter.currentCategory?.index ?: 0
            stickyView.set2DepthCategories(parameter.currentCategory?.subCategories, parameter.current2DepthCategory)
            refreshTwoDepth()
        }
    }

    fun getStringById(id: Int): String {
        return TmonApp.getApp().getResources().getString(id)
    }

    /**
     * Requests remeasurement when the second-level view reports a size change; setStickyData
     * clears that flag.
     */
    override fun needMeasureView(): Boolean {
        return category2DepthView.isViewSizeChanged
    }

    /**
     * Drops this holder's views as listeners for the current Parameter.
     */
    override fun onDetached() {
        categoryCheckedCallbackMap[parameter] = null
    }
}
