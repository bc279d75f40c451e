/*
 * A web view screen for event pages with every header, footer and move-to-top flag turned off. In
 * onCreate it reads an optional four-value array of transition animations, uses the first pair on
 * open, and finish() uses the second pair on close. It also reads a flag that other code queries
 * to learn whether this screen should close when another activity starts.
 */
package com.veltevik.webview.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.webview.fragments.EventBrowserFragment

class EventBrowserActivity : TmonWebViewActivity() {

    /**
     * The four entries are, in order, the enter and exit animations for opening, then the enter
     * and exit animations for closing.
     */
    private var pendingTransitions = intArrayOf(R.anim.zoom_in, R.anim.none, R.anim.none, R.anim.zoom_out)
    private var finishWhenBrowserStart = false

    override fun getUiController() = Bundle().apply {
        putBoolean("enabled_footervisibility", false)
        putBoolean("enabled_footerbehavior", false)
        putBoolean("enabled_headervisibility", false)
        putBoolean("enabled_headerbehavior", false)
        putBoolean("enabled_maincontents_behavior", false)
        putBoolean("enabled_movetopbutton", false)
    }

    override fun createMainFragment(): Fragment = EventBrowserFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            if (it.hasExtra("overriding_pending_transition")) {
                val pt = it.getIntArrayExtra("overriding_pending_transition")
                // The defaults stay unless the extra is present and not null. Indices 0 to 3 are
                // read later, so a supplied array needs four entries.
                if (pt != null) {
                    pendingTransitions = pt
                }
            }
        }
        overridePendingTransition(pendingTransitions[0], pendingTransitions[1])
        finishWhenBrowserStart = intent.getBooleanExtra("com.veltevik.WEBVIEW_CLOSE_WHEN_OTHER_ACTIVITY_STARTS", false)
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the closing animations apply to this exit.
        overridePendingTransition(pendingTransitions[2], pendingTransitions[3])
    }

    fun isFinishWhenBrowserStartActivity()= finishWhenBrowserStart
}
