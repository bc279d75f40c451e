/*
 * Draws a horizontally scrollable row of brand category titles that tracks a ViewPager. updateData
 * stores the categories and pager, attaches the page listener and rebuilds the tabs; rebuildTabs
 * inflates one tab per category, sizes them, styles the selected one and, after the next layout
 * pass, scrolls to the pager's current tab. Pager positions are reduced modulo the category count,
 * so the pager may hold more pages than there are tabs. While the pager scrolls, the listener
 * moves the strip so the current tab sits centered, and tapping a tab moves the pager by the index
 * difference.
 */
package com.veltevik.offlinepay.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.veltevik.R
import com.veltevik.databinding.OfflinePayBrandTitleTabBinding
import com.veltevik.offlinepay.data.BrandCategoryData
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.UIUtils

class BrandPagerTitle : HorizontalScrollView {
    private var tabsContainer: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var categories: List<BrandCategoryData.BrandCategory>? = null
    /**
     * Tab index, already reduced to a real position, that updateSelectedState draws as selected.
     */
    private var selectedIndex = 0
    /**
     * Last target given to smoothScrollTo, kept so repeated identical targets are skipped.
     */
    private var lastScrollX = 0

    private var tabLayoutParams: LinearLayout.LayoutParams? = null
    /**
     * Pixels subtracted from a tab's left edge so that tab lands centered, e.g. a view 1080 px
     * wide and a tab 200 px wide give 440.
     */
    private var centerOffset = 0
    private val pageChangeListener = PageChangeListener()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    override fun getLeftFadingEdgeStrength(): Float = 0f
    override fun getRightFadingEdgeStrength(): Float = 0f
    override fun getSolidColor(): Int {
        return Color.WHITE
    }

    fun getRealCount(): Int = categories?.size ?: 0

    /**
     * Maps a pager position onto a tab index, e.g. 5 categories and position 12 give 2; with no
     * categories it returns 0 instead of dividing by zero.
     */
    fun getRealPosition(position: Int): Int = if (getRealCount() == 0) 0 else position % getRealCount()

    private val realCurrentPosition: Int
        get() = getRealPosition(viewPager?.currentItem ?: 0)

