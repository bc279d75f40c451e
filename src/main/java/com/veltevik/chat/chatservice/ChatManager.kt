/*
 * Singleton that registers itself as the socket's listener, parses each event's JSON into an
 * object and hands it to whichever screen last called getInstance. Parsing uses the shared Gson
 * from Utils, and a null Gson result drops the event. The user id from history and user-info
 * events is written to Utils.userId, which onMessage then uses to build chat items, so those
 * events shape how later messages are read.
 */
package com.veltevik.chat.chatservice

import com.veltevik.chat.chatmessages.MessageItem
import com.veltevik.chat.socketmessages.Action
import com.veltevik.chat.socketmessages.Delivery
import com.veltevik.chat.socketmessages.History
import com.veltevik.chat.socketmessages.Message
import com.veltevik.chat.socketmessages.ServiceState
import com.veltevik.chat.socketmessages.SessionUpdate
import com.veltevik.chat.socketmessages.UserDelay
import com.veltevik.chat.utils.Utils
import org.json.JSONObject

/**
 * 서버의 JSON(소켓 사건, 지난 대화)을 읽어 지금 상담 화면(ViewInterface)에 넘긴다.
 * getInstance(view)가 화면을 바꾼다.
 */
class ChatManager private constructor() : ChatInterface, SocketHelper.OnSocketMessagesListener,
    SocketHelper.OnSocketBackgroundMessagesListener {
    /**
     * Null until getInstance runs; every callback uses ?. so events arriving without a screen are
     * dropped.
     */
    private var view: ViewInterface? = null
    private val gson = Utils.getGson()

    /** 소켓을 열고 그 사건을 이 화면에 받는다. 사진 메시지("file")는 소켓이 background listener로만 보낸다. */
    fun connect() {
        // The casts pick the setListener overload for each interface, registering this one object
        // twice.
        SocketHelper.getInstance().setListener(this as SocketHelper.OnSocketMessagesListener)
        SocketHelper.getInstance().setListener(this as SocketHelper.OnSocketBackgroundMessagesListener)
        SocketHelper.getInstance().connect()
    }

    fun disconnect() {
        SocketHelper.getInstance().removeListener(this as SocketHelper.OnSocketMessagesListener)
        SocketHelper.getInstance().removeListener(this as SocketHelper.OnSocketBackgroundMessagesListener)
        SocketHelper.getInstance().disconnect()
    }

    override fun onHistoryList(history: String) {
        val parsed = gson.fromJson(history, History::class.java) ?: return
        // Zero counts as absent here, keeping the id already known.
        if (parsed.userId != 0) Utils.userId = parsed.userId
        view?.addHistory(parsed)
    }

    override fun onConnect() {
        view?.setConnectionState(MessageItem.STATE_CONNECTED)
        view?.onSocketReady()
    }

    override fun onConnectionError() {
        view?.setConnectionState(MessageItem.STATE_CONNECTION_ERROR)
    }

    override fun onDisconnect() {
        view?.setConnectionState(MessageItem.STATE_DISCONNECTED)
    }

    override fun onAgentAction(data: String) {
        gson.fromJson(data, Action::class.java)?.let { view?.showAgentAction(it) }
    }

    override fun onMessage(data: String) {
        val message = gson.fromJson(data, Message::class.java) ?: return
        // A null chat item is skipped.
        message.getChatItem(Utils.userId)?.let { view?.addMessage(it) }
    }

    override fun onDelivery(data: String) {
        gson.fromJson(data, Delivery::class.java)?.let { view?.setMessageDelivery(it) }
    }

    override fun onUpdate(data: String) {
        // An update is parsed and shown exactly like a new message.
        onMessage(data)
    }

    override fun onUserInfo(data: String) {
        // A missing user_id gives 0, which is stored, unlike in onHistoryList, and malformed JSON
        // throws JSONException out of this callback.
        val userId = JSONObject(data).optInt("user_id")
        Utils.userId = userId
        view?.setCurrentUserId(userId)
        view?.updateAvatar()
    }

    override fun onSessionUpdate(data: String) {
        gson.fromJson(data, SessionUpdate::class.java)?.let { view?.onSessionUpdate(it) }
    }

    override fun onLoginFail() {
        view?.onLoginFail()
    }

    override fun onServiceState(data: String) {
        val state = gson.fromJson(data, ServiceState::class.java) ?: return
        view?.onServiceState(state)
    }

    override fun onBackgroundState(data: String) {
    }

    override fun onDuplicateAccess(data: String) {
        view?.onDuplicateAccess(data)
    }

    override fun onUserDelay(data: String) {
        gson.fromJson(data, UserDelay::class.java)?.let { view?.onUserDelay(it) }
    }

    companion object {
        private val instance = ChatManager()

        @JvmStatic
        fun getInstance(view: ViewInterface): ChatManager {
            // Each call replaces the screen, so only the latest caller receives events.
            instance.view = view
            return instance
        }
    }
}
