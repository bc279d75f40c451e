/*
 * Fetches the photo review categories from the gateway and maps the JSON body onto
 * PhotoReviewCategoryData. A null body or a null mapper yields null instead of a parsed object.
 */
package com.veltevik.home.photoreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.photoreview.data.model.PhotoReviewCategoryData

/**
 * The categories of the photo review list.
 */
class GetPhotoReviewCategoryApi : GetApi<PhotoReviewCategoryData>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): PhotoReviewCategoryData? =
        response?.let { mapper?.readValue(it, PhotoReviewCategoryData::class.java) }

    override fun getApiScope(): String = "tabapi/api/photoreview/categories"
}
