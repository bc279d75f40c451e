package com.veltevik.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layout that web screens place in their views: it holds one TmonWebView, filling it.
 */
class TmonWebViewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val webView: TmonWebView = TmonWebView(context, null)

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
