package com.veltevik.home.photoreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.photoreview.data.model.PhotoReviewListGroup

/**
 * A page of photo reviews of the category catNo in the order orderType; isBest asks for the best
 * reviews instead of a category.
 */
class GetPhotoReviewListApi(catNo: Long, orderType: String, page: Int, isBest: Boolean) :
    GetApi<PhotoReviewListGroup>(ApiType.GATEWAY) {
    init {
        addParams("catNo", catNo)
        addParams("orderType", orderType)
        addParams("page", page)
        addParams("isBest", isBest)
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): PhotoReviewListGroup? =
        response?.let { mapper?.readValue(it, PhotoReviewListGroup::class.java) }

    override fun getApiScope(): String = "tabapi/api/photoreview/reviews"
}
