/*
 * Contract for one tracked item: key, value and extra Bundle.
 */
package com.veltevik.chat.analytics;

import android.os.Bundle;

public interface AnalyticsData {
    String getKey();
    String getValue();
    Bundle getBundle();
}
