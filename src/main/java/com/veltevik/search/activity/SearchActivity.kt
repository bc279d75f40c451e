package com.veltevik.search.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.search.SearchInfo
import com.veltevik.search.fragment.SearchWebViewFragment
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView

/**
 * The search page as a screen of its own (from the mart's, the outlet's or a web page's search):
 * SearchWebViewFragment searching the extras' searchText with its param, from and focus, under the
 * tab bar with search selected. Back goes through the page's history first.
 */
class SearchActivity : TmonToolbarControlActivity() {

    private val searchFragment = SearchWebViewFragment()

    override fun getToolbar(): SlimNavigationBarView = SlimNavigationBarView(this)

    override fun getUiController(): Bundle = Bundle().apply {
        putString("selected_tabbaritem", TmonMenuType.SEARCH.alias)
        putBoolean("enabled_headervisibility", false)
        putBoolean("enabled_headerbehavior", false)
        putBoolean("enabled_movetopbutton", false)
    }

    override fun createMainFragment(): Fragment {
        intent?.extras?.let {
            searchFragment.enqueueSearchInfoEntry(SearchInfo(it.getString("searchText"), it.getString("param"),
                it.getString("from"), it.getString("focus"), null))
        }
        return searchFragment
    }

    /**
     * Back to the first page of this screen's search history.
     */
    fun goToSearchHome() {
        searchFragment.goSearchHome()
    }

    override fun onBackPressed() {
        if (searchFragment.onBackPressed()) return
        super.onBackPressed()
    }
}
