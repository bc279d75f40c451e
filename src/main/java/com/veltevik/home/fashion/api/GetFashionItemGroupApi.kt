package com.veltevik.home.fashion.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.fashion.data.model.FashionItemGroup

/**
 * The fashion/beauty store's top banners, today's hot items, soho and TV-on banners for a gender.
 */
class GetFashionItemGroupApi(gender: String) : GetApi<FashionItemGroup>(ApiType.GATEWAY) {
    init {
        if (gender.isNotEmpty()) addParams("gender", gender)
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): FashionItemGroup? =
        response?.let { Gson().fromJson(it, FashionItemGroup::class.java) }

    override fun getApiScope(): String = "tabapi/api/fashion/item-group"
}