    fun initLayout(context: Context) {
        // Fill-viewport stretches the container to the scroll view's width, so weighted tabs can
        // share leftover space when the row is narrower than the screen.
        isFillViewport = true
        setWillNotDraw(false)

        tabsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01))
        }
        addView(tabsContainer)
        // Weight 1 params, shared by every tab that adjustTabWidths expands to fill space.
        tabLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
    }

    /**
     * Passing false does nothing; it never removes an already added listener.
     */
    fun enablePageChangeListener(enable: Boolean) {
        if (enable) {
            viewPager?.addOnPageChangeListener(pageChangeListener)
        }
    }

    fun updateData(categories: List<BrandCategoryData.BrandCategory>?, viewPager: ViewPager?, startIndex: Int) {
        this.categories = categories
        // Detach from the previous pager first so it no longer drives this strip.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        selectedIndex = startIndex
        enablePageChangeListener(true)
        rebuildTabs()
    }

    private fun rebuildTabs() {
        // needAnimation is only logged.
        val needAnimation = (tabsContainer?.childCount ?: 0) > 0
        if (Log.DEBUG) Log.d("{update} anim enabled: $needAnimation")

        tabsContainer?.removeAllViews()
        categories?.let { categories ->
            for (i in categories.indices) {
                // i always lies within the category indices, so getRealPosition(i) equals i here.
                addTab(i, categories[getRealPosition(i)].name)
            }
        }

        // Tabs must exist before widths are measured and before selection is styled, since both
        // walk the container's children.
        adjustTabWidths()
        updateSelectedState()

        // Scrolling needs laid-out child positions, so it waits for the next layout; the listener
        // removes itself and runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("NewApi")
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                selectedIndex = realCurrentPosition
                // Centering is skipped for index 0, and scrollToPosition does not subtract
                // centerOffset for index 0 with offset 0, so the first tab stays at the left edge.
                if (selectedIndex > 0 && selectedIndex <= getRealCount()) {
                    centerOnTab(selectedIndex)
                }
                scrollToPosition(selectedIndex, 0)
            }
        })
    }

    private fun addTab(position: Int, title: String?) {
        if (Log.DEBUG) Log.d("position : $position, title : $title")

        val layoutInflater = LayoutInflater.from(getContext())
        val binding = OfflinePayBrandTitleTabBinding.inflate(layoutInflater, tabsContainer, false)
        binding.root.apply {
            // The click handler captures this tab's index, which equals its category index.
            setOnClickListener { onTabClicked(this@BrandPagerTitle, position, it) }
        }

        binding.tabTextView.apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        }

        val holder = ViewHolder().apply {
            innerContainer = binding.innerContainer
            textView = binding.tabTextView
            stripView = binding.tabStrip
        }

        binding.root.apply {
            // The ViewHolder stored as tag is read back by updateSelectedState.
            tag = holder
        }

        // Initial strip visibility is set only when a pager is attached; updateSelectedState then
        // restyles every tab from selectedIndex.
        viewPager?.let {
            val isSelected = realCurrentPosition == position
            holder.stripView?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }

        tabsContainer?.addView(binding.root)
    }

    private fun adjustTabWidths() {
        // Requires the view to sit in an Activity context, since context is cast to Activity.
        val screenWidth = UIUtils.getScreenWidth(context as Activity)
        val tabCnt = tabsContainer?.childCount ?: 0
        val maxDivderDp = DIPManager.dp2px(context, 15f)
        val minDividerDp = DIPManager.dp2px(context, 10.5f)
        // Equal share of the screen after both outer margins; e.g. a 1080 px screen, a 45 px outer
        // spacer and 4 tabs give (1080 - 90) / 4 = 247.
        val tabWidth = if (tabCnt > 0) (screenWidth - 2 * maxDivderDp) / tabCnt else 0

        // 텍스트 길이 합의 마진 총합
        var totalTextWidth = 2 * (maxDivderDp - minDividerDp)
        // Each text container is measured unconstrained for its natural width, and two inner
        // spacers are added, so the total becomes the row's natural width with the wider spacers
        // at both ends.
        for (i in 0 until tabCnt) {
            tabsContainer?.getChildAt(i)?.let { tab ->
                tab.findViewById<View>(R.id.tabTextContainer).apply {
                    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    totalTextWidth += measuredWidth + 2 * minDividerDp
                }
            }
        }

        // If the natural row would exceed the screen, tabs keep their natural widths and the strip
        // scrolls; otherwise narrow tabs are stretched.
        if (screenWidth < totalTextWidth) {
            // 화면보다 넓으면 탭을 내용 크기로 배치
            for (i in 0 until tabCnt) {
                // Only the first and last tabs get the wider outer spacer on their outside edge.
                val leftSpacer = if (i == 0) maxDivderDp else minDividerDp
                val rightSpacer = if (i == tabCnt - 1) maxDivderDp else minDividerDp

                tabsContainer?.getChildAt(i)?.let { tab ->
                    tab.findViewById<View>(R.id.leftSeparator).apply {
                        layoutParams.width = leftSpacer
                    }
                    tab.findViewById<View>(R.id.rightSeparator).apply {
                        layoutParams.width = rightSpacer
                    }
                    tab.findViewById<View>(R.id.innerContainer).apply {
                        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                }

            }
        } else {
            // 화면보다 좁으면 균등 폭보다 좁은 탭을 늘려 채움
            for (i in 0 until tabCnt) {
                val leftSpacer = if (i == 0) maxDivderDp else minDividerDp
                val rightSpacer = if (i == tabCnt - 1) maxDivderDp else minDividerDp
                tabsContainer?.getChildAt(i)?.let { tab ->
                    tab.findViewById<View>(R.id.leftSeparator).apply {
                        layoutParams.width = leftSpacer
                    }
                    tab.findViewById<View>(R.id.rightSeparator).apply {
                        layoutParams.width = rightSpacer
                    }

                    // Reuses the measured width from the earlier unconstrained measure pass.
                    val currentTabWidth = tab.findViewById<View>(R.id.tabTextContainer).measuredWidth + leftSpacer + rightSpacer
                    // With tabWidth 247, a tab 180 px wide takes the weighted params and expands,
                    // while one 300 px wide keeps its natural width.
                    if (currentTabWidth < tabWidth) {
                        tab.layoutParams = tabLayoutParams
                        tab.findViewById<View>(R.id.innerContainer).apply {
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                    } else {
                        tab.findViewById<View>(R.id.innerContainer).apply {
                            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                    }
                }

            }
        }
    }

    fun centerOnTab(tabIndex: Int) {
        // Half of the space left beside the tab; if no tab exists at that index, its width counts
        // as 0 and the result is half the view width.
        centerOffset = (width - (tabsContainer?.getChildAt(tabIndex)?.width ?: 0)) / 2
    }

    fun scrollToPosition(index: Int, offset: Int) {
        // An empty list leaves the scroll position alone; otherwise index must name an existing
        // child.
        if ((categories?.size ?: 0) == 0) return
        var scrollX = tabsContainer?.let { it.getChildAt(index).left + offset } ?: 0
        // Only the first tab with no drag offset stays unshifted; every other target is pulled
        // back by centerOffset.
        if (index > 0 || offset > 0) {
            scrollX -= centerOffset
        }
        // onPageScrolled fires many times per drag, so an unchanged target issues no new scroll.
        if (scrollX != lastScrollX) {
            lastScrollX = scrollX
            smoothScrollTo(scrollX, 0)
        }
    }

    private fun updateSelectedState() {
        val tabCount = tabsContainer?.childCount ?: 0
        for (i in 0 until tabCount) {
            // The cast expects every child to carry the ViewHolder tag set in addTab.
            val holder = tabsContainer?.getChildAt(i)?.tag as ViewHolder
            val textView = holder.textView
            val isSelected = i == selectedIndex
            tabsContainer?.getChildAt(i)?.isSelected = isSelected
            textView?.isSelected = isSelected

            if (isSelected) {
                textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView?.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                holder.stripView?.visibility = View.VISIBLE
            } else {
                textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView?.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01))
                holder.stripView?.visibility = View.INVISIBLE
            }
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * The strip follows the drag proportionally, e.g. positionOffset 0.5 over a 200 px tab
         * scrolls 100 px past that tab's left edge, minus centerOffset.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val realPosition = getRealPosition(position)
            centerOnTab(realPosition)

            val tabWidth = tabsContainer?.getChildAt(realPosition)?.width ?: 0
            val offset = (positionOffset * tabWidth).toInt()
            scrollToPosition(realPosition, offset)
        }

        /**
         * Recomputes the centering offset for the newly selected tab, restyles all tabs and
         * requests a pager layout.
         */
        override fun onPageSelected(position: Int) {
            val realPosition = getRealPosition(position)
            val tabWidth = tabsContainer?.getChildAt(realPosition)?.width ?: 0
            centerOffset = (width - tabWidth) / 2
            selectedIndex = realPosition
            updateSelectedState()

            viewPager?.requestLayout()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // When scrolling settles, snap to the current tab with no drag offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToPosition(realCurrentPosition, 0)
            }
        }
    }

    class ViewHolder {
        var innerContainer: View? = null
        var textView: TextView? = null
        var stripView: View? = null
    }

    companion object {
        /**
         * Moves the pager by the difference in real positions, keeping its place among the
         * repeated pages, e.g. item 12 with 5 categories is real 2, so tapping tab 4 jumps without
         * animation to item 14.
         */
        private fun onTabClicked(brandPagerTitle: BrandPagerTitle, clickedIndex: Int, view: View) {
            val clickedPosition = clickedIndex - brandPagerTitle.realCurrentPosition
            brandPagerTitle.viewPager?.let { pager ->
                val newPosition = pager.currentItem + clickedPosition
                pager.setCurrentItem(newPosition, false)
            }
        }
    }
}
