package com.veltevik.offlinepay.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import standin.ApiServer;

/** Offline pay's brands: the categories as tabs with the first one's brands; a search by name lists the brands found. */
@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void brandsByCategoryAndBySearch() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Activity brands = Robolectric.buildActivity(BrandListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class)).setup().get();
        View root = brands.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitFor(() -> findText(root, "Corner Coffee")));
        assertNotNull(findText(root, "Cafe"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /tmonpayinternalapi/api/v1/ui/mobile/brands?") && r.contains("category=1")));

        Activity search = Robolectric.buildActivity(BrandSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText("coffee");
        search.findViewById(R.id.btnSearch).performClick();
        View results = search.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitFor(() -> findText(results, "Corner Coffee")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /tmonpayinternalapi/api/v1/ui/mobile/brands/search") && r.contains("keyword=coffee")));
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
