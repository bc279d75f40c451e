/*
 * Shows photo reviews one per page in a pager, with a strip below for the selected review's deal
 * (image, title and price) and a recommend button. With the direct-detail extra it shows only the
 * review passed in the intent; otherwise its pages come from PhotoReviewViewModel and more are
 * loaded near the end. Each time a page is selected, a review-info request refreshes that review's
 * recommended, count and reported state. Recommend, report and refresh requests are queued in
 * pendingWork and run by processRequestedWork only while a user is logged in. Auth error codes
 * re-queue the work and open login or try auto-login, and a LOGIN bus event runs the queue again.
 */
package com.veltevik.home.photoreview.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.api.GetAutoLoginApi
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.api.photoreview.DetailPhotoReviewRecommendControlApi
import com.veltevik.api.photoreview.PhotoReviewReviewInfoApi
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.rxjava.RxJavaBuilder
import com.veltevik.common.api.utils.VolleyErrorManager
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.ActivityPhotoReviewDetailBinding
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.home.photoreview.adapter.PhotoReviewDetailPagerAdapter
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.photoreview.data.model.PhotoReviewListGroup
import com.veltevik.home.photoreview.data.model.PhotoReviewRecommendStatus
import com.veltevik.home.photoreview.data.model.PhotoReviewReviewInfo
import com.veltevik.home.photoreview.view.PhotoReviewCoachmarkDialog
import com.veltevik.home.recommend.data.common.CommonApiErrorData
import com.veltevik.home.recommend.data.common.CommonApiHeaderData
import com.veltevik.login.activity.LoginActivity
import com.veltevik.login.data.LoginResponse
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.network.CommonErrorViewManager
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.ReferenceType
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.UIUtils
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity
import com.veltevik.home.photoreview.viewmodel.PhotoReviewViewModel
import java.util.LinkedList

