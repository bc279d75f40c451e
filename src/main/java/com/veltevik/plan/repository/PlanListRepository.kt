/*
 * Requests carousel plan pages and the plan tab list from the gateway API and posts each outcome
 * as a Resource into one shared LiveData. The caller must assign planListLiveData before calling
 * either load method. Otherwise responses are still parsed, but nothing is posted. Both methods
 * post to the same LiveData, so each Resource carries its data class (PlanCarouselListData or
 * PlanTabData) to let observers tell the two results apart. Failures are labelled "data" when
 * parsing yields nothing, "network" on disconnection, and "server" otherwise.
 */
package com.veltevik.plan.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.plan.data.PlanCarouselListData
import com.veltevik.plan.data.PlanTabData
import com.veltevik.tmoncommon.Tmon

class PlanListRepository : ApiDsl {
    companion object {
        /**
         * Every list request sends this fixed size, so callers choose only which page to load.
         */
        const val PAGE_SIZE = 25
    }

    /**
     * This is the shared sink for both load methods, and while it is null every result is silently
     * dropped. postValue lets the response and error callbacks deliver from any thread.
     */
    var planListLiveData: MutableLiveData<Resource<*>>? = null

    fun loadPlanList(tabCode: String?, pageIndex: Int) {
        // getApi registers the response listener and sends the request after configuration
        getApi(ApiType.GATEWAY) {
            scope = "recommendapi/api/carousels/list"
            addParams("tabCode", tabCode)
            addParams("page", pageIndex)
            addParams("size", PAGE_SIZE)
            setOnParseResponse { s, _ ->
                val json = Parser.parseJsonObject(s).data
                val planListData = json?.let { Tmon.getJsonMapper().readValue(it, PlanCarouselListData::class.java) }
                planListLiveData?.postValue(
                    if (planListData == null) Resource(
                        Status.ERROR,
                        null,
                        "data",
                        PlanCarouselListData::class
                    )
                    else Resource(Status.SUCCESS, planListData, null, PlanCarouselListData::class)
                )
                // The parsed value, which may be null, is handed back to getApi as this request's
                // parse result.
                planListData
            }
            setOnError {
                // Disconnection is reported as "network"; any other failure is reported as
                // "server".
                val errorResource =
                    if (it is NetworkDisconnectedError) Resource(
                        Status.ERROR,
                        null,
                        "network",
                        PlanCarouselListData::class
                    )
                    else Resource(Status.ERROR, null, "server", PlanCarouselListData::class)
                planListLiveData?.postValue(errorResource)
            }
        }
    }

    fun loadPlanTabList() {
        getApi(ApiType.GATEWAY) {
            scope = "recommendapi/api/carousels/tab/list"
            setOnParseResponse { s, _ ->
                val planTabData = Tmon.getJsonMapper()
                    .readValue(s, PlanTabData::class.java)
                planListLiveData?.postValue(
                    if (planTabData == null) Resource(
                        Status.ERROR,
                        null,
                        "data",
                        PlanTabData::class
                    )
                    else Resource(Status.SUCCESS, planTabData, null, PlanTabData::class)
                )
                planTabData
            }
            setOnError {
                val errorResource =
                    if (it is NetworkDisconnectedError) Resource(
                        Status.ERROR,
                        null,
                        "network",
                        PlanTabData::class
                    )
                    else Resource(Status.ERROR, null, "server", PlanTabData::class)
                planListLiveData?.postValue(errorResource)
            }
        }
    }
}
