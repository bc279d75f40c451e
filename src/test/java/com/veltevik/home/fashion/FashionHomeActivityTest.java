package com.veltevik.home.fashion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FashionHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void fashionHomeLoadsTheSelectedGendersGroups() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "FASHION_BEAUTY", null, null, 0, "Fashion");
        Activity fashion = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.rows(fashion) >= 2 && java.util.stream.Stream.of("item-group", "best", "md-picks", "shortcuts").allMatch(call -> screens.requested("GET /tabapi/api/fashion/" + call + "?gender=female")), 20000);
        // No top banners come back: the page shows the gender selector and its footer without them.
        for (String call : new String[]{"item-group", "best", "md-picks", "shortcuts"}) {
            assertTrue(call, screens.requested("GET /tabapi/api/fashion/" + call + "?gender=female"));
        }
        assertTrue(HomeScreens.rows(fashion) >= 2);
    }
}
