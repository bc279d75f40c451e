/*
 * Loads brand lists, brand search results and brand categories from the gateway, and gives each
 * kind its own LiveData so observers of one stream never receive another's results. Each call
 * posts a Resource: SUCCESS with the parsed body, ERROR tagged "data" when nothing could be
 * parsed, or ERROR tagged "network" or "server" when the call fails. Brand list and search
 * responses are taken from the data property of a parsed envelope, while the category response is
 * mapped whole. The loading methods shown never read or write dataSet.
 */
package com.veltevik.offlinepay.repository

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.data.BrandCategoryData
import com.veltevik.offlinepay.data.BrandData
import com.veltevik.offlinepay.dataset.BrandListDataSet
import com.veltevik.tmoncommon.Tmon

class BrandListRepository: ApiDsl {
    val brandLiveData = MutableLiveData<Resource<*>>()
    val categoryLiveData = MutableLiveData<Resource<*>>()
    val brandSearchLiveData = MutableLiveData<Resource<*>>()
    val dataSet = BrandListDataSet()

    /**
     * categorySrl and pageNum are sent as query parameters, and every outcome of this call goes
     * only to brandLiveData.
     */
    fun loadBrandList(categorySrl: Long, pageNum: Int) {
        getApi<BrandData>(type = ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/brands"
            addParams("category", categorySrl)
            addParams("page", pageNum)

            // The viewmode header is added only when the header map exists and has no viewmode
            // entry yet, so a value set elsewhere is kept.
            headerHook = {
                if (it != null && !it.containsKey("viewmode")) {
                    it["viewmode"] = "app"
                }
            }

            // The body is first read as an envelope, and only its data part is mapped to BrandData
            // with a fresh ObjectMapper. If that part is null, mapping is skipped and an ERROR
            // tagged "data" is posted.
            onParseResponse = { json, _ ->
                val data = Parser.parseJsonObject(json).data
                val brandResponse = data?.let { ObjectMapper().readValue(it, BrandData::class.java) }

                val resource: Resource<BrandData> = if (brandResponse == null) {
                    Resource(Status.ERROR, null, "data", BrandData::class)
                } else {
                    Resource(Status.SUCCESS, brandResponse, null, BrandData::class)
                }

                brandLiveData.postValue(resource)
                brandResponse
            }

            // postValue hands the value to the main thread, so if several results arrive before it
            // runs, observers may see only the last one.
            onError = {
                val resource = when (it) {
                    is NetworkDisconnectedError -> Resource(Status.ERROR, null, "network", BrandData::class)
                    else -> Resource(Status.ERROR, null, "server", BrandData::class)
                }

                brandLiveData.postValue(resource)
            }
        }
    }

    /**
     * This follows the same flow as loadBrandList, but a keyword takes the place of the category
     * and results go to brandSearchLiveData. The keyword may be null and is passed to addParams
     * unchanged.
     */
    fun loadBrandSearchListApi(keyword: String?, page: Int) {
        getApi<BrandData>(type = ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/brands/search"
            addParams("keyword", keyword)
            addParams("page", page)

            headerHook = {
                if (it != null && !it.containsKey("viewmode")) {
                    it["viewmode"] = "app"
                }
            }

            onParseResponse = { json, _ ->
                val data = Parser.parseJsonObject(json).data
                val brandSearchResponse = data?.let { ObjectMapper().readValue(it, BrandData::class.java)}

                val resource: Resource<BrandData> = if (brandSearchResponse == null) {
                    Resource(Status.ERROR, null, "data", BrandData::class)
                } else {
                    Resource(Status.SUCCESS, brandSearchResponse, null, BrandData::class)
                }

                brandSearchLiveData.postValue(resource)
                brandSearchResponse
            }

            onError = {
                val resource = when (it) {
                    is NetworkDisconnectedError -> Resource(Status.ERROR, null, "network", BrandData::class)
                    else -> Resource(Status.ERROR, null, "server", BrandData::class)
                }

                brandSearchLiveData.postValue(resource)
            }
        }
    }

    /**
     * This call takes no paging or filter. The whole body is mapped to BrandCategoryData with the
     * mapper from Tmon, with no envelope unwrapping, and the result goes to categoryLiveData.
     */
    fun loadCategoryList() {
        getApi<BrandCategoryData>(type = ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/categories"

            onParseResponse = { json, _ ->
                val brandCategoryData = Tmon.getJsonMapper().readValue(json, BrandCategoryData::class.java)
                val resource: Resource<BrandCategoryData> = if (brandCategoryData == null) {
                    Resource(Status.ERROR, null, "data", BrandCategoryData::class)
                } else {
                    Resource(Status.SUCCESS, brandCategoryData, null, BrandCategoryData::class)
                }

                categoryLiveData.postValue(resource)
                brandCategoryData
            }

            onError = {
                val resource = when (it) {
                    is NetworkDisconnectedError -> Resource(Status.ERROR, null, "network", BrandCategoryData::class)
                    else -> Resource(Status.ERROR, null, "server", BrandCategoryData::class)
                }

                categoryLiveData.postValue(resource)
            }
        }
    }
}
