/*
 * Drives MainActivity under Robolectric against a local ApiServer that startUp starts for each
 * test. startUp also marks the run as not the first and returns the intent the launcher's start-up
 * opens main with. Tests build main through open, which records each controller for teardown. They
 * deliver later launches with newIntent and read the screens main starts from the application's
 * shadow. Singletons outlive a test: InstallReferrer's first-run flag,
 * LastHookingPopupController's cached popup and running flag, and LiveAlertManager's show flag.
 * The @After hook therefore resets each of them.
 */
package com.veltevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltevik.Screens;
import com.veltevik.TmonApp;
import com.veltevik.category.base.TpinCategoryListActivity;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.main.appoff.AppOffActivity;
import com.veltevik.main.lasthookingpopup.DialogLastHookingPopup;
import com.veltevik.main.lasthookingpopup.LastHookingPopupController;
import com.veltevik.main.popup.dialog.DialogPushAlarmButton;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.Preferences;
import com.veltevik.search.fragment.SearchWebViewFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.InstallReferrer;
import com.veltevik.webview.activity.MyTmonWebViewActivity;
import com.veltevik.wishlist.fragment.WishListMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import standin.ApiServer;

/** The main screen as the launcher opens it, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Assigned by startUp. The server started last in a test is the one stopped after it.
     */
    private ApiServer server;
    /**
     * Every controller built through open, so the hook can end each main even when a test fails
     * partway.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void stopServer() throws Exception {
        for (ActivityController<MainActivity> main : opened) Screens.end(main);
        Screens.stop(server);
        // Puts the first-run flag back to null, the same value startUp writes, after a test has
        // forced it.
        setFirstRun(null);
        // Cleared through reflection. A popup left cached in this singleton could show on the next
        // test's back.
        Field cached = LastHookingPopupController.class.getDeclaredField("cachedPopup");
        cached.setAccessible(true);
        cached.set(LastHookingPopupController.getInstance(), null);
        // Tests wait for isRunning to turn false, so a stale true would hold up the next test's
        // waits.
        LastHookingPopupController.getInstance().setIsRunning(false);
        // The manager is a singleton, so a show flag set during a test would carry into the next.
        LiveAlertManager.getInstance().setOnlyShowFlag(false);
    }

    /** Home first; a menu alias switches the tab; back returns home, and two backs within 3 s leave. */
    @Test
    public void tabsSwitchByAliasAndBackLeavesFromHome() throws Exception {
        // open only builds the controller, and setup() then takes main through to resumed.
        ActivityController<MainActivity> controller = open(startUp()).setup();
        MainActivity main = controller.get();
        // Lets the queued fragment work finish before the current fragment is read.
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof TodayHomeListFragment);

        // The menu alias extra selects the tab. WISH's alias switches to the wish list.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.WISH.getAlias()));
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof WishListMainFragment);

        // Back on a tab other than home returns to home instead of leaving.
        main.onBackPressed();
        idle();
        assertTrue(main.getCurrentFragment() instanceof TodayHomeListFragment);
        // The first back on home asks the server for a last-hooking popup; it has none to show.
        main.onBackPressed();
        // Waiting for the request to finish makes the next back count as the second.
        Screens.await("the server's answer", () -> !LastHookingPopupController.getInstance().isRunning());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        Screens.await("main leaves", main::isFinishing);
    }

    /** An emergency state hands its value to the app-off page as the page address, and main leaves. */
    @Test
    public void emergencyStateOpensAppOffPage() throws Exception {
        // The extra's value is a page address, and it is passed on as the app-off page's WEB_URL.
        Intent intent = startUp().putExtra("com.veltevik.EXTRA_IS_EMERGENCY_STATE", "http://m.shop.example/notice");
        MainActivity main = open(intent).setup().get();
        idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppOffActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.shop.example/notice", next.getStringExtra("com.veltevik.WEB_URL"));
        // Main finishes itself once it has handed off to the app-off page.
        assertTrue(main.isFinishing());
    }

    /** First run: the push consent comes first and holds the launch's link; once answered, the link opens its page. */
    @Test
    public void firstRunShowsPushConsentThenOpensTheKeptLink() throws Exception {
        Intent intent = startUp().putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", "urlNavi")
                .putExtra("com.veltevik.EXTRA_LAUNCH_ID", "http://m.shop.example/event/7");
        // Forced only after startUp, because startUp resets the flag to null.
        setFirstRun(true);
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        // Drops the starts recorded during start-up, so the checks see only what main starts.
        shadowOf(app).clearNextStartedActivities();
        MainActivity main = open(intent).setup().get();
        idle();
        // No page has started yet, because the link is held while the consent shows.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The consent dialog is in the home fragment's child fragment manager, under its tag.
        DialogPushAlarmButton consent = (DialogPushAlarmButton) main.getHomeFragment().getChildFragmentManager().findFragmentByTag(DialogPushAlarmButton.TAG);
        assertTrue(consent.getDialog().isShowing());

        consent.confirmButton.performClick();
        Screens.await("the kept link opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.veltevik.webview.activity.NavigationWebViewActivity", page.getComponent().getClassName());
        assertEquals("http://m.shop.example/event/7", page.getStringExtra("com.veltevik.WEB_URL"));
        assertEquals(0, PushPreference.getPushAgreePopupType());
    }

    /**
     * Back on home with the server's answer of coupons that end today and a cart: the last-hooking popup shows the
     * coupon reminder instead of leaving, with its texts and labelled buttons; cancelled, the next back shows the cart
     * reminder from the same answer, whose exit leaves.
     */
    @Test
    public void backShowsTheLastHookingPopupWhoseExitLeaves() throws Exception {
        // The popup answer comes from a file written into a data copy: a cart ending today and 2
        // coupons ending today.
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "last-hooking-popup.json").toPath(),
                "{\"httpCode\": 200, \"data\": {\"hasCartTodayEnd\": true, \"todayEndCoupons\": 2, \"promotion\": []}}");
        // startUp(null, data) serves this copy, so the popup request gets the answer above.
        MainActivity main = open(startUp(null, data)).setup().get();
        idle();

        // The first back on home asks for the popup instead of leaving.
        main.onBackPressed();
        DialogLastHookingPopup coupon = awaitPopup(main);
        assertTrue(coupon.getDialog().isShowing());
        assertFalse(main.isFinishing());
        View couponBox = coupon.getDialog().findViewById(com.veltevik.R.id.layout_content_coupon);
        // The coupon line is a space, the count 2 from todayEndCoupons, and then the suffix
        // string.
        assertTrue(Screens.find(couponBox, " 2" + main.getString(com.veltevik.R.string.last_hooking_coupon_content_suffix)) != null);
        assertTrue(Screens.find(couponBox, main.getString(com.veltevik.R.string.last_hooking_aht)) != null);
        for (int button : new int[]{com.veltevik.R.id.button_cancel, com.veltevik.R.id.button_confirm}) {
            assertTrue(((TextView) coupon.getDialog().findViewById(button)).getText().length() > 0);
        }
        coupon.getDialog().findViewById(com.veltevik.R.id.button_cancel).performClick();
        // Both the controller and the fragment must be gone first, or the next back could reach
        // the closing popup.
        Screens.await("the popup closes", () -> !LastHookingPopupController.getInstance().isRunning()
                && main.getSupportFragmentManager().findFragmentByTag(DialogLastHookingPopup.TAG) == null);

        main.onBackPressed();
        // The second back uses the same answer's cart flag and shows the cart reminder.
        DialogLastHookingPopup cart = awaitPopup(main);
        View cartBox = cart.getDialog().findViewById(com.veltevik.R.id.layout_content_cart);
        assertTrue(Screens.find(cartBox, main.getString(com.veltevik.R.string.last_hooking_aht)) != null);
        cart.getDialog().findViewById(com.veltevik.R.id.button_confirm).performClick();
        // Confirm is the exit, so main is already finishing with no wait.
        assertTrue(main.isFinishing());
        idle(); // ButterKnife's click re-enables clicks from the main queue, which Robolectric drops between tests
    }

    /** A popup answer that comes after the 1.5 s wait is dropped: back has already been taken as "no popup". */
    @Test
    public void aPopupAnswerAfterTheTimeoutIsNotShown() throws Exception {
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "last-hooking-popup.json").toPath(),
                "{\"httpCode\": 200, \"data\": {\"hasCartTodayEnd\": true, \"todayEndCoupons\": 2, \"promotion\": []}}");
        MainActivity main = open(startUp(null, data)).setup().get();
        idle();
        // The popup request stays unanswered until the returned future completes, so its answer
        // can only arrive after the wait.
        CompletableFuture<Void> answer = server.hold("/dataapi/api/app/last-hooking-popup");

        main.onBackPressed();
        // The controller stops running once the 1.5 s wait passes with no answer.
        Screens.await("the timeout", () -> !LastHookingPopupController.getInstance().isRunning());
        // Releases the held answer only after the controller has given up.
        answer.complete(null);
        // Gives the late answer 1.5 s of wall-clock time to arrive and be handled before checking
        // that nothing showed.
        long late = System.currentTimeMillis() + 1500;
        Screens.await("the late answer", () -> System.currentTimeMillis() > late);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DialogLastHookingPopup.TAG));
        // The back was taken as no popup, and that first back alone does not leave.
        assertFalse(main.isFinishing());
    }

    /**
     * Waits for the dialog fragment by its tag, then idles so its dialog exists before the caller
     * reads its views.
     */
    private static DialogLastHookingPopup awaitPopup(MainActivity main) throws InterruptedException {
        Screens.await("the last-hooking popup", () -> main.getSupportFragmentManager().findFragmentByTag(DialogLastHookingPopup.TAG) != null);
        idle();
        return (DialogLastHookingPopup) main.getSupportFragmentManager().findFragmentByTag(DialogLastHookingPopup.TAG);
    }

    /** A deep link from outside, resolved as the system resolves it, through the splash to main's start: once categories load, its mover opens the page with the link's params. */
    @Test
    public void deepLinkOpensItsPageAtMainStart() throws Exception {
        // The link carries launch_type, an encoded launch_url and encoded JSON params. The page's
        // title and canGoBack come from those params.
        Uri link = Uri.parse("tmon://main?launch_type=mytmonWebPage&launch_url=" + Uri.encode("http://m.shop.example/mytmon/coupons")
                + "&params=" + Uri.encode("{\"title\":\"My coupons\",\"canGoBack\":false}"));
        Intent intent = startUp(link);
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        open(intent).setup();
        // The page opens only after the categories load, so this waits instead of idling once.
        Screens.await("the link's page", () -> shadowOf(app).peekNextStartedActivity() != null);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MyTmonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.shop.example/mytmon/coupons", page.getStringExtra("com.veltevik.WEB_URL"));
        assertEquals("My coupons", page.getStringExtra("com.veltevik.TITLE"));
        // The default here is true, so reading false proves canGoBack from the params was applied.
        assertFalse(page.getBooleanExtra("com.veltevik.CAN_GO_BACK", true));
    }

    /** The first run after an install from a link: the store's referrer, kept by the app's receiver, opens its landing through Mover. */
    @Test
    public void firstRunOpensTheInstallReferrersLanding() throws Exception {
        Intent intent = startUp();
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        // The store's referrer broadcast goes to the app's own package. Its value is URL-encoded
        // launch parameters, which the receiver keeps.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", Uri.encode("launch_type=deliveryStatus&launch_id=D4")));
        // Delivers the broadcast to the receiver before main starts.
        idle();
        // Set after startUp, which clears the flag.
        setFirstRun(true);
        shadowOf(app).clearNextStartedActivities();
        open(intent).setup();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MyTmonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The landing URL ends with delivery_status=D4, where D4 is the launch_id from the
        // referrer.
        assertTrue(page.getStringExtra("com.veltevik.WEB_URL"), page.getStringExtra("com.veltevik.WEB_URL").endsWith("delivery_status=D4"));
    }

    /**
     * Each launch type's mover, from a launch that reaches a running main (the splash's intent: the home alias and the
     * launch extras), opens its screen, which the manifest holds; a row's last two values are an extra it must carry.
     */
    @Test
    public void launchTypesOpenTheirScreens() throws Exception {
        ActivityController<MainActivity> controller = open(startUp()).setup();
        idle();
        String myTmonWeb = MyTmonWebViewActivity.class.getName();
        String web = "com.veltevik.webview.activity.NavigationWebViewActivity";
        // Each row holds the launch type, launch id, launch params, expected screen class, and
        // then an extra's name and expected value. A null name skips the extra check.
        String[][] rows = {
                {"dailyPage", null, "{\"alias\":\"local\",\"serial\":\"77\"}", "com.veltevik.category.local.activity.LocalActivity", null, null},
                {"webView", "/local/collection/12", null, "com.veltevik.category.local.activity.LocalActivity", null, null},
                {"delivery", "5001", null, myTmonWeb, "com.veltevik.EXTRA_LAUNCH_ID", "5001"},
                {"dailyDeal", "9001", null, "com.veltevik.dealdetail.web.WebDealActivity", "com.veltevik.DEAL_ID", "9001"},
                {"faq", null, null, myTmonWeb, null, null},
                {"buyList", null, null, myTmonWeb, null, null},
                {"qna", "9", null, myTmonWeb, null, null},
                {"deliveryStatus", "D2", null, myTmonWeb, null, null},
                {"ticket", null, null, myTmonWeb, "com.veltevik.WEB_URL", "https://delivery-dev.shop.example/m/mytmon/orders/purchase/ticket?ticketStatus=AV"},
                {"payPoint", null, null, myTmonWeb, null, null},
                {"cancelRefund", null, null, myTmonWeb, "com.veltevik.WEB_URL", "/mytmon/refundList"},
                {"pushKeywordDealList", "http://m.shop.example/keyword/3", null, myTmonWeb, "com.veltevik.WEB_URL", "http://m.shop.example/keyword/3"},
                {"collection", "http://m.shop.example/collection/3", null, web, "com.veltevik.WEB_URL", "http://m.shop.example/collection/3"},
                {"influencer", null, null, web, "com.veltevik.EXTRA_LAUNCH_TYPE", "urlNavi"},
                {"url", "http://m.shop.example/page/4", null, web, "com.veltevik.WEB_URL", "http://m.shop.example/page/4"},
                {"curation", "12", null, "com.veltevik.live.CurationActivity", null, null},
                {"liveDetail", "31", null, "com.veltevik.live.LiveDetailActivity", null, null},
                {"video", null, null, "com.veltevik.live.shorts.ShortsPlayerActivity", null, null},
                {"superDraw", "http://m.shop.example/draw/1", null, "com.veltevik.channel.activity.ChannelSuperDrawActivity", "com.veltevik.WEB_URL", "http://m.shop.example/draw/1"},
                {"wishClose", null, "{\"title\":\"Closing soon\"}", "com.veltevik.wishlist.activity.WishListMainActivity", "title", "Closing soon"},
                {"wishListDibs", null, null, "com.veltevik.wishlist.activity.WishListDibsActivity", null, null},
                {"chat", null, "{\"channel\":\"order\"}", "com.veltevik.common.activity.TmonChatActivity", null, null},
                {"martList", "101", null, TpinCategoryListActivity.class.getName(), "alias", "fashion"},
                {"superMartSuperpick", null, null, "com.veltevik.home.supermart.activity.SuperPickActivity", "com.veltevik.tabbar.alias", "home"},
                {"superMartCartCategory", "401", null, "com.veltevik.home.supermart.activity.SuperMartActivity", null, null},
                {"martPlanList", null, "{\"alias\":\"mart\"}", "com.veltevik.activity.MartPlanActivity", "com.veltevik.tabbar.alias", "mart"},
                {"planIntegration", "55", null, "com.veltevik.plan.activity.IntegratedPlanActivity", null, null},
                {"dealList", null, null, "com.veltevik.plan.activity.IntegratedPlanActivity", null, null},
                {"partnerShopBundleDelivery", null, "{\"partnerNo\":\"8\"}", "com.veltevik.plan.activity.TodayPlanItgDealListActivity", "partnerNo", "8"},
                {"lotteBest", null, null, "com.veltevik.home.lotte.activity.LotteDepartmentActivity", null, null},
                {"lotteDepartmentPlan", null, "{\"planNo\":\"3\"}", "com.veltevik.home.lotte.activity.LotteDepartmentActivity", "planNo", "3"},
                {"lotteCategory", null, "{\"categoryNo\":\"5\"}", "com.veltevik.home.lotte.activity.LotteDepartmentActivity", "categoryNo", "5"},
                {"superMart", "401", null, "com.veltevik.home.supermart.activity.SuperMartActivity", null, null},
                {"mediaCollection", "5", null, "com.veltevik.home.tvon.MediaCollectionActivity", null, null},
                {"outletBrandNew", null, null, "com.veltevik.outlet.activity.OutletActivity", null, null},
                {"membership", null, null, MainActivity.class.getName(), "com.veltevik.EXTRA_MENU_ALIAS", "mytmon"},
                {"talk", "77", null, MainActivity.class.getName(), "com.veltevik.EXTRA_MENU_ALIAS", "mytmon"},
                {"expireCoupon", null, null, MainActivity.class.getName(), "com.veltevik.EXTRA_MENU_ALIAS", "mytmon"},
                {"soho", null, null, "com.veltevik.category.soho.activity.SohoMallListActivity", null, null},
                {"outletBest", null, null, "com.veltevik.outlet.activity.OutletActivity", null, null},
                {"tourFit", "http://m.tour.example/fit", null, "com.veltevik.tour.TourFitHomeActivity", "com.veltevik.WEB_URL", "http://m.tour.example/fit"},
                {"tourSearchAirlineTicket", "http://m.tour.example/air", null, "com.veltevik.tour.TourFitHomeActivity", "com.veltevik.WEB_URL", "http://m.tour.example/air"},
        };
        TmonApp app = (TmonApp) RuntimeEnvironment.getApplication();
        // Wrong rows are collected instead of asserted one at a time, so one run lists every wrong
        // launch type.
        StringBuilder wrong = new StringBuilder();
        for (String[] row : rows) {
            // Cleared for each row, so each row reads only the start caused by its own intent.
            shadowOf(app).clearNextStartedActivities();
            controller.newIntent(launch(row[0], row[1], row[2]));
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            String screen = next == null ? null : next.getComponent().getClassName();
            // A row fails if no screen or another screen starts, if the manifest does not resolve
            // the intent, or if the named extra's string differs. When next is null, screen is
            // null and the first test is already true, so resolveActivity never gets a null
            // intent.
            if (!row[3].equals(screen) || app.getPackageManager().resolveActivity(next, 0) == null
                    || row[4] != null && !row[5].equals(String.valueOf(next.getExtras().get(row[4])))) {
                // Records the type, the screen it got and that intent's extras.
                wrong.append(row[0]).append(" -> ").append(screen).append(next == null ? "" : " " + next.getExtras()).append('\n');
            }
        }
        // An empty string means every row passed. Otherwise the message lists the wrong ones.
        assertEquals("", wrong.toString());

        // A home tab's landing from a screen (the category tab's home menus) brings main back on home at that tab.
        new Mover.Builder(controller.get()).setLaunchType(LaunchType.HOME).setLaunchId("{\"alias\":\"BEST\"}").build().move();
        // The move started main again, and that recorded intent is handed back to the running
        // main.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        // BEST in the launch id ends up as the lower-case best tab alias.
        Screens.await("the best tab", () -> "best".equals(controller.get().getHomeFragment().getCurTabCategoryAlias()));

        // A tour business launch on the home base opens the business's home, told it comes from main's home.
        controller.newIntent(launch("tourBizCategory", null, null).putExtra("com.veltevik.EXTRA_LAUNCH_BASE", "home")
                .putExtra("com.veltevik.EXTRA_LAUNCH_TARGET", "STAY"));
        // Runs the queued work from the tour launch before its started screen is read.
        idle();
        Intent tour = shadowOf(app).getNextStartedActivity();
        assertEquals("com.veltevik.tour.TourSearchHomeActivity", tour.getComponent().getClassName());
        // The launch target STAY becomes the tour screen's launch type, and the home base becomes
        // its from-type.
        assertEquals("STAY", tour.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE"));
        assertEquals("home", tour.getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE"));
    }

    /** Launches main answers itself: a keyword search and the search home switch its tab; a new intent's search text searches. */
    @Test
    public void launchesWithinMainSwitchItsTabs() throws Exception {
        ActivityController<MainActivity> controller = open(startUp()).setup();
        MainActivity main = controller.get();
        idle();
        // The sort value in the params is added to the search address after the keyword.
        controller.newIntent(launch("searchKeyword", "shoes", "{\"sort\":\"new\"}"));
        idle();
        // The tab's first show loads the search page; once it has loaded (its script tells so), the keyword is searched.
        SearchWebViewFragment search = (SearchWebViewFragment) main.getCurrentFragment();
        WebView web = search.getWebView();
        // Robolectric's WebView loads no page, so the page-finished callback and then the page
        // script's ready call through the tmon_ad_drawer interface are made by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ((SearchWebViewFragment.SearchWebViewJavascriptInterface) shadowOf(web).getJavascriptInterface("tmon_ad_drawer")).onLoadJSSearchMainLibrary();
        Screens.await("the keyword's search", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/search?keyword=shoes&sort=new"));

        // A new intent to the search tab with a search text searches it.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.SEARCH.getAlias())
                .putExtra("searchText", "bag"));
        // The tab is already shown, so only the new search text changes the loaded address.
        Screens.await("the new intent's search", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/search?keyword=bag"));

        // The search home landing goes back to home first (the splash's alias), then opens the search tab.
        controller.newIntent(launch("searchHome", null, null));
        idle();
        // Ends on the search tab even though the launch carried the home alias.
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof SearchWebViewFragment);
    }

    /** The splash's intent for a launch: main's home alias with the launch extras. */
    private static Intent launch(String type, String id, String params) {
        // EXTRA_CONTENT_ID is put even when id is null. The launch id and params are put only when
        // given, so an absent value is left out of the extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias())
                .putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", type).putExtra("com.veltevik.EXTRA_CONTENT_ID", id);
        if (id != null) intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", id);
        if (params != null) intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", params);
        return intent;
    }

    /**
     * Registers the controller before setup runs, so a main that fails during setup is still
     * ended.
     */
    private ActivityController<MainActivity> open(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(main);
        return main;
    }

    /**
     * Writes InstallReferrer's static Boolean first: true forces a first run, and null is the
     * reset value.
     */
    private static void setFirstRun(Boolean first) throws Exception {
        Field field = InstallReferrer.class.getDeclaredField("first");
        field.setAccessible(true);
        // A null target is used because the field is static.
        field.set(null, first);
    }

    /** Runs the launcher's start-up against the stand-in server and returns the intent it opens main with. */
    private Intent startUp() throws Exception {
        return startUp(null);
    }

    private Intent startUp(Uri link) throws Exception {
        return startUp(link, ApiServer.defaultDataDir());
    }

    private Intent startUp(Uri link, File data) throws Exception {
        // Replaces the server field. Each test calls startUp once, so the hook stops the server
        // that test started.
        server = ApiServer.start(data);
        // A run after the first: the first run after install keeps a launch's routing for later.
        Preferences.setLastAppVersion(TmonApp.version);
        // Clears any forced first run. Tests that want a first run set it after this call.
        setFirstRun(null);
        // Screens.startUp runs the launcher's start-up against this server, with the link if one
        // is given.
        return Screens.startUp(server, link);
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
