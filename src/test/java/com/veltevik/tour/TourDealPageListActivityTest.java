package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A sub-home's search opens the search-result deal list, which shows the deals the server finds for the body. */
@RunWith(RobolectricTestRunner.class)
public class TourDealPageListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void subHomeSearchListsTheFoundDeals() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // As TourSearchBaseFragment.goSubList moves.
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType()).setLaunchTarget("SUB_LIST")
                .setParams("{\"jsonBody\": \"{\\\"subType\\\": \\\"PACKAGE_FREETRIP\\\", \\\"title\\\": \\\"Osaka\\\"}\"}").build().move();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(TourDealPageListActivity.class.getName(), intent.getComponent().getClassName());
        TourDealPageListActivity list = Robolectric.buildActivity(TourDealPageListActivity.class, intent).setup().get();

        await("deals; requests " + server.requests(), () -> shows(list, "Osaka castle and river"));
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /mbizcapi/api/2/tour/search")).count());
    }
}
