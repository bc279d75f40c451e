/*
 * Opens the MyTmon web view activity for a URL and copies an optional map of options into intent
 * extras. move first asks UrlCheckManager.checkOutLinkUrl about the URL and falls through to the
 * AbsMover launch only when it returns false. onMove then fills the intent it is given. Each
 * recognised key in params is read with a nullable cast and copied under its own extra name only
 * when present, so callers can leave out any option and the receiving screen sees no extra for it.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * MyTmon 웹뷰 화면으로 이동시켜주는 Mover
 * params에 들어있는 값들은 각각 intent extra로 전달
 */
class MytmonWebPageMover(context: Context, private val url: String, private val params: Map<String, Any?>?) : AbsMover(context, LaunchType.MYTMON_WEB_PAGE) {

    /**
     * These are only keys for the params map. onMove translates each one to a differently named
     * extra, for example KEY_MENU_ALIAS becomes com.veltevik.EXTRA_MENU_ALIAS.
     */
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_LOGIN_REQUIRED = "loginRequired"
        const val KEY_IS_MODAL = "isModal"
        const val KEY_CAN_GO_BACK = "canGoBack"
        const val KEY_KEYBOARD_RESIZE = "keyboardResize"
        const val KEY_MENU_ALIAS = "menuAlias"
        const val KEY_IS_MREDIRECT = "isMRedirect"
        const val KEY_MYTMON_ID = "myTmonId"
        const val KEY_IS_SHOW_TABBAR = "isShowTabBar"
        const val KEY_SHOW_CART = "showCart"
        const val KEY_SHOW_ALARM = "showAlarm"
        const val KEY_REFRESH_PARENT = "refreshParent"
        const val KEY_FOR_DETAIL_VIEW_FROM_DEAL_DETAIL = "forDetailViewFromDealDetail"
        const val KEY_FORCE_REFRESH = "forceRefresh"
        const val KEY_LAUNCH_TYPE = "launchType"
        const val KEY_C2DM_RSV = "c2dmRsv"
        const val KEY_LBS_TERMS_FIRST = "lbsTermsFirst"

    }

    override fun getTargetClass(): Class<*> {
        return MyTmonWebViewActivity::class.java
    }

    /**
     * A true result from checkOutLinkUrl ends the move here, and this class starts no activity.
     * Any other result goes through the normal AbsMover flow with the same request code.
     */
    override fun move(requestCode: Int) {
        if(!UrlCheckManager.checkOutLinkUrl(context, url)){
            super.move(requestCode)
        }
    }

    override fun onMove(intent: Intent) {
        // The URL extra is set on every call, whatever params holds; when params is null it is the
        // only extra added.
        intent.putExtra("com.veltevik.WEB_URL", url)

        if(null != params) {

            // Each read uses a nullable cast. A missing key or a null value yields null and the
            // extra is skipped, but a value of another type, such as a Boolean stored under title,
            // makes the cast throw ClassCastException.
            val title: String? = params.get(KEY_TITLE) as String?
            if (null != title)
                intent.putExtra("com.veltevik.TITLE", title)

            val loginRequired: Boolean? = params.get(KEY_LOGIN_REQUIRED) as Boolean?
            if (null != loginRequired)
                intent.putExtra("com.veltevik.LOGIN_REQUIRED", loginRequired)

            // Unlike the other flags, isModal is copied only when it is true. False is dropped, so
            // the receiver cannot tell an explicit false from an absent key.
            val isModal: Boolean? = params.get(KEY_IS_MODAL) as Boolean?
            if (null != isModal && isModal)
                intent.putExtra("com.veltevik.EXTRA_IS_MODAL", isModal)

            val canGoBack: Boolean? = params.get(KEY_CAN_GO_BACK) as Boolean?
            if (null != canGoBack)
                intent.putExtra("com.veltevik.CAN_GO_BACK", canGoBack)

            val keyboardResize: Boolean? = params.get(KEY_KEYBOARD_RESIZE) as Boolean?
            if (null != keyboardResize)
                intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", keyboardResize)

            val menuAlias: String? = params.get(KEY_MENU_ALIAS) as String?
            if (null != menuAlias)
                intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", menuAlias)

            val isMRedirect: Boolean? = params.get(KEY_IS_MREDIRECT) as Boolean?
            if (null != isMRedirect)
                intent.putExtra("com.veltevik.IS_MREDIRECT", isMRedirect)

            // The cast is to Int, so a Long or a numeric String under myTmonId throws instead of
            // converting; for example 42 passes and 42L does not.
            val myTmonId: Int? = params.get(KEY_MYTMON_ID) as Int?
            if (null != myTmonId)
                intent.putExtra("com.veltevik.MYTMON_ID", myTmonId)

            val isShowTabBar: Boolean? = params.get(KEY_IS_SHOW_TABBAR) as Boolean?
            if (null != isShowTabBar)
                intent.putExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", isShowTabBar)

            val showCart: Boolean? = params.get(KEY_SHOW_CART) as Boolean?
            if (null != showCart)
                intent.putExtra("com.veltevik.EXTRA_SHOW_CART", showCart)

            val showAlarm: Boolean? = params.get(KEY_SHOW_ALARM) as Boolean?
            if (null != showAlarm)
                intent.putExtra("com.veltevik.EXTRA_SHOW_ALARM", showAlarm)

            val refreshParent: Boolean? = params.get(KEY_REFRESH_PARENT) as Boolean?
            if (null != refreshParent)
                intent.putExtra("com.veltevik.EXTRA_REFRESH_PARENT", refreshParent)

            val forDetailViewFromDealDetail: Boolean? = params.get(KEY_FOR_DETAIL_VIEW_FROM_DEAL_DETAIL) as Boolean?
            if (null != forDetailViewFromDealDetail)
                intent.putExtra("com.veltevik.DETAIL_VIEW_FROM_DEAL_DETAIL", forDetailViewFromDealDetail)

            val forceRefresh: Boolean? = params.get(KEY_FORCE_REFRESH) as Boolean?
            if (null != forceRefresh)
                intent.putExtra("com.veltevik.FORCE_REFRESH", forceRefresh)

							// launchType and c2dmRsv are passed through as raw Strings, with no
							// check of their contents.
							val launchType: String? = params.get(KEY_LAUNCH_TYPE) as String?
							if (null != launchType)
								intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", launchType)

							val c2dmRsv: String? = params.get(KEY_C2DM_RSV) as String?
							if (null != c2dmRsv)
								intent.putExtra("com.veltevik.EXTRA_C2DM_RSV", c2dmRsv)

              // This extra name has no "com.veltevik." prefix, so the receiver must read
              // "lbs_terms_first" exactly.
              val lbsTermsFirst : Boolean? = params.get(KEY_LBS_TERMS_FIRST) as Boolean?
              if (null != lbsTermsFirst)
                  intent.putExtra("lbs_terms_first", lbsTermsFirst)

        }
    }


}
