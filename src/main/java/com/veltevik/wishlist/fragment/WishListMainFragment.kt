package com.veltevik.wishlist.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import com.veltevik.R
import com.veltevik.mytmon.coordinator.TmonCoordinatorMainFragment
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.wishlist.common.IFWishListPagerController
import com.veltevik.wishlist.data.WishListNavigationInfo
import com.veltevik.wishlist.viewmodel.WishListNavigationViewModel

/**
 * The wish tab: the member's header (WishListTopSegmentFragment) over three pages, For You, the
 * wished items ("wish") and the recently viewed ones ("recent"). The wish list's navigation gives
 * the header its segment and the two lists their category tabs.
 */
class WishListMainFragment : TmonCoordinatorMainFragment(), IFWishListPagerController, Observer<Resource<*>> {

    private val navigationViewModel by viewModels<WishListNavigationViewModel>()
    private val topSegmentFragment = WishListTopSegmentFragment()
    private val forYouFragment = WishListForYouFragment()
    private val dibsFragment = WishListDibsFragment().apply {
        arguments = Bundle().apply { putBoolean("arg_inside_foryou", true) }
    }
    private val recentFragment = WishListRecentViewFragment()
    private var pendingTab: String? = null

    companion object {
        /** The pages' names, as the "tab" argument of the wish tab names them. */
        val TABS = listOf("foryou", "wish", "recent")
    }

    override fun init() {
        forYouFragment.setOnPagerListener(this)
        navigationViewModel.wishListNavigationData.observe(viewLifecycleOwner, this)
        navigationViewModel.getWishListNavigationData()
        changeTab(pendingTab)
    }

    override fun getTopFragment(): Fragment = topSegmentFragment

    override fun getSubTabAdapter(): PagerAdapter =
        object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            private val titles = intArrayOf(R.string.wishlist_tab_foryou, R.string.wishlist_tab_wish, R.string.wishlist_tab_recent)

            override fun getCount(): Int = TABS.size

            override fun getItem(position: Int): Fragment = when (position) {
                0 -> forYouFragment
                1 -> dibsFragment
                else -> recentFragment
            }

            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }

    /**
     * Shows the page named tab ("foryou", "wish" or "recent"); an unknown or null name keeps the
     * page shown. Before the view exists the page is shown once it does.
     */
    fun changeTab(tab: String?) {
        val index = TABS.indexOf(tab)
        if (index < 0) return
        if (view == null) {
            pendingTab = tab
            return
        }
        pendingTab = null
        binding.viewPager.currentItem = index
    }

    /**
     * The For You page's "more" buttons: page pagerIndex, on the category tab additionalInfo.
     */
    override fun onPagerChange(pagerIndex: Int, additionalInfo: Any) {
        binding.viewPager.currentItem = pagerIndex
        val type = additionalInfo as? String ?: return
        when (pagerIndex) {
            1 -> dibsFragment.onCategorySelect(type)
            2 -> recentFragment.onCategorySelect(type)
        }
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        when (value.status) {
            Status.ERROR -> topSegmentFragment.onSetSegmentData(UserPreference.isLogined(), null)
            Status.SUCCESS -> {
                val info = value.data as? WishListNavigationInfo ?: return
                topSegmentFragment.onSetSegmentData(UserPreference.isLogined(), info.userSegmentInfo)
                info.navigationInfo.firstOrNull { it.type == "wish" }?.navigationInfoChild?.let { dibsFragment.setTabCategoryList(it) }
                info.navigationInfo.firstOrNull { it.type == "recent" }?.navigationInfoChild?.let { list ->
                    recentFragment.arguments = Bundle().apply { putParcelableArrayList("category", list) }
                    // A recent page already shown loads again under the tabs.
                    if (recentFragment.view != null) recentFragment.refresh()
                }
            }
            else -> {}
        }
    }

    override fun startLoadingProgress() {
    }

    override fun stopLoadingProgress() {
    }

    override fun onMoveTopButtonClicked() {
        when (binding.viewPager.currentItem) {
            0 -> forYouFragment.onMoveTopButtonClicked()
            1 -> dibsFragment.onMoveTopButtonClicked()
            else -> recentFragment.onMoveTopButtonClicked()
        }
    }

    override fun refresh() {
        super.refresh()
        navigationViewModel.getWishListNavigationData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
