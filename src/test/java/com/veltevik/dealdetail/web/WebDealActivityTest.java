/*
 * Follows a deal number from Mover to the loaded web page. The test first sets the mobile deal URL
 * base in UrlPreference. Mover, given launch type DAILY_DEAL and id 12345, then starts
 * WebDealActivity with the base plus the id as DEAL_URL. The test builds that activity from the
 * started intent. Through Robolectric's ShadowWebView on the TmonWebViewLayout's WebView, it then
 * checks the loaded URL and the two script interfaces registered on the page.
 */
package com.veltevik.dealdetail.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.veltevik.R;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.webview.TmonWebViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A deal opened by its number: the web deal screen loads the deal's mobile page with the header height, with the cart and MyTmon bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebDealActivityTest {

    @Test
    public void dealNumberOpensItsWebPage() throws Exception {
        UrlPreference.setDealDetailMobileUrlInfo("http://m.shop.example/deal/"); // as the start-up keeps it from the news
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.DAILY_DEAL).setLaunchId("12345").build().move();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebDealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.shop.example/deal/12345", next.getStringExtra("com.veltevik.DEAL_URL"));

        Activity screen = Robolectric.buildActivity(WebDealActivity.class, next).setup().get();
        // Idled so a page load queued on the main looper has happened before the last loaded URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = ((TmonWebViewLayout) screen.findViewById(R.id.tmon_webview)).getWebView();
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        // The screen appends a query string to DEAL_URL; the test checks only that a headerHeight
        // parameter is present, not its value.
        assertTrue(url, url.startsWith("http://m.shop.example/deal/12345?") && url.contains("headerHeight="));
        assertNotNull(shadow.getJavascriptInterface("tmon_ad_cart"));
        assertNotNull(shadow.getJavascriptInterface("tmon_ad_mytmon"));
    }
}
