/*
 * Shows one subscription's detail screen as a recycler list backed by a view model's data set,
 * with buttons to subscribe, withdraw a cancellation or update payment. `onActivityCreated` reads
 * the subscription number and name from the host activity's intent and requests the detail.
 * `onChanged` then handles each result by payload type: detail data rebuilds the list and requests
 * categories, categories add a selector row, and deal pages fill in the list. Paging state (catNo,
 * pageIndex, hasNext) lives in `viewModel.dataSet`, and the `isNextPageLoading` flag keeps page
 * requests from overlapping. Web views opened here return through `webViewResultLauncher`, which
 * reloads the screen and tells the calling activity to refresh.
 */
package com.veltevik.subscription.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.SubscriptionDetailFragmentBinding
import com.veltevik.databinding.SubscriptionDetailNoUseBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.subscription.SubscribingStatus
import com.veltevik.subscription.activity.SubscriptionDetailActivity
import com.veltevik.subscription.data.SubscriptionDetailCategoryResponse
import com.veltevik.subscription.data.SubscriptionDetailData
import com.veltevik.subscription.data.SubscriptionDetailDealResponse
import com.veltevik.subscription.viewmodel.SubscriptionDetailViewModel
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.view.MoveTopButton
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import com.veltevik.view.recyclerview.OnNextPageCallListener
import com.veltevik.view.recyclerview.OnNextPageTriggerListener
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity

