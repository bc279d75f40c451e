/*
 * Draws an indeterminate spinner: a white arc rotating inside an optional filled orange disc.
 * show() and hide() fade the view in or out. Fading in starts a redraw loop, and fading out stops
 * it once the fade ends. Each onDraw advances the arc's angles by the time elapsed since the
 * previous frame. It then schedules the next frame itself until isRunning becomes false.
 * onSizeChanged sizes the disc and arc, so nothing has its real size before the first layout.
 */
package com.veltevik.live.widget.exoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.util.DIPManager;

public class ExoLoadingProgress extends View {
    // 오렌지/화이트 색상
    public static final int ORANGE_COLOR = Color.parseColor("#f27935");
    public static final int WHITE_COLOR = Color.parseColor("#ffffff");
    /**
     * Converted from 3.5dp through the application context once, when the class loads;
     * setProgressInner can override it per instance.
     */
    public static final int STROKE_WIDTH = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 3.5f);
    public float mStartAngle = 0f;
    public float mSweepAngle = 10f;
    public boolean isGrowing = true;
    /**
     * Uptime of the last drawn frame; onDraw measures elapsed time from it, so angles advance with
     * real time rather than frame count.
     */
    public long mTag;
    public Paint mCirclePaint = new Paint(), mProgressPaint = new Paint();
    public RectF mArcRect = new RectF();
    public int mDiameter;
    public boolean isRunning = false;
    public boolean isOuterDraw = true;

    public ExoLoadingProgress(Context context) {
        this(context, null);
    }

    public ExoLoadingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoLoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTag = SystemClock.uptimeMillis();
        initPaints();
    }

    public final void initPaints() {
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(ORANGE_COLOR); // 오렌지 배경
        mCirclePaint.setStyle(Paint.Style.FILL);

        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(STROKE_WIDTH);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(WHITE_COLOR);
    }

    public boolean getIsOuterDraw(){
        return isOuterDraw;
    }

    public void hide() {
        // Posting queues the fade on the view's message queue instead of running it inside the
        // caller.
        post(() -> {
            animateOut();
        });
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void setIsOuterDraw(boolean isOuterDraw){
        this.isOuterDraw = isOuterDraw;
    }

    /**
     * Sets the arc stroke width in raw pixels, not dp.
     */
    public void setProgressInner(int prgressWidth){
        mProgressPaint.setStrokeWidth(prgressWidth);
    }

    public void show() {
        post(() -> {
            animateIn();
        });
    }

    private void hideComplete() {
        setVisibility(View.GONE);
        resetState();
    }

    private void animateOut() {
        // Cancels any running fade first, so a hide issued during a show does not compete with it.
        animate().cancel();
        animate()
                .alpha(0f)
                .setDuration(400)
                .withEndAction(() -> {
                    hideComplete();
                })
                .start();
    }

    private void animateIn() {
        setVisibility(View.VISIBLE);

        // Resets the time base, so the first frame does not count the time the view spent hidden.
        startTiming();

        animate().cancel();
        animate()
                .alpha(1f)
                .setDuration(400)
                .start();
    }

    public final void startTiming() {
        isRunning = true;
        mTag = SystemClock.uptimeMillis();
        invalidate();
    }

    public final void resetState() {
        isRunning = false;
        mStartAngle = 0f;
        mSweepAngle = 10f;
        isGrowing = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When stopped, nothing is drawn and no further frame is scheduled, which ends the redraw
        // loop.
        if (!isRunning) return;

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if(isOuterDraw){
            canvas.drawCircle(width / 2, height / 2, mDiameter / 2, mCirclePaint);
        }

        float speed = 280;
        long currentTime = SystemClock.uptimeMillis();
        float elapsedTime = (currentTime - mTag);

        // 초당 280도 기준으로 경과 시간만큼 회전
        float d = (elapsedTime * speed) / 1000;

        // While growing, the arc's start moves d and its end moves 2d. While shrinking, the start
        // moves 2d and the end moves d, so the arc keeps turning forward.
        if (isGrowing) {
            mStartAngle += d;
            mSweepAngle += d;
        } else {
            mStartAngle += d * 2;
            mSweepAngle -= d;
        }

        if (mStartAngle > 360) {
            mStartAngle -= 360;
        }
        // Keeps the sweep between 10 and 270 degrees and flips the phase at each limit.
        if (mSweepAngle > 270) {
            mSweepAngle = 270;
            isGrowing = false;
        } else if (mSweepAngle < 10) {
            mSweepAngle = 10;
            isGrowing = true;
        }

        mTag = SystemClock.uptimeMillis();

        canvas.drawArc(mArcRect, mStartAngle, mSweepAngle, false, mProgressPaint);

        // 10ms 간격으로 다시 그리기
        postInvalidateDelayed(10);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For example, 200x300 gives mDiameter 200 and an arc box of 106 (from 106.25), placed at
        // 47,97 to 153,203.
        mDiameter = Math.min(w, h);

        // 호 영역은 원 지름의 0.53125 배 크기로 가운데 배치
        float arcSize = mDiameter * 0.53125f;

        int diameter = (int) arcSize;
        int x = w / 2 - diameter / 2;
        int y = h / 2 - diameter / 2;

        mArcRect.set(x, y, x + diameter, y + diameter);
    }
}
