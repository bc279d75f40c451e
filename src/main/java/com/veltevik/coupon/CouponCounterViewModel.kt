/*
 * Turns the shared coupon-counter LiveData from CouponRepository into display values: a formatted
 * total, a formatted remaining count with a suffix, and a fill ratio. Each mapping updates a saved
 * field only on SUCCESS and then emits that field. Loading or error states therefore repeat the
 * last good value instead of clearing the display. Polling is started and stopped through the
 * repository singleton, not by this class.
 */
package com.veltevik.coupon

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.veltevik.R
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

import java.text.NumberFormat
import java.util.Locale

class CouponCounterViewModel(application :Application) : AndroidViewModel(application) {
    
    /**
     * Every mapping below reads this one repository stream, so all three values update together
     * from the same response.
     */
    var couponCounterLiveData : LiveData<Resource<CouponCounterResp>> = CouponRepository.getInstance().couponCounterLiveData
    
    var savedTotalCount : String = ""
    var savedRemainCount : String = ""
    /**
     * Starts at 1, so the bar shows full until the first successful response arrives.
     */
    var savedProgressRatio : Float = 1f
    
    /**
     * Each call builds a new mapped LiveData; the mapping runs only while that LiveData has an
     * active observer.
     */
    fun totalCount() : LiveData<String> =
        Transformations.map(couponCounterLiveData) {
            if(it.status == Status.SUCCESS) {
                // Uses the device locale's grouping, for example 12345 becomes "12,345" in an
                // English locale. A missing count is shown as 0.
                val format = NumberFormat.getNumberInstance(Locale.getDefault())
                savedTotalCount = format.format(it.data?.totalCount ?: 0L)
            }
            savedTotalCount
        }
    
    fun remainCount() : LiveData<String> =
        Transformations.map(couponCounterLiveData) {
            if(it.status == Status.SUCCESS) {
                savedRemainCount = StringBuilder().apply {
                    val format = NumberFormat.getNumberInstance(Locale.getDefault())
                    append((format.format(it.data?.remaining ?: 0L)))
                    // The number_of string is appended directly after the formatted remaining
                    // count.
                    append(getApplication<Application>().resources.getString(R.string.number_of))
                }.toString()
            }
            
            savedRemainCount
        }
    
    fun progressRatio() : LiveData<Float> =
        Transformations.map(couponCounterLiveData) {
            if(it.status == Status.SUCCESS) {
                // 잔여 / 총 개수
                savedProgressRatio = (it.data?.remaining ?: 0L).toFloat() / (it.data?.totalCount?.takeIf { total -> total > 0L }?.toFloat() ?: 1f)
            }
            savedProgressRatio
        }
    
    fun startCounterPolling() {
        // The repository is asked to poll with the argument 5_000L; the results arrive through
        // couponCounterLiveData.
        CouponRepository.getInstance().pollCouponCounterInfo(5_000L)
    }
    
    fun stopCounterPolling() {
        CouponRepository.getInstance().cancelPolling()
    }
}
