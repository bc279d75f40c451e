/*
 * Shows a list of ICategoryFilterable items as a horizontal row of tabs, marks one as checked and
 * scrolls the chosen tab toward the middle of the screen. itemChecked takes a parent list, finds
 * its checked entry and passes that entry's subCategories to setResponseData, which numbers the
 * items and refreshes the adapter. Each holder styles its tab from isChecked and writes its
 * measured width back into the category. scrollCategoryToCenter later reads that width to compute
 * the offset. A tab click changes the checked state, redraws, scrolls and then tells the
 * listeners, in that order.
 */
package com.veltevik.view.category

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.common.interfaces.IOnCategoryItemCheckedListener
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.AccessibilityHelper

class Category2DepthFilterView : LinearLayout, IOnCategoryItemCheckedListener {
    private lateinit var category2DepthRecyclerView: RecyclerView
    private lateinit var adapter: Category2DepthAdapter
    private lateinit var bottomLine: View
    /**
     * Backing list for the adapter, replaced by setResponseData; null makes the list show zero
     * items.
     */
    var m2DepthCategoryList:List<ICategoryFilterable> ?= null
    /**
     * Set once in initView to the tab height plus 0.5dp converted to pixels.
     */
    var category2DepthViewHeight = 0
    var categoryItemClickListener:IOnClickCategoryItem<ICategoryFilterable> ?= null
    var scrollListener:ICategoryFilterScroll ?= null
    /**
     * Set to true by itemChecked and set2DepthViewVisibility and never cleared in this class, so
     * readers must reset it themselves.
     */
    var isViewSizeChanged = false
    /**
     * When true, unchecked tabs take their text color from getTextColorResource instead of the
     * fixed gray.
     */
    private var is3depthFilter = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Only changes flags and does not redraw, so callers follow it with notifyGroupView. A null
     * argument unchecks every item, and every item sharing the argument's getNo ends up checked.
     */
    fun setCheckedCategory(category: ICategoryFilterable?) {
        m2DepthCategoryList?.let {
            for(uCategory in it) {
                uCategory.isChecked = category != null && uCategory.getNo() == category.getNo()
            }
        }
    }

    /**
     * The loop never breaks, so if several items are checked the last one wins; a null list or no
     * checked item gives null.
     */
    fun findCheckedCategory(categoryList:List<ICategoryFilterable>?):ICategoryFilterable? {
        if (categoryList != null) {
            var checkedCategory:ICategoryFilterable? = null
            for (category in categoryList) {
                if (category.isChecked) {
                    checkedCategory = category
                }
            }

            return checkedCategory
        }

        return null
    }

    /**
     * A width of 0 means no holder has measured the item yet, so it scrolls right away with the
     * item's start at mid-screen. The posted call runs after the next layout, when setData may
     * have stored the real width, and then corrects the offset.
     */
    fun expandedItemMoveToCenter(category: ICategoryFilterable?) {
        if (category != null && category.getWidth() == 0) {
            scrollCategoryToCenter(category)
        }
        category2DepthRecyclerView.post { scrollCategoryToCenter(category) }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.category_filter_2depth_view, this)
        
        category2DepthRecyclerView = findViewById(R.id.category_sticky_2depth_recyclerview)
        adapter = Category2DepthAdapter()
        category2DepthRecyclerView.adapter = adapter
        category2DepthRecyclerView.layoutManager =
            HorizontalLinearLayoutManager(category2DepthRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        bottomLine = findViewById(R.id.category_sticky_2depth_line)
        category2DepthViewHeight =
            context.resources.getDimensionPixelOffset(R.dimen.exp_tab_layout_height) + DIPManager.dp2px(
                context,
                0.5f
            )
    }

    /**
     * The item's start is placed at half the display width minus half the item width. For example,
     * a 1080px display and a 200px item give 540 - 100 = 440. A null category scrolls index 0 to
     * offset 540.
     */
    fun scrollCategoryToCenter(category: ICategoryFilterable?) {
        val displayWidth: Int = DisplayUtil.getDisPlayWidthPixel(this) / 2
        val categoryHalfWidth: Int = (if (category != null)  category.width else 0) / 2
        val stickScrollOffset: Int = displayWidth - categoryHalfWidth
        // Any other layout manager type gives null here, and then the scroll is skipped.
        val layoutManager = (if( category2DepthRecyclerView.layoutManager is HorizontalLinearLayoutManager) category2DepthRecyclerView.layoutManager else null) as LinearLayoutManager?
        layoutManager?.scrollToPositionWithOffset((if( category != null)  category.getIndex() else 0), stickScrollOffset)
    }

