/*
 * Shows the category menu tab: a recycler list built from the global category set, under a slim
 * navigation bar. onCreateView sets up the adapter, loading progress and bar, then calls
 * requestApi at once if the DataCenter CATEGORY entry exists, or after a one-time subscription
 * fires. A successful response is stored in CategoryUISet.globalSet, and createView rebuilds the
 * shared dataSet from it. Empty or failed responses go to showErrorView, which also closes the
 * loading progress. showFragment and hideFragment toggle the visible flag that gates page
 * tracking.
 */
package com.veltevik.category.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.category.categorylist.api.CategoriesUIApi
import com.veltevik.category.categorylist.dataset.CategoryUiDataSet
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.datacenter.DataCenter
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.main.MainActivity
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CategoryUIGroup
import com.veltevik.type.CategoryUISet
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.recyclerview.HeteroRecyclerView

class CategoryTabFragment : TmonFragment(), Refreshable {
    /**
     * Snapshot of CategoryUISet.globalSet taken on each createView call.
     */
    private var categorySet: CategoryUISet? = null
    /**
     * True between showFragment and hideFragment; sendPageTracking does nothing while it is false.
     */
    private var visible: Boolean = false
    private var loadingProgress: TmonLoadingProgress? = null
    private var navigationBar: SlimNavigationBarView? = null
    /**
     * The adapter reads this same instance, so createView changes the list by clearing and
     * refilling it.
     */
    val dataSet = CategoryUiDataSet()
    /**
     * Created only when null, so a recreated view reuses the existing adapter and its data.
     */
    var adapter: CategoryUiAdapter? = null

    companion object {
        const val FRAGMENT_TAG = "CategoryMenuFragment"
        const val EXTRA_KEY_TAB_TYPE = "tmon.extra.key.tab.type"

        @JvmStatic
        fun newInstance(): CategoryTabFragment {
            return CategoryTabFragment()
        }

        /**
         * The loaded value o is ignored; the DataCenter signal only starts the category API
         * request.
         */
        private fun onCategorySetLoaded(fragment: CategoryTabFragment, o: Any?) {
            Log.i(fragment.TAG, "[onCreateView] success categorySet")
            fragment.requestApi()
        }

        /**
         * Logs the failure and shows the error view, which also closes the loading progress.
         */
        private fun onCategorySetError(fragment: CategoryTabFragment, e:Throwable) {
            Log.e(fragment.TAG, "[onCreateView] fail categorySet" + e)
            fragment.showErrorView("server")
        }
    }

    /**
     * Returns early without a view or activity, such as when a response lands after the view is
     * gone. The data set is cleared before refilling, or each refresh would append duplicate rows.
     */
    fun createView(): Unit {
        if (view == null) return
        if (activity == null) return
        hideErrorView()
        clearDataSet()

        // Reads the set that onResponse assigned just before calling this method.
        categorySet = CategoryUISet.globalSet

        val topCategories = mutableListOf<CategoryUIGroup>()
        val normalCategories = mutableListOf<CategoryUIGroup>()
        val plans = mutableListOf<CategoryUIGroup>()
        val shortcuts = mutableListOf<CategoryUIGroup>()

        // Split group category set
        categorySet?.categoryUIGroupList?.forEach {
            // NORMAL and SPECIAL both go to the normal list, and other types are dropped. For
            // example, groups [TOP_CATEGORY, SPECIAL, SHORTCUT, NORMAL] give 1 top, 2 normal in
            // list order, and 1 shortcut.
            when(it.type) {
                CategoryUIGroup.Type.TOP_CATEGORY -> topCategories.add(it)
                CategoryUIGroup.Type.NORMAL, CategoryUIGroup.Type.SPECIAL -> normalCategories.add(it)
                CategoryUIGroup.Type.RECOMMEND_PLANNING -> plans.add(it)
                CategoryUIGroup.Type.SHORTCUT -> shortcuts.add(it)
                else -> {

                }
            }
        }

        // The call order sets the display order: top, normal, recent views, plans, shortcuts, then
        // a padding row as tall as the tab bar.
        dataSet.addTopCategoryItem(topCategories)
        dataSet.addNormalItem(normalCategories)
        dataSet.addRecentViewItemList(categorySet?.recentViewCategoryList)
        dataSet.addPlanItem(plans)
        dataSet.addShortcutItem(shortcuts)
        dataSet.addPaddingItem(resources.getDimensionPixelSize(R.dimen.tabbar_height))
        adapter?.notifyDataSetChanged()
        loadingProgress?.close()
    }

