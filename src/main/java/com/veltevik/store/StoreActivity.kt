/*
 * Hosts the store screen: it supplies one StoreFragment as the main fragment, builds the slim
 * navigation bar on demand as the toolbar, and plays slide animations on open and close. The base
 * activity gets the toolbar, the main fragment and the UI-control bundle through the overridden
 * methods. setNaviBarTitle only has an effect once getToolbar has created the bar.
 */
package com.veltevik.store

import android.content.Context
import android.os.Bundle
import android.view.View
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.movement.StoreMover
import com.veltevik.view.navigationBar.SlimNavigationBarView

class StoreActivity : TmonToolbarControlActivity() {
    /*
    * Activity가 들고 있는 상단 Navigation Bar
    * */
    var naviBarView: SlimNavigationBarView? = null
        set(naviBarView) {
            field = naviBarView
        }
    
    /**
     * The closing transition is set after super.finish, so the screen slides out to the right and
     * mirrors the opening slide set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Footer / Header 에 대한 View Control 값을 전달.
     * Footer 표출 여부는 Intent 값을 따르며 기본값은 true.
     *
     * @return View Control 값이 담긴 Bundle
     */
    override fun getUiController(): Bundle {
            // Footer visibility follows the caller's intent extra and defaults to true; header
            // behavior is always disabled for this activity.
            val bundle: Bundle = Bundle()

            // Activity Case
            // Footer Visibility Enabled
            bundle.putBoolean("enabled_footervisibility", intent.getBooleanExtra("enabled_footervisibility", true))

            // Activity Case
            // Header Behavior Disabled
            bundle.putBoolean("enabled_headerbehavior", false)

            return bundle
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }


    /**
     * AppbarView 에 정보 전달하는 함수
     *
     * @param title
     */
    override fun setNaviBarTitle(title: String?) {

        // Copied to a local so the null check holds for both calls; before getToolbar runs there
        // is no bar and the title is dropped.
        val naviBarView = this.naviBarView
        if (naviBarView != null) {
            naviBarView.setTitle(title)
            naviBarView.setTitleContentDescription(getString(R.string.current) + title)
        }


    }
    override fun createMainFragment(): StoreFragment {

        return storeFragment
    }
    var storeFragment = StoreFragment()

    override fun getToolbar(): SlimNavigationBarView? {
            // The bar is built only on the first call; naviBarView is assigned before
            // setNaviBarTitle so that call finds the new bar and sets the default store title.
            if (null == naviBarView) {
                val view = SlimNavigationBarView(this)
                naviBarView = view


                view.setAlarmButtonVisibility(View.VISIBLE)
                view.setCartButtonVisibility(View.VISIBLE)
                view.setBackButtonVisibility(View.VISIBLE)
                view.setBackButtonOnClickListener(View.OnClickListener { onBackPressed() })

                setNaviBarTitle(getString(R.string.title_store))

            }
            return naviBarView
        }

    companion object {

        @JvmStatic
        fun mover(context: Context, storeId: String): StoreMover {
            return StoreMover(context, storeId)
        }

    }
}
