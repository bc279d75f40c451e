package com.veltevik.tour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The travel (FIT) home and flight search result pages. The web fragment picks the page from the
 * extras: WEB_URL when given, else the home that VIEW_TYPE and CATEGORY_ID name.
 */
public class TourFitHomeActivity extends TourFitBaseActivity {

    public static void startTourFitHomeActivity(Context context, Intent intent) {
        start(context, intent);
    }

    public static void startTourFlightResultActivity(Context context, Intent intent) {
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.setClass(context, TourFitHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment createMainFragment() {
        return mWebFragment = TourFitWebFragment.newInstance(getParamFromIntent());
    }
}
