/*
 * Acts as a pass-through screen that starts chat through TmonChatManager, sending the user to
 * LoginActivity first when not logged in. onCreate acts only when the EXTRA_REQUEST_CODE extra
 * equals Tmon.REQUEST_CHAT. onActivityResult finishes this activity once chat returns or login
 * does not succeed.
 */
package com.veltevik.common.activity

import android.content.Intent
import android.os.Bundle
import com.veltevik.R
import com.veltevik.chat.TmonChatManager
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon

/**
 * TMONCHAT을 호출하는 경우 이거 쓰세요.
 */
open class TmonChatActivity : TmonActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Tmon.REQUEST_CHAT -> {
                finish()
            }

            // Returned from login: open the chat with the CS phone number
            Tmon.REQUEST_LOGIN_FOR_CHAT -> {
                // A cancelled or failed login closes this activity without starting chat.
                if (resultCode != RESULT_OK) {
                    finish()
                    return
                }
                val chatManager = TmonChatManager.getInstance()
                chatManager.setActivity(this)

                // After login, chat opens with only the CS phone number, not the map carried by
                // the starting intent.
                chatManager.startTmonChatActivity(hashMapOf("cs_phone_number" to Preferences.getCsPhoneNumber()))
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        val requestCode = intent?.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1)
        if (null != intent && requestCode == Tmon.REQUEST_CHAT) {
            val chatManager = TmonChatManager.getInstance()
            chatManager.setActivity(this)

            val map = intent?.getSerializableExtra("map") as HashMap<String, Any>?

            if (UserPreference.isLogined()) {
                chatManager.startTmonChatActivity(map)
            } else {
                startActivityForResult(Intent(this, LoginActivity::class.java), 8)
            }
        }

        // Both animations are R.anim.none, so opening this screen shows no transition.
        overridePendingTransition(R.anim.none, R.anim.none)
    }
}
