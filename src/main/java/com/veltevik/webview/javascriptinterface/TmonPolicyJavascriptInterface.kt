package com.veltevik.webview.javascriptinterface

import android.webkit.JavascriptInterface
import com.veltevik.webview.interfaces.IJavascriptInterface
import kotlin.jvm.JvmOverloads

/**
 * 테몬 정책 인터페이스 for javascript
 * 약관안내 동의 및 각종 정책 안내
 */
class TmonPolicyJavascriptInterface(val javascriptListener: IJavascriptInterface) {

    /**
     * Each bridge method below forwards exactly one of these codes to showTermAndCondition.
     */
    companion object{
        const val TAG = "tmon_ad_policy"
        const val TERMS_OF_SERVICE = 0 //이용약관
        const val COMPANY_INFO = 1 //사업자정보확인
        const val PRIVACY = 2 //개인정보취급방침
        const val YOUTH_OF_POLICY = 3 // 청소년보호정책
        const val WITH_US_DAILY = 4 // 대표자소개
    }

    /**
     * 이용약관
     * @param title
     */
    @JavascriptInterface
    @JvmOverloads
    fun termsOfService(title: String? = null) {
        javascriptListener.showTermAndCondition(TERMS_OF_SERVICE)
    }

    /**
     * 사업자정보확인
     * @param title
     */
    @JavascriptInterface
    @JvmOverloads
    fun companyInfo(title: String? = null) {
        javascriptListener.showTermAndCondition(COMPANY_INFO)
    }

    /**
     * 개인정보취급방침
     * @param title
     */
    @JavascriptInterface
    @JvmOverloads
    fun privacy(title: String? = null) {
        javascriptListener.showTermAndCondition(PRIVACY)
    }

    /**
     * 청소년보호정책
     * @param title
     */
    @JavascriptInterface
    @JvmOverloads
    fun youthpolicy(title: String? = null) {
        javascriptListener.showTermAndCondition(YOUTH_OF_POLICY)
    }

    /**
     * 대표자소개
     * @param title
     */
    @JavascriptInterface
    @JvmOverloads
    fun withusdaily(title: String? = null) {
        javascriptListener.showTermAndCondition(WITH_US_DAILY)
    }
}
