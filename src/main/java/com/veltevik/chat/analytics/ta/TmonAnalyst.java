/*
 * Analyst registered for TA; initialize logs its class name and obtains the TmonAnalystHelper
 * singleton.
 */
package com.veltevik.chat.analytics.ta;

import android.content.Context;
import android.util.Log;

import com.veltevik.chat.analytics.AbstractAnalyst;
import com.veltevik.chat.analytics.AnalyticsData;

public class TmonAnalyst extends AbstractAnalyst {
    @Override
    public void initialize(Context context) {
        Log.v("TMON_Analytics", "initialize(): " + this.getClass().getSimpleName());
        // Called for its side effect of creating the helper instance; the return value is not
        // kept.
        TmonAnalystHelper.getInstance();
    }

    @Override
    public void track(AnalyticsData analyticsData) {
    }
}
