/*
 * Opens a WebViewActivity and takes the JavaScript object its web view registered as
 * "tmon_ad_webview". It then calls webviewShare with a fixed title, link and text for each share
 * type name. After each call the main looper is idled and the next started activity is returned,
 * or null when nothing started. Apps are made to seem installed by registering a resolve entry
 * with the shadow package manager, so the Band and Line cases can check both the missing-app toast
 * and the app link.
 */
package com.veltevik.share.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.veltevik.R;
import com.veltevik.activity.WebViewActivity;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** A web page's share bridge (tmon_ad_webview.webviewShare) hands the page to each share type. */
@RunWith(RobolectricTestRunner.class)
public class WebPageShareTest {
    /**
     * The page link that every share passes on.
     */
    private static final String LINK = "http://m.shop.example/event/77";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew before each test by openPage.
     */
    private TmonWebViewJavascriptInterface bridge;

    @Before
    public void openPage() {
        // The terms page as the location consent dialog opens it.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("com.veltevik.WEB_URL", "http://m.shop.example/terms")
                .putExtra("com.veltevik.TITLE", "Terms").putExtra("com.veltevik.EXTRA_REQUEST_CODE", 212);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        TmonWebViewLayout layout = (TmonWebViewLayout) page.findViewById(R.id.tmonwebview);
        // Robolectric's shadow keeps the objects added to the web view by name, so the test calls
        // the bridge the way the page's script would.
        bridge = (TmonWebViewJavascriptInterface) shadowOf(layout.getWebView()).getJavascriptInterface("tmon_ad_webview");
    }

    private Intent share(String type) {
        // The arguments after the type are the title, the link, "Half off", null and "77".
        bridge.webviewShare(type, "Summer sale", LINK, "Half off", null, "77");
        shadowOf(Looper.getMainLooper()).idle();
        // Reads one started intent off the application's queue; null means the share started
        // nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Makes an app answer the links that start with base, as an installed app would. */
    private void install(String base) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app.for." + Uri.parse(base).getScheme();
        info.activityInfo.name = "Share";
        // Registered for ACTION_VIEW of exactly the base URI, so the package manager resolves that
        // intent to this entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(base)), info);
    }

    @Test
    public void emailSendsTitleAndLink() {
        // The started intent carries the mail intent in its EXTRA_INTENT.
        Intent mail = share("email").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The subject is fixed text, not the page title.
        assertEquals("[티몬]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Summer sale " + LINK));
    }

    @Test
    public void naverBandPostsThroughTheBandAppOnly() throws Exception {
        assertEquals(null, share("naverband"));
        assertEquals(app.getString(R.string.share_toast_band_no_install), ShadowToast.getTextOfLatestToast());

        install("bandapp://create");
        String post = share("naverband").getDataString();
        // The posted text is the title, a newline and the link, URL-encoded, followed by a route
        // parameter.
        assertTrue(post, post.startsWith("bandapp://create/post?text=") && post.endsWith(URLEncoder.encode("Summer sale\n" + LINK) + "&route=shop.example"));
    }

    @Test
    public void lineSendsTheTextThroughTheLineAppOnly() throws Exception {
        assertEquals(null, share("line"));
        assertEquals(app.getString(R.string.share_toast_line_no_install), ShadowToast.getTextOfLatestToast());

        install("line://msg");
        // Once the app is installed, the share name "naverline" reaches the Line app with the same
        // text, encoded into the path.
        assertEquals("line://msg/text/" + URLEncoder.encode("Summer sale\n" + LINK), share("naverline").getDataString());
    }

    @Test
    public void kakaoTalkWithoutTheAppSaysSo() {
        assertEquals(null, share("kakaotalk"));
        assertEquals(app.getString(R.string.share_toast_kakaotalk_no_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterAsksThenOpensTheWebShare() {
        // Nothing starts at first, because Twitter asks with a dialog.
        assertEquals(null, share("twitter"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        // Here the second text line is empty, which leaves "\n " after the title; "Half off" is
        // not part of the text.
        assertEquals("https://twitter.com/share?text=" + Uri.encode("Summer sale\n ") + "&url=" + Uri.encode(LINK), web.getDataString());
    }

    @Test
    public void facebookOpensTheShareDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device
        Intent dialog = share("facebook");
        // If the check fails, the message shows the started intent, or null.
        assertTrue(String.valueOf(dialog), dialog != null && dialog.getComponent().getClassName().startsWith("com.facebook."));
    }
}
