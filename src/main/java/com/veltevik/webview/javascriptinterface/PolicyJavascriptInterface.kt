package com.veltevik.webview.javascriptinterface

import android.webkit.JavascriptInterface
import com.veltevik.webview.interfaces.IJavascriptInterface

/**
 * 약관 공통 interface.
 */
class PolicyJavascriptInterface(private val javascriptListener: IJavascriptInterface) {

    /**
     * 약관 페이지의 구분자 State.
     */
    companion object {

        /**
         * The constants below are the page codes passed to showTermAndCondition. The listener
         * receives only this number, so changing a value changes which page opens.
         */
        const val TAG = "tmon_ad_policy"

        /** 이용약관 */
        const val TERMS_OF_SERVICE = 0

        /** 회사 소개 */
        const val COMPANY_INFO = 1

        /** 개인정보취급 방침 */
        const val PRIVACY = 2

        /** 청소년 보호 정책 */
        const val YOUTH_OF_POLICY = 3

        /** 와이, 데일리 */
        const val WITH_US_DAILY = 4
    }

    /**
     * 회사 소개.
     *
     * @param title header title
     */
    @JavascriptInterface
    @JvmOverloads
    fun companyInfo(title: String? = null) {
        // @JvmOverloads also exposes a no-argument variant, so page script may call this with or
        // without a title.
        javascriptListener.showTermAndCondition(COMPANY_INFO)
    }

    /**
     * 개인정보취급방침.
     *
     * @param title header title
     */
    @JavascriptInterface
    @JvmOverloads
    fun privacy(title: String? = null) {
        javascriptListener.showTermAndCondition(PRIVACY)
    }

    /**
     * 이용약관.
     *
     * @param title header title
     */
    @JavascriptInterface
    @JvmOverloads
    fun termsOfService(title: String? = null) {
        javascriptListener.showTermAndCondition(TERMS_OF_SERVICE)
    }

    /**
     * 와이, 데일리 페이지.
     *
     * @param title header title
     */
    @JavascriptInterface
    @JvmOverloads
    fun withusdaily(title: String? = null) {
        javascriptListener.showTermAndCondition(WITH_US_DAILY)
    }

    /**
     * 청소년 보호 정책.
     *
     * @param title header title
     */
    @JavascriptInterface
    @JvmOverloads
    fun youthpolicy(title: String? = null) {
        javascriptListener.showTermAndCondition(YOUTH_OF_POLICY)
    }
}
