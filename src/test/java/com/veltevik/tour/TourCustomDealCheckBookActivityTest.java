package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static com.veltevik.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.activity.PaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.CompletableFuture;

import standin.ApiServer;

/** The booking check of a room that a meta hotel deal's page lists once its search is complete, and its buy. */
@RunWith(RobolectricTestRunner.class)
public class TourCustomDealCheckBookActivityTest {
    private ApiServer server;
    private Activity deal;

    @After
    public void stopServer() throws Exception {
        if (deal != null) Screens.clearAnimations(deal.getWindow().getDecorView());
        Screens.stop(server);
    }

    @Test
    public void roomOfTheMetaHotelPageShowsItsBookingCheck() throws Exception {
        server = Screens.startServer();
        // The page takes the hotel search's answer only once its live check or banners have answered (a search answered
        // first leaves it loading); the real search asks the booking sites and answers last, and so it does here.
        CompletableFuture<Void> search = server.hold("/mbizcapi/api/2/metabooking/detail");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // While the search runs, the page fades the sites' logos one after another, without end: frames run only as
        // await moves the clock.
        ShadowChoreographer.setPaused(true);
        TourCustomDealActivity deal = Robolectric.buildActivity(TourCustomDealActivity.class,
                TourCustomDealActivityTest.dealLanding(caller, "8002")).setup().get();
        this.deal = deal;
        await("the banners", () -> {
            View banners = deal.findViewById(R.id.band_banner);
            return banners != null && banners.getVisibility() == View.GONE;
        });
        search.complete(null);
        await("the rooms", () -> shows(deal, "Harbour view twin"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /mbizcapi/api/2/metabooking/detail") && r.contains("propertyId=P100")));

        tap(deal, "Harbour view twin");
        Intent intent = shadowOf(deal).getNextStartedActivity();
        assertEquals(TourCustomDealCheckBookActivity.class.getName(), intent.getComponent().getClassName());
        TourCustomDealCheckBookActivity check = Robolectric.buildActivity(TourCustomDealCheckBookActivity.class, intent).setup().get();
        assertTrue(shows(check, "Osaka Bay Hotel"));
        assertTrue(shows(check, "Two single beds"));
        assertTrue(shows(check, "Free cancellation until the day before"));
        assertTrue(shows(check, "110,000"));

        // Buying asks for the room's option deal, orders it and opens the payment page with the order's cart.
        check.findViewById(R.id.btn_buy).performClick();
        Intent[] payment = new Intent[1];
        await("the payment page", () -> {
            // The queue also holds this screen's own start, from the hotel page.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(check).getNextStartedActivityForResult()) != null; ) {
                if (PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())) payment[0] = next.intent;
            }
            return payment[0] != null;
        });
        assertEquals("cart-9001", payment[0].getStringExtra("com.veltevik.CART_KEY"));
        assertTrue(server.requests().contains("POST /v2/mbizcapi/api/2/metabooking/get_option_id/P100"));
    }
}
