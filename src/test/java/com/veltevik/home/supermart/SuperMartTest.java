package com.veltevik.home.supermart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MartEventMover;
import com.veltevik.movement.SuperMartMover;
import com.veltevik.home.supermart.activity.SuperMartActivity;
import com.veltevik.view.PriceTrackingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperMartTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void martEventListsTheEventsOfItsArea() throws Exception {
        screens = new HomeScreens();
        MartEventMover mover = new MartEventMover(screens.host);
        mover.setEventId("9");
        mover.setTitle("Mart event");
        mover.move();
        Activity event = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.rows(event) == 2, 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/todayEvents?viewAreaCode=9"));
        assertTrue(HomeScreens.texts(event).contains("Mart event"));
        assertEquals(2, HomeScreens.rows(event));
    }

    @Test
    public void martCategoryLoadsItsDealsAndTheCart() throws Exception {
        screens = new HomeScreens();
        new SuperMartMover(screens.host, 10L, "home", null).move();
        SuperMartActivity mart = screens.openStarted();
        HomeScreens.await(() -> screens.requested("GET /tabapi/api/supermart/categoryDeals?categoryNo=10") && screens.requested("GET /v1/mart/cartInfo"), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/categoryDeals?categoryNo=10"));
        assertTrue(screens.requested("GET /v1/mart/cartInfo"));
        assertTrue(mart.getSupportFragmentManager().findFragmentById(com.veltevik.R.id.cart_fragment).isAdded());
    }

    @Test
    public void addingADealToTheCartShowsTheCartsTotalInItsPanel() throws Exception {
        screens = new HomeScreens();
        new SuperMartMover(screens.host, 10L, "home", null).move();
        SuperMartActivity mart = screens.openStarted();
        HomeScreens.await(() -> mart.findViewById(com.veltevik.R.id.container_add_cart) != null, 20000);
        mart.findViewById(com.veltevik.R.id.container_add_cart).performClick();
        // The tap is sent after a short wait (taps in a row send only the last count), then the cart is read again.
        PriceTrackingView bar = (PriceTrackingView) mart.cartFragment.getAnchorView();
        TextView total = bar.findViewById(com.veltevik.R.id.price_main);
        HomeScreens.await(() -> "7,500".equals(total.getText().toString()), 20000);
        String added = screens.server.requests().stream().filter(r -> r.startsWith("POST /v1/mart/cartInfo")).findFirst().orElse("none");
        assertTrue(added, added.contains("dealNo=7101") && added.contains("count=1") && added.contains("price=2500"));
        assertEquals("7,500", total.getText().toString());

        // A tap on the bar opens the cart page the server named.
        ((View) bar.getParent()).performClick();
        HomeScreens.await(() -> false, 500);
        WebView page = com.veltevik.Screens.findWebView(mart.cartFragment.getView());
        assertEquals("http://127.0.0.1/m/mart/cart", shadowOf(page).getLastLoadedUrl());
    }
}
