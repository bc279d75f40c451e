/*
 * Launches the outlet screen through the Mover with the OUTLET_BRAND_NEW launch type and a title.
 * It builds OutletActivity from the intent the caller started and waits until a new-arrival deal
 * and a category name both show. It then checks that the activity's main fragment is an
 * OutletBrandNewFragment.
 */
package com.veltevik.outlet.fragment;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.veltevik.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.outlet.activity.OutletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The outlet's new arrivals, opened by an outlet new-arrival landing: their categories and the first category's deals. */
@RunWith(RobolectricTestRunner.class)
public class OutletBrandNewFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // Runs even when the waits time out, so the server stops after a failure too.
        Screens.stop(server);
    }

    @Test
    public void newArrivalLandingShowsTheCategoriesAndDeals() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.OUTLET_BRAND_NEW).setLaunchTitle("Outlet new").build().move();
        // Taken from the caller's shadow, where the Mover's start lands; the intent is removed as
        // it is read.
        OutletActivity outlet = Robolectric.buildActivity(OutletActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // Both texts must show in the same poll, so a category with no deals, or deals with no
        // category, keeps waiting.
        await("new arrivals; requests " + server.requests(), () -> shows(outlet, "Outlet new parka") && shows(outlet, "Fashion"));
        // Checked after the content loads, so the fragment has been created by then.
        assertTrue(outlet.getMainFragment() instanceof OutletBrandNewFragment);
    }
}
