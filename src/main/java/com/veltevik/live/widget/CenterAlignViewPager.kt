package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages, when narrower than the pager (BaseCenterAlignViewPagerAdapter with more
 * than one item), sit in the middle with the neighbours showing at both sides.
 */
class CenterAlignViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    open class SimpleOnPageChangeListener : ViewPager.SimpleOnPageChangeListener()

    private var leftFadingEdge = false
    private var rightFadingEdge = false

    init {
        setPageTransformer(false) { page, _ -> page.translationX = centerOffset() }
    }

    /** How far each page moves right so that the current one is centred. */
    private fun centerOffset(): Float {
        val centerAdapter = adapter as? BaseCenterAlignViewPagerAdapter<*> ?: return 0f
        if (centerAdapter.count <= 1) return 0f
        val clientWidth = width - paddingLeft - paddingRight
        return clientWidth * (1f - centerAdapter.getPageWidth(currentItem)) / 2f
    }

    fun enableLeftFadingEdgeStrength() {
        leftFadingEdge = true
    }

    fun enableRightFadingEdgeStrength() {
        rightFadingEdge = true
    }

    override fun getLeftFadingEdgeStrength(): Float = if (leftFadingEdge) 1f else super.getLeftFadingEdgeStrength()

    override fun getRightFadingEdgeStrength(): Float = if (rightFadingEdge) 1f else super.getRightFadingEdgeStrength()
}