class SubscriptionDetailFragment : TmonFragment(), Refreshable, Observer<Resource<*>>, BusEventListener<BusEvent>,
    MoveTopButton.MoveTopButtonHandler, OnNextPageCallListener{

    /**
     * Non-null only between onCreateView and onDestroyView, so every requireBinding call must fall
     * inside that window.
     */
    private var binding: SubscriptionDetailFragmentBinding? = null
    /**
     * Set once showNoUseLayout inflates the no-use view, and doubles as the guard against
     * inflating it twice.
     */
    private var noUseBinding: SubscriptionDetailNoUseBinding? = null
    /**
     * Blocks onNext while a request is out, and is cleared by a deal response or an error; on
     * error it also decides whether pageIndex is rolled back.
     */
    private var isNextPageLoading = false
    private val viewModel by viewModels<SubscriptionDetailViewModel>()
    /**
     * Stays -1 if the intent lacks the extra, and is passed as is to every view model call.
     */
    private var subscriptionNumber = INVALID_SUBSCRIPTION_NUMBER
    private var subscriptionName = ""

    /**
     * Registered at construction, as the activity result API requires; the result code is not
     * checked, so any return closes the price dialog, reloads and sets RESULT_NEED_REFRESH on the
     * host activity.
     */
    val webViewResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dismissPriceSelectDialog()
            refresh()
            requireActivity().setResult(Tmon.RESULT_NEED_REFRESH)
        }

    /**
     * Resetting pageIndex to 0 makes the next deal response count as the first page, and storing
     * catNo lets onNext keep paging within the chosen category.
     */
    private val categoryListener: (Long) -> Unit = { selectedId: Long ->
        viewModel.dataSet.pageIndex = 0
        viewModel.dataSet.catNo = selectedId
        viewModel.loadDeal(subscriptionNumber, selectedId, viewModel.dataSet.pageIndex)
        showLoadingProgress()
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): SubscriptionDetailFragmentBinding = binding!!

    /**
     * The "dialog" tag is shared with onSubscribeButtonClicked and updatePriceSelectData; allowing
     * state loss lets this run from the result callback even after state is saved.
     */
    private fun dismissPriceSelectDialog() {
        (childFragmentManager.findFragmentByTag("dialog") as? SubscriptionDetailPriceSelectFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The adapter wraps viewModel.dataSet directly, so later code mutates the data set and then
     * calls updateForDataChanges to redraw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubscriptionDetailFragmentBinding.inflate(inflater, container, false)
        // Paired with unSubscribe in onDestroyView, so LOGIN events are handled only while a view
        // exists.
        BusEventProvider.getInstance().subscribe(this)

        requireBinding().recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        requireBinding().recyclerView.addOnItemTouchListener(HeteroItemTouchListener(activity, this))
        requireBinding().refreshLayout.setOnRefreshListener(this)
        requireBinding().cancel.setOnClickListener { onCancelButtonClicked(it) }
        requireBinding().subscribe.setOnClickListener { onSubscribeButtonClicked(it) }
        return requireBinding().root
    }

    override fun resetListPage() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so results never reach a destroyed binding through
        // onChanged.
        viewModel.subscriptionDetailLiveData.observe(viewLifecycleOwner, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        noUseBinding = null
        viewModel.subscriptionDetailLiveData.removeObserver(this)
        BusEventProvider.getInstance().unSubscribe(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The elvis fallback covers a null extras bundle, and getLong's default covers a missing
        // key.
        subscriptionNumber =
            requireActivity().intent.extras?.getLong("com.veltevik.EXTRA_SUBSCRIPTION_NUMBER", INVALID_SUBSCRIPTION_NUMBER)
                ?: INVALID_SUBSCRIPTION_NUMBER
        subscriptionName = requireActivity().intent.extras?.getString("com.veltevik.EXTRA_SUBSCRIPTION_NAME", "") ?: ""
        // Drives onNext and hasNextPage as the list scrolls.
        requireBinding().recyclerView.addOnScrollListener(OnNextPageTriggerListener(this))
        showLoadingProgress()
        // Starts the detail → category chain handled in onChanged.
        updateListData()
    }

    override fun onSubscribeCode(): IntArray {
        // LOGIN is the only bus event requested, and onHandleEvent reloads on it.
        return intArrayOf(ResponseEventCode.LOGIN.code)
    }

    override fun onHandleEvent(event: BusEvent) {
        if(event.code == ResponseEventCode.LOGIN.code) refresh()
    }

    override fun sendPageTracking() {
        super.sendPageTracking()
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject("구독상세").addDimension("subs_no", subscriptionNumber.toString())
                .addDimension("title", subscriptionName)
        )
    }

    /**
     * The network check comes first; when offline it shows the network error and stops without
     * requesting anything.
     */
    override fun refresh() {
        setNetworkState()

        if(!networkState.get()){
            showErrorView("network")
            return
        }

        if(!isFinished()){
            updateListData()
            // This stays true until a deal response or an error clears it, so onNext does nothing
            // until then.
            isNextPageLoading = true
        }
    }

    fun updateListData(){
        // The error view is hidden only when online; otherwise it stays up while the request goes
        // out.
        if(networkState.get()) hideErrorView()
        showLoadingProgress()
        requestApi()
    }

    fun requestApi() {
        if(UserPreference.isLogined()) {
            // A stored user number of -1 is sent as null, the same as no user.
            val userNo = UserPreference.getUserNo().let {
                if (it == -1) null else it
            }
            viewModel.loadDetail(subscriptionNumber, userNo)
        } else {
            viewModel.loadDetail(subscriptionNumber)
        }
    }

    /**
     * The prefix increment moves pageIndex before it is sent, so from 0 the request asks for page
     * 1. If that request fails, onChanged rolls it back to 0.
     */
    override fun onNext() {
        if (isNextPageLoading == false) {
            isNextPageLoading = true
            viewModel.loadDeal(
                subscriptionNumber,
                viewModel.dataSet.catNo,
                ++viewModel.dataSet.pageIndex
            )
        }
    }

    override fun hasNextPage(): Boolean {
        // Reflects the nextPage flag of the most recent deal response.
        return viewModel.dataSet.hasNext
    }

    /**
     * LOADING and null are ignored; any SUCCESS or ERROR stops the pull-to-refresh spinner, and a
     * success is dispatched on the type of its payload.
     */
    override fun onChanged(value: Resource<*>?) {
        if (value == null || value.status === Status.LOADING) return

        requireBinding().refreshLayout.setRefreshing(false)

        if (value.status === Status.SUCCESS) {
            // A detail result replaces dataModel, rebuilds the list from scratch, and only then
            // requests categories, so categories always attach to the newest detail.
            if(value.data is SubscriptionDetailData){
                val data = value.data
                viewModel.dataModel = data
                populateListView(viewModel.dataModel!!, true)

                viewModel.loadCategory(subscriptionNumber)
                updatePriceSelectData(viewModel.dataModel!!)
            }
            else if(value.data is SubscriptionDetailCategoryResponse){
                val response = value.data
                val data = response.data
                viewModel.categories = data
                viewModel.categories?.let { categories ->
                    viewModel.dataSet.addCategories(categories, viewModel.dataModel?.subs, categoryListener)
                    requireBinding().recyclerView.updateForDataChanges()
                }
                hideLoadingProgress()
            }
            else if(value.data is SubscriptionDetailDealResponse){
                val response = value.data
                // A response without data counts as having no next page, which stops further
                // onNext calls.
                viewModel.dataSet.hasNext = response.data?.nextPage ?: false
                response.data?.let { page ->
                    page.subsDealList?.let { dealList ->
                        viewModel.dataSet.addDeal(viewModel.dataModel?.subs,
                            dealList,
                            viewModel.dataSet.pageIndex == 0.toLong())
                    }
                }
                requireBinding().recyclerView.updateForDataChanges()
                isNextPageLoading = false
                hideLoadingProgress()
            }
        } else if (value.status === Status.ERROR) {
            // Undoes the increment from onNext: if page 3 fails, pageIndex goes back to 2, so the
            // next scroll requests page 3 again. A failed first page (index 0) is left as is.
            if (isNextPageLoading && viewModel.dataSet.pageIndex > 0) viewModel.dataSet.pageIndex--
            isNextPageLoading = false
            showErrorView(value.message)
        }
    }

    /**
     * Updates the price dialog only if it is on screen and both pay units and URL exist; the units
     * are copied into a new ArrayList for setData.
     */
    private fun updatePriceSelectData(data: SubscriptionDetailData) {
        val fragment = childFragmentManager.findFragmentByTag("dialog") as? SubscriptionDetailPriceSelectFragment
        val isDialogShowing = fragment?.dialog?.isShowing == true
        val units = data.subs.subsPayUnit
        val url = data.urlSubsreg
        if(isDialogShowing && units != null && url != null){
            fragment?.setData(ArrayList(units), url)
        }
    }

    private fun showNoUseLayout() {
        // Already inflated means already shown, so repeat detail loads add no second overlay.
        if (noUseBinding != null) return
        val noUseView =
            SubscriptionDetailNoUseBinding.inflate(layoutInflater, requireBinding().root, true)
        noUseBinding = noUseView
        noUseView.home.setOnClickListener { onHomeButtonClicked(it) }
        noUseView.back.setOnClickListener { onBackButtonClicked(it) }
    }

    fun populateListView(data: SubscriptionDetailData, clearDataSet: Boolean) {
        // A late result arriving after the view is gone is dropped here instead of reaching
        // requireBinding.
        if(view == null) return

        if (clearDataSet) {
            viewModel.dataSet.clear()
        }

        (requireActivity() as? SubscriptionDetailActivity)?.let { activity ->
            activity.naviBar?.run {
                setTitle(data.subs.subsNm)
                contentDescription = "${getString(R.string.current)}${data.subs.subsNm}"
            }
        }

        // 사용하지 않는 구독이면 안내 화면 표시
        if("N".equals(data.subs.useYn, ignoreCase = true)) {
            showNoUseLayout()
        } else {
            // Must run before setData, because setData reads the container visibility this call
            // sets.
            updateSubscribeButtons(data)
            viewModel.dataSet.setData(requireContext(), data, isSubscribeContainerVisible(), webViewResultLauncher)
        }
        requireBinding().recyclerView.updateForDataChanges()
    }

    override fun onMoveTopButtonClicked() {
        // The 50 ms delay posts the scroll to run after the current frame.
        requireBinding().recyclerView.postDelayed({
            scrollRecyclerToTop()
        }, 50)
    }

    private fun isSubscribeContainerVisible() = requireBinding().subscribeContainer.visibility == View.VISIBLE

    private fun onBackButtonClicked(view: View) {
        requireActivity().finish()
    }

    private fun onHomeButtonClicked(view: View) {
        val info = HomeTabMoveInfo()
        // The alias is serialized into the launch id JSON. A MoverException is only printed, so
        // the user stays on this screen.
        info.alias = "TODAY_PICK"
        try {
            Mover.Builder(mActivity).setLaunchType(LaunchType.HOME).setLaunchId(info.toJsonString()).build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    fun isFinished(): Boolean {
        // Checks activity for null first so requireActivity cannot throw; !isAdded catches a
        // detached fragment.
        return activity == null || requireActivity().isFinishing || !isAdded
    }

    private fun scrollRecyclerToTop(){
        requireBinding().recyclerView.scrollToTop()
    }

    private fun onSubscribeButtonClicked(view: View) {
        viewModel.dataModel?.let { dataModel ->
            val subsPayUnit = dataModel.subs.subsPayUnit ?: return
            val transaction = childFragmentManager.beginTransaction()
            // Added under the "dialog" tag that the lookup methods search for.
            transaction.add(SubscriptionDetailPriceSelectFragment.newInstance(subsPayUnit, dataModel.urlSubsreg), "dialog").commitAllowingStateLoss()
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject().setEvent("click").setEventType("button")
                    .addEventDimension("button_name", "구독하기")
                    .addEventDimension("subs_no", dataModel.subs.subsNo.toString())
                    .addEventDimension("title", dataModel.subs.subsNm)
                    .setArea("구독상세_구독버튼")
            )
        }
    }

    private fun onCancelButtonClicked(view: View) {
        val dataModel = viewModel.dataModel
        val status = dataModel?.subsStatus ?: return
        // The status string must match a SubscribingStatus constant name, or valueOf throws
        // IllegalArgumentException.
        when (SubscribingStatus.valueOf(status)) {
            SubscribingStatus.PRID_PAY_FAILING, SubscribingStatus.SUBS_CNCL_APPV, SubscribingStatus.SUBS_CNCL_RESV -> {
                val url = dataModel.urlCnclrtrct
                if (url.isNullOrEmpty()) return

                // The web view opens only when checkOutLinkUrl returns false, but the tracking
                // below is sent either way.
                if(!UrlCheckManager.checkOutLinkUrl(requireContext(), dataModel.urlCnclrtrct)){
                    openWebView(webViewResultLauncher, requireContext().getString(R.string.subscription_withdraw), dataModel.urlCnclrtrct)
                }

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject().setEvent("click").setEventType("button")
                        .addEventDimension("button_name", "구독해지철회")
                        .addEventDimension("subs_no", dataModel.subs.subsNo.toString())
                        .addEventDimension("title", dataModel.subs.subsNm)
                        .setArea("구독상세_구독버튼")
                )
            }
            // The payment update page opens only for a non-empty URL, and the tracking event is
            // sent regardless.
            SubscribingStatus.PRID_PAY_FAIL -> {
                val url = dataModel.urlMytmonPay
                if (!url.isNullOrEmpty()) {
                    openWebView(webViewResultLauncher, requireContext().getString(R.string.subscription_failed), dataModel.urlMytmonPay)
                }

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject().setEvent("click").setEventType("button")
                        .addEventDimension("button_name", "결제정보업데이트")
                        .addEventDimension("subs_no", dataModel.subs.subsNo.toString())
                        .addEventDimension("title", dataModel.subs.subsNm)
                        .setArea("구독상세_구독버튼")
                )
            }
            else -> {}
        }
    }

    /**
     * Example: statusUse "N" and buyYn "y" shows only the subscribe button. With statusUse "Y" and
     * status PRID_PAY_FAIL, only the cancel button shows, labelled subscription_failed. A null
     * subsStatus leaves the whole container hidden.
     */
    private fun updateSubscribeButtons(dataModel: SubscriptionDetailData) {

        if(dataModel.statusUse != "Y" && "Y".equals(dataModel.subs.buyYn, ignoreCase = true)){
            requireBinding().subscribeContainer.visibility = View.VISIBLE
            requireBinding().shadow.visibility = View.VISIBLE
            requireBinding().subscribe.visibility = View.VISIBLE
            requireBinding().cancel.visibility = View.GONE
        } else {
            requireBinding().subscribeContainer.visibility = View.GONE
            requireBinding().shadow.visibility = View.GONE
            val status = dataModel.subsStatus ?: return
            when (SubscribingStatus.valueOf(status)) {
                SubscribingStatus.PRID_PAY_FAILING, SubscribingStatus.SUBS_CNCL_APPV, SubscribingStatus.SUBS_CNCL_RESV -> {
                    requireBinding().subscribeContainer.visibility = View.VISIBLE
                    requireBinding().shadow.visibility = View.VISIBLE
                    requireBinding().subscribe.visibility = View.GONE
                    requireBinding().cancel.visibility = View.VISIBLE
                    requireBinding().cancel.setText(R.string.subscription_withdraw)
                }
                SubscribingStatus.PRID_PAY_FAIL -> {
                    requireBinding().subscribeContainer.visibility = View.VISIBLE
                    requireBinding().shadow.visibility = View.VISIBLE
                    requireBinding().subscribe.visibility = View.GONE
                    requireBinding().cancel.visibility = View.VISIBLE
                    requireBinding().cancel.setText(R.string.subscription_failed)
                }
                else -> {}
            }
        }
    }

    /**
     * Launching through the given launcher means returning from the web view triggers the reload
     * and the RESULT_NEED_REFRESH result.
     */
    private fun openWebView(launcher: ActivityResultLauncher<Intent>, title: String, url: String?) {
        val intent = Intent(requireContext(), MyTmonWebViewActivity::class.java)
        intent.putExtra("com.veltevik.WEB_URL", url)
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_IS_MODAL", true)
        launcher.launch(intent)
    }

    fun showLoadingProgress() {
        requireBinding().loadingView.show()
    }

    fun hideLoadingProgress() {
        requireBinding().loadingView.close()
    }

    companion object {
        /**
         * Sentinel used when the intent carries no subscription number.
         */
        const val INVALID_SUBSCRIPTION_NUMBER: Long = -1
        const val INVALID_USER_NUMBER = -1

        /**
         * Takes no arguments because the subscription number and name are read from the host
         * activity's intent.
         */
        fun newInstance(): SubscriptionDetailFragment {
            return SubscriptionDetailFragment()
        }
    }
}
