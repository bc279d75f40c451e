/*
 * Exercises mart pages against the local API server: an event list opened by MartEventMover, and
 * SuperMartActivity opened by SuperMartMover for category 10, whose requests, layout, cart panel
 * and error dialog are checked. Most tests take the started activity from HomeScreens.openStarted.
 * The failed-add test instead builds two SuperMartActivity instances with ActivityController, so
 * it can finish and destroy the first before opening the second. Layout checks compare the
 * rectangles Screens.onScreen gives, and tests that need other server data rewrite files in a
 * Screens.copyOfData directory that they pass to HomeScreens.
 */
package com.veltevik.home.supermart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.Screens;
import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MartEventMover;
import com.veltevik.movement.SuperMartMover;
import com.veltevik.home.supermart.activity.SuperMartActivity;
import com.veltevik.view.PriceTrackingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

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
        // The event id becomes the viewAreaCode query, as in viewAreaCode=9 below.
        mover.setEventId("9");
        mover.setTitle("Mart event");
        mover.move();
        Activity event = screens.openStarted();
        // The page must settle on exactly two rows; the assertions below check the same count.
        HomeScreens.await(() -> HomeScreens.rows(event) == 2, 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/todayEvents?viewAreaCode=9"));
        assertTrue(HomeScreens.texts(event).contains("Mart event"));
        assertEquals(2, HomeScreens.rows(event));
    }

    @Test
    public void martCategoryLoadsItsDealsAndTheCart() throws Exception {
        File data = Screens.copyOfData();
        // Four deals are served, and at least three of them must be laid out as deal rows for the
        // layout checks below.
        Files.writeString(new File(data, "mart-category-deals.json").toPath(), "{\"count\": 4, \"deals\": ["
                + "{\"dealNo\": 7201, \"mainDealNo\": 7201, \"dealTitle\": \"Sweet potatoes 3kg\", \"buyLimit\": 3, \"optionCnt\": 1, \"price\": {\"type\": \"TMON\", \"price\": 8900, \"originalPrice\": 9900}},"
                + "{\"dealNo\": 7202, \"mainDealNo\": 7202, \"dealTitle\": \"Spinach bunch\", \"buyLimit\": 9, \"optionCnt\": 1, \"price\": {\"type\": \"TMON\", \"price\": 1200, \"originalPrice\": 1200}},"
                + "{\"dealNo\": 7203, \"mainDealNo\": 7203, \"dealTitle\": \"Free-range eggs 30\", \"buyLimit\": 2, \"optionCnt\": 1, \"price\": {\"type\": \"TMON\", \"price\": 7400, \"originalPrice\": 8000}},"
                + "{\"dealNo\": 7204, \"mainDealNo\": 7204, \"dealTitle\": \"Rice 10kg\", \"buyLimit\": 1, \"optionCnt\": 1, \"price\": {\"type\": \"TMON\", \"price\": 31500, \"originalPrice\": 35000}}]}");
        screens = new HomeScreens(data);
        // 10L is the category, sent as categoryNo=10.
        new SuperMartMover(screens.host, 10L, "home", null).move();
        SuperMartActivity mart = screens.openStarted();
        // Waiting until "Rice 10kg", the last of the four deals, is shown means the list has drawn
        // the data the layout loop inspects.
        HomeScreens.await(() -> screens.requested("GET /tabapi/api/supermart/categoryDeals?categoryNo=10") && screens.requested("GET /v1/mart/cartInfo")
                && Screens.shows(mart, "Rice 10kg"), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/categoryDeals?categoryNo=10"));
        assertTrue(screens.requested("GET /v1/mart/cartInfo"));
        assertTrue(mart.getSupportFragmentManager().findFragmentById(com.veltevik.R.id.cart_fragment).isAdded());

        // The list starts under the bar, the tab bar stays below its first rows, and each deal's picture, name, price
        // and cart button stand apart inside its own row.
        RecyclerView list = mart.findViewById(com.veltevik.R.id.recycler_view);
        // The list's top edge must sit at or below the header's bottom edge.
        assertTrue(Screens.onScreen(list).top >= Screens.onScreen(mart.findViewById(com.veltevik.R.id.header)).bottom);
        int deals = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only when the tab bar is shown, the rows at adapter positions 0 to 3 must not
            // overlap it.
            if (mart.findViewById(com.veltevik.R.id.tab_bar).isShown() && list.getChildAdapterPosition(row) <= 3) assertFalse(Rect.intersects(Screens.onScreen(row), Screens.onScreen(mart.findViewById(com.veltevik.R.id.tab_bar))));
            // Rows without a deal title are not deal rows and are left out of the count and the
            // part checks.
            if (row.findViewById(com.veltevik.R.id.tvDealTitle) == null) continue;
            deals++;
            Rect[] parts = {Screens.onScreen(row.findViewById(com.veltevik.R.id.thumbnail_area)), Screens.onScreen(row.findViewById(com.veltevik.R.id.tvDealTitle)),
                    Screens.onScreen(row.findViewById(com.veltevik.R.id.tvDealPrice)), Screens.onScreen(row.findViewById(com.veltevik.R.id.viewMartCart))};
            // Each part must be non-empty and lie inside its row, and b starting at a + 1 compares
            // every pair once, six pairs for the four parts.
            for (int a = 0; a < parts.length; a++) {
                assertTrue(parts[a] + " in " + Screens.onScreen(row), !parts[a].isEmpty() && Screens.onScreen(row).contains(parts[a]));
                for (int b = a + 1; b < parts.length; b++) assertFalse(parts[a] + " over " + parts[b], Rect.intersects(parts[a], parts[b]));
            }
        }
        assertTrue(deals >= 3);
        // Screens.unreadable must find nothing anywhere in the window's view tree.
        assertNull(Screens.unreadable(mart.getWindow().getDecorView()));
    }

    /** A mart left, then another opened: an add to its cart that fails is told on the mart the member is on. */
    @Test
    public void aFailedAddOnAMartOpenedAfterAnotherIsToldOnThatMart() throws Exception {
        File data = Screens.copyOfData();
        File routes = new File(data, "routes.txt");
        // The cart POST route is renamed, so a POST to /v1/mart/cartInfo matches no route and the
        // add fails.
        Files.writeString(routes.toPath(), Files.readString(routes.toPath()).replace("POST  /v1/mart/cartInfo", "POST  /v1/mart/gone"));
        screens = new HomeScreens(data);
        new SuperMartMover(screens.host, 10L, "home", null).move();
        // The activity is built from the intent the mover started, so it gets the same extras the
        // app would pass.
        ActivityController<SuperMartActivity> left = Robolectric.buildActivity(SuperMartActivity.class, shadowOf(screens.host).getNextStartedActivity()).setup();
        HomeScreens.await(() -> left.get().findViewById(com.veltevik.R.id.container_add_cart) != null, 20000);
        // Finishing before destroying takes the first mart down the way a member leaving it would.
        left.get().finish();
        left.pause().stop().destroy();

        new SuperMartMover(screens.host, 10L, "home", null).move();
        ActivityController<SuperMartActivity> shown = Robolectric.buildActivity(SuperMartActivity.class, shadowOf(screens.host).getNextStartedActivity()).setup();
        SuperMartActivity mart = shown.get();
        HomeScreens.await(() -> mart.findViewById(com.veltevik.R.id.container_add_cart) != null, 20000);
        // The latest dialog is kept so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        mart.findViewById(com.veltevik.R.id.container_add_cart).performClick();
        Screens.await("the failure told", () -> ShadowDialog.getLatestDialog() != before);
        // Activity is itself a ContextWrapper, so the loop must stop on reaching mart or it would
        // unwrap past the activity to its base context.
        Context shownOn = ShadowDialog.getLatestDialog().getContext();
        while (shownOn != mart && shownOn instanceof ContextWrapper) shownOn = ((ContextWrapper) shownOn).getBaseContext();
        // Left as a member leaves it, which clears the marts' shared picks for the next test.
        mart.finish();
        // Teardown runs before the assertion, so the mart is left even when the check fails.
        shown.pause().stop().destroy();
        assertSame(mart, shownOn);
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
        // The wait lets the clock run, for the tap's delayed send.
        Screens.await("the deal sent to the cart", () -> screens.requested("POST /v1/mart/cartInfo") && "7,500".equals(total.getText().toString()));
        // The first cart POST, or "none", becomes the failure message, so a wrong request shows
        // its full text.
        String added = screens.server.requests().stream().filter(r -> r.startsWith("POST /v1/mart/cartInfo")).findFirst().orElse("none");
        assertTrue(added, added.contains("dealNo=7101") && added.contains("count=1") && added.contains("price=2500"));
        assertEquals("7,500", total.getText().toString());

        // A tap on the bar opens the cart page the server named.
        ((View) bar.getParent()).performClick();
        // The condition is never true, so this only lets the clock run until the limit, giving the
        // tap's page load time to happen.
        HomeScreens.await(() -> false, 500);
        WebView page = com.veltevik.Screens.findWebView(mart.cartFragment.getView());
        // The cart page URL expected here comes from the server's reply.
        assertEquals("http://127.0.0.1/m/mart/cart", shadowOf(page).getLastLoadedUrl());
    }
}
