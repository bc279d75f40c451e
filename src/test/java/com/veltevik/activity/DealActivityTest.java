package com.veltevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.fragment.DealDetailFragment;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.view.DealOptionView;
import com.veltevik.webview.TmonWebViewLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.ApiServer;

/** The older native deal page: opened by a deal number, it shows the deal the server answers, shares it, and buys after a login. */
@RunWith(RobolectricTestRunner.class)
public class DealActivityTest {
    private ApiServer server;
    private ActivityController<DealActivity> controller;

    @After
    public void stopServer() throws Exception {
        // Leaving the page drops its login listener, state store entry and data demand.
        if (controller != null) controller.pause().stop().destroy();
        UserPreference.logout();
        Screens.stop(server);
    }

    private DealActivity openDeal() throws Exception {
        if (server == null) server = Screens.startServer();
        // The intent QuickCircleActivity builds when the app runs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("com.veltevik.DEAL_ID", 9001);
        controller = Robolectric.buildActivity(DealActivity.class, intent).setup();
        DealActivity screen = controller.get();
        Screens.await("deal shown " + server.requests(), () -> Screens.shows(screen, "Wool winter coat"));
        return screen;
    }

    @Test
    public void showsTheDealOfItsNumber() throws Exception {
        DealActivity screen = openDeal();
        assertTrue(server.requests().toString(), server.requests().toString().contains("deal_srl=9001"));

        // The page's share buttons name their way by tag: a text message carries the title and the deal's link.
        UrlPreference.setTodayDetailMobileUrlFormat("http://m.shop.example/deals/%s"); // as the start-up keeps it from the news
        screen.findViewById(R.id.share_sms).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Wool winter coat\nhttp://m.shop.example/deals/9001", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aFirstTagTheAppDoesNotKnowGivesItsPlaceToTheSecond() throws Exception {
        // The server tags the deal with a tag this version has no text for, then free delivery.
        File data = Screens.copyOfData();
        Path deal = new File(data, "deal-detail.json").toPath();
        Files.writeString(deal, Files.readString(deal).replace("\"adult_type\": \"N\"", "\"adult_type\": \"N\", \"first_tag\": \"brand_new\", \"second_tag\": \"free\""));
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        DealActivity screen = openDeal();
        assertTrue(Screens.shows(screen, screen.getString(R.string.deal_tag_free)));
    }

