/*
 * Hosts one TvonFeedFragment child inside a home sub-tab and passes activity results and
 * top-button clicks on to it. newInstance puts the tab fields, an optional list index and a focus
 * schedule number into the arguments. onCreateView fills any still-empty tab fields from the saved
 * state, then inflates the layout and subscribes to bus events. onViewCreated reuses a child
 * restored under the tag "tvon_feed" or adds the new one, shows it, and reports it to the
 * top-button behaviour of the current TodayHomeListFragment.
 */
package com.veltevik.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.main.MainActivity
import com.veltevik.type.TabInfo

class HomeSubTabTvonFeedFragment : HomeSubTabCommonFragment<Void>() {
    /**
     * Created with the host, or taken from the child restored under the same tag, so
     * onActivityResult and the top button reach the same child instance.
     */
    private var tvonFeedFragment = TvonFeedFragment.newInstance()
    companion object {
        // Creates the fragment with no arguments, so none of the keys set by the other factory are
        // present.
        @JvmStatic
        fun newInstance(): HomeSubTabCommonFragment<*> {
            return HomeSubTabTvonFeedFragment()
        }

        // The focus schedule number is stored even at its -1 default. Tab fields are added only
        // for a non-null tabInfo, and with listIdx -1 the bundle has no list-index key at all.
        @JvmStatic
        fun newInstance(
            tabInfo: TabInfo? = null,
            listIdx: Int = -1,
            focusScheduleSeqNo: Int = -1
        ): HomeSubTabCommonFragment<*> {

            val bundle = Bundle().apply {
                putInt("FOCUS_LIVE_SCHEDULE_SEQNO", focusScheduleSeqNo)
            }
            tabInfo?.apply {
                bundle.putString("alias-name", getAlias());
                bundle.putString("list-type", getListViewType());
                bundle.putString("tab-title", getTitle());
                bundle.putLong("tab-serial", getTabSerial());
            }

            if (listIdx != -1) {
                bundle.putInt("list-index", listIdx)
            }
            return HomeSubTabTvonFeedFragment().apply {
                arguments = bundle
            }
        }
    }

    // 소속된 형제 fragment 가 visible 이거나 hidden 되는것을 따라서 topbutton tracker 에게 visible 인지 hidden 인지를 알림
    private fun updateTopButtonVisibility(targetFragment: Fragment?) {
        (activity as? MainActivity)?.let {
            it.currentFragment?.let { currentFragment ->
                if (currentFragment is TodayHomeListFragment) {
                    currentFragment.topButtonBehavior?.setTopBtnVisibilityByCheckingState(
                            targetFragment
                    )
                }
            }
        }
    }

    /**
     * The tag lookup stops a second add of the same child when the view is recreated, but show
     * runs either way. commitAllowingStateLoss lets the transaction go through even after state
     * has been saved.
     */
    private fun showChildFragment(fragment: Fragment, key: String) {
        childFragmentManager.beginTransaction().also {
            if (childFragmentManager.findFragmentByTag(key) == null) {
                it.add(R.id.child_fragment_container,
                        fragment,
                        key)
            }
            it.show(fragment)
            it.commitAllowingStateLoss()
        }
        updateTopButtonVisibility(fragment)
    }
    override fun requestApi() {
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tvonFeedFragment.onActivityResult(requestCode, resultCode, data)
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved value is taken only for a field that is null or empty, or for a serial of zero
        // or less, so values already set are kept.
        savedInstanceState?.apply {
            if (alias.isNullOrEmpty()) {
                alias = getString("alias-name")
            }
            if (listType.isNullOrEmpty()) {
                listType = getString("list-type")
            }
            if (tabTitle.isNullOrEmpty()) {
                tabTitle = getString("tab-title")
            }
            if (tabSerial <= 0) {
                tabSerial = getLong("tab-serial")
            }
        }
        // The child is later added into child_fragment_container, so this layout must provide that
        // id.
        val root = onGetLayoutInflater(savedInstanceState)
                .inflate(getLayoutId(), container, false)

            // 버스 이벤트 수신
            onSubscribeEvent()

        return root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentByTag("tvon_feed") as? TvonFeedFragment)?.let {
            tvonFeedFragment = it
        }
        showChildFragment(tvonFeedFragment, "tvon_feed")
    }

    @Override
    override fun getLayoutId(): Int {
        return R.layout.home_tvon_base_fragment
    }

    @Override
    override fun onMoveTopButtonClicked() {
        tvonFeedFragment.onMoveTopButtonClicked()
    }
}
