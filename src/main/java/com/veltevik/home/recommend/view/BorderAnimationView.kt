/*
 * Draws an orange rounded-rectangle border with its interior cut away, and two soft white glows
 * that sweep along the edges once per cycle. On each frame, onDraw advances a clock that all
 * instances share through the companion object. It then fills the outer rectangle and draws the
 * glows only while elapsedTime is below 1500 ms or at least the 4500 ms cycle length. Next it
 * erases the inner rectangle with a DST_OUT paint and requests another frame. The rectangles and
 * the sweep length come from onMeasure, so measurement has to happen before drawing.
 */
package com.veltevik.home.recommend.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.tmoncommon.util.DIPManager

class BorderAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // 기본 paint들
    private var backgroundPaint = Paint()
    private var maskPaint = Paint()
    private var gradientPaint = Paint()


    // 외곽 사각형과 내부 사각형
    private var outerRect = RectF()
    private var innerRect = RectF()


    // 두 개의 중심점 (원의 중심)
    private var firstCenter = PointF()
    private var secondCenter = PointF()

    // 애니메이션 관련 변수들
    companion object {
        // Companion fields are shared by all instances, so every view on screen reads one clock
        // and every view's onDraw advances it.
        private var startTime = 0L
        private var elapsedTime = 0L
        private var CYCLE_LENGTH = 4500L

        // The clock wraps lazily: elapsedTime can exceed CYCLE_LENGTH for one frame, and the next
        // call folds it back. For example, 4600 becomes 100 and startTime moves to now minus 100,
        // so later frames continue from there.
        fun calculateElapsedTime() {
            val currentTime = System.currentTimeMillis()
            if (startTime == 0L) {
                startTime = currentTime
            }
            elapsedTime = if (elapsedTime >= CYCLE_LENGTH) {
                val moduloResult = elapsedTime % CYCLE_LENGTH
                startTime = currentTime - moduloResult
                moduloResult
            } else {
                currentTime - startTime
            }
        }
    }

    private var radius = 200f

    // UI 설정값들
    private var inset = 0f // 외곽선 너비
    private var cornerRadius = 0f // 외곽선 둥근 정도

    // 상태 확인 함수들
    private fun isSweeping() = elapsedTime <= CYCLE_LENGTH && elapsedTime >= 1500

    /**
     * onDraw draws glows only when this holds; this and isSweeping are both true only when
     * elapsedTime equals CYCLE_LENGTH exactly.
     */
    private fun isIdlePhase(): Boolean = elapsedTime < 1500L || elapsedTime >= CYCLE_LENGTH

    private fun getTotalDistance(): Float {
        // Path length along the right and bottom extents plus one radius before and one after, so
        // each glow starts and ends fully outside the view.
        return outerRect.right + outerRect.bottom + (radius * 2)
    }

    private fun getDistance(): Float {
        // Maps 0..1500 ms linearly onto -radius..(width + height + radius); with width 1000,
        // height 300 and radius 200 this gives -200 at 0 ms and 1500 at 1500 ms.
        return (getTotalDistance() * elapsedTime) / 1500 - radius
    }

    // 하이라이트 포인트 업데이트
    private fun updateHighlightPoints() {
        var distance = getDistance()
        // This is called only from the idle branch of onDraw, so this override takes effect only
        // when elapsedTime equals CYCLE_LENGTH exactly.
        if (isSweeping()) {
            // 애니메이션 중이 아닐 때는 화면 밖에 위치
            distance = -1 * radius
        }
        // The first glow runs along the top edge and then down the right edge; the second runs
        // down the left edge and then along the bottom. With a 1000x300 view and distance 650, the
        // first sits at (650, 0) and the second at (350, 300).
        if (distance >= outerRect.right) {
            firstCenter.x = outerRect.right
            firstCenter.y = distance - outerRect.right
        } else {
            firstCenter.x = distance
            firstCenter.y = 0f
        }
        if (distance >= outerRect.bottom) {
            secondCenter.x = distance - outerRect.bottom
            secondCenter.y = outerRect.bottom
        } else {
            secondCenter.x = 0f
            secondCenter.y = distance
        }


    }

    /**
     * initPaints reads radius, which is declared above this block and is therefore already 200 px
     * (not scaled by density) when the shader is built.
     */
    init {
        inset = DIPManager.dp2px(context, 3.0f).toFloat()
        cornerRadius = DIPManager.dp2px(context, 14.0f).toFloat()
        // Paint 초기화
        initPaints(context)
        // The hardware layer gives the view its own buffer, so the DST_OUT mask clears only this
        // view's pixels and whatever lies behind shows through the hole.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun drawCircleAt(canvas: Canvas?, center: PointF, radius: Float, paint: Paint) {
        canvas?.save()
        // Translating the canvas, rather than passing the center to drawCircle, keeps the gradient
        // shader (built around 0,0) centered on each circle.
        canvas?.translate(center.x, center.y)
        canvas?.drawCircle(0f, 0f, radius, paint)
        canvas?.restore()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        calculateElapsedTime()
        canvas?.drawRoundRect(
            outerRect, cornerRadius, cornerRadius, backgroundPaint
        )
        if (isIdlePhase()) {
            updateHighlightPoints()

            drawCenterCircles(canvas)
        }
        // 2단계: 중앙 마스크
        canvas?.drawRoundRect(innerRect, cornerRadius - inset, cornerRadius - inset, maskPaint)
        // Requests another draw every frame, which keeps the animation running for as long as the
        // view is drawn.
        postInvalidate()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // left and top stay 0, so right and bottom are the measured width and height.
        outerRect.right = measuredWidth.toFloat()
        outerRect.bottom = measuredHeight.toFloat()
        // The inner rectangle shrinks by inset on every side; the band between the two rectangles
        // is the visible border.
        innerRect.left = outerRect.left + inset
        innerRect.right = outerRect.right - inset
        innerRect.top = outerRect.top + inset
        innerRect.bottom = outerRect.bottom - inset
    }

    private fun drawCenterCircles(canvas: Canvas?) {
        // 두 개의 중심원 그리기
        drawCircleAt(
            canvas, firstCenter, radius, gradientPaint
        )
        drawCircleAt(
            canvas, secondCenter, radius, gradientPaint
        )
    }


    private fun initPaints(context: Context) {
        // 1단계: 메인 배경 페인트
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01)
            // TMON 메인 오렌지
        }

        // 2단계: 마스크 페인트
        maskPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        gradientPaint.apply {
            style = Paint.Style.FILL


            // Positions are null, so the three colors are spread evenly: solid white out to half
            // the radius, then fading to transparent at the edge.
            shader = RadialGradient(
                0f,
                0f,
                radius,
                intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT),
                null,
                Shader.TileMode.CLAMP
            )
        }
    }
}
