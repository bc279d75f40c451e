package com.veltevik.wishlist.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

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

/** The wish tab of a signed-in member opened on its recent-views page (its header and the member's recently viewed plans, under the tabs the wish navigation names), then on For You; the recent page opened before the navigation answers; For You with a deep-learning pick that has no keywords or deals; the tab's view made anew showing the segment in its new header. */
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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        // Signed in once the start-up (which signs out a member without auto-login) is done.
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "recent"));
        Screens.await("the recent views", () -> Screens.shows(main, "Holiday gifts"));
        assertTrue(main.getCurrentFragment() instanceof WishListMainFragment);
        Screens.await("the wish navigation asked for", () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /dealsvcapi/api/interest/navigation")));
        // The member's header: the segment's name (cut after 7 of its 11 letters) and message.
        Screens.await("the member's segment", () -> Screens.shows(main, "Kim Sho...") && Screens.shows(main, "Weekend cook"));

        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "foryou"));
        Screens.await("For You's picks", () -> Screens.shows(main, "Plans you looked at"));
    }

    /** The wish tab's view made anew (its fragment detached and attached, as a return from the back stack does): the new header shows the member's segment. */
    @Test
    public void aWishTabMadeAnewShowsTheSegmentInItsNewHeader() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()));
        Screens.await("the member's segment", () -> Screens.shows(main, "Kim Sho..."));
        WishListMainFragment wish = (WishListMainFragment) main.getCurrentFragment();
        main.getSupportFragmentManager().beginTransaction().detach(wish).commitNow();
        assertFalse(Screens.shows(main, "Kim Sho..."));
        main.getSupportFragmentManager().beginTransaction().attach(wish).commitNow();
        Screens.await("the segment in the new header", () -> Screens.shows(main, "Kim Sho..."));
    }

    /** Opened on its recent views, the page loads before the navigation answers: the navigation's tabs then come in, and the day's header stays. */
    @Test
    public void recentPageOpenedFirstGetsTheNavigationsTabsAndKeepsItsDayHeader() throws Exception {
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "wish-navigation.json").toPath(), "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": {\"userSegmentInfo\": {\"memberName\": \"Kim Shopper\"}, \"navigationInfoList\": ["
                + "{\"type\": \"recent\", \"viewTitle\": \"Recent\", \"childList\": [{\"type\": \"ALL\", \"viewTitle\": \"All views\"}, {\"type\": \"PLAN\", \"viewTitle\": \"Viewed plans\"}]}]}}");
        server = ApiServer.start(data);
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "recent"));
        Screens.await("the recent page's tabs", () -> Screens.shows(main, "Viewed plans") && Screens.shows(main, "Holiday gifts"));
        assertTrue("the day's header", Screens.shows(main, "2026년 12월 10일"));
    }

    @Test
    public void aDeepLearningPickWithoutKeywordsOrDealsLeavesForYouShowing() throws Exception {
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "wish-foryou.json").toPath(), "{\"httpStatus\": \"OK\", \"httpCode\": \"200\", \"data\": ["
                + "{\"title\": \"Picked for you\", \"viewType\": \"REALTIME_DEEPLEARNING\", \"display\": true, \"order\": 1, \"finalOrder\": 1,"
                + " \"contentsInfo\": {\"keywordInfoList\": [], \"contentsList\": []}},"
                + "{\"title\": \"Plans you looked at\", \"viewType\": \"RECENTVIEW_PLAN\", \"display\": true, \"order\": 2, \"finalOrder\": 2}]}");
        server = ApiServer.start(data);
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.startUp(server)).setup();
        MainActivity main = controller.get();
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()).putExtra("tab", "foryou"));
        Screens.await("For You's picks", () -> Screens.shows(main, "Picked for you") && Screens.shows(main, "Plans you looked at"));
    }
}
