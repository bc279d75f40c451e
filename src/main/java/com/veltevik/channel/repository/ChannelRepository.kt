/*
 * Requests the tab menu for one channel from the gateway. It reports the outcome into the LiveData
 * the caller passes in, so callers observe results rather than reading a return value. Outcomes
 * are SUCCESS with ChannelTabData, or ERROR with message "no_channel", "network" or "server".
 */
package com.veltevik.channel.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.channel.data.ChannelTabData
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon

class ChannelRepository (private val channelTabLiveData: MutableLiveData<Resource<ChannelTabData>>) : ApiDsl {
	fun getChannelTab(chnlEn: String) {
		getApi(ApiType.GATEWAY) {
			scope = "chnlhomeapi/api/chnlhome/front/tabMenu"
			param = mutableMapOf("chnlEn" to chnlEn)
			// The "data" entry of the pre-parsed map picks the branch. If it is missing or is not
			// a map, tabMenuList is null and the body is still deserialized below.
			onParseResponse = { response, map ->
				val parseData = Parser.parseJsonObject(response)
				var channelTabData: ChannelTabData? = null
				val tabMenuList = map?.get("data") as? Map<*, *>

				// An empty tab menu is reported as "no_channel"
				if(tabMenuList != null && tabMenuList.size == 0) {
					channelTabLiveData.postValue(Resource(Status.ERROR, message = "no_channel"))
				}else {
					val dataString = parseData.data
					val tabData: ChannelTabData = Tmon.getJsonMapper().readValue(dataString, ChannelTabData::class.java)
					channelTabData = tabData
					channelTabLiveData.postValue(Resource(Status.SUCCESS, data = tabData))
				}

				channelTabData
			}

			onError = {
				if(it is NetworkDisconnectedError) {
					channelTabLiveData.postValue(Resource(Status.ERROR, message = "network"))
				}else {
					channelTabLiveData.postValue(Resource(Status.ERROR, message = "server"))
				}
			}
		}
	}
}
