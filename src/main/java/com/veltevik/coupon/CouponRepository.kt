/*
 * Polls a coupon counter endpoint on the main thread's handler and publishes each outcome to one
 * shared LiveData. pollCouponCounterInfo cancels any earlier task, then posts a Runnable that
 * sends a request and reposts itself after the interval. cancelPolling removes that Runnable,
 * which ends the loop. Each response or failure is posted to couponCounterLiveData as a Resource
 * success or error, so observers see the latest state.
 */
package com.veltevik.coupon

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.Tmon
import org.json.JSONObject

/**
 * One counter for the whole app: every coupon counter view observes couponCounterLiveData, and
 * polling runs until cancelPolling.
 */
class CouponRepository private constructor() : ApiDsl {
    val couponCounterLiveData = MutableLiveData<Resource<CouponCounterResp>>()

    private val handler = Handler(Looper.getMainLooper())
    private var pollTask: Runnable? = null

    /**
     * Asks at once, then every intervalMillis; a new call replaces the running poll.
     */
    fun pollCouponCounterInfo(intervalMillis: Long) {
        // Cancelling first keeps at most one self-reposting task alive; otherwise two loops would
        // request side by side.
        cancelPolling()
        val task = object : Runnable {
            override fun run() {
                requestCouponCounterInfo()
                // The task reposts right after sending and does not wait for the response. With
                // 5000 ms, requests start at about 0, 5000 and 10000 ms however long each answer
                // takes.
                handler.postDelayed(this, intervalMillis)
            }
        }
        pollTask = task
        handler.post(task)
    }

    fun cancelPolling() {
        pollTask?.let { handler.removeCallbacks(it) }
        pollTask = null
    }

    private fun requestCouponCounterInfo() {
        getApi<CouponCounterResp>(ApiType.GATEWAY) {
            requestProtocol = Api.Protocol.HTTPS
            scope = "couponapi/api/coupon/counter"
            onParseResponse = { response, _ ->
                val data = JSONObject(response).optJSONObject("data")
                var counter: CouponCounterResp? = null
                try {
                    // A body without a "data" object fails here as well as a mapping failure; both
                    // are caught and posted as a "response error" error.
                    counter = Tmon.jsonMapper.readValue(data.toString(), CouponCounterResp::class.java)
                    couponCounterLiveData.postValue(Resource.createSuccess<CouponCounterResp>(counter))
                } catch (e: Throwable) {
                    couponCounterLiveData.postValue(Resource.createError<CouponCounterResp>("response error"))
                }
                counter
            }
            onError = {
                if (it is NetworkDisconnectedError) {
                    couponCounterLiveData.postValue(Resource.createError<CouponCounterResp>("network"))
                } else {
                    couponCounterLiveData.postValue(Resource.createError<CouponCounterResp>("server"))
                }
            }
        }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { CouponRepository() }

        @JvmStatic
        fun getInstance(): CouponRepository = instance
    }
}
