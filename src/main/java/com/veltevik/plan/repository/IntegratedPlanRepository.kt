/*
 * Fetches plan-page data from the gateway API and publishes each result on its own MutableLiveData
 * as a Resource tagged with a class. Each public method builds one getApi request by setting a
 * scope path and query params. Its onParseResponse deserializes the body with Tmon.jsonMapper,
 * posts a SUCCESS Resource and returns the parsed value to getApi. Its onError posts an ERROR
 * Resource whose message is "network" for NetworkDisconnectedError and "server" for anything else.
 * The category and separator deal-number requests both publish to planDealNosSet, so an observer
 * cannot tell from the LiveData alone which call produced a value.
 */
package com.veltevik.plan.repository

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.automatedstore.data.AtStorePlanResponse
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.plan.data.MartPlanItgDeal
import com.veltevik.plan.data.PlanCarouselData
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.data.PlanItgDealNumberSet
import com.veltevik.plan.data.PlanItgInfo
import com.veltevik.plan.data.SuperPriceTabGroupData
import com.veltevik.tmoncommon.Tmon

import java.util.HashMap

class IntegratedPlanRepository: ApiDsl {
    companion object {
        const val PAGING_ITEM_SIZE = 50
    }

    /**
     * These are var, so assigning a new MutableLiveData here leaves observers attached to the old
     * instance without further updates.
     */
    var planInfoLiveData = MutableLiveData<Resource<*>>()
    var superPriceTabInfoLiveData = MutableLiveData<Resource<*>>()
    var planDealListLiveData = MutableLiveData<Resource<*>>()
    /**
     * Shared by getCategoryDealNoSet and getSeparatorDealNoSet; a success value holds either a
     * Filter or a Bookmark, both tagged PlanItgDealNumberSet::class.
     */
    var planDealNosSet = MutableLiveData<Resource<*>>()
    var planListLiveData = MutableLiveData<Resource<*>>()
    var otherPlanListLiveData = MutableLiveData<Resource<*>>()

