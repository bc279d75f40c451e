package com.veltevik.subscription;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.subscription.activity.SubscriptionDetailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_DETAIL).setLaunchId("3").build().move();
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await("categories", () -> shows(detail, "Seasonal flowers") && shows(detail, "Dried flowers"));
        assertTrue(shows(detail, "Weekly flower box"));
        // The first category's deals are asked for.
        await("the first category's deals asked for", () -> server.requests().contains("GET /subsapi/api/subs/es/subsdeals/page?subsNo=3&catNo=1&size=40&page=0"));
    }

    /** A subscription without deal categories shows its detail and the deals' header. */
    @Test
    public void detailWithoutCategoriesShowsTheSubscription() throws Exception {
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "subscription-categories.json").toPath(), "{\"httpCode\": 200, \"data\": []}");
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_DETAIL).setLaunchId("3").build().move();
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await("the deals' header", () -> shows(detail, "Weekly flower box 상품"));
    }
}
