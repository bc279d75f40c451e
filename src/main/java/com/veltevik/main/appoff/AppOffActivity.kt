/*
 * Shows a web page whose URL comes from the WEB_URL string extra, inside a layout holding a web
 * view client. If the base onCreate throws, the app is restarted and this activity finishes before
 * any layout is set. Pressing back closes every activity sharing this one's affinity, not just
 * this screen.
 */
package com.veltevik.main.appoff

import android.os.Bundle

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.common.activity.TmonActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import com.veltevik.webview.TmonWebViewLayout
import com.veltevik.webview.client.DefaultWebViewClient

class AppOffActivity : TmonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        }catch(e:Exception){
            if(Log.DEBUG){
                Log.e(e.message)
            }
            Tmon.restartApp(this)
            finish()
            return
        }

        val url = intent.getStringExtra("com.veltevik.WEB_URL")
        setContentView(R.layout.appoff_activity)
        val webView = findViewById<TmonWebViewLayout>(R.id.tmonweb_appoff)
        webView.addWebViewClient(DefaultWebViewClient(this))
        // Without the extra, the web view stays empty.
        url?.let {
            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        //백키 시 태스크의 화면을 모두 종료한다.
        finishAffinity()
    }

    /**
     * Sends page tracking for the page object inherited from the base activity.
     */
    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(taPageObject)
    }
}
