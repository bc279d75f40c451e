/*
 * List screen built in code as a vertical stack: a toolbar container, a RecyclerView that takes
 * the remaining height, and a self-inquiry container. ChatListViewModel's messageLiveData feeds
 * the injected adapter, and each update scrolls to the last message. The toolbar and inquiry child
 * fragments are added together, only when the view is first created without restored children.
 */
package com.veltevik.chat.refac.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.chat.R
import com.veltevik.chat.refac.ui.chat.adapter.ChatMessageAdapter
import com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** 셀프 문의와 상담의 대화 목록. */
@AndroidEntryPoint
class ChatListFragment @Inject constructor() : Hilt_ChatListFragment() {
    /**
     * Set by Hilt_ChatListFragment.onAttach, which runs before onCreateView, so it is ready when
     * the RecyclerView is built.
     */
    @Inject
    lateinit var messageAdapter: ChatMessageAdapter

    /**
     * Built by Hilt's factory from Hilt_ChatListFragment, which supplies ChatListViewModel's four
     * repositories.
     */
    private val chatListViewModel: ChatListViewModel by viewModels()

    private lateinit var listView: RecyclerView

    /** 위에는 상단 바(ChatToolbarFragment)와 대화 목록, 아래에는 셀프 문의 판(InquireMyselfFragment). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.toolbarContainer },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // listView is kept in a field so the observer in onViewCreated can scroll it.
            listView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = messageAdapter
            }
            // Height 0 with weight 1 makes the list take whatever space the two wrap_content
            // containers leave.
            addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(FrameLayout(context).apply { id = R.id.inquireContainer },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chatListViewModel.messageLiveData.observe(viewLifecycleOwner) {
            messageAdapter.submit(it)
            // The adapter's SortedList orders by date and then id, so the last position holds the
            // newest message.
            listView.scrollToPosition(messageAdapter.itemCount - 1)
        }
        // After recreation the fragment manager restores both children by itself, and adding them
        // again would stack duplicates. Both are added in one transaction, so checking one
        // container is enough.
        if (childFragmentManager.findFragmentById(R.id.inquireContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.toolbarContainer, ChatToolbarFragment())
                .add(R.id.inquireContainer, InquireMyselfFragment())
                .commit()
        }
    }

    /** Back을 대화 목록이 처리했으면 true. 지금은 처리할 것이 없다. */
    fun onBackPressed(): Boolean = false
}
