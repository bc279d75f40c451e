/*
 * Holds the texts, URL, display flags and callbacks that a wish or share row passes to
 * WebViewHolder listeners. Every field is mutable and set after construction.
 */
package com.veltevik.plan.parameter

import android.view.View
import com.veltevik.adapter.webview.holder.WebViewHolder

class WishShareHolderParameter {
    var title: String? = null
    var subTitle: String? = null
    var period: String? = null
    var url: String? = null
    var alias: String? = null
    var showRemainTime = false
    var showShareBtn = false
    /**
     * Unlike the other flags, this one starts true.
     */
    var showLikeBtn = true
    /**
     * Nullable, but it starts at 0 rather than null.
     */
    var webViewHeight: Int? = 0
    var reloadWebView = false
    var shareBtnOnClickListener: View.OnClickListener? = null
    var wishBtnOnClickListener: View.OnClickListener? = null
    var onHeightDeterminedListener: WebViewHolder.OnHeightDeterminedListener? = null
    var onWebViewReceivedErrorListener: WebViewHolder.OnWebViewReceivedErrorListener? = null
    var onLoadingCompleteListener: WebViewHolder.OnLoadingCompleteListener? = null
    var isStoreType: Boolean = false
}
