/*
 * Starts BrandMallDetailActivity through the mover its static mover factory returns, with brand
 * "77" and every other argument null. It checks that the brand's home was requested at a path
 * carrying 77 and that both served deal titles appear.
 */
package com.veltevik.home.brandmall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.home.brandmall.activity.BrandMallDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandMallDetailActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void brandDetailShowsTheBrandAndItsDeals() throws Exception {
        screens = new HomeScreens();
        // An all-brands row's move
        BrandMallDetailActivity.mover(screens.host, null, "77", null, null).move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.dealTitles(page).containsAll(java.util.List.of("Wool blanket", "Wool gloves")), 20000);
        // The request log is the failure message, so a wrong path shows which calls were made
        // instead.
        assertTrue(screens.server.requests().toString(), screens.requested("GET /planapi/api/app/brandMall/77/home"));
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Wool blanket", "Wool gloves")));
    }
}
