/*
 * Converts dp sizes to whole pixels: every overload ends in the Resources version, and a missing
 * Context falls back to the system resources.
 */
package com.veltevik.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Turns density-independent sizes into pixels of this screen.
 */
public final class DIPManager {

    private DIPManager() {
    }

    public static int dp2px(float dp) {
        return dp2px(Resources.getSystem(), dp);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dp2px(context == null ? Resources.getSystem() : context.getResources(), dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Resources resources, float dp) {
        // The dp is scaled by the metrics' density and rounded to the nearest int, so 1.5 dp at
        // density 2.75 (4.125) gives 4, and 0.3 dp at density 2 (0.6) gives 1.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
