/*
 * Fetches the start-up news from the mobile API, sending the last notice seen, the app version and
 * the device's product and OS release; the body is read as News, and a null body gives null.
 */
package com.veltevik.api

import android.os.Build
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.TmonApp
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.preferences.Preferences
import com.veltevik.type.News

/**
 * The start-up news of the mobile API, for this app version and device.
 */
class PostNewsApi : PostApi<News?>(ApiType.PHP) {
    init {
        addParams("latest_notice", Preferences.getLatestNotice())
        addParams("latest_version", TmonApp.version ?: "")
        addParams("model", Build.PRODUCT ?: "")
        addParams("os_version", Build.VERSION.RELEASE ?: "")
    }

    override fun getApiScope(): String = "mnews"

    /**
     * config.appVersion is the same TmonApp.version sent as latest_version, empty when that is
     * null.
     */
    override fun getQueryParams(): String = "platform=ad&version=" + config.appVersion

    override fun getResponse(response: String?, mapper: ObjectMapper?): News? =
        response?.let { mapper?.readValue(it, News::class.java) }
}
