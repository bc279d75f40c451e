package com.veltevik.category.jejudodotcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The partner's real-time page: a web page's link to it opens the partner screen, which loads it and sends app links to the market. */
@RunWith(RobolectricTestRunner.class)
public class JejudodotcomActivityTest {
    @After
    public void resetAnalytics() throws Exception {
        Screens.stop(null);
    }

    @Test
    public void realTimeLinkOpensThePartnerPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://m.jejudo.com/RealTime/flight";
        assertTrue(new DefaultUrlLoadingWebViewClient(page).shouldOverrideUrlLoading(null, url));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(JejudodotcomActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(page.isFinishing());

        JejudodotcomActivity partner = Robolectric.buildActivity(JejudodotcomActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(partner.webView).getLastLoadedUrl());
        // The guard app's apk link sends the user to its market page; an intent link to an app
        // that isn't installed, to a market search for its package.
        partner.new JejudodotcomWebViewClient().shouldOverrideUrlLoading(partner.webView, "http://m.vguard.co.kr/card/vguard_webstandard.apk");
        assertEquals("market://details?id=kr.co.shiftworks.vguardweb", shadowOf(partner).getNextStartedActivity().getDataString());
        assertTrue(partner.new JejudodotcomWebViewClient().shouldOverrideUrlLoading(partner.webView,
                "intent://pay#Intent;scheme=partnerpay;package=com.partner.pay;end"));
        assertEquals("market://search?q=pname:com.partner.pay", shadowOf(partner).getNextStartedActivity().getDataString());
    }
}
