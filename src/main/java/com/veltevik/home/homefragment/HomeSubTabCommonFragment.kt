/*
 * Base for home sub-tab list screens. It reads the tab identity from arguments or saved state and
 * inflates a pull-to-refresh recycler list, while subclasses do the actual fetch in requestApi and
 * hand results back through populateListView. populateListView resets paging and lets
 * onLoadingItemsHook fill the shared dataSet, then switches between list and error view based on
 * whether items exist. Visibility tracked by onVisibleChanged, showFragment and hideFragment gates
 * onResume/onPause and starts or stops rolling banners in laid-out holders. The bus subscription
 * made in onCreateView is undone in onDestroyView, and dataSet must be assigned before
 * onCreateView for the adapter to be attached.
 */
package com.veltevik.home.homefragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.view.recyclerview.HeteroItemAdapter
import com.veltevik.adapter.home.HomeCommonDataSet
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
import com.veltevik.home.interfaces.HomeSubTabRefreshable
import com.veltevik.home.interfaces.HomeTabRefreshable
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.main.MainActivity
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.common.Common
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.type.TabInfo
import com.veltevik.util.statestore.StateStore
import com.veltevik.view.MoveTopButton
import com.veltevik.view.OnScrollListenerForBottomTab
import com.veltevik.view.RollingBannerView
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.refresh.TmonRefreshLayout

/**
 * 홈 서브탭 리스트 Fragment 들의 공통 동작을 담당한다.
 */
