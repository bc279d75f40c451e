/*
 * Contract for one analytics backend: initialize it, then track data.
 */
package com.veltevik.chat.analytics;

import android.content.Context;

public interface Analyst {
    public void initialize(Context context);
    public void track(AnalyticsData analyticsData);
}
