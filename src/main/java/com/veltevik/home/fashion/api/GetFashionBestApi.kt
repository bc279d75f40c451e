package com.veltevik.home.fashion.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.fashion.data.model.FashionBest

/**
 * The fashion/beauty store's best categories and the best deals of the category catNum (a number or its text), for a gender.
 */
class GetFashionBestApi(gender: String, catNum: Any?) : GetApi<FashionBest>(ApiType.GATEWAY) {
    init {
        if (gender.isNotEmpty()) addParams("gender", gender)
        catNum?.toString()?.takeIf { it.isNotEmpty() }?.let { addParams("catNum", it) }
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): FashionBest? =
        response?.let { Gson().fromJson(it, FashionBest::class.java) }

    override fun getApiScope(): String = "tabapi/api/fashion/best"
}