    @Test
    public void aPageViewThatFailsToInflateToastsTheDealPageError() throws Exception {
        DealActivity screen = openDeal();
        // The page's view made again fails to inflate (as when memory runs out): no view, and the toast tells why.
        LayoutInflater failing = new LayoutInflater(screen) {
            @Override public LayoutInflater cloneInContext(Context context) { return this; }
            @Override public View inflate(int resource, ViewGroup root, boolean attachToRoot) { throw new InflateException("out of memory"); }
        };
        assertNull(screen.getDealFragment().onCreateView(failing, null, null));
        assertEquals(screen.getString(R.string.toast_msg_error_deal_fragment), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionDetailBridgeShowsTheOptionsPagesInTurn() throws Exception {
        DealActivity screen = openDeal();
        // The review page calls the bridge the deal page gives it, for option 12 of 11, 12 and 13.
        TmonWebViewLayout review = (TmonWebViewLayout) screen.findViewById(R.id.tmonweb_review);
        DealActivity.DealOptionDetailJavascriptInterface bridge = (DealActivity.DealOptionDetailJavascriptInterface)
                shadowOf(review.getWebView()).getJavascriptInterface("tmon_ad_deal_option_detail");
        bridge.openOptionDetail(12, "http://m.shop.example/option/12");
        Screens.await("option detail shown", () -> screen.getSupportFragmentManager().findFragmentById(R.id.detail_content) instanceof DealDetailFragment);
        DealDetailFragment detail = (DealDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.detail_content);
        TmonWebViewLayout page = (TmonWebViewLayout) detail.getView().findViewById(R.id.web_detail);
        assertEquals("http://m.shop.example/option/12", shadowOf(page.getWebView()).getLastLoadedUrl());
        Screens.await("option menu asked for", () -> server.requests().toString().contains("mdeal/option?"));

        // Its next button shows the next option's page; back leaves the option page, not the deal.
        detail.getView().findViewById(R.id.next_option).performClick();
        String next = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(next, next.contains("mweb/optionDetail") && next.contains("id=9001") && next.contains("order=13"));
        screen.onBackPressed();
        Screens.await("option detail closed", () -> screen.getSupportFragmentManager().findFragmentById(R.id.detail_content) == null);
        assertTrue(!screen.isFinishing());
    }

    /** A deal page with two option groups, then one with a single group opened over it: a pick in the first page's first group asks for its second group. */
    @Test
    public void aPickInTheFirstOfTwoGroupsAsksForTheSecondWhileAOneGroupDealIsOpenToo() throws Exception {
        File data = Screens.copyOfData();
        Path deal = new File(data, "deal-detail.json").toPath();
        String detail = Files.readString(deal);
        Files.writeString(deal, detail.replace("\"adult_type\": \"N\"", "\"adult_type\": \"N\", \"calender_option_index\": -1, \"options\": [\"Size\", \"Colour\"]"));
        Files.writeString(new File(data, "deal-one-group.json").toPath(), detail.replace("9001", "9002").replace("\"adult_type\": \"N\"", "\"adult_type\": \"N\", \"calender_option_index\": -1, \"options\": [\"Size\"]"));
        Files.writeString(new File(data, "deal-options.json").toPath(), "{\"options\": [{\"key\": \"S\", \"description\": \"Small\", \"status_type\": \"AV\", \"remain_count\": 5},"
                + " {\"key\": \"M\", \"description\": \"Medium\", \"status_type\": \"AV\", \"remain_count\": 5}]}");
        Path routes = new File(data, "routes.txt").toPath();
        Files.writeString(routes, Files.readString(routes) + "\nPOST  /v3.9.2/mdeal/detail?deal_srl=9002  deal-one-group.json  file\nGET  /v3.9.2/mdeal/option  deal-options.json  file\n");
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        DealActivity screen = openDeal();
        DealOptionView options = screen.getDealOptionMenu();
        Screens.await("the first group's options shown", () -> options.setChildOptionIndex.get() == 0);
        ActivityController<DealActivity> oneGroup = Robolectric.buildActivity(DealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealActivity.class).putExtra("com.veltevik.DEAL_ID", 9002)).setup();
        Screens.await("the one-group deal's options shown", () -> oneGroup.get().getDealOptionMenu().setChildOptionIndex.get() == 0);

        ListView groups = options.findViewById(R.id.option_list_view);
        groups.getAdapter().getView(0, null, groups).performClick();
        ListView picks = (ListView) screen.findViewById(R.id.option_child_list_view);
        picks.getAdapter().getView(0, null, picks).performClick();
        Screens.await("the second group asked for " + server.requests(), () -> server.requests().stream()
                .anyMatch(r -> r.contains("mdeal/option") && r.contains("id=9001") && r.contains("depth=1")));
        oneGroup.pause().stop().destroy();
    }

    @Test
    public void buyAsksForLoginThenPaysWithTheServersCartKey() throws Exception {
        DealActivity screen = openDeal();
        // A deal without options buys from its buy button: a guest is sent to login first.
        screen.findViewById(R.id.btn_buy).performClick();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(113, login.requestCode);
        // The member signs in on the login screen it opened; the login's result takes the buy on to payment.
        Screens.signIn(screen, login, "shopper", "standin-1001");
        ShadowActivity.IntentForResult[] payment = new ShadowActivity.IntentForResult[1];
        Screens.await("payment opened", () -> payment[0] != null || (payment[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(PaymentActivity.class.getName(), payment[0].intent.getComponent().getClassName());
        assertEquals("cart-9001", payment[0].intent.getStringExtra("com.veltevik.CART_KEY"));
        assertEquals(9001, payment[0].intent.getIntExtra("com.veltevik.DEAL_ID", 0));
    }
}
