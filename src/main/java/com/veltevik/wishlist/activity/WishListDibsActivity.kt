/*
 * Hosts WishListDibsFragment, opening it on a tab given in the intent extras (deal by default),
 * and fills its category tabs from navigation data loaded through WishListNavigationViewModel.
 * onCreate reads the tab and subscribes this activity as the observer of that data. Loading only
 * starts when initMainFragmentData is called, and results arrive in onChanged. onChanged shows the
 * error view or sets up the tabs and selects the category that matches the initial tab.
 */
package com.veltevik.wishlist.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView
import com.veltevik.wishlist.data.WishListContentsType
import com.veltevik.wishlist.data.WishListNavigationInfo
import com.veltevik.wishlist.fragment.WishListDibsFragment
import com.veltevik.wishlist.viewmodel.WishListNavigationViewModel

class WishListDibsActivity : TmonToolbarControlActivity(), Observer<Resource<*>> {
    companion object {
        /**
         * Builds a Mover with the WISH_LIST_DIBS launch type and an optional launch target.
         */
        @JvmStatic
        fun mover(context: Context, target: String? = null): Mover =
            Mover.Builder(context).setLaunchType(LaunchType.WISH_LIST_DIBS)
                    .setLaunchTarget(target).build()
        const val EXTRA_KEY_INITIAL_TAB = "initial_tab"
    }

    private val navigationViewModelLazy = viewModels<WishListNavigationViewModel>()

    /**
     * A single fragment instance, created with the activity; both createMainFragment and onChanged
     * work on it.
     */
    private var dibsFragment: WishListDibsFragment = WishListDibsFragment()
    private var initialTab: String = WishListContentsType.DEAL.type

    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this@WishListDibsActivity).apply {
                setTitle(getString(R.string.wishlist_for_you_dibs))
                setCloseButtonVisibility(View.VISIBLE)
                // Sends the close-click analytics event before finishing.
                setCloseButtonOnClickListener {
                    sendTAEventTracking("click", "button", null, "찜목록닫기")
                    finish()
                }
        }
    }

    /**
     * Turns off the header and footer behaviours and hides the footer for this screen.
     */
    override fun getUiController(): Bundle {
        val controller = Bundle()
        controller.putBoolean("enabled_headerbehavior", false)
        controller.putBoolean("enabled_footerbehavior", false)
        controller.putBoolean("enabled_footervisibility", false)
        return controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra, the deal type is used.
        initialTab = intent?.getStringExtra(EXTRA_KEY_INITIAL_TAB) ?: WishListContentsType.DEAL.type
        observeWishListNavigation()

        // An unknown tab string falls back to DEAL, but only for the analytics tab name;
        // initialTab keeps the raw string.
        val selectType = WishListContentsType.values().find { it.type == initialTab } ?: WishListContentsType.DEAL
        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("wish").addDimension("tab_name", selectType.typeName))
    }

    override fun createMainFragment(): WishListDibsFragment {
        // The requested tab travels to the fragment in its arguments, which are set before the
        // fragment is handed back.
        dibsFragment.arguments = Bundle().apply {
            putBoolean("arg_inside_foryou", false)
            putString("arg_init_tab_type", initialTab)
        }

        return dibsFragment
    }

    /**
     * Null values are ignored, and statuses other than ERROR and SUCCESS do nothing. On SUCCESS,
     * data is cast to WishListNavigationInfo and the first navigation entry of type "wish"
     * supplies the category tabs.
     */
    override fun onChanged(value: Resource<*>?) {
        if (value == null) return
        when (value.status) {
            Status.ERROR -> {
                dibsFragment.showErrorView("server")
            }
            Status.SUCCESS -> {
                val leagueWishList = (value.data as WishListNavigationInfo).navigationInfo.firstOrNull { it.type == "wish" }
                dibsFragment.run f@{
                    // Skips the update when the fragment isn't attached.
                    if (!isAdded || isDetached) return@f
                    val dealNavigationChildList = leagueWishList?.navigationInfoChild
                    // Receives null when there is no "wish" entry, and in that case no category is
                    // chosen.
                    this.setTabCategoryList((dealNavigationChildList))

                    if (dealNavigationChildList != null) {
                        // The index from getCategoryTabIndex is used directly to pick the tab from
                        // the child list.
                        val defTabPos = dibsFragment.getCategoryTabIndex(initialTab, dealNavigationChildList)
                        val tabItem = dealNavigationChildList[defTabPos]
                        val headerId = tabItem.type.toString()
                        categoryFilterChoose(headerId)
                        // The refresh only runs when the chosen tab's type differs from the
                        // requested one.
                        if (headerId != initialTab) {
                            refresh()
                        }
                    }
                }
            }
            else -> {}
        }
    }
    private val navigationViewModel: WishListNavigationViewModel
        get() = navigationViewModelLazy.value

    private fun observeWishListNavigation() {
        // Bound to this activity's lifecycle; set up in onCreate, so it is in place before any
        // load is triggered.
        navigationViewModel.wishListNavigationData.observe(this, this)
    }
    fun initMainFragmentData() {
        // Starts the load; the result is delivered to onChanged.
        navigationViewModel.getWishListNavigationData()
    }
}