    /**
     * Posts the carousel result to planListLiveData; no paging or parameters are sent.
     */
    fun getBestPlanList() {
        getApi(ApiType.GATEWAY) {
            scope = "planapi/api/app/plan/carousel"

            // The whole body is mapped straight to PlanCarouselData, not unwrapped through
            // Parser.parseJsonObject(body).data as the plan info and deal-number calls do.
            onParseResponse = { body, _ ->
                val data = Tmon.jsonMapper.readValue(body, PlanCarouselData::class.java)
                planListLiveData.postValue(Resource(Status.SUCCESS, data, null, PlanCarouselData::class))
                data
            }

            // Both branches carry a null payload; observers read the message string to choose
            // between the network and server error cases.
            onError = {
                planListLiveData.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanCarouselData::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanCarouselData::class)
                    }
                )
            }
        }
    }

    /**
     * Both the path and the category parameter name depend on isRelativeDeal. For example,
     * isRelativeDeal=true with categoryNo=12 uses the related path and sends categoryNos=12, while
     * false sends categoryNo=12 on the plain path. Zero defaults are still sent, unlike
     * separatorId in getSeparatorDealNoSet.
     */
    fun getCategoryDealNoSet(
        planId: String?,
        sortType: String,
        isRelativeDeal: Boolean,
        categoryNo: Long = 0,
        focusDealNo: Long = 0,
        filterCodeList: String = ""
    ) {
        getApi(ApiType.GATEWAY) {
            // The planId string template renders a null planId as the text null in the path.
            scope = if (isRelativeDeal) "planapi/api/app/plan/${planId}/related/deals/dealNo" else "planapi/api/app/plan/${planId}/deals/dealNo"

            addParams("sortType", sortType)
            addParams("filterCodeList", filterCodeList)
            if(isRelativeDeal) {
                addParams("categoryNos", categoryNo)
            } else {
                addParams("categoryNo", categoryNo)
            }
            addParams("precedingDealSrl", focusDealNo)

            // The result is always read as a Filter, and isRelatedDeal is not assigned here. When
            // the envelope has no data, nothing is posted and null is returned, so observers see
            // no update for that request.
            onParseResponse = { body, header ->
                val json = Parser.parseJsonObject(body).data
                val data: PlanItgDealNumberSet.Filter? = json?.let {
                    Tmon.jsonMapper.readValue<PlanItgDealNumberSet.Filter>(it, PlanItgDealNumberSet.Filter::class.java)
                }
                data?.let { planDealNosSet.postValue(Resource(Status.SUCCESS, it, null, PlanItgDealNumberSet::class)) }
                data
            }

            onError = {
                planDealNosSet.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanItgDealNumberSet::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanItgDealNumberSet::class)
                    }
                )
            }
        }
    }

    /**
     * Publishes plan details to planInfoLiveData, using the same data-envelope unwrapping as the
     * deal-number calls.
     */
    fun getIntegratedPlanInfo(planId: String?, excludeRecentView: Boolean) {
        getApi(ApiType.GATEWAY) {
            scope = "planapi/api/app/plan/$planId/info"

            // The Boolean is passed to addParams as is; how it is encoded in the query is left to
            // getApi.
            addParams("excludeRecentView", excludeRecentView)

            onParseResponse = { body, _ ->
                val json = Parser.parseJsonObject(body).data
                val data = json?.let { Tmon.jsonMapper.readValue<PlanItgInfo>(it, PlanItgInfo::class.java) }
                data?.let { planInfoLiveData.postValue(Resource(Status.SUCCESS, it, null, PlanItgInfo::class)) }
                data
            }

            onError = {
                planInfoLiveData.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanItgInfo::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanItgInfo::class)
                    }
                )
            }
        }
    }

    /**
     * Uses the categorylistapi path instead of planapi, and maps the whole body directly to
     * AtStorePlanResponse.
     */
    fun getOtherPlanList(planId: String?) {
        getApi(ApiType.GATEWAY) {
            scope = "categorylistapi/api/automated/stores/plan/$planId"

            onParseResponse = { body, header ->
                val data = Tmon.jsonMapper.readValue(body, AtStorePlanResponse::class.java)
                otherPlanListLiveData.postValue(Resource(Status.SUCCESS, data, null, AtStorePlanResponse::class))
                data
            }

            onError = {
                otherPlanListLiveData.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", AtStorePlanResponse::class)
                    } else {
                        Resource(Status.ERROR, null, "server", AtStorePlanResponse::class)
                    }
                )
            }
        }
    }

    /**
     * When isRelatedDeal is true the byDealNos endpoint is used and planId is left out of the
     * request. The parse step is delegated to PlanDealParser, so success and error both end up on
     * planDealListLiveData.
     */
    fun getPlanDealList(
        planId: String?,
        dealNos: List<String>,
        isMartDeal: Boolean = false,
        isRelatedDeal: Boolean = false
    ) {
        getApi(ApiType.GATEWAY) {
            scope = if (isRelatedDeal) "planapi/api/app/plan/deals/info/byDealNos" else "planapi/api/app/plan/$planId/deals/info"

            // The numbers are comma-joined, so ["101", "205"] becomes "101,205"; an empty list
            // gives an empty string, which is still sent.
            addParams("dealNoList", TextUtils.join(",", dealNos))

            // isMartDeal is captured in the parser instance, which decides at parse time whether
            // the body becomes a MartPlanItgDeal or a plain PlanItgDeal.
            onParseResponse = PlanDealParser(isMartDeal, this@IntegratedPlanRepository)

            onError = {
                planDealListLiveData.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanItgDeal::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanItgDeal::class)
                    }
                )
            }
        }
    }

    /**
     * Uses the same endpoint pair as getCategoryDealNoSet but selects deals by separator rather
     * than category. The separatorType sent here also decides how DealNumberSetParser reads the
     * response.
     */
    fun getSeparatorDealNoSet(
        planId: String?,
        sortType: String,
        isRelativeDeal: Boolean,
        separatorType: String = "FILTER",
        separatorId: Int = 0,
        focusDealNo: Long = 0,
        filterCodeList: String = ""
    ) {
        getApi(ApiType.GATEWAY) {
            scope = if (isRelativeDeal) "planapi/api/app/plan/${planId}/related/deals/dealNo" else "planapi/api/app/plan/${planId}/deals/dealNo"

            addParams("sortType", sortType)
            addParams("precedingDealSrl", focusDealNo)
            addParams("filterCodeList", filterCodeList)
            // Zero means no separator, so the separatorNo param is left out: separatorId=3 sends
            // separatorNo=3, while the default 0 sends nothing.
            if (separatorId != 0) {
                addParams("separatorNo", separatorId)
            }
            addParams("separatorType", separatorType)

            onParseResponse = DealNumberSetParser(separatorType, isRelativeDeal, this@IntegratedPlanRepository)

            onError = {
                planDealNosSet.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", PlanItgDealNumberSet::class)
                    } else {
                        Resource(Status.ERROR, null, "server", PlanItgDealNumberSet::class)
                    }
                )
            }
        }
    }

    /**
     * planId is non-null here, unlike the other methods, and the whole body maps directly to
     * SuperPriceTabGroupData.
     */
    fun getSuperPriceTabInfo(planId: String) {
        getApi(ApiType.GATEWAY) {
            scope = "planapi/api/app/plan/fixed-tab/$planId"

            onParseResponse = { body, header ->
                val data = Tmon.jsonMapper.readValue(body, SuperPriceTabGroupData::class.java)
                superPriceTabInfoLiveData.postValue(Resource(Status.SUCCESS, data, null, SuperPriceTabGroupData::class))
                data
            }

            onError = {
                superPriceTabInfoLiveData.postValue(
                    if (it is NetworkDisconnectedError) {
                        Resource(Status.ERROR, null, "network", SuperPriceTabGroupData::class)
                    } else {
                        Resource(Status.ERROR, null, "server", SuperPriceTabGroupData::class)
                    }
                )
            }
        }
    }

    // Parses the deal list as mart deals or regular deals and publishes it on success
    class PlanDealParser(private val isMartDeal: Boolean, private val repository: IntegratedPlanRepository) : (String?, HashMap<String, Any>?) -> PlanItgDeal? {
        /**
         * The headers argument is ignored. MartPlanItgDeal is stored as a PlanItgDeal, and the
         * Resource is tagged PlanItgDeal::class in both cases, so observers must check the runtime
         * type to detect a mart result.
         */
        override fun invoke(body: String?, headers: HashMap<String, Any>?): PlanItgDeal? {
            val json = Parser.parseJsonObject(body).data
            val data: PlanItgDeal? = if (isMartDeal) {
                json?.let { Tmon.jsonMapper.readValue<MartPlanItgDeal>(json, MartPlanItgDeal::class.java) }
            } else {
                json?.let { Tmon.jsonMapper.readValue<PlanItgDeal>(json, PlanItgDeal::class.java) }
            }
            // Only a non-null result is posted; a body without data returns null and leaves
            // planDealListLiveData unchanged.
            data?.let { repository.planDealListLiveData.postValue(Resource(Status.SUCCESS, it, null, PlanItgDeal::class)) }
            return data
        }
    }

    // Parses a bookmark or filter deal number set depending on the separator type
    class DealNumberSetParser(private val separatorType: String, private val isRelativeDeal: Boolean, private val repository: IntegratedPlanRepository) : (String?, HashMap<String, Any>?) -> PlanItgDealNumberSet? {
        /**
         * The match is exact and case-sensitive: only "BOOKMARK" yields a Bookmark. "FILTER",
         * "bookmark" or any other value is read as a Filter.
         */
        override fun invoke(body: String?, headers: HashMap<String, Any>?): PlanItgDealNumberSet? {
            val json = Parser.parseJsonObject(body).data
            val data = if (separatorType == "BOOKMARK") {
                json?.let { Tmon.jsonMapper.readValue<PlanItgDealNumberSet.Bookmark>(it, PlanItgDealNumberSet.Bookmark::class.java) }
            } else {
                json?.let { Tmon.jsonMapper.readValue<PlanItgDealNumberSet.Filter>(it, PlanItgDealNumberSet.Filter::class.java) }
            }
            data?.let {
                // The flag is set before posting, so observers receive it on the same value;
                // getCategoryDealNoSet does not set it.
                it.isRelatedDeal = isRelativeDeal
                repository.planDealNosSet.postValue(Resource(Status.SUCCESS, it, null, PlanItgDealNumberSet::class))
            }
            return data
        }
    }
}
