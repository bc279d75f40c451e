/*
 * Shows a media collection screen under a slim toolbar by supplying the pieces
 * TmonToolbarControlActivity's overrides ask for: the toolbar, the bundle of UI flags, the main
 * fragment and page tracking. The fragment gets the collection and player parameters straight from
 * this activity's intent.
 */
package com.veltevik.home.tvon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.live.data.MediaApiParam
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

/** Hosts MediaCollectionFragment with the collection and player handed over in its intent. */
class MediaCollectionActivity : TmonToolbarControlActivity() {

    /**
     * Title plus alarm, cart and back buttons; back is routed through onBackPressed so it behaves
     * like the system back key.
     */
    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this).apply {
            setTitle(getString(R.string.dm_menu_title_media_collection))
            setAlarmButtonVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
        }
    }

    /**
     * Marks the home tab as selected, shows the footer and turns the header behavior off.
     */
    override fun getUiController(): Bundle {
        return Bundle().apply {
            putString("selected_tabbaritem", TmonMenuType.HOME.alias)
            putBoolean("enabled_footervisibility", true)
            putBoolean("enabled_headerbehavior", false)
        }
    }

    /**
     * Both extras are read under the fragment's own keys; a missing extra comes back as null and
     * is passed on as null.
     */
    override fun createMainFragment(): Fragment {
        return MediaCollectionFragment.newInstance(
            intent.getParcelableExtra<MediaApiParam>(MediaCollectionFragment.EXTRA_API_PARAMS),
            intent.getParcelableExtra(MediaCollectionFragment.EXTRA_VIDEO_PARAMS)
        )
    }

    /**
     * Tracking is forwarded only when the current fragment is a TmonFragment; otherwise no page is
     * tracked.
     */
    override fun sendPageTracking() {
        (currentFragment as? TmonFragment)?.sendPageTracking()
    }
}
