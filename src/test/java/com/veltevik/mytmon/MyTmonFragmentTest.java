package com.veltevik.mytmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.channel.activity.ChannelActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.refresh.TmonRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** The MyTmon tab of a signed-in member: its loads, the account summary kept for the app, the followed channels, a pull-to-refresh that ends and that a drag while it runs asks no second time, and the error page of a failed summary. */
@RunWith(RobolectricTestRunner.class)
public class MyTmonFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
        UserPreference.logout();
        // Robolectric drops the main looper's queue between tests: a LiveData post pending then would leave the
        // process-wide repository's LiveData waiting on it for good (postValue posts again only once it ran),
        // which a real process never does; the next test starts with a fresh repository.
        Field instance = MyTmonRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A tall screen, so the whole MyTmon list lays out. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void memberTabLoadsTheSummaryAndFollowedChannelsAndRefreshEnds() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        MainActivity main = openMyTmon(Screens.startUp(server)).get();
        Screens.await("the summary's coupon count", () -> UserPreference.getDiscountCouponCount() == 3);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof MyTmonFragment);
        for (String call : new String[]{"GET /memberapi/api/mytmon/summary", "GET /dealsvcapi/api/interest/mytmon", "GET /dataapi/api/mytmon/banners",
                "GET /orderapi/api/mytmon/purchases", "GET /orderapi/api/mytmon/deliveries", "GET /dataapi/api/mytmon/cpc-deals"}) {
            Screens.await(call, () -> server.requests().stream().anyMatch(r -> r.startsWith(call)));
        }

        // The followed channels' row: a channel opens its home.
        Screens.await("the followed channels", () -> Screens.shows(main, "Kitchen House"));
        Screens.tap(main, "Kitchen House");
        Intent channel;
        do {
            channel = shadowOf(main).getNextStartedActivity();
        } while (channel != null && !ChannelActivity.class.getName().equals(channel.getComponent().getClassName()));
        assertEquals("kitchen-house", channel.getStringExtra(ChannelActivity.EXTRA_CHANNEL_ENTRY));

        MyTmonFragment tab = (MyTmonFragment) main.getCurrentFragment();
        tab.getRefreshLayout().setRefreshing(true);
        tab.refresh();
        Screens.await("the refresh ends", () -> !tab.getRefreshLayout().isRefreshing());
    }

    /**
     * A failed summary shows the error page, and a summary that answers after it takes the page away: the first main's
     * failed call answers only once MyTmon is opened anew and has asked again, and the server answers the new calls.
     */
    @Test
    public void aFailedSummaryShowsTheErrorPageAndMyTmonOpenedAnewShowsTheSummary() throws Exception {
        File data = Screens.copyOfData();
        File routes = new File(data, "routes.txt");
        String answering = Files.readString(routes.toPath());
        Files.writeString(routes.toPath(), answering.replace("/memberapi/api/mytmon/summary", "/memberapi/api/mytmon/gone"));
        server = ApiServer.start(data);
        Intent start = Screens.startUp(server);
        CompletableFuture<Void> failedSummary = server.hold("/memberapi/api/mytmon/summary");
        ActivityController<MainActivity> first = openMyTmon(start);
        Screens.await("the first main's summary call", () -> server.requests().contains("GET /memberapi/api/mytmon/summary"));
        Screens.end(first);

        // The new tab's calls wait for its token check, so they are answered only after the failure.
        CompletableFuture<Void> tokenCheck = server.hold("/memberapi/api/auth/token-check");
        MainActivity main = openMyTmon(start).get();
        Screens.await("MyTmon opened anew", () -> main.getCurrentFragment() instanceof MyTmonFragment);
        failedSummary.complete(null);
        String errorPage = main.getString(R.string.network_error_main_desc);
        Screens.await("the error page", () -> Screens.shows(main, errorPage));
        assertNull(Screens.unreadable(main.getWindow().getDecorView()));

        Files.writeString(routes.toPath(), answering);
        tokenCheck.complete(null);
        Screens.await("the summary", () -> Screens.shows(main, "Happy Shopper"));
        assertFalse(Screens.shows(main, errorPage));
    }

    /** The tab's pull-to-refresh, around its list: a touch and drag while the refresh runs, its header resting, asks no second refresh. */
    @Test
    public void aDragWhileRefreshingAsksNoSecondRefresh() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TmonRefreshLayout layout = new TmonRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        layout.addView(list);
        activity.setContentView(layout);
        int[] refreshes = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        layout.setRefreshing(true);
        Screens.await("the refresh asked", () -> refreshes[0] == 1);

        layout.onNestedPreScroll(list, 0, 20, new int[2]);
        layout.onStopNestedScroll(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, refreshes[0]);
    }

    /** A refresh answered at once, then a new pull before its header's delayed retract: the new refresh is asked once and its header stays. */
    @Test
    public void aPullSoonAfterAQuickRefreshAsksOneRefreshAndKeepsItsHeader() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TmonRefreshLayout layout = new TmonRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        layout.addView(list);
        activity.setContentView(layout);
        int[] refreshes = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        layout.setRefreshing(true);
        Screens.await("the refresh asked", () -> refreshes[0] == 1);
        layout.setRefreshing(false);

        layout.onNestedScroll(list, 0, 0, 0, -1000);
        layout.onStopNestedScroll(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, refreshes[0]);
        assertTrue(layout.isHeaderPulled());
    }

    /**
     * Main started as the start-up opens it, then a member signed in opens the MyTmon tab. The start-up signs out a
     * member without auto-login when its first answer comes, so a second main takes the first start-up's intent.
     */
    private ActivityController<MainActivity> openMyTmon(Intent start) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.MYTMON.getAlias()));
        return controller;
    }
}
