package com.veltevik.util;

import android.content.Context;

/**
 * Sizes a view to the screen's width while keeping a given width-to-height ratio.
 */
public final class AspectRatioTool {

    private AspectRatioTool() {
    }

    /** The height that keeps width:height when the width is the screen's width. */
    public static int getCalculatedHeightAgainstScreenWidth(Context context, float width, float height) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.round(screenWidth * height / width);
    }

    public static int getCalculatedHeightAgainstScreenWidth(Context context, int width, int height) {
        return getCalculatedHeightAgainstScreenWidth(context, (float) width, (float) height);
    }

    /** The height that keeps width:height when columnCount images share the screen's width. */
    public static int getCalculatedHeightAgainstScreenWidth(Context context, int width, int height, int columnCount) {
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / columnCount;
        return Math.round(columnWidth * (float) height / width);
    }

    /** As above, when the screen's width less two side margins and the margins between columns is shared. */
    public static int getCalculatedHeightAgainstScreenWidth(Context context, int width, int height, int columnCount, int sideMargin, int divisionMargin) {
        int columnWidth = (context.getResources().getDisplayMetrics().widthPixels - sideMargin * 2 - divisionMargin * (columnCount - 1)) / columnCount;
        return Math.round(columnWidth * (float) height / width);
    }
}
