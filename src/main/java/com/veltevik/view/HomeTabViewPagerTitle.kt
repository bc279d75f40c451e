/*
 * Shows a horizontally scrolling row of tab titles that follows a ViewPager, whose adapter must be
 * a LoopFragmentPagerAdapter2 supplying the HomeTabs list. setViewPager stores the pager, takes
 * its tabs, registers the internal page listener and calls update, which inflates one tab view per
 * entry, styles them and, after the next global layout, scrolls the selected tab into view. Pager
 * positions are reduced modulo the tab count, and centerOffset plus scrollToTab keep the current
 * tab near the middle while swiping. onMeasure decides whether the tabs fit the width and, if so,
 * gives them equal weight; selectedIndex survives recreation through SavedState.
 */
package com.veltevik.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.adapter.LoopFragmentPagerAdapter2
import com.veltevik.home.supermart.etc.HomeTabCondition
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.HomeTabs
import com.veltevik.util.AccessibilityHelper

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class HomeTabViewPagerTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : HorizontalScrollView(context, attrs, defStyle), AccessibilityHelper.AccessibilitySupport {
    /**
     * Tab index, already reduced modulo the tab count, that updateTabSelection styles as selected;
     * onPageSelected and the layout callback in update set it, and it is what SavedState stores.
     */
    @JvmField
    var selectedIndex = 0

    /**
     * Sole child of the scroll view; child i is the view for tab i, and every lookup by index
     * relies on update having built them in that order.
     */
    private val tabContainer: LinearLayout
    /**
     * One shared instance with weight 1, given to every tab once they fit, so the LinearLayout
     * splits the leftover width evenly among them.
     */
    private val tabLayoutParams: LinearLayout.LayoutParams


    /**
     * Half of this view's width minus the target tab's width; subtracting it from a tab's left
     * edge centres that tab. Example: width 1080 and tab width 200 give 440.
     */
    @JvmField
    var centerOffset = 0
    private val childPadding: Int
    /**
     * Last target passed to smoothScrollTo, so repeated calls with the same target start no new
     * scroll.
     */
    @JvmField
    var lastScrollX = 0
    /**
     * Makes onMeasure assign the weighted layout params only once per set of tab views; update
     * clears it after rebuilding.
     */
    @JvmField
    var equalWidthApplied = false
    private var viewPager: ViewPager? = null
    /**
     * True when the tabs are no wider than this view or overflow it by at most tabFixingThreshold;
     * those tabs lose their padding and share the width instead of scrolling.
     */
    @JvmField
    var childTabsNarrow = false
    var pagerAdapter: PagerAdapter? = null
    var tabs: HomeTabs? = null
    var clickDisabled = false
    /**
     * Overflow in pixels (25dp) still tolerated before the row is left to scroll.
     */
    private val tabFixingThreshold: Int
    /**
     * When true, the last tab gets 44dp of right padding instead of childPadding.
     */
    var navigationVisible = false

    init {
        val dp025 = DIPManager.dp2px(TmonApp.getApp(), 5.5f)
        childPadding = dp025
        tabFixingThreshold = DIPManager.dp2px(TmonApp.getApp(), 25f)
        // Stretches the container to the viewport width, which the weighted tabs need in order to
        // fill it.
        isFillViewport = true
        setWillNotDraw(false)
        val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        tabContainer = LinearLayout(context)
        tabContainer.orientation = LinearLayout.HORIZONTAL
        tabContainer.layoutParams = lp
        addView(tabContainer)
        tabLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f)
    }

    /**
     * Does nothing until setViewPager has stored a pager.
     */
    fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPager?.addOnPageChangeListener(listener)
    }

    private fun addTab(position: Int, title: String) {
        if (Log.DEBUG) {
            Log.d("position : $position, title : $title")
        }
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so the layout's own params apply; the view is added to the
        // container at the end.
        val tab = inflater.inflate(R.layout.home_view_pager_title_tab, tabContainer, false)
        // Captures this tab's index; onTabClick turns it into a pager offset.
        tab.setOnClickListener { v -> onTabClick(this@HomeTabViewPagerTitle, position, v) }
        val tv = tab.findViewById<TextView>(R.id.textview_tab)
        tv.text = title
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        val tag = TabHolder()
        tag.titleTextView = tv
        tag.imageView = tab.findViewById(R.id.imageview_new)
        val selectedIndex = realCurrentPosition
        val strip = tab.findViewById<View>(R.id.tab_strip)
        // Only the tab matching the pager's current tab shows its strip; updateTabSelection
        // toggles the strips later.
        strip.visibility = if (selectedIndex == position) View.VISIBLE else View.INVISIBLE
        tag.stripView = strip
        AccessibilityHelper.update(this, tv, selectedIndex == position)
        // The holder in the tag is how refreshTabStyles, updateTabSelection and
        // setNewIconVisibility find the tab's inner views.
        tab.tag = tag
        tabContainer!!.addView(tab)
    }

    /**
     * Update tabs' styles. (Selected index, padding)
     */
    private fun refreshTabStyles() {
        if (Log.DEBUG) {
            Log.d("isChildTabsLessThanTabWidth : $childTabsNarrow")
        }
        // Returns without change when no tabs are set; otherwise it expects the container to hold
        // one child per tab.
        val tabList = tabs ?: return
        val selectedIndex = realCurrentPosition
        val N = tabList.size()
        for (i in 0 until N) {
            val view = tabContainer!!.getChildAt(i)
            val tag = view.tag as? TabHolder
            // Padding order: fitting tabs get none; otherwise the first tab gets 15dp on the left,
            // the last gets 44dp on the right when navigation is shown, the rest get childPadding
            // on both sides. With one tab the first-tab rule wins.
            if (childTabsNarrow) {
                view.setPadding(0, 0, 0, 0)
            } else if (i == 0) {
                view.setPadding(DIPManager.dp2px(context, 15f), 0, childPadding, 0)
            } else if (i == tabList.size() - 1) {
                if (navigationVisible) {
                    view.setPadding(childPadding, 0, DIPManager.dp2px(context, 44f), 0)
                } else {
                    view.setPadding(childPadding, 0, childPadding, 0)
                }
            } else {
                view.setPadding(childPadding, 0, childPadding, 0)
            }
            // Only text weight and colour change here; strips and selected state of the tab view
            // are left to updateTabSelection.
            if (tag != null && tag.titleTextView != null) {
                if (i == selectedIndex) {
                    tag.titleTextView!!.isSelected = true
                    tag.titleTextView!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tag.titleTextView!!.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                } else {
                    tag.titleTextView!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tag.titleTextView!!.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01))
                }
            }
        }
    }

    private fun centerTab(tabIndex: Int) {
        val selectedTab = tabContainer!!.getChildAt(tabIndex)
        // A missing child counts as width 0, so centerOffset becomes half of this view's width.
        val selectedTabWidth = selectedTab?.width ?: 0
        centerOffset = (this.width - selectedTabWidth) / 2
    }

    /**
     * Lets a caller detach the internal listener so swipes stop moving and restyling the tabs;
     * nothing happens while no pager is set.
     */
    fun enablePageChangeListener(enabled: Boolean) {
        if (viewPager != null) {
            if (enabled) {
                viewPager!!.addOnPageChangeListener(pageChangeListener)
            } else {
                viewPager!!.removeOnPageChangeListener(pageChangeListener)
            }
        }
    }

    private fun toRealPosition(position: Int): Int {
        val count = realCount
        // Maps looping pager positions onto tab indexes, e.g. 5 tabs and position 12 give 2; zero
        // tabs give 0, avoiding division by zero.
        return if (count == 0) 0 else position % count
    }

    private fun scrollToTab(tabIndex: Int, pixelOffset: Int) {
        val tabCount = tabs?.size() ?: 0
        if (tabCount == 0) {
            return
        }
        val selectedChild = tabContainer!!.getChildAt(tabIndex)
        // pixelOffset moves the target toward the next tab during a swipe.
        val left = selectedChild.left + pixelOffset

        // The first tab at rest scrolls to its own left edge instead of being centred; all other
        // cases subtract centerOffset. Example: left 600 and centerOffset 440 give 160.
        val newLeft = if (tabIndex > 0 || pixelOffset > 0) {
            left - centerOffset
        } else {
            left
        }
        if (newLeft != lastScrollX) {
            lastScrollX = newLeft
            smoothScrollTo(newLeft, 0)
        }
    }

    /**
     * Set new icon's visibility.
     */
    private fun setNewIconVisibility(index: Int, visibility: Int) {
        if (Log.DEBUG) {
            Log.d("setNewIconVisibility() : position : $index visibility : $visibility")
        }
        // Any value other than VISIBLE hides the icon with GONE; tabs without a holder or badge
        // image are skipped.
        val stripView = tabContainer.getChildAt(index)
        val tabHolder = stripView.tag as? TabHolder ?: return
        val imageView: ImageView = tabHolder.imageView ?: return
        imageView.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Unlike refreshTabStyles, also marks the tab view itself selected, toggles strip visibility
     * and refreshes the accessibility description, and leaves padding alone.
     */
    private fun updateTabSelection() {
        for (i in 0 until tabContainer.getChildCount()) {
            val view = tabContainer!!.getChildAt(i)
            val tab = view.tag as? TabHolder
            if (tab != null) {
                val selected = i == selectedIndex
                tabContainer!!.getChildAt(i).isSelected = selected
                tab.titleTextView?.let {
                    tab.titleTextView?.isSelected = selected
                    tab.titleTextView?.typeface = if (selected) {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    tab.titleTextView?.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                }


                // This branch runs last, so a selected tab ends bold and orange with its strip
                // shown, and every other tab normal weight, black, with its strip hidden.
                if (selected) {
                    tab.titleTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tab.titleTextView?.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                    tab.stripView?.setVisibility(View.VISIBLE)
                } else {
                    tab.titleTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tab.titleTextView?.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01))
                    tab.stripView?.setVisibility(View.INVISIBLE)
                }
                AccessibilityHelper.update(this, tab.titleTextView, selected)
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so every tab has a measured width to sum below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (tabs == null) {
            return
        }

        //Calculate... are we fit the screen... if then disable tab scrolling...?

        if (Log.DEBUG) {
            Log.d("widthMeasureSpec: $widthMeasureSpec heightMeasureSpec: $heightMeasureSpec")
        }
        val myWidth = measuredWidth
        val childWidth = tabContainer!!
                .childCount
                .let {
                    (0 until it).sumBy { i ->
                        tabContainer.getChildAt(i)?.measuredWidth ?: 0
                    }
                }
        if (Log.DEBUG) {
            Log.d("myWidth: $myWidth childWidth: $childWidth TAB_FIXING_THREADHOLD: $tabFixingThreshold")
        }
        // Example with a 25dp threshold of 75px: width 1080 and tabs 1100 overflow by 20, so they
        // count as fitting; tabs of 1200 overflow by 120 and the row scrolls.
        childTabsNarrow = !((myWidth <= childWidth) && (childWidth - myWidth > tabFixingThreshold))

        // Apply fixed tab width unless the width spec is UNSPECIFIED.
        if (childTabsNarrow && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            if (!equalWidthApplied && childWidth > 0 && myWidth > 0) {
                if (Log.DEBUG) {
                    Log.d("tabs has fixed equal width...")
                }
                val count = tabs?.size() ?: 0
                for (i in 0 until count) {
                    // Weight 1 on every tab, followed by refreshTabStyles, which removes their
                    // padding since childTabsNarrow is true.
                    tabContainer!!.getChildAt(i).layoutParams = tabLayoutParams
                }
                refreshTabStyles()
                equalWidthApplied = true
            }
            if (childTabsNarrow && myWidth != childWidth) {
                var _widthMeasureSpec = widthMeasureSpec

                // MUST update MeasureSpec of width.
                _widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
                // Width is the already measured width, but height is taken from the incoming
                // spec's size.
                setMeasuredDimension(MeasureSpec.getSize(_widthMeasureSpec),
                        MeasureSpec.getSize(heightMeasureSpec))
            }
        }
    }

    // / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / /
    // Instance State
    // / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / /

    public override fun onRestoreInstanceState(state: Parcelable) {
        // The state must be the SavedState built by onSaveInstanceState; the cast fails on
        // anything else.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        // The layout callback queued by update replaces this with the pager's current tab when it
        // runs.
        selectedIndex = ss.currentPosition
        requestLayout()
    }

    public override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        // Only the selected index is stored beyond the superclass state.
        ss.currentPosition = selectedIndex
        return ss
    }
    // / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / /
    // Tab Value Object
    // / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / /
    /**
     * Tab View Holder
     */
    private class TabHolder {
        /**
         * Title text view, styled bold orange when selected and normal black otherwise.
         */
        var titleTextView: TextView? = null
        /**
         * Badge image shown by showNewIcons for tabs that must be marked as new.
         */
        var imageView: ImageView? = null
        /**
         * Strip under the title, visible only on the selected tab.
         */
        var stripView: View? = null
    }

    /**
     * Set ViewPager instance.
     */
    fun setViewPager(pager: ViewPager?) {
        this.viewPager = pager
        val pagerAdapter = pager?.adapter
        // A null pager or any other adapter type throws IllegalStateException, though viewPager
        // has already been assigned by then.
        if (pagerAdapter is LoopFragmentPagerAdapter2) {
            this.pagerAdapter = pagerAdapter
            tabs = pagerAdapter.tabs
            enablePageChangeListener(true)
            update()
        } else {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
    }

    /**
     * Set visibility to Tab Navigation.
     */
    fun setVisibleTabNavigation(isVisible: Boolean) {
        this.navigationVisible = isVisible
        // Errors while restyling are printed and swallowed so changing navigation visibility
        // cannot throw.
        try {
            refreshTabStyles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show the new icon on tabs badged as new.
     */
    fun showNewIcons() {
        // Only turns icons on; it never hides one, so badges shown earlier stay until update
        // rebuilds the tab views.
        val tabList = tabs ?: return
        var i = 0
        val size = tabList.size()
        while (i < size) {
            if (tabList[i].shouldBeBadgedAsNew()) {
                setNewIconVisibility(i, View.VISIBLE)
            }
            i++
        }
    }

    /**
     * Update ViewPagerTitle.
     */
    fun update() {
        // Only logged; the container is cleared and rebuilt either way.
        val hasAnimView = tabContainer!!.childCount > 0
        if (Log.DEBUG) {
            Log.d("{update} anim enabled: $hasAnimView")
        }
        tabContainer!!.removeAllViews()
        // Reset so the next onMeasure works out the fit again for the new views.
        childTabsNarrow = false
        val tabList = tabs ?: return
        if (tabList.empty()) {
            return
        }
        val nrTabs = tabList.size()
        for (i in 0 until nrTabs) {
            // For i below the tab count toRealPosition returns i itself; a null title throws here.
            val title = tabList.getTitle(toRealPosition(i))
            addTab(i, title!!)
        }
        showNewIcons()
        refreshTabStyles()
        // Cleared after the rebuild so onMeasure gives the new views their weights.
        equalWidthApplied = false
        // One-shot callback that removes itself; it runs after layout so tab widths are known to
        // centerTab and scrollToTab.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("NewApi")
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                selectedIndex = realCurrentPosition
                // Index 0 skips centring, and scrollToTab then scrolls the first tab to its own
                // left edge.
                if (selectedIndex > 0 && selectedIndex <= tabs?.size() ?: 0) {
                    centerTab(selectedIndex)
                }
                scrollToTab(selectedIndex, 0)
            }
        })
    }

    fun onTabClick(v: HomeTabViewPagerTitle, index: Int, view: View?) {
        if (!v.clickDisabled) {
            Tmon.IS_HOMELIST_BY_TABMENU = true
            // Moves relative to the pager's current item, so a looping adapter stays in the same
            // loop: 5 tabs, current item 12 (tab 2), clicking tab 4 gives offset 2 and item 14,
            // without animation.
            val offset = index - v.realCurrentPosition
            v.viewPager?.let {
                it.setCurrentItem(it.currentItem + offset, false)
            }
        }
    }

    override fun updateAccessibility(helper: AccessibilityHelper?, vararg objs: Any) {
        // Acts only when given a TextView followed by a Boolean; any other arguments leave the
        // description unchanged.
        if (objs.size > 1 && objs[0] is TextView && objs[1] is Boolean) {
            val tv = objs[0] as TextView
            val selected = objs[1] as Boolean
            val itemDescFormat = tv.context.resources.getString(R.string.acces_s_menu)
            val selStatus = tv.context.resources.getString(R.string.acces_selected)
            // The menu format string is filled with the tab text; the selected marker is appended
            // after a space.
            val itemDesc = String.format(itemDescFormat, tv.text)
            if (selected) {
                tv.contentDescription = """$itemDesc $selStatus"""
            } else {
                tv.contentDescription = itemDesc
            }
        }
    }

    /**
     * Both edge strengths below return 0, so no fading edge is drawn on either side.
     */
    override fun getSolidColor(): Int {
        return Color.WHITE
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return 0f
    }

    override fun getRightFadingEdgeStrength(): Float {
        return 0f
    }

    /**
     * While disabled, onTabClick ignores clicks and leaves the pager and the global flag
     * untouched.
     */
    fun disableClickTabs() {
        clickDisabled = true
    }

    fun enableClickTabs() {
        clickDisabled = false
    }

    // / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / /
    // Inner Class
    // / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / / /
    /**
     * Listener for ViewPager.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // position is the page on the left of the swipe, reduced to its tab index.
            val realPosition = toRealPosition(position)
            centerTab(realPosition)
            val view = tabContainer!!.getChildAt(realPosition)
            val selectedTabWidth = view?.width ?: 0
            // The swipe fraction is scaled by this tab's width, e.g. offset 0.5 on a 200-pixel tab
            // shifts the target by 100 pixels.
            scrollToTab(realPosition, (positionOffset * selectedTabWidth).toInt())
        }

        override fun onPageSelected(position: Int) {
            val realPosition = toRealPosition(position)
            // Runs before selectedIndex is overwritten, so the condition check sees the previous
            // tab and the new one with its alias.
            HomeTabCondition.getInstance().checkTabCondition(selectedIndex, realPosition, tabs?.getAlias(realPosition))
            val width = tabContainer.getChildAt(realPosition).width
            // Same arithmetic as centerTab, but assumes a tab view exists at this index.
            centerOffset = (this@HomeTabViewPagerTitle.width - width) / 2
            selectedIndex = realPosition
            updateTabSelection()
            viewPager?.requestLayout()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // When the swipe settles, snaps to the current tab with no partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(realCurrentPosition, 0)
            }
        }
    }

    /**
     * Carries the selected tab index across recreation after the superclass state.
     */
    class SavedState : BaseSavedState {
        var currentPosition = 0

        constructor(superState: Parcelable?) : super(superState) {}
        private constructor(inParcel: Parcel) : super(inParcel) {
            // Must read the same int, in the same order, that writeToParcel writes after the super
            // state.
            currentPosition = inParcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(currentPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(inParcel: Parcel): SavedState {
                    return SavedState(inParcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Number of tabs, or 0 when no tabs are set; toRealPosition uses it as the modulus.
     */
    private val realCount: Int
        private get() {
            val count = tabs
            return count?.size() ?: 0
        }
    private val realCurrentPosition: Int
        /**
         * Pager's current item reduced to a tab index, or 0 when no pager is set.
         */
        private get() = toRealPosition(viewPager?.currentItem ?: 0)
}
