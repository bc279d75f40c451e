/*
 * Drives the store home screen from start to finish. A mover built with the AT_STORE launch type
 * and the id 501 starts an activity from the shared host, and openStarted brings it up. The test
 * then waits for the deal titles and checks that the store's deal list was requested with that id
 * in its path.
 */
package com.veltevik.home.automatedstore;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomatedHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        // screens stays null if the HomeScreens constructor throws, so the server is stopped only
        // when one was created.
        if (screens != null) screens.server.stop();
    }

    @Test
    public void storeHomeShowsTheStoresDeals() throws Exception {
        screens = new HomeScreens();
        // A wished plan's move to its store
        new Mover.Builder(screens.host).setLaunchType(LaunchType.AT_STORE).setLaunchId("501").build().move();
        Activity page = screens.openStarted();
        // The wait allows up to 20000 ms, so the asserts that follow check a loaded screen.
        HomeScreens.await(() -> HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /categorylistapi/api/automated/store/501/id"));
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")));
    }
}
