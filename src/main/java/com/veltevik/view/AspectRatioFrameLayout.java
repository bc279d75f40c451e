package com.veltevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import com.veltevik.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A {@link FrameLayout} that resizes itself to match a specified aspect ratio.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    /**
     * The {@code FIT} resize mode.
     */
    public static final int RESIZE_MODE_FIT = 0;
    /**
     * The {@code FIXED_WIDTH} resize mode.
     */
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    /**
     * The {@code FIXED_HEIGHT} resize mode.
     */
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    /**
     * The {@code FILL} resize mode.
     */
    public static final int RESIZE_MODE_FILL = 3;
    /**
     * The {@code ZOOM} resize mode.
     */
    public static final int RESIZE_MODE_ZOOM = 4;

    /**
     * {@link IntDef} for the different resize modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            RESIZE_MODE_FIT,
            RESIZE_MODE_FIXED_WIDTH,
            RESIZE_MODE_FIXED_HEIGHT,
            RESIZE_MODE_FILL,
            RESIZE_MODE_ZOOM})
    public @interface ResizeMode {
    }

    /**
     * Width divided by height. It stays 0 when there are no attributes, and 0 makes onMeasure skip
     * resizing until a ratio is set.
     */
    public float aspectRatio;
    public int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                // If the width attribute is absent it defaults to 0, so the ratio is 0 and no
                // resizing happens. The height part defaults to 1.
                resizeMode = a.getInt(2, RESIZE_MODE_FIT);
                float widthAspectRatio = a.getFloat(1, 0);
                float heightAspectRatio = a.getFloat(0, 1);
                aspectRatio = widthAspectRatio / heightAspectRatio;
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should adhere to.
     *
     * @param widthAspectRatio The width part of the aspect ratio.
     * @param heightAspectRatio The height part of the aspect ratio.
     */
    public void setAspectRatio(float widthAspectRatio, float heightAspectRatio) {
        float aspectRatio = widthAspectRatio / heightAspectRatio;
        // An unchanged ratio skips requestLayout, which avoids a needless layout pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ask children to measure as normal.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The first measure pass above is required, because the checks below read its measured
        // size.
        if (resizeMode == RESIZE_MODE_FILL || aspectRatio <= 0) {
            // We're either not resizing, or we can't because we don't have the aspect ratio yet.
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // A positive value means the target is wider than the view. Example: a ratio of 16/9 =
        // 1.778 on a 1080x1920 view gives 1.778 / 0.5625 - 1 ≈ 2.16.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        // Within 1% the children's first measurement stands.
        if (Math.abs(aspectDeformation) <= 0.01F) {
            // We're within the allowed tolerance.
            return;
        }

        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                height = (int) (width / aspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = (int) (height * aspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                // ZOOM grows one side so the box covers the measured area. A 1080x1920 view at
                // 1.778 becomes 3413x1920, which is larger than the view.
                if (aspectDeformation > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            case RESIZE_MODE_FIT:
            default:
                // FIT shrinks one side so the box fits inside the measured area. A 1080x1920 view
                // at 1.778 becomes 1080x607.
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
        }
        // The children are remeasured at exactly the new size. Both specs are EXACTLY, so the
        // children cannot change it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
