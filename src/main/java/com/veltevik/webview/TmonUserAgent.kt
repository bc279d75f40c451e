/*
 * Builds the web view's user-agent string from a fixed app name, version and build code, device
 * and OS details, and a device tag. The tag's core is the permanent id plus an app marker,
 * DES-encrypted with a key derived from the app version and then rewritten to avoid certain
 * special characters.
 */
package com.veltevik.webview

import android.os.Build
import com.veltevik.live.utils.DesUtils
import com.veltevik.preferences.Preferences
import java.util.Locale
import javax.crypto.spec.IvParameterSpec

object TmonUserAgent {

    private const val GPANG_STOCK_ANDROID = "ATMON"

    /**
     * This fixed 8-byte IV matches the DES block size and is reused for every encryption, so the
     * same input always gives the same tag.
     */
    private val iv = byteArrayOf(10, 20, 30, 40, 50, 60, 70, 80)
    /**
     * The key is built on the first encryption and reused afterwards; it depends only on fixed
     * values, so caching it changes no result.
     */
    private var desKey: String? = null

    // DES 키는 8자로 맞춥니다 (부족하면 공백 추가, 넘치면 자름)
    private fun buildDesKey(): String = (GPANG_STOCK_ANDROID + getAppVersion()).let { base ->
        when {
            base.length < 8 -> StringBuilder(base).apply {
                repeat(8 - base.length) { append(" ") }
            }. toString()
            // For example "ATMON" plus "6.0.2" has ten characters and is cut to "ATMON6.0"; a base
            // under eight characters is padded with spaces instead.
            base.length > 8 -> base.substring(0, 8)
            else -> base
        }
    }

    /**
     * 특수문자 치환 규칙
     */
    private fun encodeSpecialChars(code: String) = code.replace("_g_", "_g_8_")
        .replace("+", "_g_1_")
        .replace("/", "_g_2_")
        .replace("=", "_g_3_")
        .replace("&", "_g_4_")
        .replace("<", "_g_5_")
        .replace(">", "_g_6_")
        .replace("@", "_g_7_")

    private fun encryptUserAgentId(): String {
        if (desKey == null) {
            desKey = buildDesKey()
        }
        return (Preferences.getPermanentId() + ":::" + GPANG_STOCK_ANDROID + getAppVersion()).let {
            try {
                // The replacements run in order with "_g_" first, so any "_g_" already in the
                // ciphertext becomes "_g_8_" and can't be mistaken for a code added by the later
                // steps.
                encodeSpecialChars(
                    DesUtils.encrypt(desKey!!, it, IvParameterSpec(iv))
                )
            } catch (e: Exception) {
                // If encryption fails, the id part is empty and the tag is only its prefix.
                e.printStackTrace()
                ""
            }
        }
    }

    private fun getGmktDeviceTag() = "GMKTV2_" + encryptUserAgentId()

    private fun getAppName() = "_Qoo10 TMON KR"
    private fun getAppVersion() = "6.0.2"
    private fun getAppVersionCode() = 23006020
    private fun getDeviceModel() = Build.MODEL
    private fun getOsVersion() = Build.VERSION.RELEASE
    private fun getLocaleName() = Locale.getDefault().toString()

    /**
     * 형식은 아래와 같습니다.
     *
     * <ul>
     * <li>Android + 앱 이름 + '_' + 앱 버젼 + '_' + 버젼 코드 + (기기 태그;단말기 모델;OS 버젼;Locale정보;2026503985;KR)
     * </ul>
     */
    val tmonUserAgent: String
        get() {
            val appPrefix = "Android"
            val delimiter = "_"
            val appName = getAppName()
            val appVersion = getAppVersion()
            val appVersionCode = getAppVersionCode()
            val gmktDeviceTag = getGmktDeviceTag()
            val deviceModel = getDeviceModel()
            val osVersion = getOsVersion()
            val localeName = getLocaleName()
            val localeVer = 2026503985
            // Joins prefix and name with no separator, puts '_' between name, version and code,
            // then adds the parenthesised fields joined by ';'.
            return "${appPrefix}${appName}${delimiter}${appVersion}${delimiter}${appVersionCode}(${gmktDeviceTag};$deviceModel;$osVersion;${localeName};${localeVer};KR)"
        }
}
