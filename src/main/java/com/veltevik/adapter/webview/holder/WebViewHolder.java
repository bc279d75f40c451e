/*
 * Creator inflates HolderWebviewBinding. The constructor takes the TmonWebView from its wrapper,
 * enables JavaScript and installs one WebViewClient for the holder's life. setData stores the
 * parameter, applies any height already known, and loads the URL only when needed. The client's
 * callbacks read that same field, so they report to whichever item was bound last.
 */
package com.veltevik.adapter.webview.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.HolderWebviewBinding;
import com.veltevik.plan.parameter.WishShareHolderParameter;
import com.veltevik.webview.TmonWebView;

/**
 * A list row that shows a web page (a plan's or a store's CMS page) at the height of its content.
 * Its WishShareHolderParameter gives the page and the listeners: the page's height once it is
 * known, the end of loading, and a failed load (the list then drops the row).
 */
public class WebViewHolder extends ItemViewHolder {

    /**
     * Receives the page height in device pixels once a load has finished with a positive content
     * height.
     */
    public interface OnHeightDeterminedListener {
        void onHeightDetermined(int height);
    }

    /**
     * Called only for errors on the main frame.
     */
    public interface OnWebViewReceivedErrorListener {
        void onReceivedError(WebView webView);
    }

    /**
     * Called after every finished page once a parameter is bound, whether or not a height was
     * found.
     */
    public interface OnLoadingCompleteListener {
        void onLoadingComplete();
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new WebViewHolder(HolderWebviewBinding.inflate(inflater, parent, false));
        }
    }

    private final TmonWebView webView;
    /**
     * Null until the first bind. Until then both client callbacks return without doing anything.
     */
    private WishShareHolderParameter parameter;
    /**
     * The URL last passed to loadUrl. setData compares against it to skip reloading the same page
     * when the row is rebound.
     */
    private String loadedUrl;

    public WebViewHolder(HolderWebviewBinding binding) {
        super(binding);
        webView = binding.webviewWrapper.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Posting runs onPageLoaded on a later turn of the view's message queue instead of
                // inside the callback itself.
                view.post(() -> onPageLoaded(view));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images or scripts do not notify. A null parameter or
                // listener drops the error.
                if (request.isForMainFrame() && parameter != null && parameter.getOnWebViewReceivedErrorListener() != null) {
                    parameter.getOnWebViewReceivedErrorListener().onReceivedError(view);
                }
            }
        });
    }

    private void onPageLoaded(WebView view) {
        if (parameter == null) {
            return;
        }
        // getContentHeight is in CSS pixels, and multiplying by density gives device pixels. For
        // example, 600 at density 2.75 gives 1650, and the cast truncates any fraction.
        int height = (int) (view.getContentHeight() * view.getResources().getDisplayMetrics().density);
        // A zero height skips the resize and the height listener, but loading-complete still fires
        // below.
        if (height > 0) {
            setWebViewHeight(height);
            if (parameter.getOnHeightDeterminedListener() != null) {
                parameter.getOnHeightDeterminedListener().onHeightDetermined(height);
            }
        }
        if (parameter.getOnLoadingCompleteListener() != null) {
            parameter.getOnLoadingCompleteListener().onLoadingComplete();
        }
    }

    /**
     * Reuses the web view's existing layout params and sets them back, which requests a new layout
     * at that height.
     */
    private void setWebViewHeight(int height) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = height;
        webView.setLayoutParams(params);
    }

    @Override
    public void setData(Item<?> item) {
        if (!(item.data instanceof WishShareHolderParameter)) {
            return;
        }
        parameter = (WishShareHolderParameter) item.data;
        // A height known from an earlier load is applied before any loading, so the row has that
        // size before the page finishes.
        Integer height = parameter.getWebViewHeight();
        if (height != null && height > 0) {
            setWebViewHeight(height);
        }
        // A page is loaded again only when it changed or the list asks for a reload.
        String url = parameter.getUrl();
        // A null or empty URL never loads. For example, rebinding the same URL with the reload
        // flag false keeps the current page.
        if (!TextUtils.isEmpty(url) && (parameter.getReloadWebView() || !url.equals(loadedUrl))) {
            loadedUrl = url;
            // The flag is cleared on the parameter object itself, so a requested reload happens
            // once and the next bind of the same item does not load again.
            parameter.setReloadWebView(false);
            webView.loadUrl(url);
        }
    }
}
