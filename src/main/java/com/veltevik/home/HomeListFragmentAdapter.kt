/*
 * Builds the home screen's tab fragments for a looping pager. getItem first takes whatever the
 * base adapter returns, and only when that is null does it turn the pager position into a tab
 * index and choose a fragment by the tab's alias. A few aliases have dedicated builders here; the
 * rest go through createSubTabFragment, where an unlisted alias yields null. getInitPosition picks
 * the starting page relative to the middle of the pager's count, and moveTop forwards a
 * scroll-to-top request to the fragment at a position.
 */
package com.veltevik.home

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.veltevik.common.adapter.LoopFragmentPagerAdapter2
import com.veltevik.home.automatedstore.fragment.HomeSubTabAutomatedFragment
import com.veltevik.home.best.fragment.HomeSubTabBestFragment
import com.veltevik.home.brandnew.fragment.HomeSubTabBrandNewFragment
import com.veltevik.home.couponbest.fragment.HomeSubTabCouponBestFragment
import com.veltevik.home.fashion.fragment.HomeSubTabFashionFragment
import com.veltevik.home.freedelivery.fragment.HomeSubTabFreeDeliveryFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment
import com.veltevik.home.partners.fragment.HomeSubTabPartnersFragment
import com.veltevik.home.recommend.fragment.HomeSubTabRecommendationsFragment
import com.veltevik.home.specialprice.fragment.HomeSubTabSpecialPriceFragment
import com.veltevik.home.supermart.fragment.SuperMartHomeFragment
import com.veltevik.home.timestore.fragment.HomeSubTabTimeStoreFragment
import com.veltevik.home.tour.HomeSubTabTourFragment
import com.veltevik.live.HomeSubTabTvonFeedFragment
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment
import com.veltevik.plan.fragment.HomeSubTabPlanListFragment
import com.veltevik.plan.fragment.IntegratedPlanFragment
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.HomeTabs
import com.veltevik.type.TabInfo
import com.veltevik.view.MoveTopButton

class HomeListFragmentAdapter(fm: FragmentManager, homeTabs: HomeTabs) : LoopFragmentPagerAdapter2(fm, homeTabs) {

    /**
     * Synchronized on the adapter, so the pager and moveTop cannot run this body at the same time.
     */
    @Synchronized
    override fun getItem(position: Int): Fragment? {
        // A non-null fragment from the base class is returned as is, so the alias dispatch below
        // runs only when it has none.
        super.getItem(position)?.let {
            return it
        }

        // position is a looping pager position; getRealPosition gives the index into tabs, and
        // each builder below receives that same index.
        val tabIndex = getRealPosition(position)
        val tabInfo = tabs[tabIndex]
        if (Log.DEBUG) {
            Log.d("getItem() : tabIndex : $tabIndex, tabInfo : $tabInfo")
        }

        val newFragment: Fragment?

        when {
            "mart" == tabInfo.alias -> return createSuperMartFragment(tabInfo, tabIndex) //마트셔틀 전용 홈화면
            "SUPER".equals(tabInfo.alias, true) || "HONEY".equals(tabInfo.alias, true) -> {
                // SUPER and HONEY match in any case and get a group plan fragment, while mart
                // above matches only in exact lower case.
                return createIntegratedPlanFragment(tabIndex, tabInfo)
            }
            "special".equals(tabInfo.alias, true) && tabInfo.hasPlanningId() -> {
                // Reached only for a special tab that has a planning id; without one it falls to
                // the else branch, finds no match in createSubTabFragment, and getItem returns
                // null.
                val planningId = tabInfo.planningId
                newFragment = createPlanningFragment(tabIndex, planningId)
            }
            "TOUR" == tabInfo.alias -> newFragment = HomeSubTabTourFragment.newInstance(tabInfo, tabIndex)
            "LIVE_SCHEDULE" == tabInfo.alias -> newFragment = HomeSubTabTvonFeedFragment.newInstance(tabInfo, tabIndex, -1)
            "AT_STORE" == tabInfo.alias -> return createAutomatedFragment(tabIndex, tabInfo)
            else -> {
                // The == comparisons above are case sensitive: TOUR gets HomeSubTabTourFragment,
                // while tour in lower case reaches createSubTabFragment and gets
                // HomeSubTabBestFragment.
                val subTabFragment = createSubTabFragment(tabInfo, tabIndex)
                newFragment = subTabFragment ?: return null
            }
        }
        return newFragment
    }

    /**
     * The planning id travels in the fragment arguments, and the remaining plan time is hidden
     * here, unlike in createIntegratedPlanFragment.
     */
    fun createPlanningFragment(tabIndex: Int, planningId: String): Fragment {
        val fragment = IntegratedPlanFragment.newInstance()
        val extras = Bundle()
        extras.putString("com.veltevik.EXTRA_PLANNING_ID", planningId)
        fragment.setFromScreenAlias(tabs.getAlias(tabIndex), tabs.getTitle(tabIndex), tabIndex)
        fragment.arguments = extras
        fragment.showPlanRemainTime = false
        fragment.attachedHomeTab = true
        return fragment
    }

