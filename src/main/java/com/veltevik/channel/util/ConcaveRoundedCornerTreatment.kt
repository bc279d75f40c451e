package com.veltevik.channel.util

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

/**
 * 채널 최상단 이미지 영역의 오목한 모서리 처리를 위한 CornerTreatment
 */
class ConcaveRoundedCornerTreatment : CornerTreatment() {

    override fun getCornerPath(
        shapePath: ShapePath,
        angle: Float,
        interpolation: Float,
        radius: Float
    ) {
        val interpolatedRadius = radius * interpolation

        // The circle is centred on the corner origin itself, so the arc bends into the shape and
        // cuts a concave corner. The path starts at (0, r), the arc's 90° point. An interpolation
        // of 0 gives a sharp corner.
        shapePath.reset(
            0f,
            interpolatedRadius,
            ANGLE_LEFT, // 180f
            ANGLE_LEFT - angle
        )

        // (0, 0)을 중심으로 하는 반지름 interpolatedRadius 원의 호를
        // startAngle = ANGLE_BOTTOM (90f), sweepAngle = -angle 로 그린다
        shapePath.addArc(
            -interpolatedRadius,
            -interpolatedRadius,
            interpolatedRadius,
            interpolatedRadius,
            ANGLE_BOTTOM, // 90f
            -angle
        )
    }

    companion object {
        const val ANGLE_LEFT: Float = 180f
        const val ANGLE_BOTTOM: Float = 90f
    }
}
