package com.veltevik.home.brandmall.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.IParseData
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.brandmall.data.BrandMallDetailData
import java.io.IOException

/**
 * Fetches the home info of one brand mall, whose id is put into the path. The response is
 * unwrapped with Parser.parseJsonObject and its data part is mapped into BrandDetailInfo. A null
 * response string or a null mapper makes the result null.
 */
class GetBrandMallDetailInfoApi(private val brandId: String) : GetApi<BrandMallDetailData.BrandDetailInfo>(ApiType.GATEWAY) {

    override fun getApiScope() = "planapi/api/app/brandMall/${brandId}/home"

    @Throws(IOException::class)
    public override fun getResponse(response: String?, mapper: ObjectMapper?): BrandMallDetailData.BrandDetailInfo? {
        return response?.let {
            val parseData: IParseData? = Parser.parseJsonObject(it)
            mapper?.readValue(parseData?.getData(), BrandMallDetailData.BrandDetailInfo::class.java)
        }
    }
}