class PhotoReviewDetailActivity : TmonActivity(), View.OnClickListener, Observer<Resource<*>>,
    BusEventListener<BusEvent>, AccessibilityHelper.AccessibilitySupport, Refreshable {
    private lateinit var binding: ActivityPhotoReviewDetailBinding
    private lateinit var pagerAdapter: PhotoReviewDetailPagerAdapter
    /**
     * Review and member numbers for API calls. requestRecommendToggle overwrites them with the
     * current review, and REFRESH work later reuses this same object.
     */
    private lateinit var info: ReviewInfo
    /**
     * The review shown in the strip. From onPageSelected on it is the same object as an element of
     * reviews, so changes made to it also reach the pager adapter's list.
     */
    private lateinit var data: PhotoReviewListData
    private lateinit var recommendControlApi: DetailPhotoReviewRecommendControlApi
    private var errorViewManager: CommonErrorViewManager? = null
    private var directDetail = false
    /**
     * While true, addWork ignores new requests. API responses, the web page result and the
     * auto-login listener clear it.
     */
    private var workInProgress = false
    private var pagerCurrentPosition = 0
    private val viewModelLazy = viewModels<PhotoReviewViewModel>()
    private val reviews = ArrayList<PhotoReviewListData>()
    /**
     * First-in, first-out queue of work waiting for a login. addWork keeps each type in it at most
     * once.
     */
    private val pendingWork = LinkedList<ReportType>()
    enum class ReportType {
        RECOMMEND,
        REPORT,
        REFRESH
    }
    /**
     * The auto-login result only clears workInProgress, whatever the bundle holds.
     */
    private val autoLoginListener = GetAutoLoginApi.OnAutoLoginListener { bundle -> onAutoLoginResult(bundle) }
    /**
     * Both launchers are registered as property initializers, so they exist before the activity
     * starts, as the Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onRefreshResult(result) }
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onWebViewResult(result) }

    private fun viewModel() = viewModelLazy.value

    /**
     * A successful login only queues REFRESH. It runs on the next processRequestedWork call, for
     * example from the LOGIN bus event.
     */
    private fun onRefreshResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            addWork(ReportType.REFRESH)
        }
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun onWebViewResult(result: ActivityResult) {
        // Either of these two result codes marks the current review as reported and redraws the
        // pages. Any result ends the work in progress.
        if (result.resultCode == 7 || result.resultCode == 8) {
            data.isReportReview = true
            pagerAdapter.notifyDataSetChanged()
        }

        workInProgress = false
    }

    private fun onAutoLoginResult(bundle: Bundle?) {
        workInProgress = false
    }

    /**
     * Opens login through loginLauncher, so a successful login queues a refresh.
     */
    fun loginRefreshLauncher() {
        loginLauncher.launch(Intent(this, LoginActivity::class.java))
    }

    fun startLoadingProgress() {
        binding.loadingView.show()
    }

    fun stopLoadingProgress() {
        binding.loadingView.close()
    }

    /**
     * Caps the shown count: 1000 gives "999+", while 999 gives "999".
     */
    private fun formatRecommendCount(recommendCount: Int): String {
        return if (recommendCount > 999) "999+" else recommendCount.toString()
    }

    private fun setupViewPager() {
        // A new adapter is built over the same reviews list each time, so pages show whatever that
        // list holds now.
        pagerAdapter = PhotoReviewDetailPagerAdapter(reviews, this)
        binding.detailReviewViewPager.apply {
            // Off while the page is set again, so a second call neither reselects it nor adds it twice.
            removeOnPageChangeListener(pageChangeListener)
            adapter = pagerAdapter
            // The adapter is notified before currentItem is set, so the restored position exists.
            // Because the listener is detached at that moment, this restore does not run
            // onPageSelected.
            pagerAdapter.notifyDataSetChanged()
            currentItem = pagerCurrentPosition
            addOnPageChangeListener(pageChangeListener)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Stores the position that onBackPressed returns. It also refreshes this review's
            // info.
            pagerCurrentPosition = position
            data = reviews[position].apply {
                constructDisplayInfo()
                setLaunchData()
            }
            requestReviewInfo(ReviewInfo(data.memberNo.toString(), data.reviewNo.toString()))
            // Asks for more reviews within the last four pages but not on the last one. With 20
            // reviews, positions 16, 17 and 18 trigger a load, while position 19 does not.
            if (reviews.size - 5 < pagerCurrentPosition && reviews.size - 1 != pagerCurrentPosition) {
                viewModel().loadMorePhotoReviews()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The strip and button are redrawn only once scrolling settles. While dragging or
            // settling the button is hidden, even though the review info was already requested at
            // selection.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                binding.apply {
                    recommendBtn.visibility = View.VISIBLE
                    updateRecommendButton(data)
                    loadDealImage()
                    dealTitle.text = data.dealName
                    updatePriceDisplay()
                }
            } else {
                binding.recommendBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Handles three cases: no price info hides every price view; price info without a discount
     * keyword shows only the price; a keyword shows the discount as well.
     */
    private fun updatePriceDisplay() {
        data.priceInfo?.apply {
            binding.dealPrice.visibility = View.VISIBLE
            setPriceVisibility(View.VISIBLE)

            var darwinKeyword: String? = discountDisplayName
            if (darwinKeyword != null) {
                // A keyword containing the character 가 is shown as is, with no unit and no
                // struck-through original price.
                if (darwinKeyword.contains("가")) {
                    binding.dealDiscountRate.text = darwinKeyword
                    binding.reviewBeforePrice.visibility = View.GONE

                } else {
                    // Otherwise the keyword gets its unit appended, and the original price is
                    // drawn struck through.
                    binding.dealDiscountRate.text = darwinKeyword + discountDisplayUnit
                    binding.reviewBeforePrice.paintFlags =
                        binding.reviewBeforePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.reviewBeforePrice.text = originalPriceDisplay

                }
            } else {
                setPriceVisibility(View.GONE)
                //가격만 있는 경우 가격이 좌측에 드러 오지 않도록 margin변경
                var param = binding.dealPrice.layoutParams as ConstraintLayout.LayoutParams
                // Only the left margin is set, to the review_10dp dimension cut to whole pixels.
                // The top, right and bottom margins become 0.
                param.setMargins(resources.getDimension(R.dimen.review_10dp).toInt(), 0, 0, 0)
                binding.dealPrice.layoutParams = param
            }
            binding.dealPrice.text = priceDisplay
            // When isHighestPrice is false, "~" follows the price text.
            if(!isHighestPrice) binding.dealPrice.append("~")
        } ?: run {
            binding.dealPrice.visibility = View.GONE
            setPriceVisibility(View.GONE)
            //가격만 있는 경우 가격이 좌측에 드러 오지 않도록 margin변경
            var param = binding.dealPrice.layoutParams as ConstraintLayout.LayoutParams
            param.setMargins(resources.getDimension(R.dimen.review_10dp).toInt(), 0, 0, 0)
            binding.dealPrice.layoutParams = param
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides in on open. finish() uses the matching slide-out.
        overridePendingTransition(R.anim.slide_in_up_fast, 0)
        // Subscribes to the bus for LOGIN events. onDestroy unsubscribes.
        BusEventProvider.getInstance().subscribe(this)
        binding = ActivityPhotoReviewDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
            slimNavigationBarView.setTitle(getString(R.string.review_detail_info_title))
            slimNavigationBarView.setTitleColor(ContextCompat.getColor(this@PhotoReviewDetailActivity, R.color.black))
            slimNavigationBarView.setCloseButtonOnClickListener(this@PhotoReviewDetailActivity)
            setSupportActionBar(slimNavigationBarView)
            // The error view is attached to the content frame's first child, which is the root
            // just set by setContentView.
            errorViewManager = CommonErrorViewManager(layoutInflater, (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup, this@PhotoReviewDetailActivity)
        }

        directDetail = intent.getBooleanExtra(PHOTO_REVIEW_DATA_DIRECT_DETAIL, false)
        // Without the review extra, onCreate stops here, after the layout is shown.
        data = intent.getParcelableExtra(PHOTO_REVIEW_DATA) ?: return
        pagerCurrentPosition = data.dataIndex
        info = ReviewInfo(data.memberNo.toString(), data.reviewNo.toString())

        // A review or member number of zero or less shows a toast and leaves through
        // onBackPressed. In list mode that also sets the pager-position result.
        when {
            data.memberNo <= 0L -> {
                Toast.makeText(baseContext, "일치되는 리뷰가 없습니다", Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
            data.reviewNo <= 0L -> {
                Toast.makeText(baseContext, "일치되는 리뷰가 없습니다", Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
            else -> {}
        }

        binding.dealMoverLayout.setOnClickListener(this)
        binding.recommendBtn.setOnClickListener(this)
        refreshAccessibility()
        // Direct mode swaps the close button for a back button, and the pager holds only the
        // review from the intent.
        if (directDetail) {
            binding.slimNavigationBarView.apply {
                setCloseButtonVisibility(View.GONE)
                setBackButtonVisibility(View.VISIBLE)
                setBackButtonOnClickListener { onBackButtonClick(it) }
            }
            reviews.addAll(listOf(data))
        } else {
            binding.slimNavigationBarView.setCloseButtonVisibility(View.VISIBLE)
            // List mode reads a category and a sort type from the intent, casting both to non-null
            // types.
            val currentCategory = intent.getParcelableExtra<Parcelable>(PHOTO_REVIEW_CATEGORY) as BrandNewCategory
            val currentSortOrder = intent.getSerializableExtra(PHOTO_REVIEW_SORT_TYPE) as SortType
            viewModel().observeLiveData(this, this)
            viewModel().changeSortOrder(currentSortOrder)
            viewModel().setCurrentCategory(currentCategory)
            // A copy of the reviews loaded so far. Reviews loaded later arrive through onChanged.
            reviews.addAll(viewModel().getLoadedReviews())
            showCoachmarkIfNeeded()
        }
        // The first review is drawn here directly, because setting the pager position in
        // setupViewPager does not fire onPageSelected.
        requestReviewInfo(info)
        loadDealImage()
        binding.dealTitle.text = data.dealName
        updatePriceDisplay()
        setupViewPager()
    }

    override fun onDestroy() {
        BusEventProvider.getInstance().unSubscribe(this)
        super.onDestroy()
    }

    /**
     * Only LOGIN events are delivered to onHandleEvent.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(ResponseEventCode.LOGIN.code)
    }

    override fun onHandleEvent(event: BusEvent) {
        if (event.code == ResponseEventCode.LOGIN.code) {
            // A login elsewhere runs any work that waited for it.
            processRequestedWork()
        }
    }


    /**
     * Does nothing while logged out or with an empty queue. The work flag is set first, so addWork
     * calls made while the queue drains are dropped. Items run in the order they were added.
     */
    fun processRequestedWork() {
        if (!UserPreference.isLogined() || pendingWork.isEmpty()) {
            return
        }

        workInProgress = true

        while (pendingWork.isNotEmpty()) {
            when (pendingWork.poll().name.uppercase()) {
                "RECOMMEND" -> requestRecommendToggle()
                "REPORT" -> {
                    // An already-reported review opens no page and just ends the work. Otherwise
                    // the report page path is built from the deal and review numbers, and the page
                    // result comes back through onWebViewResult.
                    if (!data.isReportReview) openWebUrl(
                        "/reviewAndTalk/reportPage/${data.mainDealNo}/${data.reviewNo}/app/1",
                        resources.getString(R.string.review_info_user_report_crime_declaration)
                    ) else workInProgress = false
                }
                "REFRESH" -> requestReviewInfo(info)
            }
        }
        pendingWork.clear()
    }

    /**
     * In list mode, refresh reloads the pages from the view model and shows the coachmark again if
     * its preference is set. In every mode it requests the current review's info.
     */
    override fun refresh() {
        startLoadingProgress()
        refreshAccessibility()
        if (!directDetail) {
            reviews.clear()
            reviews.addAll(viewModel().getLoadedReviews())
            showCoachmarkIfNeeded()
        }
        requestReviewInfo(ReviewInfo(data.memberNo.toString(), data.reviewNo.toString()))
    }

    override fun sendPageTracking() {
        val page: TmonAnalystPageObject = TmonAnalystPageObject()
                .setPage("포토리뷰/상세")

        // Page view tracking tags the current review's number as review_srl.
        TmonAnalystHelper.tracking(page.addDimension("review_srl", data.reviewNo.toString()))
    }

    override fun updateAccessibility(a11Y: AccessibilityHelper, vararg views: Any) {
        // The count text is parsed back into a number. Text that is not a number, such as "999+",
        // falls back to 0.
        val recommendCount = binding.recommendCountText.text as String

        val reccommendCnt = try {
            recommendCount.toInt()
        } catch (e: Exception) {
            0
        }
        binding.recommendBtn.contentDescription = getString(R.string.acces_photo_review_recommendation) + reccommendCnt
    }

    /**
     * Only the review number is sent. The single API is wrapped in a list for RxJavaBuilder, and
     * the result goes to reviewListListener.
     */
    private fun requestReviewInfo(reviewInfo: ReviewInfo) {
        PhotoReviewReviewInfoApi(reviewInfo.reviewNo).apply {
            listOf(this).apply {
                RxJavaBuilder.Builder<Any>(baseContext)
                    .setApis(*toTypedArray())
                    .setListener(reviewListListener)
                    .build()
                    .sendApis()
            }
        }
    }

    private fun requestRecommendToggle() {
        // Recommends when the review is not yet recommended, and cancels otherwise. The third
        // argument is the state being requested.
        val callApiType = if (!data.isRecommended)
            DetailPhotoReviewRecommendControlApi.CallApiType.REVIEW_RECOMMEND else DetailPhotoReviewRecommendControlApi.CallApiType.CANCEL_RECOMMEND
        info.apply {
            reviewNo = data.reviewNo.toString()
            memberNo = data.memberNo.toString()
        }
        recommendControlApi = DetailPhotoReviewRecommendControlApi(info, callApiType, !data.isRecommended)
        recommendControlApi.setOnResponseListener(recommendResponseListener)
        recommendControlApi.send()
    }

    private val recommendResponseListener = object : OnResponseListener<PhotoReviewRecommendStatus> {
        override fun onErrorResponse(error: VolleyError) {
            // Cleared before handleAuthErrorCode runs, because addWork refuses new work while this
            // flag is set.
            workInProgress = false
            if (VolleyErrorManager.isVolleyErrorValidation(error)) {
                // For auth codes the RECOMMEND request is queued again to run after login.
                if (!handleAuthErrorCode(error.networkResponse.statusCode, ReportType.RECOMMEND)) workInProgress = false
            } else {
                workInProgress = false
            }
        }

        override fun onResponse(result: PhotoReviewRecommendStatus) {
            workInProgress = false

            data.apply {
                recommendCount = result.recommendCount
                // isPreviousRecommendStatus becomes the new recommended state, and the same value
                // selects the toast.
                isRecommended = result.isPreviousRecommendStatus
            }
            UIUtils.showReviewRecommendStateAlertToast(baseContext, result.isPreviousRecommendStatus)
            pagerAdapter.notifyDataSetChanged()
            updateRecommendButton(data)

            //리뷰 추천 상태 변경 전파
            BusEventProvider.getInstance()
                .post(
                    UserEvent(
                        UserEventCode.PHOTO_REVIEW_DATA_REFRESH_ITEM.code,
                        data
                    )
                )
        }
    }

    /**
     * Reviews loaded by the view model replace the pager's list. A result can arrive before
     * setupViewPager has built the adapter, which is why there is the isInitialized check.
     */
    override fun onChanged(value: Resource<*>?) {
        when (value?.status) {
            Status.SUCCESS -> {
                (value?.data as? PhotoReviewListGroup)?.apply {
                    viewModel().updatePhotoReviews(this)
                    reviews.clear()
                    reviews.addAll(viewModel().getLoadedReviews())
                    if (this@PhotoReviewDetailActivity::pagerAdapter.isInitialized)
                        pagerAdapter.notifyDataSetChanged()
                }
            }
            Status.ERROR -> {
                // A failed load shows the error view. Loading and other statuses are ignored.
                errorViewManager?.setVisibility(View.VISIBLE)
            }
            else -> { }
        }
    }

    private val reviewListListener: RxJavaBuilder.IapiListListener = object : RxJavaBuilder.IapiListListener {
        override fun apiListOnResponseForRecommendTab(result: List<CommonApiHeaderData>) {
        }

        // On failure the current review is shown as not recommended and reported, and the pager is
        // rebuilt.
        override fun apiListOnError(throwable: Throwable) {
            stopLoadingProgress()
            data.apply {
                isRecommended = false
                isReportReview = true
            }
            setupViewPager()
            workInProgress = false
            errorViewManager?.setVisibility(View.VISIBLE)
        }

        override fun apiListOnResponse(result: List<Any>) {
            stopLoadingProgress()
            errorViewManager?.setVisibility(View.GONE)
            var errorData: CommonApiErrorData? = null
            result.forEach {
                when (it) {
                    is PhotoReviewReviewInfo -> {
                        // Copies state only from the entry whose review number matches the current
                        // review.
                        it.data?.forEach { review ->
                            if (data.reviewNo == review.reviewNo) {
                                data.apply {
                                    isRecommended = review.recommend
                                    recommendCount = review.recommendCount
                                    isReportReview = review.reported
                                }
                            }
                        }
                        // The raw count is written here. updateRecommendButton later caps it in
                        // the success path.
                        binding.recommendCountText.text = data.recommendCount.toString()
                        refreshAccessibility()
                    }
                    is CommonApiErrorData -> {
                        // When there are several error entries, the last one is kept.
                        errorData = it
                    } else -> { }
                }
            }

            errorData?.apply {
                // An error code other than an auth code is treated as a failed request, using an
                // empty VolleyError.
                if (!handleAuthErrorCode(volleyHttpRequestErrorCode, ReportType.REFRESH)) {
                    apiListOnError(VolleyError())
                }
            } ?: run {
                // With no error entry the button is redrawn and the work ends.
                updateRecommendButton(data)
                workInProgress = false
            }
        }
    }

    // Codes 103 and 401 require logging in again before the work can be retried
    private fun handleAuthErrorCode(errorCode: Int, type: ReportType) = when (errorCode) {
        // Returns true for both codes, whichever login path is taken.
        103, 401 -> {
            addWork(type)
            workInProgress = true

            if (!UserPreference.isAutoLogin()) {
                // Without auto-login the user is logged out and the queued work is dropped. A
                // successful login then queues only a REFRESH.
                UserPreference.logout()
                pendingWork.clear()
                workInProgress = false
                loginLauncher.launch(Intent(this, LoginActivity::class.java))
            } else {
                try {
                    // A failed auto-login drops the queue and opens login. A successful auto-login
                    // does nothing here; the listener passed before it clears workInProgress. A
                    // BusyLoginException is ignored.
                    AutoLoginManager.getInstance().tryAutoLogin(
                        PhotoReviewDetailActivity::class.java, autoLoginListener, object : OnResponseListener<LoginResponse> {
                            override fun onResponse(result: LoginResponse) {
                            }

                            override fun onErrorResponse(volleyError: VolleyError) {
                                pendingWork.clear()
                                workInProgress = false
                                loginLauncher.launch(Intent(baseContext, LoginActivity::class.java))
                            }
                        })
                } catch (e: AutoLoginManager.BusyLoginException) {
                }
            }
            true
        } else -> false
    }

    /**
     * Sends a click event tagged with the review number under the deal area.
     */
    private fun trackReviewClick(reviewNo: String) {
        val obj: TmonAnalystEventObject = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("review_srl", reviewNo)
                .setArea("딜상세")

        TmonAnalystHelper.tracking(obj)
    }

    private fun loadDealImage() {
        // An empty or null image URL shows a gray background with the loading drawable.
        if (TextUtils.isEmpty(data.mainDealImage)) {
            binding.dealImage.setBackgroundColor(ContextCompat.getColor(this, R.color.ux_std_bg_gray_01))
            binding.dealImage.setImageDrawable(ContextCompat.getDrawable(baseContext, R.drawable.loading_img_v43))
        } else {
            binding.dealImage.setUrl(data.mainDealImage)
        }
    }

    private fun setPriceVisibility(visibility: Int) {
        binding.dealDiscountRate.visibility = visibility
        binding.dealInfoDivider.visibility = visibility
        binding.reviewBeforePrice.visibility = visibility
    }

    private fun openDealDetail() {
        val moverBuilder = Mover.Builder(baseContext)
        moverBuilder.setLaunchType(LaunchType.DAILY_DEAL)

        // The deal URL is used only when the launch type matches the mobile-web deal subtype,
        // compared ignoring case, and the URL passes validation. Otherwise the main deal number is
        // used.
        if (LaunchSubType.DAILY_DEAL_MW.type.equals(data.mLaunchType, true)
            && WebUrlValidator.Util.isValid(data.mLaunchUrl)) {

            moverBuilder.setLaunchId(data.mLaunchUrl)
        } else {
            moverBuilder.setLaunchId(data.mainDealNo.toString())
        }

        //옵션레벨딜이 join option 하나일 때만
        if (!ListUtils.isEmpty(data.optionDealNo) && data.optionDealNo!!.size == 1) {
            moverBuilder.setOptDealId(data.optionDealNo!![0])
        }

        moverBuilder.setDealPan(Tmon.makeRefMessage("photoreview", data.reviewNo.toString()))
        moverBuilder.setDealArea("deallist")
        // The reference message is an empty string when the photo-review lookup returns nothing.
        moverBuilder.setRefMessage(
                if (ReferenceType.getCollectionTypeByRef(ReferenceType.PHOTO_REVIEW).isNotEmpty()) ReferenceType.getCollectionTypeByRef(ReferenceType.PHOTO_REVIEW) else "")

        try {
            moverBuilder.build().move()
            trackReviewClick(data.reviewNo.toString())

            // After moving to the deal, the click is tracked and this screen closes through
            // onBackPressed. A MoverException is only printed, and the screen stays open.
            onBackPressed()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    private fun refreshAccessibility() {
        AccessibilityHelper.update(this)
    }

    private fun openWebUrl(url: String, title: String) {
        // The web view is launched only when checkOutLinkUrl returns false.
        if (!UrlCheckManager.checkOutLinkUrl(this, url)) {
            val webIntent = Intent(this, MyTmonWebViewActivity::class.java).apply {
                putWebViewExtras(title, url, UserPreference.isLogined(), this)
                putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true)
                putExtra("com.veltevik.CAN_GO_BACK", false)
            }

            resultLauncher.launch(webIntent)
        }
    }

    private fun putWebViewExtras(title: String, url: String, isLogged: Boolean, intent: Intent) {
        intent.apply {
            putExtra("com.veltevik.TITLE", title)
            putExtra("com.veltevik.WEB_URL", url)
            // LOGIN_REQUIRED receives the current login state.
            putExtra("com.veltevik.LOGIN_REQUIRED", isLogged)
            putExtra("com.veltevik.EXTRA_IS_MODAL", true)
        }
    }

    private fun showCoachmarkIfNeeded() {
        // Shows the coachmark whenever the preference returns true. This class does not change
        // that preference.
        if (Preferences.getPhotoReviewCoachMark()) {
            PhotoReviewCoachmarkDialog().apply {
                show(supportFragmentManager, "")
            }
        }
    }

    private fun updateRecommendButton(data: PhotoReviewListData) {
        // The "on" look needs both a recommended review and a logged-in user. Logged out, every
        // review shows the default look.
        if (data.isRecommended && UserPreference.isLogined()) {
            binding.apply {
                recommendBtn.contentDescription = ""
                recommendCountText.setTextColor(ContextCompat.getColor(this@PhotoReviewDetailActivity, R.color.ux_std_tmon_main_orange_01))
                recommendBtn.setBackgroundResource(R.drawable.review_rec_on_ic_v40)
            }
        } else {
            binding.apply {
                recommendBtn.contentDescription = getString(R.string.review_recommend_description_not_recommend_message)
                recommendCountText.setTextColor(ContextCompat.getColor(this@PhotoReviewDetailActivity, R.color.ux_std_tmon_sub_gray_04))
                recommendBtn.setBackgroundResource(R.drawable.review_rec_default_ic_v40)
            }
        }
        binding.recommendCountText.text = formatRecommendCount(data.recommendCount)
        refreshAccessibility()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // When logged out, a recommend or report tap opens login without queueing, so the tap
            // is not replayed after login.
            R.id.recommendBtn, R.id.user_report_box ->
                if (UserPreference.isLogined()) {
                    addWork(if (view.id == R.id.recommendBtn) ReportType.RECOMMEND else ReportType.REPORT)
                    processRequestedWork()
                } else {
                    loginLauncher.launch(Intent(this, LoginActivity::class.java))
                }
            R.id.dealMoverLayout -> {
                openDealDetail()
            }
            R.id.slimNavibarClose -> {
                onBackPressed()
            }
            else -> { }
        }
    }

    /**
     * Drops the request while work is running or when the same type is already queued.
     */
    fun addWork(type: ReportType) {
        if (!workInProgress && !pendingWork.contains(type)) pendingWork.add(type)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_down_fast)
    }

    override fun onBackPressed() {
        // In list mode the caller gets RESULT_OK with CURRENT_PAGER_POSITION, so it can restore
        // its own position.
        if (!directDetail) {
            val intent = Intent().apply {
                val bundle = Bundle().apply {
                    putInt("CURRENT_PAGER_POSITION", pagerCurrentPosition)
                }
                putExtras(bundle)
            }
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * Intent extra keys. Callers put the review, the list category, the sort type and the
     * direct-detail flag under them.
     */
    companion object {
        @JvmStatic
        val PHOTO_REVIEW_DATA = "photo_review_data"

        @JvmStatic
        val PHOTO_REVIEW_CATEGORY = "photo_review_category"

        @JvmStatic
        val PHOTO_REVIEW_SORT_TYPE = "photo_review_sort_type"

        @JvmStatic
        val PHOTO_REVIEW_DATA_DIRECT_DETAIL = "photoreview_direct_detail"
    }
}
