package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.adapter.common.dataset.CommonPlanListData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi

/**
 * A plan list, from the scope and version that the list's screen is opened with.
 */
class GetCommonPlanListApi(apiType: ApiType, private val scope: String?, private val version: String?) :
    GetApi<CommonPlanListData>(apiType) {

    override fun getApiScope(): String = scope ?: ""

    override fun getApiVersion(): String? = version

    override fun getResponse(response: String?, mapper: ObjectMapper): CommonPlanListData =
        mapper.readValue(response, CommonPlanListData::class.java)

    companion object {
        /** The department store's plans, on the gateway. */
        const val COMMON_PLAN_LIST_LOTTEDEP_SCOPE = "planapi/api/plans/lotte"
        const val COMMON_PLAN_LIST_GATEWAY_API_VER = "v1"
    }
}
