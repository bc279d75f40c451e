package com.veltevik.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.veltevik.Screens;
import com.veltevik.home.HomeScreens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller store page that a store landing opens: the store's name and description on top, then its deals are asked for. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() throws Exception {
        if (screens != null) Screens.stop(screens.server);
    }

    @Test
    public void storeLandingShowsTheStore() throws Exception {
        screens = new HomeScreens();
        new Mover.Builder(screens.host).setLaunchType(LaunchType.STORE).setLaunchId("7001").build().move();
        Activity store = screens.openStarted();
        assertEquals(StoreActivity.class, store.getClass());
        Screens.await("the store", () -> Screens.shows(store, "Sunny kitchen store"));
        Screens.await("the store's description", () -> Screens.shows(store, "Pots and pans for every kitchen"));
        Screens.await("the store's deals asked for", () -> screens.requested("GET /categorylistapi/api/partner/STORE/7001/deals"));
    }
}
