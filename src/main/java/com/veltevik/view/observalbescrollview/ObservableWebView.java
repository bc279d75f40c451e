package com.veltevik.view.observalbescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells how far its page is scrolled, as the other observable views do.
 */
public class ObservableWebView extends WebView implements Scrollable {
    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getCurrentScrollY() {
        return getScrollY();
    }
}
