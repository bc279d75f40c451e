/*
 * Decides whether a URL needs handling beyond a plain load and returns true when it did. A site
 * error path may start auto-login, and a fragment holding a browser marker sends the URL to an
 * outside ACTION_VIEW activity, with login cookies appended as query parameters for the auth
 * marker on site domains.
 */
package com.veltevik.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.common.activity.TmonActivity
import com.veltevik.network.cookie.CookieSyncUtils
import com.veltevik.tmoncommon.util.Log

object UrlCheckManager {
    /**
     * 추가적인 핸들링이 필요한 잘못된 접근 Tmon URL 확인
     */
    fun checkInvalidTmonUrl(context: Context?, uri: Uri): Boolean {
        try {
            // 에러 페이지 확인
            if (UrlLoadType.isTmonDomain(uri)) {
                val path = uri.path
                if (path != null && path.contains("user/error")) {
                    if (context is TmonActivity) {
                        val autoLoginManager = AutoLoginManager.getInstance()
                        autoLoginManager.tryAutoLogin()
                    }
                    return true
                }
            }
        } catch (e: NullPointerException) {
            if (Log.DEBUG) e.printStackTrace()
        } catch (e: AutoLoginManager.BusyLoginException) {
            return true
        }
        return false
    }

    fun checkOutLinkUrl(context: Context?, url: String?): Boolean {
        // A URL that fails to parse is treated as not handled.
        return try {
            val uri = Uri.parse(url)
            checkOutLinkUrl(context, uri)
        } catch (e: Exception) {
            false
        }
    }

    fun checkOutLinkUrl(context: Context?, uri: Uri): Boolean {
        var newUri = Uri.parse(uri.toString())
        val fragment = newUri.fragment
        // GO_BROWSER_AUTH contains GO_BROWSER, so the second test alone matches both markers.
        if (fragment != null && (fragment.contains("GO_BROWSER_AUTH") || fragment.contains("GO_BROWSER"))) {
            if (fragment.contains("GO_BROWSER_AUTH") && UrlLoadType.isTmonDomain(newUri)) {
                val loginCookie = CookieSyncUtils.getLoginCookie()
                val builder = newUri.buildUpon()
                val prmItera: Iterator<*> = loginCookie.entries.iterator()
                while (prmItera.hasNext()) {
                    val entry = prmItera.next() as Map.Entry<String, String>
                    val key = entry.key
                    val value = entry.value
                    // Each cookie becomes a query parameter with key and value trimmed; the
                    // fragment is kept.
                    builder.appendQueryParameter(key.trim(), value.trim())
                }
                newUri = builder.build()
            }
            // With a null context nothing is launched, but the URL still counts as handled.
            if (context != null) {
                val intent = Intent(Intent.ACTION_VIEW, newUri)
                context.startActivity(intent)
            }
            return true
        }
        return false
    }
}
