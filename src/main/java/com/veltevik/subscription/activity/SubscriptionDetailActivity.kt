/*
 * Hosts the subscription detail fragment in a toolbar-controlled activity whose slim navigation
 * bar shows cart, alarm and back buttons. The overridden hooks supply the toolbar, the UI flag
 * bundle and the main fragment. On creation the scroll-to-top button is re-anchored to the refresh
 * layout. Launching another activity through either start override dismisses the dialog fragment
 * tagged "SubscriptionDetailBannerFragment" if one is present.
 */
package com.veltevik.subscription.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.subscription.fragment.SubscriptionDetailFragment
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class SubscriptionDetailActivity : TmonToolbarControlActivity() {

    override fun getToolbar(): TmonNavigationBarView {
        val navigationBar = SlimNavigationBarView(this)
        navigationBar.setCartButtonVisibility(View.VISIBLE)
        navigationBar.setAlarmButtonVisibility(View.VISIBLE)
        navigationBar.setBackButtonVisibility(View.VISIBLE)
        navigationBar.setBackButtonOnClickListener { onBackPressed() }
        return navigationBar
    }

    override fun getUiController(): Bundle {
        val bundle = Bundle()
        // Header behavior, footer behavior and footer visibility are all turned off for this
        // screen.
        bundle.putBoolean("enabled_headerbehavior", false)
        bundle.putBoolean("enabled_footerbehavior", false)
        bundle.putBoolean("enabled_footervisibility", false)
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only coordinator layout params can carry an anchor, so the re-anchoring is skipped for
        // any other parent.
        if (mMoveTopButton.getLayoutParams() is CoordinatorLayout.LayoutParams) {
            val params = mMoveTopButton.getLayoutParams() as CoordinatorLayout.LayoutParams
            params.setAnchorId(R.id.refreshLayout)
            // The anchor point is the refresh layout's bottom-end corner, and top-start child
            // gravity places the button above and before that point, so it sits inside that
            // corner; the translation below then lifts it a further 20 dp.
            params.anchorGravity = Gravity.BOTTOM or Gravity.END
            params.gravity = Gravity.TOP or Gravity.START
            params.bottomMargin = 0
            mMoveTopButton.translationY = -DIPManager.dp2px(this, 20f).toFloat()
        }
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
        // Runs after the launch so the banner dialog is closed once another screen opens; the cast
        // throws ClassCastException if the tagged fragment is not a DialogFragment.
        supportFragmentManager.findFragmentByTag("SubscriptionDetailBannerFragment")?.let {
            (it as DialogFragment).dismiss()
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Same banner dismissal for launches that expect a result.
        supportFragmentManager.findFragmentByTag("SubscriptionDetailBannerFragment")?.let {
            (it as DialogFragment).dismiss()
        }
    }

    override fun createMainFragment(): Fragment {
        return SubscriptionDetailFragment.newInstance()
    }

}
