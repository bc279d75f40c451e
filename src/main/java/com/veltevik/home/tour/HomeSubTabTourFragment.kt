/*
 * Shows the travel home list through TourHomeViewModel. onCreate takes the view model and points
 * the inherited dataSet at its dataset, and requestApi asks it for the main data. onChanged stores
 * a successful result list on the view model's dataModel and passes that model to
 * populateListView. onLoadingItemsHook clears the dataset and adds each result as a row, chosen by
 * its viewType.
 */
package com.veltevik.home.tour

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.tour.model.TourHomeItemGroup
import com.veltevik.home.tour.viewmodel.TourHomeViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tour.type.TourHomeData
import com.veltevik.tour.type.TourHomeResult
import com.veltevik.type.TabInfo

/**
 * The travel tab (and TourHomeActivity's page): the tour home's sections in the server's order,
 * each drawn by the row kind its viewType names.
 */
class HomeSubTabTourFragment : HomeSubTabCommonFragment<TourHomeData?>(), Observer<Resource<*>> {

    /**
     * Set in onCreate, before onViewCreated reads it.
     */
    private lateinit var viewModel: TourHomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it and its dataset
        // outlive a configuration change.
        viewModel = ViewModelProvider(this).get(TourHomeViewModel::class.java)
        // The list's data set is the view model's, so both fill the same rows.
        dataSet = viewModel.dataset
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeLiveData(viewLifecycleOwner, this)
    }

    override fun requestApi() {
        viewModel.requestTourHomeMainData()
    }

    override fun onChanged(value: Resource<*>?) {
        if (isFinished() || value == null || value.status == Status.LOADING) return
        // Only replies to the MAIN send type are handled; any other message is ignored.
        if (value.message != ReactiveApi.SendType.MAIN.name) return
        // The loading view closes on both success and failure.
        loadingView?.close()
        if (value.status == Status.SUCCESS) {
            networkState.set(true)
            // A missing group, data object or result list becomes an empty list.
            val results = (value.data as? TourHomeItemGroup)?.data?.tourHomeResults.orEmpty()
            // The results are copied into a new ArrayList before being put on the dataModel.
            viewModel.dataModel.tourHomeResults = ArrayList(results)
            populateListView(viewModel.dataModel, true)
        } else {
            networkState.set(false)
            showErrorView("network")
        }
    }

    override fun onLoadingItemsHook(listSourceData: TourHomeData?) {
        val tourDataSet = viewModel.dataset
        // Cleared first, so repeated loads replace rows rather than stack them.
        tourDataSet.clear()
        // row is the result's index in the server list, counted even for skipped results. In
        // [PROMOTION_BANNER, UNKNOWN, CATEGORY], the category gets row 2.
        listSourceData?.tourHomeResults?.forEachIndexed { row, result -> addSection(result, row) }
    }

    private fun addSection(result: TourHomeResult, row: Int) {
        val tourDataSet = viewModel.dataset
        // There is no else branch, so a viewType not listed here adds nothing.
        when (result.viewType) {
            "PROMOTION_BANNER" -> tourDataSet.addPromotionBanner(result, row)
            "BAND_BANNER" -> tourDataSet.addBandBanner(result, row)
            "SEARCH_CATEGORY" -> tourDataSet.addSearchCategory(result, row)
            "SUB_CATEGORY" -> tourDataSet.addSubCategory(result, row)
            "POPULAR_CATEGORY" -> tourDataSet.addPopularCategory(result, row)
            "CATEGORY" -> tourDataSet.addCategory(result, row)
            "THEME_BANNER" -> tourDataSet.addThemeBanner(result, row)
            "THEME_DEAL" -> tourDataSet.addThemeDeal(result, row)
            "SPECIAL_THEME_DEAL" -> tourDataSet.addSpecialThemeDeal(result, row)
            "HOTEL_DEAL" -> tourDataSet.addHotelDeal(result, row)
            "FGRAPH_BANNER" -> tourDataSet.addFGraphBanner(result, row)
            "LOCATE_BANNER" -> tourDataSet.addLocateBanner(result, row)
            "FLY_TICKET_IMG" -> tourDataSet.addFlyTicketImg(result, row)
            "FLY_TICKET" -> tourDataSet.addFlyTicket(result, row)
            "TOUR_PRICE_DEAL" -> tourDataSet.addTourPriceDeal(result, row)
            "PERSONAL_DEAL" -> tourDataSet.addPersonalDeal(result, row)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> =
            HomeSubTabTourFragment().apply { setArguments(tabInfo, idx) }

        @JvmStatic
        fun newInstanceForShortCut(): HomeSubTabCommonFragment<*> = newInstance(TabInfo(), 0)
    }
}
