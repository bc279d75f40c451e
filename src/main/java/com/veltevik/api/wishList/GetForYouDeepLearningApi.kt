/*
 * Sends the keyword and flag of a ForYouKeywordList to the deep-learning dealsWithDibsInfo
 * endpoint and parses the full body with Gson into DeepLearningInfo.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.wishlist.data.DeepLearningInfo
import com.veltevik.wishlist.data.ForYouKeywordList

class GetForYouDeepLearningApi(var keywordList: ForYouKeywordList): GetApi<DeepLearningInfo>(ApiType.GATEWAY){
    init {
        // Reassigning keywordList after construction does not change the parameters already added
        // here.
        addParams("keyword",keywordList.keyword)
        addParams("flag",keywordList.flag)
    }
    override fun getResponse(response: String?, mapper: ObjectMapper?): DeepLearningInfo {
        return Gson().fromJson(response, DeepLearningInfo::class.java)
    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/tab/dealsWithDibsInfo/deepLearning"
    }
}
