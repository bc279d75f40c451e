/*
 * Shows the brand category list in a slim toolbar screen. The toolbar's close button slot is
 * reused as a search button that opens BrandSearchActivity. The UI controller bundle switches off
 * footer visibility, footer and header behaviour, and the move-to-top button. The activity opens
 * with a slide-in-from-right transition.
 */
package com.veltevik.offlinepay.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.offlinepay.fragment.BrandCategoryFragment
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class BrandListActivity : TmonToolbarControlActivity() {
    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this).apply {
            setTitle(getString(R.string.brand_title))
            setCartButtonVisibility(View.GONE)
            setAlarmButtonVisibility(View.GONE)
            setBackButtonVisibility(View.VISIBLE)
            setCloseButtonVisibility(View.VISIBLE)
            // The close slot gets a different icon. If context is null the drawable is null.
            setCloseBtnImage(context?.let { ContextCompat.getDrawable(it, R.drawable.overrides_navigation_bar_right_icon_2_type) })
            setCloseBtnContentDescription(resources.getString(R.string.brand_search_button_description))
            // This button starts the search screen instead of closing, so this activity stays on
            // the back stack underneath it.
            setCloseButtonOnClickListener { startActivity(Intent(context, BrandSearchActivity::class.java)) }
            setBackButtonOnClickListener { onBackPressed() }
        }
    }

    /**
     * Every flag here is false, so the base class gets no footer, no scroll-driven header or
     * footer, and no move-to-top button.
     */
    override fun getUiController(): Bundle {
        return Bundle().apply {
            putBoolean("enabled_footervisibility", false)
            putBoolean("enabled_footerbehavior", false)
            putBoolean("enabled_headerbehavior", false)
            putBoolean("enabled_movetopbutton", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun createMainFragment(): Fragment {
        return BrandCategoryFragment.newInstance()
    }
}
