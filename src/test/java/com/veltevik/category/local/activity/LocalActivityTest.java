/*
 * Checks two ways into a local deals screen. The first creates the API configuration for the
 * "REAL" profile, sends a daily-page launch with the alias "local" through the mover, checks that
 * the started intent names LocalActivity, and waits until the built screen's web view has loaded
 * an address on the local path. The second starts a local API server, has the older LocalActivity
 * class start itself from a plain activity with an empty args bundle, and passes if building the
 * started screen throws nothing.
 */
package com.veltevik.category.local.activity;

import static com.veltevik.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

import java.util.Map;

/** The local deals page, opened by a daily page landing: the web page of the gateway's local deals. */
@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest {
    @After
    public void resetAnalytics() throws Exception {
        Screens.stop(null);
    }

    @Test
    public void dailyPageLandingLoadsTheLocalDealsPage() throws Exception {
        // The configuration is created before the move, so it is already in place when the launch
        // is turned into an intent and the page is loaded.
        ApiConfiguration.getInstance().createApiConfig("REAL");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.DAILY_PAGE).setParams(Map.of("alias", "local")).build().move();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LocalActivity.class.getName(), intent.getComponent().getClassName());
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class, intent).setup().get();

        WebView page = Screens.findWebView(local.getWindow().getDecorView());
        // String.valueOf turns a last address that is still null into the text "null", so the
        // prefix check stays false instead of throwing until a page has loaded.
        await("the local page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("http://mobile.shop.example/local"));
    }

    /** The older category list's local menu, on a host outside the gateway list (here the stand-in), opens its page without one. */
    @Test
    public void olderLocalPageOpensOnADevelopersHost() throws Exception {
        ApiServer server = Screens.startServer();
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            com.veltevik.activity.LocalActivity.startLocalMainActivityWithFinishAnim(caller, new Intent().putExtra("args", new Bundle()));
            Robolectric.buildActivity(com.veltevik.activity.LocalActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        } finally {
            // The stop sits in a finally block, so a setup that throws still leaves no server
            // running into the next test.
            Screens.stop(server);
        }
    }
}
