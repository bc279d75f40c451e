/*
 * Sizes a plain view to a stored width-to-height ratio. The constructor takes the ratio from two
 * dimension attributes divided by each other, or else from one float attribute, and setAspectRatio
 * stores it and requests a layout only when the value changes. onMeasure then keeps one side of
 * the padded content area and shrinks the other to follow that ratio.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.veltevik.R;
import com.veltevik.live.utils.DisplayUtil;

public class AspectRatioView extends View {
    public float aspectRatio;

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioView);

        // Both dimensions default to -1 as an absence marker. If either is missing, the float at
        // index 1 is used, defaulting to 1.0. For example, 320 px and 180 px give about 1.78.
        float wRatio = array.getDimensionPixelSize(2, -1);
        float hRatio = array.getDimensionPixelSize(0, -1);
        if(wRatio == -1 || hRatio == -1)
            setAspectRatio(array.getFloat(1, 1.0f));
        else
            setAspectRatio(wRatio / hRatio);

        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If a measured side is zero or less, it takes the other side's value, so a view measured
        // on one side only starts out square.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // check width
        if(measuredWidth <= 0) {
            measuredWidth = measuredHeight;
        }

        // check height
        if(measuredHeight <= 0 ) {
            measuredHeight = measuredWidth;
        }

        // width - padding
        int width = measuredWidth - getPaddingLeft() - getPaddingRight();
        // height - padding
        int height = measuredHeight - getPaddingTop() - getPaddingBottom();

        // The side that already fits is kept. With no padding, a 1000x1000 view with ratio 2 gives
        // newWidth 2000, so the width stays and the height becomes 500. If the content width is
        // not above zero, the size is left as measured.
        int newWidth = (int)(height * aspectRatio);
        int newHeight = (int) (width / aspectRatio);

        if(width > 0) {
            if(width > newWidth) {
                measuredWidth = newWidth + getPaddingLeft() + getPaddingRight();
            } else {
                measuredHeight = newHeight + getPaddingTop() + getPaddingBottom();
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setAspectRatio(float widthAspectRatio, float heightAspectRatio) {
        float aspectRatio = widthAspectRatio / heightAspectRatio;
        setAspectRatio(aspectRatio);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // Both minimum sizes come from DisplayUtil's display values rather than from the
        // background.
        return DisplayUtil.getDisplayHeightPixel(this);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return DisplayUtil.getDisPlayWidthPixel(this);
    }
}
