/*
 * Calls the channel gateway API and publishes the results on two LiveData objects. Fetched coupon
 * pages go on one and download replies on the other. Every reply, parsed or failed, is posted with
 * postValue, so callers on any thread can observe it on the main thread. Failures carry the
 * message "network" when the connection is down and "server" for every other error.
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelCouponData
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.base.postApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.Tmon

/** A channel's coupons, a page at a time, and the download (issue) of one of them. */
class ChannelCouponRepository : ApiDsl {
    /** Typed Resource<*> because errors are posted as Resource<Int>. */
    val channelCouponLiveData = MutableLiveData<Resource<*>>()
    /**
     * Holds download replies only. It receives an error when the reply has no data to parse.
     */
    val channelCouponDownloadLiveData = MutableLiveData<Resource<ChannelCouponDownloadData>>()

    fun getChannelCouponList(chnlEn: String, pageNum: Int) {
        getApi(ApiType.GATEWAY) {
            scope = "chnlhomeapi/api/chnlhome/front/chnlCoupon"
            // Pages are 1-based in practice, as the fragments ask for page 1 first, and each page
            // holds up to 10 coupons.
            param = mutableMapOf("chnlEn" to chnlEn, "page" to pageNum.toString(), "size" to "10")
            // Parses the whole response as ChannelCouponData, posts it, and also returns it as the
            // parsed result.
            onParseResponse = { response, _ ->
                val couponData: ChannelCouponData = Tmon.getJsonMapper().readValue(response, ChannelCouponData::class.java)
                channelCouponLiveData.postValue(Resource.createSuccess(couponData))
                couponData
            }
            onError = {
                channelCouponLiveData.postValue(Resource.createError<Int>(if (it is NetworkDisconnectedError) "network" else "server"))
            }
        }
    }

    /**
     * The request body carries only the coupon number.
     */
    fun downloadCoupon(couponNo: String, memberNo: Int) {
        postApi<ChannelCouponDownloadData>(ApiType.GATEWAY) {
            scope = "chnlhomeapi/api/chnlhome/front/couponUse"
            bodyContentType = 1
            // Builds a JSON object with the single field couponNo and sends its bytes as the body.
            bodyData = Tmon.jsonMapper.writeValueAsBytes(Tmon.jsonMapper.createObjectNode().apply {
                put("couponNo", couponNo)
            })
            onParseResponse = { result, _ ->
                Parser.parseJsonWithStatus(result).data?.let {
                    Tmon.jsonMapper.readValue(it, ChannelCouponDownloadData::class.java)
                }.also {
                    channelCouponDownloadLiveData.postValue(
                        if (it != null) Resource.createSuccess(it) else Resource.createError("server")
                    )
                }
            }
            onError = {
                channelCouponDownloadLiveData.postValue(Resource.createError(if (it is NetworkDisconnectedError) "network" else "server"))
            }
        }
    }
}
