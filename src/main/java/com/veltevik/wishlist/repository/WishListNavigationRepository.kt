/*
 * Requests the interest navigation info from the gateway with no parameters. Callers observe
 * wishlistNavigationData after calling getWishListNavigationData, which posts either the response
 * data as a SUCCESS resource or an ERROR resource.
 */
package com.veltevik.wishlist.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon
import com.veltevik.wishlist.data.WishListNavigationInfoData

class WishListNavigationRepository : ApiDsl {
    val wishlistNavigationData = MutableLiveData<Resource<*>>()

    fun getWishListNavigationData() {
        getApi(ApiType.GATEWAY) {
            scope = "dealsvcapi/api/interest/navigation"

            onParseResponse = { json, extra ->
                Tmon.getJsonMapper().readValue(json, WishListNavigationInfoData::class.java). also {
                    // Only the data field of the parsed response is published, not the whole
                    // wrapper.
                    wishlistNavigationData.postValue(Resource.newResource(Status.SUCCESS, it.data))
                }
            }

            onError = { error ->
                wishlistNavigationData.postValue(if (error is NetworkDisconnectedError) {
                    Resource.newResource(Status.ERROR, null,"network")
                } else {
                    Resource.newResource(Status.ERROR, null, "server")
                })
            }
        }
    }
}
