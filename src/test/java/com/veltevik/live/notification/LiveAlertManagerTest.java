package com.veltevik.live.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.live.LivePlayerActivity;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.main.MainActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.wishlist.fragment.WishListMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import standin.ApiServer;

/** The live-start banner: after a plain launch, main's home tab shows the live the member set an alarm for; a tap opens that live. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlertManagerTest {
    private ApiServer server;

    @After
    public void reset() throws Exception {
        LiveAlertManager.getInstance().setLatestLiveAlarms(null);
        Screens.stop(server);
    }

    @Test
    public void homeShowsTheAlarmedLiveAndItsTapOpensIt() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        Intent launch = Screens.startUp(server);
        LiveAlertManager.getInstance().setOnlyShowFlag(false);
        // The banner's pulse plays again and again while it shows: frames run only as await moves the clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        // Back on the home tab from another tab, home asks for the banner.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()));
        Screens.await("the wish tab", () -> main.getCurrentFragment() instanceof WishListMainFragment);
        main.onBackPressed();
        Screens.await("the banner", () -> Screens.shows(main, "Spring kitchen live"));
        assertTrue(server.requests().contains("GET /mediaapi/api/v1/live/alarms"));

        main.findViewById(R.id.live_alert_whole).performClick();
        Intent player;
        do {
            player = shadowOf(main).getNextStartedActivity();
        } while (player != null && !LivePlayerActivity.class.getName().equals(player.getComponent().getClassName()));
        assertNotNull(player);
        assertEquals(Integer.valueOf(5), ((MediaApiParam) player.getParcelableExtra("extra_api_param")).getMediaNo());
        assertFalse(Screens.shows(main, "Spring kitchen live"));
    }
}
