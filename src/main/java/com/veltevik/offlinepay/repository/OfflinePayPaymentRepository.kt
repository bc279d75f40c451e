/*
 * Fetches offline payment details for one brand and publishes the outcome as a Resource on
 * paymentLiveData, which callers observe. loadBrandPaymentInfo posts to the gateway with the
 * member number, a token and the brand number. The response's data field is mapped to
 * OfflinePaymentData, and each outcome, whether success, missing data or a network or server
 * error, is posted to the same LiveData.
 */
package com.veltevik.offlinepay.repository

import androidx.lifecycle.MutableLiveData

import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.postApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.data.OfflinePaymentData
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon

class OfflinePayPaymentRepository : ApiDsl {

    /**
     * Every result of loadBrandPaymentInfo ends up here as a Resource; postValue lets callbacks
     * set it from any thread, and posts that arrive before the main thread runs may collapse into
     * the last one.
     */
    val paymentLiveData = MutableLiveData<Resource<*>>()

    fun loadBrandPaymentInfo(token: String?, brandSrl: Long) {
        postApi<OfflinePaymentData>(ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/payments"

            addParams("X-TMon-Member-No", UserPreference.getUserNo())
            addParams("token", token)
            addParams("brandNo", brandSrl)

            // Only the envelope's data field is mapped; if it is absent or maps to null, observers
            // get ERROR with message "data", and the lambda still returns the possibly null
            // result.
            setOnParseResponse { response, parseModel ->
                val data = Parser.parseJsonObject(response).data
                val result = data?.let { Tmon.jsonMapper.readValue(it, OfflinePaymentData::class.java) }
                val resource = if (result == null) {
                    Resource(status = Status.ERROR, message = "data", type = OfflinePaymentData::class)
                } else {
                    Resource(status = Status.SUCCESS, data = result, type = OfflinePaymentData::class)
                }
                paymentLiveData.postValue(resource)
                result
            }
            // Failures are split by type: NetworkDisconnectedError yields message "network", and
            // anything else yields "server", so observers can tell them apart by message.
            setOnError { error ->
                val resource = when (error) {
                    is NetworkDisconnectedError -> Resource<OfflinePaymentData>(status = Status.ERROR, message = "network", type = OfflinePaymentData::class)
                    else -> Resource<OfflinePaymentData>(status = Status.ERROR, message = "server", type = OfflinePaymentData::class)
                }
                paymentLiveData.postValue(resource)
            }
        }
    }
}
