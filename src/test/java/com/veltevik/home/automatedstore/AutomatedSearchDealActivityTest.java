/*
 * Checks the store keyword search list. AutomatedStoreListMover is given store "5" and keyword
 * "socks", and the request it leads to must carry both as storeId and keyword, along with
 * size=100, page=0 and type AT_STORE. The screen must also show both served deal titles.
 */
package com.veltevik.home.automatedstore;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomatedSearchDealActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void storeKeywordSearchListsTheMatchingDeals() throws Exception {
        screens = new HomeScreens();
        new com.veltevik.movement.AutomatedStoreListMover(screens.host, "5", "socks", "Socks").move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.dealTitles(page).containsAll(java.util.List.of("Wool socks", "Cotton towels")), 20000);
        // Each assert takes the request log or the title list as its message, so a failure shows
        // what the server actually received.
        assertTrue(screens.server.requests().toString(), screens.requested("GET /categorylistapi/api/strategy/filter/search/keyword?size=100&page=0&type=AT_STORE&storeId=5&keyword=socks"));
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Wool socks", "Cotton towels")));
    }
}
