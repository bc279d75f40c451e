package com.veltevik.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.veltevik.common.behavior.TmonTopButtonBehavior
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.FragmentTodayHomeListBinding
import com.veltevik.datacenter.DataCenter
import com.veltevik.home.interfaces.HomeSubTabRefreshable
import com.veltevik.home.interfaces.HomeTabRefreshable
import com.veltevik.home.recommend.recommendations.OnFragementPreParedListener
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.main.MainActivity
import com.veltevik.main.popup.PopupActionListTag
import com.veltevik.main.popup.PopupScheduler
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.type.HomeTabs
import com.veltevik.view.HomeTabMenuView
import com.veltevik.view.loading.TmonLoadingProgressDialog

/**
 * Home tab of MainActivity: a looping pager of the home tabs (HomeListFragmentAdapter) under the
 * home navigation bar and the tab titles. The pager is built once the DataCenter HOME_TABS
 * requisite is present; a move asked for before that is kept and applied then.
 */
class TodayHomeListFragment : TmonFragment(), Refreshable, HomeSubTabRefreshable, OnFragementPreParedListener {

    private var binding: FragmentTodayHomeListBinding? = null
    private var listAdapter: HomeListFragmentAdapter? = null
    private var homeTabs: HomeTabs? = null
    private var pendingMoveInfo: HomeTabMoveInfo? = null
    private var loadingDialog: TmonLoadingProgressDialog? = null

    val popupScheduler = PopupScheduler()

    /**
     * The page the pager shows, or null before the tabs arrive.
     */
    fun getCurrentFragment(): Fragment? {
        val pager = binding?.pager ?: return null
        return listAdapter?.getItem(pager.currentItem)
    }

    /** The same page, for the callers that read it as a property. */
    val currentFragment: Fragment?
        @JvmName("currentFragmentProperty") get() = getCurrentFragment()

    /**
     * Null when the top button is not laid out in a CoordinatorLayout or its behavior is another
     * type.
     */
    val topButtonBehavior: TmonTopButtonBehavior?
        get() {
            val params = binding?.moveTopBtn?.layoutParams as? CoordinatorLayout.LayoutParams ?: return null
            return params.behavior as? TmonTopButtonBehavior
        }

    val isHomeTabMenuViewVisible: Boolean
        get() = binding?.homeTabMenuView?.visibility == View.VISIBLE

    fun getPager(): ViewPager? = binding?.pager

