/*
 * Gateway GET request for the fashion/beauty category shortcuts. getResponse parses the body with
 * Gson into FashionShortcuts, and a null body yields null.
 */
package com.veltevik.home.fashion.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.fashion.data.model.FashionShortcuts

/**
 * The fashion/beauty store's category shortcuts for a gender.
 */
class GetFashionCategoryShortcutApi(gender: String) : GetApi<FashionShortcuts>(ApiType.GATEWAY) {
    init {
        // An empty gender sends no gender parameter at all rather than an empty value.
        if (gender.isNotEmpty()) addParams("gender", gender)
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): FashionShortcuts? =
        response?.let { Gson().fromJson(it, FashionShortcuts::class.java) }

    override fun getApiScope(): String = "tabapi/api/fashion/shortcuts"
}
