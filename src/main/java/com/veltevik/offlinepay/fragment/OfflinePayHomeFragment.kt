/*
 * Builds the offline pay home from one repository whose LiveData carries two kinds of answer: the
 * whole home response, and just the balance after a return to the screen. A home answer replaces
 * homeData and rebuilds the data set. A balance answer rebuilds the data set from the kept
 * homeData with the new cash value. The cash card calls back through ICashMover, whose methods
 * open screens through Mover using URLs from homeData. Loading goes through requestApi rather than
 * getApi.
 */
package com.veltevik.offlinepay.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.common.fragment.TmonRecyclerViewFragment
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.activity.ServiceCancelActivity
import com.veltevik.offlinepay.data.Balance
import com.veltevik.offlinepay.data.OfflinePayHomeData
import com.veltevik.offlinepay.data.OfflinePayHomeResponse
import com.veltevik.offlinepay.dataset.OfflinePayHomeDataSet
import com.veltevik.offlinepay.holderset.OfflinePayHomeCashHolder
import com.veltevik.offlinepay.repository.OfflinePayHomeRepository

/**
 * The offline pay home: banners, the TMON cash card (balance, reload, registration), brands, FAQ
 * and notices, and for an activated service its settings. The balance is loaded again on return.
 */
class OfflinePayHomeFragment : TmonRecyclerViewFragment<Any, SubItemDataSetImpl>(), Observer<Resource<*>>, OfflinePayHomeCashHolder.ICashMover {

    private val repository = OfflinePayHomeRepository()
    /**
     * Null until the first home answer; while it is null, the reload and registration actions and
     * the balance reload do nothing.
     */
    private var homeData: OfflinePayHomeData? = null

    companion object {
        @JvmStatic
        fun newInstance() = OfflinePayHomeFragment()
    }

    private val homeDataSet: OfflinePayHomeDataSet
        get() = dataSet as OfflinePayHomeDataSet

    override fun openPayPoint() {
        move(Mover.Builder(context).setLaunchType(LaunchType.PAY_POINT))
    }

    override fun openCashReload() {
        // If the home data has no URL, the tap does nothing.
        homeData?.rechargeUrl?.let { openWebPage(it, R.string.offline_pay_home_reload) }
    }

    override fun openRegistration() {
        homeData?.verificationUrl?.let { openWebPage(it, R.string.offline_pay_home_register) }
    }

    private fun openWebPage(url: String, titleRes: Int) {
        move(Mover.Builder(context)
            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
            .setLaunchId(url)
            .setParams(mapOf("title" to getString(titleRes), "isModal" to true)))
    }

    /**
     * A MoverException from building or moving is caught, so the tap opens nothing and shows
     * nothing.
     */
    private fun move(builder: Mover.Builder) {
        try {
            builder.build().move()
        } catch (e: Mover.MoverException) {
        }
    }

    override fun createDataSet(item: Any?) {
        // Anything other than a home response with data leaves the list as it is.
        bind((item as? OfflinePayHomeResponse)?.data ?: return)
    }

    private fun bind(data: OfflinePayHomeData) {
        homeData = data
        // Cleared first, so after each bind the list holds only what this bind adds.
        homeDataSet.clear()
        homeDataSet.setData(data, null, {
            // Passed to the data set as the action that opens the cancel screen.
            startActivity(Intent(activity, ServiceCancelActivity::class.java))
        }, this)
    }

    override fun startLoadingProgress() {
        loadingView.show()
    }

    override fun stopLoadingProgress() {
        loadingView.close()
    }

    /**
     * Null, because requestApi loads through the repository instead.
     */
    override fun getApi(): Nothing? = null

    override fun requestApi() {
        clearApiCalled()
        hideErrorView()
        startLoadingProgress()
        repository.loadOfflinePayHome()
    }

    override fun initDataSet() = OfflinePayHomeDataSet()

    override fun enableMoveTopBtn(): Boolean = true

    override fun getListTop(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        repository.offlinePayHomeLiveData.observe(viewLifecycleOwner, this)
        return view
    }

    /**
     * Back from a reload or a payment, the card shows the new balance.
     */
    override fun onResume() {
        super.onResume()
        // A balance reload happens only when the home data marks the service activated; before the
        // first home answer homeData is null and nothing loads.
        if (homeData?.actived == true) repository.loadBalance()
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        when (value.status) {
            Status.LOADING -> startLoadingProgress()
            Status.ERROR -> {
                stopLoadingProgress()
                // Only a failed home load shows the error view; a failed balance load just stops
                // the spinner and keeps the page.
                if (value.type == OfflinePayHomeResponse::class) showErrorView(value.message ?: "server")
            }
            Status.SUCCESS -> {
                stopLoadingProgress()
                when (val data = value.data) {
                    is OfflinePayHomeResponse -> {
                        createDataSet(data)
                        updateViewForDataChanges()
                    }
                    is Balance -> homeData?.let {
                        // copy keeps the rest of the home data and swaps only tmoncash, so the
                        // list is rebuilt with the new balance. A balance that arrives before any
                        // home data is dropped.
                        bind(it.copy(tmoncash = data.data))
                        updateViewForDataChanges()
                    }
                }
            }
        }
    }
}