abstract class HomeSubTabCommonFragment<T> :
    TmonFragment(),
    OnNextPageCallListener,
    MoveTopButton.MoveTopButtonHandler,
    StateStore.FragmentStore,
    OnSubscribeCertificationEvent,
    IFragmentStatement,
    Refreshable,
    HomeTabRefreshable,
    TmonRefreshLayout.RefreshAnimationListener{

    /**
     * Looked up on every scroll event by the listener added in onCreateView, so one set later
     * still receives events; null just drops them.
     */
    private var recyclerViewScrollListener: OnRecyclerViewScrollListener? = null
    /**
     * Set only when the host context implements ActivityComponentSupportable; onActivityCreated
     * uses it to link list scrolling to the tab bar behaviour.
     */
    private var activityComponent: ActivityComponentSupportable? = null
    /**
     * Non-null only after onSubscribeEvent found at least one event code; onDestroyView
     * unsubscribes it.
     */
    private var busEventListener: BusEventListener<BusEvent>? = null

    /**
     * 상품 리스트를 보여주는 리스트뷰
     */
    var recyclerView: HeteroRecyclerView? = null

    /**
     * Analytics::ㅈㄱ록 때문에 필요함
     */
    open var alias: String? = null

    /**
     * Filled from arguments in onCreate, or from saved state in onCreateView when still null, and
     * written back in onSaveInstanceState.
     */
    var listType: String? = null

    /**
     * 탭의 타이틀
     */
    var tabTitle: String? = null

    /**
     * 탭의 시리얼
     */
    var tabSerial: Long = 0

    /**
     * 리스트의 인덱스
     */
    var listIndex = -1

    /**
     * 리스트의 데이터셋
     */
    var dataSet: HomeCommonDataSet? = null

    /**
     * 로딩뷰
     */
    var loadingView: TmonLoadingProgress? = null

    /**
     * Fragment의 Visibility 상황을 기억하고, 필요시 Retrieve 한다.
     */
    var isFragmentVisible = false

    /**
     * 자식 클래스의 데이터를 알아야하지만, 알 수 없으므로 - 클래스 제너릭인 T형으로 지정
     */
    var listSourceData: T? = null

    var isRefresh = false

    /**
     * 새로고침을 담당하는 애
     */
    var refreshLayout: TmonRefreshLayout? = null

    /** Background of the list; a subclass sets it once its view exists. */
    var listViewBackgroundColor: Int = 0
        /**
         * JvmName gives the generated setter a different JVM name so it does not clash with the
         * explicit setListViewBackgroundColor(Int) below. Set before the view exists, the value is
         * stored but nothing is painted, since recyclerView is still null.
         */
        @JvmName("setListViewBackgroundColorProperty") set(value) {
            field = value
            recyclerView?.setBackgroundColor(value)
        }

    /**
     * One-based page counter: onNext increments it, and resetListPage sets it back to 1 on every
     * populateListView call.
     */
    private var currentPage = 1

    override fun onAttach(context: Context) {
        if (Log.DEBUG) {
            Log.d("{onAttach} $this")
        }

        super.onAttach(context)
        if (context is ActivityComponentSupportable) {
            activityComponent = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys give null strings and 0 numbers, so arguments without LIST_INDEX leave
        // listIndex at 0, not -1; only when there are no arguments at all does it stay -1.
        arguments?.let {
            alias = it.getString(ALIAS_NAME)
            listType = it.getString(LIST_TYPE)
            tabTitle = it.getString(TAB_TITLE)
            listIndex = it.getInt(LIST_INDEX)
            tabSerial = it.getLong(TAB_SERIAL)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recyclerView?.addOnItemTouchListener(HeteroItemTouchListener(activity, this))

        // The saved index is consulted only when nothing set the index from arguments.
        if (listIndex == -1 && savedInstanceState != null) {
            listIndex =
                savedInstanceState.getInt("com.veltevik.save_state.listindex", -1)
        }

        // Without a valid index the tab cannot be shown, so the activity is finished, the app
        // restarted and the rest of setup skipped.
        if (listIndex == -1) {
            requireActivity().finish()
            Tmon.restartApp(requireActivity().applicationContext)
            return
        }

        if (activityComponent != null) {
            recyclerView?.addOnScrollListener(OnScrollListenerForBottomTab(activityComponent!!.getTabBarBehavior()))
        }

        // A fresh fragment has no items and starts loading; one whose dataSet already holds items
        // shows them without a new request.
        if (!hasDataItems()) {
            showLoadingView()
            updateListData()
        }
    }

    /**
     * The flag is kept so onResume and onPause only touch banners of the visible tab.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        isFragmentVisible = isVisible
        setBannerHolderRollingState(isVisible)
    }

    override fun getVisibilityOfFragment(): Boolean {
        return isFragmentVisible
    }

    fun setVisibilityOfFragment(visible: Boolean) {
        isFragmentVisible = visible
    }

    fun setRecyclerViewScrollListener(listener: OnRecyclerViewScrollListener?) {
        recyclerViewScrollListener = listener
    }

    /**
     * The parent is told to refresh even when offline; offline then shows the "network" error,
     * while online shows loading and reloads unless the activity is finishing or the fragment
     * detached.
     */
    override fun refresh() {
        setNetworkState()
        val parent: Fragment? = parentFragment
        if (parent is HomeSubTabRefreshable) {
            parent.refreshHomeSubTab()
        }

        if (!networkState.get()) {
            showErrorView("network")
            return
        }

        if (!isFinished()) {
            showLoadingView()
            updateListData()

            if (activity is MainActivity && parentFragment is TodayHomeListFragment) {
                LiveAlertManager.getInstance()
                    .showIfNeed(activity, activity as MainActivity, parentFragment as TodayHomeListFragment)
            }
        }
    }

    /**
     * The error view is hidden only when online, but requestApi runs either way, leaving offline
     * handling to the subclass request.
     */
    open fun updateListData() {
        if (networkState.get()) {
            hideErrorView()
        }

        requestApi()
    }

    abstract fun requestApi()

    /**
     * Stopping a running fling first keeps it from carrying the list away from position 0 after
     * the jump.
     */
    override fun refreshMoveToHomeTab(homeTabMoveInfo: HomeTabMoveInfo?) {
        recyclerView?.stopScroll()
        recyclerView?.scrollToPosition(0)
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved values fill only fields still unset after onCreate, so arguments win; a tabSerial
        // of 0 or less counts as unset.
        if (savedInstanceState != null) {
            if (alias == null) {
                alias = savedInstanceState.getString(ALIAS_NAME)
            }

            if (listType == null) {
                listType = savedInstanceState.getString(LIST_TYPE)
            }

            if (tabTitle == null) {
                tabTitle = savedInstanceState.getString(TAB_TITLE)
            }
            if (tabSerial <= 0) {
                tabSerial = savedInstanceState.getLong(TAB_SERIAL)
            }
        }

        // The layout from getLayoutId is expected to contain refresh_layout and recycler_view;
        // lookups tolerate a null view.
        val view: View? = onGetLayoutInflater(savedInstanceState).inflate(getLayoutId(), container, false)
        refreshLayout = view?.findViewById(R.id.refresh_layout)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setTaDimensionValue(tabTitle)
        refreshLayout?.setRefreshAnimationListener(this)

        loadingView = TmonLoadingProgress.findLoadingProgressView(view)
        recyclerView = view?.findViewById(R.id.recycler_view)
        // The adapter is attached only if a subclass assigned dataSet before this point.
        dataSet?.let { recyclerView?.setAdapter(HeteroItemAdapter(it)) }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                recyclerViewScrollListener?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerViewScrollListener?.onScrolled(recyclerView, dx, dy)
            }
        })

        // 테블릿 분기처리
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(recyclerView!!)

        // Subscribed once per view creation and balanced by the unsubscribe in onDestroyView.
        onSubscribeEvent()
        return view
    }

    override fun onDetach() {
        if (Log.DEBUG) {
            Log.d("{onDetach} $this")
        }
        super.onDetach()
    }

    /**
     * The list index goes under its own key, the one onActivityCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ALIAS_NAME, alias)
        outState.putString(LIST_TYPE, listType)
        outState.putLong(TAB_SERIAL, tabSerial)
        outState.putInt("com.veltevik.save_state.listindex", listIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        if (busEventListener != null) {
            BusEventProvider.getInstance().unSubscribe(busEventListener!!)
        }
        super.onDestroyView()
    }

    /**
     * Paints the list only; unlike the property setter it does not store the colour in
     * listViewBackgroundColor.
     */
    fun setListViewBackgroundColor(color: Int) {
        recyclerView?.setBackgroundColor(color)
    }

    open fun showLoadingView() {
        loadingView?.show()
    }

    open fun dismissLoadingView() {
        loadingView?.close()
    }

    /**
     * onErrorHook runs after the base class has handled the error view.
     */
    override fun showErrorView(@Common.Error.Type errorType: String) {
        super.showErrorView(errorType)
        onErrorHook()
    }

    /**
     * A hidden tab keeps its banners stopped across resume; only the visible one restarts rolling.
     */
    override fun onResume() {
        super.onResume()
        if (isFragmentVisible) {
            setBannerHolderRollingState(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFragmentVisible) {
            setBannerHolderRollingState(false)
        }
    }

    override fun hideFragment() {
        super.hideFragment()
        isFragmentVisible = false
        setBannerHolderRollingState(false)
    }

    override fun showFragment() {
        super.showFragment()
        isFragmentVisible = true
        setBannerHolderRollingState(true)
        sendPageTracking()
    }

    /**
     * The scroll is posted on the recycler view with a 50 ms delay rather than run inside the
     * click.
     */
    override fun onMoveTopButtonClicked() {
        if (recyclerView != null) {
            recyclerView!!.postDelayed({ scrollRecyclerViewToTop(this@HomeSubTabCommonFragment) }, 50)
        }
    }

    override fun onNext() {
        currentPage++
    }

    override fun resetListPage() {
        currentPage = 1
    }

    override fun getRefKey(): String? {
        return "tmon_home"
    }

    override fun getDealArea(): String? {
        return alias
    }

    override fun getDealPan(): String? {
        return alias
    }

    override fun getCurrentPage(): Int {
        return currentPage
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    override fun hasNextPage(): Boolean {
        return false
    }

    /**
     * Page tracking needs both the base class check and a MainActivity whose current fragment is
     * TodayHomeListFragment; any other host gives false.
     */
    override fun isEnableTAPageTracking(): Boolean {
        return if (super.isEnableTAPageTracking()
            && activity is MainActivity) {
            val activity: MainActivity = activity as MainActivity
            activity.currentFragment is TodayHomeListFragment
        } else {
            false
        }
    }

    private fun resetRollingBannerView() {
        val views = getRollingBannerViews() ?: return
        for (view in views) {
            view.resetRolling()
        }
    }

    /**
     * Walks every adapter position, but findViewHolderForAdapterPosition yields null for positions
     * not laid out. So with 100 items and 6 on screen at most 6 holders return, and only those
     * implementing RollingBannerView. Null means no list or adapter; an empty list means no
     * banners laid out.
     */
    fun getRollingBannerViews(): ArrayList<RollingBannerView>? {
        if (recyclerView == null || recyclerView!!.getAdapter() == null) {
            return null
        }
        val adapter: RecyclerView.Adapter<*> = recyclerView!!.getAdapter()!!
        val count: Int = adapter.itemCount

        // 현재 보여지는 범위의 뷰홀더들만 가져온다.
        val viewHolders: ArrayList<RollingBannerView> = ArrayList()
        for (pos in 0 until count) {
            val holder: RecyclerView.ViewHolder? = recyclerView?.findViewHolderForAdapterPosition(pos)
            if (holder is RollingBannerView) {
                viewHolders.add(holder as RollingBannerView)
            }
        }

        return viewHolders
    }

    /**
     * A null dataSet counts as empty.
     */
    fun hasDataItems(): Boolean {
        return dataSet != null && dataSet!!.size() > 0
    }

    /**
     * Codes come from the two subscription flags; both are false here, so no listener is made
     * unless a subclass opts in. With both true the listener gets three codes.
     */
    fun onSubscribeEvent() {
        val codeList: MutableList<Int> = ArrayList()
        if (isSubscribingAdultCertificateEvent()) {
            codeList.add(UserEventCode.ADULT_CERTIFICATE_CHANGED.getCode())
        }
        if (isSubscribingUserCertificateEvent()) {
            codeList.add(UserEventCode.USER_LOGIN.getCode())
            codeList.add(UserEventCode.USER_LOGOUT.getCode())
        }
        val codes: IntArray = codeList.toIntArray()
        if (codes.isNotEmpty()) {
            busEventListener = object : BusEventListener<BusEvent> {
                override fun onHandleEvent(event: BusEvent) {
                    onBusEventHandled(event)
                }

                override fun onSubscribeCode(): IntArray {
                    return codes
                }
            }
            BusEventProvider.getInstance().subscribe(busEventListener!!)
        }
    }

    /**
     * The default reaction to any subscribed event is a rebind of the list.
     */
    override fun onBusEventHandled(event: BusEvent) {
        recyclerView?.updateForDataChanges()
    }

    override fun isSubscribingAdultCertificateEvent(): Boolean {
        return false
    }

    override fun isSubscribingUserCertificateEvent(): Boolean {
        return false
    }

    /**
     * activity is checked for null first, so requireActivity cannot throw when reached.
     */
    fun isFinished(): Boolean {
        return activity == null || requireActivity().isFinishing() || !isAdded()
    }

    override fun toString(): String {
        return StringBuilder(super.toString())
            .append(" [title: ").append(tabTitle).append("]")
            .append(" [serial: ").append(tabSerial).append("]").toString()
    }

    /**
     * The recycler view is handed back only when the save step marked the store recoverable.
     */
    override fun onRecoverFragmentState(context: StateStore.StateContext): StateStore.SaveStore? {
        if (context.store.getBoolean("recoverable", false)) {
            return recyclerView
        }
        return null
    }

    /**
     * Only a fragment visible to the user saves its list state and sets the flag read by
     * onRecoverFragmentState.
     */
    override fun onSaveFragmentState(context: StateStore.StateContext): StateStore.SaveStore? {
        if (userVisibleHint) {
            context.store.putBoolean("recoverable", true)
            return recyclerView
        }
        return null
    }


    /**
     * errorView must exist here, since it is dereferenced with !!.
     */
    fun isErrorViewActive(): Boolean {
        return errorView!!.visibility == View.VISIBLE
    }

    /**
     * Ignored once the view is gone. The order matters: the refresh spinner stops and banners
     * reset before items change, and the page counter is reset. The subclass hook must then fill
     * dataSet before the empty check reads it.
     */
    fun populateListView(listSourceData: T, clearDataSet: Boolean) {
        if (view == null || recyclerView == null) {
            return
        }

        refreshLayout?.setRefreshing(false)
        resetRollingBannerView()
        if (clearDataSet) {
            dataSet?.clear()
        }
        resetListPage()
        this.listSourceData = listSourceData

        onLoadingItemsHook(listSourceData)
        showEmptyPageIfDataEmpty()
        // For example, if onLoadingItemsHook adds no items, the error view stays visible, no
        // recovery is attempted and onListItemsPopulatedHook is skipped.
        if ((dataSet != null) && (dataSet!!.size() > 0)) {
            updateViewForDataChanges()
            if (userVisibleHint) {
                StateStore.get().checkForRecovery(this)
            }
            onListItemsPopulatedHook()
            return
        }
        updateViewForDataChanges()
    }


    /**
     * A null tabInfo writes no tab keys, and a listIndex of -1 omits LIST_INDEX, which onCreate
     * then reads as 0.
     */
    fun setArguments(tabInfo: TabInfo?, listIndex: Int) {
        val arguments = Bundle()
        if (tabInfo != null) {
            arguments.putString(ALIAS_NAME, tabInfo.alias)
            arguments.putString(LIST_TYPE, tabInfo.listViewType)
            arguments.putString(TAB_TITLE, tabInfo.title)
            arguments.putLong(TAB_SERIAL, tabInfo.tabSerial)
        }

        if (listIndex != -1) {
            arguments.putInt(LIST_INDEX, listIndex)
        }

        setArguments(arguments)
    }

    /**
     * Called with the new data before the empty check, so this is where a subclass fills dataSet.
     */
    open fun onLoadingItemsHook(listSourceData: T?) {

    }

    /**
     * Called only when the populated list has at least one item.
     */
    open fun onListItemsPopulatedHook() {

    }

    open fun onErrorHook() {

    }

    fun onSharedPreferenceChangedHook(
        sharedPreferences: SharedPreferences,
        key: String,
    ) {
    }

    /**
     * Acts only on banner holders currently laid out; nothing happens without a list or adapter.
     */
    private fun setBannerHolderRollingState(isVisible: Boolean) {
        val views = getRollingBannerViews() ?: return

        for (view in views) {
            if (isVisible) {
                view.startRolling()
            } else {
                view.stopRolling()
            }
        }
    }

    /**
     * DataSet의 상태에 따라 ErrorPage 를 보여줍니다.
     */
    fun showEmptyPageIfDataEmpty() {
        // With items, the loading view is closed and the error view hidden; when empty, the error
        // view shows and the loading view is left unchanged.
        if (hasDataItems()) {
            dismissLoadingView()
            errorView!!.visibility = View.GONE
        } else {
            errorView!!.visibility = View.VISIBLE
        }
    }

    /**
     * 리스트의 변경사항이 있으면 이 함수를 호출해주세요.
     */
    fun updateViewForDataChanges() {
        recyclerView?.updateForDataChanges()
    }

    /**
     * Runs once the refresh layout reports the end of its refresh animation.
     */
    override fun onEndOfRefreshingAnimation() {
        showTimeAlertIfAvailable()
    }

    /**
     * Delegates to the parent only when it is TodayHomeListFragment; any other parent makes this a
     * no-op.
     */
    fun showLoadingProgress() {
        val parent: Fragment? = parentFragment

        if (parent is TodayHomeListFragment == false) {
            return
        }
        parent.showLoadingProgress()
    }

    fun dismissLoadingProgress() {
        val parent: Fragment? = parentFragment
        if (parent is TodayHomeListFragment == false) {
            return
        }

        parent.dismissLoadingProgress()
    }

    /**
     * Skipped once the activity is gone or finishing; otherwise the parent progress is dismissed
     * and the error view shown for the Volley error.
     */
    fun handleErrorResponse(error: VolleyError) {
        if (isFinished()) {
            return
        }
        dismissLoadingProgress()
        showErrorView(error)
    }

    // -------------------------------------------------------
    // Member Classes
    // -------------------------------------------------------

    interface OnRecyclerViewScrollListener {
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    }

    /**
     * Subclasses may return another layout, which must still hold refresh_layout and
     * recycler_view.
     */
    open fun getLayoutId(): Int {
        return R.layout.home_list_fragment2
    }

    /**
     * 상품 리스트에 끝에 더미 아이템을 더한다.
     */
    fun addBottomDummyItem(height: Int) {
        // A no-op when dataSet is null.
        dataSet?.addDummyItem(R.color.ux_std_bg_lightgray_02, height)
    }

    companion object {

        /**
         * Bundle keys shared by setArguments, onCreate, onCreateView and onSaveInstanceState.
         */
        const val TAB_SERIAL = "tab-serial"
        const val LIST_INDEX = "list-index"
        const val ALIAS_NAME = "alias-name"
        const val LIST_TYPE = "list-type"
        const val TAB_TITLE = "tab-title"
        const val ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION"

        /**
         * Takes the fragment explicitly so the posted lambda in onMoveTopButtonClicked can reach
         * its recycler view.
         */
        private fun scrollRecyclerViewToTop(fragment: HomeSubTabCommonFragment<*>) {
            fragment.recyclerView?.scrollToTop()
        }
    }
}