    /** The alias of the tab the pager shows, or null before the tabs arrive. */
    fun getCurTabCategoryAlias(): String? {
        val adapter = listAdapter ?: return null
        val pager = binding?.pager ?: return null
        return adapter.tabs.get(adapter.getRealPosition(pager.currentItem))?.alias
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentTodayHomeListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.homeTabMenuView.visibility = View.GONE
        binding.ivShowAllTab.setOnClickListener { setHomeTabMenuViewVisible(!isHomeTabMenuViewVisible) }
        binding.moveTopBtn.setOnClickListener {
            binding.pager.let { pager -> listAdapter?.moveTop(pager.currentItem) }
        }
        (binding.moveTopBtn.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = TmonTopButtonBehavior(context, null)
        topButtonBehavior?.setTopBtn(binding.moveTopBtn)

        val dataCenterKey = DataCenter.REQUISITE_DATA.HOME_TABS
        val tabs = DataCenter.get<HomeTabs>(dataCenterKey)
        if (tabs != null) {
            initHomeTabsAndPager(tabs)
        } else {
            addDisposable(DataCenter.subscribeOnce(
                { o -> (o.firstOrNull() as? HomeTabs)?.let { initHomeTabsAndPager(it) } },
                { e -> Log.e(TAG, "[onCreateView] fail homeTabs $e") },
                dataCenterKey
            ))
        }
        return binding.root
    }

    /**
     * Builds the adapter and the title strip once; a later call with the pager in place does
     * nothing.
     */
    private fun initHomeTabsAndPager(tabs: HomeTabs) {
        val binding = binding ?: return
        if (listAdapter != null) return
        homeTabs = tabs
        val adapter = HomeListFragmentAdapter(childFragmentManager, tabs)
        listAdapter = adapter
        binding.pager.adapter = adapter
        binding.pager.setCurrentItem(adapter.getInitPosition(arguments?.getString(EXTRA_SUB_CATEGORY)), false)
        binding.homeViewPagerTitle.setViewPager(binding.pager)
        binding.homeTabMenuView.setUpdateListener(object : HomeTabMenuView.OnUpdateListener {
            override fun getHomeTabsData(): HomeTabs? = homeTabs

            override fun getCurrentItem(): Int = adapter.getRealPosition(binding.pager.currentItem)

            override fun onTabClicked(item: Int) {
                setHomeTabMenuViewVisible(false)
                val center = adapter.count / 2
                binding.pager.setCurrentItem(center + item, false)
            }
        })
        pendingMoveInfo?.let {
            pendingMoveInfo = null
            moveTabByAlias(it)
        }
    }

    /**
     * Shows the tab of info.alias (SPECIAL tabs by info.tabSerial) and hands the move info to its
     * page.
     */
    fun moveTabByAlias(info: HomeTabMoveInfo) {
        val adapter = listAdapter
        val pager = binding?.pager
        if (adapter == null || pager == null) {
            pendingMoveInfo = info
            return
        }
        setHomeTabMenuViewVisible(false)
        val position = adapter.getInitPosition(info.alias, info.tabSerial)
        pager.setCurrentItem(position, false)
        val fragment = adapter.getItem(position)
        if (fragment is HomeTabRefreshable && fragment.isAdded) {
            fragment.refreshMoveToHomeTab(info)
        }
    }

    fun setHomeTabMenuViewVisible(isVisible: Boolean) {
        binding?.homeTabMenuView?.setVisibility(isVisible)
    }

    override fun refreshHomeSubTab() {
        refreshNaviBar()
    }

    fun refreshNaviBar() {
        binding?.homeNavigationBar?.refreshCartCountView()
        binding?.homeNavigationBar?.refreshAlarmNewBadge()
    }

    /** Leaves the search: the keyboard hides and the bar shows the recommended keyword again. */
    fun closeSearchLayer() {
        val activity = activity ?: return
        val navigationBar = binding?.homeNavigationBar ?: return
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        navigationBar.setRecommendKeyword()
    }

    fun refreshLiveAlarm() {
        if (activity is MainActivity) {
            LiveAlertManager.getInstance().showIfNeed(mActivity, activity as MainActivity, this)
        }
    }

    /**
     * Once the start-up popups (the gift arrival among them) are done or waiting, shows the time
     * store alarm that is due.
     */
    fun showTimeAlertAfterGiftArrival() {
        val activity = activity ?: return
        if (popupScheduler.state == PopupScheduler.State.FINISH || popupScheduler.state == PopupScheduler.State.PENDING) {
            TimeStoreAlarmManager.getInstance().showIfAvailable(activity, null)
        }
    }

    fun showLoadingProgress() {
        val activity = activity ?: return
        if (loadingDialog?.isShowing == true) return
        loadingDialog = TmonLoadingProgressDialog(activity).also { it.show() }
    }

    fun dismissLoadingProgress() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    override fun onPrepared(callByTag: OnFragementPreParedListener.CallByTag) {
        refreshNaviBar()
        refreshLiveAlarm()
    }

    override fun refresh() {
        (getCurrentFragment() as? Refreshable)?.refresh()
    }

    override fun showFragment() {
        super.showFragment()
        binding?.homeNavigationBar?.showFragment()
        refreshLiveAlarm()
    }

    override fun hideFragment() {
        super.hideFragment()
        setHomeTabMenuViewVisible(false)
    }

    /** Starts main's start-up popups once, before main's onStart reads their state. */
    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        if (popupScheduler.state == PopupScheduler.State.READY) {
            popupScheduler.preparePopupActionList(PopupActionListTag.MAIN, activity, childFragmentManager, null)
            popupScheduler.showPopup()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshNaviBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingProgress()
        listAdapter = null
        binding = null
    }

    companion object {
        const val EXTRA_SUB_CATEGORY = "com.veltevik.SUB_CATEGORY"
    }
}
