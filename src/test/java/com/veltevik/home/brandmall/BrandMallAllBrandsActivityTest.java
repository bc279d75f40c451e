/*
 * Opens the brand mall's all-brands list through BrandMallAllBrandsMover. It checks that the brand
 * list was requested and that dealTitles reports IndexedBrandInfo exactly twice on the screen.
 */
package com.veltevik.home.brandmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.BrandMallAllBrandsMover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BrandMallAllBrandsActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void allBrandsListsEveryBrand() throws Exception {
        screens = new HomeScreens();
        new BrandMallAllBrandsMover(screens.host).move();
        Activity brands = screens.openStarted();
        // Collections.frequency counts repeated titles, so the wait needs exactly two. A third one
        // keeps it waiting until the timeout and then fails the assert.
        HomeScreens.await(() -> Collections.frequency(HomeScreens.dealTitles(brands), "IndexedBrandInfo") == 2, 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /planapi/api/app/brandMall/list"));
        assertEquals(HomeScreens.dealTitles(brands).toString(), 2, Collections.frequency(HomeScreens.dealTitles(brands), "IndexedBrandInfo"));
    }
}
