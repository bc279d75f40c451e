/*
 * Checks that a Mover built from the host with the SPECIAL_PRICE launch type opens a page listing
 * the plan's deals, served by the local API server that HomeScreens runs. The test builds and
 * fires the move, takes the started page with openStarted, polls until both deal titles appear,
 * then asserts the plan request and the titles.
 */
package com.veltevik.home.specialprice;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialPriceHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void specialPriceListsThePlansDeals() throws Exception {
        screens = new HomeScreens();
        // A special price banner's move
        new Mover.Builder(screens.host).setLaunchType(LaunchType.SPECIAL_PRICE).setLaunchTitle("Special price").setLaunchFromType(LaunchFromType.HOME).build().move();
        Activity page = screens.openStarted();
        // The wait uses the same condition as the final assertion, so the assertion reads the list
        // only after the deals have loaded.
        HomeScreens.await(() -> HomeScreens.dealTitles(page).containsAll(java.util.List.of("Warm coat", "Wool scarf")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /planapi/api/app/plan/7001/deals/info"));
        // If the wait ran out, the message shows the titles that were actually listed.
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Warm coat", "Wool scarf")));
    }
}
