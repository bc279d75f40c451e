/*
 * A view holder that draws a category filter three ways: as a grid with a fold button, as a sticky
 * strip, and as a second-depth row, all driven by one shared Parameter object. setData binds the
 * grid path. It works out pageCount from columnCount, decides whether the fold button shows, binds
 * the adapter, registers the sticky and 2-depth views as checked-callbacks for that Parameter, and
 * reports scroll heights. setStickyData binds the sticky path: it swaps the Parameter, registers
 * the callbacks again, recenters the strip and consumes the one-shot flags. Holder fields keep a
 * cache of the last bound state so that refreshIfChanged can skip rebinding.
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
import java.util.WeakHashMap

class BestCategoryFilterHolder(itemView: View) : ItemViewHolder(itemView) {
    companion object {
        /**
         * Shared by all holders and keyed weakly by Parameter, so an entry goes away once its
         * Parameter is no longer strongly held elsewhere; detaching or swapping sets the value to
         * null rather than removing the key.
         */
        val categoryCheckedCallbackMap = WeakHashMap<Parameter, HashSet<IOnCategoryItemCheckedListener>?>()
    }

    /**
     * Copy of the last bound parameter.secondCategoryList; refreshIfChanged compares the incoming
     * list against it with equals.
     */
    var secondCategoryList: List<ICategoryFilterable>? = null

    val categoryAdapter by lazy {
        CategoryFilterAdapter(itemView.context)
    }

    val categoryGridView by lazy {
        itemView.findViewById<ExpandableHeightGridView>(R.id.category_filter_gridview)
    }

    val category2DepthView by lazy {
        itemView.findViewById<Category2DepthFilterView>(R.id.category_2depth_view)
    }

    val stickyView by lazy {
        itemView.findViewById<CategoryFilterStickyView>(R.id.category_filter_sticky_view)
    }

    val expandedLayout by lazy {
        itemView.findViewById<View>(R.id.expended_layout)
    }

    val expandedTextView by lazy {
        itemView.findViewById<TextView>(R.id.expended_text)
    }

    var parameter = Parameter()
    /**
     * Ten columns on tablets and five otherwise; this value feeds both pageCount and the grid's
     * numColumns.
     */
    var columnCount = if (TabletUtils.isTablet(itemView.context)) 10 else 5
    /**
     * Number of grid rows, which is the category count divided by columnCount and rounded up;
     * setData sets it.
     */
    var pageCount = 0
    var showFoldButton = true
    var currentCategory: ICategoryFilterable? = null
    var current2DepthCategory: ICategoryFilterable? = null
    /**
     * Makes bindStickyView run only on the first setStickyData for this holder instance.
     */
    var stickyInitialized = false
    /**
     * Last itemView visibility that setStickyData saw; a change makes the strip recenter.
     */
    var lastVisibility = View.GONE
    var last3depthFilter = false

    /**
     * Extra height added when a category has sub categories: the tab layout dimension plus 0.5dp.
     */
    val expandedHeightOffset = itemView.context.resources.getDimensionPixelOffset(R.dimen.exp_tab_layout_height) + DIPManager.dp2px(itemView.context, 0.5f)
    val foldButtonHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.category_fold_button_height)
    val dividerHeight = DIPManager.dp2px(itemView.context, 1f) // devider height

    /**
     * Adds up the fold button height if it shows, the expanded offset if the category has sub
     * categories and the grid is expanded, and the grid height plus the divider. Example: fold 40,
     * no subs, collapsed unexpandedHeight 200, divider 3 gives 243.
     */
    private fun getScrollPosition(category: ICategoryFilterable?, isExpanded: Boolean): Int {
        var totalHeight = 0
        if (showFoldButton) {
            totalHeight += foldButtonHeight
        }

        if (category?.subCategories?.isNotEmpty() == true && isExpanded) {
            totalHeight += expandedHeightOffset
        }

        if (categoryGridView.isExpanded) {
            // The grid is measured with unconstrained specs so that measuredHeight covers every
            // row even before the pending layout pass has run.
            categoryGridView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += categoryGridView.measuredHeight + dividerHeight
        } else {
            totalHeight += categoryGridView.unexpandedHeight + dividerHeight
        }
        return totalHeight
    }

    /**
     * Height of the sticky strip alone: mCalculatedHeight, plus expandedHeightOffset when the
     * category has sub categories.
     */
    private fun getStickyHeight(category: ICategoryFilterable?): Int {
        val totalHeight = stickyView.mCalculatedHeight
        return if(category?.subCategories?.isNotEmpty() == true) {
            totalHeight + expandedHeightOffset
        } else{
            totalHeight
        }
    }

    /**
     * The position indexes parameter.categoryList directly, which matches the adapter because
     * bindGridView feeds the adapter that same list.
     */
    private val itemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
        val item = parameter.categoryList?.get(position)
        // Skip entries without a name
        if (item?.name.isNullOrEmpty()) {
            return@OnItemClickListener
        }
        // The check marks on both lists must be updated before the callbacks below read them.
        updateCategoryChecked(item)
        // Broadcast gridview changes
        categoryCheckedCallbackMap[parameter]?.forEach {
            it.itemChecked(parameter.categoryList)
            it.itemChecked(parameter.stickyCategoryList)
        }

        parameter.categoryItemClickListener?.onClickCategoryItem(item, false)
        // The heights for the clicked item are set first, so scrollByStickyOffset works from the
        // new values.
        parameter.scrollListener?.setScrollPosition(getScrollPosition(item, parameter.isExpanded), getStickyHeight(item))
        parameter.scrollListener?.scrollByStickyOffset()

        // The name arrives in updateAccessibility as its first argument and is announced there.
        AccessibilityHelper.update(this, item?.name)
    }

    /**
     * The toggle is stored in the shared Parameter, so it survives rebinding, and the sticky view
     * picks it up through mIsExpanded.
     */
    private val onExpandButtonClick = View.OnClickListener { view ->
        parameter.isExpanded = !parameter.isExpanded
        categoryGridView.setExpanded(parameter.isExpanded)
        // setExpanded changes the grid's measured height, so a new layout pass is needed.
        categoryGridView.requestLayout()

        if (parameter.isExpanded) {
            expandedTextView.text = getStringById(R.string.category_close)
            expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0)
        } else {
            expandedTextView.text = getStringById(R.string.category_open)
            expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_open, 0)
        }

        // The 2-depth row shows only while the grid is expanded, so each toggle must rebind it.
        bind2DepthCategories()
        parameter.scrollListener?.setScrollPosition(getScrollPosition(parameter.currentCategory, parameter.isExpanded), getStickyHeight(parameter.currentCategory))

        trackExpandEvent()
    }

    /**
     * Checks only the items whose no equals category.no; a null category unchecks every item. The
     * ?: return is reached only when the list is null.
     */
    fun updateSubCategoryChecked(list: List<ICategoryFilterable>?, category: ICategoryFilterable?) {
        list?.forEach { item ->
            item.isChecked = category != null && item.no == category.no
        } ?: return
    }

    /**
     * Items with a null id match by no, and the others match by id. With a null category, every
     * item ends up unchecked. Example: a category with id "A" checks the items whose id is "A",
     * plus the no-id items whose no matches.
     */
    private fun updateCategoryChecked(category: ICategoryFilterable?) {
        // 카테고리 색션
        parameter.categoryList?.forEach { item ->
            if (item.id == null) {
                item.isChecked = category != null && item.no == category.no
            } else {
                item.isChecked = item.id == category?.id
            }
        }

        // 스티커 카테고리 색션
        parameter.stickyCategoryList?.forEach { item ->
            if (item.id == null) {
                item.isChecked = category != null && item.no == category.no
            } else {
                item.isChecked = item.id == category?.id
            }
        }
    }

    /**
     * Returns the first checked item, or null when none is checked or the list is null.
     */
    private fun findCheckedCategory(categories: List<ICategoryFilterable>?): ICategoryFilterable? {
        return categories?.find {
            it.isChecked
        }
    }

    private fun initTwoDepthListeners() {
        category2DepthView.apply {
            categoryItemClickListener = parameter.categoryItemClickListener
            scrollListener = parameter.scrollListener
        }
    }

    private fun bindGridView() {
        val gridView = categoryGridView
        categoryAdapter.setData(parameter.categoryList)
        gridView.isFocusable = false
        gridView.isFocusableInTouchMode = false
        gridView.setExpanded(parameter.isExpanded)
        gridView.numColumns = columnCount
        gridView.onItemClickListener = itemClickListener

        // When needRefresh is set, the sticky list is rebuilt from the new categoryList;
        // setStickyData clears the flag later.
        if (parameter.needRefresh) {
            parameter.stickyCategoryList?.clear()
            bindStickyView()
        }
        // The adapter is attached only after its data is set.
        gridView.adapter = categoryAdapter
    }

    /**
     * Copies only the named categories, in order, so the sticky list can be shorter than
     * categoryList. If stickyCategoryList is null, nothing is added.
     */
    private fun bindStickyView() {
        val categoryStickyView = stickyView
        parameter.stickyCategoryList?.clear()
        parameter.categoryList?.let { categories ->
            categories.forEachIndexed() { index, category ->
                if (!category.name.isNullOrEmpty()) {
                    parameter.stickyCategoryList?.add(category)
                }
            }
        }

        categoryStickyView.setResponseData(parameter.stickyCategoryList, parameter.is3depthFilter)
        categoryStickyView.categoryItemClickListener = parameter.categoryItemClickListener
        categoryStickyView.dimmedListener = parameter.dimmedListener
        categoryStickyView.scrollListener = parameter.scrollListener
        categoryStickyView.mIsExpanded = parameter.isExpanded
        // The view is handed the same list instance the Parameter holds, so later clear and add
        // calls here change what the view holds.
        stickyView.mStickyCategoryList = parameter.stickyCategoryList
    }

    /**
     * The event type is "plan" for a special store and "category" otherwise, and the status
     * reflects isExpanded after the toggle. A null areaData makes the area prefix the text "null".
     */
    fun trackExpandEvent() {
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType(if (parameter.isSpecialStore) "plan" else "category")
            .addEventDimension("status", if (parameter.isExpanded) "open" else "close")
            .setArea(parameter.areaData?.area.toString() + "_카테고리필터확장"))
    }

    /**
     * scroll list 에 현재 세팅된 item 을 영역내에 보이도록 스크롤 위치를 설정한다.
     */
    override fun setData(item: Item<*>) {
        // The cast throws ClassCastException if the item data is not a Parameter.
        parameter = item.data as Parameter

        // This is division rounded up. Example: 12 categories over 5 columns leaves 12 % 5 = 2, so
        // 12 / 5 = 2 plus 1 gives 3 rows and the fold button shows. With 10 categories the result
        // is 2 rows and no button; an empty or null list gives 0.
        if ((parameter.categoryList?.size ?: 0) % columnCount > 0) {
            pageCount = (parameter.categoryList?.size ?: 0) / columnCount
            pageCount += 1
        } else {
            pageCount = (parameter.categoryList?.size ?: 0) / columnCount
        }
        showFoldButton = (pageCount > 2)

        // With no fold button there is no way to expand, so short grids are always shown in full.
        if (pageCount <= 2) {
            parameter.isExpanded = true
        }

        bindGridView()

        initTwoDepthListeners()
        // This replaces any existing set for this Parameter, and stickyView is handed that same
        // set instance.
        categoryCheckedCallbackMap[parameter] = hashSetOf(stickyView, category2DepthView)
        stickyView.categoryCheckedCallbacks = categoryCheckedCallbackMap[parameter]

        if (showFoldButton) {
            expandedLayout.visibility = View.VISIBLE
            expandedLayout.setOnClickListener(onExpandButtonClick)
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

        // Runs after the grid is bound, so any rebuilt sticky list is already in place.
        refreshIfChanged()

        // Sent on every bind so that the scroll listener's heights match the current fold and
        // expand state.
        parameter.scrollListener?.setScrollPosition(getScrollPosition(parameter.currentCategory, parameter.isExpanded), getStickyHeight(parameter.currentCategory))
    }

    /**
     * Resets the per-bind state of the 2-depth and sticky views first. It then unregisters
     * callbacks under the old Parameter before swapping, so a recycled holder's views do not stay
     * in the old Parameter's set.
     */
    override fun setStickyData(item: Item<*>) {
        category2DepthView.apply {
            isViewSizeChanged = false

        }

        stickyView.apply {
            // onBindViewHolder 호출 될 때마다 이벤트 리스너 및 관련 데이터를 초기화 한다.
            set2DepthViewSizeChanged(false)
            init2DepthCategoryView(parameter.categoryItemClickListener, parameter.scrollListener)
            mIsExpanded = parameter.isExpanded
            areaData = parameter.areaData
            isSpecialStore = parameter.isSpecialStore
        }

        // This must happen before parameter is reassigned, because after that the old key cannot
        // be reached from here.
        categoryCheckedCallbackMap[parameter] = null
        parameter = item.data as Parameter
        if (!stickyInitialized) {
            bindStickyView()
            stickyInitialized = true
        }
        categoryCheckedCallbackMap[parameter] = hashSetOf(stickyView, category2DepthView)
        stickyView.categoryCheckedCallbacks = categoryCheckedCallbackMap[parameter]

        // Re-center the sticky view when the item visibility changed
        if (lastVisibility != itemView.visibility && !parameter.isLanding) {
            // Collapse an expanded sticky view
            if (stickyView.mIsStickyExpanded) {
                stickyView.mIsStickyExpanded = false
                stickyView.setRecyclerViewState(false)
            }

            // Centers the strip on the current category's index, or on 0 when there is no current
            // category.
            stickyView.expandedItemMoveToCenter(parameter.currentCategory?.index ?: 0)
            lastVisibility = itemView.visibility
        }

        // bindCategoryState reads destroyView and isLanding, so it must run before those flags are
        // cleared below.
        bindCategoryState()

        showStickyView()
        // needRefresh is one-shot: once cleared, later binds neither rebuild the sticky list nor
        // jump to the current category.
        if (parameter.needRefresh) {
            scrollStickyToCurrent(false)
            parameter.needRefresh = false
        }

        if (parameter.isLanding) {
            parameter.isLanding = false
        }

        if (parameter.destroyView) {
            parameter.destroyView = false
        }

        // A false value asks for the strip to collapse; that is applied once and the flag goes
        // back to true.
        if (!parameter.stickyViewExpanded) {
            stickyView.setRecyclerViewState(parameter.stickyViewExpanded)
            stickyView.expandedItemMoveToCenter(parameter.currentCategory?.index ?: 0)
            parameter.stickyViewExpanded = true
        }
    }

    /**
     * Marks the current 2-depth item as checked, hands the list to the view, and shows the row
     * only when the list is non-empty and the grid is expanded.
     */
    private fun bind2DepthCategories() {
        val deepCategories = parameter.secondCategoryList

        updateSubCategoryChecked(deepCategories, parameter.current2DepthCategory)

        category2DepthView.apply {
            setResponseData(deepCategories, parameter.is3depthFilter)
            set2DepthViewVisibility((deepCategories?.isNotEmpty() == true) && parameter.isExpanded)
        }

        updateCurrent2DepthPosition()
    }

    /**
     * Acts only when the Parameter has a 2-depth selection. It centers on the checked child of the
     * holder's cached currentCategory; if no child is checked, null is passed on.
     */
    private fun updateCurrent2DepthPosition() {
        parameter.current2DepthCategory?.let { depthCategory ->
            current2DepthCategory = depthCategory
            val currentSubCategory = currentCategory?.subCategories
            val currentChildCategory = findCheckedCategory(currentSubCategory)
            category2DepthView.expandedItemMoveToCenter(currentChildCategory)
        }
    }

    /**
     * Acts only when the first argument is a String; it announces the "selected" text followed by
     * the formatted category description.
     */
    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        if (objs.isNotEmpty()) {
            val first = objs[0]
            if (first is String) {
                val feedback = getStringById(R.string.acces_selected)
                val contentDescription = String.format(getStringById(R.string.acces_s_category), first)

                helper.announceDescription(feedback + " " + contentDescription)
            }
        }
    }

    /**
     * Check marks and sticky data are refreshed before scrolling; landing uses a smooth scroll,
     * and every other case jumps.
     */
    private fun scrollStickyToCurrent(isSmoothScroll: Boolean) {
        updateCategoryChecked(parameter.currentCategory)
        stickyView.setResponseData(parameter.stickyCategoryList, parameter.is3depthFilter)
        if (isSmoothScroll) {
            stickyView.smoothScrollToCenter(parameter.currentCategory?.index ?: 0)
        } else {
            stickyView.expandedItemMoveToCenter(parameter.currentCategory?.index ?: 0)
        }
    }

    /**
     * Once the sticky path is bound, the grid is hidden and only the strip shows.
     */
    private fun showStickyView() {
        categoryGridView.visibility = View.GONE
        stickyView.visibility = View.VISIBLE
    }

    /**
     * destroyView takes precedence over isLanding, so after a destroyed view the strip jumps
     * instead of scrolling smoothly. The cached fields set at the end are what refreshIfChanged
     * compares against.
     */
    private fun bindCategoryState() {
        if (parameter.destroyView) {
            scrollStickyToCurrent(false)
        } else {
            if (parameter.isLanding) {
                scrollStickyToCurrent(true)
            }
        }

        currentCategory = parameter.currentCategory
        stickyView.checkedPosition = parameter.currentCategory?.index ?: 0
        stickyView.set2DepthCategories(parameter.secondCategoryList, parameter.current2DepthCategory)
        bind2DepthCategories()

        secondCategoryList = parameter.secondCategoryList
        last3depthFilter = parameter.is3depthFilter
    }

    /**
     * 선택된 카테고리나 2depth 데이터가 바뀐 경우에만 카테고리 상태를 다시 바인딩한다.
     */
    private fun refreshIfChanged() {
        // A new null value for the current category, the 2-depth category or the second list never
        // triggers a rebind, while is3depthFilter triggers one on any change. Example:
        // currentCategory going from A to null does not rebind.
        if (parameter.currentCategory != null && parameter.currentCategory != currentCategory
            || (parameter.current2DepthCategory != null && parameter.current2DepthCategory != current2DepthCategory)
            || (parameter.secondCategoryList != null && parameter.secondCategoryList != secondCategoryList)
            || parameter.is3depthFilter != last3depthFilter) {
            bindCategoryState()
        }
    }

    override fun onDetached() {
        // The key stays in the map with a null value, so grid clicks for this Parameter then
        // notify no listeners.
        categoryCheckedCallbackMap[parameter] = null
    }

    fun getStringById(id: Int): String {
        // Resolves strings through the application's resources rather than itemView's context.
        return TmonApp.getApp().resources.getString(id)
    }

    override fun needMeasureView(): Boolean {
        // Reports the 2-depth view's size-changed flag, which setStickyData resets to false on
        // every sticky bind.
        return category2DepthView.isViewSizeChanged
    }

    /**
     * A mutable state holder shared between binds and views. It has no equals override, so as a
     * map key it is compared by identity.
     */
    class Parameter {
        var categoryList: List<ICategoryFilterable>? = null
        var currentCategory: ICategoryFilterable? = null
        var current2DepthCategory: ICategoryFilterable? = null
        var categoryItemClickListener: IOnClickCategoryItem<ICategoryFilterable>? = null
        var dimmedListener: IBackgroundDimmed? = null
        var scrollListener: ICategoryFilterScroll? = null
        var needRefresh = false
        var isLanding = false
        var destroyView = false
        var stickyViewExpanded = true
        /**
         * Starts as an empty list; bindStickyView fills it with the named categories.
         */
        var stickyCategoryList: MutableList<ICategoryFilterable>? = arrayListOf()
        var isExpanded = false
        var areaData: AreaData? = null
        var isSpecialStore = false
        var secondCategoryList: MutableList<ICategoryFilterable>? = null
        var is3depthFilter = false
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflated with the parent for layout params but not attached; the RecyclerView
            // attaches it later.
            val view = inflater.inflate(R.layout.category_filter_view, parent, false)
            return BestCategoryFilterHolder(view)
        }
    }
}
