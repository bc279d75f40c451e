package com.veltevik.live;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The TV-on feed as its landing opens it: the channels the server lists, each with its videos. */
@RunWith(RobolectricTestRunner.class)
public class TvonFeedActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void feedLandingListsTheChannelsWithTheirVideos() throws Exception {
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.TVON_FEED).build().move();
        TvonFeedActivity feed = Robolectric.buildActivity(TvonFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await("channel", () -> shows(feed, "Chef Ana"));
        assertTrue(shows(feed, "Best pans of the week"));
    }
}
