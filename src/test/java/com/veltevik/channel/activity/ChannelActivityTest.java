package com.veltevik.channel.activity;

import static com.veltevik.live.Screens.await;
import static com.veltevik.live.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** A brand channel, opened by its landing: the channel's tabs from its tab menu. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void channelLandingShowsTheChannelsFiveTabs() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.D2C_CHANNEL).setLaunchId("brandx").build().move();
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> shows(channel, channel.getString(R.string.channel_tab_info)));
        for (int tab : new int[] {R.string.channel_tab_home, R.string.channel_tab_deals, R.string.channel_tab_review, R.string.channel_tab_coupon}) {
            assertTrue(shows(channel, channel.getString(tab)));
        }
        assertTrue(server.requests().contains("GET /chnlhomeapi/api/chnlhome/front/tabMenu?chnlEn=brandx"));
    }
}