    override fun hideFragment() {
        super.hideFragment()

        visible = false

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.category_tab_fragment, container, false)

        // Guarded so the adapter and dataSet survive view recreation.
        if (adapter == null) {
            adapter = CategoryUiAdapter(dataSet)
        }

        view.findViewById<HeteroRecyclerView>(R.id.recycler_view).apply {
            this.setAdapter(this@CategoryTabFragment.adapter)
            layoutManager = LinearLayoutManager(this.context)
        }

        // Stays visible until createView or showErrorView closes it.
        loadingProgress = view.findViewById<TmonLoadingProgress>(R.id.empty_loading)?.also { it.show() }

        navigationBar = view.findViewById<SlimNavigationBarView>(R.id.slim_navigation_bar).apply {
            setTitle(getString(R.string.title_category))
            setCartButtonVisibility(View.VISIBLE)
            setAlarmButtonVisibility(View.VISIBLE)
        }

        // Wait until data center is loaded
        val dataCenterKey = DataCenter.REQUISITE_DATA.CATEGORY
        // The CATEGORY entry already exists, so the request goes out now. Otherwise a one-time
        // subscription waits for it, and the disposable is registered through addDisposable.
        if (DataCenter.get<Any>(dataCenterKey) != null) {
            // Already loaded
            requestApi()
            return view
        }
        addDisposable(DataCenter.subscribeOnce(
            { o -> onCategorySetLoaded(this, o) },
            { e -> onCategorySetError(this, e) },
            dataCenterKey
        ))

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the LiveAlertManager singleton when this fragment is destroyed.
        LiveAlertManager.getInstance().dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels requests that requestApi sent with api.send(this) for this fragment.
        ApiManager.getInstance().cancelPendingRequests(this)
    }

    override fun onResume() {
        super.onResume()
        // Live Alert
        if (activity is MainActivity) {
            // Shows the live alert only when this fragment is MainActivity's current fragment;
            // showFragment skips that check.
            val mainActivity = activity as MainActivity?
            val fragment = mainActivity!!.currentFragment
            if (fragment is CategoryTabFragment) {
                LiveAlertManager.getInstance().showIfNeed(mActivity, mainActivity, this)
            }
        }
        // Updates cart count and alarm badge on every resume.
        refreshNaviBar()
    }

    fun refreshNaviBar() {
        // Navigation Bar
        navigationBar?.refreshCartCountView()
        navigationBar?.refreshAlarmNewBadge()
    }

    fun requestApi() {
        // Reopened for every request, including refresh, and closed by createView or
        // showErrorView.
        loadingProgress?.show()
        val api = CategoriesUIApi().apply {
            setOnResponseListener(object : OnResponseListener<CategoryUISet?> {
                override fun onErrorResponse(volleyError: VolleyError) {
                    showErrorView(volleyError)
                }

                override fun onResponse(result: CategoryUISet?) {
                    // A null result or an empty group list counts as a server error; globalSet and
                    // the shown data stay unchanged.
                    if (result?.categoryUIGroupList.isNullOrEmpty()) {
                        showErrorView("server")
                        return
                    }
                    // Must be assigned before createView, which reads the global set.
                    CategoryUISet.globalSet = result
                    createView()
                }
            })
        }
        api.send(this)
    }

    override fun sendPageTracking() {
        // Skips tracking while the tab is hidden.
        if (!visible) return
        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("category_menu"))
    }

    override fun showErrorView(errorType: String) {
        super.showErrorView(errorType)
        // Closes the progress after the base error view is shown.
        loadingProgress?.close()
    }

    override fun showFragment() {
        super.showFragment()

        // Live Alert
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            LiveAlertManager.getInstance().showIfNeed(mActivity, mainActivity, this)
        }

        // Set before sendPageTracking so its visibility check passes.
        visible = true
        sendPageTracking()
    }
    fun clearDataSet() {
        dataSet.clear()
    }

    override fun refresh() {
        // A refresh reruns the full request-and-rebuild path.
        requestApi()
    }
}
