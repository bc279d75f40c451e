package com.veltevik.webview.javascriptinterface

import android.content.Context
import android.webkit.JavascriptInterface
import com.veltevik.util.TmonViewUtils
import com.veltevik.webview.interfaces.IStatusListener
import kotlin.jvm.JvmOverloads

/**
 * @brief WebView와 통신하기 위한 브릿지 클래스
 */
class TmonWebViewStatusJavascriptInterface @JvmOverloads constructor(val context: Context, private var mStatusListener: IStatusListener? = null) {

    /**
     * @brief 상태값 변경을 위한 native method
     * @param status 상태값
     */
    @JavascriptInterface
    fun sendStatus(status: String) {
        // JavaScript bridge calls arrive on a WebView background thread. The listener is moved to
        // the UI thread when the context resolves to an activity.
        val activity = TmonViewUtils.getActivity(context)
        // activity 가 있을경우 ui쓰레드에서 처리하게 하고 아닌경우 현재 thread로 처리...
        activity?.runOnUiThread { mStatusListener?.onStatusReceive(status) } ?: mStatusListener?.onStatusReceive(status)
    }

    /**
     * The listener is read when the posted runnable runs, so a replacement set before then
     * receives pending statuses.
     */
    fun setStatusListener(listener: IStatusListener) {
        mStatusListener = listener
    }

    companion object {
        const val TAG = "tmonWebView"
    }
}
