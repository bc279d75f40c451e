/*
 * Takes a JSON string sent from a web page, picks one recognised property key from it and applies
 * that key's effect to the hosting Activity. The effect may be a navigation-bar title, a window
 * flag, the soft-input mode, a vibration, a stored preference, a bus event or a callback to the
 * optional listener. handleWebProperties parses the text, findPropertyKey chooses the key, and a
 * when block routes it to one private handler per key. Handlers that touch views or the window
 * post their work through runOnUiThread. The only state kept between calls is the saved soft-input
 * mode, used to undo a keyboard-resize request.
 */
package com.veltevik.webview

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.interfaces.ActivityComponentSupportable
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.preferences.Preferences
import com.veltevik.webview.interfaces.ICallAppProperties
import org.json.JSONException
import org.json.JSONObject

class TmonWebProperties(private val activity: Activity, private val propertyListener: ICallAppProperties?) {

    /**
     * Holds the soft-input mode captured before the first resize request. The value -1 means
     * nothing is saved, so a later false request restores a mode only when a true request came
     * first.
     */
    private var savedSoftInputMode: Int = -1

    private fun findPropertyKey(jsonObj: JSONObject?): WebPropertyKey {
        if(jsonObj == null) {
            return WebPropertyKey.NONE
        }
        // The checks run in this fixed order and the first key present wins, so for
        // {"title":"A","feedback":1} only the title is applied and the vibration request is
        // ignored.
        return when {
            jsonObj.has(WebPropertyKey.TITLE.property) -> WebPropertyKey.TITLE
            jsonObj.has(WebPropertyKey.TITLE_IMAGE.property) -> WebPropertyKey.TITLE_IMAGE
            jsonObj.has(WebPropertyKey.RESET_AUTO_LOGIN.property) -> WebPropertyKey.RESET_AUTO_LOGIN
            jsonObj.has(WebPropertyKey.SEEN_OPT_SEL_LAYER.property) -> WebPropertyKey.SEEN_OPT_SEL_LAYER
            jsonObj.has(WebPropertyKey.IS_YOUTUBE_PLAY.property) -> WebPropertyKey.IS_YOUTUBE_PLAY
            jsonObj.has(WebPropertyKey.HIDE_CLOSE_BUTTON.property) -> WebPropertyKey.HIDE_CLOSE_BUTTON
            jsonObj.has(WebPropertyKey.SET_VIBRATOR.property) -> WebPropertyKey.SET_VIBRATOR
            jsonObj.has(WebPropertyKey.KEEP_SCREEN_ON.property) -> WebPropertyKey.KEEP_SCREEN_ON
            jsonObj.has(WebPropertyKey.IS_KEYBOARD_RESIZE.property) -> WebPropertyKey.IS_KEYBOARD_RESIZE
            jsonObj.has(WebPropertyKey.CAN_AUTO_PLAY.property) -> WebPropertyKey.CAN_AUTO_PLAY
            jsonObj.has(WebPropertyKey.SHOW_AUTO_PLAY_POPUP.property) -> WebPropertyKey.SHOW_AUTO_PLAY_POPUP
            jsonObj.has(WebPropertyKey.HANDLE_BACK_KEY.property) -> WebPropertyKey.HANDLE_BACK_KEY
            jsonObj.has(WebPropertyKey.NESTED_SCROLL_ENABLE.property) -> WebPropertyKey.NESTED_SCROLL_ENABLE
            else -> WebPropertyKey.NONE
        }
    }

    private fun applyTitle(jsonObj: JSONObject?) {

        // Both title keys are checked here even though dispatch picked only one, so a JSON with
        // both title and titleImageUrl sets both. Values that are not strings are dropped by the
        // safe cast.
        if (jsonObj?.has(WebPropertyKey.TITLE.property) == true) {
            (jsonObj.get(WebPropertyKey.TITLE.property) as? String)?.also { recv ->
                activity.runOnUiThread {
                    // The text is applied only when the Activity implements
                    // ActivityComponentSupportable; otherwise the request does nothing.
                    if(activity is ActivityComponentSupportable) {
                        activity.setNaviBarTitle(recv)
                    }
                }
            }
        }

        if (jsonObj?.has(WebPropertyKey.TITLE_IMAGE.property) == true) {
            (jsonObj.get(WebPropertyKey.TITLE_IMAGE.property) as? String)?.also { recv ->
                activity.runOnUiThread {
                    if(activity is ActivityComponentSupportable) {
                        activity.setNaviBarTitleImageUrl(recv)
                    }
                }
            }
        }
    }

