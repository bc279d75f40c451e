package com.veltevik.home.supermart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.login.data.LoginResponse;
import com.veltevik.home.HomeScreens;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The super mart's home, its often-bought list and its super pick, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SuperMartScreensTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        UserPreference.logout();
        if (screens != null) screens.server.stop();
    }

    @Test
    public void martHomeShowsItsShortcutsAndSuperPriceDeals() throws Exception {
        screens = new HomeScreens();
        MoverUtil.goToSubHome(screens.host, "MART", null, null, 0, "Mart");
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.dealTitles(page).contains("ShortCutBanners") && HomeScreens.dealTitles(page).containsAll(List.of("Apples 2kg", "Milk 1L")), 20000);
        List<String> rows = HomeScreens.dealTitles(page);
        assertTrue(rows.toString(), rows.contains("ShortCutBanners") && rows.containsAll(List.of("Apples 2kg", "Milk 1L")));
    }

    @Test
    public void favouriteBuyListsTheMembersOftenBoughtDeals() throws Exception {
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("standin-token-1001");
        UserPreference.login("shopper", member, true);
        screens = new HomeScreens();
        new Mover.Builder(screens.host).setLaunchType(LaunchType.SUPER_MART_FAVORITE_BUY).setLaunchTitle("Often bought").setFlag(true).build().move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.texts(page).containsAll(List.of("Eggs 30", "Rice 10kg")), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("GET /tabapi/api/supermart/favoriteDeals"));
        assertTrue(HomeScreens.texts(page).toString(), HomeScreens.texts(page).containsAll(List.of("Eggs 30", "Rice 10kg")));
    }

    @Test
    public void superPickListsThePicks() throws Exception {
        screens = new HomeScreens();
        // The super price row's "more" button
        new Mover.InnerBuilder(screens.host).setInnerType(InnerType.SUPER_MART_SUPERPICK).setParam("home").build().move();
        Activity page = screens.openStarted();
        HomeScreens.await(() -> HomeScreens.texts(page).containsAll(List.of("Bananas", "Yogurt")), 20000);
        assertTrue(HomeScreens.texts(page).toString(), HomeScreens.texts(page).containsAll(List.of("Bananas", "Yogurt")));
    }
}
