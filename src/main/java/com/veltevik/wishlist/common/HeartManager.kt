package com.veltevik.wishlist.common

import com.veltevik.api.config.ApiType
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.base.postApi
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.wishlist.data.HeartManagerInfo

/**
 * Keeps the wish screens in step with wishes made elsewhere (web pages, other devices).
 * compareHeartManager asks the server whether the user's wishes changed since the wish list was
 * last shown, and if so posts DIBS_STATUS_CHANGE so the wish screens reload; putHeartManager tells
 * the server the wish list has just been shown. Guests have no wishes to compare.
 */
object HeartManager : ApiDsl {

    private const val SCOPE = "dealsvcapi/api/dibs/heartManager"

    @JvmStatic
    fun compareHeartManager() {
        if (!UserPreference.isLogined()) return
        getApi(ApiType.GATEWAY) {
            scope = SCOPE
            onParseResponse = { json, _ ->
                Tmon.getJsonMapper().readValue(json, HeartManagerInfo::class.java).also {
                    if (it.data) {
                        BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.DIBS_STATUS_CHANGE.code))
                    }
                }
            }
        }
    }

    @JvmStatic
    fun putHeartManager() {
        if (!UserPreference.isLogined()) return
        postApi(ApiType.GATEWAY) {
            scope = SCOPE
            onParseResponse = { json, _ -> Tmon.getJsonMapper().readValue(json, HeartManagerInfo::class.java) }
        }
    }
}
