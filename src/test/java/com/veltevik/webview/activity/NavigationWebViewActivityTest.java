/*
 * Drives the in-app web screen through the Mover. Each test moves from a plain activity with a
 * WEB_VIEW launch type, takes the recorded intent and builds NavigationWebViewActivity from it.
 * The shadow WebView then exposes the loaded URL, the registered JavaScript bridges and the
 * WebViewClient, which the tests call directly with a hand-built link request. Started screens are
 * read back from the application's or the screen's shadow instead of being launched. A custom
 * Activity shadow records the result code at finish for the refresh test.
 */
package com.veltevik.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltevik.Screens;
import com.veltevik.dealdetail.web.WebDealActivity;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.video.youtube.activity.YoutubePlayerActivity;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;
import com.veltevik.webview.javascriptinterface.LinkJavascriptInterface;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** An event page opened through the mover: the in-app web screen loads it with the app's bridges, routes a video link to the player, and its bridges open a link, the login, a deal and a MyTmon page that hands back its refresh. */
@RunWith(RobolectricTestRunner.class)
public class NavigationWebViewActivityTest {

    @Test
    public void eventPageLoadsWithBridgesRoutesVideoLinksAndOpensWhatItsBridgesName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch id is the page address; move() starts the screen from the caller, and the
        // intent is read back from the application's shadow, where the start is recorded.
        new Mover.Builder(caller).setLaunchType(LaunchType.WEB_VIEW).setLaunchId("http://m.shop.example/event/77").build().move();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationWebViewActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(NavigationWebViewActivity.class, next).setup().get();
        // Lets work the screen posted during setup run before the loaded URL and the bridges are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = Screens.findWebView(screen.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://m.shop.example/event/77", shadow.getLastLoadedUrl());
        // Each bridge name is also the assertion message, so a failure names the bridge that is
        // missing.
        for (String bridge : new String[]{"tmon_ad_webview", "tmon_ad_event", "tmon_ad_link"}) {
            assertNotNull(bridge, shadow.getJavascriptInterface(bridge));
        }

        // A true return means the client took the link instead of letting the WebView load it; the
        // player gets the v query parameter, here abc123, as its videoId.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link("https://m.youtube.com/watch?v=abc123&_movie_title=Trailer")));
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("abc123", player.getStringExtra("videoId"));

        // The page's bridge calls open what they name: a link, the login (for the page's result), a deal.
        ((LinkJavascriptInterface) shadow.getJavascriptInterface("tmon_ad_link")).goEvent("http://m.shop.example/event/78");
        Intent link = shadowOf(app).getNextStartedActivity();
        // Only checks that the new address appears somewhere in the extras, so the test does not
        // depend on which key carries it.
        assertTrue(String.valueOf(link), link != null && String.valueOf(link.getExtras()).contains("http://m.shop.example/event/78"));
        EventBrowserJavascriptInterface event = (EventBrowserJavascriptInterface) shadow.getJavascriptInterface("tmon_ad_event");
        event.login();
        // A start made for a result is recorded on the screen's shadow, not the application's, so
        // it is read there.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(114, login.requestCode);
        UrlPreference.setDealDetailMobileUrlInfo("http://m.shop.example/deal/"); // as the start-up keeps it from the news
        event.goDeal(12345L);
        Intent deal = shadowOf(app).getNextStartedActivity();
        assertEquals(WebDealActivity.class.getName(), deal.getComponent().getClassName());
        // The deal id is checked only as text inside the extras, so this passes whatever key or
        // number type carries 12345.
        assertTrue(String.valueOf(deal.getExtras()), String.valueOf(deal.getExtras()).contains("12345"));
    }

    /** A page's links: an address that only holds the word "intent" loads in place; one marked for the browser opens there, unmarked. */
    @Test
    public void linksLoadInPlaceOrOpenInTheBrowserAsMarked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.WEB_VIEW).setLaunchId("http://m.shop.example/event/77").build().move();
        Activity screen = Robolectric.buildActivity(NavigationWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView webView = Screens.findWebView(screen.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // False with no started activity means the WebView keeps the load itself; the null check
        // catches a screen opened anyway.
        assertFalse(client.shouldOverrideUrlLoading(webView, link("https://m.shop.example/event/intent-week")));
        assertNull(shadowOf(app).getNextStartedActivity());
        Preferences.setAbleBrowserOpen(true); // as the start-up keeps it from the news
        assertTrue(client.shouldOverrideUrlLoading(webView, link("https://partner.example/sale?_ableBrowserOpen=plz&tab=2")));
        // The browser intent's data is the address with the _ableBrowserOpen parameter removed and
        // the other parameter kept: sale?_ableBrowserOpen=plz&tab=2 becomes sale?tab=2.
        assertEquals("https://partner.example/sale?tab=2", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The result a screen holds when it finishes, which the system hands to its caller. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        /**
         * Static so the test can read it after the screen has finished; nothing resets it, so it
         * holds the code from the last finish under this shadow.
         */
        static int resultCode;

        @Implementation
        @Override
        protected void finish() {
            // Captured when finish is called, from the code the activity set through setResult.
            resultCode = getResultCode();
            super.finish();
        }
    }

    /** The page's showView with its parent to refresh: the MyTmon page it opens hands back the refresh when it closes. */
    @Test
    @Config(shadows = ResultAtFinish.class)
    public void aPageShownToRefreshItsParentHandsBackTheRefreshWhenItCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.WEB_VIEW).setLaunchId("http://m.shop.example/event/77").build().move();
        Activity screen = Robolectric.buildActivity(NavigationWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TmonWebViewJavascriptInterface bridge = (TmonWebViewJavascriptInterface)
                shadowOf(Screens.findWebView(screen.getWindow().getDecorView())).getJavascriptInterface("tmon_ad_webview");

        // The page's bridge is called directly, as the page's JavaScript would call it, with the
        // MyTmon orders address.
        bridge.showView("Orders", "http://m.shop.example/mytmon/orders", false, false, true);
        ShadowActivity.IntentForResult orders = shadowOf(screen).getNextStartedActivityForResult();
        // The MyTmon page is started for a result under the refresh request code, so its result
        // returns to this screen.
        assertEquals(Tmon.ACTIVITY_REQUEST_RESULT_REFRESH, orders.requestCode);
        // Builds MyTmonWebViewActivity from the started intent and finishes it at once; the
        // shadowed finish stores the result code checked next.
        Robolectric.buildActivity(MyTmonWebViewActivity.class, orders.intent).setup().get().finish();
        assertEquals(Tmon.RESULT_REFRESH, ResultAtFinish.resultCode);
    }

    /** A tap on a link in the page, as the WebView hands it to its client. */
    private static WebResourceRequest link(String url) {
        // Implements every method of the interface: a main-frame GET with a user gesture, no
        // redirect and no headers, as a tap on a link would send.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
