/*
 * Checks two ways into the FIT web screens: the booking activity started directly for a result,
 * and the FIT home reached through a Mover landing. Each test builds the started activity from the
 * intent that the caller's shadow recorded. It then waits until that activity's web fragment has
 * handed its WebView a URL, and checks the decoded URL and the title on screen. Each test starts
 * its own local ApiServer, and the After method stops it.
 */
package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.veltevik.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.ApiServer;

/** A FIT booking page and the FIT home: opened for its page, it shows the title and loads the page through the redirect route with the app's parameters. */
@RunWith(RobolectricTestRunner.class)
public class TourFitReservationActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // Runs after every test, so a failed assertion still frees the server.
        Screens.stop(server);
    }

    @Test
    public void bookingPageLoadsThroughTheRedirectWithAppParameters() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The page URL ends in "#", and the check below expects that marker to come back as the
        // start of a query carrying platform.
        TourFitReservationActivity.startActivity(caller, "Flights", "https://tour.shop.example/m/flight#", new Bundle());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // startActivity launches for a result, so the shadow records it with a request code, which
        // the test pins at 11135.
        assertEquals(11135, started.requestCode);
        TourFitReservationActivity fit = Robolectric.buildActivity(TourFitReservationActivity.class, started.intent).setup().get();

        // The page is handed to the WebView later, not during setup, so await polls until the
        // shadow has recorded a loaded URL.
        await("the page loads", () -> shadowOf(fit.mWebFragment.webViewLayout.getWebView()).getLastLoadedUrl() != null);
        // The URL is decoded first, so the checks match the page URL as plain text even where the
        // loaded URL carries it percent-encoded.
        String loaded = Uri.decode(shadowOf(fit.mWebFragment.webViewLayout.getWebView()).getLastLoadedUrl());
        assertTrue(loaded, loaded.contains("mredirect") && loaded.contains("https://tour.shop.example/m/flight?platform="));
        assertTrue(shows(fit, "Flights"));
    }

    /** A travel (FIT) landing opens the FIT home on the landing's page, under its title. */
    @Test
    public void fitLandingOpensTheHomeOnItsPage() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Unlike the booking page, this route goes through Mover, so the target class comes from
        // the launch type rather than being named by the test.
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_FIT).setLaunchId("https://tour.shop.example/m/hotel")
                .setLaunchTitle("Overseas hotels").build().move();
        android.content.Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(TourFitHomeActivity.class.getName(), intent.getComponent().getClassName());
        TourFitHomeActivity fit = Robolectric.buildActivity(TourFitHomeActivity.class, intent).setup().get();

        await("the page loads", () -> shadowOf(fit.mWebFragment.webViewLayout.getWebView()).getLastLoadedUrl() != null);
        String loaded = Uri.decode(shadowOf(fit.mWebFragment.webViewLayout.getWebView()).getLastLoadedUrl());
        assertTrue(loaded, loaded.contains("https://tour.shop.example/m/hotel"));
        assertTrue(shows(fit, "Overseas hotels"));
    }
}
