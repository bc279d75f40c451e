package com.veltevik.subscription;

import static com.veltevik.live.Screens.await;
import static com.veltevik.live.Screens.shows;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.live.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.subscription.activity.SubscriptionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The subscription home, opened by its landing: the first group's services. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionMainTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void subscriptionLandingListsTheServicesOfTheFirstGroup() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_MAIN).build().move();
        SubscriptionMainActivity home = Robolectric.buildActivity(SubscriptionMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> shows(home, "Morning coffee beans"));
        assertNull(Screens.unreadable(home.getWindow().getDecorView()));
    }
}
