/*
 * Sends a recommend or cancel-recommend request for one photo review and returns the server's
 * status with the caller's earlier recommend flag attached. The constructor fixes the path suffix,
 * the reviewNo parameter and that flag, and getResponse adds the flag to the parsed result.
 */
package com.veltevik.api.photoreview

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.home.photoreview.activity.ReviewInfo
import com.veltevik.home.photoreview.data.model.PhotoReviewRecommendStatus

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class DetailPhotoReviewRecommendControlApi(info: ReviewInfo, callApiType: CallApiType, isRecommend: Boolean) : PostApi<PhotoReviewRecommendStatus>(ApiType.GATEWAY) {
    /**
     * Chooses which suffix the init block appends to scopePath, and so which endpoint is called.
     */
    enum class CallApiType {
        CANCEL_RECOMMEND,                                             // 포토리뷰 추천 취소
        REVIEW_RECOMMEND                                            // 포토리뷰 추천
    }

    private var scopePath : String = "boardapi/api/photoreview"
    private var previousRecommend : Boolean = false

    private val version : String = "v2"

    init {
        // Runs only once, in init, so scopePath gets exactly one suffix; for example,
        // REVIEW_RECOMMEND gives boardapi/api/photoreview/recommend.
        scopePath += getPathSuffix(callApiType)
        addParams("reviewNo", info.reviewNo)
        // Kept only so that getResponse can copy it onto the parsed result.
        previousRecommend = isRecommend
    }

    /**
     * The when is exhaustive, so adding a CallApiType value without a branch here fails to
     * compile.
     */
    private fun getPathSuffix(type : CallApiType) : String {
        return when (type) {
            CallApiType.REVIEW_RECOMMEND -> "/recommend"
            CallApiType.CANCEL_RECOMMEND -> "/cancelRecommend"
        }
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String, mapper: ObjectMapper): PhotoReviewRecommendStatus {
        val responseValue : PhotoReviewRecommendStatus = mapper.readValue(response, PhotoReviewRecommendStatus::class.java)
        // Overwrites anything the parser set in this field, so the returned object holds both the
        // server's fields and the flag as it was before the call.
        responseValue.isPreviousRecommendStatus = previousRecommend

        return responseValue
    }

    override fun getApiScope(): String {
        return scopePath
    }

    override fun getApiVersion(): String {
        return version
    }

    override fun getMethod(): Int {
        return 1
    }
}
