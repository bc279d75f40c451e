package com.veltevik.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltevik.analytics.analyst.ta.TmonAnalystDataHandler;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** For the live, channel and subscription screen tests: waits on the main looper; finds shown text as the other screen tests do. */
public final class Screens extends com.veltevik.Screens {
    private Screens() {
    }

    /** The screens' page logs go through the analytics queue into its Realm: let them land, drop them, and start anew. */
    public static void settleAnalytics() throws Exception {
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        Realm.deleteRealm(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        TmonAnalystHelper.INSTANCE.resetSession();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
