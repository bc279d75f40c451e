/*
 * Fetches For You items from the gateway, passing the constructor's cache flag as viewCache, and
 * parses the whole body with Gson into ForYouItems.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.wishlist.data.ForYouItems

class GetWishListForYouApi(isCacheEnable: Boolean) : GetApi<ForYouItems>(ApiType.GATEWAY) {
    init {
        // isCacheEnable is not stored, and only this parameter keeps it.
        addParams("viewCache", isCacheEnable)
    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/foryou"
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): ForYouItems {
        return Gson().fromJson(response, ForYouItems::class.java)
    }
}
