/*
 * Names the ways a page can be loaded, each with a string form, and checks whether a URL belongs
 * to one of three site domains. Also holds parameter, header and value names as constants.
 */
package com.veltevik.webview

import android.net.Uri
import android.text.TextUtils

enum class UrlLoadType(val loadType: String) {
    DEFAULT("default"),
    REDIRECT("redirect"),
    HEADER("header"),
    POST("post");

    val type: String
        get() = loadType

    /**
     * Returns the same string as type.
     */
    override fun toString(): String {
        return loadType
    }

    companion object {
        fun isTmonDomain(url: String?): Boolean {
            // Parses the string first; the result then follows the Uri overload.
            val uri = Uri.parse(url)
            return isTmonDomain(uri)
        }

        fun isTmonDomain(uri: Uri): Boolean {
            val scheme = uri.getScheme()
            var host = uri.getHost()
            if (host == null) host = ""

            // Only http or https schemes with a non-empty host count.
            val isTmonDomain = ("http" == scheme || "https" == scheme) && !TextUtils.isEmpty(host) && (matchesDomain(host, TmonDomain.DEFAULT_DOMAIN.toString()) || matchesDomain(host, TmonDomain.DEFAULT_DOMAIN_SHORT.toString()) || matchesDomain(host, TmonDomain.TMON_BIZ_DOMAIN.toString()))
            return isTmonDomain
        }

        /**
         * Matches the domain itself or any subdomain, ignoring case: m.tmon.co.kr matches
         * tmon.co.kr, xtmon.co.kr does not.
         */
        private fun matchesDomain(host: String, domain: String): Boolean {
            val h = host.lowercase()
            val d = domain.lowercase()
            return h == d || h.endsWith(".$d")
        }

        /**
         * Query, header and post parameter names and fixed values, kept as constants.
         */
        const val QUERY_KEY_APPOS: String = "app_os"
        const val QUERY_KEY_ADID: String = "ad_id"
        const val QUERY_KEY_VERSION: String = "version"
        const val QUERY_KEY_PERMANENT: String = "permanent"
        const val QUERY_KEY_MOBILE_TOKEN: String = "mobileToken"
        const val QUERY_KEY_SESSION: String = "session"
        const val QUERY_KEY_PLATFORM: String = "platform"
        const val HEADER_KEY_AUTO_LOGIN = "X-Auto-Login"
        const val HEADER_KEY_ACCESS_TOKEN: String = "X-Auth-Token"
        const val HEADER_KEY_PERMANENT = "permanent"
        const val HEADER_KEY_PID = "pid"
        const val POST_KEY_MOBILE_TOKEN = "mobileToken"
        const val POST_KEY_TOKEN = "token"
        const val POST_KEY_ACCESS_TOKEN: String = "access_token"
        const val QUERY_KEY_URL = "url"
        const val QUERY_KEY_VIEW_MODE: String = "view_mode"
        const val VALUE_VIEW_MODE = "app"
        const val MREDIRECT = "mredirect"
        const val MREDIRECT_BUY = "mredirect/buyDirect"
        const val MREDIRECT_CART = "mredirect/cart"
        const val VALUE_PLATFORM = "ad"
    }

    enum class TmonDomain(val domain: String) {
        DEFAULT_DOMAIN("ticketmonster.co.kr"), DEFAULT_DOMAIN_SHORT("tmon.co.kr"), TMON_BIZ_DOMAIN("ticketmonster.biz");

        /**
         * Returns the domain string, not the enum constant's name.
         */
        fun getName(): String {
            return domain
        }

        override fun toString(): String {
            return domain
        }
    }
}