    internal inner class Category2DepthItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnClickListener, AccessibilityHelper.AccessibilitySupport {
        val titleView: TextView
        lateinit var category: ICategoryFilterable
        /**
         * List size from setData, used to detect the last position for its own background.
         */
        var categoryCount = 0

        init {
            titleView = itemView.findViewById(R.id.best_tablayout_title)
            itemView.setOnClickListener(this)
            val layoutParam = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources.getDimensionPixelOffset(R.dimen.exp_tab_layout_height)
            )
            itemView.layoutParams = layoutParam
        }

        /**
         * Also writes enable back into category.isChecked, so the model follows what is drawn. In
         * a one-item list the position 0 branch wins over the last-item branch.
         */
        fun updateTabStyle(tv: TextView, enable: Boolean, position: Int) {
            try {
                tv.isEnabled = enable
                category.isChecked = enable
                if (enable) {
                    tv.setTypeface(tv.typeface, Typeface.BOLD)
                    if (position == 0) {
                        tv.setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg_first)
                    } else if (position == categoryCount - 1) {
                        tv.setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg_last)
                    } else {
                        tv.setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg)
                    }
                } else {
                    tv.setTypeface(Typeface.DEFAULT)
                    if (position == 0) {
                        tv.setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg_first)
                    } else if (position == categoryCount - 1) {
                        tv.setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg_last)
                    } else {
                        tv.setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg)
                    }
                }
                if (enable) {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.ux_std_tmon_sub_orange_02
                        )
                    )
                } else if (is3depthFilter) {
                    tv.setTextColor(ContextCompat.getColor(context, getTextColorResource(category, position)))
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04))
                }
            } catch (npe: NullPointerException) {
                Log.e(npe)
            }
        }

        /**
         * The category comes from the tag set in setData. A missing tag gives null, which unchecks
         * all items and scrolls to index 0. The list is redrawn before the listeners are called,
         * so they see the new checked state.
         */
        override fun onClick(view: View) {
            val viewTag = view.tag
            val itemData: ICategoryFilterable? = viewTag as? ICategoryFilterable
            setCheckedCategory(itemData)
            notifyGroupView()
            smoothScrollToCenter(itemData?.getIndex() ?: 0)
            categoryItemClickListener?.onClick2DepthCategoryItem(itemData)

            scrollListener?.scrollByStickyOffset()

            // Index 0 is announced with the "total" label, which matches the title shown in
            // setData.
            AccessibilityHelper.update(this, if ((itemData?.getIndex() ?: 0) == 0) getStringById(R.string.total) else itemData?.getName())
        }

        fun setData(category: ICategoryFilterable, position: Int, size: Int) {
            this.category = category
            categoryCount = size
            // Position 0 always shows the "total" label, whatever that category's name is.
            titleView.text = if (position == 0) getStringById(R.string.total) else category.getName()
            itemView.tag = category
            updateTabStyle(titleView, category.isChecked, position)

            // An UNSPECIFIED measure gives the tab's natural width, which is stored for the
            // centering math in scrollCategoryToCenter.
            itemView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            category.setWidth(itemView.measuredWidth)

            val selectString = getStringById(R.string.acces_selected)
            val title = if (position == 0) String.format(getStringById(R.string.acces_s_category), getStringById(R.string.total))  else String.format(getStringById(R.string.acces_s_category), category.getName())
            // A checked tab's description is prefixed with the "selected" string.
            titleView.contentDescription = if (category.isChecked) "$selectString $title" else title
        }

        /**
         * Announces only when the first argument is a String, as passed from onClick. A null name
         * from onClick announces nothing.
         */
        override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any?) {
            if (objs.isNotEmpty()) {
                if (objs[0] is String) {
                    val selectString = getStringById(R.string.acces_selected)
                    val title = String.format(getStringById(R.string.acces_s_category), objs[0] as String)
                    helper.announceDescription("$selectString $title")
                }
            }
        }

        fun getTextColorResource(category:ICategoryFilterable ?, position:Int):Int {
            // Position 0 and depth-3 items are gray, and all others are black.
            return if (position == 0) R.color.ux_std_tmon_sub_gray_04 else if (category?.depth == 3) R.color.ux_std_tmon_sub_gray_04 else R.color.ux_std_tmon_sub_black_02
        }

        fun getStringById(id:Int):String = TmonApp.getApp().resources.getString(id)
    }

    private inner class Category2DepthAdapter : RecyclerView.Adapter<Category2DepthItemHolder>() {
        override fun onBindViewHolder(holder: Category2DepthItemHolder, position: Int) {
            m2DepthCategoryList?.let {
                holder.setData(it[position], position, it.size)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Category2DepthItemHolder {
            // The view is inflated without a parent, so the holder's init sets its layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.category_2depth_layout_items, null)
            return Category2DepthItemHolder(view)
        }

        override fun getItemCount(): Int {
            return m2DepthCategoryList?.size ?: 0
        }
    }

    /**
     * An item whose getNo is 0 counts as "all" and hides the row. A null list or no checked item
     * still takes the first branch, so an empty row stays visible.
     */
    override fun itemChecked(categoryList: List<ICategoryFilterable>?) {
        val checkedCategory: ICategoryFilterable? = findCheckedCategory(categoryList)
        val isItemAllChecked = checkedCategory != null && checkedCategory.getNo() == 0L
        if (!isItemAllChecked) {
            // Switches the row to the checked item's children, or to an empty list when it has
            // none.
            val _3depthList = (if( checkedCategory != null) checkedCategory.subCategories else null) ?: emptyList()

            setResponseData(_3depthList)

            // Centers the child that is already checked; if there is none, the null path in
            // expandedItemMoveToCenter scrolls to the start.
            val targetCategory: ICategoryFilterable? = findCheckedCategory(_3depthList)
            expandedItemMoveToCenter(targetCategory)
            category2DepthRecyclerView.visibility = View.VISIBLE
            bottomLine.visibility = View.VISIBLE
        } else {
            setResponseData(null)
            category2DepthRecyclerView.visibility = View.GONE
            bottomLine.visibility = View.GONE
        }
        isViewSizeChanged = true
    }

    /**
     * Applies one visibility to this view, the list and the bottom line together, unlike
     * itemChecked, which leaves this view's own visibility alone.
     */
    fun set2DepthViewVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        this.visibility = visibility
        category2DepthRecyclerView.visibility = visibility
        bottomLine.visibility = visibility
        isViewSizeChanged = true
    }

    /**
     * Smooth scrolls run slower than the library default and end with the target tab centered
     * rather than just brought into view.
     */
    private class HorizontalLinearLayoutManager(private val context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel. At 480dpi this is about 0.104ms, so 1000px takes
                    // roughly 104ms, twice the library default of 25f/densityDpi.
                    return 50f / displayMetrics.densityDpi
                }

                // scroll so that the target item's center meets the list's center
                override fun calculateDtToFit(
                    viewStart: Int,
                    viewEnd: Int,
                    boxStart: Int,
                    boxEnd: Int,
                    snapPreference: Int
                ): Int {
                    val viewCenter = viewStart + (viewEnd - viewStart) / 2
                    val recyclerViewCenter = boxStart + (boxEnd - boxStart) / 2
                    // For example, a view spanning 100 to 300 in a box from 0 to 1080 gives 540 -
                    // 200 = 340, and snapPreference is ignored.
                    return recyclerViewCenter - viewCenter
                }

                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    // Delegates to the LinearLayoutManager so the scroller knows the direction
                    // toward targetPosition.
                    return this@HorizontalLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
                }
            }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * The flag is stored before the list is set, so the refresh inside setResponseData already
     * uses the new text colors.
     */
    fun setResponseData(categoryList: List<ICategoryFilterable>?, is3depthFilter: Boolean) {
        this.is3depthFilter = is3depthFilter
        setResponseData(categoryList)
    }

    /**
     * Overwrites each item's index with its list position from 0 to n-1. The scroll and click code
     * rely on this index matching the adapter position.
     */
    fun setResponseData(categoryList: List<ICategoryFilterable>?) {
        this.m2DepthCategoryList = categoryList

        var index = 0
        categoryList?.let {
            for (finalCategory in it) {
                finalCategory.setIndex(index++)
            }
        }

        notifyGroupView()
    }

    fun notifyGroupView() {
        category2DepthRecyclerView.adapter?.notifyDataSetChanged()
    }

    fun set3DepthFilterView(is3depthFilter: Boolean) {
        this.is3depthFilter = is3depthFilter
    }

    /**
     * The 200ms delay lets the notifyDataSetChanged issued just before in onClick take effect
     * before the scroll starts.
     */
    fun smoothScrollToCenter(stickyGroupPosition: Int) {
        category2DepthRecyclerView.postDelayed({ category2DepthRecyclerView.smoothScrollToPosition(stickyGroupPosition) }, 200)
    }
}
