/*
 * Hosts PushAlarmyFragment inside the toolbar-controlled base activity, supplying its navigation
 * bar, a bundle of tab and header/footer flags, and matching slide-in and slide-out transitions.
 */
package com.veltevik.mytmon.pushalarmy.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.mytmon.pushalarmy.fragment.PushAlarmyFragment
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView

class PushAlarmyActivity: TmonToolbarControlActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening slides in from the right, and finish() plays the mirror image so that opening
        // and closing look symmetric.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish() because a pending transition applies only to the start or
        // finish call just made.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): SlimNavigationBarView {
        val slimNavigationBarView = SlimNavigationBarView(this)
        with(slimNavigationBarView) {
            setTitle(getString(R.string.alarm_and_keyword_title))
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener(View.OnClickListener {
                // The bar's back button takes the same path as the system back key instead of
                // calling finish() directly.
                this@PushAlarmyActivity.onBackPressed()
            })
        }

        return slimNavigationBarView
    }

    override fun getUiController(): Bundle {
        return Bundle().apply {
            // The keys are plain strings, so the compiler will not catch a typo. The footer stays
            // visible, but the header and footer behaviors are switched off.
            putString("selected_tabbaritem", TmonMenuType.MYTMON.alias)
            putBoolean("enabled_headervisibility", true)
            putBoolean("enabled_headerbehavior", false)
            putBoolean("enabled_footerbehavior", false)
            putBoolean("enabled_footervisibility", true)
        }
    }

    override fun createMainFragment(): Fragment {
        return PushAlarmyFragment.newInstance()
    }
}
