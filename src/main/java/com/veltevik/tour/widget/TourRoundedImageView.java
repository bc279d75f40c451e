/*
 * Draws an AsyncImageView clipped to a rounded rectangle. setCornerRadiiDP fills the radii in
 * pixels and redraws. onDraw rebuilds the clip path from the current size and draws the image
 * inside it. Until radii are set, they are all zero and the corners stay square.
 */
package com.veltevik.tour.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.view.AsyncImageView;

/**
 * An AsyncImageView whose corners are rounded, each by its own radius in dp.
 */
public class TourRoundedImageView extends AsyncImageView {

    /**
     * The path and rectangle are reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Eight values: an x and a y radius for each corner, in the top-left, top-right, bottom-right,
     * bottom-left order that addRoundRect reads.
     */
    private final float[] radii = new float[8];

    public TourRoundedImageView(Context context) {
        super(context);
    }

    public TourRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the top-left, top-right, bottom-right and bottom-left corners by the given dp. */
    public void setCornerRadiiDP(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            // Each corner gets the same x and y radius, so it is a circular arc; topRight, for
            // example, fills radii[2] and radii[3].
            float px = DIPManager.INSTANCE.dp2px(getContext(), corners[i]);
            radii[i * 2] = px;
            radii[i * 2 + 1] = px;
        }
        // Redraws so that the new radii take effect at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds come from the current size at each draw, so the clip follows any resize.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
