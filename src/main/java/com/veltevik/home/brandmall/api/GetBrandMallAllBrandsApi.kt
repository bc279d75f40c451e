/*
 * Fetches the brand mall list with a GET through the gateway. Parser.parseJsonObject unwraps the
 * response, and only its data part is mapped into BrandMallAllBrandsData. A null response string
 * or a null mapper gives null instead of throwing.
 */
package com.veltevik.home.brandmall.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.IParseData
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.brandmall.data.BrandMallAllBrandsData
import java.io.IOException

class GetBrandMallAllBrandsApi  : GetApi<BrandMallAllBrandsData>(ApiType.GATEWAY) {

    override fun getApiScope() = "planapi/api/app/brandMall/list"

    @Throws(IOException::class)
    public override fun getResponse(response: String?, mapper: ObjectMapper?): BrandMallAllBrandsData? {
        return response?.let {
            val parseData: IParseData? = Parser.parseJsonObject(it)
            mapper?.readValue(parseData?.getData(), BrandMallAllBrandsData::class.java)
        }
    }
}
