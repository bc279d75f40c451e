/*
 * ImageView that sizes itself to the drawable's aspect ratio from whichever dimension the parent
 * constrains, and tells an optional listener whenever the image is set or removed. Measuring picks
 * a width-bound or height-bound path; the width-bound path also switches the scale type to
 * CENTER_CROP. Each setImage override calls the superclass first, so the listener sees the updated
 * drawable.
 */
package com.veltevik.paynow.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TPScaleImageView extends ImageView {

    private final int scaleLimit = 5;
    private int scaleMode = 0;

    private boolean widthBound = false;

    public TPScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    public TPScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public TPScaleImageView(Context context) {
        super(context);
        setMeasuredDimension(View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public interface ImageChangeListener {
        void onImageChanged(boolean imageRemoved);
    }

    public ImageChangeListener getImageChangeListener() {
        return imageChangeListener;
    }

    private ImageChangeListener  imageChangeListener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When neither dimension is EXACTLY or AT_MOST, widthBound keeps its value from the
        // previous measure pass, starting false.
        if (widthMode == MeasureSpec.EXACTLY
                || widthMode == MeasureSpec.AT_MOST) {
            // width가 wrap_content거나 고정값의 경우
            widthBound = true;
        } else if (heightMode == MeasureSpec.EXACTLY
                || heightMode == MeasureSpec.AT_MOST) {
            widthBound = false;// height가 wrap_content거나 고정값의 경우
        }

        // With no drawable, or a zero intrinsic width that would divide by zero below, normal
        // ImageView measuring applies.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (widthBound) {
                int w = getDrawable().getIntrinsicWidth();
                int h = getDrawable().getIntrinsicHeight();
                int width = widthSize;
                // Height follows the aspect ratio: a 200x100 drawable with widthSize 300 gives
                // height 150.
                int height = h * width / w;

                // If that exceeds the allowed height, height is clamped and width recomputed: with
                // heightSize 120 the same drawable measures 240x120.
                if (heightSize > 0 && height > heightSize) {
                    height = heightSize;
                    width = w * height / h;
                }

                setScaleType(ScaleType.CENTER_CROP);
                setMeasuredDimension(width, height);
            } else {
                int dh = 0;

                // Expects the grandparent to be a RelativeLayout; its top and bottom padding is
                // subtracted from the height.
                if (getParent() != null && getParent().getParent() != null) {
                    dh += ((RelativeLayout) getParent().getParent()).getPaddingTop();
                    dh += ((RelativeLayout) getParent().getParent()).getPaddingBottom();
                }

                // Width uses the full heightSize before padding: heightSize 400 with a 200x100
                // drawable and 10+10 padding measures 800x380.
                int width = heightSize * getDrawable().getIntrinsicWidth()
                        / getDrawable().getIntrinsicHeight();
                int height = heightSize - dh;
                setMeasuredDimension(width, height);

            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (imageChangeListener != null) {
            imageChangeListener.onImageChanged(bm == null);
        }
    }

    public void setImageChangeListener(
            ImageChangeListener imageChangeListener) {
        this.imageChangeListener = imageChangeListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (imageChangeListener != null) {
            imageChangeListener.onImageChanged(drawable == null);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (imageChangeListener != null) {
            // Reports from getDrawable after loading, since only the resource id is passed in.
            imageChangeListener.onImageChanged(getDrawable() == null);
        }
    }

}
