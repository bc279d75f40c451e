/*
 * Opens the TV-on feed through its landing move, against a local server started in the shared
 * helper, and checks the channels and videos it shows. Tapping the profile row's channel count
 * opens the list of all channels, whose first-page request is checked in the server log. Each test
 * starts its own server through openFeed, and teardown stops it.
 */
package com.veltevik.live;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The TV-on feed as its landing opens it: the channels the server lists, each with its videos; its channel list. */
@RunWith(RobolectricTestRunner.class)
public class TvonFeedActivityTest {
    /**
     * Set only inside openFeed, so it holds the server of the test that is running.
     */
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    private TvonFeedActivity openFeed() throws Exception {
        // The server starts inside openFeed rather than in a @Before method, so each test that
        // opens the feed starts its own.
        server = Screens.startServer();
        new Mover.Builder(app).setLaunchType(LaunchType.TVON_FEED).build().move();
        TvonFeedActivity feed = Robolectric.buildActivity(TvonFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // This await is the shared Screens' labelled variant, whose label names what was being
        // waited for.
        await("channel", () -> shows(feed, "Chef Ana"));
        return feed;
    }

    @Test
    public void feedLandingListsTheChannelsWithTheirVideos() throws Exception {
        TvonFeedActivity feed = openFeed();
        assertTrue(shows(feed, "Best pans of the week"));
    }

    @Test
    public void theProfileRowsChannelCountOpensTheListOfAllChannels() throws Exception {
        TvonFeedActivity feed = openFeed();
        // The channel count on the profile row is the control that opens the list of all channels.
        feed.findViewById(R.id.tvon_feed_profile_total_channel_title_num_logout).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(TvonChannelActivity.class.getName(), list.getComponent().getClassName());
        TvonChannelActivity channels = Robolectric.buildActivity(TvonChannelActivity.class, list).setup().get();
        await("all channels", () -> shows(channels, "Chef Ana"));
        // The list asks for page 1 of 20 on the v2 channel path.
        assertTrue(server.requests().contains("GET /mediaapi/api/v2/channel/all?page=1&pageSize=20"));
    }
}
