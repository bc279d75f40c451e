package com.veltevik.adapter.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.veltevik.webview.TmonWebView;

/**
 * The view that a list's web view holder (holder_webview) places in its row: it holds one
 * TmonWebView, filling it.
 */
public class TmonWebHolderView extends FrameLayout {
    private final TmonWebView webView;

    public TmonWebHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new TmonWebView(context, null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TmonWebView getWebView() {
        return webView;
    }
}
