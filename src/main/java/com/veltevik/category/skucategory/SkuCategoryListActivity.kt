/*
 * Hosts one category's deal list. The activity reads a title and a category id from its launching
 * intent, builds a slim toolbar from the title, and hands the id to SkuCategoryListFragment as its
 * main content. Its overrides supply the tab settings, the toolbar and the main fragment.
 */
package com.veltevik.category.skucategory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class SkuCategoryListActivity : TmonToolbarControlActivity() {
    /**
     * Assigned each time getToolbar runs and null until then.
     */
    private var navigationBar: SlimNavigationBarView? = null

    override fun getUiController(): Bundle {

        val extras = Bundle()
        // Keeps whichever tab bar item was last selected; the category menu is turned off and the
        // move-to-top button is turned on.
        val selectedTarbarItem = Tmon.TABBAR_SELECTED_LAST_STATE
        extras.putString("selected_tabbaritem", selectedTarbarItem)
        extras.putBoolean("enabled_categorymenu", false)
        extras.putBoolean("enabled_movetopbutton", true);
        return extras
    }

    override fun getToolbar(): TmonNavigationBarView? {
        val title = intent.getStringExtra("com.veltevik.TITLE")

        navigationBar = SlimNavigationBarView(this).apply {
            setTitle(title)
            // The same title fills the accessibility description, so a missing title extra reaches
            // both calls as null.
            setTitleContentDescription(getString(R.string.acces_current_s_category, title))
            setCartCountVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setAlarmButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
            refreshCartCount()
            refreshAlarmNewBadge()
        }

        return navigationBar
    }

    override fun createMainFragment(): Fragment {
        // A missing category id extra falls back to 0.
        val categoryId = intent.getLongExtra("com.veltevik.CATEGORY_ID", 0)
        return SkuCategoryListFragment.newInstance(
            categoryId
        )
    }
}
