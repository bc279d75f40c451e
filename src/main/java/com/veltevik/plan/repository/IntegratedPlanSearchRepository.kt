/*
 * Loads a plan's info and its in-plan keyword search results through the gateway API, and
 * publishes each outcome as a Resource on a LiveData. Both requests follow the same path: the JSON
 * envelope is parsed, its data field is mapped to the model, and either a SUCCESS resource with
 * the model or an ERROR resource tagged "data" is posted. Transport failures post an ERROR tagged
 * "network" for NetworkDisconnectedError and "server" otherwise.
 */
package com.veltevik.plan.repository

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.data.PlanItgInfo
import com.veltevik.tmoncommon.Tmon

class IntegratedPlanSearchRepository :ApiDsl{

    /**
     * Receives every result of loadPlanInfo; postValue lets the callbacks run off the main thread,
     * and rapid successive posts may deliver only the latest value to observers.
     */
    var planInfoLiveData = MutableLiveData<Resource<*>>()
    /**
     * Results of all loadSearchDealList calls share this one LiveData, and the posted Resource
     * carries no keyword or page.
     */
    var searchDealListLiveData = MutableLiveData<Resource<*>>()

    fun loadPlanInfo(planId:String) {
        getApi(ApiType.GATEWAY) {
            scope = "planapi/api/app/plan/$planId/info"
            addParams("excludeRecentView", false)

            // A missing data field yields an ERROR tagged "data"; the parsed model, possibly null,
            // is also returned to the API layer.
            onParseResponse = { res: String?, headerMap: HashMap<String, Any>? ->
                val model = Parser.parseJsonObject(res)
                val planInfo : PlanItgInfo? = model.data?.let {
                    Tmon.getJsonMapper().readValue(it, PlanItgInfo::class.java)
                }

                planInfoLiveData.postValue(
                    planInfo?.let {
                        Resource(Status.SUCCESS, planInfo, null, PlanItgInfo::class)
                    }?: kotlin.run {
                        Resource(Status.ERROR, null, "data", PlanItgInfo::class)
                    }
                )
                planInfo
            }

            onError = { error: VolleyError ->
                planInfoLiveData.postValue(
                    if (error is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanItgInfo::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanItgInfo::class)
                    })
            }
        }
    }

    fun loadSearchDealList(
        planId: String,
        keyword:String,
        page:Int,
        count:Int
    ) {
        getApi(ApiType.GATEWAY) {
            scope = "planapi/api/app/plan/$planId/search"
            // Values are sent as given, with no check on keyword, page or count.
            addParams("keyword",keyword)
            addParams("page",page)
            addParams("count",count)

            onParseResponse = { res: String?, headerMap: HashMap<String, Any>? ->
                val model = Parser.parseJsonObject(res)

                val deal : PlanItgDeal? = model.data?.let {
                    Tmon.getJsonMapper().readValue(it, PlanItgDeal::class.java)
                }
                searchDealListLiveData.postValue(
                    deal?.let {
                        Resource(Status.SUCCESS, deal, null, PlanItgDeal::class)
                    }?: kotlin.run {
                        Resource(Status.ERROR, null, "data", PlanItgDeal::class)
                    }
                )
                deal
            }

            onError = { error: VolleyError ->
                searchDealListLiveData.postValue(
                    if (error is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanItgDeal::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanItgDeal::class)
                    })
            }
        }
    }
}
