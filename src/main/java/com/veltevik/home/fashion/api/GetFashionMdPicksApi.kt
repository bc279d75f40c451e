package com.veltevik.home.fashion.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.fashion.data.model.FashionMdPicks

/**
 * The fashion/beauty store's MD picks, a tab of deals per title, for a gender.
 */
class GetFashionMdPicksApi(gender: String) : GetApi<FashionMdPicks>(ApiType.GATEWAY) {
    init {
        if (gender.isNotEmpty()) addParams("gender", gender)
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): FashionMdPicks? =
        response?.let { Gson().fromJson(it, FashionMdPicks::class.java) }

    override fun getApiScope(): String = "tabapi/api/fashion/md-picks"
}
