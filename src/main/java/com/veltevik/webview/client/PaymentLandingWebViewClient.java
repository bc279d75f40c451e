/*
 * Intercepts navigations from payment pages that point at outside apps: intent URIs, app schemes,
 * store links and APK downloads. It launches them through Android intents instead of loading them
 * in the web view, and every other URL goes to the parent client. Intent URIs whose app does not
 * resolve open the market details page for the named package. Other schemes whose app is missing
 * look up a store package through a small scheme-to-package map. A true return means the web view
 * must not load the URL.
 */
package com.veltevik.webview.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.webkit.WebView;

import com.veltevik.util.Log;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class PaymentLandingWebViewClient extends DefaultUrlLoadingWebViewClient {
    private final String tag = Log.makeTag(this);
    private Activity activity;

    public PaymentLandingWebViewClient(Activity activity) {
        super(activity);
        this.activity = activity;
        // Field initializers run before the rest of the constructor body, so the map at the field
        // below already exists here; only getFallbackPackage reads it.
        schemePackages.put("kakaotalk", "com.kakao.talk");
    }

    private Map<String, String> schemePackages = new HashMap<String, String>();


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Log.DEBUG)
            Log.w(tag, "SampleWebView[shouldOverrideUrlLoading] " + url);
        // Most entries match with contains, so the token can appear anywhere in the URL, while a
        // few must be prefixes or a suffix.
        if (!TextUtils.isEmpty(url) &&
                (url.contains("http://market.android.com") ||
                        url.startsWith("intent") ||
                        url.contains("vguard") ||
                        url.contains("droidxantivirus") ||
                        url.contains("smhyundaiansimclick://") ||
                        url.contains("smshinhanansimclick://") ||
                        url.contains("smshinhancardusim://") ||
                        url.contains("smartwall://") ||
                        url.contains("appfree://") ||
                        url.contains("market://") ||
                        url.contains("kakaotalk://") ||
                        url.contains("ispmobile://") ||
                        url.contains("v3mobile") ||
                        url.endsWith(".apk") ||
                        url.contains("ansimclick") ||
                        url.contains("http://m.ahnlab.com/kr/site/download") ||
                        url.startsWith("ispmobile://") || url.startsWith("paypin"))) {
            if (Log.DEBUG)
                Log.w(tag, "SampleWebView[shouldOverrideUrlLoading] Scheme 있음.");
            try {
                Intent intent;
                try {
                    // With URI_INTENT_SCHEME, an intent: URI yields its package, component and
                    // extras; another URL becomes a VIEW intent whose data is the URL.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (Log.DEBUG) {
                        Log.print(tag, intent);
                    }
                } catch (URISyntaxException ex) {
                    if (Log.DEBUG)
                        Log.e(tag, "Bad URI " + url + ":" + ex.getMessage());
                    // An unparseable URL returns false, so the web view tries to load it itself.
                    return false;
                }
                if (url.startsWith("intent")) {
                    // If no activity resolves and the intent names a package, the market page
                    // opens instead; with no package the code falls through to launching by data.
                    if (!isPackageInstalled(intent)) {
                        String packageName = intent.getPackage();
                        if (packageName != null) {
                            openMarket(packageName);
                            return true;
                        }
                    }
                    // The launch intent is rebuilt from the data string alone, so the parsed
                    // package, component and extras are not used; with no data nothing starts but
                    // the URL still counts as handled.
                    String dataString = intent.getDataString();
                    if (dataString == null) {
                        return true;
                    }
                    Uri uri = Uri.parse(dataString);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent1);
                } else if (url.startsWith("paypin")) {
                    try {
                        // getPackageInfo throws NameNotFoundException when the app is absent,
                        // which sends the web view to the registration page and then returns true.
                        activity.getPackageManager().getPackageInfo("com.skp.android.paypin", PackageManager.GET_ACTIVITIES);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
                        try {
                            // The result comes back to the activity's onActivityResult with
                            // request code 19.
                            activity.startActivityForResult(intent, 19);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return false;
                        }
                    } catch (PackageManager.NameNotFoundException ne) {
                        view.loadUrl("http://www.paypin.co.kr/spayweb/jsp/paypinweb/registration.jsp");
                    }
                } else {
                    // Pinning the package makes the installed check below look only at that one
                    // app.
                    if (url.startsWith("ispmobile://")) {
                        intent.setData(Uri.parse(url));
                        intent.setPackage("kvp.jjy.MispAndroid320");
                    }
                    // The launch uses a fresh VIEW intent on the raw URL, so the package pinned
                    // above only affects the check.
                    if (isPackageInstalled(intent)) {
                        Log.i(tag, "[checkInstalled] true");
                        Uri uri = Uri.parse(url);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent1);
                    } else {
                        // The fallback may be null, in which case openMarket does nothing and the
                        // URL is still reported as handled.
                        String packageName = getFallbackPackage(intent);
                        Log.i(tag, "[checkInstalled] false: " + packageName);
                        openMarket(packageName);
                    }
                }
            } catch (ActivityNotFoundException e) {
                if (Log.DEBUG)
                    Log.e(tag, e.getMessage());
                e.printStackTrace();
                return false;
            }
        } else {
            if (Log.DEBUG)
                Log.w(tag, "SampleWebView[shouldOverrideUrlLoading] Scheme 없음.");
            return super.shouldOverrideUrlLoading(view,url);
        }
        return true;
    }

    /**
     * Flags of 0 mean any activity matching the intent counts as installed.
     */
    private boolean isPackageInstalled(Intent intent) {
        return activity.getPackageManager().resolveActivity(intent, 0) != null;
    }

    private void openMarket(String packageName) {
        if (packageName != null) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    /**
     * The intent's own package wins; only when it is empty does the data scheme pick a package
     * from schemePackages, and a scheme not in the map gives null.
     */
    private String getFallbackPackage(Intent intent) {
        String packageName = intent.getPackage();
        Uri data = intent.getData();
        if (TextUtils.isEmpty(packageName)) {
            if (data != null && !TextUtils.isEmpty(data.getScheme()) && schemePackages.containsKey(data.getScheme())) {
                packageName = schemePackages.get(data.getScheme());
            } else {
                packageName = null;
            }
        }
        return packageName;
    }
}
