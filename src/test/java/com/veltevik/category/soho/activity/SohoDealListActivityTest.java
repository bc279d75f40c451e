/*
 * Drives a seller's shop opening through the web page's JavaScript bridge: goSohoShop is given a
 * JSON object with category 101, partner 4001 and the title "Linen House", called on a bare
 * AppCompatActivity with the categories loaded beforehand. The started intent must name
 * SohoDealListActivity and carry the sub-category "women" for category 101. The shop built from
 * that intent must then show a deal together with its title, and after that the rest of its deals.
 */
package com.veltevik.category.soho.activity;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A seller's shop, opened from a web page's shop link: the shop's name and deals. */
@RunWith(RobolectricTestRunner.class)
public class SohoDealListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void shopLinkShowsTheSellersDeals() throws Exception {
        server = Screens.startServer();
        Screens.loadCategories();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new TmonWebViewJavascriptInterface(page, new TmonWebViewLayout(page))
                .goSohoShop("{\"categorySrl\": \"101\", \"partnerSrl\": \"4001\", \"title\": \"Linen House\"}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(SohoDealListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("women", intent.getStringExtra("com.veltevik.SUB_CATEGORY"));
        SohoDealListActivity shop = Robolectric.buildActivity(SohoDealListActivity.class, intent).setup().get();

        // Both checks sit in one condition, so the wait ends only when the deal and the shop's
        // name are on screen at the same time.
        await("shop deals; requests " + server.requests(), () -> shows(shop, "Linen shirt") && shows(shop, "Linen House"));
        // Each of its deals shows, the two-column cards side by side and the third below them.
        await("every deal shows", () -> shows(shop, "Linen apron") && shows(shop, "Linen napkins"));
    }
}
