/*
 * Fetches a channel's info from the gateway over HTTPS and publishes loading, success or error
 * states to its own LiveData. Each call first marks the LiveData as loading. The response callback
 * then takes the "data" object from the JSON body and maps it to ChannelInfoData with the shared
 * Jackson mapper. It posts success, or posts "response error" if mapping throws. Transport
 * failures post "network" or "server".
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelInfoData
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.coupon.CouponCounterResp
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.Tmon
import org.json.JSONObject

class ChannelInfoRepository : ApiDsl {
    val storeInfoLiveData = MutableLiveData<Resource<*>>()
    fun getStoreInfo(channelEntry: String) {
        // Uses setValue rather than postValue, so getStoreInfo must be called on the main thread.
        // Observers therefore see loading before any posted result.
        storeInfoLiveData.value = Resource.createLoading<ChannelInfoData>()
        getApi<ChannelInfoData>(ApiType.GATEWAY) {
            requestProtocol = Api.Protocol.HTTPS
            scope = "chnlhomeapi/api/chnlhome/front/chnlInfo"
            param = mutableMapOf(
                "chnlEn" to channelEntry
            )
            onParseResponse = { response, headers ->
                val channel = JSONObject(response)

                val jsonInfo = channel.optJSONObject("data")
                var channelInfoData: ChannelInfoData? = null
                try {
                    channelInfoData =
                        Tmon.jsonMapper.readValue(jsonInfo.toString(), ChannelInfoData::class.java)
                    storeInfoLiveData.postValue(
                        Resource.createSuccess<ChannelInfoData>(
                            channelInfoData
                        )
                    )
                } catch (e: Throwable) {
                    // Any throwable from deserialization is caught here, so a malformed data
                    // object becomes an error Resource instead of escaping the callback. In that
                    // case the callback then returns null.
                    storeInfoLiveData.postValue(
                        Resource.createError<CouponCounterResp>("response error")
                    )
                }
                channelInfoData
            }
            onError = {
                if (it is NetworkDisconnectedError) {
                    storeInfoLiveData.postValue(Resource.createError<Int>("network"))
                } else {
                    storeInfoLiveData.postValue(Resource.createError<Int>("server"))
                }
            }
        }
    }

}
