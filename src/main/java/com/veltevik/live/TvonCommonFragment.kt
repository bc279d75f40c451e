/*
 * Base fragment for list screens that inflates a layout holding a refresh layout, a loading view
 * and a recycler view, then loads data through updateListData, which shows the loading view and
 * calls the subclass's requestApi. onAttach keeps the activity component, onCreateView binds the
 * views and subscribes to bus events, onActivityCreated attaches the bottom-tab scroll listener
 * and starts the first load, and onDestroyView unsubscribes. Failures go through onErrorResponse
 * to the showErrorView overloads, which swap the image for "server" and "data" errors.
 * isFragmentVisible is set by showFragment, hideFragment and onVisibleChanged, and read by
 * getVisibilityOfFragment.
 */
package com.veltevik.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.ActivityComponentSupportable
import com.veltevik.common.interfaces.IFragmentStatement
import com.veltevik.common.interfaces.OnSubscribeCertificationEvent
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.main.MainActivity
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.types.common.Common
import com.veltevik.util.statestore.StateStore
import com.veltevik.view.MoveTopButton
import com.veltevik.view.OnScrollListenerForBottomTab
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.refresh.TmonRefreshLayout

abstract class TvonCommonFragment : TmonFragment(), Refreshable, TmonRefreshLayout.RefreshAnimationListener, MoveTopButton.MoveTopButtonHandler, StateStore.FragmentStore, OnSubscribeCertificationEvent, IFragmentStatement {

    var recyclerView : RecyclerView? = null

    var isFragmentVisible: Boolean = false

    var loadingView: TmonLoadingProgress? = null

    var refreshLayout: TmonRefreshLayout? = null

    private var activityComponent: ActivityComponentSupportable? = null

    private var busEventListener: BusEventListener<BusEvent>? = null

    val subscribeDialogManager = LiveSubscribeDialogManager()

    override fun isSubscribingAdultCertificateEvent(): Boolean {
        return false
    }

    override fun isSubscribingUserCertificateEvent(): Boolean {
        return true
    }

    /**
     * Builds the event codes from the two hooks; with the defaults (adult false, user true) only
     * USER_LOGIN and USER_LOGOUT are used. If both hooks return false, no listener is created, and
     * onDestroyView then has nothing to unsubscribe.
     */
    private fun onSubscribeEvent() {
        val list = arrayListOf<Int>()
        if(isSubscribingAdultCertificateEvent()){
            list.add(UserEventCode.ADULT_CERTIFICATE_CHANGED.code)
        }
        if(isSubscribingUserCertificateEvent()){
            list.add(UserEventCode.USER_LOGIN.code)
            list.add(UserEventCode.USER_LOGOUT.code)
        }
        val ids = list.toIntArray()
        if(ids.isNotEmpty()) {
            busEventListener = object : BusEventListener<BusEvent>{
                override fun onHandleEvent(event: BusEvent) {
                    onBusEventHandled(event)
                }
                override fun onSubscribeCode(): IntArray {
                    return ids
                }
            }
            // Subscribing here in onCreateView is paired with unSubscribe in onDestroyView, so
            // each view lifetime holds one subscription.
            BusEventProvider.getInstance().subscribe(busEventListener!!)
        }
    }

    /**
     * Default ignores every event; subclasses override it to react to login changes.
     */
    override fun onBusEventHandled(event: BusEvent) {

    }

    /**
     * The flag is set before sendPageTracking so the visibility reported during tracking is
     * already current.
     */
    override fun showFragment() {
        super.showFragment()
        isFragmentVisible = true
        sendPageTracking()
    }

    override fun hideFragment() {
        super.hideFragment()
        isFragmentVisible = false
    }

