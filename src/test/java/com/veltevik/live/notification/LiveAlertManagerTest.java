package com.veltevik.live.notification;

import static com.veltevik.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.live.LivePlayerActivity;
import com.veltevik.live.data.MediaApiParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import standin.ApiServer;

/** The live-start banner: a screen that asks for it shows the alarmed live once, and its tap opens the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlertManagerTest {
    private ApiServer server;

    @After
    public void reset() {
        server.stop();
        LiveAlertManager.getInstance().dispose();
        LiveAlertManager.getInstance().setLiveAlertShowFlag(null, false);
        LiveAlertManager.getInstance().setLatestLiveAlarms(null);
    }

    @Test
    public void anAlarmedLiveShowsItsBannerOnceAndItsTapOpensThePlayer() throws Exception {
        // Frames only when the test asks: the banner's endless pulse would keep the looper busy.
        ShadowChoreographer.setPaused(true);
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        // Main allows the banner on a plain start; a screen of it then asks.
        LiveAlertManager.getInstance().setLiveAlertShowFlag(null, true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAlertManager.getInstance().showIfNeed(home, home, null);
        await(() -> home.findViewById(R.id.title_txt) != null);
        assertEquals("Spring kitchen live", ((TextView) home.findViewById(R.id.title_txt)).getText().toString());

        // Asked again, it doesn't come back.
        LiveAlertManager.getInstance().showIfNeed(home, home, null);
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("GET /mediaapi/api/v1/live/alarms")).count());

        home.findViewById(R.id.live_alert_whole).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Integer.valueOf(5), ((MediaApiParam) player.getParcelableExtra("extra_api_param")).getMediaNo());
        assertNull(home.findViewById(R.id.title_txt));
    }
}
