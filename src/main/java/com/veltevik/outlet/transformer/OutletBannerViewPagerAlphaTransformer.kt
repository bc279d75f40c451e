/*
 * Page transformer that fades and shifts two child views, found by id in each page, as the pager
 * scrolls. Pages within one width of center slide both views against the scroll at different
 * rates, and only the first view turns opaque, near center.
 */
package com.veltevik.outlet.transformer

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class OutletBannerViewPagerAlphaTransformer(
    private val firstViewId: Int,
    private val secondViewId: Int,
    val transactionXDivValue: Float
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        // Both ids must exist in every page, since the results are used without null checks.
        val parallaxViewId = page.findViewById<View>(firstViewId)
        val parallaxPartiallyTextViewId = page.findViewById<View>(secondViewId)

        val mPosition = -position

        parallaxPartiallyTextViewId.alpha = 0.4f

        // Within one page of center: e.g. width 1000, position 0.5 and divisor 2 shift the first
        // view by -250 and the text view by about -76.9.
        if (abs(position) <= 1) {
            // x 표시 위치
            parallaxViewId.translationX = page.width * mPosition / transactionXDivValue

            parallaxViewId.alpha = 0.4f
            parallaxPartiallyTextViewId.alpha = 0.4f

            //텍스트 표시 위치
            parallaxPartiallyTextViewId.translationX = page.width * mPosition / 6.5f

        }

        if (java.lang.Float.compare(
                position,
                0f
            ) == 0
        ) { // 현재 페이지 = 0
            parallaxViewId.alpha = 1f
            parallaxPartiallyTextViewId.alpha =
                0.4f
        } else if (abs(position) >= 0.25f) { //좌우 페이지 = 0.25
            parallaxViewId.alpha = 0.4f
            parallaxPartiallyTextViewId.alpha =
                0.4f
        } else {
            parallaxViewId.alpha = 1f
            parallaxPartiallyTextViewId.alpha =
                0.4f
        }
    }
}
