/*
 * Fetches a subscription's detail, its deal categories and pages of its deals from the gateway
 * API, and posts every outcome to one shared LiveData. Each load method builds a request with
 * getApi, sets the path and query parameters, parses the body with the app's JSON mapper and posts
 * a success Resource tagged with the parsed class. On failure it posts an error Resource instead.
 * Because all three loads share one LiveData, observers tell results apart by that class tag, and
 * a later response replaces an earlier one.
 */
package com.veltevik.subscription.repository

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.subscription.data.SubscriptionDetailCategoryResponse
import com.veltevik.subscription.data.SubscriptionDetailData
import com.veltevik.subscription.data.SubscriptionDetailDealResponse
import com.veltevik.subscription.data.SubscriptionDetailResponse
import com.veltevik.tmoncommon.Tmon

class SubscriptionDetailRepository: ApiDsl {
    companion object {
    }

    /**
     * postValue lets the Volley callbacks publish from any thread. Several posts made before the
     * main thread runs reach observers only as the last one.
     */
    val subscriptionDetailLiveData = MutableLiveData<Resource<*>>()

    fun loadCategory(subsNo: Long) {
        getApi(ApiType.GATEWAY).apply {
            scope = "subsapi/api/subs/subsdealcats"
            param = mutableMapOf(
                "subsNo" to subsNo.toString()
            )
            // The parsed object is both posted and returned as the request's parse result.
            onParseResponse = { body, _ ->
                Tmon.getJsonMapper().readValue(body, SubscriptionDetailCategoryResponse::class.java).also {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.SUCCESS, it, null, SubscriptionDetailCategoryResponse::class)
                    )
                }
            }
            // Every failure is reduced to a label: "network" for a disconnected error and "server"
            // for any other Volley error, with Int as the type tag.
            onError = { error: VolleyError ->
                if (error is NetworkDisconnectedError) {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.ERROR, null, "network", Int::class)
                    )
                } else {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.ERROR, null, "server", Int::class)
                    )
                }
            }
            onResponseListener = getApiResponseListener(this)
        }.send()
    }

    /**
     * Fetches one page of deals for a subscription and category.
     */
    fun loadDeal(subsNo: Long, catNo: Long, page: Long) {
        getApi(ApiType.GATEWAY).apply {
            scope = "subsapi/api/subs/es/subsdeals/page"
            // Each page asks for 40 deals. The page number is sent as given, so the caller decides
            // whether counting starts at 0 or 1.
            param = mutableMapOf(
                "subsNo" to subsNo.toString(),
                "catNo" to catNo.toString(),
                "size" to "40",
                "page" to page.toString()
            )
            onParseResponse = { body, _ ->
                Tmon.getJsonMapper().readValue(body, SubscriptionDetailDealResponse::class.java).also {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.SUCCESS, it, null, SubscriptionDetailDealResponse::class)
                    )
                }
            }
            onError = { error: VolleyError ->
                if (error is NetworkDisconnectedError) {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.ERROR, null, "network", Int::class)
                    )
                } else {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.ERROR, null, "server", Int::class)
                    )
                }
            }
            onResponseListener = getApiResponseListener(this)
        }.send()
    }

    fun loadDetail(subsNo: Long, memberNo: Int? = null) {
        getApi(ApiType.GATEWAY).apply {
            scope = "subsapi/api/subs/subsdetail"
            param = mutableMapOf(
                "subsNo" to subsNo.toString(),
            )
            // mNo is added only when a member number is supplied; otherwise the request carries
            // subsNo alone.
            memberNo?.let {
                param["mNo"] = it.toString()
            }
            onParseResponse = { body, _ ->
                Tmon.getJsonMapper().readValue(body, SubscriptionDetailResponse::class.java).also {
                    // Unlike the other two loads, only the data part of the response is posted and
                    // returned, tagged as SubscriptionDetailData.
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.SUCCESS, it.data, null, SubscriptionDetailData::class)
                    )
                }.data
            }
            onError = { error: VolleyError ->
                if (error is NetworkDisconnectedError) {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.ERROR, null, "network", Int::class)
                    )
                } else {
                    subscriptionDetailLiveData.postValue(
                        Resource(Status.ERROR, null, "server", Int::class)
                    )
                }
            }
            onResponseListener = getApiResponseListener(this)
        }.send()
    }

}
