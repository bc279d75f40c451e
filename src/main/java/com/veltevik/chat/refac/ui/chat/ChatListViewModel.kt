/*
 * Exposes the messages of the current session. From every list of sessions the database LiveData
 * emits, it picks the one whose sessionId matches chatRepository.currentSessionId. Loading is
 * started in init, so it runs once per view model, when the fragment first creates it.
 */
package com.veltevik.chat.refac.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.repository.ChatListRepository
import com.veltevik.chat.refac.repository.ChatRepository
import com.veltevik.chat.refac.repository.EnvRepository
import com.veltevik.chat.refac.repository.InquireRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** 대화 목록: 지금 세션의 메시지들. */
@HiltViewModel
class ChatListViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val envRepository: EnvRepository,
    private val inquireRepository: InquireRepository,
    private val chatListRepository: ChatListRepository
) : ViewModel() {
    /**
     * currentSessionId is read on every emission, so a session change shows up with the next
     * database update. For example, with sessions 1 and 2 and a current id of 2, session 2's
     * messages are returned. With a current id of 3 there is no match and the result is an empty
     * list.
     */
    val messageLiveData: LiveData<List<MessageEntity>> = Transformations.map(chatRepository.getChatDbMessageLiveData()) { sessions ->
        sessions.find { it.session.sessionId == chatRepository.currentSessionId }?.messages.orEmpty()
    }

    init {
        chatRepository.loadChatMessages()
    }
}
