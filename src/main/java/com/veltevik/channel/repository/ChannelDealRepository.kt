/*
 * Fetches a channel's deal list from the gateway, either plain or filtered by a search keyword,
 * and publishes the outcome to a single LiveData. Each call builds a GET request with the channel,
 * page, a fixed page size and the sort order. It parses the body with the shared Jackson mapper
 * and posts a success Resource. On failure, the error callback posts an error Resource tagged
 * "network" or "server". Both requests feed the same LiveData, so observers see whichever result
 * was posted last.
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelDealData
import com.veltevik.channel.util.DealSort
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.Tmon

class ChannelDealRepository : ApiDsl {
    /**
     * Typed with a star projection so it can hold both ChannelDealData successes and the Int-typed
     * error Resources posted below. Every write uses postValue, so updates may come from any
     * thread.
     */
    val channelDealLiveData = MutableLiveData<Resource<*>>()
    fun getChannelDealList(
        chnlEn: String,
        pageNum: Int,
        sort: DealSort,
    ) {
        getApi<ChannelDealData>(ApiType.GATEWAY) {
            scope = "categorylistapi/api/channel/deals"
            // Page size is fixed at 10. sortType sends the DealSort constant's name, so renaming
            // an enum constant changes the request.
            param = mutableMapOf(
                "chnlEn" to chnlEn,
                "page" to pageNum.toString(),
                "size" to "10",
                "sortType" to sort.name,
            )
            onParseResponse = { result, headers ->
                Tmon.jsonMapper.readValue(
                    result,
                    ChannelDealData::class.java
                ).apply {
                    channelDealLiveData.postValue(Resource.createSuccess<ChannelDealData>(this))
                }
            }
            // A NetworkDisconnectedError maps to "network" and any other failure to "server", so
            // the observer can tell lost connectivity apart from other errors.
            onError = {
                if (it is NetworkDisconnectedError) {
                    channelDealLiveData.postValue(Resource.createError<Int>("network"))
                } else {
                    channelDealLiveData.postValue(Resource.createError<Int>("server"))
                }
            }
        }
    }

    fun getChannelSearchDealList(
        chnlEn: String,
        pageNum: Int,
        sort: DealSort,
        keyword: String,
    ) {
        getApi<ChannelDealData>(ApiType.GATEWAY) {
            scope = "categorylistapi/api/channel/deals/search"
            param = mutableMapOf(
                "chnlEn" to chnlEn,
                "page" to pageNum.toString(),
                "size" to "10",
                "sortType" to sort.name,
                "keyword" to keyword
            )
            onParseResponse = { result, headers ->
                Tmon.jsonMapper.readValue(
                    result,
                    ChannelDealData::class.java
                ).apply {
                    channelDealLiveData.postValue(Resource.createSuccess<ChannelDealData>(this))
                }
            }
            onError = {
                if (it is NetworkDisconnectedError) {
                    channelDealLiveData.postValue(Resource.createError<Int>("network"))
                } else {
                    channelDealLiveData.postValue(Resource.createError<Int>("server"))
                }
            }
        }

    }

    companion object
}
