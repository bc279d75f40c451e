/*
 * Hosts the live schedule fragment inside the shared toolbar-controlled activity shell. On
 * creation it slides in from the right, and on finish it slides out to the right. It builds a slim
 * toolbar whose title comes from the intent, and it passes activity results and page tracking on
 * to the current fragment.
 */
package com.veltevik.live

import android.content.Intent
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

class LiveScheduleActivity : TmonToolbarControlActivity() {

    companion object {
        /**
         * Intent extra key that getToolbar reads for the toolbar title.
         */
        const val TITLE: String = "title"
        const val INVALID_SCHEDULE_SEQNO = -1
        const val FOCUS_LIVE_SCHEDULE_SEQNO = "FOCUS_LIVE_SCHEDULE_SEQNO"
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so this exit animation replaces the default one, reversing the
        // entry slide set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): TmonNavigationBarView {
        val title = intent.getStringExtra(TITLE)
        return SlimNavigationBarView(this).apply {
            // isEmpty covers both a missing extra (null) and an empty string, so an intent with no
            // TITLE extra shows the live_schedule_title string.
            setTitle(if (TextUtils.isEmpty(title)) getString(R.string.live_schedule_title) else title)
            setAlarmButtonVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener {
                // The toolbar back button follows the same path as the system back key.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results also reach the fragment, and when no fragment is current the forward is skipped.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun createMainFragment(): Fragment {
        return LiveScheduleFragment.newInstance()
    }

    /**
     * Only a TmonFragment sends page tracking, so any other fragment, or none at all, sends
     * nothing.
     */
    override fun sendPageTracking() {
        (currentFragment as? TmonFragment)?.sendPageTracking()
    }
}
