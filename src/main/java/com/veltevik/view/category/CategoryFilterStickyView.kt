/*
 * A sticky category filter bar shows top-level categories as a horizontal strip and can expand
 * into a dimmed grid of spanCount columns, with a sub-category (2-depth) view beneath. Data
 * arrives through setResponseData or itemChecked into categoryList, which CategoryAdapter binds on
 * demand. A tap on an item updates the checks, notifies categoryCheckedCallbacks, recenters the
 * strip, adjusts the sticky height through scrollListener and forwards the category to
 * categoryItemClickListener. The show-all button, close button and dim layout share one listener
 * that flips mIsStickyExpanded and rebuilds the layout manager and adapter in
 * setRecyclerViewState. Item sizes live in itemWidth and mCalculatedHeight, so updateItemSize must
 * run before any layout params are built from them.
 */
package com.veltevik.view.category

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.holderset.CategoryParentItemHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.common.interfaces.IOnCategoryItemCheckedListener
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.recyclerview.GridOverDrawDividerDecoration

class CategoryFilterStickyView : LinearLayout, IOnCategoryItemCheckedListener {
    companion object {
        /**
         * HOLDER_WIDTH and HOLDER_HEIGHT are used only as a width-to-height ratio in
         * updateItemSize, not as sizes in their own right.
         */
        const val HOLDER_WIDTH = 72
        const val HOLDER_HEIGHT = 51.5f
        const val ALL_BUTTON_WIDTH = 37f
        const val CLOSE_BUTTON_HEIGHT = 27.5f

        /**
         * Divided by densityDpi in calculateSpeedPerPixel, so at 420 dpi a smooth scroll takes
         * about 0.119 ms per pixel.
         */
        const val MILLISECONDS_PER_INCH = 50f
    }

    // 태블릿은 10개, 폰은 5개씩 표시
    private var spanCount =
        if (TabletUtils.isTablet(context)) 10 else 5

    /**
     * Passed on to the 2-depth view whenever set2DepthCategories hands it new sub-categories.
     */
    private var secondFilter = false
    private lateinit var mCategoryRecyclerView: RecyclerView
    private lateinit var mCategoryAdapter: CategoryAdapter
    /**
     * Created once and reused on every collapse, while the grid manager is recreated on every
     * expand.
     */
    private val horizontalLayoutManager = HorizontalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Only attached in grid mode; setRecyclerViewState removes it again when collapsing.
     */
    private val gridDividerDecoration = GridOverDrawDividerDecoration(ContextCompat.getColor(
        context, R.color.ux_std_line_gray_01), DIPManager.dp2px(context, 0.5f))
    private lateinit var mCategoryShowAllButton: View
    private lateinit var mCategoryShowAllCloseButton: View
    /**
     * Read only in CategoryItemHolder.onClick, where true skips the sticky height update.
     */
    var mIsExpanded = false
    /**
     * Compared with category.index on click, so tapping the already selected index does not notify
     * listeners again.
     */
    var checkedPosition = 0
    private lateinit var mDimmedLayout: View
    var dimmedListener: IBackgroundDimmed? = null
    /**
     * True while the grid is open; it decides item width, button visibility and the layout
     * manager.
     */
    var mIsStickyExpanded = false
    var areaData: AreaData? = null
    var isSpecialStore = false

    private var itemWidth = 0
    /**
     * Row height in pixels, also used as the show-all button height and as the base for the sticky
     * height.
     */
    var mCalculatedHeight = 0

    private lateinit var mCategory2DepthView: Category2DepthFilterView
    var scrollListener: ICategoryFilterScroll? = null
    var categoryItemClickListener: IOnClickCategoryItem<ICategoryFilterable>? = null
    private var categoryList: List<ICategoryFilterable>? = null
    private var current2DepthCategory: ICategoryFilterable? = null
    /**
     * When set, collapsing restores categoryList from it, dropping any blank cells the grid added.
     */
    var mStickyCategoryList: List<ICategoryFilterable>? = null

