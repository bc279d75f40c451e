/*
 * Merges many repository LiveData streams into one MediatorLiveData and copies fields from
 * successful user-info results into UserPreference before passing them on. A load starts several
 * repository calls, each with a completion callback. A counter shared by those callbacks runs the
 * optional refresh listener on the main thread once every expected call has finished. Refreshes
 * check the auth token first for logged-in users, and retry taps in dataSet reload single
 * sections.
 */
package com.veltevik.mytmon

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.adapter.mytmon.dataset.MyTmonDataSet
import com.veltevik.mytmon.data.MyTmonUserInfo
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class MyTmonViewModel : ViewModel() {
    private val repository = MyTmonRepository.getInstance()

    val dataSet = MyTmonDataSet()

    val myTmonLiveData = MediatorLiveData<Resource<*>>()


    companion object {

        @JvmStatic
        val LOifLoggedOut: String
            get() = if (Preferences.getAccessToken() == null) "LO." else ""

    }

    fun loadAllData(refreshCompletedListener: (() -> Unit)?) {
        // Must equal the number of loads started below: six when logged in (user info, interested
        // items, banner, purchase history, order delivery, CPC deals), four otherwise (user info,
        // interested items, banner, big banner). A mismatch makes the listener fire early or
        // never.
        val apiCount = if (UserPreference.isLogined()) 6 else 4
        // A new counter for each load keeps overlapping refreshes from counting each other's
        // completions.
        val completedApiCount = AtomicInteger()
        repository.loadUserInfo {
            onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
        }
        repository.loadInterestedItem {
            onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
        }
        repository.loadBannerData {
            onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
        }
        if (UserPreference.isLogined()) {
            repository.loadPurchaseHistory {
                onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
            }
            repository.loadOrderDeliveryData {
                onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
            }
            repository.loadCpcDealItems {
                onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
            }
        } else {
            repository.loadBigBannerData {
                onApiCompleted(apiCount, completedApiCount, refreshCompletedListener)
            }
        }
    }

    // Calls the listener on the main thread once the expected number of API calls have completed.
    private fun onApiCompleted(apiCount: Int, completedApiCount: AtomicInteger, refreshCompletedListener: (() -> Unit)?) {
        // Callbacks may arrive on any thread. incrementAndGet returns the new value atomically, so
        // only the callback that brings the count to apiCount posts. With four calls, the fourth
        // completion sees 4, and the first three see 1 to 3 and do nothing.
        if (apiCount == completedApiCount.incrementAndGet()) {
            Handler(Looper.getMainLooper()).post {
                refreshCompletedListener?.invoke()
            }
        }
    }

    /**
     * Each source forwards its latest Resource into the one mediator, so observers see whichever
     * source emitted last. User info is written to preferences before it is forwarded, so those
     * values are stored by the time observers react.
     */
    init {
        myTmonLiveData.addSource(repository.userInfoLiveData) {
            saveLatestNewsDate(it)
            saveMembershipInfo(it)
            saveUserNickname(it)
            saveDiscountCouponCount(it)
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.promotionsLiveData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.bannerLiveData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.purchaseHistoryLiveData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.interestedItemLiveData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.orderDeliveryLiveData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.subscriptionCountData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.channelFollowLiveData) {
            myTmonLiveData.value = it
        }
        myTmonLiveData.addSource(repository.cpcDealsLiveData) {
            myTmonLiveData.value = it
        }
        // Retries reload one section without a completion callback, so no refresh counter or
        // listener is involved.
        dataSet.onClickedPurchaseHistoryRetry = {
            repository.loadPurchaseHistory()
        }
        dataSet.onClickedInterestedItemRetry = {
            repository.loadInterestedItem()
        }
    }

    private fun saveDiscountCouponCount(it: Resource<*>?) {
        if (it?.status === Status.SUCCESS) {
            // Missing data or a missing count maps to -1 and is skipped, so the stored count is
            // never overwritten with the marker.
            val discountCouponCount = (it.data as MyTmonUserInfo?)?.discountCouponCount ?: -1
            if (discountCouponCount != -1) {
                UserPreference.setDiscountCouponCount(discountCouponCount)
            }
        }
    }

    private fun saveLatestNewsDate(it: Resource<*>?) {
        if (it?.status === Status.SUCCESS) {
            // A null or malformed lastNoticeDate makes parse throw; the catch leaves the stored
            // date as it was.
            try {
                val sdf: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                UserPreference.setTmonLatestNewsDate(sdf.parse((it.data as MyTmonUserInfo?)?.lastNoticeDate))
            } catch (ignore: Exception) {
            }
        }
    }

    private fun saveUserNickname(it: Resource<*>?) {
        if (it?.status === Status.SUCCESS) {
            // A null member or nickname is still passed on whenever the status is SUCCESS.
            UserPreference.setUserNickname((it.data as MyTmonUserInfo?)?.member?.nickname)
        }
    }

    private fun saveMembershipInfo(it: Resource<*>?) {
        if (it?.status === Status.SUCCESS) {
            UserPreference.setMembershipInfo((it.data as MyTmonUserInfo?)?.membership)
        }
    }

    fun refreshAllData(checkToken: Boolean = true, refreshCompletedListener: (() -> Unit)? = null) {
        // Loading runs inside the token-check callback, so it starts only after the check
        // completes; checkToken false skips the check.
        if (UserPreference.isLogined() && checkToken) {
            repository.checkAuthToken {
                loadAllData(refreshCompletedListener)
            }
        } else {
            loadAllData(refreshCompletedListener)
        }
    }

    fun refreshUserInfo() {
        if (UserPreference.isLogined()) {
            // Same token-first order as refreshAllData, but for user info alone and with no
            // completion tracking.
            repository.checkAuthToken { repository.loadUserInfo() }
        } else {
            repository.loadUserInfo()
        }
    }

    fun requestMyChannelFollowData(memberNo: Long) {
        // The counter expects one completion and no listener is given, so the completion triggers
        // no callback.
        val completedApiCount = AtomicInteger()
        repository.loadChannelFollowData(memberNo) {
            onApiCompleted(1, completedApiCount, null)
        }
    }

    fun requestMySubscriptionCountData(memberNo: Long) {
        val completedApiCount = AtomicInteger()
        repository.loadSubscriptionCountData(memberNo) {
            onApiCompleted(1, completedApiCount, null)
        }
    }

    override fun onCleared() {
    }
}
