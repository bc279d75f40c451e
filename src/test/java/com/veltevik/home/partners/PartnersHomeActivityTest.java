/*
 * Opens the PARTNERS sub-home through MoverUtil.goToSubHome, waits for the text Partner one, and
 * checks that the partners list was requested.
 */
package com.veltevik.home.partners;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnersHomeActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void partnersTabShowsThePartnerGroups() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "PARTNERS", null, null, 0, "Partners");
        Activity partners = screens.openStarted();
        // The wait keys on the text alone, so the request check that follows expects the call to
        // have been made by the time the text shows.
        HomeScreens.await(() -> HomeScreens.texts(partners).contains("Partner one"), 20000);
        assertTrue(screens.requested("GET /tabapi/api/partners"));
        assertTrue(HomeScreens.texts(partners).toString(), HomeScreens.texts(partners).contains("Partner one"));
    }
}
