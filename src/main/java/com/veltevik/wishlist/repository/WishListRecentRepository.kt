/*
 * Loads and removes recently viewed contents through the gateway, and both operations share one
 * LiveData. Both requests add recentViewKey from the device's permanent id when the user isn't
 * logged in, and leave it out otherwise. Results arrive as SUCCESS resources (list data for a
 * load, the parsed NoResponse for a removal) or as ERROR resources tagged "network" or "server".
 */
package com.veltevik.wishlist.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.wishlist.data.NoResponse
import com.veltevik.wishlist.data.RecentViewItemListData

class WishListRecentRepository : ApiDsl {
    val wishlistRecentData = MutableLiveData<Resource<*>>()

    /**
     * Unlike the dibs request, contentType is required here and is always sent; limit is added
     * only when non-null.
     */
    fun getWishListRecentData(offset: Int = 0, interest: Boolean = true, contentType : String, limit: Int? = null) {
        getApi(ApiType.GATEWAY) {
            scope = "dealsvcapi/api/recentView/get/contents/detail"
            val param = mutableMapOf<String, String>()
            param["offset"] = offset.toString()
            param["interest"] = interest.toString()
            param["contentType"] = contentType
            limit?.let { param["limit"] = it.toString() }
            // guests are identified by the device's permanent id
            if (!UserPreference.isLogined()) {
                param["recentViewKey"] = ApiConfiguration.getInstance().getApiConfig().permanentId
            } else {
                param.remove("recentViewKey")
            }
            this.param = param

            onParseResponse = { json, extra ->
                Tmon.getJsonMapper().readValue(json, RecentViewItemListData::class.java). also {
                    wishlistRecentData.postValue(Resource.newResource(Status.SUCCESS, it.data))
                }
            }

            onError = { error ->
                wishlistRecentData.postValue(if (error is NetworkDisconnectedError) {
                    Resource.newResource(Status.ERROR, null,"network")
                } else {
                    Resource.newResource(Status.ERROR, null, "server")
                })
            }
        }
    }

    /**
     * delParam is sent unchanged as removeRecentViewContentsList, so its format is whatever the
     * caller builds.
     */
    fun requestRemoveWishListRecentData(delParam : String) {
        getApi(ApiType.GATEWAY) {
            scope = "dealsvcapi/api/recentView/remove/contents"
            val param = mutableMapOf<String, String>()
            param["removeRecentViewContentsList"] = delParam
            if (!UserPreference.isLogined()) {
                param["recentViewKey"] = ApiConfiguration.getInstance().getApiConfig().permanentId
            } else {
                param.remove("recentViewKey")
            }
            this.param = param

            onParseResponse = { json, extra ->
                Tmon.getJsonMapper().readValue(json, NoResponse::class.java). also {
                    // This posts into wishlistRecentData, the same LiveData as the list load, so
                    // an observer gets a NoResponse payload here instead of list data and must
                    // tell the two apart.
                    wishlistRecentData.postValue(Resource.newResource(Status.SUCCESS, it))
                }
            }

            onError = { error ->
                wishlistRecentData.postValue(if (error is NetworkDisconnectedError) {
                    Resource.newResource(Status.ERROR, null,"network")
                } else {
                    Resource.newResource(Status.ERROR, null, "server")
                })
            }
        }
    }
}
