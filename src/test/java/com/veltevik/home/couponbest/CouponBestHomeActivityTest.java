/*
 * Opens the coupon-best home through CouponBestMover with the COUPON_BEST launch type. It checks
 * that the deals for category 101 were requested with type BLACK_COUPON and paging size 100, page
 * 0, and that both served titles show.
 */
package com.veltevik.home.couponbest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponBestHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void couponBestShowsTheCouponDeals() throws Exception {
        screens = new HomeScreens();
        new com.veltevik.movement.CouponBestMover(screens.host, com.veltevik.movement.LaunchType.COUPON_BEST, "Coupon best").move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")), 20000);
        // A request with any other type or paging fails here, with the request log as its message.
        assertTrue(screens.server.requests().toString(), screens.requested("GET /categorylistapi/api/strategy/filter/101/deals?size=100&page=0&type=BLACK_COUPON"));
        assertTrue(HomeScreens.dealTitles(page).toString(), HomeScreens.dealTitles(page).containsAll(java.util.List.of("Linen dress", "Silk blouse")));
    }
}
