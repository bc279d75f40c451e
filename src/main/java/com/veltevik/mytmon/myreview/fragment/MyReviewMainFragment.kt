/*
 * Hosts the my-review screen: a top summary fragment above a view pager of four review tabs, plus
 * a navigation bar. The top fragment and the tab adapter are created lazily in their getters, and
 * init only wires them if those getters have already run. Refresh goes first to the top fragment
 * and then to every tab that implements Refreshable. Page changes and move-top clicks are passed
 * on to the selected tab. API results from the top fragment stop the loading indicator, and an
 * error also shows the error page.
 */
package com.veltevik.mytmon.myreview.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.veltevik.R
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.mytmon.coordinator.TmonCoordinatorMainFragment
import com.veltevik.mytmon.myreview.fragment.subs.SubBaseMyReviewFragment
import com.veltevik.mytmon.myreview.fragment.subs.SubLikeReviewFragment
import com.veltevik.mytmon.myreview.fragment.subs.SubLikedReviewFragment
import com.veltevik.mytmon.myreview.fragment.subs.SubUnReviewedFragment
import com.veltevik.mytmon.myreview.fragment.subs.SubWrittenByMeFragment
import com.veltevik.mytmon.myreview.fragment.subs.TopMyReviewSubFragment
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.view.MoveTopButton

class MyReviewMainFragment : TmonCoordinatorMainFragment(), TopMyReviewSubFragment.OnApiErrorListener {
    /**
     * Stays null until getTopFragment runs, so the listener registration in init and refreshApi in
     * refresh are skipped until then.
     */
    private var topFragment: TopMyReviewSubFragment? = null
    private var tabAdapter: TabSubPagerAdapter? = null
    /**
     * Read only by setupNavigationBar, so setReviewTitle has to be called before init for the
     * title to take effect.
     */
    private var reviewTitle: String? = null

    override fun getSubTabAdapter(): PagerAdapter {
        if (tabAdapter == null) {
            tabAdapter = TabSubPagerAdapter(childFragmentManager)
        }
        // It was assigned just above if it was null, so the !! cannot fail here.
        return tabAdapter!!
    }

    override fun getTopFragment(): Fragment {
        if (topFragment == null) {
            topFragment = TopMyReviewSubFragment()
        }
        return topFragment!!
    }

