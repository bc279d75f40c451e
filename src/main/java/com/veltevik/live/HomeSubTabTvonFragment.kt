/*
 * Hosts a two-tab screen that switches between a live schedule child and a replay child inside one
 * container. A selector tap updates tabPosition, shows the matching child through showFragment,
 * refreshes the host list's top button and sends page and click analytics. Both children are
 * created once with this fragment and kept for its lifetime, and switching tabs only hides one and
 * shows the other. Activity results, top-button taps and page tracking go to whichever child is
 * currently visible.
 */
package com.veltevik.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.live.widget.SelectorView
import com.veltevik.main.MainActivity
import com.veltevik.type.TabInfo

class HomeSubTabTvonFragment: HomeSubTabCommonFragment<Void>() {

    val liveScheduleFragment: LiveScheduleFragment = LiveScheduleFragment.newInstance()

    val replayFragment: ReplayTabFragment = ReplayTabFragment.newInstance()

    var selectorView:SelectorView? = null
        private set

    /**
     * Index of the selected tab, 0 for the schedule and 1 for replay; the selector callback sets
     * it and onViewCreated shows it again, so the choice survives view recreation while this
     * instance lives.
     */
    var tabPosition = 0

    /**
     * Computed on first access and then cached; falls back to -1 only when there are no arguments
     * at all.
     */
    private val focusScheduleSeqNoLazy:kotlin.Lazy<Int> = lazy {
        arguments?.getInt("FOCUS_LIVE_SCHEDULE_SEQNO")?:-1
    }

    fun getFocusScheduleSeqNo(): Int{
        return focusScheduleSeqNoLazy.value
    }

    companion object {

        @JvmStatic
        fun newInstance(): HomeSubTabCommonFragment<*> {
            return HomeSubTabTvonFragment()
        }

        /**
         * The seq number is always stored, even as -1, while tab fields are written only for a
         * non-null tabInfo and list-index only when listIdx is not -1, so newInstance(listIdx = 2)
         * stores list-index 2 and no tab keys.
         */
        @JvmStatic
        fun newInstance(
            tabInfo: TabInfo? = null,
            listIdx: Int = -1,
            focusScheduleSeqNo: Int = -1
        ): HomeSubTabCommonFragment<*> {

            val bundle = Bundle().apply {
                putInt("FOCUS_LIVE_SCHEDULE_SEQNO", focusScheduleSeqNo)
                tabInfo?.let {
                    putString("alias-name", it.getAlias())
                    putString("list-type", it.getListViewType())
                    putString("tab-title", it.getTitle())
                    putLong("tab-serial", it.getTabSerial())
                }
                if (listIdx != -1) {
                    putInt("list-index", listIdx)
                }
            }
            return HomeSubTabTvonFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_tvon_base_fragment
    }

    override fun requestApi() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After recreation, fields that are still empty or non-positive are refilled from the
        // saved state under the same key names newInstance uses, and values already set are kept.
        if (savedInstanceState != null) {
            if (alias.isNullOrEmpty()) {
                alias = savedInstanceState.getString("alias-name")
            }
            if (listType.isNullOrEmpty()) {
                listType = savedInstanceState.getString("list-type")
            }
            if (tabTitle.isNullOrEmpty()) {
                tabTitle = savedInstanceState.getString("tab-title")
            }
            if (tabSerial <= 0) {
                tabSerial =
                    savedInstanceState.getLong("tab-serial")
            }
        }

        val view = onGetLayoutInflater(savedInstanceState).inflate(getLayoutId(), container, false)
        selectorView = view?.findViewById(R.id.selector_view)
        selectorView?.let {
            // Position 0 is the schedule tab and 1 the VOD tab, matching the branches in
            // selectTab.
            it.setTabName(listOf("방송편성표", "VOD"))
            it.selectViewPosition = tabPosition

            // selectTab runs before sendPageTracking, so getCurrentFragment already reports the
            // newly shown child when the page name is read.
            it.setOnSubscribeSelected { position ->
                tabPosition = position
                selectTab(position, true)

                sendPageTracking()

                var eventType = TmonAnalystEventType.LIVE_SCHEDULE
                var eventPosition = "편성표탭"
                // Any position other than 0 is reported as the VOD tab.
                if (position != 0) {
                    eventType = TmonAnalystEventType.VOD
                    eventPosition = "vod탭"
                }
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(eventType)
                        .setArea(eventPosition)
                )
            }
        }

        onSubscribeEvent()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the child for the stored position once the container exists; on first creation
        // this is 0, the schedule tab.
        selectTab(tabPosition, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Positions other than 0 and 1 show nothing and pass null to updateTopButton.
     */
    fun selectTab(position: Int, replace: Boolean = false) {

        var targetFragment: TvonCommonFragment? = null

        when (position) {
            0 -> {
                targetFragment = liveScheduleFragment
                // The focus target is handed to the schedule child before it is shown, on every
                // switch to this tab.
                liveScheduleFragment.setFocusScheduleSeqNo(getFocusScheduleSeqNo())
                showFragment(liveScheduleFragment, "live_schedule")
            }

            1 -> {
                showFragment(replayFragment, "replay").also {
                    targetFragment = replayFragment
                }
            }
        }

        updateTopButton(targetFragment)
    }

    /**
     * Does nothing unless the host is MainActivity and its current fragment is a
     * TodayHomeListFragment with a top button behavior.
     */
    fun updateTopButton(targetFragment: Fragment?) {
        activity?.let {
            if (it is MainActivity) {

                if (it.currentFragment is TodayHomeListFragment) {

                    val todayHomeListFragment = it.currentFragment as TodayHomeListFragment
                    todayHomeListFragment.topButtonBehavior?.let {
                        it.setTopBtnVisibilityByCheckingState(targetFragment)
                    }
                }
            }
        }
    }


    /**
     * Runs one transaction that hides both children and shows the requested one, so only that
     * child stays visible afterward.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        childFragmentManager.run {
            val transaction = beginTransaction()

            // Children restored by the system under these tags are not the field instances, so
            // they are removed and the field instance is added in their place.
            listOf("live_schedule" to liveScheduleFragment, "replay" to replayFragment).forEach { (t, f) ->
                findFragmentByTag(t)?.takeIf { it !== f }?.let { transaction.remove(it) }
            }

            // A fragment is added only while its tag does not resolve to it. Later calls reuse the
            // attached instance.
            val findFragment = findFragmentByTag(tag)
            if (findFragment !== fragment) {
                transaction.add(R.id.child_fragment_container, fragment, tag)
            }

            transaction.hide(liveScheduleFragment)
            transaction.hide(replayFragment)
            transaction.show(fragment)

            // Commits synchronously so isVisible and findFragmentByTag reflect the change before
            // this method returns, and does not throw if state was already saved.
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * Chooses by visibility, not tabPosition; whenever the schedule child is not visible,
     * including before any tab is shown, the replay child is returned.
     */
    fun getCurrentFragment(): TvonCommonFragment {

        if (liveScheduleFragment.isVisible) {
            return liveScheduleFragment
        } else {
            return replayFragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentFragment = getCurrentFragment()
        // Forwards the result to the visible child only.
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMoveTopButtonClicked() {
        getCurrentFragment().onMoveTopButtonClicked()
    }

    /**
     * tab_ord is one-based: listIndex 0 is sent as 1.
     */
    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage(getCurrentFragment().getTAPageName())
                .addDimension("tab_ord", "${listIndex + 1}")
        )
    }

}
