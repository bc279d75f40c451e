package com.veltevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltevik.api.config.ApiConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The native deal page: opened with a deal number, it shows the deal the server sends. */
@RunWith(RobolectricTestRunner.class)
public class DealActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        server.stop();
        ApiConfiguration.getInstance().createMapiConfig(null, null);
    }

    @Test
    public void showsTheDealTheServerSends() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealActivity.class).putExtra("com.veltevik.DEAL_ID", 1001);

        DealActivity screen = Robolectric.buildActivity(DealActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (screen.getDeal() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /v3.9.2/mdeal/detail?deal_srl=1001")));
        assertEquals("Stand-in cotton shirt", screen.getDeal().name);
    }
}
