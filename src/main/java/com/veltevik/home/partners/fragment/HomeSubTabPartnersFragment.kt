/*
 * Shows the partner groups as a list. requestApi sends GetPartnersApi through a ReactiveApi, the
 * fragment observes that API's live data, and onChanged hands a successful response's groups to
 * populateListView. onLoadingItemsHook flattens the groups into the shared HomeCommonDataSet: a
 * title row for each titled group, followed by one row per partner.
 */
package com.veltevik.home.partners.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.partners.api.GetPartnersApi
import com.veltevik.home.partners.data.holderset.PartnerInfoHolder
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.type.TabInfo

/**
 * The partners tab (and PartnersHomeActivity's page): the partner groups, each a title row over its
 * partners with their deals.
 */
class HomeSubTabPartnersFragment : HomeSubTabCommonFragment<List<GetPartnersApi.PartnerGroup>?>(), Observer<Resource<*>> {

    private val reactiveApi = ReactiveApi()
    private val partnersDataSet = HomeCommonDataSet()
    private var homeTabMoveInfo: HomeTabMoveInfo? = null

    init {
        // Assigned at construction, so the base class's dataSet and the rows filled in
        // onLoadingItemsHook are one object.
        dataSet = partnersDataSet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and starts
        // it again with a new view.
        reactiveApi.liveDatas.observe(viewLifecycleOwner, this)
    }

    override fun requestApi() {
        reactiveApi.setApi(GetPartnersApi()).sendApi(ReactiveApi.SendType.MAIN)
    }

    override fun onChanged(value: Resource<*>?) {
        // LOADING updates are ignored, as are any that arrive after the fragment is finished. Only
        // a final success or failure closes the loading view.
        if (isFinished() || value == null || value.status == Status.LOADING) return
        loadingView?.close()
        if (value.status == Status.SUCCESS) {
            networkState.set(true)
            populateListView((value.data as? GetPartnersApi.PartnersResponse)?.data, true)
        } else {
            networkState.set(false)
            showErrorView("network")
        }
    }

    override fun onLoadingItemsHook(listSourceData: List<GetPartnersApi.PartnerGroup>?) {
        partnersDataSet.clear()
        // Example: groups [title Food with 2 partners, no title with 1 partner] give the rows
        // title, partner, partner, partner. A null list leaves the set empty after the clear.
        listSourceData?.forEach { group ->
            group.title?.let { partnersDataSet.addItem(SubItemKinds.ID.PARTNERS_GROUP_TITLE_BANNER, it) }
            group.partners?.forEach { partner ->
                partnersDataSet.addItem(SubItemKinds.ID.PARTNERS_INFO_ITEM, PartnerInfoHolder.Parameter().apply { info = partner })
            }
        }
    }

    override fun refreshMoveToHomeTab(homeTabMoveInfo: HomeTabMoveInfo?) {
        this.homeTabMoveInfo = homeTabMoveInfo
        super.refreshMoveToHomeTab(homeTabMoveInfo)
    }

    companion object {
        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int, homeTabMoveInfo: HomeTabMoveInfo?): HomeSubTabCommonFragment<*> =
            HomeSubTabPartnersFragment().apply {
                setArguments(tabInfo, idx)
                this.homeTabMoveInfo = homeTabMoveInfo
            }
    }
}
