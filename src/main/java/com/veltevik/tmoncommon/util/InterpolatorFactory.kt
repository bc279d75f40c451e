package com.veltevik.tmoncommon.util

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

object InterpolatorFactory {
    /** A cubic Bezier easing from (0,0) to (1,1) through the control points (x1,y1) and (x2,y2). */
    fun createPathInterpolator(x1: Float, y1: Float, x2: Float, y2: Float): Interpolator =
        PathInterpolatorCompat.create(x1, y1, x2, y2)
}
