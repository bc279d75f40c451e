package com.veltevik.component;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The spinning progress wheel of the app's loading views, from the materialish-progress library.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The square the wheel's bar runs in: centred inside the padding, the circle's size at most. */
    public RectF getCircleBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(Math.min(width, height), getCircleRadius() * 2 - getBarWidth() * 2);
        float left = getPaddingLeft() + (width - diameter) / 2f + getBarWidth();
        float top = getPaddingTop() + (height - diameter) / 2f + getBarWidth();
        return new RectF(left, top, left + diameter - getBarWidth() * 2, top + diameter - getBarWidth() * 2);
    }
}