    fun createAutomatedFragment(tabIndex: Int, tabInfo: TabInfo): Fragment {
        return HomeSubTabAutomatedFragment.newInstance(tabInfo, tabIndex)
    }

    /**
     * Keeps the whole TabInfo as the group tab and shows only the intro banner plus the remaining
     * plan time.
     */
    fun createIntegratedPlanFragment(tabIndex: Int, tabInfo: TabInfo): Fragment {
        val fragment = IntegratedPlanFragment.newInstance(true)
        fragment.groupTabInfo = tabInfo
        fragment.setFromScreenAlias(tabs.getAlias(tabIndex), tabs.getTitle(tabIndex), tabIndex)
        fragment.showIntroBannerOnly = true
        fragment.showPlanRemainTime = true
        fragment.attachedHomeTab = true
        return fragment
    }

    fun createSuperMartFragment(tabInfo: TabInfo, tabIndex: Int): Fragment {
        return SuperMartHomeFragment.newInstance(tabInfo, tabIndex)
    }

    /**
     * Aliases match ignoring case and the first match wins; TOUR and GLOBAL_SHOP both map to
     * HomeSubTabBestFragment, and a null or unlisted alias returns null.
     */
    fun createSubTabFragment(tabinfo: TabInfo, index: Int): HomeSubTabCommonFragment<*>? {
        val alias = tabinfo.alias
        if (Log.DEBUG) {
            Log.d("alias : $alias")
        }
        when {
            "today".equals(alias, true) -> return HomeSubTabRecommendationsFragment.newInstance(tabinfo, index)
            "best".equals(alias, true) -> return HomeSubTabBestFragment.newInstance(tabinfo, index)
            "open".equals(alias, true) -> return HomeSubTabBrandNewFragment.newInstance(tabinfo, index)
            "LOTTE".equals(alias, true) -> return HomeSubTabLotteDepFragment.newInstance(tabinfo, index)
            "TOUR".equals(alias, true) -> return HomeSubTabBestFragment.newInstance(tabinfo, index)
            "GLOBAL_SHOP".equals(alias, true) -> return HomeSubTabBestFragment.newInstance(tabinfo, index)
            "FASHION_BEAUTY".equals(alias, true) -> return HomeSubTabFashionFragment.newInstance(tabinfo, index)
            "plan".equals(alias, true) -> return HomeSubTabPlanListFragment.newInstance(tabinfo, index)
            "OUTLET".equals(alias, true) -> return HomeSubTabOutletFragment.newInstance(tabinfo, index)
            "TIME_TAB".equals(alias, true) -> return HomeSubTabTimeStoreFragment.newInstance(tabinfo, index)
            "FREE_DELIVERY".equals(alias, true) -> return HomeSubTabFreeDeliveryFragment.newInstance(tabinfo, index)
            "COUPON_BEST".equals(alias, true) -> return HomeSubTabCouponBestFragment.newInstance(tabinfo, index)
            "PARTNERS".equals(alias, true) -> return HomeSubTabPartnersFragment.newInstance(tabinfo, index, null)
            "SPECIAL_PRICE".equals(alias, true) -> return HomeSubTabSpecialPriceFragment.newInstance(tabinfo, index)

        }

        return null
    }

    /**
     * Serial 0 matters only when subCategory is SPECIAL.
     */
    fun getInitPosition(subCategory: String?): Int {
        return getInitPosition(subCategory, 0)
    }

    /**
     * SPECIAL, in any case, is looked up by serial and anything else by alias. A tab found above
     * position 0 is added to center = count / 2: a count of 1000 with a tab at 3 gives 503, and 0
     * or below gives 500.
     */
    fun getInitPosition(subCategory: String?, tabSerial: Long): Int {
        if (Log.DEBUG) {
            Log.d("getInitPosition() : subCategory : $subCategory, tab_srl : $tabSerial")
        }

        val center = count / 2
        val position: Int
        if (TextUtils.isEmpty(subCategory) || "home" == subCategory) {
            // With one tab or none, the pager starts at 0 instead of the center.
            position = if (realCount <= 1) {
                0
            } else {
                center
            }
        } else {
            val tabs = this.tabs
            if (subCategory.equals("SPECIAL", true)) {
                val tab_position = tabs.getTabPositionBySerial(tabSerial)
                position = if (tab_position > 0) {
                    center + tab_position
                } else {
                    center
                }
            } else {
                val tab_position = tabs.getTabPositionByAlias(subCategory)
                position = if (tab_position > 0) {
                    center + tab_position
                } else {
                    center
                }
            }
        }
        return position
    }

    /**
     * getItem may build a new fragment here, and the request is forwarded only if that fragment
     * implements MoveTopButtonHandler.
     */
    fun moveTop(position: Int) {
        val fragment = getItem(position) ?: return
        if (fragment is MoveTopButton.MoveTopButtonHandler) {
            (fragment as MoveTopButton.MoveTopButtonHandler).onMoveTopButtonClicked()
        }
    }
}
