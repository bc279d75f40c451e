/*
 * Requests cancellation of the user's pay account with a DELETE to the gateway and reports the
 * outcome through cancelServiceLiveData. Unlike the payment lookup, the whole response body is
 * mapped to HttpCommonHeader rather than an inner data field. Success, missing data and network or
 * server errors are each posted as a Resource to the same LiveData.
 */
package com.veltevik.offlinepay.repository

import androidx.lifecycle.MutableLiveData

import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.deleteApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.HttpCommonHeader

class ServiceCancelRepository : ApiDsl {

    val cancelServiceLiveData = MutableLiveData<Resource<*>>()

    fun cancelService() {
        deleteApi<HttpCommonHeader>(ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/accounts"

            // The full body is read as HttpCommonHeader; a null mapping becomes ERROR with message
            // "data", otherwise SUCCESS wrapping the header.
            setOnParseResponse { response, parseModel ->
                val data = Tmon.jsonMapper.readValue(response, HttpCommonHeader::class.java)
                val resource = if (data == null) {
                    Resource(status = Status.ERROR, message = "data", type = HttpCommonHeader::class)
                } else {
                    Resource(status = Status.SUCCESS, data = data, type = HttpCommonHeader::class)
                }
                cancelServiceLiveData.postValue(resource)
                data
            }
            // A NetworkDisconnectedError is reported with message "network", and every other
            // failure with message "server", both as ERROR.
            setOnError { error ->
                val resource = when (error) {
                    is NetworkDisconnectedError -> Resource<HttpCommonHeader>(status = Status.ERROR, message = "network", type = HttpCommonHeader::class)
                    else -> Resource<HttpCommonHeader>(status = Status.ERROR, message = "server", type = HttpCommonHeader::class)
                }
                cancelServiceLiveData.postValue(resource)
            }
        }
    }
}
