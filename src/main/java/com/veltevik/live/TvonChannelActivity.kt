/*
 * Hosts the TV-on channel fragment under a slim toolbar with title, alarm, cart and back buttons,
 * and passes the launching intent's "area" extra straight into the fragment's arguments.
 */
package com.veltevik.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

/** The TV-on channel list: my followed channels, then all channels; "area" ("follow" or "total") picks where it opens. */
class TvonChannelActivity : TmonToolbarControlActivity() {

    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this).apply {
            setTitle(getString(R.string.tvon_channel_title))
            setAlarmButtonVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
        }
    }

    /**
     * The tab bar marks HOME as selected, the footer is enabled and the header behavior is
     * disabled.
     */
    override fun getUiController(): Bundle {
        return Bundle().apply {
            putString("selected_tabbaritem", TmonMenuType.HOME.alias)
            putBoolean("enabled_footervisibility", true)
            putBoolean("enabled_headerbehavior", false)
        }
    }

    override fun createMainFragment(): Fragment {
        // The extra may be absent; a null area opens the list at the top, since only "total" makes
        // the fragment scroll.
        return TvonChannelFragment.newInstance(intent.getStringExtra(TvonChannelFragment.AREA))
    }
}
