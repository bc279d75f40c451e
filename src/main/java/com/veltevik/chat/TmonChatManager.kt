package com.veltevik.chat

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.veltevik.TmonApp
import android.view.View
import com.veltevik.chat.refac.ITmonChatManager
import com.veltevik.chat.refac.ui.ChatBridgeActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import java.lang.ref.WeakReference

/**
 * 앱에서 상담톡을 여는 창구. 상담톡을 띄울 화면을 받아 두고, 그 화면에서 ChatBridgeActivity를
 * launch bundle과 함께 연다(요청 코드 7).
 */
class TmonChatManager private constructor() : ITmonChatManager {
    private var activityRef: WeakReference<Activity>? = null

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** 앱이 시작할 때(메인 화면) 부른다. 앞서 열렸던 화면의 참조를 놓는다. */
    fun init() {
        activityRef?.get()?.let { if (it.isFinishing) activityRef = null }
    }

    /**
     * map의 값(cs_phone_number, order, preselect...)에 앱의 값(version, init, debug, host_type)을
     * 더해 launch bundle을 만들고 상담톡을 연다.
     */
    fun startTmonChatActivity(map: Map<String, Any?>?) {
        val activity = activityRef?.get() ?: TmonApp.getCurrentActivity() ?: return
        val bundle = Bundle().apply {
            putString("token", UserPreference.getAccessToken())
            putString("userId", UserPreference.getUserNo().toString())
            putBoolean("init", true)
            putString("version", TmonApp.version)
            putBoolean("debug", (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            putString("host_type", hostType)
            map?.forEach { (key, value) ->
                when (value) {
                    null -> Unit
                    is Boolean -> putBoolean(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }
        activity.startActivityForResult(Intent(activity, ChatBridgeActivity::class.java).putExtras(bundle), 7)
    }

    override fun handleChatUpdateDialogRequest(message: String?) {
        val activity = activityRef?.get() ?: TmonApp.getCurrentActivity() ?: return
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    companion object {
        /** 상담톡 서버의 종류(REAL, STAGE, DEV, QA). */
        @JvmStatic
        var hostType: String = "REAL"

        private val instance = TmonChatManager()

        @JvmStatic
        fun getInstance(): TmonChatManager = instance

        /** 화면이 앞에 올 때: 지금 화면의 상담톡 버튼을 새 상태로. */
        @JvmStatic
        fun sendSmallTalkUpdate() {
            updateChatAvatarUi()
        }

        /**
         * 상담톡 푸시가 남긴 배지(읽지 않은 메시지)를 지금 화면의 상담톡 버튼(smalltalk_btn)에
         * 보인다.
         */
        @JvmStatic
        fun updateChatAvatarUi() {
            val activity = TmonApp.getCurrentActivity() ?: return
            activity.runOnUiThread {
                activity.findViewById<View>(com.veltevik.R.id.smalltalk_btn)?.isActivated =
                    Preferences.getSharedPreferences().getBoolean("tmon_chat_badge_notification", false)
            }
        }

        /** 푸시의 iconType(상담원 아바타 번호)에 맞는 그림. */
        @JvmStatic
        fun getAvatarType(iconType: String?): Int = when (iconType?.toIntOrNull()) {
            null, 1, 3, 4, 5 -> R.drawable.talk_profile_img_v40
            else -> R.drawable.talk_profile_ic_v40
        }
    }
}
