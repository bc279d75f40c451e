package com.veltevik.home.supermart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MartEventMover;
import com.veltevik.movement.SuperMartMover;
import com.veltevik.home.supermart.activity.SuperMartActivity;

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
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/todayEvents?viewAreaCode=9"));
        assertTrue(HomeScreens.texts(event).contains("Mart event"));
        assertEquals(2, HomeScreens.rows(event));
    }

    @Test
    public void martCategoryLoadsItsDealsAndTheCart() throws Exception {
        screens = new HomeScreens();
        new SuperMartMover(screens.host, 10L, "home", null).move();
        SuperMartActivity mart = screens.openStarted();
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/categoryDeals?categoryNo=10"));
        assertTrue(screens.requested("GET /v1/mart/cartInfo"));
        assertTrue(mart.getSupportFragmentManager().findFragmentById(com.veltevik.R.id.cart_fragment).isAdded());
    }
}
