package com.veltevik.mytmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.channel.activity.ChannelActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.TmonMenuType;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The MyTmon tab of a signed-in member: its loads, the account summary kept for the app, the followed channels, and a pull-to-refresh that ends. */
@RunWith(RobolectricTestRunner.class)
public class MyTmonFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
        UserPreference.logout();
        // Robolectric drops the main looper's queue between tests: a LiveData post pending then would leave the
        // process-wide repository's LiveData waiting on it for good (postValue posts again only once it ran),
        // which a real process never does; the next test starts with a fresh repository.
        Field instance = MyTmonRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A tall screen, so the whole MyTmon list lays out. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void memberTabLoadsTheSummaryAndFollowedChannelsAndRefreshEnds() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.MYTMON.getAlias()));
        Screens.await("the summary's coupon count", () -> UserPreference.getDiscountCouponCount() == 3);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof MyTmonFragment);
        for (String call : new String[]{"GET /memberapi/api/mytmon/summary", "GET /dealsvcapi/api/interest/mytmon", "GET /dataapi/api/mytmon/banners",
                "GET /orderapi/api/mytmon/purchases", "GET /orderapi/api/mytmon/deliveries", "GET /dataapi/api/mytmon/cpc-deals"}) {
            assertTrue(call + " in " + server.requests(), server.requests().stream().anyMatch(r -> r.startsWith(call)));
        }

        // The followed channels' row: a channel opens its home.
        Screens.await("the followed channels", () -> Screens.shows(main, "Kitchen House"));
        Screens.tap(main, "Kitchen House");
        Intent channel;
        do {
            channel = shadowOf(main).getNextStartedActivity();
        } while (channel != null && !ChannelActivity.class.getName().equals(channel.getComponent().getClassName()));
        assertEquals("kitchen-house", channel.getStringExtra(ChannelActivity.EXTRA_CHANNEL_ENTRY));

        MyTmonFragment tab = (MyTmonFragment) main.getCurrentFragment();
        tab.getRefreshLayout().setRefreshing(true);
        tab.refresh();
        Screens.await("the refresh ends", () -> !tab.getRefreshLayout().isRefreshing());
    }
}
