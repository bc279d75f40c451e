/*
 * Animates a view's height in the layout: every frame it sets the layout params' height from the
 * interpolated time and asks for a new layout. The view must already have layout params when the
 * animation runs.
 */
package com.veltevik.tour.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height from its start height to a target height.
 */
public class TourResizeAnimation extends Animation {

    private final View view;
    private final int targetHeight;
    private final int startHeight;

    public TourResizeAnimation(View view, int targetHeight, int startHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend: start 100, target 300 at time 0.25 gives 100 + 200 × 0.25 = 150. Without
        // requestLayout the new height would not be measured.
        view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework the view's bounds change while the animation runs.
        return true;
    }
}
