package com.veltevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltevik.TmonApp;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.main.appoff.AppOffActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.splash.SplashActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.InstallReferrer;
import com.veltevik.wishlist.fragment.WishListMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import standin.ApiServer;

/** The main screen as the launcher opens it, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Home first; a menu alias switches the tab; back returns home, and two backs within 3 s leave. */
    @Test
    public void tabsSwitchByAliasAndBackLeavesFromHome() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startUp()).setup();
        MainActivity main = controller.get();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof TodayHomeListFragment);

        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()));
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof WishListMainFragment);

        main.onBackPressed();
        idle();
        assertTrue(main.getCurrentFragment() instanceof TodayHomeListFragment);
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    /** An emergency state hands its value to the app-off page as the page address, and main leaves. */
    @Test
    public void emergencyStateOpensAppOffPage() throws Exception {
        Intent intent = startUp().putExtra("com.veltevik.EXTRA_IS_EMERGENCY_STATE", "http://m.shop.example/notice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppOffActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.shop.example/notice", next.getStringExtra("com.veltevik.WEB_URL"));
        assertTrue(main.isFinishing());
    }

    /** Runs the launcher's start-up against the stand-in server and returns the intent it opens main with. */
    private Intent startUp() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        // A run after the first: the first run after install keeps a launch's routing for later.
        Preferences.setLastAppVersion(TmonApp.version);
        Field first = InstallReferrer.class.getDeclaredField("first");
        first.setAccessible(true);
        first.set(null, null);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class).setPackage(app.getPackageName())
                .putExtra("com.veltevik.API_HOSTNAME", server.baseUrl())
                .putExtra("com.veltevik.GATEWAY_TYPE", server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        long end = System.currentTimeMillis() + 30000;
        Intent main = null;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) main = next;
            // Main routes its extras once the categories have loaded.
            if (main != null && DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null) return main;
            Thread.sleep(20);
        }
        throw new AssertionError("the splash did not open main: " + main + " " + server.requests());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
