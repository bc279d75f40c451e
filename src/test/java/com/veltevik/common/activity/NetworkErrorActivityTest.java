package com.veltevik.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.splash.SplashActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.util.UIUtils;
import com.veltevik.webview.activity.MyTmonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The network error page as the screens open it, and its retry: offline, a screen's error, the start-up data's error. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorActivityTest {

    @After
    public void resetFlags() {
        Tmon.IS_OPENED_NETWORK_ERROR_PAGE.set(false);
        Tmon.IS_NETWORK_ERROR_RETRY.set(false);
    }

    @Test
    public void retryReturnsToTheScreenOrRestartsTheStartUp() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.openNetworkErrorPage(screen);
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        NetworkErrorActivity page = Robolectric.buildActivity(NetworkErrorActivity.class, opened).setup().get();
        assertEquals("NetworkError", page.getErrorType());
        // The page says, in the app's language and one line under another, what went wrong and what to do; retry has a word.
        int[] lines = {R.id.tv_main_description, R.id.tv_sub_description, R.id.btn_retry, R.id.btn_go_home};
        for (int i = 0; i < lines.length; i++) {
            TextView line = page.findViewById(lines[i]);
            assertTrue(line.getText() + " is shown in Korean", line.isShown() && line.getText().toString().matches(".*[가-힣].*"));
            if (i > 0) assertTrue(Screens.onScreen(page.findViewById(lines[i - 1])).bottom <= Screens.onScreen(line).top);
        }
        assertNull(Screens.unreadable(page.getWindow().getDecorView()));

        // Offline: the page stays and says so.
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page.findViewById(R.id.btn_retry).performClick();
        assertFalse(page.isFinishing());
        assertEquals(screen.getString(R.string.error_network_off), ShadowToast.getTextOfLatestToast());

        // Online again: the page closes with RESULT_OK and tells the screens to reload.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        page.findViewById(R.id.btn_retry).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(Tmon.IS_OPENED_NETWORK_ERROR_PAGE.get());
        assertTrue(Tmon.IS_NETWORK_ERROR_RETRY.get());

        // The start-up's home data failed: retry starts over from the splash.
        UIUtils.openHomeDataErrorPage(RuntimeEnvironment.getApplication());
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NetworkErrorActivity homePage = Robolectric.buildActivity(NetworkErrorActivity.class, opened).setup().get();
        homePage.findViewById(R.id.btn_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("com.veltevik.EXTRA_IS_API_INITIALIZED", false));
    }

    /** A MyTmon page whose load failed loads again when the error page's retry brings its screen back. */
    @Test
    public void myTmonPageLoadsAgainAfterTheRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTmonWebViewActivity.class)
                .putExtra("com.veltevik.WEB_URL", "http://m.shop.example/mytmon/coupons").putExtra("com.veltevik.LOGIN_REQUIRED", false);
        ActivityController<MyTmonWebViewActivity> screen = Robolectric.buildActivity(MyTmonWebViewActivity.class, intent).setup();
        WebView webView = Screens.findWebView(screen.get().getWindow().getDecorView());
        String page = shadowOf(webView).getLastLoadedUrl();
        webView.loadUrl("about:blank"); // the failed load
        Tmon.IS_NETWORK_ERROR_RETRY.set(true); // as the error page's retry sets it
        screen.pause().resume();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }
}
