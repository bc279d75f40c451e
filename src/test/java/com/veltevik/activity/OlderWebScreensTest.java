/*
 * Opens each older web screen from the intent its real caller builds, mostly by running a Mover
 * from a throwaway Activity and taking the intent it started, then builds the screen from that
 * intent. Checks read the shadow WebView's last loaded URL, so nothing is fetched, and exercise
 * the screens' JavaScript bridges and close paths. The login case signs in against a local
 * ApiServer holding one member and logs out afterwards; the Paypin case checks a static field on
 * PaymentActivity.
 */
package com.veltevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

import standin.ApiServer;

/** The older web-view screens, started the way their movers and callers start them. */
@RunWith(RobolectricTestRunner.class)
public class OlderWebScreensTest {
    /**
     * The launch id given to the movers; tests compare loaded URLs with it exactly, or in
     * URL-encoded form for the redirect.
     */
    private static final String PAGE = "https://partner.example/benefit?id=7";

    private static Intent moved(LaunchType type, String id) throws Exception {
        return moved(type, id, null);
    }

    /**
     * A blank Activity is the caller because Mover needs a context that starts activities; the
     * intent is only taken off its queue, so each test builds the target screen itself. params may
     * be null, as the two-argument form passes.
     */
    private static Intent moved(LaunchType type, String id, Map<String, Object> params) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(type).setLaunchId(id).setLaunchTitle("Benefit").setParams(params).build().move();
        return shadowOf(caller).getNextStartedActivity();
    }

    /**
     * The id must name a TmonWebViewLayout in the screen or the cast fails; the result is null
     * while that web view has loaded nothing.
     */
    private static String loaded(Activity screen, int webViewId) {
        return shadowOf(((TmonWebViewLayout) screen.findViewById(webViewId)).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void controlWebViewLoadsThePageOnlyAfterLogin() throws Exception {
        // With no params the screen treats login as required, as the login request taken next
        // shows.
        Intent intent = moved(LaunchType.CONTROL_WEB_VIEW, PAGE);
        assertEquals(ControlWebViewActivity.class.getName(), intent.getComponent().getClassName());

        // Logged out: the login screen opens first; a login loads the page through the redirect page.
        ControlWebViewActivity screen = Robolectric.buildActivity(ControlWebViewActivity.class, intent).setup().get();
        // The login request is taken before the server exists; the sign-in below answers it with
        // the result the screen waits for.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        // A member of the server's own (not the stand-in's default) signs in on the login screen it opened.
        File data = Screens.copyOfData();
        // The rewritten members file holds only this member, so the sign-in must use exactly these
        // credentials.
        Files.writeString(new File(data, "members.json").toPath(), "{\"members\": [{\"userId\": \"reader\", \"memberNo\": 2002, "
                + "\"autoLoginToken\": \"auto-2002\", \"password\": \"reader-2002\", \"member\": {\"memberNo\": 2002, \"userId\": \"reader\"}}]}");
        ApiServer server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        // The finally block stops the server and logs out even if the sign-in fails, so later
        // tests start logged out.
        try {
            Screens.signIn(screen, login, "reader", "reader-2002");
        } finally {
            Screens.stop(server);
            UserPreference.logout();
        }
        String url = loaded(screen, R.id.tmonwebview);
        assertTrue(url, url.contains("/mredirect?") && url.contains("url=" + URLEncoder.encode(PAGE, "UTF-8")));

        // A login that is given up closes the screen.
        ControlWebViewActivity cancelled = Robolectric.buildActivity(ControlWebViewActivity.class, intent).setup().get();
        // Hands the login's own request intent back with RESULT_CANCELED and no data, as a login
        // screen closed without signing in would.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void controlWebViewBarsBackOrModalCloseLeavesIt() throws Exception {
        // LOGIN_REQUIRED false lets the page load at once, so the bar is tested without any login.
        Intent intent = moved(LaunchType.CONTROL_WEB_VIEW, PAGE, Map.of("com.veltevik.LOGIN_REQUIRED", false));
        ControlWebViewActivity page = Robolectric.buildActivity(ControlWebViewActivity.class, intent).setup().get();
        SlimNavigationBarView bar = (SlimNavigationBarView) page.findViewById(R.id.slim_navigation_bar);
        bar.findViewById(R.id.slim_navibar_back).performClick();
        assertTrue(page.isFinishing());

        // A modal page shows close in the bar in place of back.
        intent = moved(LaunchType.CONTROL_WEB_VIEW, PAGE, Map.of("com.veltevik.LOGIN_REQUIRED", false, "com.veltevik.EXTRA_IS_MODAL", true));
        ControlWebViewActivity modal = Robolectric.buildActivity(ControlWebViewActivity.class, intent).setup().get();
        bar = (SlimNavigationBarView) modal.findViewById(R.id.slim_navigation_bar);
        assertEquals(View.GONE, bar.getBackButtonVisibility());
        assertEquals(View.VISIBLE, bar.getCloseButtonVisibility());
        bar.getCloseBtn().performClick();
        assertTrue(modal.isFinishing());
    }

    /** A map link of the app's own pages without its position loads in the control web view as a page, with the app's parameters. */
    @Test
    public void controlWebViewLoadsAMapLinkWithoutItsPositionAsAPage() throws Exception {
        Intent intent = moved(LaunchType.CONTROL_WEB_VIEW, PAGE, Map.of("com.veltevik.LOGIN_REQUIRED", false));
        ControlWebViewActivity page = Robolectric.buildActivity(ControlWebViewActivity.class, intent).setup().get();
        WebView webView = ((TmonWebViewLayout) page.findViewById(R.id.tmonwebview)).getWebView();
        String map = "https://m.shopping.example/m/ticket/map?name=Gangnam";
        // Calls the web view client's hook as a link tap would; true means the client took the URL
        // over, and the check below shows it loaded it again with view_mode=app and app_os=ad
        // added after the existing query.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, map));
        assertTrue(loaded(page, R.id.tmonwebview), loaded(page, R.id.tmonwebview).startsWith(map + "&view_mode=app&app_os=ad"));
    }

    /** The older MyTmon page as a deal's EAN link opens it: a route asked for without the map app leaves its links working. */
    @Test
    public void myTmonPageOpensALinkAfterARouteWithoutTheMapApp() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // eanAction starts the MyTmon screen from the caller, and that started intent is what the
        // screen is built from.
        MyTmonActivity.eanAction(caller, PAGE);
        MyTmonActivity page = Robolectric.buildActivity(MyTmonActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        MyTmonActivity.MyTmonJavascriptInterface bridge = (MyTmonActivity.MyTmonJavascriptInterface)
                shadowOf(page.webView.getWebView()).getJavascriptInterface("tmon_ad_mytmon");

        // Robolectric has no map app installed, so the route request starts nothing; the showView
        // call after it shows the bridge still opens links.
        bridge.findRoute("Gangnam branch", 37.5f, 127.25f);
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge.showView("Orders", "https://partner.example/orders");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("https://partner.example/orders", next.getStringExtra("com.veltevik.WEB_URL"));
    }

    @Test
    public void popupMoverShowsThePageUntilClosed() throws Exception {
        Intent intent = moved(LaunchType.POPUP, PAGE);
        PopupWebViewActivity popup = Robolectric.buildActivity(PopupWebViewActivity.class, intent).setup().get();
        // The popup loads the launch id exactly as given, with no redirect or added parameters.
        assertEquals(PAGE, loaded(popup, R.id.popup_webview));

        popup.findViewById(R.id.popup_webview_bottom_close).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void homeEventPopupShowsTheEventAndKeepsItHiddenWhenChecked() {
        // The extras the older home list builds for its half-size event popup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("com.veltevik.EVENT_ID", 77).putExtra("com.veltevik.EVENT_URI", PAGE)
                .putExtra("layoutId", R.layout.deallist_event_activity).putExtra("popupType", "H");
        // The layout passed in the extras must contain both tmonweb_event and check, since both
        // are looked up below.
        EventActivity event = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        assertEquals(PAGE, loaded(event, R.id.tmonweb_event));

        ((CheckBox) event.findViewById(R.id.check)).setChecked(true);
        // Back with the box checked records 77 as the latest event, then finishes the screen.
        event.onBackPressed();
        assertEquals(77, Preferences.getLatestEvent());
        assertTrue(event.isFinishing());
    }

    @Test
    public void paypinResultIsKeptOnlyFromTheAppScheme() {
        // Only the app's own tmonapp scheme is kept: this URI ends up in PaymentActivity's static
        // field, while the https one below leaves it null.
        Uri result = Uri.parse("tmonapp://paypin?result=0000");
        Intent fromPaypin = new Intent(Intent.ACTION_VIEW, result).setClass(RuntimeEnvironment.getApplication(), PaymentPaypinResultRcvActivity.class);
        assertTrue(Robolectric.buildActivity(PaymentPaypinResultRcvActivity.class, fromPaypin).setup().get().isFinishing());
        assertEquals(result, PaymentActivity.m_uriPAYPINResult);

        // Copying the first intent keeps its action and target class, so only the data differs;
        // the field being null afterwards shows that a URI of another scheme resets it.
        Intent fromWeb = new Intent(fromPaypin).setData(Uri.parse("https://paypin.example/done"));
        Robolectric.buildActivity(PaymentPaypinResultRcvActivity.class, fromWeb).setup();
        assertNull(PaymentActivity.m_uriPAYPINResult);
    }
}
