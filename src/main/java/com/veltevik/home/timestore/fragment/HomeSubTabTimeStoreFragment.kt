/*
 * Runs the time store list. requestApi asks the repository for the timeline, onChanged routes each
 * finished result by its message, and onLoadingItemsHook rebuilds timeStoreDataSet from a
 * TimeStore. The fragment is its own alarm, coupon and "more" listener. Alarm taps go to the
 * server and, except for TV-on lives, are also kept in TimeStoreAlarmManager's shared list.
 */
package com.veltevik.home.timestore.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.timestore.activity.TimeStoreActivity
import com.veltevik.home.timestore.alarm.TimeStoreAlarmInfo
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.ICouponClickListener
import com.veltevik.home.timestore.common.ITimeStoreMoreButtonListener
import com.veltevik.home.timestore.data.TimeStore
import com.veltevik.home.timestore.data.TimeStoreContentsType
import com.veltevik.home.timestore.data.TimeStoreCouponCode
import com.veltevik.home.timestore.data.TimeStoreCouponResponse
import com.veltevik.home.timestore.data.TimeStoreDataSet
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.data.TimeStoreParentData
import com.veltevik.home.timestore.data.TimeStoreViewInfo
import com.veltevik.home.timestore.data.TimeStoreViewInfoItem
import com.veltevik.home.timestore.repository.TimeStoreRepository
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.type.BannerType
import com.veltevik.type.TabInfo

/**
 * The time store tab (and TimeStoreActivity's page): the day's timeline of plans, TV-on lives,
 * coupons, best deals and banners. Alarms and coupon downloads go to the server; "more" shows the
 * next deals of a section in place.
 */
class HomeSubTabTimeStoreFragment : HomeSubTabCommonFragment<TimeStore?>(), Observer<Resource<*>>,
    ITimeStoreMoreButtonListener, IAlarmClickListener, ICouponClickListener {

    private val repository = TimeStoreRepository()
    private val timeStoreDataSet = TimeStoreDataSet()

    /**
     * The inherited dataSet and timeStoreDataSet are one object, so filling the typed field fills
     * the inherited one too.
     */
    init {
        dataSet = timeStoreDataSet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are observed with the view's lifecycle owner and removed in onDestroyView, which
        // keeps them from reaching a destroyed view.
        repository.observe(viewLifecycleOwner, this)
    }

    override fun onDestroyView() {
        repository.remove(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun requestApi() {
        // newInstance() gives an empty Bundle, so apiTime is null there and no apiTime is sent.
        repository.sendTimeStoreApi(arguments?.getString(TimeStoreActivity.KEY_API_TIME))
    }

    override fun onChanged(value: Resource<*>?) {
        // Loading states are skipped; only finished results are handled.
        if (isFinished() || value == null || value.status == Status.LOADING) return
        // The message names which request answered: "MAIN" is the timeline and "SECOND" is the
        // coupon. Any other message does nothing.
        when (value.message) {
            "MAIN" -> if (value.status == Status.SUCCESS) {
                networkState.set(true)
                loadingView?.close()
                populateListView((value.data as? TimeStoreParentData)?.data, true)
            } else {
                networkState.set(false)
                loadingView?.close()
                showErrorView("network")
            }
            "SECOND" -> {
                val response = value.data as? TimeStoreCouponResponse
                // Both checks must hold: a SUCCESS status and an exceptionCode of "SUCCESS". A
                // SUCCESS status with "NO_COUPON" still shows the error message.
                val message = if (value.status == Status.SUCCESS && response?.getExceptionCode() == TimeStoreCouponCode.SUCCESS.code) {
                    R.string.get_coupon
                } else {
                    R.string.time_store_coupon_error_message
                }
                // No toast is shown when the fragment has no context.
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    override fun onLoadingItemsHook(listSourceData: TimeStore?) {
        timeStoreDataSet.clear()
        // The data set is cleared first, so a reload replaces the sections instead of appending
        // them.
        timeStoreDataSet.addTimeLineDataList(listSourceData?.timeLineList, listSourceData?.previewTitle, this, this, this)
        // The alarms the member has on ring as the time store alert at their hour.
        listSourceData?.timeLineList?.filter { it.isNoticeSubscribe }?.forEach { keepAlarm(true, it) }
    }

    /**
     * TimeStoreAlarmInfo is a data class, so equality covers all six fields. remove finds an
     * earlier copy of the same alarm, and remove-then-add leaves at most one. Reloading twice with
     * the same subscribed item keeps a single entry.
     */
    private fun keepAlarm(isOn: Boolean, data: TimeStoreItemData) {
        // The alert's button opens the plan of a plan's alarm.
        val plan = if (data.contentType == TimeStoreContentsType.PLAN.type) BannerType.PLAN else null
        // The content id becomes the target, which the alarm info also returns as its banner id.
        val alarm = TimeStoreAlarmInfo(data.viewDate, data.viewTime, data.title, null, plan, data.contentId)
        TimeStoreAlarmManager.getInstance().alarmInfos.run { remove(alarm); if (isOn) add(alarm) }
    }

    override fun alarmClicked(isOn: Boolean, data: TimeStoreItemData, adapterPosition: Int) {
        if (data.contentType == TimeStoreContentsType.TVON.type) {
            // The media number goes through toString and toIntOrNull. A missing or non-numeric one
            // returns here, with nothing sent and the item left as it was.
            val mediaNo = data.viewInfo?.landingInfo?.live?.mediaSeqno?.toString()?.toIntOrNull() ?: return
            repository.sendTvOnAlarmApi(isOn, mediaNo)
        } else {
            repository.sendAlarmApi(isOn, data.viewDate, data.viewTime, data.contentId)
            keepAlarm(isOn, data)
        }
        // The flag flips at once, without waiting for the server's answer, and the row is rebound.
        data.isNoticeSubscribe = isOn
        recyclerView?.adapter?.notifyItemChanged(adapterPosition)
    }

    override fun couponClicked(item: TimeStoreViewInfoItem?, adapterPosition: Int) {
        item ?: return
        repository.sendCouponApi(item.couponSrl)
    }

    /**
     * A null viewType is passed as an empty string.
     */
    override fun checkExpand(viewType: String?, adapterPosition: Int): Boolean? =
        timeStoreDataSet.checkDealItemForShow(viewType.orEmpty(), adapterPosition)

    override fun showMoreDealItem(viewType: String?, defaultViewCount: Int, adapterPosition: Int) {
        val added = timeStoreDataSet.updateDealItemForShow(viewType.orEmpty(), adapterPosition)
        // New rows go in from adapterPosition; nothing is notified when none were added.
        if (added > 0) recyclerView?.adapter?.notifyItemRangeInserted(adapterPosition, added)
    }

    override fun landingMore(viewInfo: TimeStoreViewInfo?) {
        // requireContext throws if the fragment is no longer attached.
        TimeStoreLandingUtil.moveByLandingType(requireContext(), viewInfo)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeSubTabTimeStoreFragment =
            HomeSubTabTimeStoreFragment().apply { arguments = Bundle() }

        @JvmStatic
        fun newInstance(tabInfo: TabInfo, idx: Int): HomeSubTabCommonFragment<*> =
            HomeSubTabTimeStoreFragment().apply { setArguments(tabInfo, idx) }
    }
}
