/*
 * Gives a progress wheel a fixed look: init sets the bar color, a 9dp bar width and a 46dp circle
 * radius on the base wheel, and onDraw paints a filled 5dp dot at the circle's center over what
 * the base class draws.
 */
package com.veltevik.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TmonProgressWheel extends ProgressWheel {
    private final String barColor = "#FF6651";
    private final String centerColor = "#2B2F33";

    private Paint centerPaint = new Paint();
    private int shadowRadius;

    public TmonProgressWheel(Context context) {
        super(context);
        init();
    }

    public TmonProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();;
        // Sizes are converted from dp to pixels and truncated to int; at density 2.0, 9, 46 and
        // 5dp become 18, 92 and 10px.
        int barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, displayMetrics);
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, displayMetrics);
        shadowRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);

        setBarColor(Color.parseColor(barColor));
        setBarWidth(barWidth);
        setCircleRadius(radius);

        centerPaint.setColor(Color.parseColor(centerColor));
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The dot is skipped while the base class reports no circle bounds.
        if (getCircleBounds() != null) {
            canvas.drawCircle(getCircleBounds().centerX(), getCircleBounds().centerY(), shadowRadius, centerPaint);
        }
    }
}
