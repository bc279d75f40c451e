package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.main.lasthookingpopup.data.LastHookingPopup

/**
 * The popup offered when the member leaves the app; the caller says whether the cart holds goods
 * and whether the member has coupons.
 */
class GetLastHookingPopupApi : GetApi<LastHookingPopup>(ApiType.GATEWAY) {
    fun setAccessToken(token: String?) {
        addHeader("token", token ?: "")
    }

    override fun getApiScope(): String = "dataapi/api/app/last-hooking-popup"

    override fun getResponse(response: String?, mapper: ObjectMapper?): LastHookingPopup? =
        response?.let { mapper?.readValue(it, LastHookingPopup::class.java) }
}
