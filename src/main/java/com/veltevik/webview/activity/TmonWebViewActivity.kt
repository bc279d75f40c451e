package com.veltevik.webview.activity

import android.os.Bundle
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.webview.fragments.TmonWebViewFragment

/**
 * The base of the web screens: its main fragment is a TmonWebViewFragment, which gets the back key
 * first; each screen sets its opening and closing transitions.
 */
abstract class TmonWebViewActivity : TmonToolbarControlActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreatePendingTransition()
    }

    /**
     * The page goes back first (its own back handling, then its history); the screen closes only
     * when the page did not.
     */
    override fun onBackPressed() {
        if ((mainFragment as? TmonWebViewFragment)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        onDestroyPendingTransition()
    }

    /** A web screen without a bar of its own (the event browser) has no toolbar. */
    override fun getToolbar(): com.veltevik.view.navigationBar.TmonNavigationBarView? = null

    open fun onCreatePendingTransition() {
    }

    open fun onDestroyPendingTransition() {
    }
}