    /**
     * Only a Boolean value is posted, as a RESET_PASSWORD response event; a value of any other
     * type is ignored.
     */
    private fun postResetAutoLogin(jsonObj: JSONObject?) {
        (jsonObj?.get(WebPropertyKey.RESET_AUTO_LOGIN.property) as? Boolean)?.also { recv ->
            BusEventProvider.getInstance().post(
                ResponseEvent(ResponseEventCode.RESET_PASSWORD.code, recv)
            )
        }
    }

    private fun requestYoutubePlay(jsonObj: JSONObject?) {
        (jsonObj?.get(WebPropertyKey.IS_YOUTUBE_PLAY.property) as? Boolean)?.also { recv ->
            if(recv) {
                activity.runOnUiThread {
                    // Only a true request pauses the floating player, and only when the player is
                    // attached and currently set to play. A false request leaves playback as it
                    // is.
                    if(FloatingPlayerManager.getInstance(activity).isAttached && FloatingPlayerManager.getInstance(activity).playWhenReady) {
                        FloatingPlayerManager.getInstance(activity).playWhenReady = false
                    }
                }
            }
        }
    }

    private fun postHideCloseButton(jsonObj: JSONObject?) {
        // The posted flag is the result of comparing the raw value with the string "true", not a
        // Boolean cast.
        jsonObj?.get(WebPropertyKey.HIDE_CLOSE_BUTTON.property)?.equals("true")
            .also { recv ->
                BusEventProvider.getInstance().post(
                    ResponseEvent(ResponseEventCode.HIDE_CLOSE_BUTTON.code, recv)
                )
            }
    }

