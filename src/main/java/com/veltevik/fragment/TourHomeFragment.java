/*
 * Hosts a web view that loads a tour page whose address depends on the configured API host. Link
 * clicks pass through a client that opens deal-detail and EAN links on two domains natively and
 * hands other links to the default client. Three script bridges, named tmon_ad_event, tmon_ad_link
 * and tmon_ad_webview, let page scripts open categories, keyword searches, the event browser and
 * the web contents screen. The resume, pause and destroy callbacks are forwarded to the web view
 * layout.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.activity.WebContentsActivity;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.app.TmonFragment;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.CategoryManager;
import com.veltevik.type.CategorySet;
import com.veltevik.util.EanValidator;
import com.veltevik.util.Log;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnWebViewOverScrolledForBottomTab;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Also handles the move-to-top button by scrolling the web view.
 */
public class TourHomeFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler
{
    /**
     * Assigned in onCreateView. The lifecycle methods check it for null, since they can run
     * without a view having been created.
     */
    private TmonWebViewLayout webView;

    /**
     * setupWebView runs before the view is returned, so the page starts loading while the view is
     * being created.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.common_webview_fragment, container, false);
        this.webView = (TmonWebViewLayout) v.findViewById(R.id.tmon_webview);
        this.setupWebView();
        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (webView != null)
        {
            // Resumes the inner WebView each time the fragment comes back to the foreground;
            // onPause pauses it again.
            webView.resumeWebView(webView.getWebView());
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (webView != null)
        {
            webView.pauseWebView(webView.getWebView());
        }
    }

    /**
     * Releases the web view layout after the superclass teardown.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.webView != null)
        {
            this.webView.finish();
        }
    }

    /**
     * The client checks in a fixed order: network first, then scheme, host, and finally path or
     * EAN.
     */
    private void setupWebView()
    {
        DefaultUrlLoadingWebViewClient defaultUrlLoadingWebViewClient = new DefaultUrlLoadingWebViewClient(getActivity())
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // While offline, every link is consumed and the error page opens with the extra
                // false flag, so nothing loads in the web view.
                if (!TmonApp.isNetworkAvailable2())
                {
                    Tmon.openNetworkErrorPage(TourHomeFragment.this.getActivity().getApplicationContext(), false);
                    return true;
                }

                if (Log.DEBUG)
                {
                    Log.d(TourHomeFragment.this.TAG, "shouldOverrideUrlLoading: [URL] " + url);
                }

                Uri parsedUri = Uri.parse(url);
                String schema = parsedUri.getScheme();
                String host = parsedUri.getHost();
                String path = parsedUri.getPath();

                // Only http and https links are inspected here; any other scheme goes straight to
                // the default client.
                if (schema.equals("http") || schema.equals("https"))
                {
                    // Matches either domain itself or any of its subdomains.
                    if (WebDealDetailValidator.isDomainOrSubdomain(host, "shortdeal.example")
                            || WebDealDetailValidator.isDomainOrSubdomain(host, "dealsite.example"))
                    {
                        // startsWith matches by prefix, so "/deal/123" and also "/dealer" both
                        // open natively. The deal opens with the source label "search_tab".
                        if (!TextUtils.isEmpty(path) && (path.startsWith("/daily/detail") || path.startsWith("/deal")))
                        {
                            try
                            {
                                new Mover.Builder(TourHomeFragment.this.getActivity())
                                        .setDailyDealUri(parsedUri, "search_tab").build().move(1);
                            }
                            catch (Mover.MoverException e)
                            {
                                e.printStackTrace();
                            }
                            // Returns true even when Mover throws, so the web view never loads a
                            // deal link itself.
                            return true;
                        }

                        else if (EanValidator.validate(url))
                        {
                            if (Log.DEBUG)
                            {
                                Log.d(TourHomeFragment.this.TAG, "shouldOverrideUrlLoading : ean deal");
                            }
                            // Reached only for the two domains when the path did not match; the
                            // EAN check runs on the full url.
                            MyTmonActivity.eanAction(TourHomeFragment.this.getActivity(), url);
                            return true;
                        }
                    }
                }

                // Every other link, including matching hosts with neither a deal path nor an EAN
                // match, is handled by the default client.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Any load error opens the network error page through the one-argument overload,
                // unlike the offline case above.
                Tmon.openNetworkErrorPage(TourHomeFragment.this.getActivity().getApplicationContext());
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }
        };

        // The client, the three bridges and the overscroll listener are registered before loadUrl,
        // so the first page already sees them.
        this.webView.addWebViewClient(defaultUrlLoadingWebViewClient);
        this.webView.addJavascriptInterface(new TourHomeEventJavascriptInterface(this.getActivity()), "tmon_ad_event");
        this.webView.addJavascriptInterface(new LinkJavascriptInterface(), "tmon_ad_link");
        // Passes no CallbackManager, so this bridge is built without one.
        this.webView.addJavascriptInterface(new ShowViewJavascriptInterface(this.getActivity(), this.webView, null), "tmon_ad_webview");
        this.webView.setOnWebViewOverScrolledListener(new OnWebViewOverScrolledForBottomTab(getActivity()));
        this.webView.loadUrl(getTourUrl());
    }

    /**
     * Maps the API host name to a tour address. For example, "api-qa" gives the QA address. Any
     * host other than the four listed leaves the url null.
     */
    private String getTourUrl()
    {
        String url = null;

        String apiType = ApiConfiguration.getInstance().getApiConfig().getHost();

        if ("api".equals(apiType))
        {
            url = "https://mobile.dealsite.example/tour";
        }
        else if ("api-d".equals(apiType))
        {
            url = "https://mobile.dev.dealsite.example/tour";
        }
        else if ("api-qa".equals(apiType))
        {
            url = "https://mobile.qa.dealsite.example/tour";
        }
        else if ("api-stage".equals(apiType))
        {
            url = "https://mobile.stage.dealsite.example/tour";
        }

        if (Log.DEBUG)
        {
            Log.d(TAG, "getUrl : webUrl = " + url);
        }

        return url;
    }

    /**
     * Bridge whose showView opens the web contents screen instead of acting in place.
     */
    final class ShowViewJavascriptInterface extends TmonWebViewJavascriptInterface
    {
        public ShowViewJavascriptInterface(Activity activity, TmonWebViewLayout webView, CallbackManager callbackManager)
        {
            super(activity, webView, callbackManager);
        }

        /**
         * The navibar and tabbar flags are not used. viewId becomes the screen title and linkUrl
         * the page to load.
         */
        @Override
        public void showView(String viewId, String linkUrl, boolean navibar, boolean tabbar)
        {
            if (Log.DEBUG)
            {
                Log.d("tmon_ad_webview", "callApp : showView // url = " + linkUrl + "// title = " + viewId);
            }
            Intent intent = new Intent(TourHomeFragment.this.getActivity().getApplicationContext(), WebContentsActivity.class);
            intent.putExtra("com.veltevik.WEB_URL", linkUrl);
            intent.putExtra("com.veltevik.TITLE", viewId);
            TourHomeFragment.this.startActivity(intent);
        }

    }

    @Override
    public void onMoveTopButtonClicked()
    {
        webView.startScrollToTop();
    }

    /**
     * Bridge exposed as tmon_ad_link; both overloads open the event browser with the given URL.
     */
    public class LinkJavascriptInterface
    {
        @JavascriptInterface
        public void goEvent(String url)
        {
            if (Log.DEBUG)
            {
                Log.d("TourHomeFragment:LinkJavascriptInterface", "goEvent : url = " + url);
            }
            Intent intent = new Intent(TourHomeFragment.this.getActivity().getApplicationContext(), EventBrowserActivity.class);
            intent.putExtra("com.veltevik.EVENT_URI", url);
            TourHomeFragment.this.startActivity(intent);
        }

        @JavascriptInterface
        public void goEvent(String url, String type)
        {
            if (Log.DEBUG)
            {
                Log.d("TourHomeFragment:LinkJavascriptInterface", "goEvent : url = " + url + "// type = " + type);
            }
            Intent intent = new Intent(TourHomeFragment.this.getActivity().getApplicationContext(), EventBrowserActivity.class);
            intent.putExtra("com.veltevik.EVENT_URI", url);
            // The type is compared ignoring case, so "Navigation" also turns on the history
            // layout; any other type opens the plain event browser.
            if (type.equalsIgnoreCase("navigation"))
            {
                intent.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);
            }
            TourHomeFragment.this.startActivity(intent);
        }
    }

    /**
     * Static bridge that keeps the activity given at construction and uses it for category moves
     * and searches.
     */
    public static class TourHomeEventJavascriptInterface
    {
        private final String tag = "TourHomeFragment:TourHomeEventJavascriptInterface";
        private Activity activity;

        public TourHomeEventJavascriptInterface(Activity activity)
        {
            this.activity = activity;
        }

        @JavascriptInterface
        public void goDetailCategory(String categoryId)
        {
            if (Log.DEBUG)
            {
                Log.d(tag, "goDetailCategory(String)");
            }
            CategorySet categorySet = CategorySet.get();
            // The id arrives from script as text and is parsed to an int before the category move,
            // for example "12" becomes 12.
            new CategoryManager(categorySet).moveCategory(activity, Integer.parseInt(categoryId), null);
        }

        @JavascriptInterface
        public void searchKeyword(String keyword, String jsonParam)
        {
            if (Log.DEBUG)
            {
                Log.d(tag, "[searchKeyword] Keyword: " + keyword + ", JsonParam: " + jsonParam);
            }

            // The activity finishes before the search starts, so it closes even when decoding or
            // the move fails.
            activity.finish();
            try
            {
                if (TextUtils.isEmpty(jsonParam))
                {
                    // An empty or null parameter becomes the empty JSON object "{}" before
                    // decoding.
                    jsonParam = "{}";
                }

                new Mover.Builder(activity)
                        .setLaunchType(LaunchType.SEARCH_KEYWORD)
                        .setLaunchId(URLDecoder.decode(keyword, "UTF-8"))
                        .setParams(URLDecoder.decode(jsonParam, "UTF-8"))
                        .build().move();
            }
            catch (Mover.MoverException | UnsupportedEncodingException e)
            {
                // Failures are logged to crash reporting with the raw keyword and parameters, and
                // the search is dropped.
                TmonCrashlytics.log("Keyword: " + keyword + ", JsonParam: " + jsonParam + ", " + e);
                if (Log.DEBUG)
                {
                    Log.e(tag, e.toString(), e);
                }
            }
        }

        /**
         * Unlike the two-argument form, this one does not finish the activity, and its params are
         * always "{}", which decoding leaves unchanged.
         */
        @JavascriptInterface
        public void searchKeyword(String keyword)
        {
            if (Log.DEBUG)
            {
                Log.d(tag, "[searchKeyword] Keyword: " + keyword);
            }
            try
            {
                new Mover.Builder(activity)
                        .setLaunchType(LaunchType.SEARCH_KEYWORD)
                        .setLaunchId(URLDecoder.decode(keyword, "UTF-8"))
                        .setParams(URLDecoder.decode("{}", "UTF-8"))
                        .build().move();
            }
            catch (Mover.MoverException | UnsupportedEncodingException e)
            {
                TmonCrashlytics.log("Keyword: " + keyword + ", " + e);
                if (Log.DEBUG)
                {
                    Log.e(tag, e.toString(), e);
                }
            }
        }
    }
}
