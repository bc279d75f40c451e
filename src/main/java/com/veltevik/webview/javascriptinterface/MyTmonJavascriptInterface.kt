/*
 * Bridges calls from web page JavaScript into the app: it reports page loading to an optional
 * listener, opens map directions, and opens the chat and web-page screens through Mover. goChat
 * turns an order JSON into a flat string map, adds the type and a customer-service phone number,
 * and launches the chat. showView launches a page and passes along the title, login, modal,
 * alarm-button and keyboard-resize flags. The values given to the constructor are stored once in
 * init and only read afterwards.
 */
package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.text.TextUtils
import android.view.WindowManager.LayoutParams
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.fasterxml.jackson.core.JsonProcessingException
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.Preferences
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.Orders
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.navermap.NMapUtil
import org.json.JSONObject

/**
 * The Kotlin defaults let Java or web callers omit the listener, layout mode and alarm flag; with
 * the default layoutMode of 0, showView never asks for keyboard resizing.
 */
open class MyTmonJavascriptInterface @JvmOverloads constructor(activity: Activity, listener: MyTmonJavascriptInterface.IPageLoadListener? = null, layoutMode: Int = 0,
                                          alarmBtnVisible: Boolean = true) {
    
    private val listener: IPageLoadListener?
    private val activity: Activity
    private val layoutMode: Int
    private val alarmBtnVisible: Boolean
 
    private fun getCsPhoneNumber(): String {
        var customerServicePhoneNumber = Preferences.getCsPhoneNumber()
        // Falls back to the bundled string resource when the stored preference is null or empty.
        if (TextUtils.isEmpty(customerServicePhoneNumber)) {
            customerServicePhoneNumber = activity.getResources().getString(R.string.default_cs_phone_number)
        }

        return customerServicePhoneNumber

    }

    /**
     * Example: ["red", "L"] gives "red, L". A null or empty list gives "".
     */
    private fun joinOptionList(optionList: ArrayList<String>?) :String {
        if(optionList == null) {
            return ""
        }

        val sb = StringBuilder()
        for (str in optionList) {
            sb.append(str)
            sb.append(", ")
        }

        // Removes the trailing ", " left by the loop, which is two characters, so deleteCharAt
        // runs twice.
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
            sb.deleteCharAt(sb.length - 1)
        }

        val joinString = sb.toString()

        return joinString
    }

    /**
     * Webview 로부터 받은 JSON 데이터를 Orders 형태로 읽어서
     * HashMap 에 담아주는 부분.
     *
     * @param input Orders 형태의 JSON 데이터값.
     * @param outputMap 변환된 값을 담을 HashMap
     * @return 값이 담긴 HashMap
     */
    @Throws(JsonProcessingException::class)
    open fun convertMap(input: String?, outputMap: HashMap<String, String>) :HashMap<String, String> {
        // A null input is parsed as "{}". Any null field becomes "" through the fallbacks below. A
        // parse failure propagates as JsonProcessingException before any key is written.
        val orders = Tmon.getJsonMapper().readValue(input ?: "{}", Orders::class.java)
        outputMap["avStatus"] = orders.avStatus ?: ""
        outputMap["buyDate"] = orders.buyDate ?: ""
        outputMap["categoryNo"] = orders.categoryNo ?: ""
        outputMap["claimStatus"] = orders.claimStatus ?: ""
        outputMap["claimType"] = orders.claimType ?: ""
        outputMap["dealNo"] = orders.dealNo ?: ""
        outputMap["dealType"] = orders.dealType ?: ""
        outputMap["deliveryNo"] = orders.deliveryNo ?: ""
        outputMap["deliveryState"] = orders.deliveryState ?: ""
        outputMap["statusType"] = orders.statusType ?: ""
        outputMap["thumbnail"] = orders.thumbnail ?: ""
        outputMap["title"] = orders.title ?: ""
        outputMap["optionList"] = joinOptionList(orders.optionList)

        return outputMap
    }

    interface IPageLoadListener {
        fun setPageLoaded(isPageLoaded: Boolean)
    }

    @JavascriptInterface
    open fun findRoute(title: String, lat: Double, lng: Double) {
        NMapUtil.getDirection(activity, title, lat, lng)
    }

    @JavascriptInterface
    @JvmOverloads
    open fun goChat(type: String? = "", json: String? = "{}") {
        if (Tmon.DEBUG) {
            val msg = String.format("type:%s, json:%s", type, json)
            Log.d(javaClass.getSimpleName(), msg)
            TmonApp.toastDebug(msg, Toast.LENGTH_SHORT)
        }

        // The map is filled in place, so if JSONObject fails after convertMap succeeds, the order
        // keys are kept and the chat still launches.
        var intercomMap = HashMap<String, String>()

        try {
            intercomMap = convertMap(json, intercomMap)
            // The chat reads the order as one JSON under "order": its type, and its options as "options".
            val order = JSONObject(json ?: "{}")
            // In org.json, putting a null value removes the key, so a null type or a missing
            // optionList leaves that key out of "order".
            intercomMap["order"] = order.put("type", type).put("options", order.opt("optionList")).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set after the try block, so "type" and the phone number are present even when the order
        // JSON could not be parsed.
        intercomMap.put("type", type ?: "")
        intercomMap.put("cs_phone_number", getCsPhoneNumber())

        val builder = Mover.Builder(activity).setLaunchType(LaunchType.CHAT)
        // Copied into a HashMap<String, Any> because the builder takes params of that type.
        builder.setParams(HashMap<String, Any>(intercomMap))

        try {
            // A Mover failure is only printed, so the web page gets no signal that the chat did
            // not open.
            builder.build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }

    }

    /**
     * 마이타몬 페이지 로딩여부.
     */
    @JavascriptInterface
    fun mytmonLoaded(loaded: Boolean) {
        if (Log.DEBUG) Log.d(TAG, "mytmonLoaded loaded: $loaded")

        // With no listener, the load state is dropped.
        listener?.setPageLoaded(loaded)
    }

    /**
     * 특정 URL 을 뷰로 표현할 것인가에 대한 처리.
     *
     * @param title 제목 텍스트
     * @param url 보여줄 webview URL
     * @param isModal 모달창 여부
     * @param isNeedLogin 로그인 체크 여부
     */
    @JavascriptInterface
    @JvmOverloads
    open fun showView(title: String, url: String, isModal: Boolean = true, isNeedLogin: Boolean = true) {
        if (Log.DEBUG) Log.d(TAG, "showView title: " + title + ", url" + url + " isModal: " + isModal + " isNeedLogin: " + isNeedLogin)

        // The modal flag selects which index is passed to move().
        val index = if (isModal) 212 else 210
        try {
            Mover.Builder(activity)
                    .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                    .setLaunchId(url)
                    .setParams(mapOf("title" to title,
                            "loginRequired" to isNeedLogin,
                            "isModal" to isModal,
                            "showAlarm" to alarmBtnVisible,
                            "isModal" to isModal,
                            "keyboardResize" to (layoutMode == LayoutParams.SOFT_INPUT_ADJUST_RESIZE)))
                    .build().move(index)
        } catch (e: Mover.MoverException) {

        }

    }

    /**
     * Fields are assigned here rather than in the constructor signature, so every method sees the
     * values passed at construction.
     */
    init {
        this.activity = activity
        this.listener = listener
        this.layoutMode = layoutMode
        this.alarmBtnVisible = alarmBtnVisible
    }

    companion object {

        /**
         * Used as the log tag by mytmonLoaded and showView.
         */
        const val TAG = "tmon_ad_mytmon"
    }

}
