/*
 * Loads the member's wished items for the current tab type through WishListDibsRepository and
 * rebuilds the list whenever the repository's LiveData reports success. The fields
 * tabCategoryList, tabIndex and tabType are shared by categoryFilterChoose, requestApi and
 * createDataSet. The filter picks a tab, requestApi asks the server for that tab's items, and
 * createDataSet lays the filter row out again at tabIndex above the item rows. The rows call back
 * through the listener interfaces: a cancelled wish or a chosen category leads to refresh, which
 * clears the item rows and loads again.
 */
package com.veltevik.wishlist.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.adapter.wishlist.dataset.WishListCommonDataSet
import com.veltevik.cart.wish.WishRepository
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.common.fragment.TmonRecyclerViewFragment
import com.veltevik.login.activity.LoginActivity
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.wishlist.activity.WishListDibsActivity
import com.veltevik.wishlist.common.IFWishCategorySelectListener
import com.veltevik.wishlist.common.IFWishDibsResultListener
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.data.DibsItemList
import com.veltevik.wishlist.data.NavigationInfoChild
import com.veltevik.wishlist.data.WishListContentsType
import com.veltevik.wishlist.repository.WishListDibsRepository

/**
 * The member's wished deals, plans, stores and partners, by the category tab chosen in its filter
 * (the tabs come from the wish list's navigation, which the host screen loads). Starts on the tab
 * of the "arg_init_tab_type" argument.
 */