    /**
     * 부모 Fragment가 Visible된 상태 + 본 Fragment가 Visible된 상태만 Tracking.
     */
    override fun isEnableTAPageTracking(): Boolean {
        // Tracks only when the base check passes and the host is a MainActivity whose current
        // fragment is a TodayHomeListFragment; any other host returns false.
        val activity = activity
        if(super.isEnableTAPageTracking() && activity is MainActivity){
            val currentFragment = activity.currentFragment
            if(currentFragment is TodayHomeListFragment){
                return true
            }
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activityComponent stays null when the activity does not implement
        // ActivityComponentSupportable, and then no scroll listener is added; recyclerView was
        // already set in onCreateView.
        activityComponent?.let { component ->
            recyclerView?.addOnScrollListener(
                OnScrollListenerForBottomTab(component.tabBarBehavior)
            )
        }
        updateListData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(activity is ActivityComponentSupportable){
            activityComponent = context as ActivityComponentSupportable
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(
            getLayoutId(),
            container,
            false
        )
        // Refresh Layout
        refreshLayout = view?.findViewById(R.id.refresh_layout)
        refreshLayout?.apply {
            setOnRefreshListener(this@TvonCommonFragment)
            setRefreshAnimationListener(this@TvonCommonFragment)
        }
        // Loading View
        loadingView = TmonLoadingProgress.findLoadingProgressView(view)
        // 리사이클러뷰 갖고 있는 화면 대응 (왼쪽 오른쪽에 특정 마진 적용)
        recyclerView = view?.findViewById(R.id.recycler_view)
        // The non-null assertion means any layout returned by getLayoutId must contain
        // R.id.recycler_view.
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(recyclerView!!)

        onSubscribeEvent()
        return view
    }

    override fun onDestroyView() {
        busEventListener?.run {
            BusEventProvider.getInstance().unSubscribe(this)
        }
        super.onDestroyView()
    }

    /**
     * Does nothing once isFinished is true. Only ERROR_NO_LIVE_SCHEDULE and ERROR_NO_VOD_CONTENTS
     * resolve to text; any other ID, ERROR_NO_CHANNEL included, gives "". For example, ("data",
     * ERROR_NO_VOD_CONTENTS) calls showErrorView("data", that text, ""), while a null or empty
     * type falls back to the throwable overload.
     */
    open fun onErrorResponse(
        throwable: Throwable? = null,
        @Common.Error.Type errorType: String? = null,
        errorStrId: Int? = null
    ) {
        if (isFinished()) {
            return
        }
        hideLoadingProgress()
        val errorMsg = when (errorStrId) {
            ERROR_NO_LIVE_SCHEDULE -> (resources.getString(ERROR_NO_LIVE_SCHEDULE))
            ERROR_NO_VOD_CONTENTS -> (resources.getString(ERROR_NO_VOD_CONTENTS))
            else -> ""
        }

        if (errorType.isNullOrEmpty()) {
            showErrorView(throwable)
        } else if(errorType == "data") {
            showErrorView(errorType, errorMsg, "")
        } else {
            showErrorView(errorType)
        }
    }

    /**
     * Runs once the pull-to-refresh animation finishes, so the time alert appears after the list
     * has settled.
     */
    override fun onEndOfRefreshingAnimation() {
        showTimeAlertIfAvailable()
    }

    override fun onMoveTopButtonClicked() {
        // The 50 ms post defers the scroll to a later pass of the message queue instead of running
        // it inside the click.
        recyclerView?.postDelayed({
            scrollToTop()
        }, 50L)
    }

    abstract fun requestApi()

    /**
     * 새로고침
     */
    override fun refresh() {
        // networkState is refreshed first; when offline, only the "network" error is shown and no
        // load is started.
        setNetworkState()
        if (!networkState.get()) {
            showErrorView("network")
            return
        }

        if (isFinished()) {
            return
        }
        updateListData()

        // The live alert is shown only when this fragment sits inside a TodayHomeListFragment on a
        // MainActivity.
        if (activity is MainActivity && parentFragment is TodayHomeListFragment) {
            LiveAlertManager.getInstance().showIfNeed(activity, activity as MainActivity, parentFragment as? TodayHomeListFragment)
        }
    }

    fun scrollToTop() {
        recyclerView?.let { rv ->
            rv.stopScroll()
            val layoutManager = rv.layoutManager
            // Jumps close to the top before smooth scrolling: if the last visible item is 40, it
            // jumps to position 5, then smooth-scrolls to 0 after 300 ms. Layout managers that are
            // not LinearLayoutManager skip the jump and smooth-scroll the whole distance.
            if (layoutManager is LinearLayoutManager && layoutManager.findLastVisibleItemPosition() > 5) {
                layoutManager.scrollToPosition(5)
            }
            rv.postDelayed({
                rv.layoutManager?.smoothScrollToPosition(rv, null, 0)
            }, 300L)
        }
    }

    override fun showErrorView(errorType: String?) {
        super.showErrorView(errorType)
        // For "server" errors the default error image is replaced after the base view is set up.
        if(errorType == "server"){
            errorView.setCustomErrorImg(R.drawable.event_empty_ic_v46)
        }
    }

    /**
     * Returning null in both state callbacks means nothing is saved or restored through
     * StateStore.
     */
    override fun onRecoverFragmentState(context: StateStore.StateContext): StateStore.SaveStore? {
        return null
    }

    override fun onSaveFragmentState(context: StateStore.StateContext): StateStore.SaveStore? {
        return null
    }

    override fun showErrorView(errorType: String?, mainDesc: String?, subDesc: String?) {
        super.showErrorView(errorType, mainDesc, subDesc)
        // Same image swap as the single-argument overload, applied here to "data" errors.
        if(errorType == "data"){
            errorView.setCustomErrorImg(R.drawable.event_empty_ic_v46)
        }
    }

    open fun getLayoutId(): Int {
        return R.layout.home_list_fragment2
    }

    open fun updateListData() {
        // Hides the error view only when networkState reads as connected, but the loading view and
        // requestApi run either way; refresh updates networkState before calling this.
        if (networkState.get()) {
            hideErrorView()
        }
        showLoadingProgress()
        requestApi()
    }

    fun showLoadingProgress() {
        loadingView?.show()
    }

    fun hideLoadingProgress() {
        loadingView?.close()
    }

    fun isFinished(): Boolean {
        // True when detached, when the activity is finishing, or when the fragment is not added;
        // callbacks check it before touching views or resources.
        return activity == null || activity!!.isFinishing || !isAdded
    }

    override fun getRefKey(): String {
        return "tmon_home"
    }

    open fun getTAPageName(): String {
        return ""
    }

    override fun getVisibilityOfFragment(): Boolean = isFragmentVisible

    override fun onVisibleChanged(isVisible: Boolean) {
        isFragmentVisible = isVisible
    }

    companion object {
        /**
         * These are string resource IDs passed as errorStrId to onErrorResponse.
         */
        const val ERROR_NO_CHANNEL = R.string.tvon_channel_no_data

        const val ERROR_NO_LIVE_SCHEDULE = R.string.empty_open_content

        const val ERROR_NO_VOD_CONTENTS = R.string.error_no_vod_contents
    }

}
