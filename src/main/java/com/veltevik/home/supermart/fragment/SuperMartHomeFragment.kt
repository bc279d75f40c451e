/*
 * Shows the super mart home tab as a pull-to-refresh list of promotion banners, shortcuts,
 * super-price deals and plan banners, with a header menu that slides over the top. requestApi asks
 * the view model for the main data. Each result reaches onChanged as a Resource tagged by its
 * class and is stored in viewModel.dataModel. Once every round trip has completed, the model goes
 * to populateListView, and onLoadingItemsHook rebuilds the view model's data set from it section
 * by section. The cart count is fetched again on every resume and merged into the same model, and
 * the list is rebuilt if one is already loaded.
 */
package com.veltevik.home.supermart.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.android.volley.VolleyError
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.type.BannerAnalyticsHelper
import com.veltevik.datacenter.DataCenter
import com.veltevik.home.fashion.viewmodel.SuperMartViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.supermart.activity.SuperMartHomeActivity
import com.veltevik.home.supermart.api.GetMartCartCountApi
import com.veltevik.home.supermart.data.holderset.SuperMartPromotionBannerHolder
import com.veltevik.home.supermart.data.model.MartPopupDetailData
import com.veltevik.home.supermart.data.model.MartPopupInfoData
import com.veltevik.home.supermart.data.model.SuperMartBannerList
import com.veltevik.home.supermart.data.model.SuperMartCartCount
import com.veltevik.home.supermart.data.model.SuperMartData
import com.veltevik.home.supermart.data.model.SuperPriceList
import com.veltevik.home.supermart.etc.SuperMartSearch
import com.veltevik.main.MainActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.Preferences
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CategorySet
import com.veltevik.type.CommonBanner
import com.veltevik.type.ReferrerInfo
import com.veltevik.type.TabInfo

/**
 * Acts as the promotion banner holder's interaction and menu callbacks, and as the Observer that
 * the view model's live data delivers Resource results to.
 */
