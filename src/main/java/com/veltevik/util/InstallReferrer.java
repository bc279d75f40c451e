package com.veltevik.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.veltevik.TmonApp;
import com.veltevik.preferences.Preferences;

/**
 * The launch state of this install: the first run after install, the first run after an update,
 * and the install referrer (stored by TrackingReceiver) that the first run opens.
 * The state is taken once a process, and the current version is then stored as the last one.
 */
public final class InstallReferrer {

    private static Boolean first;
    private static boolean updated;

    private InstallReferrer() {
    }

    private static synchronized void check() {
        if (first != null) {
            return;
        }
        String lastVersion = Preferences.getLastAppVersion();
        first = TextUtils.isEmpty(lastVersion);
        updated = !first && !lastVersion.equals(TmonApp.version);
        Preferences.setLastAppVersion(TmonApp.version);
    }

    /** True on the first run after install. */
    public static boolean isFirst() {
        check();
        return first;
    }

    /** True on the first run after an update. */
    public static boolean isUpdatedVersion() {
        check();
        return updated;
    }

    /**
     * On the first run, the install referrer as a link whose query holds its launch values
     * (launch_type, launch_id, ...); null on any other run or without a referrer.
     */
    public static Uri getReferrerWithInstallCount(Context context) {
        if (!isFirst()) {
            return null;
        }
        String referrer = Preferences.getSharedPreferences().getString("install_referrer", null);
        if (TextUtils.isEmpty(referrer)) {
            return null;
        }
        return Uri.parse("tmon://referrer?" + Uri.decode(referrer));
    }
}
