/*
 * Checks that a banner tap is written to the analytics event log kept in Realm. An anonymous
 * IBannerMoverInfo describes a PLAN banner with target PLAN1234 and null for most of its other
 * fields. sendBannerTracking is called with event "click", area "top banner" and order 2. The test
 * then waits on TmonAnalystQueue, opens the Realm file named by TmonAnalystDataHandler.REALM_FILE,
 * and checks the newest log row field by field.
 */
package com.veltevik.common.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevik.analytics.analyst.ta.TmonAnalystDataHandler;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.analytics.analyst.ta.model.TmonAnalystEventLogModel;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAnalyticsHelperTest {
    @Test
    public void aBannerTapIsLoggedWithWhatItOpens() throws Exception {
        IBannerMoverInfo planBanner = new IBannerMoverInfo() {
            @Override public BannerType getMoverBannerType() { return BannerType.PLAN; }
            @Override public String getMoverBannerId() { return null; }
            @Override public String getMoverBannerTarget() { return "PLAN1234"; }
            @Override public String getMoverBannerContentId() { return null; }
            @Override public String getMoverBannerTitle() { return "winter sale"; }
            @Override public String getMoverBannerParams() { return null; }
            @Override public String getMoverBannerVideoParam() { return null; }
            @Override public DealLaunchType getMoverBannerLaunchType() { return null; }
        };

        BannerAnalyticsHelper.sendBannerTracking(planBanner, "click", "top banner", 2);
        // Waits on an empty task's future, so work the queue took earlier has had its turn first,
        // provided the queue runs its tasks in order.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();

        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        RealmResults<TmonAnalystEventLogModel> logs = realm.where(TmonAnalystEventLogModel.class).findAll();
        // Takes the last row, since earlier logs may be in the same file; this relies on findAll
        // returning rows in the order they were written.
        TmonAnalystEventLogModel log = logs.get(logs.size() - 1);
        assertEquals("click", log.getEvent());
        assertEquals("plan", log.getEvent_type());
        assertEquals("top banner", log.getArea());
        assertEquals(Integer.valueOf(2), log.getOrd());
        // The banner target is logged under plan_id inside the JSON event dims; on failure the
        // message prints the whole JSON.
        assertTrue(log.getEvent_dims(), log.getEvent_dims().contains("\"plan_id\":\"PLAN1234\""));
        realm.close();
    }
}
