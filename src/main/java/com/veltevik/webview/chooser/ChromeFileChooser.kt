package com.veltevik.webview.chooser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.veltevik.tmoncommon.Tmon

/**
 * The file chooser a web page opens (an <input type="file">): the page's callback waits here while
 * the picker runs under Tmon.REQUEST_WEB_GALLERY, and TmonActivity.onActivityResult hands it the
 * picked files (or null on cancel).
 */
object ChromeFileChooser {

    @JvmStatic
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Opens the picker the page asked for. A callback still waiting from an earlier chooser gets
     * null first. When no app can pick the files the page gets null here and true is still returned.
     */
    @JvmStatic
    fun show(activity: Activity, callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        return try {
            activity.startActivityForResult(params.createIntent(), Tmon.REQUEST_WEB_GALLERY)
            true
        } catch (e: ActivityNotFoundException) {
            filePathCallback = null
            callback.onReceiveValue(null)
            true
        }
    }
}
