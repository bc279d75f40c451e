/*
 * Posts the selected For You categories to the gateway under cats and parses the whole reply with
 * Gson into ForYouCategorySelectedResponse.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.wishlist.data.ForYouCategorySelectedResponse

class PostForYouCategorySelectApi(param: String): PostApi<ForYouCategorySelectedResponse>(ApiType.GATEWAY){
    init {
        // param is sent unchanged as one string, so the caller builds its format.
        addParams("cats",param)
    }

    override fun getApiScope(): String {
        return "dataapi/api/categories/foryou/put"
    }
    override fun getResponse(response: String?, mapper: ObjectMapper?): ForYouCategorySelectedResponse {
        return Gson().fromJson(response, ForYouCategorySelectedResponse::class.java)
    }

}
