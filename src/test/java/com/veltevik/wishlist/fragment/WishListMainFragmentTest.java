package com.veltevik.wishlist.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.TmonMenuType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The wish tab opened on its recent-views page (the member's recently viewed plans, under the tabs the wish navigation names), then on For You. */
@RunWith(RobolectricTestRunner.class)
public class WishListMainFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
        UserPreference.logout();
    }

    @Test
    public void recentAndForYouPagesShowTheirItems() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "recent"));
        Screens.await("the recent views", () -> Screens.shows(main, "Holiday gifts"));
        assertTrue(main.getCurrentFragment() instanceof WishListMainFragment);
        Screens.await("the wish navigation asked for", () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /dealsvcapi/api/interest/navigation")));

        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "foryou"));
        Screens.await("For You's picks", () -> Screens.shows(main, "Plans you looked at"));
    }
}
