/*
 * Shows a horizontal strip of up to four plan sub-tabs separated by 1dp vertical lines, built from
 * a list of PlanTabInfo. setPlanTabInfoList stores the list and the tab code at the requested
 * index, then renderTabs rebuilds every child view and calls updateTabSelection. That step marks
 * the selected tab and hides the separators on either side of it. A click stores the new code,
 * bolds the clicked tab, reapplies the selection, notifies the listener with the tab's position
 * and sends a click analytics event. With fewer than two tabs the whole strip is hidden.
 */
package com.veltevik.plan.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.plan.data.PlanTabData
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper

class PlanListSubTabView : LinearLayout, AccessibilityHelper.AccessibilitySupport {

    companion object {
        /**
         * Tabs past this count are not rendered, and tab weights are computed against at most this
         * many.
         */
        const val MAX_TAB_COUNT = 4
    }

    interface OnTabItemSelectListener {
        fun onTabSelected(selectedTabIndex: Int)
    }

    private var onTabItemSelectListener: OnTabItemSelectListener? = null
    /**
     * Holds only the TextView tabs, not the separators. Its first entry is the fallback selection.
     */
    private val tabItemViewList = arrayListOf<TextView>()
    /**
     * Selection is tracked by tab code, not position, and is compared against the PlanTabInfo
     * stored in each tab's tag.
     */
    private var selectedTabCode: String? = null
    private var tabInfoList: List<PlanTabData.PlanTabInfo>? = null

    private val _tabPadding = DIPManager.dp2px(context, 4f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout()
    }

    private fun getSeparatorView(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.ux_std_line_gray_01))
        }
    }

    /**
     * Separators carry no tag, so they yield null here and never match a selected code.
     */
    private fun getTabCodeFromView(tabView: View): String? = tabView.tag.let {
        if (it is PlanTabData.PlanTabInfo) it.tabCode
        else null
    }

    private fun createTabView(tabInfo: PlanTabData.PlanTabInfo, index: Int): TextView {
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_plan_tab_text_color))
            setPadding(_tabPadding, 0, _tabPadding, 0)
            gravity = Gravity.CENTER
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            setBackgroundResource(R.drawable.selector_plan_tab_item_bg)
            tag = tabInfo
            text = tabInfo.name

            setOnClickListener { tabView ->
                val tabCode = tabInfo.tabCode
                // Clicking the already selected tab does nothing: no listener call and no tracking
                // event.
                if (tabCode == selectedTabCode) return@setOnClickListener

                selectedTabCode = tabCode
                // Bold is cleared from every tab before the clicked one is bolded.
                // updateTabSelection then resets isSelected again and marks the matching tab.
                tabItemViewList.forEach { itemView ->
                    itemView.isSelected = false
                    itemView.typeface = Typeface.DEFAULT
                }
                (tabView as TextView).typeface = Typeface.DEFAULT_BOLD
                updateTabSelection()
                // The listener gets the tab's position in the list, not its code.
                onTabItemSelectListener?.onTabSelected(index)
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .addEventDimension("tab_click", tabInfo.name)
                        .setArea("기획전탭_탭")
                        .setOrd(index + 1)
                )
            }
        }
    }

    private fun initLayout() {
        weightSum = 1f
        AccessibilityHelper.update(this)
    }

    override fun updateAccessibility(helper: AccessibilityHelper?, vararg objs: Any) {
    }

    private fun updateTabSelection() {
        children.forEach {
            it.visibility = View.VISIBLE
            it.isSelected = false
        }

        // With no code set, the first tab is chosen; renderTabs only gets here with at least two
        // tabs. If the code is set but matches no tab, no tab ends up selected.
        if (selectedTabCode == null) selectedTabCode = getTabCodeFromView(tabItemViewList[0])

        // Hide the separators next to the selected tab
        children.forEachIndexed { index, view ->
            if (getTabCodeFromView(view) == selectedTabCode) {
                view.isSelected = true

                // The neighbours of a tab are separators, and the TextView check keeps tabs
                // visible. For example, with children [sep, tab0, sep, tab1, sep], selecting tab1
                // at index 3 hides children 2 and 4.
                getChildAt(index - 1)?.run {
                    if (this !is TextView) visibility = View.GONE
                }

                getChildAt(index + 1)?.run {
                    if (this !is TextView) visibility = View.GONE
                }
            }
        }
    }

    private fun renderTabs() {
        removeAllViews()
        tabItemViewList.clear()

        // A null, empty or single-entry list leaves the strip hidden with no children.
        if ((tabInfoList?.size ?: 0) < 2) {
            visibility = View.GONE
            return
        }

        val count = tabInfoList?.size?.toFloat() ?: 1f
        // Each weight is 1 divided by the visible tab count, so the weights add up to the
        // weightSum of 1. For example, 3 tabs get 1/3 each, while 6 tabs get 1/4 and only the
        // first four are drawn.
        val eachTabWeight = 1f / (if (count >= 4f) 4f else count)

        visibility = View.VISIBLE
        tabInfoList?.forEachIndexed { index, tabInfo ->
            if (index < MAX_TAB_COUNT) {
                // A 1dp separator precedes every tab and another follows the last one, so the
                // children alternate separator, tab, separator. A height of -1 means MATCH_PARENT.
                addView(getSeparatorView(), LayoutParams(DIPManager.dp2px(context, 1f), -1))
                createTabView(tabInfo, index).run {
                    addView(this, LayoutParams(0, -1, eachTabWeight))
                    tabItemViewList.add(this)
                }
            }
        }
        addView(getSeparatorView(), LayoutParams(DIPManager.dp2px(context, 1f), -1))

        updateTabSelection()
    }

    /**
     * Clears the views and state but neither hides nor re-renders the strip, so its visibility
     * stays as last set.
     */
    fun resetSubTabview() {
        removeAllViews()
        tabItemViewList.clear()
        selectedTabCode = null
        tabInfoList = null
    }

    fun setOnTabItemClickListener(listener: OnTabItemSelectListener) {
        onTabItemSelectListener = listener
    }

    fun setPlanTabInfoList(
        tabInfoList: List<PlanTabData.PlanTabInfo>?,
        selectedTabIndex: Int
    ) {
        this.tabInfoList = tabInfoList
        this.tabInfoList?.let {
            // An out-of-range index leaves the code null, so the first tab gets selected during
            // rendering. A null list skips this and keeps the previous code, but the strip is
            // still hidden.
            selectedTabCode = if (it.size > selectedTabIndex) it[selectedTabIndex].tabCode else null
        }
        renderTabs()
    }

}
