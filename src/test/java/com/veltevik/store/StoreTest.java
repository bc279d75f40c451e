/*
 * Calls goMarket on two Store entries with one Version. The "tstore" entry opens market_url. The
 * "uplusappmarket" entry is given a context that refuses every non-https intent, and it ends on
 * the web url. Intents that get through are recorded on the application.
 */
package com.veltevik.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.veltevik.type.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void goMarketOpensTheMarketPageAndFallsBackToTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        Version version = new Version();
        version.market_url = "market://details?id=shop";
        version.url = "https://shop.example/app";
        version.product_id = "123";

        // The store name is passed both to getStore and to goMarket.
        Store.getStore("tstore").goMarket(app, version, "tstore");
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URL is opened as given.
        assertEquals(version.market_url, market.getDataString());

        // No market app is installed, only a browser: U+ tries both store apps, then opens the
        // web page.
        Context onlyBrowser = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                if (!"https".equals(intent.getScheme())) {
                    throw new ActivityNotFoundException();
                }
                super.startActivity(intent);
            }
        };
        Store.getStore("uplusappmarket").goMarket(onlyBrowser, version, "uplusappmarket");
        Intent web = shadowOf(app).getNextStartedActivity();
        // The fallback opens version.url, not market_url.
        assertEquals(version.url, web.getDataString());
    }
}