class SuperMartHomeFragment : HomeSubTabCommonFragment<SuperMartData?>(), SuperMartPromotionBannerHolder.InteractInterface, SuperMartPromotionBannerHolder.MenuBtnClickListener,
    Observer<Resource<*>?> {
    private val viewModel: SuperMartViewModel by viewModels()
    /**
     * Inflated once per fragment instance with no parent, so the same view object outlives
     * onDestroyView; addHeaderMenu supplies its layout params each time it is attached.
     */
    private val headerMenuView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.supermart_home_top_menu_layout, null as ViewGroup?)
    }
    /**
     * Holds the header's visibility captured in onDestroyView, so addHeaderMenu can restore it
     * when a new view hierarchy is built.
     */
    private var isHeaderMenuVisible = false
    /**
     * True only when hosted by SuperMartHomeActivity; it picks the menu alias and is passed to the
     * data set builders.
     */
    private var isCategoryTab = false
    private val onHeaderMenuClickListener: View.OnClickListener = View.OnClickListener { v -> onHeaderMenuClick(v) }
    override fun isSubscribingAdultCertificateEvent(): Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCategoryTab = activity is SuperMartHomeActivity
        if (isCategoryTab) {
            val activity = activity
            // In the category activity, the activity's own mart sub tab view is hidden.
            activity?.findViewById<View?>(R.id.mart_sub_tab)?.visibility = View.GONE
        }
        // Points the base class's dataSet at the view model's set, the same object that
        // onLoadingItemsHook clears and refills.
        dataSet = viewModel.dataSet
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isHeaderMenuVisible = false
        // Visibility must be read before the view is detached, so the next addHeaderMenu can
        // restore it.
        if (headerMenuView.visibility == View.VISIBLE)
            isHeaderMenuVisible = true
        // A View can have only one parent, so the kept header is removed here; otherwise adding it
        // to the next refreshLayout would throw IllegalStateException.
        refreshLayout?.removeView(headerMenuView)
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches the count anew; CartCountListener redraws only once a list source
        // exists.
        updateCartCount()
    }

    /**
     * CATEGORY inside SuperMartHomeActivity, otherwise HOME; used as the Mover alias and the
     * shortcut referrer message.
     */
    fun getMenuAlias() = (if(isCategoryTab) TmonMenuType.CATEGORY else TmonMenuType.HOME).alias

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addHeaderMenu()
        // Observing with viewLifecycleOwner ties delivery to this view's lifecycle, so a recreated
        // view gets its own subscription.
        viewModel.observeLiveData(viewLifecycleOwner, this)
    }

    override fun refresh() {
        // Safe to call repeatedly: addHeaderMenu adds the header only when refreshLayout holds no
        // view with the mart_header_menu id.
        addHeaderMenu()
        super.refresh()
    }

    override fun requestApi() {
        viewModel.requestSuperMartMainData()
    }

    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject().setPage("home/슈퍼마트탭")
                .addDimension("tab_ord", (listIndex + 1).toString())
                .addDimension("title", tabTitle)
        )
    }

    private fun addHeaderMenu() {
        if (isFinished()) return
        refreshLayout?.run {
            // Adds the header only when no view with this id is found inside refreshLayout, so the
            // same view is never added twice.
            if (findViewById<View?>(R.id.mart_header_menu) == null) {
                // 46dp converted to pixels, for example 138 px at a density of 3; with Gravity.TOP
                // the header sits over the top of the list.
                val height = DIPManager.dp2px(this@SuperMartHomeFragment.requireContext(), 46f)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height.toInt()
                )
                params.gravity = Gravity.TOP
                headerMenuView.visibility = if (isHeaderMenuVisible) View.VISIBLE else View.GONE
                refreshLayout?.addView(headerMenuView, params)
                headerMenuView.findViewById<View>(R.id.menu_search)?.setOnClickListener(onHeaderMenuClickListener)
                headerMenuView.findViewById<View>(R.id.menu_category)?.setOnClickListener(onHeaderMenuClickListener)
                headerMenuView.findViewById<View>(R.id.menu_bought_before)?.setOnClickListener(onHeaderMenuClickListener)
                // A click on the header root also goes to onHeaderMenuClick, which acts only on
                // the three menu ids.
                headerMenuView.setOnClickListener(onHeaderMenuClickListener)
                val txtBoughtBefore = headerMenuView.findViewById<TextView?>(R.id.supermart_home_top_menu_bought_before)
                txtBoughtBefore?.text = getString(R.string.supermart_home_bought_before_txt)
            }
        }
    }

    private fun onHeaderMenuClick(v: View) {
        when (v.id) {
            R.id.menu_category -> openCategory()
            R.id.menu_search -> openSearch()
            R.id.menu_bought_before -> openBoughtBefore()
        }
    }

    /**
     * When the category set is cached, finds the "mart" category and launches its screen,
     * returning silently if there is none. Otherwise it subscribes once, and when the set loads it
     * re-enters through onCategorySetLoaded into the cached branch. Tracking runs only in that
     * branch, so one click is tracked once, even after a load.
     */
    fun openCategory() {
        val data = DataCenter.REQUISITE_DATA.CATEGORY
        if (DataCenter.get(data) != null) {
            trackMenuClick(1)
            try {
                val set = DataCenter.get(data) as CategorySet
                val category = set.getCategoryByAlias("mart") ?: return
                val moverBuilder = Mover.Builder(context)
                    .setLaunchType(LaunchType.SUPER_MART_CART_CATEGORY)
                    .setLaunchId(category.srl.toString())
                    .setAlias(getMenuAlias())
                val data = viewModel.dataModel.martPopupInfoData
                // the category screen is opened only once the popup info has been loaded
                if (data != null) {
                    // The popup detail list goes along as parcelable extras only when the loaded
                    // popup info has a data list.
                    data.data?.let { moverBuilder.setParcelables(it as ArrayList<MartPopupDetailData>) }
                    moverBuilder.build().move()
                }
            } catch (e: Mover.MoverException) {
                Log.e(e.toString())
            }
        } else {
            // The subscription is registered through addDisposable; a failed load is only logged.
            addDisposable(DataCenter.subscribeOnce({ o -> onCategorySetLoaded(o) }, { e -> onCategorySetLoadFailed(e) }, data))
        }
    }

    fun openSearch() {
        trackMenuClick(0)
        // Search is started through SuperMartSearch's click handler, with no view passed.
        SuperMartSearch(activity).onClick(null)
    }

    fun openBoughtBefore() {
        trackMenuClick(2)
        try {
            Mover.Builder(context)
                .setLaunchType(LaunchType.SUPER_MART_FAVORITE_BUY)
                .setAlias(getMenuAlias())
                .setLaunchTitle(getString(R.string.supermart_home_bought_before_txt))
                .setFlag(true)
                .build().move()
        } catch (e: Exception) {
            Log.e(e.toString())
        }
    }

    private fun onCategorySetLoaded(o: Any) {
        openCategory()
    }

    private fun onCategorySetLoadFailed(e: Throwable) {
        Log.i(TAG, "[goCategory] Getting CategorySet fail")
    }

    /**
     * Null data leaves the set as it is. Otherwise the set is cleared and rebuilt in a fixed
     * order: promotion banners, shortcuts, super-price deals, plan banners, then a spacer. Any
     * section missing from the data is skipped.
     */
    override fun onLoadingItemsHook(data: SuperMartData?) {
        data?:return
        val dataSet = viewModel.dataSet
        dataSet.clear()

        data.promotionBanners?.let {
            // A missing cart count shows as 0 on the top banner.
            val totalCartCount = data.cartCount?.count ?: 0
            dataSet.addPromotionBanner(
                it.banners, totalCartCount, isCategoryTab,
                { adapter, position ->
                    val topBanner = adapter.getItem(position) as CommonBanner
                    openBanner(topBanner, position)

                    //ANALYTICS
                    BannerAnalyticsHelper.sendBannerTracking(topBanner, "click", "상단배너", position+1)
                },
                this@SuperMartHomeFragment,
                this@SuperMartHomeFragment)
        }

        data.shortcuts?.run {
            // Popup info is copied onto the shortcuts so the shortcut section carries it; this
            // happens only once that info has loaded.
            if(data.martPopupInfoData != null)
                data.shortcuts?.popupInfo = data.martPopupInfoData?.data
            referrerInfo = ReferrerInfo.Builder().setDealArea(DEAL_AREA).setRefMessage(getMenuAlias()).build()
            dataSet.addShortcut(this)
        }

        data.martSuperPriceList?.let {
            dataSet.addSuperPriceDealItems(it, isCategoryTab, context)
        }

        data.planBanners?.let {
            dataSet.addBestPlanBanner(it.banners)
        }

        // A light gray spacer of 107dp always ends the list, even when every section is missing.
        dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(TmonApp.getApp(), 107f))

        // The view is updated once, after all sections are in the set.
        updateViewForDataChanges()
    }

    override fun holderBound(scrollListener: RecyclerView.OnScrollListener) {
        // The holder supplies its own scroll listener; each call adds one more listener to the
        // RecyclerView.
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * LOADING is ignored. A successful "MAIN" result is stored in the model field matching
     * res.type, and as? turns data of the wrong class into null. On ERROR, data is read as a
     * Throwable. After any non-loading result the repository decides: all MAIN responses failed
     * means the network error view, and all round trips completed means the list is built. Results
     * that land earlier are only stored.
     */
    override fun onChanged(res: Resource<*>?) {
        res?:return
        if (res.status === Status.LOADING) return
        val sendType = res.message
        val dataModel = viewModel.dataModel

        if (sendType == "MAIN") {
            if (res.status === Status.SUCCESS) {
                val clz = res.type
                if (clz == SuperMartBannerList.PromotionBanners::class) {
                    dataModel.promotionBanners = res.data as? SuperMartBannerList.PromotionBanners
                } else if (clz == SuperMartBannerList.ShortCutBanners::class) {
                    dataModel.shortcuts = res.data as? SuperMartBannerList.ShortCutBanners
                } else if (clz == SuperMartBannerList.CategoryBanners::class) {
                    dataModel.categoryBanners = res.data as? SuperMartBannerList.CategoryBanners
                } else if (clz == SuperMartBannerList.PlanBanners::class) {
                    dataModel.planBanners = res.data as? SuperMartBannerList.PlanBanners
                } else if (clz == SuperPriceList::class) {
                    dataModel.martSuperPriceList = res.data as? SuperPriceList
                } else if (clz == MartPopupInfoData::class) {
                    dataModel.martPopupInfoData = res.data as? MartPopupInfoData
                } else if (clz == SuperMartCartCount::class) {
                    dataModel.cartCount = res.data as? SuperMartCartCount
                }
            } else if (res.status === Status.ERROR) {
                Log.d(TAG, "SendType.MAIN error: " + (res.data as Throwable).message)
            }
        }

        if (viewModel.repository.isResponseAllError(ReactiveApi.SendType.MAIN)) {
            showErrorView("network")
        } else if (viewModel.repository.isAllRoundTripCompleted()) {
            // when everything is fine
            populateListView(viewModel.dataModel, false)
        }
    }

    /**
     * Does nothing when the view is null or already in the requested state.
     */
    private fun animateHeader(target: View?, visible: Boolean) {
        if (target == null) return

        if (visible && target.visibility == View.VISIBLE) return
        else if (!visible && target.visibility == View.GONE) return
        else {
            // A started view animation without fillAfter ends the call when the view's tag already
            // equals the requested state.
            target.animation?.run {
                if (hasStarted() && !fillAfter) {
                    val wasVisible = target.tag as Boolean
                    if (visible == wasVisible)
                        return
                }
            }
            target.clearAnimation()

            // Showing slides translationY from -height to 0, and hiding from 0 to -height. For
            // example, a 138 px header slides from -138 to 0 over 150 ms on a linear curve.
            val height = target.measuredHeight.toFloat()
            val valueFrom = if (visible) -height else 0f
            val valueTo = if (visible) 0f else -height
            // VISIBLE is set before the slide-in starts so it can be seen; GONE is set by
            // AnimateHeaderListener only when the slide-out ends.
            if (visible)
                target.visibility = View.VISIBLE

            val valueAnimator = ValueAnimator.ofFloat(valueFrom, valueTo).apply {
                addUpdateListener { valueAnimator -> applyAnimatedTranslationY(target, valueAnimator) }
                addListener(AnimateHeaderListener(target, visible))
                interpolator = LinearInterpolator()
                duration = 150
            }
            valueAnimator.start()
        }
    }

    private fun applyAnimatedTranslationY(target: View, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        target.translationY = value
    }

    override fun menuContainerWillUpdate(menuOpen: Boolean) {
        // An opening menu hides the header and a closing one shows it.
        animateHeader(headerMenuView, !menuOpen)
    }

    override fun menuContainerDidUpdate(menuOpen: Boolean) {

    }

    override fun menuItemClicked(type: SuperMartPromotionBannerHolder.MenuBtnType?) {
        when (type) {
            SuperMartPromotionBannerHolder.MenuBtnType.Category -> openCategory()
            SuperMartPromotionBannerHolder.MenuBtnType.Search -> openSearch()
            SuperMartPromotionBannerHolder.MenuBtnType.BoughtBefore -> openBoughtBefore()
            else -> {}
        }
    }

    private fun updateCartCount() {
        // Uses the cart key from Preferences; onErrorResponse does nothing, so a failed request
        // keeps the previous count in the model.
        val api: Api<SuperMartCartCount> = GetMartCartCountApi(Preferences.getCartKey())
        api.setOnResponseListener(CartCountListener())
        api.send()
    }

    /** Takes the cart count in and rebuilds the shown list, whose top banner shows the count. */
    private inner class CartCountListener : OnResponseListener<SuperMartCartCount> {
        override fun onResponse(response: SuperMartCartCount?) {
            viewModel.dataModel.cartCount = response
            // The count is stored even when no redraw follows, so the next populateListView call
            // shows it.
            if (listSourceData != null && !isFinished()) {
                populateListView(viewModel.dataModel, true)
            }
        }

        override fun onErrorResponse(error: VolleyError?) {
        }
    }

    /** Hides the header once its slide-out ends; a slide-in made it visible before it started. */
    private class AnimateHeaderListener(private val target: View, private val visible: Boolean) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!visible) {
                target.visibility = View.GONE
            }
        }
    }

    private fun trackMenuClick(ord: Int) {
        // ord is zero-based and sent as ord+1. 0 means search, 1 means category, 2 means page; for
        // example, trackMenuClick(2) sends ord 3 with event type "page".
        val params = TmonAnalystEventObject().setEvent("click").setArea("상단바로가기메뉴").setOrd(ord + 1)
        when (ord) {
            0 -> params.setEventType("search")
            1 -> {
                val set = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet?
                val category = set?.getCategoryByAlias("mart")
                val catId = category?.srl ?: -1L
                // With no cached "mart" category, no category click event is sent.
                if (catId == -1L) return
                params.setEventType("category").addEventDimension("cat_srl", catId.toString())
            }
            2 -> params.setEventType("page")
        }
        TmonAnalystHelper.tracking(params)
    }

    /**
     * The ref message is "tmon_mart.H" inside MainActivity and "tmon_mart.C" anywhere else. The
     * link order is the raw zero-based position, while click tracking sends position+1.
     */
    fun openBanner(banner: CommonBanner, position: Int) {
        val builder = ReferrerInfo.Builder()
            .setDealArea(DEAL_AREA)
            .setLinkOrder(position)

        val fmt = "%s.%s"
        val todayGroupAlias = "tmon_mart"
        val gnbName = if (activity is MainActivity) "H" else "C"
        val refMessage = String.format(fmt, todayGroupAlias, gnbName)
        val info = builder.setRefMessage(refMessage)
            .setDealPan("banner")
            .build()
        MoverUtil.moveByBanner(requireContext(), banner, info)
    }

    companion object {
        /**
         * The deal area written into both the shortcut and the banner referrer info.
         */
        const val DEAL_AREA: String = "mart_home"

        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): SuperMartHomeFragment {
            val fragment = SuperMartHomeFragment()
            fragment.setArguments(tabInfo, idx)
            return fragment
        }

        @JvmStatic
        fun newInstance(): SuperMartHomeFragment {
            val fragment = SuperMartHomeFragment()
            fragment.setArguments(null, -1)
            return fragment
        }
    }
}
