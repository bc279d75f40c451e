// Stand-in for the SendBird SDK's collection helper: joins values with commas (ChannelSyncManager
// splits them again on ",").
package com.sendbird.android;

import android.text.TextUtils;

import java.util.Collection;

public final class CollectionUtils {
    public static String toCSV(Collection<?> values) {
        return TextUtils.join(",", values);
    }
}
