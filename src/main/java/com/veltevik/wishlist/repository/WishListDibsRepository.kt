/*
 * Fetches dibs items from the gateway and publishes the outcome through wishlistDibsData. A call
 * to getWishListDibsData posts either a SUCCESS resource carrying the parsed list's data or an
 * ERROR resource tagged "network" or "server".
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
import com.veltevik.wishlist.data.DibsItemListData

class WishListDibsRepository : ApiDsl {
    val wishlistDibsData = MutableLiveData<Resource<*>>()

    fun getWishListDibsData(offset: Int = 0, interest: Boolean = true, contentType : String? = null, limit: Int? = null) {
        getApi(ApiType.GATEWAY) {
            scope = "dealsvcapi/api/dibs/detail"

            val param = mutableMapOf<String, String>()
            param["offset"] = offset.toString()
            param["interest"] = interest.toString()
            // contentType and limit are added only when non-null, so a call with offset 20 and the
            // other defaults sends just offset=20 and interest=true.
            contentType?.let { param["contentType"] = it }
            limit?.let { param["limit"] = it.toString() }
            this.param = param

            onParseResponse = { json, extra ->
                Tmon.getJsonMapper().readValue(json, DibsItemListData::class.java). also {
                    // postValue lets this callback run off the main thread; observers get the
                    // latest value, and rapid posts may collapse into one.
                    wishlistDibsData.postValue(Resource.newResource(Status.SUCCESS, it.data))
                }
            }

            onError = { error ->
                wishlistDibsData.postValue(if (error is NetworkDisconnectedError) {
                    Resource.newResource(Status.ERROR, null,"network")
                } else {
                    Resource.newResource(Status.ERROR, null, "server")
                })
            }
        }
    }
}
