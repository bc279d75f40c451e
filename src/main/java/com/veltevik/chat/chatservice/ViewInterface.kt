/*
 * Callbacks a chat screen implements. ChatManager calls thirteen of them with already-parsed
 * socket data, and setConnectionState receives MessageItem's STATE_ constants; setInputEnabled,
 * changeFileUploadProgress and uploadFail are not called from ChatManager.
 */
package com.veltevik.chat.chatservice

import com.veltevik.chat.chatmessages.ChatItem
import com.veltevik.chat.socketmessages.Action
import com.veltevik.chat.socketmessages.Delivery
import com.veltevik.chat.socketmessages.History
import com.veltevik.chat.socketmessages.ServiceState
import com.veltevik.chat.socketmessages.SessionUpdate
import com.veltevik.chat.socketmessages.UserDelay

/** 상담 화면: ChatManager가 서버의 사건(소켓, 지난 대화)을 이 화면에 넘긴다. */
interface ViewInterface {
    fun addHistory(history: History)
    fun addMessage(chatItem: ChatItem)
    fun updateAvatar()
    fun setMessageDelivery(deliveryMessage: Delivery)
    fun setCurrentUserId(userId: Int)
    fun setInputEnabled(enabled: Boolean)
    fun setConnectionState(state: String)
    fun onDuplicateAccess(duplicateAccess: String)
    fun onUserDelay(userDelay: UserDelay)
    fun onSocketReady()
    fun onSessionUpdate(sessionUpdate: SessionUpdate)
    fun onServiceState(serviceState: ServiceState)
    fun onLoginFail()
    fun changeFileUploadProgress(messageKey: String, total: Long, progress: Long)
    /**
     * FileSender's failure bundles carry an HTTP status or -1 as code, and an exception's message
     * may be null.
     */
    fun uploadFail(messageKey: String?, code: Int, message: String?)
    fun showAgentAction(action: Action)
}
