/*
 * The offline pay home screen. It hosts OfflinePayHomeFragment under a slim toolbar that has only
 * a back button. Only the header behaviour is disabled, so the footer stays, and after the base
 * class is created the move-to-top button is anchored to that footer and lifted slightly.
 */
package com.veltevik.offlinepay.activity

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.offlinepay.fragment.OfflinePayHomeFragment
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class OfflinePayHomeActivity: TmonToolbarControlActivity() {
    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this).apply {
            setTitle(getString(R.string.offline_pay_home_title))
            setCartButtonVisibility(View.GONE)
            setAlarmButtonVisibility(View.GONE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
            setTitleContentDescription(getString(R.string.current) + title)
        }
    }

    /**
     * The footer flags are left unset here, unlike the other offline pay screens; the move-to-top
     * anchor in onCreate relies on R.id.footer.
     */
    override fun getUiController(): Bundle = Bundle().apply {
        putBoolean("enabled_headerbehavior", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anchor can only be set when the button sits in a CoordinatorLayout; otherwise it
        // keeps its default placement.
        if (mMoveTopButton.layoutParams is CoordinatorLayout.LayoutParams) {
            (mMoveTopButton.layoutParams as CoordinatorLayout.LayoutParams).anchorId = R.id.footer
            // A negative translationY moves the button up by 10dp converted to pixels, so it
            // floats above the anchored footer instead of touching it.
            mMoveTopButton.translationY = -DIPManager.dp2px(this, 10f).toFloat()
        }
    }

    override fun createMainFragment(): OfflinePayHomeFragment {
        return OfflinePayHomeFragment.newInstance()
    }
}
