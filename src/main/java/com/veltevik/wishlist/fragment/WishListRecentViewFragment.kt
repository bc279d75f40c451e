/*
 * Shows the recently viewed items and leaves the data set, the category state and the requests to
 * WishListRecentViewModel, which this fragment feeds. onCreateView and requestApi both hand the
 * "category" argument to the view model, so a list that WishListMainFragment sets later is used on
 * the next load. A success carrying a RecentViewItemList rebuilds the rows through the view model.
 * Removing a day sends a request whose NoResponse answer leads to refresh, which loads the list
 * again.
 */
package com.veltevik.wishlist.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.cart.wish.WishRepository
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.common.fragment.TmonRecyclerViewFragment
import com.veltevik.login.activity.LoginActivity
import com.veltevik.mytmon.coordinator.TmonCoordinatorMainFragment
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.wishlist.common.IFWishCategorySelectListener
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.IFWishListCloseDayofWeekListener
import com.veltevik.wishlist.data.NavigationInfoChild
import com.veltevik.wishlist.data.NoResponse
import com.veltevik.wishlist.data.RecentViewItemList
import com.veltevik.wishlist.viewmodel.WishListRecentViewModel

/**
 * The recently viewed items of the wish list, by day and by the category tab chosen in its filter
 * (the "category" argument); a day's items can be removed together.
 */
class WishListRecentViewFragment : TmonRecyclerViewFragment<Any, SubItemDataSetImpl>(),
        IFWishListAccountListener,
        IFWishCategorySelectListener,
        IFWishListCloseDayofWeekListener,
        Observer<Resource<*>> {

    /**
     * Scoped to this fragment. initDataSet hands its dataSet to the list, so the view model and
     * the RecyclerView work on one data set.
     */
    private val mViewModel by viewModels<WishListRecentViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(categoryList: ArrayList<NavigationInfoChild>?): WishListRecentViewFragment =
            WishListRecentViewFragment().apply {
                // A null list leaves out the "category" key entirely.
                arguments = Bundle().apply { categoryList?.let { putParcelableArrayList("category", it) } }
            }
    }

    override fun setLogin() {
        activity?.startActivity(Intent(activity, LoginActivity::class.java))
    }

    override fun setLoginWithDibs(isNeedSendDibs: Boolean, alreadyDibsItem: Boolean, mainDealNo: String, dibsType: WishRepository.DibsType) {
        setLogin()
    }

    /**
     * Moves the filter to the tab of type and loads its items.
     */
    override fun onCategorySelect(type: String): Boolean {
        // getCategoryTabIndex is passed in so the view model can turn a type into an index. For an
        // unknown type this gives the first tab.
        mViewModel.onCategoryFilterChoose(type, ::getCategoryTabIndex)
        // The filter row moves before refresh clears the items and loads the new tab.
        mViewModel.updateCategoryFilter()
        refresh()
        return true
    }

    override fun onCloseDayOfWeek(date: String, categoryTab: String) {
        // When makeRemoveParameterByDate returns null, nothing is sent. Otherwise the answer comes
        // back as NoResponse in onChanged.
        mViewModel.makeRemoveParameterByDate(date)?.let { mViewModel.requestRemoveWishListRecentData(it) }
    }

    /**
     * The index of the tab of type in list, or the first tab when none has it.
     */
    fun getCategoryTabIndex(type: String, list: List<NavigationInfoChild>): Int =
        list.indexOfFirst { it.type == type }.coerceAtLeast(0)

    override fun createDataSet(item: Any?) {
        // This fragment is passed three times, once for each listener role: account, category and
        // day removal.
        mViewModel.createDataSet(item, this, this, this, viewLifecycleOwner)
    }

    override fun startLoadingProgress() {
        loadingView.show()
    }

    override fun stopLoadingProgress() {
        loadingView.close()
    }

    override fun getApi(): Nothing? = null

    /**
     * No progress is shown here; onChanged shows it on a LOADING status. The arguments are read
     * again so tabs that arrived after the view was created take effect.
     */
    override fun requestApi() {
        clearApiCalled()
        hideErrorView()
        mViewModel.checkFromData(arguments)
        mViewModel.getWishListRecentData()
    }

    override fun refresh() {
        // Does nothing when the fragment is detached. The item rows are cleared and drawn before
        // the base refresh runs.
        if (!isAdded) return
        mViewModel.removeDataItemOnly()
        updateViewForDataChanges()
        super.refresh()
    }

    override fun initDataSet() = mViewModel.dataSet

    override fun enableMoveTopBtn(): Boolean = false

    override fun getListTop(): Int = 0

    /**
     * Under a coordinator parent, the app bar is expanded as well, so the header shows again at
     * the top.
     */
    override fun onMoveTopButtonClicked() {
        super.onMoveTopButtonClicked()
        (parentFragment as? TmonCoordinatorMainFragment)?.expandAppBarLayout(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view model reads the arguments before it starts observing, so the first answer is
        // built under the given tabs.
        mViewModel.checkFromData(arguments)
        mViewModel.wishListRecentData.observe(viewLifecycleOwner, this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            getRecyclerView()?.setBackgroundColor(ContextCompat.getColor(it, R.color.ux_std_bg_lightgray_02))
        }
    }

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
                // A success carrying any other payload type is ignored.
                when (val data = value.data) {
                    is RecentViewItemList -> {
                        createDataSet(data)
                        updateViewForDataChanges()
                    }
                    // A removal answers with no content: the list is loaded again.
                    is NoResponse -> refresh()
                }
            }
        }
    }
}
