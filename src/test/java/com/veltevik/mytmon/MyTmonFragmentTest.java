package com.veltevik.mytmon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.TmonMenuType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The MyTmon tab of a signed-in member: its loads, the account summary kept for the app, and a pull-to-refresh that ends. */
@RunWith(RobolectricTestRunner.class)
public class MyTmonFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
        UserPreference.logout();
    }

    @Test
    public void memberTabLoadsTheSummaryAndRefreshEnds() throws Exception {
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

        MyTmonFragment tab = (MyTmonFragment) main.getCurrentFragment();
        tab.getRefreshLayout().setRefreshing(true);
        tab.refresh();
        Screens.await("the refresh ends", () -> !tab.getRefreshLayout().isRefreshing());
    }
}
