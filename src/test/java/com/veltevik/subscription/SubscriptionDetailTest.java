/*
 * Lands on SubscriptionDetailActivity for subscription 3 through Mover, builds the activity from
 * the intent Mover started, and waits for texts and requests served from the data directory. One
 * test empties the category list to check the header alone. Another swaps the detail's fragment
 * out and back, then reads the BusEventProvider listener list by reflection to check when the page
 * is registered. The server field is stopped after each test.
 */
package com.veltevik.subscription;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.subscription.activity.SubscriptionDetailActivity;

import java.io.File;
import java.util.List;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;

/** A subscription's detail, opened by its landing: its name and its deal categories. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void detailLandingShowsTheSubscriptionAndItsCategories() throws Exception {
        // Starts the server on the default data.
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The move records a started intent, and the screen is built from it on the next line.
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_DETAIL).setLaunchId("3").build().move();
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Both category names must show before the detail is checked.
        await("categories", () -> shows(detail, "Seasonal flowers") && shows(detail, "Dried flowers"));
        assertTrue(shows(detail, "Weekly flower box"));
        // The first category's deals are asked for.
        await("the first category's deals asked for", () -> server.requests().contains("GET /subsapi/api/subs/es/subsdeals/page?subsNo=3&catNo=1&size=40&page=0"));
    }

    /** A subscription without deal categories shows its detail and the deals' header. */
    @Test
    public void detailWithoutCategoriesShowsTheSubscription() throws Exception {
        File data = Screens.copyOfData();
        // httpCode 200 with an empty data list, so the subscription has no categories.
        Files.writeString(new File(data, "subscription-categories.json").toPath(), "{\"httpCode\": 200, \"data\": []}");
        Screens.refuseUndeclaredScreens();
        // Started on the edited copy, so both API configurations are pointed at its base URL by
        // hand.
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_DETAIL).setLaunchId("3").build().move();
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The header is the subscription's name followed by a fixed word.
        await("the deals' header", () -> shows(detail, "Weekly flower box 상품"));
    }

    /** The detail's page listens on the bus for a login again once its view is back from under another page; once the screen is closed the bus no longer holds the page. */
    @Test
    public void aDetailPageTakesALoginOnceBackAndIsLetGoOnceClosed() throws Exception {
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_DETAIL).setLaunchId("3").build().move();
        ActivityController<SubscriptionDetailActivity> screen = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        await("categories", () -> shows(screen.get(), "Seasonal flowers"));
        // Another page over the detail and back: the detail's view is destroyed and made anew.
        FragmentManager pages = screen.get().getSupportFragmentManager();
        // Kept before the swap, to check that this same fragment object goes back on the bus.
        Fragment page = pages.findFragmentById(R.id.main_content);
        // Added to the back stack, so popping it brings the detail page back.
        pages.beginTransaction().replace(R.id.main_content, new Fragment()).addToBackStack(null).commit();
        // Runs the replace at once, so the page's view is destroyed before the pop.
        pages.executePendingTransactions();
        pages.popBackStackImmediate();
        // Waits until the restored view exists and is attached to the window.
        await("the page's view made anew", () -> page.getView() != null && page.getView().isAttachedToWindow());
        // The provider's private listener list, read by reflection.
        List<?> listeners = ReflectionHelpers.getField(BusEventProvider.getInstance(), "listeners");
        assertTrue("the page back on the bus for the login", listeners.contains(page));
        // Takes the screen through pause, stop and destroy, in that order.
        screen.pause().stop().destroy();
        // Checked on the same list object that was read before destroy.
        assertFalse("the bus let go of the closed screen's page", listeners.contains(page));
    }
}