    /**
     * Each listener gets itemChecked(categoryList) only when a different index is selected.
     */
    var categoryCheckedCallbacks: HashSet<IOnCategoryItemCheckedListener>? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        // Runs before inflation because the button and close button layout params below are built
        // from itemWidth and mCalculatedHeight.
        updateItemSize()
        LayoutInflater.from(context).inflate(R.layout.category_filter_sticky_view,this)
        mCategoryRecyclerView = findViewById(R.id.category_sticky_recyclerview)
        // The list itself is kept out of focus and accessibility; each item sets its own content
        // description in setData.
        mCategoryRecyclerView.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
        mCategory2DepthView = findViewById(R.id.category_2depth_view)
        mCategoryShowAllButton = findViewById(R.id.category_show_all_button)
        // The 37dp-wide button is pinned right; the collapsed list is made 37dp narrower than the
        // screen to leave room for it.
        mCategoryShowAllButton.layoutParams = RelativeLayout.LayoutParams(DIPManager.dp2px(ALL_BUTTON_WIDTH), mCalculatedHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        mCategoryShowAllButton.setOnClickListener(clickListener)
        mCategoryShowAllButton.contentDescription = getStringResource(R.string.acces_category_open_expand_grid_button)

        mCategoryShowAllCloseButton = findViewById(R.id.category_show_all_close_button)
        // margin 이 없는 adapter 의 정책을 추종하는게 어색해서 7dp 만큼 키워놓음
        mCategoryShowAllCloseButton.layoutParams =
            RelativeLayout.LayoutParams(itemWidth, DIPManager.dp2px(CLOSE_BUTTON_HEIGHT)).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.BELOW, R.id.category_sticky_recyclerview)
                topMargin = DIPManager.dp2px(0.5f)
                // At init the view is collapsed, so itemWidth already had 7dp taken off; adding it
                // back makes the button one full grid cell wide.
                width += DIPManager.dp2px(7f)
            }
        mCategoryShowAllCloseButton.setOnClickListener(clickListener)
        mCategoryShowAllCloseButton.contentDescription = getStringResource(R.string.acces_category_close_expand_grid_button)

        // 전체 영역 dim 처리, active 상태일 때만 터치 발생
        mDimmedLayout = findViewById(R.id.dim_layout)
        // Shares the toggle listener, so tapping the dimmed area collapses the grid like the close
        // button does.
        mDimmedLayout.setOnClickListener(clickListener)
        mDimmedLayout.contentDescription = getStringResource(R.string.acces_category_close_expand_grid_button)

        // mIsStickyExpanded is still false here, so the view starts as a collapsed horizontal
        // strip.
        setRecyclerViewState(mIsStickyExpanded)
    }

    /**
     * Below Android N the jump is posted 200 ms later; from N on it happens at once. Both use
     * scrollToCenterPosition's offset, e.g. a 1080 px screen with itemWidth 195 gives 540 - 97 =
     * 443.
     */
    fun expandedItemMoveToCenter(position: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mCategoryRecyclerView.postDelayed({
                val offset : Int = DisplayUtil.getDisPlayWidthPixel(this) / 2 - itemWidth / 2
                var manager: LinearLayoutManager? = null
                if (mCategoryRecyclerView.layoutManager is HorizontalLinearLayoutManager) {
                    manager = mCategoryRecyclerView.layoutManager as HorizontalLinearLayoutManager
                }
                manager?.scrollToPositionWithOffset(position, offset)
            }, 200L)
        } else {
            scrollToCenterPosition(position)
        }
    }

    /**
     * Stores the flag that set2DepthCategories later passes to the 2-depth view, then replaces the
     * list.
     */
    fun setResponseData(categoryList: List<ICategoryFilterable>?, isSecondFilter: Boolean) {
        this.secondFilter = isSecondFilter
        setResponseData(categoryList);
    }

    /**
     * Matches on no only: a null current2DepthCategory unchecks every entry, and all entries
     * sharing its no become checked.
     */
    private fun applyCheckedCategory(categories: List<ICategoryFilterable>?, current2DepthCategory: ICategoryFilterable?) {
        categories?.forEach { category -> // key 값 (no) 로 갱신
            category.isChecked = (current2DepthCategory != null && category.no == current2DepthCategory.no)
        }
    }

    /**
     * Touches only the top-level categoryList; a null category clears every check in both
     * branches.
     */
    fun updateCheckedCategory(category: ICategoryFilterable?) {
        categoryList?.forEach { categoryInfo ->
            /**
             * 카테고리에서는 p 값이 있기도 하고 없기도 하다. 따라서 p 값이 없는 경우 no 값으로 체크 유무를 결정하고
             * p 가 있는경우는 category id 값으로 같은지 확인하여 체크 여부를 결정한다.
             */
            if (categoryInfo.id == null) {
                categoryInfo.isChecked = category != null && categoryInfo.no == category.no
            } else {
                categoryInfo.isChecked = categoryInfo.id == category?.id
            }
        }
    }

    /**
     * Wraps the given listener so that choosing a sub-category first collapses the grid; top-level
     * clicks from the 2-depth view are ignored, and the wrapper forwards to the parameter, not to
     * the categoryItemClickListener field.
     */
    fun init2DepthCategoryView(
        categoryItemClickListener: IOnClickCategoryItem<ICategoryFilterable>?,
        scrollListener: ICategoryFilterScroll?,
    ) {
        mCategory2DepthView.categoryItemClickListener = object : IOnClickCategoryItem<ICategoryFilterable> {
            override fun onClickCategoryItem(category: ICategoryFilterable?, isStickyCategory: Boolean) {}
            override fun onClick2DepthCategoryItem(category: ICategoryFilterable?) {
                if (mIsStickyExpanded) {
                    mIsStickyExpanded = false
                    setRecyclerViewState(mIsStickyExpanded)
                }
                categoryItemClickListener?.onClick2DepthCategoryItem(category)
            }
        }
        mCategory2DepthView.scrollListener = scrollListener
    }

    /**
     * Called by other filters sharing a selection. checkedPosition changes only if some entry is
     * checked, but the scroll falls back to index 0 when none is.
     */
    override fun itemChecked(categoryList: List<ICategoryFilterable>?) {
        this.categoryList = categoryList
        refreshAdapter()
        findCheckedCategory()?.let { checkedPosition = it.index }
        smoothScrollToCenter(findCheckedCategory()?.index ?: 0)
    }

    // 체크된 항목 중 마지막 항목을 반환
    private fun findCheckedCategory(): ICategoryFilterable? {
        var checkedCategory: ICategoryFilterable? = null
        categoryList?.forEach { category ->
            if (category.isChecked) {
                checkedCategory = category
            }
        }
        return checkedCategory
    }

    /**
     * Expanded cells fill screen width / spanCount; collapsed ones are 7dp narrower. Height keeps
     * the 72 : 51.5 ratio, e.g. 1080 px and 5 columns give 1080 × 51.5 / 5 / 72 = 154.5, truncated
     * to 154.
     */
    private fun updateItemSize() {
        val displayWidthPixel = DisplayUtil.getDisPlayWidthPixel(this)
        val holderHeight = HOLDER_HEIGHT

        if (mIsStickyExpanded) {
            itemWidth = displayWidthPixel / spanCount
        } else {
            itemWidth = displayWidthPixel / spanCount - DIPManager.dp2px(7f)
        }
        mCalculatedHeight = ((displayWidthPixel * holderHeight) / spanCount / HOLDER_WIDTH).toInt()
    }

    /**
     * Reads strings from the application's resources rather than from this view's context.
     */
    private fun getStringResource(id: Int): String = TmonApp.getApp().resources.getString(id)

    /**
     * Binds straight from categoryList, so list changes show only after notifyDataSetChanged or a
     * new adapter.
     */
    inner class CategoryAdapter : RecyclerView.Adapter<CategoryParentItemHolder<ICategoryFilterable>>() {

        // Inflated without a parent; the holder's init block sets the layout params instead.
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryItemHolder = CategoryItemHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.common_category_grid_layout_items, null)
        )

        // getItemCount returns 0 for a null list, so binding is reached only once categoryList is
        // set.
        override fun onBindViewHolder(holder: CategoryParentItemHolder<ICategoryFilterable>, position: Int) = holder.setData(categoryList!![position])

        override fun getItemCount(): Int = categoryList?.size ?: 0
    }

    inner class CategoryItemHolder(itemView: View) : CategoryParentItemHolder<ICategoryFilterable>(itemView),
        AccessibilityHelper.AccessibilitySupport {

        /**
         * E.g. a row height of 154 plus a 2-depth view height of 120 gives 274 when the category
         * has sub-categories, else 154.
         */
        private fun calculateItemHeight(category: ICategoryFilterable?): Int {
            // 하위 카테고리가 있으면 2depth 뷰 높이를 더함
            var calculatedHeight = mCalculatedHeight
            if (!ListUtils.isEmpty(category?.subCategories)) {
                calculatedHeight += mCategory2DepthView.category2DepthViewHeight
            }
            return calculatedHeight
        }

        init {
            // Re-reads the current mode, so holders created after a toggle get the grid or strip
            // width.
            updateItemSize()
            itemView.setOnClickListener(this)
            itemView.layoutParams = LinearLayout.LayoutParams(itemWidth, mCalculatedHeight)
        }

        /**
         * Shows the activated image for checked categories and the plain one otherwise; with no
         * imageUrls both stay hidden.
         */
        override fun setData(category: ICategoryFilterable) {
            mTitle.text = category.name
            mTitle.isFocusable = false
            mTitle.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            setCategoryTitleEnable(mTitle, category, category.isChecked)
            mTitle.setTextColor(if (category.isChecked) checkedColor else uncheckedColor)
            // onClick reads the category back from this tag.
            itemView.tag = category

            if (category.imageUrls != null) {
                mImage.setUrl(category.imageUrls?.nonClickImage)
                mImageActivated.setUrl(category.imageUrls?.clickImage)
                if (category.isChecked) {
                    mImageActivated.visibility = VISIBLE
                    mImage.visibility = INVISIBLE
                } else {
                    mImageActivated.visibility = INVISIBLE
                    mImage.visibility = VISIBLE
                }
            } else {
                mImage.visibility = INVISIBLE
                mImageActivated.visibility = INVISIBLE
            }

            val badgeResId = when (category.badge) {
                "NEW" -> R.drawable.specialprice_new_icon_v49
                "D_DAY1" -> R.drawable.specialprice_dday_icon_v49
                "ENCORE" -> R.drawable.specialprice_acall_icon_v49
                else -> 0
            }
            badgeImageView.setImageResource(badgeResId)
            val checked = getStringResource(R.string.acces_selected)
            val categoryDesc = String.format(getStringResource(R.string.acces_s_category), category.name)
            // Checked items are read out with the "selected" string prefixed to the category
            // description.
            itemView.contentDescription = if (category.isChecked) "$checked $categoryDesc" else categoryDesc
        }

        override fun onClick(view: View) {
            val category = view.tag as? ICategoryFilterable ?: return

            // Entries without imageUrls do not react to taps at all.
            if (category.imageUrls == null) return

            // A tap in grid mode collapses the grid before handling the selection.
            if (mIsStickyExpanded) {
                mIsStickyExpanded = false
                setRecyclerViewState(mIsStickyExpanded)
            }
            // Re-tapping the current index only reopens the 2-depth view, when there are
            // sub-categories, and recenters; nothing is notified.
            if (checkedPosition == category.index) {
                if (!ListUtils.isEmpty(category.subCategories)) {
                    mCategory2DepthView.set2DepthViewVisibility(true)
                }
                expandedItemMoveToCenter(checkedPosition)
            } else {
                // A new selection updates checks, informs the other filters, recenters, fixes the
                // sticky height and scroll, then reports the click.
                checkedPosition = category.index
                updateCheckedCategory(category)
                categoryCheckedCallbacks?.forEach { it.itemChecked(categoryList) }
                expandedItemMoveToCenter(checkedPosition)

                scrollListener?.also {
                    // Height is recomputed only when mIsExpanded is false; scrollByStickyOffset
                    // runs either way.
                    if (!mIsExpanded) {
                        it.updateStickyHeight(calculateItemHeight(category))
                    }
                    it.scrollByStickyOffset()
                }

                categoryItemClickListener?.onClickCategoryItem(category, true)
            }
            // Passes the name to updateAccessibility below for a spoken announcement.
            AccessibilityHelper.update(this, category.name)
        }

        override fun updateAccessibility(accessibilityHelper: AccessibilityHelper, vararg objects: Any?) {
            // Announces only when the first argument is a String, prefixed with the "selected"
            // string.
            if (objects.isNotEmpty()) {
                val name = objects[0]
                if (name is String) {
                    val checked = getStringResource(R.string.acces_selected)
                    val announceDesc = String.format(getStringResource(R.string.acces_s_category), name)
                    accessibilityHelper.announceDescription("$checked $announceDesc")
                }
            }
        }
    }

    /**
     * Returns the first checked sub-category, unlike findCheckedCategory, which returns the last
     * checked top-level one.
     */
    private fun findCheckedSubCategory(subCategories: List<ICategoryFilterable>?): ICategoryFilterable? {
        subCategories?.let {
            it.forEach { category -> if (category.isChecked) return category }
        }
        return null
    }

    private fun moveSubCategoryToCenter(subCategories: List<ICategoryFilterable>?, current2DepthCategory: ICategoryFilterable?) {
        // With no current sub-category, the stored one is kept and nothing scrolls.
        if (current2DepthCategory == null) return

        this.current2DepthCategory = current2DepthCategory

        val selectedSub = findCheckedSubCategory(subCategories)
        mCategory2DepthView.expandedItemMoveToCenter(selectedSub)
    }

    /**
     * Only a HorizontalLinearLayoutManager is scrolled, so in grid mode, where a GridLayoutManager
     * is attached, this does nothing.
     */
    fun scrollToCenterPosition(position: Int) {
        val offset : Int = DisplayUtil.getDisPlayWidthPixel(this) / 2 - itemWidth / 2
        var manager: LinearLayoutManager? = null
        if (mCategoryRecyclerView.getLayoutManager() is HorizontalLinearLayoutManager) {
            manager = mCategoryRecyclerView.getLayoutManager() as HorizontalLinearLayoutManager
        }
        manager?.scrollToPositionWithOffset(position, offset)
    }

    fun set2DepthCategories(
        subCategories: List<ICategoryFilterable>?,
        current2DepthCategory: ICategoryFilterable?,
    ) {
        // 서브 카테고리의 체크를 반영하고, 선택 되었던 인덱스의 서브 카테고리가 가운데에 오도록 조정
        applyCheckedCategory(subCategories, current2DepthCategory)
        mCategory2DepthView.setResponseData(subCategories, secondFilter)
        // The 2-depth view appears only with sub-categories and while the grid is closed.
        mCategory2DepthView.set2DepthViewVisibility(!subCategories.isNullOrEmpty() && !mIsStickyExpanded)
        moveSubCategoryToCenter(subCategories, current2DepthCategory)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // Rebinds every item, which is how check changes reach the visible holders.
        mCategoryRecyclerView.adapter?.notifyDataSetChanged()
    }

    private val clickListener = View.OnClickListener { view: View -> onExpandButtonClick(view) }

    /**
     * The clicked view is ignored; each of the three views simply toggles the state.
     */
    private fun onExpandButtonClick(view: View?) {
        mIsStickyExpanded = !mIsStickyExpanded

        dimmedListener?.setBackgroundDimmed(mIsStickyExpanded)

        // The 2-depth view is hidden while the grid is open and shown again on collapse.
        mCategory2DepthView.set2DepthViewVisibility(!mIsStickyExpanded)

        if (!mIsStickyExpanded) {
            // Posted, so it runs after setRecyclerViewState below has put the horizontal layout
            // manager back.
            mCategoryRecyclerView.postDelayed({ expandedItemMoveToCenter(checkedPosition) }, 10L)
        }

        setRecyclerViewState(mIsStickyExpanded)

        // 홈에서 사용하고 있는 카테고리 인지 플랜에서 사용하고 있는 카테고리 인지 분리 처리
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(if (isSpecialStore)
                    "plan"
                else
                    "category")
                .setArea(areaData?.area + "_카테고리필터확장_스티키")
                .addEventDimension("status",
                    if (mIsStickyExpanded)
                        "open"
                    else
                        "close")
        )

    }

    /**
     * Swaps between grid and strip: visibility of dim, close and show-all, layout manager, list
     * width, divider, and finally a fresh adapter.
     */
    fun setRecyclerViewState(isExpanded: Boolean) {
        if (isExpanded) {
            mDimmedLayout.visibility = VISIBLE
            mCategoryShowAllCloseButton.visibility = VISIBLE
            mCategoryShowAllButton.visibility = GONE
            mCategoryRecyclerView.layoutManager =
                GridLayoutManager(context, spanCount)
            // Pads the grid with empty BestCategory entries up to a multiple of spanCount. For
            // example, 12 items with 5 columns give rem 2, so 3 are added for 15. This replaces
            // categoryList, and collapsing restores it only if mStickyCategoryList is set.
            val rem = (categoryList?.size ?: 0) % spanCount
            // A size already divisible by spanCount gives rem 0 and adds nothing, so opening the
            // grid again does not pad twice.
            if (rem in 1..<spanCount) {
                val mCategories: MutableList<ICategoryFilterable> = categoryList!!.toMutableList()
                for (i in 0 ..< spanCount - rem) {
                    mCategories.add(BestCategory())
                }
                categoryList = mCategories
            }
           mCategoryRecyclerView.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            mCategoryRecyclerView.addItemDecoration(gridDividerDecoration)
        } else {
            // Restores the list from mStickyCategoryList before the strip is rebuilt, so the
            // padded entries go away.
            mStickyCategoryList?.also { categoryList = it }

            mDimmedLayout.visibility = GONE
            mCategoryShowAllCloseButton.visibility = GONE
            mCategoryShowAllButton.visibility = VISIBLE
            mCategoryRecyclerView.layoutManager = horizontalLayoutManager
            // Screen width minus 37dp, the same width as the show-all button pinned to the right.
            mCategoryRecyclerView.layoutParams = RelativeLayout.LayoutParams(DisplayUtil.getDisPlayWidthPixel(this) - DIPManager.dp2px(37.0f), RelativeLayout.LayoutParams.WRAP_CONTENT)
            mCategoryRecyclerView.removeItemDecoration(gridDividerDecoration)
        }
        // A new adapter each time makes the holders run init again and pick up the new width.
        mCategoryAdapter = CategoryAdapter()
        mCategoryRecyclerView.adapter = mCategoryAdapter
    }

    /**
     * Replaces the list and rebinds, leaving checkedPosition, layout mode and scroll position
     * unchanged.
     */
    fun setResponseData(categoryList: List<ICategoryFilterable>?) {
        this.categoryList = categoryList
        refreshAdapter()
    }

    /**
     * Overrides smooth scrolling so the target item ends up centred on the screen instead of
     * merely brought into view.
     */
    inner class HorizontalLinearLayoutManager : LinearLayoutManager {
        /**
         * Kept for building the LinearSmoothScroller below.
         */
        lateinit var context: Context

        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
            context,
            orientation,
            reverseLayout
        ) {
            this.context = context
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {

            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {

                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@HorizontalLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
                }

                override fun calculateDtToFit(
                    viewStart: Int,
                    viewEnd: Int,
                    boxStart: Int,
                    boxEnd: Int,
                    snapPreference: Int
                ): Int {

                    // The view is treated as 37dp shorter, shifting the target right by half that.
                    // E.g. box 0..969, 37dp = 111 px, view 600..795: viewMiddle 642, boxMiddle
                    // 484, dt -158, so the view's true middle lands near 540, the centre of a 1080
                    // px screen.
                    val viewMiddle: Int = viewStart + (viewEnd - DIPManager.dp2px(37.0f) - viewStart) / 2
                    val boxMiddle: Int = boxStart + (boxEnd - boxStart) / 2
                    return boxMiddle - viewMiddle
                }

                // Fixed time per inch converted to time per pixel using the screen density.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Scrolls 200 ms after the call; itemChecked calls it right after refreshing the adapter.
     */
    fun smoothScrollToCenter(position: Int) {
        mCategoryRecyclerView.postDelayed({
            mCategoryRecyclerView.smoothScrollToPosition(position)
        }, 200L)
    }

    /**
     * Passes the flag straight to the 2-depth view.
     */
    fun set2DepthViewSizeChanged(isViewSizeChanged: Boolean) {
        mCategory2DepthView.isViewSizeChanged = isViewSizeChanged
    }

}
