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
        TmonAnalystHelper.INSTANCE.setLastPage(null);
        // Pages that earlier tests' screens logged in this process are dropped first.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        Realm.deleteRealm(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        TmonAnalystPageObject page = new TmonAnalystPageObject().setPage("home");
        TmonAnalystHelper.tracking(page);
        TmonAnalystHelper.tracking(page);
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();

        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        RealmResults<TmonAnalystPageLogModel> logs = realm.where(TmonAnalystPageLogModel.class).findAll();
        assertEquals(1, logs.size());
        assertEquals("home", logs.first().getPage());
        assertEquals("(entrance)", logs.first().getReferrer_page());
        realm.close();
    }
}
