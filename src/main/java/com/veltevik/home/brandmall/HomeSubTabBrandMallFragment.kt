/*
 * Shows the brand mall home sub-tab by sending two requests, main and option, and building one
 * list once both have returned. The view model owns the data set and the data model. Each Resource
 * this fragment observes puts either recommended brands or new brands onto that shared data model.
 * When the repository reports every round trip done, populateListView leads to onLoadingItemsHook,
 * which rebuilds the rows. A failed main request shows a network error, and a successful but null
 * main payload shows a server error; both checks come before populating.
 */
package com.veltevik.home.brandmall

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.TmonAnalystPageName
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.interfaces.IFragmentStatement
import com.veltevik.home.brandmall.data.BrandMallHomeTabData
import com.veltevik.home.brandmall.dataset.BrandMallHomeTabDataset
import com.veltevik.home.brandmall.holder.BrandMallHeaderHolder
import com.veltevik.home.brandmall.viewmodel.BrandMallViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.TabInfo
import com.veltevik.util.DIPManager
import com.veltevik.util.ListUtils
import kotlin.jvm.JvmStatic

class HomeSubTabBrandMallFragment : HomeSubTabCommonFragment<BrandMallHomeTabData>(), Observer<Resource<*>>, IFragmentStatement {

    /**
     * Scoped to this fragment, so the data set and data model last as long as the view model and
     * not just one view.
     */
    private val viewModel: BrandMallViewModel by viewModels()

    /**
     * True after a successful main response with null data, and stays true until a later
     * successful main response carries data.
     */
    private var mainDataEmpty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Points the base class's dataSet at the view model's, so the rows onLoadingItemsHook
        // writes into viewModel.dataSet are the ones the base class works with.
        dataSet = viewModel.dataSet
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment as observer when its view goes, matching the registration in
        // onViewCreated so a new view does not add a second one.
        viewModel.removeLiveDataObserver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context this throws instead of going on with no background colour.
        context?.also {
            listViewBackgroundColor = ContextCompat.getColor(it, R.color.ux_std_tmon_sub_white_01)
        } ?: throw NullPointerException()

        viewModel.observeLiveData(this, this)
    }

    override fun requestApi() {
        // Both requests go out together; onChanged tells their results apart by message, which
        // holds the SendType name.
        viewModel.requestBrandMallMainData()
        viewModel.requestBrandMallOptionData()
    }

    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage(TmonAnalystPageName.HOME_BRAND_MALL_TAB)
                .addDimension("tab_ord", (listIndex + 1).toString())
        )
    }

    override fun onChanged(resource: Resource<*>?) {
        resource ?: return
        // Loading updates are skipped, so only finished results reach the checks below.
        if (resource.status == Status.LOADING) return
        when (resource.message) {
            ReactiveApi.SendType.MAIN.name -> {
                if (resource.status == Status.SUCCESS) {
                    if (resource.data is BrandMallHomeTabData.Recommend) {
                        viewModel.dataModel.recommend = resource.data
                    }
                    // Non-null data of another type leaves recommend unchanged but still counts as
                    // not empty.
                    mainDataEmpty = resource.data == null
                }
            }
            ReactiveApi.SendType.OPTION.name -> {
                if (resource.status == Status.SUCCESS) {
                    if (resource.data is BrandMallHomeTabData.New) {
                        viewModel.dataModel.newBrands = resource.data
                    }
                }
            }
        }
        when {
            // The order matters: any error view wins over populating, and the list is built only
            // after every request has come back. An option failure alone does not block it.
            viewModel.repository.isResponseAllError(ReactiveApi.SendType.MAIN) -> {
                showErrorView("network")
            }
            mainDataEmpty -> {
                showErrorView("server")
            }
            viewModel.repository.isAllRoundTripCompleted() -> {
                populateListView(viewModel.dataModel, false)
            }
        }
    }

    override fun getDealArea(): String {
        return "brand_tab"
    }

    override fun getDealPan(): String {
        return "brand"
    }

    override fun getRefKey(): String {
        return "tmon_home"
    }

    override fun onLoadingItemsHook(data: BrandMallHomeTabData?) {
        // The data set is cleared and refilled on each call, so populating twice does not
        // duplicate rows.
        viewModel.dataSet.apply {
            clear()
            val dataModel = viewModel.dataModel
            dataModel.recommend?.also { recommend ->
                if (!ListUtils.isEmpty(recommend.brands)) {
                    addRecommendBrands(recommend)
                }
            }
            dataModel.newBrands?.also { newBrands ->
                if (!ListUtils.isEmpty(newBrands.brands)) {
                    // position counts only brands that have deals shown
                    var position = 1
                    // Brands without deals get no rows and no number: for brands A (deals), B
                    // (none) and C (deals), A becomes 1 and C becomes 2.
                    newBrands.brands.forEach { item ->
                        if (!ListUtils.isEmpty(item.dealList)) {
                            item.brandPositionInView = position
                            // Each shown brand adds rows in this order: an 11dp light-gray spacer,
                            // a header with its name, its deals tagged with brand mall id and
                            // name, then a footer built from the item.
                            position++
                            addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(11f))
                            addNewBrandHeader(
                                BrandMallHeaderHolder.Parameter(
                                    true,
                                    item.brandName
                                )
                            )
                            addNewBrandDeals(
                                item.dealList,
                                item.brandMallId,
                                item.brandName
                            )
                            addNewBrandFooter(item)
                        }
                    }
                }
            }
        }
        // The bottom padding row is added after all the others, even when neither part has brands.
        addBottomDummyItem(resources.getDimensionPixelSize(R.dimen.backdrop_padding))
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, tabIndex: Int): HomeSubTabBrandMallFragment {
            // Arguments go through the base class setter, not a constructor, so the framework can
            // rebuild the fragment with its no-argument constructor.
            return HomeSubTabBrandMallFragment().apply {
                setArguments(tabInfo, tabIndex)
            }
        }
    }
}
