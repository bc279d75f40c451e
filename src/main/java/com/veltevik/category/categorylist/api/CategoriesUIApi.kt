package com.veltevik.category.categorylist.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.CategoryUISet

/**
 * The category tab's sections: top categories, category menus, plan banners, shortcuts and the
 * recently viewed contents.
 */
class CategoriesUIApi : GetApi<CategoryUISet>(ApiType.GATEWAY) {

    override fun getApiScope(): String = "categorylistapi/api/categories/ui"

    override fun getProtocol(): Api.Protocol = Api.Protocol.HTTPS

    override fun getResponse(response: String?, mapper: ObjectMapper?): CategoryUISet? {
        val data = Parser.parseJsonObject(response).data ?: return null
        return mapper?.readValue(data, CategoryUISet::class.java)
    }
}
