/*
 * Tracking the same page object twice must store one page log in the analyst Realm, opened under
 * the data handler's file name. The shared helper's session and last page are reset first. The new
 * log is counted against those already present and read at the first new index.
 */
package com.veltevik.analytics.analyst.ta;

import static org.junit.Assert.assertEquals;

import com.veltevik.analytics.analyst.ta.model.TmonAnalystPageLogModel;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmonAnalystHelperTest {
    @Test
    public void pageTrackingStoresOneLogForARepeatedPage() throws Exception {
        // The helper is an object: a session that earlier tests' pages left running starts anew.
        TmonAnalystHelper.INSTANCE.resetSession();
        // With no last page, the new log's referrer is expected to be "(entrance)".
        TmonAnalystHelper.INSTANCE.setLastPage(null);
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        // Earlier tests' screens may have stored logs in the process's Realm already.
        int before = realm.where(TmonAnalystPageLogModel.class).findAll().size();
        TmonAnalystPageObject page = new TmonAnalystPageObject().setPage("home");
        TmonAnalystHelper.tracking(page);
        TmonAnalystHelper.tracking(page);
        // Blocks until an empty task, submitted after both tracking calls, completes on the
        // analyst queue, by which point the queued writes are expected to be stored.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();

        RealmResults<TmonAnalystPageLogModel> logs = realm.where(TmonAnalystPageLogModel.class).findAll();
        assertEquals(before + 1, logs.size());
        // New logs follow the existing ones, so index before is the first one this test added.
        assertEquals("home", logs.get(before).getPage());
        assertEquals("(entrance)", logs.get(before).getReferrer_page());
        realm.close();
    }
}
