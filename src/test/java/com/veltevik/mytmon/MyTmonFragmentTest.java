package com.veltevik.mytmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltevik.TmonApp;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.UserPreference;
import com.veltevik.splash.SplashActivity;
import com.veltevik.type.TmonMenuType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** The MyTmon tab of a signed-in member: its loads, the account summary kept for the app, and a pull-to-refresh that ends. */
@RunWith(RobolectricTestRunner.class)
public class MyTmonFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        UserPreference.logout();
    }

    @Test
    public void memberTabLoadsTheSummaryAndRefreshEnds() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startUp()).setup();
        MainActivity main = controller.get();
        idle();
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.MYTMON.getAlias()));
        waitFor(() -> UserPreference.getDiscountCouponCount() == 3);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof MyTmonFragment);
        for (String call : new String[]{"GET /memberapi/api/mytmon/summary", "GET /dealsvcapi/api/interest/mytmon", "GET /dataapi/api/mytmon/banners",
                "GET /orderapi/api/mytmon/purchases", "GET /orderapi/api/mytmon/deliveries", "GET /dataapi/api/mytmon/cpc-deals"}) {
            assertTrue(call + " in " + server.requests(), server.requests().stream().anyMatch(r -> r.startsWith(call)));
        }
        assertEquals(3, UserPreference.getDiscountCouponCount());

        MyTmonFragment tab = (MyTmonFragment) main.getCurrentFragment();
        tab.getRefreshLayout().setRefreshing(true);
        tab.refresh();
        waitFor(() -> !tab.getRefreshLayout().isRefreshing());
        assertFalse(tab.getRefreshLayout().isRefreshing());
    }

    /** Runs the launcher's start-up against the stand-in server and returns the intent it opens main with. */
    private Intent startUp() throws Exception {
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class).setPackage(app.getPackageName())
                .putExtra("com.veltevik.API_HOSTNAME", server.baseUrl())
                .putExtra("com.veltevik.GATEWAY_TYPE", server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash did not open main");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
