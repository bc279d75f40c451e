/*
 * Fetches one page of articles of a given type from the gateway and publishes the outcome through
 * articleLiveData as a Resource. A parsed body becomes SUCCESS, a null parse result becomes ERROR
 * tagged "data", and a failed call becomes ERROR tagged "network" for NetworkDisconnectedError or
 * "server" for any other error.
 */
package com.veltevik.offlinepay.repository

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.data.ArticleResponse
import com.veltevik.tmoncommon.Tmon

class ArticleRepository: ApiDsl {
    val articleLiveData = MutableLiveData<Resource<*>>()

    /**
     * articleType is placed into the request path unchanged, so it chooses the endpoint; page goes
     * both into the query and onto the parsed response.
     */
    fun loadArticles(articleType: String, page: Int) {
        getApi<ArticleResponse>(type = ApiType.GATEWAY) {
            scope = "tmonpayinternalapi/api/v1/ui/mobile/$articleType"
            params["page"] = page.toString()

            // The requested page is written onto the response before it is posted, so observers
            // can tell which page a result belongs to; for example, a call with page 3 posts a
            // response whose page is 3.
            onParseResponse = { json, _ ->
                val articleResponse = Tmon.getJsonMapper().readValue(json, ArticleResponse::class.java)
                articleResponse?.page = page

                val resource: Resource<ArticleResponse> = if (articleResponse == null) {
                    Resource(Status.ERROR, null, "data", ArticleResponse::class)
                } else {
                    Resource(Status.SUCCESS, articleResponse, null, ArticleResponse::class)
                }

                articleLiveData.postValue(resource)
                articleResponse
            }

            onError = {
                val resource = when (it) {
                    is NetworkDisconnectedError -> Resource(Status.ERROR, null, "network", ArticleResponse::class)
                    else -> Resource(Status.ERROR, null, "server", ArticleResponse::class)
                }

                articleLiveData.postValue(resource)
            }
        }
    }
}
