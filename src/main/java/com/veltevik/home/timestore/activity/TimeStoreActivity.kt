/*
 * Hosts HomeSubTabTimeStoreFragment under a slim toolbar with a back button, plus the bottom tab
 * bar. It reads the KEY_API_TIME intent extra in onCreate and copies it into the fragment's
 * arguments when the fragment is built. Opening and finishing use mirrored horizontal slide
 * animations, and page tracking reports the screen with its title.
 */
package com.veltevik.home.timestore.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.home.timestore.fragment.HomeSubTabTimeStoreFragment
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class TimeStoreActivity : TmonToolbarControlActivity() {

    /**
     * Holds the KEY_API_TIME intent extra, or null when the extra is absent.
     */
    private var apiTime: String? = null
    companion object {
        const val KEY_API_TIME = "key_api_time"
    }

    override fun createMainFragment(): Fragment {
        return HomeSubTabTimeStoreFragment.newInstance().apply {
            // The safe call stores the value only if newInstance already attached an arguments
            // Bundle; otherwise it is silently dropped.
            arguments?.putString(KEY_API_TIME, apiTime)
        }
    }

    override fun finish() {
        super.finish()
        // This plays after super.finish and mirrors the slide from onCreate, so the screen leaves
        // to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this).apply {
            setTitle(this@TimeStoreActivity.getString(R.string.time_store_title))
            setBackButtonVisibility(View.VISIBLE)
            // Routes the toolbar back button through onBackPressed, so it behaves like the system
            // back key.
            setBackButtonOnClickListener { this@TimeStoreActivity.onBackPressed() }
        }
    }

    override fun getUiController(): Bundle? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setBottomTabBar()

        apiTime = intent.getStringExtra(KEY_API_TIME)
    }

    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("타임").addDimension("title", getString(R.string.time_store_title)))
    }
}
