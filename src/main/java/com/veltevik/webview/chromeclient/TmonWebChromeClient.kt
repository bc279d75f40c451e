package com.veltevik.webview.chromeclient

import android.app.Activity
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.veltevik.webview.chooser.ChromeFileChooser

/**
 * The chrome client of the app's web views: a page's file input opens the picker through
 * ChromeFileChooser, and a window the page opens (window.open) shows in the popup container
 * given by setPopupContainer until the page closes it, which calls onDialogDismiss.
 */
open class TmonWebChromeClient : WebChromeClient() {

    private var popupContainer: FrameLayout? = null

    fun setPopupContainer(container: FrameLayout?) {
        popupContainer = container
    }

    /**
     * Without a popup container the window is refused.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val container = popupContainer ?: return false
        val popup = WebView(view.context)
        popup.settings.javaScriptEnabled = true
        popup.webViewClient = WebViewClient()
        popup.webChromeClient = this
        container.addView(popup, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        (resultMsg.obj as WebView.WebViewTransport).webView = popup
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        popupContainer?.let {
            it.removeView(window)
            if (it.childCount == 0) it.visibility = View.GONE
        }
        window.destroy()
        onDialogDismiss()
    }

    /**
     * Called when a popup window of the page has closed.
     */
    open fun onDialogDismiss() {
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        val activity = webView.context as? Activity ?: return false
        return ChromeFileChooser.show(activity, filePathCallback, fileChooserParams)
    }
}
