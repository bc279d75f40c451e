package com.veltevik.wishlist.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.function.Supplier;

import standin.ApiServer;

/** The wish tab opened on its recent-views page: the member's recently viewed plans, under the tabs the wish navigation names. */
@RunWith(RobolectricTestRunner.class)
public class WishListMainFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        UserPreference.logout();
    }

    @Test
    public void recentPageShowsRecentlyViewedPlans() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startUp()).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "recent"));
        View root = main.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitFor(() -> findText(root, "Holiday gifts")));
        assertTrue(main.getCurrentFragment() instanceof WishListMainFragment);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /dealsvcapi/api/interest/navigation")));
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
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash did not open main");
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = found.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }
}
