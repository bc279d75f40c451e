/*
 * Answers the chat module's requests and carries out its actions. doWork looks up the access token
 * or the permanent id and hands the value synchronously to the single registered listener.
 * doAction opens WebViewActivity with the given extras. It starts from the current activity, or
 * from the app context kept by TmonChat when no activity is current. Both the class and the
 * listener slot are process-wide, reached through getInstance().
 */
package com.veltevik.chat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.veltevik.TmonApp
import com.veltevik.activity.WebViewActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference

/**
 * 상담톡 모듈이 앱에 묻고(doWork: 토큰, pid) 앱에 시키는(doAction: 이벤트 화면 열기) 창구.
 * doWork의 답은 마지막으로 등록한 listener가 바로 받는다.
 */
class TmonChatApi private constructor() {
    /**
     * Only one listener is kept; each registration replaces the last one, and null removes it.
     */
    private var listener: OnClientCallbackEventListener? = null

    fun setOnClientCallbackEventListener(listener: OnClientCallbackEventListener?) {
        this.listener = listener
    }

    fun setOnClientCallbackEventListener(listener: (String?) -> Unit) {
        this.listener = object : OnClientCallbackEventListener {
            // doWork only ever passes a String or null, so this cast holds for its results.
            override fun onResult(obj: Any?) = listener(obj as String?)
        }
    }

    fun doWork(work: String) {
        val result: String? = when (work) {
            "get_user_access_token_info" -> UserPreference.getAccessToken()
            "get_user_pid_info" -> Preferences.getPermanentId()
            else -> return
        }
        listener?.onResult(result)
    }

    fun doAction(action: String, value: Any?) {
        when (action) {
            "action_intent_start_event_activity" -> {
                // Uses the current activity when there is one and falls back to the app context.
                // With neither, nothing opens.
                val context = TmonApp.getCurrentActivity() ?: TmonChat.getInstance().getContext() ?: return
                // A value that is not a Bundle opens the screen with no extras.
                val intent = Intent(context, WebViewActivity::class.java).putExtras(value as? Bundle ?: Bundle())
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as the app context.
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            else -> Log.i(TAG, "$action: $value")
        }
    }

    companion object {
        private const val TAG = "TmonChatApi"
        private val instance = TmonChatApi()

        @JvmStatic
        fun getInstance(): TmonChatApi = instance
    }
}
