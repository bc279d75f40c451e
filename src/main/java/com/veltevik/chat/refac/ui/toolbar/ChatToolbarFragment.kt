/*
 * Builds the chat screen's top bar: a fixed title, a back button that hands off to the activity's
 * back handling, and two views that both open the chat history screen. That screen is named by a
 * class-name constant and gets the extras bundle from ChatToolbarViewModel.
 */
package com.veltevik.chat.refac.ui.toolbar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.veltevik.chat.R
import com.veltevik.chat.databinding.FragmentToolbarChatBinding
import com.veltevik.chat.refac.ui.ChatBridgeActivity
import dagger.hilt.android.AndroidEntryPoint

/** 셀프 문의 화면의 상단 바: 제목, 뒤로, 지난 상담 내역(ChatHistoryActivity). */
@AndroidEntryPoint
class ChatToolbarFragment : Hilt_ChatToolbarFragment() {
    private val chatToolbarViewModel: ChatToolbarViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentToolbarChatBinding.inflate(inflater, container, false)
        binding.textTitle.setText(R.string.chat_title)
        binding.btnBack.setOnClickListener { requireActivity().onBackPressed() }
        // One listener serves both the row and the button; with no launch bundle saved, the
        // ViewModel returns an empty Bundle, so the intent still starts.
        val openHistory = View.OnClickListener {
            startActivity(Intent().setClassName(requireContext(), ChatBridgeActivity.CHAT_HISTORY_ACTIVITY)
                .putExtras(chatToolbarViewModel.chatHistoryBundle()))
        }
        binding.llChatHistory.setOnClickListener(openHistory)
        binding.btnChatHistory.setOnClickListener(openHistory)
        return binding.root
    }
}
