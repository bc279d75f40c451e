package com.veltevik.store

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.data.OutletStoreFilterData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.store.data.NormalDealListData
import com.veltevik.store.data.RecommendDealList
import com.veltevik.store.data.StoreInfoData
import com.veltevik.tmoncommon.Tmon
import org.json.JSONObject

/**
 * The seller store page's calls, each answering through its own LiveData: store info, the
 * recommended deals, the filter and the paged deal list. The filter and deal calls are for the
 * store of the last loadStoreInfo.
 */
class StoreRepository : ApiDsl {
    val storeInfoLiveData = MutableLiveData<Resource<StoreInfoData>>()
    val recommendDealLiveData = MutableLiveData<Resource<RecommendDealList>>()
    val filterLiveData = MutableLiveData<Resource<OutletStoreFilterData>>()
    val normalDealLiveData = MutableLiveData<Resource<NormalDealListData>>()

    private var storeId: String? = null

    fun loadStoreInfo(storeId: String) {
        this.storeId = storeId
        // StoreInfoData's classes have no defaults nor @JsonProperty for Jackson: read with Gson, as the For You lists' data classes are.
        load(storeInfoLiveData, "categorylistapi/api/partner/STORE/$storeId/info", mutableMapOf()) { Gson().fromJson(it, StoreInfoData::class.java) }
    }

    fun loadRecommendDealList(storeSeqNo: Long) {
        load(recommendDealLiveData, "categorylistapi/api/partner/STORE/$storeSeqNo/recommend", mutableMapOf(), wholeBody = true)
    }

    fun loadStoreFilterInfo(filterList: ArrayList<OutletStoreFilterValuesArrayData>? = null) {
        load(filterLiveData, "categorylistapi/api/partner/STORE/$storeId/filter", filterParams(filterList), wholeBody = true)
    }

    fun loadDeals(filterList: ArrayList<OutletStoreFilterValuesArrayData>?, pageIndex: Int = 0, sortType: SortType) {
        val params = filterParams(filterList)
        params["page"] = pageIndex.toString()
        params["sortBy"] = sortType.getType()
        load(normalDealLiveData, "categorylistapi/api/partner/STORE/$storeId/deals", params)
    }

    /**
     * The chosen filter values as one comma-separated "filter" parameter.
     */
    private fun filterParams(filterList: ArrayList<OutletStoreFilterValuesArrayData>?): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        val values = filterList?.mapNotNull { it.value }?.filter { it.isNotEmpty() }
        if (!values.isNullOrEmpty()) {
            params["filter"] = values.joinToString(",")
        }
        return params
    }

    /**
     * Posts loading, then the parsed answer (its "data" object, or the whole body) or an error of
     * kind "network" or "server".
     */
    private inline fun <reified T> load(liveData: MutableLiveData<Resource<T>>, apiScope: String, apiParams: MutableMap<String, String>, wholeBody: Boolean = false, crossinline read: (String?) -> T = { Tmon.getJsonMapper().readValue(it, T::class.java) }) {
        liveData.value = Resource.createLoading<T>()
        getApi<T>(ApiType.GATEWAY) {
            requestProtocol = Api.Protocol.HTTPS
            scope = apiScope
            param = apiParams
            onParseResponse = { response, _ ->
                var result: T? = null
                try {
                    val body = if (wholeBody) response else JSONObject(response).optJSONObject("data")?.toString()
                    result = read(body)
                    liveData.postValue(Resource.createSuccess<T>(result))
                } catch (e: Throwable) {
                    liveData.postValue(Resource.createError<T>("server"))
                }
                result as T
            }
            onError = {
                liveData.postValue(Resource.createError<T>(if (it is NetworkDisconnectedError) "network" else "server"))
            }
        }
    }
}
