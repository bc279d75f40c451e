/*
 * Keeps one LiveData for each MyTmon section inside a single shared repository, and fills each one
 * through a single private load. Each public loader calls that load with its gateway scope, its
 * data class, its target LiveData and, where needed, member params. Results are posted with
 * postValue, so observers receive LOADING and then SUCCESS or ERROR on the main thread.
 * checkAuthToken is separate from this path: it calls the token check API and may log the user out
 * before its callback runs.
 */
package com.veltevik.mytmon

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.api.GetTokenCheckApi
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.mytmon.data.MyTmonBannerData
import com.veltevik.mytmon.data.MyTmonChannelFollowData
import com.veltevik.mytmon.data.MyTmonCpcDealData
import com.veltevik.mytmon.data.MyTmonDeliveryData
import com.veltevik.mytmon.data.MyTmonInterestedItem
import com.veltevik.mytmon.data.MyTmonPromotionData
import com.veltevik.mytmon.data.MyTmonPurchaseHistory
import com.veltevik.mytmon.data.MyTmonSubscriptionCountData
import com.veltevik.mytmon.data.MyTmonUserInfo
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TokenCheckResponse
import kotlin.reflect.KClass

/**
 * The MyTmon tab's data: each load posts LOADING, then SUCCESS with the parsed data or ERROR
 * ("network" or "server"), as a Resource carrying the data's class, to its LiveData; the optional
 * callback runs when the call has ended either way. Guests get the promotions where members get
 * their purchases, deliveries and recommended deals.
 */
class MyTmonRepository private constructor() : ApiDsl {

    /**
     * Each LiveData holds a Resource<*> rather than a typed value, so an observer tells the
     * payloads apart by the class that the Resource carries.
     */
    val userInfoLiveData = MutableLiveData<Resource<*>>()
    val promotionsLiveData = MutableLiveData<Resource<*>>()
    val bannerLiveData = MutableLiveData<Resource<*>>()
    val purchaseHistoryLiveData = MutableLiveData<Resource<*>>()
    val interestedItemLiveData = MutableLiveData<Resource<*>>()
    val orderDeliveryLiveData = MutableLiveData<Resource<*>>()
    val subscriptionCountData = MutableLiveData<Resource<*>>()
    val channelFollowLiveData = MutableLiveData<Resource<*>>()
    val cpcDealsLiveData = MutableLiveData<Resource<*>>()

    companion object {
        // The instance is only ever set here and never cleared, so the LiveData keep their last
        // values for as long as the process lives.
        private var instance: MyTmonRepository? = null

        // Because getInstance is synchronized, two threads that ask for the first time together
        // still get one shared instance.
        @JvmStatic
        @Synchronized
        fun getInstance(): MyTmonRepository = instance ?: MyTmonRepository().also { instance = it }
    }

    fun loadUserInfo(completed: (() -> Unit)? = null) =
        load("memberapi/api/mytmon/summary", MyTmonUserInfo::class, userInfoLiveData, completed)

    fun loadInterestedItem(completed: (() -> Unit)? = null) =
        load("dealsvcapi/api/interest/mytmon", MyTmonInterestedItem::class, interestedItemLiveData, completed)

    fun loadBannerData(completed: (() -> Unit)? = null) =
        load("dataapi/api/mytmon/banners", MyTmonBannerData::class, bannerLiveData, completed)

    /**
     * The guests' event and promotion banners.
     */
    fun loadBigBannerData(completed: (() -> Unit)? = null) =
        load("dataapi/api/mytmon/promotions", MyTmonPromotionData::class, promotionsLiveData, completed)

    fun loadPurchaseHistory(completed: (() -> Unit)? = null) =
        load("orderapi/api/mytmon/purchases", MyTmonPurchaseHistory::class, purchaseHistoryLiveData, completed)

    fun loadOrderDeliveryData(completed: (() -> Unit)? = null) =
        load("orderapi/api/mytmon/deliveries", MyTmonDeliveryData::class, orderDeliveryLiveData, completed)

    /**
     * With whole set, the entire answer is parsed as MyTmonCpcDealData instead of only its data
     * member.
     */
    fun loadCpcDealItems(completed: (() -> Unit)? = null) =
        load("dataapi/api/mytmon/cpc-deals", MyTmonCpcDealData::class, cpcDealsLiveData, completed, whole = true)

    /**
     * The member number is sent as a text param; for example, 12345 becomes "memberNo" to "12345".
     */
    fun loadSubscriptionCountData(memberNo: Long, completed: (() -> Unit)? = null) =
        load("subsapi/api/subs/mytmon/count", MyTmonSubscriptionCountData::class, subscriptionCountData, completed,
            mapOf("memberNo" to memberNo.toString()))

    fun loadChannelFollowData(memberNo: Long, completed: (() -> Unit)? = null) =
        load("chnlhomeapi/api/chnlhome/mytmon/follows", MyTmonChannelFollowData::class, channelFollowLiveData, completed,
            mapOf("memberNo" to memberNo.toString()), whole = true)

    /**
     * Checks the stored login; a token the server no longer accepts logs the member out. The
     * callback runs after the answer, whatever it was.
     */
    fun checkAuthToken(completed: () -> Unit) {
        GetTokenCheckApi().apply {
            setOnResponseListener(object : OnResponseListener<TokenCheckResponse> {
                override fun onResponse(response: TokenCheckResponse?) {
                    // A null response is not treated as a verdict. Only an answer that says the
                    // token is invalid logs the member out.
                    if (response != null && !response.isValidToken) {
                        UserPreference.logout()
                    }
                    completed()
                }

                // A failed check leaves the login as it is and still runs the callback.
                override fun onErrorResponse(error: VolleyError?) {
                    completed()
                }
            })
        }.send(this)
    }

    /**
     * The answer's "data" member is the data, or with whole the answer itself.
     */
    private fun <T : Any> load(
        scope: String, type: KClass<T>, liveData: MutableLiveData<Resource<*>>, completed: (() -> Unit)?,
        params: Map<String, String> = emptyMap(), whole: Boolean = false
    ) {
        // Posting LOADING replaces the section's previous value, so an observer sees the earlier
        // data or error go away until the answer arrives.
        liveData.postValue(Resource(Status.LOADING, null, null, type))
        getApi(ApiType.GATEWAY) {
            this.scope = scope
            // An empty map leaves param unset instead of setting an empty one.
            if (params.isNotEmpty()) this.param = params.toMutableMap()
            // With whole false, an answer like {"data":{...}} yields only the inner object. A null
            // body posts SUCCESS with null data instead of failing. The callback runs after the
            // post, and the parsed object is handed back as the parse result.
            onParseResponse = { json, _ ->
                val body = if (whole) json else Parser.parseJsonObject(json).data
                val data = body?.let { Tmon.getJsonMapper().readValue(it, type.java) }
                liveData.postValue(Resource(Status.SUCCESS, data, null, type))
                completed?.invoke()
                data
            }
            // Only a NetworkDisconnectedError is reported as "network"; every other error becomes
            // "server". The callback still runs, so a caller waiting for several loads is not left
            // waiting on a failed one.
            onError = { error ->
                val message = if (error is NetworkDisconnectedError) "network" else "server"
                liveData.postValue(Resource(Status.ERROR, null, message, type))
                completed?.invoke()
            }
        }
    }
}
