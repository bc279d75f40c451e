/*
 * Hosts the TV-on feed fragment as a full screen. The toolbar title comes from the "title" extra,
 * and the screen slides in horizontally when it opens and slides back out when it closes.
 */
package com.veltevik.live

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

/** The TV-on feed as its own screen (extra "title"), opened by TvonFeedMover. */
class TvonFeedActivity : TmonToolbarControlActivity() {

    /**
     * The exit slide is set after super.finish() so it applies to this closing transition; it
     * mirrors the entry slide set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): TmonNavigationBarView {
        val title = intent.getStringExtra(TITLE)
        return SlimNavigationBarView(this).apply {
            // A null or empty title falls back to the default feed title.
            setTitle(if (TextUtils.isEmpty(title)) getString(R.string.tvon_feed_title) else title)
            setAlarmButtonVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
        }
    }

    /**
     * Same settings as the channel screen: HOME tab selected, footer enabled, header behavior
     * disabled.
     */
    override fun getUiController(): Bundle {
        return Bundle().apply {
            putString("selected_tabbaritem", TmonMenuType.HOME.alias)
            putBoolean("enabled_footervisibility", true)
            putBoolean("enabled_headerbehavior", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate so the screen enters with the slide-in-from-right
        // animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun createMainFragment(): Fragment = TvonFeedFragment.newInstance()

    /**
     * Page tracking is left to the fragment on screen, and nothing is sent when it is not a
     * TmonFragment.
     */
    override fun sendPageTracking() {
        (currentFragment as? TmonFragment)?.sendPageTracking()
    }

    companion object {
        const val TITLE: String = "title"
    }
}
