/*
 * Hosts a RecommendBannerListFragment dialog that lists the banners and alias passed in the
 * intent. The activity finishes itself when that fragment is destroyed, with no window animation
 * on opening or closing.
 */
package com.veltevik.home.bannerlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.veltevik.home.recommend.fragment.RecommendBannerListFragment
import com.veltevik.type.todaypicks.BannerData

/**
 * Shows every banner of a big banner row as a full-screen list (RecommendBannerListFragment) and
 * closes with it.
 */
class BannerListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // A recreation on rotation destroys the fragment too, and isChangingConfigurations
                // keeps that from closing the activity.
                if (f is RecommendBannerListFragment && !isChangingConfigurations) {
                    finish()
                }
            }
        }, false)
        // After a recreation the fragment manager restores the dialog, so it is shown only on
        // first creation.
        if (savedInstanceState == null) {
            // Missing extras fall back to an empty list and an empty alias.
            val banners = intent.getParcelableArrayListExtra<BannerData>(EXTRA_BANNERS) ?: arrayListOf()
            val alias = intent.getStringExtra(EXTRA_ALIAS) ?: ""
            RecommendBannerListFragment.newInstance(banners, alias).show(supportFragmentManager, TAG)
        }
    }

    override fun finish() {
        super.finish()
        // Zero resources turn off the closing animation, and startActivity does the same on entry.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val TAG = "BannerListActivity"
        private const val EXTRA_BANNERS = "banners"
        private const val EXTRA_ALIAS = "alias"

        @JvmStatic
        fun startActivity(activity: Activity, banners: ArrayList<BannerData>, alias: String?) {
            activity.startActivity(newIntent(activity, banners, alias))
            activity.overridePendingTransition(0, 0)
        }

        fun newIntent(context: Context, banners: ArrayList<BannerData>, alias: String?): Intent =
            Intent(context, BannerListActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_BANNERS, banners)
                .putExtra(EXTRA_ALIAS, alias)
    }
}
