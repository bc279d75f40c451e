/*
 * Loads a channel's home data, follows a channel and downloads a coupon through the gateway,
 * reporting each outcome into one of three LiveData objects passed in by the caller. The home
 * request is a GET whose parsed wrapper has its data part deserialized into ChannelHomeData.
 * Follow and coupon are POSTs with a one-field JSON body, and their responses are unwrapped with
 * Parser.parseJsonWithStatus. Every path posts a Resource: either a success carrying the parsed
 * object, or an error tagged "no_channel", "network" or "server".
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.data.ChannelFollowData
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.base.postApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.Tmon

/**
 * The LiveData objects are supplied by the caller and only written here, always with postValue, so
 * the owner observes them and controls their lifetime.
 */
class ChannelHomeRepository(
    private val channelHomeLiveData: MutableLiveData<Resource<ChannelHomeData>>,
    private val channelFollowLiveData: MutableLiveData<Resource<ChannelFollowData>>,
    private val channelCouponDownloadLiveData: MutableLiveData<Resource<ChannelCouponDownloadData>>
) : ApiDsl {
    fun getChannelHome(chnlEn: String, memberNo: Int? = null) {
        getApi<ChannelHomeData>(ApiType.GATEWAY) {
            scope = "chnlhomeapi/api/chnlhome/front/chnlHome"
            param = mutableMapOf(
                "chnlEn" to chnlEn
            )
            onParseResponse = { result, headers ->
                Parser.parseJsonObject(result).run {
                    // An empty "data" object means the channel does not exist
                    if (headers?.get("data") is Map<*, *> && headers["data"].let { (it as Map<*, *>).size == 0 }) {
                        // Taken when the headers map holds an empty map under "data". No body is
                        // deserialized, and the callback returns null.
                        channelHomeLiveData.postValue(Resource.createError<ChannelHomeData>("no_channel"))
                        null
                    } else {
                        // If the parsed wrapper has no data, or deserialization yields null, the
                        // elvis branch posts "server" and returns null. Otherwise the
                        // ChannelHomeData is posted and also returned from the callback.
                        data?.let { Tmon.jsonMapper.readValue(it, ChannelHomeData::class.java) }
                            ?.apply {
                                channelHomeLiveData.postValue(Resource.createSuccess<ChannelHomeData>(this))
                            } ?: run {
                            channelHomeLiveData.postValue(Resource.createError<ChannelHomeData>("server"))
                            null
                        }
                    }

                }
            }
            // Transport failures are split the same way as the parse path: a disconnection becomes
            // "network", and everything else becomes "server".
            onError = {
                if (it is NetworkDisconnectedError) {
                    channelHomeLiveData.postValue(Resource.createError<ChannelHomeData>("network"))
                } else {
                    channelHomeLiveData.postValue(Resource.createError<ChannelHomeData>("server"))
                }
            }
        }

    }

    fun postFollow(chnlEn: String, memberNo: Int) {
        postApi<ChannelFollowData>(ApiType.GATEWAY) {
            scope = "chnlhomeapi/api/chnlhome/front/chnlHome/follow"
            bodyContentType = 1
            // The body is the JSON object {"chnlEn": chnlEn}, serialized to bytes with the shared
            // mapper.
            bodyData = Tmon.jsonMapper.writeValueAsBytes(Tmon.jsonMapper.createObjectNode().apply {
                put("chnlEn", chnlEn)
            })
            onParseResponse = { result, header ->
                Parser.parseJsonWithStatus(result).data?.let {
                    Tmon.jsonMapper.readValue(it, ChannelFollowData::class.java)
                }.apply {
                    this?.run {
                        channelFollowLiveData.postValue(Resource.createSuccess<ChannelFollowData>(this))
                    } ?: run {
                        channelFollowLiveData.postValue(Resource.createError<ChannelFollowData>("server"))
                    }
                }
            }
            onError = {
                if (it is NetworkDisconnectedError) {
                    channelFollowLiveData.postValue(Resource.createError<ChannelFollowData>("network"))
                } else {
                    channelFollowLiveData.postValue(Resource.createError<ChannelFollowData>("server"))
                }
            }
        }

    }

    /**
     * Same flow as postFollow, but it sends {"couponNo": couponNo} to the coupon endpoint and
     * reports into the coupon LiveData.
     */
    fun downloadCoupon(couponNo: String, memberNo: Int) {
        postApi<ChannelCouponDownloadData>(ApiType.GATEWAY) {
            scope = "chnlhomeapi/api/chnlhome/front/couponUse"
            bodyContentType = 1
            bodyData = Tmon.jsonMapper.writeValueAsBytes(Tmon.jsonMapper.createObjectNode().apply {
                put("couponNo", couponNo)
            })
            onParseResponse = { result, header ->
                Parser.parseJsonWithStatus(result).data?.let {
                    Tmon.jsonMapper.readValue(it, ChannelCouponDownloadData::class.java)
                }.apply {
                    this?.run {
                        channelCouponDownloadLiveData.postValue(Resource.createSuccess<ChannelCouponDownloadData>(this))
                    } ?: run {
                        channelCouponDownloadLiveData.postValue(Resource.createError<ChannelCouponDownloadData>("server"))
                    }
                }
            }
            onError = {
                if (it is NetworkDisconnectedError) {
                    channelCouponDownloadLiveData.postValue(Resource.createError<ChannelCouponDownloadData>("network"))
                } else {
                    channelCouponDownloadLiveData.postValue(Resource.createError<ChannelCouponDownloadData>("server"))
                }
            }
        }

    }
}
