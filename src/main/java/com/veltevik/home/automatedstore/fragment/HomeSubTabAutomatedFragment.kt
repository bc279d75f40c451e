/*
 * Shows one automated store as a tab: store info, deal pages, an optional web-view or intro-image
 * header, separators or a category filter, plan carousels, and a wish (heart) and share header.
 * Loading runs as a chain of view-model responses that arrive in onChanged. Store info comes
 * first; when the store is available it leads to a category request or a deal request, and each
 * successful deal page leads to a plan request. refreshStoreView rebuilds the list from the data
 * model, and bindDataSet appends everything below the header. Separator and landing state is kept
 * in fields, so that after a rebuild the list can scroll to the chosen separator.
 */
package com.veltevik.home.automatedstore.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.CallbackManager
import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.webview.holder.WebViewHolder.OnLoadingCompleteListener
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.cart.wish.IWishInfoUpdateListener
import com.veltevik.cart.wish.WishInfo
import com.veltevik.cart.wish.WishRepository
import com.veltevik.cart.wish.WishRepository.DibsType
import com.veltevik.common.data.DealItem
import com.veltevik.home.automatedstore.activity.AutomatedHomeActivity
import com.veltevik.home.automatedstore.data.AtStoreInfo
import com.veltevik.home.automatedstore.data.AtStorePlanData
import com.veltevik.home.automatedstore.data.AtStorePlanResponse
import com.veltevik.home.automatedstore.viewmodel.AutomatedViewModel
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.AutomatedStoreListMover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status.ERROR
import com.veltevik.mytmon.data.Status.LOADING
import com.veltevik.mytmon.data.Status.SUCCESS
import com.veltevik.network.CommonErrorViewManager
import com.veltevik.plan.data.PlanItgInfo.Separator
import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder.OnSeparatorItemChangedListener
import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder.Parameter
import com.veltevik.plan.parameter.WishShareHolderParameter
import com.veltevik.preferences.UserPreference
import com.veltevik.share.ShareType
import com.veltevik.share.param.IntegratedPlanShareParameter
import com.veltevik.share.param.ShareParameter
import com.veltevik.share.type.ShareDealFactory
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.TabInfo
import com.veltevik.category.tpin.data.model.data.TpinDealList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeSubTabAutomatedFragment : HomeSubTabStoreCommonFragment(), BusEventListener<ResponseEvent> {
    /**
     * Created once in setupSeparator and reused on every rebind, so the selected separator index
     * survives a refresh.
     */
    private var separatorParameter: Parameter? = null
    /**
     * Separator sent with each deal request and load-more; stays 0 until a separator is chosen or
     * a landing category passes validation.
     */
    private var separatorSeqNo = 0
    private var hasIntentSeparator = false
    /**
     * Separator id read from the intent; -1 means none. handlePendingScroll also skips 0.
     */
    private var landingSeparatorSeqId = -1
    /**
     * Makes the landing scroll happen once, even though bindDataSet runs on every refresh.
     */
    private var landingHandled = false
    /**
     * Set when a new separator selection needs the list scrolled to the category separator after
     * the next bind; handlePendingScroll clears it.
     */
    private var needSeparatorRequest = false
    /**
     * Set from store info when the CMS web view is used, and cleared once the web view item is
     * added. Later refreshes then keep the loaded web view and replace only the items below it.
     */
    private var useWebView = false
    /**
     * Deferred bind that runs if the web view has not reported completion; whichever runs first,
     * this job or loadingCompleteListener, binds the data.
     */
    private var delayJob: Job? = null

    private val dataModel get() = mViewModel.dataModel
    //dibs
    private val wishRepository = WishRepository(DibsType.AT_STORE)
    /**
     * One parameter object is shared by the top area, the web view and the intro image.
     * setupStoreHeader fills it again on every header rebuild.
     */
    private val wishShareParameter = WishShareHolderParameter().apply {
        showShareBtn = false
    }
    /**
     * Created in onCreate; share parameters and onActivityResult both use it, so it must exist
     * before any share click.
     */
    private lateinit var callbackManager: CallbackManager

    /**
     * After the login screen returns RESULT_OK, the wish that started the login is completed by
     * setting it on.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLoginResult(it)
    }

    private val shareClickListener = View.OnClickListener {
        onShareClick(it)
    }

    private val wishClickListener = View.OnClickListener {
        onWishClick(it)
    }

    private val separatorChangedListener = object: OnSeparatorItemChangedListener{
        // Bookmark stores scroll within the list that is already loaded. Other stores fetch deals
        // again for the chosen separator.
        override fun onSeparatorItemChanged(index: Int, sep: Separator) {
            setDimEnabled(false)
            setStickySeparatorExpanded(false)
            // Moves the selection marker in place and redraws only the separator item, without any
            // network call.
            if (isBookmarkType) {
                val separatorPos = mViewModel.dataSet.getSeparatorPos()
                if (separatorPos != -1) {
                    separatorParameter?.setSeparatorDefaultSelect(index)
                    recyclerView?.updateForItemChange(separatorPos)
                }
                scrollToBookmarkSeparator(sep.planningSeparatorSeqNo)
            } else {
                // Choosing the separator that is already selected does nothing, so no duplicate
                // request is sent.
                if (separatorParameter?.separatorDefaultSelect == index) return
                separatorParameter?.setSeparatorDefaultSelect(index)
                separatorSeqNo = sep.planningSeparatorSeqNo
                // Makes the bind that follows the new deal response scroll to the category
                // separator.
                needSeparatorRequest = true
                requestSecondApis(mLatestCategoryNo)
            }
        }
    }

    private val loadingCompleteListener = object : OnLoadingCompleteListener {
        override fun onLoadingComplete() {
            // Only the first of the two paths binds. If the 3000 ms job has already run
            // (completed) or a rebuild cancelled it, this callback returns.
            if (delayJob?.isCompleted == true || delayJob?.isCancelled == true) {
                return
            }

            cancelJob(delayJob)

            //컴플리트가 되면 리프레쉬가 완료된 이후로 처리해주면 됌.
            bindDataSet()
            val dataSet = mViewModel.dataSet
            val findWebViewItem = dataSet.findWebViewItem()
            // Binding adds items after the web view. Only that tail is redrawn, so the loaded web
            // view is left alone. For example, with the web view at 1 and size 6, positions 2..5
            // are notified.
            if (findWebViewItem > -1) {
                val index = findWebViewItem + 1
                if (index < dataSet.size()) { //다음 아이템이 있으면서도 index보다 size가 크면.
                    updateForRangeChanged(index, dataSet.size() - index)
                    return
                }
            }
            // No web view in the list, or nothing follows it: the whole list is refreshed.
            updateViewForDataChanges()
        }
    }

    val isBookmarkType: Boolean
        get() {
            // Case-insensitive match, so "bookmark" also counts. When store info is missing the
            // result is false.
            return if (dataModel.storeInfo != null) "BOOKMARK".equals(dataModel.storeInfo?.separatorType, ignoreCase = true) else false
        }

    /**
     * Returns true only when a CMS web view with a non-empty URL was added. The caller then delays
     * binding until the page loads. If a web view is already in the list, nothing is added and
     * false comes back.
     */
    private fun setupStoreHeader() : Boolean {
        val dataSet = mViewModel.dataSet
        if (dataSet.findWebViewItem() > -1) {
            return false
        }

        val storeInfo = dataModel.storeInfo
        storeInfo?.let {
            wishShareParameter.subTitle = it.storeSubName
            if (it.showPeriod) {
                wishShareParameter.period = it.period
            }

            wishShareParameter.shareBtnOnClickListener = shareClickListener
            wishShareParameter.wishBtnOnClickListener = wishClickListener
            wishShareParameter.onLoadingCompleteListener = loadingCompleteListener

            dataSet.addTopArea(wishShareParameter)

            // Set after addTopArea, because the same object is mutated and the top area reads it
            // later.
            wishShareParameter.isStoreType = dataSet.isStoreType(it.storeType)

            if (it.useMobileCmsView) {
                wishShareParameter.url = it.mobileCmsUrl
                wishShareParameter.reloadWebView = true

                if (!wishShareParameter.url.isNullOrEmpty()) {
                    dataSet.addWebView(wishShareParameter)
                    // Later refreshes call clearDataSetItems(false), which keeps this web view;
                    // the early return at the top of this method then skips rebuilding it.
                    useWebView = false
                    return true
                }
            } else {
                // Without the CMS view the intro image URL goes into the same url field, and an
                // image is added only when that URL is non-empty.
                wishShareParameter.url = it.mobileIntroImageUrl

                if (!it.mobileIntroImageUrl.isNullOrEmpty()) {
                    dataSet.addIntroImage(wishShareParameter)
                }
            }
        }

        return false
    }

    private fun addCarousels2(carousels: List<AtStorePlanData>?) {
        // Both the plan response and bindDataSet call this, so an existing carousel makes the call
        // do nothing and blocks duplicates.
        if (mViewModel.dataSet.findLastCarouselItem() >= 0) {
            return
        }
        if (!carousels.isNullOrEmpty()) {
            mViewModel.dataSet.addCarousels(carousels, DIPManager.dp2px(requireContext(), 30f))
            val carouselIndex = mViewModel.dataSet.findFirstCarouselItem()
            // Notifies carousels.size + 1 positions from the first carousel; for example, 3
            // carousels give 4 positions.
            recyclerView?.adapter?.notifyItemRangeInserted(carouselIndex, carousels.size + 1)
        }
    }

    private fun addDeals(dealList: MutableList<DealItem>?) {
        val dataSet = mViewModel.dataSet
        // Drops the trailing filler first, so new deals land before it and a new footer is chosen
        // below.
        dataSet.removeSeparatorOrDummyItem()
        val empty = ListUtils.isEmpty(dealList)
        if (!empty) {
            val layoutType = sortOrderParam?.mListViewType?.typeValue
            dataSet.addDeals(dealList, false, layoutType)
        }
        // Uses the total number of deals loaded so far, not this page. With fewer than 3 deals a
        // 200-unit gray separator fills the space. With 3 or more, bottom padding is added only on
        // the last page.
        if ((mViewModel.dataModel.dealList?.size ?: 0) < 3) {
            dataSet.addSeparatorItem(R.color.ux_std_bg_lightgray_02, 200f)
        } else if (!hasNextPage()) {
            dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, resources.getDimensionPixelSize(R.dimen.bottom_padding))
        }
    }

    private fun setupSeparator() {
        val dataSet = mViewModel.dataSet
        val storeInfo = dataModel.storeInfo

        // Without store info nothing is added. The result also decides isShowCategoryOrSeparator,
        // which marks whether a category filter or a separator is shown.
        storeInfo?.let { item ->
            if (ListUtils.isEmpty(item.separatorList)) {
                if (item.useCategoryFilter) {
                    initCategoryFilter(true)
                    // The filter counts as shown only once a category response has set
                    // mBestCategory.
                    item.isShowCategoryOrSeparator = mBestCategory != null
                } else {
                    item.isShowCategoryOrSeparator = false
                }
            } else {
                val separatorList = item.separatorList
                separatorList?.let { sepList ->
                    if (item.isSeparatorView()) {
                        if (separatorParameter == null) {
                            separatorParameter = Parameter()
                            separatorParameter?.let { param ->
                                param.separatorItemChangedListener = separatorChangedListener
                                param.separatorViewType = item.separatorViewType
                                param.expanded = true
                                param.separatorList = sepList
                                param.areaData = areaItem
                                param.fragment = this@HomeSubTabAutomatedFragment
                            }
                        }

                        separatorParameter?.apply {
                            // Recomputed on every bind from separatorSeqNo. An index above 0 means
                            // a non-first separator is active, so the separator is collapsed and a
                            // scroll to it is queued.
                            separatorDefaultSelect = item.getLandingSeparatorIndex(separatorSeqNo)

                            if (separatorDefaultSelect > 0) {
                                setDimEnabled(false)
                                setStickySeparatorExpanded(false)
                                needSeparatorRequest = true
                            }
                        }
                        dataSet.addSeparator(item.separatorType, separatorParameter!!)
                        // The separator is the last item at this point, so its index is registered
                        // as the sticky position.
                        addIsolatedStickyPosition(dataSet.getItemSize() - 1)
                        item.isShowCategoryOrSeparator = true
                    } else {
                        // A list that has separators but not the separator view falls back to the
                        // category filter only when it has fewer than 2 entries and the filter is
                        // enabled.
                        if (sepList.size < 2 && item.useCategoryFilter) {
                            initCategoryFilter(true)
                            item.isShowCategoryOrSeparator = true
                        } else {
                            item.isShowCategoryOrSeparator = false
                        }
                    }
                }
            }
        }
    }

    private fun refreshWishCount() {
        dataModel.storeInfo?.storeId?.let {
            wishRepository.refreshContentWishCount(it)
        }
    }

    private fun cancelJob(job: Job?) {
        // Cancelling a finished job or a null job is skipped; calling this twice does no harm.
        if (job != null && !job.isCompleted) {
            job.cancel()
        }
    }

    private fun handlePendingScroll() {
        // Handled once. Bookmark stores jump to the matching separator, and other stores to the
        // category separator.
        if (landingSeparatorSeqId != -1 && landingSeparatorSeqId != 0 && !landingHandled) {
            landingHandled = true
            if (isBookmarkType) {
                scrollToBookmarkSeparator(landingSeparatorSeqId)
            } else {
                scrollToCategorySeparator()
            }
        }
        // Can also fire in the same pass as the landing scroll; each posts its own delayed scroll.
        if (needSeparatorRequest) {
            needSeparatorRequest = false
            scrollToCategorySeparator()
        }
    }

    private fun clearDataSetItems(withWebView: Boolean) {
        val dataSet = mViewModel.dataSet
        val index = dataSet.findWebViewItem()
        // With a web view present and withWebView false, only the items after the web view are
        // removed. Otherwise the whole list is cleared.
        if (!withWebView && index >= 0) {
            var newIndex = index + 1
            if (newIndex != dataSet.size()) {
                dataSet.removeRange(newIndex, dataSet.size())
                return
            }
        }
        dataSet.clear()
    }

    private fun scrollToCategorySeparator() {
        // Uses the base-class dataSet, which onCreate points at the view model's data set.
        val dataSet = dataSet!!
        val position = dataSet.getPositionByType(SubItemKinds.ID.TODAY_PLAN_CATEGORY_SEPARATOR)
        if (position != -1) {
            // The scroll runs 200 ms later on the view's queue, after the current bind and notify
            // pass.
            recyclerView?.postDelayed({ scrollToCategoryOffset(position) }, 200)
        }
    }

    private fun scrollToBookmarkSeparator(separatorId: Int) {
        // Position of the bookmark separator with this sequence id, or -1 when the list lacks it,
        // in which case no scroll is posted.
        val bookmarkSeparatorPos = mViewModel.dataSet.getBookmarkSeparatorPos(separatorId.toLong())
        if (bookmarkSeparatorPos != -1) {
            recyclerView?.postDelayed({ scrollToSeparatorOffset(bookmarkSeparatorPos) }, 200)
        }
    }

    private fun scrollToCategoryOffset(position: Int) {
        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * The offset leaves separatorFolderHeight above the separator.
     */
    private fun scrollToSeparatorOffset(position: Int) {
        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, separatorFolderHeight)
    }

    private fun onLoginResult(result : ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setWished(true)
        }
    }

    private fun onWishClick(v: View) {
        // The button stays disabled here; re-enabling it is left to the wish holder update or the
        // view being rebound.
        v.isEnabled = false
        if (UserPreference.isLogined()) {
            val eventObject = TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            TmonAnalystHelper.tracking(
                eventObject.addEventDimension("store_id", dataModel.storeInfo?.storeId)
                    .addEventDimension("status", if (wishRepository.isWished()) "off" else "on")
                    .setArea("자동화매장_하트")
            )
            setWished(!wishRepository.isWished())
        } else {
            loginLauncher.launch(Intent(activity, LoginActivity::class.java))
        }
    }

    private fun onShareClick(view : View) {
        val type: ShareType = ShareType.OTHER
        // The share type is always OTHER, so trackShareEvent receives "OTHER", finds no match in
        // getShareTargetIndex (index 0), and sends ord 1.
        val param: ShareParameter = IntegratedPlanShareParameter(type, "goAutomatedStore", dataModel.storeInfo?.storeId,
            dataModel.storeInfo?.bannerImageUrl, dataModel.storeInfo?.storeName)
        param.callbackManager = callbackManager
        param.storeId = dataModel.storeInfo?.storeId
        ShareDealFactory.create(requireContext(),param).share()
        trackShareEvent(type.name)
    }

    private fun readSeparatorIdFromIntent() {
        // A non-numeric extra is logged and landingSeparatorSeqId stays -1, so no landing scroll
        // happens.
        val separatorId = activity?.intent?.getStringExtra("com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID")
        if (separatorId != null) {
            try {
                landingSeparatorSeqId = separatorId.toInt()
                hasIntentSeparator = false
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    private fun trackShareEvent(target: String) {
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("share")
            .addEventDimension("linktext", target)
            .setArea("${tabTitle}_공유하기")
            .setOrd(getShareTargetIndex(target) + 1))
    }

    private fun getShareTargetIndex(target: String): Int {
        // Maps a target key to its order; unknown keys give 0.
        return when (target) {
            "k" -> 1
            "i" -> 2
            "f" -> 3
            "l" -> 4
            "m" -> 5
            "u" -> 6
            "b" -> 7
            "s" -> 8
            "o" -> 9
            else -> 0
        }
    }

    private fun handleStoreStatus(storeStatusType: String?) {
        // Only "AVAILABLE" shows the list. Any other value, null included, replaces it with the
        // store error view.
        if (storeStatusType == "AVAILABLE") {
            refreshLayout?.visibility = VISIBLE
            errorView.visibility = GONE
        } else {
            errorView.showStoreStatusError(storeStatusType)
        }
    }

    private fun setWished(wished : Boolean) {
        // Does nothing until the repository has delivered wish info at least once, or while no
        // store id is known.
        if (wishRepository.wishInfoLiveData.value == null) return
        val storeId = dataModel.storeInfo?.storeId ?: return
        if (wished) wishRepository.setWish(storeId) else wishRepository.unsetWish(storeId)
    }

    /**
     * Shows a button to go to plans instead of retry and home. Only the three known statuses pass
     * an error key on; any other status shows the configured view without one.
     */
    private fun CommonErrorViewManager.showStoreStatusError(storeStatusType: String?) {
        visibility = VISIBLE
        setCustomErrorImg(R.drawable.event_empty_ic_v46)
        setButtonVisibility(R.id.btn_retry, GONE)
        setButtonVisibility(R.id.btn_go_home, GONE)
        setButtonVisibility(R.id.btn_go_plan, VISIBLE)
        setAlias("PLAN")
        storeStatusType?.let {
            when(it) {
                "NO_EXIST" -> {
                    onErrorResponse(null,"no_exist")
                }
                "END" -> {
                    onErrorResponse(null,"end")
                }
                "READY" -> {
                    onErrorResponse(null,"readey")
                }
            }
        }
    }

    /**
     * Appends everything below the header and consumes one-shot flags. The order matters:
     * separator and sort come before the deals, and scrolling comes last so that positions exist.
     */
    private fun bindDataSet() {
        val dataSet = mViewModel.dataSet
        addCarousels2(dataModel.carousels)
        if (dataModel.storeInfo != null) {
            initSearchView()
            setupSeparator()
        }
        initSortView()
        // An empty store shows the no-plan error and an 80 dp filler instead of deals.
        if (dataModel.isAllEmptyData()) {
            dataSet.addNoPlanError()
            dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(requireContext(), 80f))
        } else {
            dataSet.dealIndex = 1
            addDeals(dataModel.dealList)
        }
        // Hands the pending refresh and destroyed-view flags to the category filter parameters
        // once, then clears them.
        if (mNeedRefresh) {
            mCategoryFilterParams.needRefresh = true
            mNeedRefresh = false
        }
        if (mDestroyedView) {
            mCategoryFilterParams.destroyView = true
            mDestroyedView = false
        }
        // A focus deal takes priority over a landing category scroll.
        if (mFocusDealNo > 0) {
            setFocusDealLanding()
        } else if (mLandingCategoryNo > 0) {
            mScrollListener.scrollByStickyOffset()
        }
        handlePendingScroll()
        // Landing by category is used for one bind only.
        if (mLandingCategoryNo > -1) {
            mLandingCategoryNo = -1
        }
        // Reopens onNext for paging.
        isRequest = false
    }

    private fun refreshStoreView() {
        refreshLayout?.setRefreshing(false)
        // The first refresh after CMS store info clears everything. After that, the loaded web
        // view is kept.
        clearDataSetItems(useWebView)
        val loadingWebView = setupStoreHeader()

        // Shows the header right away and defers the rest: the loading-complete callback or this
        // 3000 ms job binds, whichever comes first. The isAdded check keeps the job from touching
        // a detached fragment.
        if (loadingWebView) {
            updateViewForDataChanges()
            cancelJob(delayJob)

            delayJob = CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                if (!isAdded) return@launch

                bindDataSet()
                updateViewForDataChanges()
            }
            refreshWishCount()
            return
        }
        bindDataSet()
        updateViewForDataChanges()
        refreshWishCount()
    }

    private fun onWishInfoChanged(wishInfo: WishInfo?){
        // Failed results are dropped; a null value still reaches the holder.
        if (wishInfo?.result == false) return

        val idx = mViewModel.dataSet.getPlanWishHolderIdx()
        if (idx == -1) return
        val recyclerView = recyclerView ?: return
        // Only an on-screen holder is updated. When the item is scrolled away the holder is null,
        // and the next bind shows the current state.
        val holder = recyclerView.findViewHolderForAdapterPosition(idx)
            ?: return
        if (holder is IWishInfoUpdateListener) {
            holder.updateWishInfo(wishInfo)
            recyclerView.adapter?.notifyItemChanged(idx)
        }
    }

    /** The store's search bar, added once: a keyword opens the store's deals that match it (AutomatedSearchDealActivity). */
    private fun initSearchView() {
        val dataSet = mViewModel.dataSet
        // Later binds find the bar already present and keep it.
        if (dataSet.findSearchBarPosition() != -1) {
            return
        }
        // A tap on the bar brings it to the top of the list, as the plan screens do.
        val searchBarClickListener = View.OnClickListener {
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(dataSet.findSearchBarPosition(), 0)
        }
        // Empty keywords are ignored; any other keyword opens the store's deal search with the
        // store id and name.
        dataSet.addSearchBar(null, false, null, searchBarClickListener) { keyword ->
            if (keyword.isNotEmpty()) {
                AutomatedStoreListMover(requireContext(), dataModel.storeInfo?.storeId, keyword, dataModel.storeInfo?.storeName).move()
            }
        }
    }

    override fun initSortView() {
        super.initSortView()

        // Without useDealSort, the sort options are emptied but the count and layout switches
        // stay. The total falls back to 0 when unknown.
        if (dataModel.storeInfo?.useDealSort != true) {
            sortOrderParam?.mSortList = emptyList()
            sortOrderParam?.isShowCenterLine = false
        } else {
            sortOrderParam?.isShowCenterLine = true
        }

        sortOrderParam?.isShowCountViewType = true
        sortOrderParam?.isShowTotalCountLayout = true
        sortOrderParam?.mTotalCount = dataModel.totalCount?.toLong() ?: 0L
    }

    override fun requestSecondApis(catNo: Long) {
        super.requestSecondApis(catNo)
        // Passes the selected separatorSeqNo and the data set's page index, so the deal list is
        // filtered to the active separator.
        mViewModel.sendDealApis(catNo, mViewModel.dataSet.pageIndex, "STORE", sortOrder, storeId, separatorSeqNo)
    }

    override fun sendTAPageTracking(catSrl: Long?) {
        val eventObject = TmonAnalystPageObject()
        TmonAnalystHelper.tracking(eventObject
            .setPage(String.format("home/%s탭", tabTitle))
            .addDimension("tab_ord", (listIndex + 1).toString())
            .addDimension("store_id", storeId)
            .addDimension("title", tabTitle))
    }

    override fun onChanged(it: Resource<*>?) {
        // Responses are ignored after the fragment finishes, and loading states are ignored
        // throughout.
        if (isFinished()) return
        if (it == null || it.status == LOADING) return

        // THIRD (store info) starts the chain, SECOND carries categories, MAIN carries deal pages,
        // and OPTION carries plan carousels.
        when(it.message) {
            "OPTION" -> {
                if (it.status == SUCCESS) {
                    val optionData = it.data
                    if (optionData is AtStorePlanResponse) {
                        dataModel.carousels = optionData.data
                        addCarousels2(optionData.data)
                    }
                }
            }
            "SECOND" -> {
                if (it.status == SUCCESS) {
                    onCategoryResponse(it.data as? BestCategory)
                } else if (it.status == ERROR) {
                    onErrorResponse(it.data as? Throwable)
                }
            }
            "MAIN" -> {
                if (it.status == SUCCESS) {
                    // normal deal list
                    val dealList = it.data as? TpinDealList
                    if (dealList != null) {
                        dataModel.totalCount = dealList.totalCount ?: 0
                        mViewModel.dataSet.hasNextPage = dealList.hasNextPage ?: false
                        dismissLoadingView()

                        isRequest = false
                        networkState.set(true)
                        loadingView?.close()

                        // Page 0 or a pending refresh replaces the list and rebuilds the view. A
                        // higher page is appended. A page at or below the current index, such as
                        // page 2 arriving again while at 2, is dropped.
                        if ((dealList.pageIndex ?: 0) == 0 || mNeedRefresh) {
                            dataModel.dealList = dealList.deals as MutableList<DealItem>
                            dataModel.currentPageIndex = dealList.pageIndex ?: 0

                            refreshStoreView()
                        } else {
                            if ((dealList.pageIndex ?: 0) > dataModel.currentPageIndex) {
                                dataModel.addDealList(dealList.deals as MutableList<DealItem>)
                                dataModel.currentPageIndex = dealList.pageIndex ?: 0
                                addDeals(dealList.deals as MutableList<DealItem>)
                                updateViewForDataChanges()
                            }
                        }
                    }
                    // Runs after every successful deal page, later pages included; addCarousels2
                    // ignores the repeats once carousels are in the list.
                    dataModel.storeInfo?.planId?.takeIf { it.isNotBlank() }?.let { planId ->
                        requestPlan(planId)
                    }
                } else if (it.status == ERROR) {
                    onErrorResponse(it.data as? Throwable)
                }
            }
            "THIRD" -> {
                if (it.status == SUCCESS) {
                    val storeInfo = it.data
                    if (storeInfo is AtStoreInfo) {
                        dataModel.storeInfo = storeInfo
                        (context as? AutomatedHomeActivity)?.apply {
                            // The toolbar title is set from the store name only when the activity
                            // has none, and the tab title always follows the toolbar title.
                            if (TextUtils.isEmpty(toolbarTitle)) {
                                toolbarTitle = dataModel.storeInfo?.storeName
                                setNaviBarTitle(toolbarTitle)
                            }
                            tabTitle = toolbarTitle
                            setTAAreaItem()
                        }

                        if (dataModel.storeInfo?.useMobileCmsView == true) {
                            useWebView = true
                        }

                        handleStoreStatus(dataModel.storeInfo?.atstoreStatusType)

                        // A store that is not available stops here, so no category or deal request
                        // is sent.
                        if (dataModel.storeInfo?.atstoreStatusType != "AVAILABLE") {
                            return
                        }

                        // A landing category on a separator store is used as the separator id if
                        // the store accepts it, and otherwise becomes 0. The category resets to 0
                        // so that deals come unfiltered by category.
                        if (storeInfo.isSeparatorView() && mLandingCategoryNo > -1) {
                            separatorSeqNo = if (storeInfo.isValidateSeparatorNo(mLandingCategoryNo.toInt())) {
                                mLandingCategoryNo.toInt()
                            } else {
                                0
                            }
                            mLatestCategoryNo = 0L
                            requestSecondApis(mLatestCategoryNo)
                        } else {
                            if (storeInfo.useCategoryFilter) {
                                // With a pending refresh the categories are already known, so
                                // deals are requested directly. Otherwise categories are fetched
                                // first.
                                if (mNeedRefresh) {
                                    requestSecondApis(mLatestCategoryNo)
                                } else {
                                    mViewModel.sendCategoryApi(storeId)
                                }
                            } else {
                                requestSecondApis(mLatestCategoryNo)
                            }
                        }
                    } else {
                        onErrorResponse(it.data as? Throwable)
                    }
                } else if (it.status == ERROR) {
                    onErrorResponse(it.data as? Throwable)
                }
            }
            else -> {}
        }
    }

    override fun requestApi() {
        mViewModel.requestAtStoreInfoApi(storeId)
    }

    private fun requestPlan(planId: String?) {
        mViewModel.requestAtStorePlanApi(planId)
    }

    override fun setTAAreaItem() {
        setAreaItem(AreaData(tabTitle, alias))
    }

    fun updateForRangeChanged(positionStart: Int, length: Int) {
        recyclerView?.adapter?.notifyItemRangeChanged(positionStart, length)
    }

    override fun onNext() {
        // isRequest blocks repeated load-more calls until a deal response or bindDataSet clears
        // it.
        if (!isRequest) {
            isRequest = true
            mViewModel.loadMoreNormalDealList(mLatestCategoryNo, mViewModel.dataSet, "STORE", sortOrder, storeId, separatorSeqNo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[AutomatedViewModel::class.java]
        // Points the base class at the view model's data set and filter parameters, so both share
        // one state. The page index restarts at 0.
        dataSet = mViewModel.dataSet
        mViewModel.dataSet.pageIndex = 0
        mCategoryFilterParams = mViewModel.dataSet.mCategoryFilterParams
        callbackManager = CallbackManager.Factory.create()

        readSeparatorIdFromIntent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        BusEventProvider.getInstance().subscribe(this@HomeSubTabAutomatedFragment)
        // Range and item-change notifications redraw without animations.
        recyclerView?.itemAnimator = null
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        wishRepository.wishInfoLiveData.observe(viewLifecycleOwner) {
            onWishInfoChanged(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Forwards results to the share CallbackManager; any exception is logged rather than
            // thrown.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } catch (e : Exception) {
            TmonCrashlytics.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // The count is refreshed on each resume, and also on login or logout through
        // onHandleEvent.
        refreshWishCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusEventProvider.getInstance().unSubscribe(this@HomeSubTabAutomatedFragment)
        cancelJob(delayJob)
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(ResponseEventCode.LOGIN.code, ResponseEventCode.LOGOUT.code)
    }

    override fun onHandleEvent(event: ResponseEvent) {
        val code = event.code
        if (code == ResponseEventCode.LOGIN.code || code == ResponseEventCode.LOGOUT.code) {
            refreshWishCount()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo?, idx: Int): HomeSubTabCommonFragment<*> {
            val fragment = HomeSubTabAutomatedFragment()
            fragment.setArguments(tabInfo, idx)
            tabInfo?.let {
                // A non-empty planningId is used as the store id; otherwise the alias is used.
                fragment.storeId = if (!TextUtils.isEmpty(it.planningId)) it.planningId else it.alias
            }
            return fragment
        }

        @JvmStatic
        fun newInstanceForShortCut(storeId: String?): HomeSubTabCommonFragment<*> {
            // A null id leaves planningId at its default, so newInstance falls back to the alias;
            // the tab index is 0.
            val tabInfo = TabInfo()
            if (storeId != null) {
                tabInfo.planningId = storeId
            }
            return newInstance(tabInfo, 0)
        }
    }
}
