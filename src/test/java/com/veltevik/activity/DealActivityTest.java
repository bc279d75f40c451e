package com.veltevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.preferences.UrlPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The older native deal page: opened by a deal number, it shows the deal the server answers and shares it. */
@RunWith(RobolectricTestRunner.class)
public class DealActivityTest {
    private ApiServer server;
    private ActivityController<DealActivity> controller;

    @After
    public void stopServer() throws Exception {
        // Leaving the page drops its login listener, state store entry and data demand.
        if (controller != null) controller.pause().stop().destroy();
        Screens.stop(server);
    }

    @Test
    public void showsTheDealOfItsNumber() throws Exception {
        server = Screens.startServer();
        // The intent QuickCircleActivity builds when the app runs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("com.veltevik.DEAL_ID", 9001);
        controller = Robolectric.buildActivity(DealActivity.class, intent).setup();
        DealActivity screen = controller.get();

        Screens.await("deal shown " + server.requests(), () -> Screens.shows(screen, "Wool winter coat"));
        assertTrue(server.requests().toString(), server.requests().toString().contains("deal_srl=9001"));

        // The page's share buttons name their way by tag: a text message carries the title and the deal's link.
        UrlPreference.setTodayDetailMobileUrlFormat("http://m.shop.example/deals/%s"); // as the start-up keeps it from the news
        screen.findViewById(R.id.share_sms).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Wool winter coat\nhttp://m.shop.example/deals/9001", sms.getStringExtra("sms_body"));
    }
}
