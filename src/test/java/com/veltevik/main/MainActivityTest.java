package com.veltevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltevik.Screens;
import com.veltevik.TmonApp;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.main.appoff.AppOffActivity;
import com.veltevik.main.lasthookingpopup.DialogLastHookingPopup;
import com.veltevik.main.lasthookingpopup.LastHookingPopupController;
import com.veltevik.main.popup.dialog.DialogPushAlarmButton;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.Preferences;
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
import java.time.LocalDate;

import standin.ApiServer;

/** The main screen as the launcher opens it, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.stop();
        setFirstRun(null);
        Field cached = LastHookingPopupController.class.getDeclaredField("cachedPopup");
        cached.setAccessible(true);
        cached.set(LastHookingPopupController.getInstance(), null);
        LastHookingPopupController.getInstance().setIsRunning(false);
        LiveAlertManager.getInstance().setOnlyShowFlag(false);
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

    /** First run: the push consent comes first and holds the launch's link; once answered, the link opens its page. */
    @Test
    public void firstRunShowsPushConsentThenOpensTheKeptLink() throws Exception {
        Intent intent = startUp().putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", "urlNavi")
                .putExtra("com.veltevik.EXTRA_LAUNCH_ID", "http://m.shop.example/event/7");
        setFirstRun(true);
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
        DialogPushAlarmButton consent = (DialogPushAlarmButton) main.getHomeFragment().getChildFragmentManager().findFragmentByTag(DialogPushAlarmButton.TAG);
        assertTrue(consent.getDialog().isShowing());

        consent.confirmButton.performClick();
        Screens.await("the kept link opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.veltevik.webview.activity.NavigationWebViewActivity", page.getComponent().getClassName());
        assertEquals("http://m.shop.example/event/7", page.getStringExtra("com.veltevik.WEB_URL"));
        assertEquals(0, PushPreference.getPushAgreePopupType());
    }

    /** Back on home with today's cart reminder due: the last-hooking popup shows instead of leaving; its exit leaves. */
    @Test
    public void backShowsTheLastHookingPopupWhoseExitLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startUp()).setup().get();
        idle();
        // The coupon reminder was seen today, so the cart reminder is next, from the kept answer.
        Preferences.setLastHookingCountDate(LocalDate.now().toString());
        Preferences.setLastHookingBackCountCode(4);
        Preferences.setLastHookingServerResponse("{\"httpCode\": 200, \"data\": {\"hasCartTodayEnd\": true, \"todayEndCoupons\": 0}}");

        main.onBackPressed();
        Screens.await("the last-hooking popup", () -> main.getSupportFragmentManager().findFragmentByTag(DialogLastHookingPopup.TAG) != null);
        DialogLastHookingPopup popup = (DialogLastHookingPopup) main.getSupportFragmentManager().findFragmentByTag(DialogLastHookingPopup.TAG);
        idle();
        assertTrue(popup.getDialog().isShowing());
        assertFalse(main.isFinishing());
        popup.getDialog().findViewById(com.veltevik.R.id.button_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    private static void setFirstRun(Boolean first) throws Exception {
        Field field = InstallReferrer.class.getDeclaredField("first");
        field.setAccessible(true);
        field.set(null, first);
    }

    /** Runs the launcher's start-up against the stand-in server and returns the intent it opens main with. */
    private Intent startUp() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // A run after the first: the first run after install keeps a launch's routing for later.
        Preferences.setLastAppVersion(TmonApp.version);
        setFirstRun(null);
        return Screens.startUp(server);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
