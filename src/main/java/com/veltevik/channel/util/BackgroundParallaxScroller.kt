/*
 * Parallax scroll listener: on each scroll it rebuilds the image matrix from scratch, scaling the
 * drawable to the list's width and shifting it vertically by where the view sits inside the list.
 * The result depends only on current positions, never on dy.
 */
package com.veltevik.channel.util

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 채널 최상단 이미지 영역 스크롤 핸들링
 */
class BackgroundParallaxScroller(
    val imageView: ImageView
) : RecyclerView.OnScrollListener() {

    private val imageLocation = IntArray(2)

    private val parentLocation = IntArray(2)

    init {
        // The matrix set in onScrolled is applied only under the MATRIX scale type.
        imageView.scaleType = ImageView.ScaleType.MATRIX
    }

    private fun getVerticalOffset(parent: View): Int {
        imageView.getLocationInWindow(imageLocation)
        parent.getLocationInWindow(parentLocation)
        // Index 1 is y, so this is the view's top relative to the list's top.
        return imageLocation[1] - parentLocation[1]
    }

    private fun computeTranslation(parent: View, scale: Float): Float {
        // (distanceToBottom * scaledHeight) / totalScrollHeight - scaledHeight
        val distanceToBottom = getVerticalOffset(parent) + imageView.measuredHeight
        val totalScrollHeight = parent.measuredHeight + imageView.measuredHeight
        val scaledHeight = getDrawableHeight() * scale - imageView.measuredHeight
        // Example: view 200, list 1000, excess 300; offset 0 gives 200*300/1200-300 = -250, offset
        // 1000 gives 0, offset -200 gives -300.
        return (distanceToBottom * scaledHeight) / totalScrollHeight - scaledHeight
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val matrix = imageView.imageMatrix

        // Clears the previous scroll's transform so postTranslate does not accumulate.
        matrix.reset()

        // Scale image to fit screen width
        val scaleFactor = recyclerView.measuredWidth / getDrawableWidth()
        matrix.setScale(scaleFactor, scaleFactor)

        // Calculate vertical translation as we scroll the list
        val xTrans = 0f
        val yTrans = computeTranslation(recyclerView, scaleFactor)
        matrix.postTranslate(xTrans, yTrans)

        imageView.setImageMatrix(matrix)
        imageView.invalidate()
    }

    private fun getDrawableHeight(): Float =
        imageView.drawable?.intrinsicHeight?.toFloat() ?: 0f

    private fun getDrawableWidth(): Float =
        imageView.drawable?.intrinsicWidth?.toFloat() ?: 0f
}
