/*
 * Entry screen that reads the launch extras, passes them to ChatMainViewModel.launch, and acts on
 * the ChatEnvironment value that launch puts into chatLiveData. LaunchBundleModel opens
 * ChatActivity. StartChatHistoryLegacy opens the history screen by class name with the bundle it
 * carries. Any other value just closes this activity.
 */
package com.veltevik.chat.refac.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.veltevik.chat.databinding.ActivityChatBridgeBinding
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 상담톡의 입구. 앱이 넘긴 launch bundle로 셀프 문의(ChatActivity) 또는 상담 화면
 * (ChatHistoryActivity)을 연다.
 */
@AndroidEntryPoint
class ChatBridgeActivity : Hilt_ChatBridgeActivity() {
    private val chatMainViewModel: ChatMainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityChatBridgeBinding.inflate(layoutInflater).root)
        chatMainViewModel.chatLiveData.observe(this) {
            when (it) {
                is ChatEnvironment.LaunchBundleModel -> {
                    startActivity(Intent(this, ChatActivity::class.java))
                    finish()
                }
                is ChatEnvironment.StartChatHistoryLegacy -> {
                    // The observer is dropped first because finishInquiry() below sets
                    // chatLiveData to Finish synchronously. Otherwise this observer would get that
                    // value, take the else branch and call finish() a second time.
                    chatMainViewModel.chatLiveData.removeObservers(this)
                    // A null bundle in the value becomes an empty Bundle, so putExtras always gets
                    // a bundle.
                    startActivity(Intent().setClassName(this, CHAT_HISTORY_ACTIVITY).putExtras(it.bundle ?: Bundle()))
                    chatMainViewModel.finishInquiry()
                    finish()
                }
                else -> finish()
            }
        }
        // Missing extras become an empty Bundle. launch reads IS_SHOW_INQUIRE_VIEW with a default
        // of true, so a start without extras takes the launchBundleModel branch.
        chatMainViewModel.launch(intent.extras ?: Bundle())
    }

    companion object {
        const val CHAT_HISTORY_ACTIVITY = "com.veltevik.chat.activities.ChatHistoryActivity"
    }
}
