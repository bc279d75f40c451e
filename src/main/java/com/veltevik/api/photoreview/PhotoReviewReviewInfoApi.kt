/*
 * Builds a GET request for information on the given review numbers and parses the body straight
 * into PhotoReviewReviewInfo.
 */
package com.veltevik.api.photoreview

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.photoreview.data.model.PhotoReviewReviewInfo
import com.veltevik.preferences.UserPreference

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class PhotoReviewReviewInfoApi(reviewNos : String) : GetApi<PhotoReviewReviewInfo>(ApiType.GATEWAY) {

    init {
        val userNo = UserPreference.getUserNo()
        // memberNo is sent only when the stored user number is positive; for zero or a negative
        // number, the request goes out without it.
        if (userNo > 0) addParams("memberNo", userNo)
        // The string is passed as given, with no splitting or checking.
        addParams("reviewNos", reviewNos)
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String, mapper: ObjectMapper): PhotoReviewReviewInfo {
        return mapper.readValue(response, PhotoReviewReviewInfo::class.java)
    }

    override fun getApiScope(): String {
        return "boardapi/api/photoreview/reviewInfo"
    }
}
