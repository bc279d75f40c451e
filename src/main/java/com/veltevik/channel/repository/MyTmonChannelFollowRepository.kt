/*
 * Reads the user's followed-channel list and toggles follow state for one channel, both through
 * the gateway. Outcomes go to two separate LiveData fields, so list loads and follow toggles are
 * observed independently. List responses are mapped whole, while follow responses are first
 * unwrapped with Parser.parseJsonWithStatus. Errors become ERROR resources with message "network"
 * for NetworkDisconnectedError and "server" otherwise.
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelFollowData
import com.veltevik.channel.data.MyTmonAllChannelFollowData
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.base.postApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon

class MyTmonChannelFollowRepository : ApiDsl {
	val channelFollowLiveData = MutableLiveData<Resource<*>>()
	/**
	 * This is kept apart from channelFollowLiveData, so a toggle result does not replace the
	 * loaded list for observers.
	 */
	val channelFollowPostLiveData = MutableLiveData<Resource<*>>()

	fun getChannelFollowList() {
		getApi(ApiType.GATEWAY) {
			scope = "chnlhomeapi/api/chnlhome/mytmon/followlist"
			onParseResponse = { response, _ ->
				val parseData = response
				val myTmonChannelFollowData: MyTmonAllChannelFollowData = Tmon.getJsonMapper().readValue(parseData, MyTmonAllChannelFollowData::class.java)

				channelFollowLiveData.postValue(Resource(Status.SUCCESS, data = myTmonChannelFollowData))
				myTmonChannelFollowData
			}
			onError = {
				if(it is NetworkDisconnectedError) {
					channelFollowLiveData.postValue(Resource<Int>(Status.ERROR, message = "network"))
				}else {
					channelFollowLiveData.postValue(Resource<Int>(Status.ERROR, message = "server"))
				}
			}
		}
	}

	/**
	 * Only chnlEn is sent, so the request itself does not say whether to follow or unfollow; the
	 * resulting state comes back in ChannelFollowData.
	 */
	fun setFollowOrUnFollow(chnlEn: String) {
		postApi(ApiType.GATEWAY) {
			scope = "chnlhomeapi/api/chnlhome/front/chnlHome/follow"

			// JSON body: {"chnlEn": chnlEn}
			bodyContentType = 1
			val bodyNode = Tmon.getJsonMapper().createObjectNode()
			bodyNode.put("chnlEn", chnlEn)

			bodyData = Tmon.getJsonMapper().writeValueAsBytes(bodyNode)

			onParseResponse = { response, _ ->
				val parseData = Parser.parseJsonWithStatus(response)
				val data = parseData.data

				val channelFollowData: ChannelFollowData? = if(data != null) {
					Tmon.getJsonMapper().readValue(data, ChannelFollowData::class.java)
				}else {
					null
				}

				val channelFollowResource = if(channelFollowData != null) {
					Resource(Status.SUCCESS, data = channelFollowData)
				}else {
					Resource<ChannelFollowData>(Status.ERROR, message = "server")
				}

				channelFollowPostLiveData.postValue(channelFollowResource)
				channelFollowData
			}

			onError = {
				if(it is NetworkDisconnectedError) {
					channelFollowPostLiveData.postValue(Resource<ChannelFollowData>(Status.ERROR, message = "network"))
				}else {
					channelFollowPostLiveData.postValue(Resource<ChannelFollowData>(Status.ERROR, message = "server"))
				}
			}
		}
	}
}
