package com.veltevik.tablet.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a tablet's screen from a phone's, for the lists that lay out more columns on a tablet.
 */
public final class TabletUtils {

    private TabletUtils() {
    }

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static final class RecyclerViewCompat {

        /** Side spacing of a list on a tablet, in dp. */
        private static final int TABLET_SIDE_SPACING_DP = 16;

        private RecyclerViewCompat() {
        }

        /** On a tablet the list keeps a margin at both sides; its items scroll under it. */
        public static void supportMultiScreenSpacing(RecyclerView recyclerView) {
            if (recyclerView == null || !isTablet(recyclerView.getContext())) {
                return;
            }
            int spacing = Math.round(TABLET_SIDE_SPACING_DP * recyclerView.getResources().getDisplayMetrics().density);
            recyclerView.setPadding(spacing, recyclerView.getPaddingTop(), spacing, recyclerView.getPaddingBottom());
            recyclerView.setClipToPadding(false);
        }
    }
}
