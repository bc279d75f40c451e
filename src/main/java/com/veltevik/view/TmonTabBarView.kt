package com.veltevik.view

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.type.TmonMenuType

/**
 * The bottom tab bar: Home, Category, Search, Wish and MyTmon. A tap opens the main screen on
 * that tab (EXTRA_MENU_ALIAS); the main screen and the other screens mark their tab with
 * selectedTabBar.
 */
class TmonTabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tabs = linkedMapOf(
        TmonMenuType.HOME.alias to R.string.tab_bar_home,
        TmonMenuType.CATEGORY.alias to R.string.tab_bar_category,
        TmonMenuType.SEARCH.alias to R.string.tab_bar_search,
        TmonMenuType.WISH.alias to R.string.tab_bar_wish,
        TmonMenuType.MYTMON.alias to R.string.tab_bar_mytmon
    )

    private val dividerPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.divider) }
    private var dividerVisibility = VISIBLE

    init {
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.tab_bar_bg))
        val height = resources.getDimensionPixelSize(R.dimen.tab_bar_height)
        for ((alias, label) in tabs) {
            val tab = TextView(context).apply {
                tag = alias
                setText(label)
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColorStateList(context, R.color.tab_bar_text))
                setOnClickListener { openTab(alias) }
            }
            addView(tab, LayoutParams(0, height, 1f))
        }
    }

    private fun openTab(alias: String) {
        val intent = Intent().setClassName(context, "com.veltevik.main.MainActivity")
            .putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    /** Marks the tab of this menu alias (ignoring case) as the selected one. */
    fun selectedTabBar(menuAlias: String?) {
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isSelected = (tab.tag as String).equals(menuAlias, ignoreCase = true)
        }
    }

    /** Shows (View.VISIBLE) or hides the line along the bar's top edge. */
    fun setDividerVisible(visibility: Int) {
        dividerVisibility = visibility
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (dividerVisibility == VISIBLE) {
            canvas.drawRect(0f, 0f, width.toFloat(), resources.displayMetrics.density, dividerPaint)
        }
    }

    /** The tab bar listens to no bus events; screens call this as they go. */
    fun setEventBusUnregister() {
    }
}
