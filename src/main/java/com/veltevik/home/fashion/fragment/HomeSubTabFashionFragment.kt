/*
 * Builds the fashion/beauty tab's list from FashionBeautyViewModel results, which arrive in
 * onChanged tagged by a send type in the message. A MAIN result stores the item group, shows the
 * list and requests the OPTION calls. Each OPTION result (shortcuts, best or MD picks) goes into
 * the data model, and the list is rebuilt once the repository reports every round trip complete. A
 * FIRST result swaps only the best deals. onLoadingItemsHook turns the data model into rows in a
 * fixed order. The selected gender is handed to the view model on create and again whenever it
 * changes.
 */
package com.veltevik.home.fashion.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.interfaces.OnGenderSelectListener
import com.veltevik.common.type.Gender
import com.veltevik.home.fashion.data.FashionData
import com.veltevik.home.fashion.data.holderset.FashionGenderFooterHolder
import com.veltevik.home.fashion.data.holderset.FashionGenderSelectorHolder
import com.veltevik.home.fashion.data.model.FashionBest
import com.veltevik.home.fashion.data.model.FashionBestData
import com.veltevik.home.fashion.data.model.FashionItemGroup
import com.veltevik.home.fashion.data.model.FashionMdPicks
import com.veltevik.home.fashion.data.model.FashionShortcuts
import com.veltevik.home.fashion.viewmodel.FashionBeautyViewModel
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.Preferences
import com.veltevik.type.TabInfo

/**
 * The fashion/beauty store tab (and FashionHomeActivity's page) for the chosen gender: top banners,
 * category shortcuts, today's hot items, soho and TV-on banners, the best tab with its deals and the
 * MD picks. The main call builds the list; the shortcut, best and MD pick calls fill it in; a best
 * tab reloads its deals; a gender change reloads everything.
 */
class HomeSubTabFashionFragment : HomeSubTabCommonFragment<FashionData?>(), Observer<Resource<*>>,
    OnGenderSelectListener, FashionBestData.OnTabSelectListener {

    private lateinit var viewModel: FashionBeautyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FashionBeautyViewModel::class.java)
        dataSet = viewModel.dataSet
        // Reloads the holder's gender before selectedGender is read and handed to the view model.
        FashionGenderSelectorHolder.reloadGender()
        viewModel.setCurrentGender(FashionGenderSelectorHolder.selectedGender.gender)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation follows the view lifecycle, so results stop after the view is destroyed and
        // a recreated view registers again.
        viewModel.observeLiveData(viewLifecycleOwner, this)
    }

    override fun requestApi() {
        // The data model is reset before the main request, so data from an earlier load or gender
        // does not mix into the new list.
        viewModel.dataModel.init()
        viewModel.requestFashionBeautyMainData()
    }

    override fun onChanged(value: Resource<*>?) {
        // Late results after the fragment finishes, null values and loading states are all
        // ignored.
        if (isFinished() || value == null || value.status == Status.LOADING) return
        val dataModel = viewModel.dataModel
        when (value.message) {
            ReactiveApi.SendType.MAIN.name -> if (value.status == Status.SUCCESS) {
                dataModel.setItemGroup(value.data as? FashionItemGroup)
                networkState.set(true)
                loadingView?.close()
                populateListView(dataModel, true)
                // The options are requested only after the main list is shown, so their rows are
                // added to a list that already exists.
                viewModel.requestFashionBeautyOptionData()
            } else {
                // Any MAIN result that is not a success is treated as a network failure and shows
                // the error view.
                networkState.set(false)
                loadingView?.close()
                showErrorView("network")
            }
            ReactiveApi.SendType.OPTION.name -> {
                if (value.status == Status.SUCCESS) {
                    when (val data = value.data) {
                        is FashionShortcuts -> dataModel.setCategoryShortcut(data)
                        is FashionBest -> dataModel.setBest(data)
                        is FashionMdPicks -> dataModel.setMdPicksData(data)
                    }
                }
                // The completion check also runs after failed option calls. Example: if shortcuts
                // succeed, best fails and MD picks succeed, the last arrival still triggers one
                // rebuild with whatever was stored.
                if (viewModel.repository.isAllRoundTripCompleted()) {
                    // Attached before the rebuild so taps on the best tabs reach onTabSelected.
                    dataModel.bestData?.setTabSelectListener(this)
                    populateListView(dataModel, true)
                }
            }
            // Updates the best data and swaps only its deals in the existing data set, then
            // refreshes the views without rebuilding the whole list.
            ReactiveApi.SendType.FIRST.name -> if (value.status == Status.SUCCESS) {
                dataModel.setBest(value.data as? FashionBest)
                dataModel.bestData?.setTabSelectListener(this)
                viewModel.dataSet.replaceBestDeal(dataModel.bestDealList, false)
                updateViewForDataChanges()
            }
        }
    }

    override fun onLoadingItemsHook(listSourceData: FashionData?) {
        // A null source leaves the current rows untouched.
        val data = listSourceData ?: return
        val fashionDataSet = viewModel.dataSet
        // Rows are rebuilt from scratch in this order: gender selector, top banners, shortcuts,
        // hot items, soho, TV-on, gender footer, best and MD picks. Parts that are absent or
        // switched off are skipped.
        fashionDataSet.clear()
        // The rows get the gender's ordinal, while the view model gets its gender code.
        val gender = FashionGenderSelectorHolder.selectedGender.ordinal
        fashionDataSet.addGender(FashionGenderSelectorHolder.Parameters().also {
            it.selectListener = this
            it.gender = gender
        })
        data.topBanners?.let { fashionDataSet.addBigBanner(it) }
        // Shortcuts need both a list and the hasCategoryShortcut flag.
        data.fashionCategoryShortcuts?.takeIf { data.hasCategoryShortcut }?.let { fashionDataSet.addCategoryShortcuts(it) }
        data.todayHotItems?.let { fashionDataSet.addTodayHotItems(it) }
        data.sohoBanner?.takeIf { FashionData.getShowSoho() }?.let { fashionDataSet.addSohoBanner(it) }
        // An empty TV-on list adds no row.
        data.tvOnBanner?.takeIf { it.isNotEmpty() }?.let { fashionDataSet.addTvOnBanner(it) }
        fashionDataSet.addGenderFooter(FashionGenderFooterHolder.Parameters().also {
            it.selectListener = this
            it.gender = gender
            it.tabIndex = listIndex
        })
        if (data.hasBestData) fashionDataSet.addBestData(data, null)
        if (data.isMdPicks) fashionDataSet.addMdPicks(data)
    }

    override fun onNewGenderSelected(newGender: Gender) {
        // The ordinal is saved to preferences, the view model gets the new gender code, and
        // refresh reloads all data.
        Preferences.setFashionLastGender(newGender.ordinal)
        viewModel.setCurrentGender(newGender.gender)
        refresh()
    }

    override fun onTabSelected(view: View?, no: String?) {
        // A null tab number is sent as an empty string.
        viewModel.requestFashionBeautyBestData(no.orEmpty())
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> =
            HomeSubTabFashionFragment().apply { setArguments(tabInfo, idx) }

        /**
         * Used outside the home tabs, so it builds the fragment with an empty TabInfo and index 0.
         */
        @JvmStatic
        fun newInstanceForShortCut(): HomeSubTabCommonFragment<*> = newInstance(TabInfo(), 0)
    }
}
