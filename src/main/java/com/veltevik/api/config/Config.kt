package com.veltevik.api.config

import android.os.Build
import android.text.TextUtils
import com.veltevik.TmonApp
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon

/**
 * Where an API is sent (host, domain, version) and the values that go with every request.
 * A host may carry its own scheme ("http://127.0.0.1:8080", a developer host); the request then
 * keeps that scheme.
 */
abstract class Config {

    /** The gateway servers by environment; postfix marks the environment in web page hosts ("-dev"). */
    enum class Gateway(val host: String, val postfix: String) {
        REAL("api.shop.example", ""),
        DEV("api.dev.shop.example", "-dev"),
        QA("api.qa.shop.example", "-qa"),
        STAGE("api.stage.shop.example", "-stage"),
        PREQA1("api.preqa1.shop.example", "-preqa1"),
        PREQA2("api.preqa2.shop.example", "-preqa2");

        companion object {
            /** The environment of this name (any case); null for an unknown name. */
            @JvmStatic
            fun create(type: String?): Gateway? = values().firstOrNull { it.name.equals(type, ignoreCase = true) }
        }
    }

    abstract val host: String

    abstract val domain: String

    abstract val type: ApiType

    open val apiVersion: String
        get() = ""

    val hostWithDomain: String
        get() = if (TextUtils.isEmpty(domain)) host else "$host.$domain"

    val appVersion: String
        get() = TmonApp.version ?: ""

    val permanentId: String
        get() = Preferences.getPermanentId()

    val sessionId: String
        get() = Tmon.getSessionId() ?: ""

    val model: String
        get() = Build.MODEL

    val OSVersion: String
        get() = Build.VERSION.RELEASE

    val launchPath: String
        get() = ApiConfiguration.getInstance().launchPath ?: ""

    val advertisingId: String
        get() = ApiConfiguration.getInstance().advertisingId ?: ""

    val accessToken: String?
        get() = UserPreference.getAccessToken()
}
