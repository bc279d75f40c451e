/*
 * Hosts the live detail screen. The toolbar is a slim navigation bar titled from the "title"
 * extra, and the UI bundle selects the home tab with the footer on and header behavior off. The
 * main fragment is built from the long "MediaNo" extra, and page tracking is handed to the current
 * fragment when it is a TmonFragment.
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

/** 라이브 상세: hosts LiveDetailFragment for the live whose media number comes as "MediaNo". */
class LiveDetailActivity : TmonToolbarControlActivity() {

    override fun getToolbar(): TmonNavigationBarView {
        val title = intent.getStringExtra("title")
        return SlimNavigationBarView(this).apply {
            // TextUtils.isEmpty is true for both a missing and an empty extra, so either one falls
            // back to the default live detail title.
            setTitle(if (TextUtils.isEmpty(title)) getString(R.string.live_detail_title) else title)
            setAlarmButtonVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun getUiController(): Bundle {
        return Bundle().apply {
            putString("selected_tabbaritem", TmonMenuType.HOME.alias)
            putBoolean("enabled_footervisibility", true)
            putBoolean("enabled_headerbehavior", false)
        }
    }

    override fun createMainFragment(): Fragment {
        // A missing extra reads as 0L, which the fragment then requests as media number 0.
        return LiveDetailFragment.newInstance(intent.getLongExtra(LiveDetailFragment.MEDIA_NO, 0L))
    }

    override fun sendPageTracking() {
        (currentFragment as? TmonFragment)?.sendPageTracking()
    }
}
