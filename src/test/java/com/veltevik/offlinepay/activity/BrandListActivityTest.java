/*
 * Opens the brand list and then the brand search screen against a server started in the test. It
 * checks what each screen shows and that each one asked the server with the expected query. The
 * two activities are built independently from plain intents, so the search does not rely on the
 * list having opened it. Both screens' requests land in the same server log.
 */
package com.veltevik.offlinepay.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.veltevik.R;
import com.veltevik.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** Offline pay's brands: the categories as tabs with the first one's brands; a search by name lists the brands found. */
@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // Runs even when an assertion fails, so the next test does not meet a server that is still
        // running.
        Screens.stop(server);
    }

    @Test
    public void brandsByCategoryAndBySearch() throws Exception {
        server = Screens.startServer();
        Activity brands = Robolectric.buildActivity(BrandListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class)).setup().get();
        Screens.await("the first category's brands", () -> Screens.shows(brands, "Corner Coffee"));
        // Asserted without waiting, so the category tab must already show once the first
        // category's brands do.
        assertTrue(Screens.shows(brands, "Cafe"));
        // Matched by path prefix plus category=1 anywhere in the query.
        Screens.await("the first category's brands asked for", () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /tmonpayinternalapi/api/v1/ui/mobile/brands?") && r.contains("category=1")));

        Activity search = Robolectric.buildActivity(BrandSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText("coffee");
        search.findViewById(R.id.btnSearch).performClick();
        Screens.await("the brands found", () -> Screens.shows(search, "Corner Coffee"));
        // The request log is the failure message; the keyword typed above must appear in the
        // search request.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /tmonpayinternalapi/api/v1/ui/mobile/brands/search") && r.contains("keyword=coffee")));
    }
}
