package com.veltevik.cart.wish

import androidx.lifecycle.MutableLiveData
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.deleteApi
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.base.postApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.ReferrerInfo

/**
 * Sets and unsets the user's wish on a deal, plan, store or partner of the given type through
 * dealsvcapi/api/dibs/{type}/{id}; the answer's data is the item's wish state and count. Every
 * answer, and the user's wish count from dealsvcapi/api/dibs/count, is posted to wishInfoLiveData,
 * a failure as a WishInfo whose result is false.
 */
class WishRepository(private var dibsType: DibsType) : ApiDsl {

    enum class DibsType(val type: String) {
        DEAL("DEAL"), PLAN("PLAN"), STORE("STORE"), AT_STORE("AT_STORE"), PARTNER("PARTNER"), NONE("")
    }

    val wishInfoLiveData = MutableLiveData<WishInfo>()

    fun setDibsType(type: DibsType) {
        dibsType = type
    }

    fun isWished(): Boolean = wishInfoLiveData.value?.alreadyDibsItem == true

    /** A partner's wish also names its main deal, as mainDealNo. */
    @JvmOverloads
    fun setWish(id: String?, mainDealNo: Any? = null) {
        postApi(ApiType.GATEWAY) {
            scope = scopeOf(id)
            mainDealNo?.let { addParams("mainDealNo", it) }
            onParseResponse = { response, _ -> parseAndPost(response) }
            onError = { wishInfoLiveData.postValue(WishInfo()) }
        }
    }

    /** The deal page's form: the wish request itself takes only the id and the main deal. */
    fun setWish(id: String?, refInfo: ReferrerInfo?, mainDealNo: Any?, from: String?) = setWish(id, mainDealNo)

    fun unsetWish(id: String?, refInfo: ReferrerInfo?) = unsetWish(id)

    fun unsetWish(id: String?) {
        deleteApi<WishInfo>(ApiType.GATEWAY) {
            scope = scopeOf(id)
            onParseResponse = { response, _ -> parseAndPost(response) }
            onError = { wishInfoLiveData.postValue(WishInfo()) }
        }
    }

    /**
     * The user's wish count, which the deal page's navigation bar shows.
     */
    fun requestWishCount() {
        getApi(ApiType.GATEWAY) {
            scope = "dealsvcapi/api/dibs/count"
            onParseResponse = { response, _ -> parseAndPost(response) }
            onError = { wishInfoLiveData.postValue(WishInfo()) }
        }
    }

    /**
     * The item's wish state and count read again, as a screen shows them after the user may have
     * changed them elsewhere.
     */
    fun refreshContentWishCount(id: String?) {
        getApi(ApiType.GATEWAY) {
            scope = scopeOf(id)
            onParseResponse = { response, _ -> parseAndPost(response) }
            onError = { wishInfoLiveData.postValue(WishInfo()) }
        }
    }

    private fun scopeOf(id: String?) = "dealsvcapi/api/dibs/${dibsType.type}/$id"

    private fun parseAndPost(response: String?): WishInfo {
        val data = Parser.parseJsonWithStatus(response).data
        val info = if (data != null) {
            Tmon.getJsonMapper().readValue(data, WishInfo::class.java).apply { result = true }
        } else {
            WishInfo()
        }
        wishInfoLiveData.postValue(info)
        return info
    }
}
