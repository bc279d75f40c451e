package com.veltevik.chat.refac.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.chat.refac.ui.chat.adapter.ChatMessageAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** 셀프 문의와 상담의 대화 목록. */
@AndroidEntryPoint
class ChatListFragment @Inject constructor() : Hilt_ChatListFragment() {
    @Inject
    lateinit var messageAdapter: ChatMessageAdapter

    private val chatListViewModel: ChatListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = messageAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chatListViewModel.messageLiveData.observe(viewLifecycleOwner) {
            messageAdapter.submit(it)
            (view as RecyclerView).scrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    /** Back을 대화 목록이 처리했으면 true. 지금은 처리할 것이 없다. */
    fun onBackPressed(): Boolean = false
}
