package com.veltevik.outlet.activity;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The outlet store opened as a sub-home landing: its deals from the server, with a deal's store name. */
@RunWith(RobolectricTestRunner.class)
public class OutletActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void outletLandingShowsItsDeals() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MoverUtil.INSTANCE.goToSubHome(caller, "OUTLET", null, null, -1, "Outlet week");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(OutletActivity.class.getName(), intent.getComponent().getClassName());
        OutletActivity outlet = Robolectric.buildActivity(OutletActivity.class, intent).setup().get();

        await("outlet deals; requests " + server.requests(), () -> shows(outlet, "아울렛 니트 가디건"));
        // Each of its deals shows, the third below the first two.
        await("every deal shows", () -> shows(outlet, "아울렛 데님 팬츠") && shows(outlet, "아울렛 운동화"));
        assertEquals(true, shows(outlet, "Outlet week"));
        // A deal of a store shows the store's name in its shop row.
        await("the store's name", () -> shows(outlet, "Denim Works"));
    }
}