    override fun init() {
        setupNavigationBar()
        initTabs()
        topFragment?.setOnApiErrorListener(this)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Updates the move-top button for each newly selected tab, based on that tab
                // fragment's state.
                if (topButtonBehavior != null && tabAdapter != null) {
                    val fragment = tabAdapter!!.getItem(position)
                    if (fragment != null) {
                        topButtonBehavior!!.setTopBtnVisibilityByCheckingState(fragment)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Tab 및 Tab 하위 프래그먼트에 대한 초기화 처리를 한다.
     */
    fun initTabs() {
        // With no adapter yet, no tabs are created and the tab layout is not styled.
        if (tabAdapter != null) {
            // This order fixes the positions that getPageTitle relies on: 0 unreviewed, 1 written
            // by me, 2 liked, 3 like.
            tabAdapter!!.setTabs(listOf<SubBaseMyReviewFragment>(
                SubUnReviewedFragment(),
                SubWrittenByMeFragment(),
                SubLikedReviewFragment(),
                SubLikeReviewFragment()
            ))
            // Runs after setTabs and styles whatever tabs the TabLayout holds at that moment.
            styleTabLayout();
        }
    }

    fun setupNavigationBar() {
        val navBar = binding.slimNavigationBar
        navBar.setCartButtonVisibility(View.VISIBLE)
        navBar.setCartCountVisibility(View.VISIBLE)
        navBar.setAlarmButtonVisibility(View.VISIBLE)
        navBar.setBackButtonVisibility(View.VISIBLE)
        navBar.setBackButtonOnClickListener { activity?.onBackPressed() }
        // Copied to a local so the null check can smart-cast it; a null or empty title falls back
        // to the myreview_title resource.
        val title = reviewTitle
        navBar.setTitle(
            if (title != null && !TextUtils.isEmpty(title)) title
            else getString(
                R.string.myreview_title
            )
        )
    }

    override fun onApiError() {
        stopLoadingProgress()
        showErrorPage()
    }

    override fun onApiSuccess() {
        stopLoadingProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.tabLayout.run {
            clearOnTabSelectedListeners()
            setOnClickListener(null)
        }
        // Removes the listeners added to these views so they don't outlive the destroyed view.
        binding.viewPager.clearOnPageChangeListeners()
    }

    override fun onMoveTopButtonClicked() {
        getCurrentFragment()?.let {
            // Tabs that don't implement the handler ignore the click.
            if(it is MoveTopButton.MoveTopButtonHandler) {
                it.onMoveTopButtonClicked()
            }
        }
    }

    override fun refresh() {
        super.refresh()

        // 상단 위젯 Refresh
        topFragment?.refreshApi()

        // 하단 Tab Fragment Refresh
        refreshSubFragments()
    }

    fun refreshSubFragments() {
        // Each stored tab fragment is refreshed in position order; tabs that aren't Refreshable
        // are passed over.
        if (tabAdapter != null && !(tabAdapter!!.count == 0)) {
            for (i in 0..tabAdapter!!.count - 1) {
                val fragment = tabAdapter!!.getItem(i)
                if (fragment is Refreshable) {
                    fragment.refresh()
                }
            }
        }
    }

    fun styleTabLayout() {
        val tabLayout = binding.tabLayout
        // dip6 holds 10dp and dip2 holds 5dp, both converted to pixels.
        val dip6 = DIPManager.dp2px(
            tabLayout.context, 10f
        )
        val dip2 = DIPManager.dp2px(
            tabLayout.context, 5f
        )
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // This cast throws ClassCastException if the tab layout's parent does not supply
        // AppBarLayout.LayoutParams.
        val layoutParams = tabLayout.layoutParams as AppBarLayout.LayoutParams
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        tabLayout.layoutParams = layoutParams
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.view.setPadding(dip2, 0, dip2, 0)
                val params = tab.view.layoutParams as LinearLayout.LayoutParams
                // Only the outer edges get extra margin. At density 1 (dip2 = 5, dip6 = 10) with
                // four tabs, the first tab gets left 15 and right 5, the middle tabs get 5 on both
                // sides, and the last gets left 5 and right 15.
                params.setMargins(
                    if ((i == 0)) dip2 + dip6 else dip2,
                    0,
                    if ((i == tabLayout.tabCount - 1)) dip2 + dip6 else dip2,
                    0
                )
                tab.view.layoutParams = params
            }
        }
    }

    fun setCurrentSubFragment(position: Int) {
        if (tabAdapter != null) {
            // Positions outside 0..count-1 are ignored; with four tabs only 0 to 3 move the pager.
            if (position >= 0 && position <= tabAdapter!!.getCount() - 1) {
                try {
                    binding.viewPager.currentItem = position
                } catch (e: Exception) {
                    // Any exception from switching pages is printed and not rethrown.
                    e.printStackTrace()
                }
            }
        }
    }

    fun getCurrentFragment(): Fragment? {
        // getItem returns the stored tab fragment, or a new blank Fragment if the current index is
        // out of range.
        return if (tabAdapter != null) tabAdapter!!.getItem(binding.viewPager.currentItem) else null
    }

    fun setReviewTitle(title: String?) {
        reviewTitle = title
    }

    override fun startLoadingProgress() {
        binding.emptyLoading.show()
    }

    override fun stopLoadingProgress() {
        binding.emptyLoading.close()
    }

    inner class TabSubPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Holds the fragment instances given to setTabs; getItem returns these same instances and
         * does not build new ones.
         */
        val tabFragments: MutableList<Fragment> = ArrayList()
        override fun getItem(position: Int): Fragment {
            // Out-of-range positions get a new empty Fragment rather than an exception.
            return if (position >= 0 && position <= count - 1) tabFragments[position] else Fragment()
        }

        override fun getCount(): Int {
            return tabFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles depend only on position, and any position of 3 or more gets the like-review
            // title. The Korean literals are used when the fragment has no context.
            return when (position) {
                0 -> {
                    context?.getString(R.string.myreview_sub_tab_01_unreviewed) ?: "미작성 리뷰"
                }

                1 -> {
                    context?.getString(R.string.myreview_sub_tab_02_write_by_me) ?: "내가 쓴 리뷰"
                }

                2 -> {
                    context?.getString(R.string.myreview_sub_tab_04_liked_review) ?: "좋아요 받은 리뷰"
                }

                else -> {
                    context?.getString(R.string.myreview_sub_tab_03_like_review) ?: "좋아요한 리뷰"
                }
            }
        }

        fun setTabs(fragments: List<Fragment>) {
            tabFragments.clear()
            // A null or empty list leaves the adapter with no tabs.
            if (!ListUtils.isEmpty(fragments)) {
                tabFragments.addAll(fragments)
            }
            // Tells the pager the page set changed so it rebuilds pages and titles.
            notifyDataSetChanged()
        }
    }
}