class WishListDibsFragment : TmonRecyclerViewFragment<Any, SubItemDataSetImpl>(),
        IFWishListAccountListener,
        IFWishCategorySelectListener,
        IFWishDibsResultListener,
        Observer<Resource<*>> {

    /**
     * Its wishlistDibsData is observed in onCreateView, and requestApi starts each load.
     */
    private val repository = WishListDibsRepository()
    /**
     * Null until setTabCategoryList gets a list. While it is null, createDataSet adds no filter
     * row and categoryFilterChoose keeps the type exactly as given.
     */
    private var tabCategoryList: ArrayList<NavigationInfoChild>? = null
    /**
     * Position of the chosen tab in tabCategoryList. It is passed to the filter row when the list
     * is rebuilt.
     */
    private var tabIndex = 0
    /**
     * The type sent with each request. It starts as DEAL and changes through the
     * "arg_init_tab_type" argument or the filter.
     */
    private var tabType: String = WishListContentsType.DEAL.type

    /**
     * The cast holds because initDataSet creates a WishListCommonDataSet.
     */
    private val wishDataSet: WishListCommonDataSet
        get() = dataSet as WishListCommonDataSet

    override fun setLogin() {
        activity?.startActivity(Intent(activity, LoginActivity::class.java))
    }

    override fun setLoginWithDibs(isNeedSendDibs: Boolean, alreadyDibsItem: Boolean, mainDealNo: String, dibsType: WishRepository.DibsType) {
        setLogin()
    }

    override fun onDibsAdded() {
    }

    /**
     * A cancelled wish leaves the list: it is loaded again.
     */
    override fun onDibsCancelled() {
        refresh()
    }

    /**
     * A non-null list applies the current tabType again, so tabIndex points into the new list. A
     * null list only clears the stored tabs.
     */
    fun setTabCategoryList(list: ArrayList<NavigationInfoChild>?) {
        tabCategoryList = list
        if (list != null) categoryFilterChoose(tabType)
    }

    /**
     * The index of the tab of type in list, or the first tab when none has it.
     */
    fun getCategoryTabIndex(type: String?, list: List<NavigationInfoChild>): Int =
        list.indexOfFirst { it.type == type }.coerceAtLeast(0)

    /**
     * Moves the filter to the tab of type (known tabs only).
     */
    fun categoryFilterChoose(type: String) {
        // tabType is set first, so it stays as given when no tabs are known yet.
        tabType = type
        tabCategoryList?.let { list ->
            tabIndex = getCategoryTabIndex(type, list)
            // A type the list lacks maps to index 0 and takes that tab's type. For tabs [deal,
            // plan] and type "store", tabIndex becomes 0 and tabType becomes "deal".
            tabType = list[tabIndex].type ?: type
        }
        // A list that arrived before the tabs were known has no filter: it is loaded again under them.
        if (dataSet != null && wishDataSet.updateCategoryFilter(tabIndex) < 0 && wishDataSet.getItemCount() > 0) refresh()
    }

    /**
     * Always returns true, so the filter moves its selection. The reload then runs under the new
     * tabType.
     */
    override fun onCategorySelect(type: String): Boolean {
        categoryFilterChoose(type)
        refresh()
        return true
    }

    override fun createDataSet(item: Any?) {
        // Resources with any other payload are ignored.
        if (item !is DibsItemList) return
        // Once the filter row exists, only the item rows are dropped; otherwise everything is
        // cleared.
        if (wishDataSet.isAddedCategoryFilter()) wishDataSet.removeDataItemOnly() else wishDataSet.removeAllItem()
        tabCategoryList?.let { wishDataSet.addTabCategoryFilter(it, this, tabIndex) }
        val list = item.dibsContentsList
        // The empty row shows when totalCount is null or zero, or when the list is empty. For
        // example, totalCount 3 with an empty list still shows the empty row.
        if ((item.totalCount ?: 0) <= 0 || list.isNullOrEmpty()) {
            wishDataSet.addEmptyHolder("wish", tabType, this)
            return
        }
        // The count prefers filteredTotalCount, then totalCount, then the list size. With
        // filteredTotalCount null and totalCount 12, the header reads "12".
        wishDataSet.addItemCountHolder((item.filteredTotalCount ?: item.totalCount ?: list.size).toString())
        for ((index, data) in list.withIndex()) {
            // Each item records its position in the answer.
            data.listIndex = index
            // PLAN and AT_STORE share the plan row. A contents type that matches no branch gets no
            // row.
            when (data.contentsType) {
                WishListContentsType.DEAL.type -> wishDataSet.addDealItemHolder("wish", viewLifecycleOwner, this, data, tabType)
                WishListContentsType.PLAN.type,
                WishListContentsType.AT_STORE.type -> wishDataSet.addPlanItemHolder("wish", viewLifecycleOwner, this, data, tabType)
                WishListContentsType.STORE.type -> wishDataSet.addStoreItemHolder("wish", viewLifecycleOwner, data, tabType)
                WishListContentsType.PARTNER.type -> wishDataSet.addPartnerItemHolder("wish", viewLifecycleOwner, this, data, tabType, this)
                WishListContentsType.CATEGORY.type -> wishDataSet.addCategoryItemHolder("wish", viewLifecycleOwner, data, tabType)
            }
        }
    }

    override fun startLoadingProgress() {
        loadingView.show()
    }

    override fun stopLoadingProgress() {
        loadingView.close()
    }

    /**
     * No API object is returned, because loading goes through the repository in requestApi.
     */
    override fun getApi(): Nothing? = null

    /**
     * Each load clears the called flag, hides an earlier error and shows progress before the
     * request. The answer arrives in onChanged.
     */
    override fun requestApi() {
        clearApiCalled()
        hideErrorView()
        startLoadingProgress()
        repository.getWishListDibsData(contentType = tabType)
    }

    /**
     * Returns early when the fragment is not attached. The item rows are removed and the view is
     * updated before the base refresh runs, so old rows do not stay on screen.
     */
    override fun refresh() {
        if (!isAdded) return
        if (dataSet != null) wishDataSet.removeDataItemOnly()
        updateViewForDataChanges()
        super.refresh()
    }

    override fun initDataSet() = WishListCommonDataSet()

    override fun enableMoveTopBtn(): Boolean = false

    override fun getListTop(): Int = 0

    /**
     * The argument is read before the view is built, so tabType is set before any load. Observing
     * with viewLifecycleOwner stops the updates when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.getString("arg_init_tab_type")?.let { tabType = it }
        val view = super.onCreateView(inflater, container, savedInstanceState)
        repository.wishlistDibsData.observe(viewLifecycleOwner, this)
        return view
    }

    /**
     * Only a WishListDibsActivity host is asked to load the main fragment data; under any other
     * host this call is skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            getRecyclerView()?.setBackgroundColor(ContextCompat.getColor(it, R.color.ux_std_bg_lightgray_02))
        }
        (activity as? WishListDibsActivity)?.initMainFragmentData()
    }

    /**
     * LOADING shows progress. ERROR shows the error view with the message, or "server" when there
     * is none. SUCCESS ends pull-to-refresh and rebuilds the list.
     */
    override fun onChanged(value: Resource<*>?) {
        value ?: return
        when (value.status) {
            Status.LOADING -> startLoadingProgress()
            Status.ERROR -> {
                stopLoadingProgress()
                showErrorView(value.message ?: "server")
            }
            Status.SUCCESS -> {
                stopLoadingProgress()
                refreshLayout?.isRefreshing = false
                createDataSet(value.data)
                updateViewForDataChanges()
            }
        }
    }
}