    private fun setVibrator(jsonObj: JSONObject?) {

        (jsonObj?.get(WebPropertyKey.SET_VIBRATOR.property) as? Int)?.also { recv ->
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            // Index 0, 1 or 2 maps to 100, 200 or 300 ms, so for feedback 1 the phone vibrates for
            // 200 ms.
            val time = arrayOf(100L, 200L, 300L)

            // An index outside 0..2, such as 5 or -1, throws and falls back to 100 ms. A
            // non-integer value never reaches this point because of the Int cast.
            val vibTime = try {
                time[recv]
            } catch (e: Exception) {
                time[0]
            }

            // SDK 26 (Android 8.0) 이상은 VibrationEffect 사용
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // vibTime - 진동 시간, 세기는 기본값
                vibrator.vibrate(VibrationEffect.createOneShot(vibTime, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                //deprecated in API 26
                vibrator.vibrate(vibTime)
            }
        }
    }

    private fun setIdleTimerDisable(jsonObj: JSONObject?) {
        (jsonObj?.get(WebPropertyKey.KEEP_SCREEN_ON.property) as? Boolean)?.also { recv ->
            activity.runOnUiThread {
                if(recv) {
                    // A true value adds the keep-screen-on flag to this window, and a false value
                    // clears it.
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    private fun setKeyboardResize(jsonObj: JSONObject?) {
        (jsonObj?.get(WebPropertyKey.IS_KEYBOARD_RESIZE.property) as? Boolean)?.also { recv ->
            activity.runOnUiThread {
                if(recv) {
                    // Only the first true request saves the mode, so repeated true calls keep the
                    // original mode rather than the resize mode already set.
                    if(savedSoftInputMode < 0) {
                        savedSoftInputMode = activity.window.attributes.softInputMode
                    }
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    if(savedSoftInputMode >= 0) {
                        // setSoftInputMode(0) leaves the mode as it is, so the attributes carry it back
                        activity.window.attributes = activity.window.attributes.also { it.softInputMode = savedSoftInputMode }
                        // Clearing the saved value means a second false request does nothing until
                        // a new true request saves the mode again.
                        savedSoftInputMode = -1
                    }
                }
            }
        }
    }

    private fun setHandleBackKey(jsonObj: JSONObject?) {
        val key: WebPropertyKey = WebPropertyKey.HANDLE_BACK_KEY
        (jsonObj?.get(key.property) as? Boolean)?.also { recv ->
            activity.runOnUiThread {
                // The value is passed to the listener on the UI thread; when there is no listener,
                // the value is dropped.
                propertyListener?.handleBackKey(recv)
            }
        }
    }

    private fun setNestedScrollEnable(jsonObj: JSONObject?) {
        val key: WebPropertyKey = WebPropertyKey.NESTED_SCROLL_ENABLE
        (jsonObj?.get(key.property) as? Boolean)?.also { recv ->
            activity.runOnUiThread {
                // As in the back-key case, the value is forwarded on the UI thread and dropped
                // when there is no listener.
                propertyListener?.setNestedScrollEnable(recv)
            }
        }
    }

    private fun setSeenOptSelLayer(jsonObj: JSONObject?) {
        jsonObj?.get(WebPropertyKey.SEEN_OPT_SEL_LAYER.property)?.also { value ->
            if(value is Boolean) {
                // Only a Boolean value is stored; other types are ignored, and this handler makes
                // no UI-thread hop.
                Preferences.setIsAvailShowDealDetailLayer(value)
            }
        }
    }

    // check if available auto-play from web
    private fun setCanAutoPlay(jsonObj: JSONObject?) {
        (jsonObj?.get(WebPropertyKey.CAN_AUTO_PLAY.property) as? String)?.also { recv ->
            activity.runOnUiThread {
                // Unlike the Boolean keys, this value must be a string to be forwarded.
                propertyListener?.checkCanAutoPlay(recv)
            }
        }
    }

    private fun setAutoPlayPopup(jsonObj: JSONObject?) {
        (jsonObj?.get(WebPropertyKey.SHOW_AUTO_PLAY_POPUP.property) as? String)?.also { recv ->
            activity.runOnUiThread {
                propertyListener?.showAutoPlayPopup(recv)
            }
        }
    }

    /**
     * 처리되는 Property에 대한 정의.
     *
     * :enum value - JSON Property
     *
     * NONE - "none"
     *
     * TITLE_IMAGE - "titleImageUrl"
     *
     * TITLE - "title"
     */
    enum class WebPropertyKey(val property:String) {
        /**
         * findPropertyKey never checks "none"; NONE serves only as the result when no key matches.
         */
        NONE("none"),
        TITLE("title"),
        TITLE_IMAGE("titleImageUrl"),
        RESET_AUTO_LOGIN("resetAutoLogin"),
        SEEN_OPT_SEL_LAYER("bSeenOptSelLayer"),
        IS_YOUTUBE_PLAY("isYoutubePlay"),
        HIDE_CLOSE_BUTTON("bHideCloseButton"),
        SET_VIBRATOR("feedback"),
        KEEP_SCREEN_ON("bIdleTimerDisable"),
        IS_KEYBOARD_RESIZE("isKeyboardResize"),
        CAN_AUTO_PLAY("canAutoPlay"),
        SHOW_AUTO_PLAY_POPUP("showAutoPlayPopup"),
        HANDLE_BACK_KEY("handleBackKey"),
        NESTED_SCROLL_ENABLE("nestedScrollEnable");
    }

    /**
     * Parses the text and handles exactly one property per call. JSON parse errors and a
     * JSONException from reading a value are both swallowed, so malformed input leaves everything
     * unchanged.
     */
    fun handleWebProperties(jsonString: String) {
        try {
            JSONObject(jsonString).also { json ->
                when(findPropertyKey(json)) {
                    WebPropertyKey.TITLE, WebPropertyKey.TITLE_IMAGE -> { applyTitle(json)    }
                    WebPropertyKey.RESET_AUTO_LOGIN -> { postResetAutoLogin(json)    }
                    WebPropertyKey.SEEN_OPT_SEL_LAYER -> setSeenOptSelLayer(json)
                    WebPropertyKey.IS_YOUTUBE_PLAY -> { requestYoutubePlay(json)    }
                    WebPropertyKey.HIDE_CLOSE_BUTTON -> { postHideCloseButton(json)    }
                    WebPropertyKey.SET_VIBRATOR -> { setVibrator(json)    }
                    WebPropertyKey.KEEP_SCREEN_ON -> { setIdleTimerDisable(json)    }
                    WebPropertyKey.IS_KEYBOARD_RESIZE -> { setKeyboardResize(json)   }
                    WebPropertyKey.CAN_AUTO_PLAY -> { setCanAutoPlay(json)    }
                    WebPropertyKey.SHOW_AUTO_PLAY_POPUP -> { setAutoPlayPopup(json)    }
                    WebPropertyKey.HANDLE_BACK_KEY -> { setHandleBackKey(json)    }
                    WebPropertyKey.NESTED_SCROLL_ENABLE -> { setNestedScrollEnable(json)    }
                    else -> {    }
                }
            }
        } catch (e:JSONException) {    }
    }
}
