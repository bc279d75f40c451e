/*
 * Loads one page of a channel's reviews, five per page, and publishes the result through
 * channelReviewLiveData. On success it posts ChannelReviewData; on failure it posts a data-less
 * Resource with message "network" or "server".
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelReviewData
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon

class ChannelReviewRepository : ApiDsl {
	/**
	 * The star projection lets success values (ChannelReviewData) and error values (Resource<Int>)
	 * share one LiveData.
	 */
	val channelReviewLiveData = MutableLiveData<Resource<*>>()

	fun getChannelReviewList(chnlEn: String, pageNum: Int) {
		getApi(ApiType.GATEWAY) {
			scope = "chnlhomeapi/api/chnlhome/front/chnlReview"
			param = mutableMapOf("chnlEn" to chnlEn, "page" to pageNum.toString(), "size" to "5")
			// The whole raw response is deserialized here, unlike the tab request, which first
			// extracts a data field through Parser.
			onParseResponse = { response, _ ->
				val parseData = response

				val channelReviewData: ChannelReviewData = Tmon.getJsonMapper().readValue(parseData, ChannelReviewData::class.java)
				channelReviewLiveData.postValue(Resource(Status.SUCCESS, data = channelReviewData))
				channelReviewData
			}

			onError = {
				if(it is NetworkDisconnectedError) {
					channelReviewLiveData.postValue(Resource<Int>(Status.ERROR, message = "network"))
				}else {
					channelReviewLiveData.postValue(Resource<Int>(Status.ERROR, message = "server"))
				}
			}
		}
	}

	companion object
}
