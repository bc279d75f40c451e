package com.veltevik.home.brandnew;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandNewHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void newArrivalsShowTheirCategoriesAndLoadAllDeals() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "NEW_ARRIVAL", null, null, 0, "New arrivals");
        Activity arrivals = screens.openStarted();
        HomeScreens.await(() -> screens.requested("GET /tabapi/api/brandnew/deals?catNo=0") && HomeScreens.texts(arrivals).containsAll(java.util.List.of("All", "Fashion", "Food")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/brandnew/deals?catNo=0"));
        assertTrue(HomeScreens.texts(arrivals).toString(), HomeScreens.texts(arrivals).containsAll(java.util.List.of("All", "Fashion", "Food")));
    }
}
