/*
 * Displays the web page whose URL was stored through setUrl before the view was created. Its
 * client opens deal-detail and EAN links on two domains in native screens and lets the default
 * client handle everything else. The destroy callback releases the web view layout.
 */
package com.veltevik.fragment;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.app.TmonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.util.EanValidator;
import com.veltevik.util.Log;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnWebViewOverScrolledForBottomTab;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;

/**
 * Also handles the move-to-top button by scrolling the web view.
 */
public class WebContentsFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler
{
    /**
     * Read only when the view is created, so setUrl must come before onCreateView; a later call
     * does not reload the page.
     */
    private String url;
    private TmonWebViewLayout webView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.common_webview_fragment, container, false);
        // If the view is created again, the earlier web view layout is finished before its
        // reference is replaced.
        if (this.webView != null)
        {
            this.webView.finish();
        }
        this.webView = (TmonWebViewLayout) v.findViewById(R.id.tmon_webview);
        this.setupWebView();
        return v;
    }

    private void setupWebView()
    {
        DefaultUrlLoadingWebViewClient defaultUrlLoadingWebViewClient = new DefaultUrlLoadingWebViewClient(getActivity())
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // While offline, every link is consumed and the error page opens, so nothing loads
                // in the web view.
                if (!TmonApp.isNetworkAvailable2())
                {
                    Tmon.openNetworkErrorPage(WebContentsFragment.this.getActivity().getApplicationContext(), false);
                    return true;
                }

                if (Log.DEBUG)
                {
                    Log.d(WebContentsFragment.this.TAG, "shouldOverrideUrlLoading: [URL] " + url);
                }

                Uri parsedUri = Uri.parse(url);
                String schema = parsedUri.getScheme();
                String host = parsedUri.getHost();
                String path = parsedUri.getPath();

                if (schema.equals("http") || schema.equals("https"))
                {
                    // Matches either domain itself or any of its subdomains.
                    if (WebDealDetailValidator.isDomainOrSubdomain(host, "shortdeal.example")
                            || WebDealDetailValidator.isDomainOrSubdomain(host, "dealsite.example"))
                    {
                        // Prefix matching means "/deal/42" and also "/dealer" open natively with
                        // the source label "search_tab".
                        if (!TextUtils.isEmpty(path) && (path.startsWith("/daily/detail") || path.startsWith("/deal")))
                        {
                            try
                            {
                                new Mover.Builder(WebContentsFragment.this.getActivity())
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
                                Log.d(WebContentsFragment.this.TAG, "shouldOverrideUrlLoading : ean deal");
                            }
                            // Reached only for the two domains when the path matched neither
                            // prefix; the EAN check runs on the full url.
                            MyTmonActivity.eanAction(WebContentsFragment.this.getActivity(), url);
                            return true;
                        }
                    }
                }

                // Non-http schemes, other hosts and unmatched links on the two domains all go to
                // the default client.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                Tmon.openNetworkErrorPage(WebContentsFragment.this.getActivity().getApplicationContext());
            }
        };

        webView.addWebViewClient(defaultUrlLoadingWebViewClient);
        webView.setOnWebViewOverScrolledListener(new OnWebViewOverScrolledForBottomTab(getActivity()));
        // Loads whatever url holds at this point; if setUrl was never called, the value is null.
        webView.loadUrl(this.url);
    }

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
     * Only stores the value; it takes effect the next time the view is created.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public void onMoveTopButtonClicked()
    {
        webView.startScrollToTop();
    }
}
