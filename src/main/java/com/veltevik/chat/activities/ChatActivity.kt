/*
 * Runs one live chat with an agent. onCreate copies the launch extras into the shared fields of
 * Utils, resets SocketHelper, builds the list and connects ChatManager. onDestroy disconnects it.
 * Every row lives in one SortedList that the adapter also reads. That list is ordered by server
 * date and kept in step with the RecyclerView by its callback. The overridden view callbacks feed
 * history, messages, delivery states, agent typing and upload results into the list. sessionId
 * comes from history, messages and session updates, and it is stamped on outgoing texts, images
 * and the exit message. Photo uploads run in ChatJobService and report back through
 * uploadReceiver, matched to rows by messageKey.
 */
package com.veltevik.chat.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.veltevik.chat.R
import com.veltevik.chat.TmonChatApi
import com.veltevik.chat.adapters.ChatAdapter
import com.veltevik.chat.chatmessages.ChatItem
import com.veltevik.chat.chatmessages.ImageItem
import com.veltevik.chat.chatmessages.MessageItem
import com.veltevik.chat.chatmessages.TextMessageItem
import com.veltevik.chat.chatservice.ChatManager
import com.veltevik.chat.fragments.WebFragment
import com.veltevik.chat.chatservice.SocketHelper
import com.veltevik.chat.chatservice.ViewInterface
import com.veltevik.chat.chatservice.jobs.ChatJobServiceManager
import com.veltevik.chat.chatservice.service.ChatJobService
import com.veltevik.chat.chatservice.service.SocketResultReceiver
import com.veltevik.chat.socketmessages.Action
import com.veltevik.chat.socketmessages.Delivery
import com.veltevik.chat.socketmessages.History
import com.veltevik.chat.socketmessages.ServiceState
import com.veltevik.chat.socketmessages.SessionExit
import com.veltevik.chat.socketmessages.SessionUpdate
import com.veltevik.chat.socketmessages.UserDelay
import com.veltevik.chat.utils.NavigationBar
import com.veltevik.chat.utils.Utils
import com.veltevik.chat.utils.imagepicker.Album
import com.veltevik.chat.utils.imagepicker.AlbumSelectFragment
import com.veltevik.chat.utils.imagepicker.Image
import com.veltevik.chat.utils.imagepicker.ImagePickerSelectListener
import com.veltevik.chat.utils.imagepicker.ImageSelectFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 상담원과 실시간으로 대화하는 화면(소켓 서버, SocketHelper). 지난 대화를 받아 보이고,
 * 입력한 글과 앨범에서 고른 사진(ChatJobService가 올린다)을 보내고, 서버가 보내는 메시지,
 * 전달 상태, 상담원의 입력 중 표시를 목록에 더한다.
 */
@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity(), ViewInterface, ChatAdapter.ChatAdapterActionListener,
    NavigationBar.NavigationClickListener, ImagePickerSelectListener, WebFragment.OnApiListener {

    /**
     * Null until onCreate builds it. getNavigationBar exposes it, and the back stack listener and
     * setConnectionState update it.
     */
    private var navigationBar: NavigationBar? = null
    private lateinit var chatManager: ChatManager
    private lateinit var data: SortedList<ChatItem>
    private lateinit var adapter: ChatAdapter
    private lateinit var rvChat: RecyclerView
    /**
     * One shared typing row. showAgentAction adds and removes this same instance, and addMessage
     * removes it so that a new message ends the typing display.
     */
    private val typingItem = MessageItem.getTypingItem()
    /**
     * Stays 0 until a session is known. History, any message with a nonzero sessionId and session
     * updates replace it. It is used for new items, history requests and the exit message.
     */
    private var sessionId = 0
    /**
     * The last user whose history was requested. It starts at 0, so a reported user id of 0 never
     * triggers a request.
     */
    private var currentUserId = 0

    /** 사진을 올리는 작업(FileSender)이 알리는 진행, 완료, 실패. */
    private val uploadReceiver = SocketResultReceiver(Handler(Looper.getMainLooper())).apply {
        // Runs on the main looper. Results without a message key are dropped, and unknown result
        // codes do nothing.
        setReceiver { resultCode, data ->
            val key = data.getString(Utils.KEY) ?: return@setReceiver
            when (resultCode) {
                SocketResultReceiver.RESULT_FILE_UPLOAD_PROGRESS -> changeFileUploadProgress(key, data.getLong("total"), data.getLong(Utils.PROGRESS))
                // Completion reuses the progress path with total 1 and progress 1. Since 1 < 1 is
                // false, the row stops loading.
                SocketResultReceiver.RESULT_UPLOAD_COMPLETED -> changeFileUploadProgress(key, 1, 1)
                SocketResultReceiver.RESULT_UPLOAD_FAIL -> uploadFail(key, data.getInt("code"), data.getString("message"))
            }
        }
    }

    fun getNavigationBar(): NavigationBar? = navigationBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_layout)
        // A missing debug extra means false.
        Utils.DEBUG = intent.getBooleanExtra("debug", false)
        ChatHistoryActivity.initAPI(intent.getStringExtra("host_type"))
        // Each value is replaced only when its extra is present, so a missing token keeps the one
        // already in Utils. A userId extra that is not a number, such as "abc", leaves
        // Utils.userId as it was. All of this is set before SocketHelper is re-initialised below.
        intent.getStringExtra("token")?.let { Utils.tmonToken = it }
        intent.getStringExtra("pid")?.let { Utils.tmonPid = it }
        intent.getStringExtra("version")?.let { Utils.tmonAppVersion = it }
        intent.getStringExtra("userId")?.toIntOrNull()?.let { Utils.userId = it }
        // 소켓의 주소(user_pid, user_token)를 이 회원으로 새로 만든다: 앞서 연 회원의 것이 남지 않게.
        SocketHelper.getInstance().init()

        // The chat screen has a close button and no indicator, and the back stack listener
        // restores this same state.
        navigationBar = NavigationBar(findViewById(R.id.toolbar), this).apply {
            title = getString(R.string.chat_title)
            setNavigationClose()
            removeIndicator()
        }

        rvChat = findViewById(R.id.rvChat)
        val layoutManager = LinearLayoutManager(this)
        rvChat.layoutManager = layoutManager
        // The image width goes to the ChatParameters of the adapter as the maximum width of image
        // rows.
        val chatImageWidth = resources.getDimension(R.dimen.chat_image_chat_width).toInt()
        val chatImageHeight = resources.getDimension(R.dimen.chat_image_chat_height).toInt()
        adapter = ChatAdapter(this, SortedList(ChatItem::class.java, object : SortedList.Callback<ChatItem>() {
            // Rows sort by server date and fall back to localDate when date is null, so a
            // just-sent item without a server date still gets a place.
            override fun compare(o1: ChatItem, o2: ChatItem): Int = (o1.date ?: o1.localDate).compareTo(o2.date ?: o2.localDate)
            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.contentHash == newItem.contentHash
            // messageKey decides identity. When an added item compares equal to an existing one
            // with the same key, SortedList replaces it instead of adding a second row.
            override fun areItemsTheSame(item1: ChatItem, item2: ChatItem) = item1.messageKey == item2.messageKey
            // These forward each list change to the adapter. They only fire once items are added,
            // and by then adapter has been assigned.
            override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)
            override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)
            override fun onChanged(position: Int, count: Int) = adapter.notifyItemRangeChanged(position, count)
        }).also { data = it }, chatImageWidth, chatImageHeight, this)
        rvChat.adapter = adapter

        val etMessage = findViewById<EditText>(R.id.etMessage)
        findViewById<View>(R.id.btnSend).setOnClickListener {
            // The trimmed text is what gets sent. Blank input such as three spaces stops here, and
            // the field keeps its content.
            val text = etMessage.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            etMessage.setText("")
            // The item shows in the list with state SENT before it goes over the socket. Its
            // socket message is then stored for this user through Utils.saveOutMessage.
            val item = TextMessageItem(sessionId, 0, null, text, null, true, MessageItem.MESSAGE_STATE_SENT, MessageItem.TYPE_TEXT, null, null)
            addMessage(item)
            SocketHelper.getInstance().sendMessage(item)
            Utils.saveOutMessage(this, Utils.userId, item.socketMessage)
        }

        // Takes the same path as the gallery button inside the rows.
        findViewById<View>(R.id.llGallery).setOnClickListener { onGalleryBtnClick() }
        // 자주 묻는 질문은 대화 위에 FAQ 웹 페이지(WebFragment)로 연다.
        findViewById<View>(R.id.llFaq).setOnClickListener {
            // The FAQ page goes into the same container as the image picker and joins the back
            // stack, so back returns to the chat.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_inquire, WebFragment.newInstance(WebFragment.FAQ))
                .addToBackStack(null)
                .commit()
        }
        // 사진 고르기를 닫으면 상단 바가 대화의 제목으로 돌아온다.
        supportFragmentManager.addOnBackStackChangedListener {
            // Runs for every back stack change but only acts when the stack is empty. Clearing the
            // subtitle also drops any connection state text that setConnectionState put there.
            if (supportFragmentManager.backStackEntryCount == 0) navigationBar?.apply {
                title = getString(R.string.chat_title)
                setSubtitle(null)
                removeIndicator()
            }
        }

        // ChatManager receives this activity. The connect here is paired with disconnect in
        // onDestroy.
        chatManager = ChatManager.getInstance(this)
        chatManager.connect()
    }

    override fun onDestroy() {
        chatManager.disconnect()
        super.onDestroy()
    }

    private fun scrollToLastMessage() {
        // Guarded so that an empty list never scrolls to position -1. Otherwise it shows the last
        // sorted row, e.g. position 9 of 10.
        if (data.size() > 0) rvChat.scrollToPosition(data.size() - 1)
    }

    override fun addHistory(history: History) {
        sessionId = history.sessionId
        // A history with userId 0 falls back to the user id from the launch extras, and that id is
        // handed to the getChatItem of each message.
        val userId = if (history.userId != 0) history.userId else Utils.userId
        // Batching lets SortedList merge the inserts into fewer adapter notifications instead of
        // one per message. Messages whose getChatItem returns null are skipped.
        data.beginBatchedUpdates()
        history.messages.forEach { message -> message.getChatItem(userId)?.let { data.add(it) } }
        data.endBatchedUpdates()
        scrollToLastMessage()
    }

    override fun addMessage(chatItem: ChatItem) {
        // Removing the typing row first means an incoming or sent message replaces the typing
        // display of the agent.
        data.remove(typingItem)
        // A sessionId of 0 on the item leaves the known session unchanged.
        if (chatItem.sessionId != 0) sessionId = chatItem.sessionId
        data.add(chatItem)
        scrollToLastMessage()
    }

    override fun updateAvatar() {
        // Every row is rebound so that each one picks up the new avatar.
        adapter.notifyDataSetChanged()
    }

    override fun setMessageDelivery(deliveryMessage: Delivery) {
        // A linear search for the first row with the delivered messageKey. Only that row changes,
        // and the loop stops there.
        for (i in 0 until data.size()) {
            val item = data[i]
            if (item.messageKey == deliveryMessage.messageKey) {
                // The state is set on the item in place, so SortedList sees no change and the
                // adapter is notified directly.
                item.state = deliveryMessage.state
                adapter.notifyItemChanged(i)
                return
            }
        }
    }

    override fun setCurrentUserId(userId: Int) {
        // 접속하면 서버가 사용자를 알린다(두 listener로 두 번): 그 사용자의 지난 대화를 한 번 청한다.
        if (userId == currentUserId) return
        currentUserId = userId
        // The request carries the user and the current sessionId, which is 0 if no session is
        // known yet.
        SocketHelper.getInstance().getHistory(History().also {
            it.userId = userId
            it.sessionId = sessionId
        })
    }

    override fun setInputEnabled(enabled: Boolean) {
        // The field and the send button follow the same flag.
        findViewById<View>(R.id.etMessage).isEnabled = enabled
        findViewById<View>(R.id.btnSend).isEnabled = enabled
    }

    override fun setConnectionState(state: String) {
        // The subtitle is hidden while connected and otherwise shows the state string as given.
        navigationBar?.setSubtitle(if (state == MessageItem.STATE_CONNECTED) null else state)
    }

    override fun onDuplicateAccess(duplicateAccess: String) {
        // A duplicate access closes the screen, and onDestroy still disconnects.
        finish()
    }

    override fun onUserDelay(userDelay: UserDelay) {
        // The count is always written, but the layout shows only for a count above 0.
        findViewById<android.widget.TextView>(R.id.delayView).text = userDelay.count.toString()
        findViewById<View>(R.id.delayLayout).visibility = if (userDelay.count > 0) View.VISIBLE else View.GONE
    }

    override fun onSocketReady() {
        // When the socket is ready, the service status is requested. onServiceState below takes no
        // action on the reply.
        SocketHelper.getInstance().getServiceStatus()
    }

    override fun onSessionUpdate(sessionUpdate: SessionUpdate) {
        // Unlike addMessage, a session update replaces sessionId even with 0.
        sessionId = sessionUpdate.sessionId
    }

    override fun onServiceState(serviceState: ServiceState) {
    }

    override fun onLoginFail() {
        finish()
    }

    override fun changeFileUploadProgress(messageKey: String, total: Long, progress: Long) {
        // Every image row with this key is updated, not just the first. For example, total 200
        // with progress 50 keeps the row loading, and progress 200 ends loading.
        for (i in 0 until data.size()) {
            val item = data[i]
            if (item is ImageItem && item.messageKey == messageKey) {
                item.isLoading = progress < total
                adapter.notifyItemChanged(i)
            }
        }
    }

    override fun uploadFail(messageKey: String?, code: Int, message: String?) {
        for (i in 0 until data.size()) {
            val item = data[i]
            if (item is ImageItem && item.messageKey == messageKey) {
                // A failed upload stops the spinner and marks the row SENT_ERROR.
                item.isLoading = false
                item.state = MessageItem.MESSAGE_STATE_SENT_ERROR
                adapter.notifyItemChanged(i)
            }
        }
    }

    override fun onAlbumSelected(album: Album) {
        // Opens the image grid of the chosen album in the picker container on the back stack,
        // allowing at most IMAGE_LIMIT picks.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_inquire, ImageSelectFragment.getInstance(album.name, album.path, IMAGE_LIMIT))
            .addToBackStack(null)
            .commit()
    }

    /** 고른 사진마다 목록에 올리는 중인 사진을 더하고, ChatJobService에 올리기를 맡긴다. */
    override fun onImagesSelected(images: Set<Image>) {
        // Pops every back stack entry, album and image grids included, so the back stack listener
        // restores the chat title.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        images.forEach { image ->
            val item = ImageItem(sessionId, 0, null, "", null, true, MessageItem.MESSAGE_STATE_SENT, image.path, 0, 0, null, null)
            item.isLoading = true
            addMessage(item)
            // One job runs per image. The messageKey and uploadReceiver travel in the intent, so
            // progress and failure find this row again.
            ChatJobServiceManager(this).startChatJob(Intent(this, ChatJobService::class.java)
                .putExtra(Utils.KEY, item.messageKey)
                .putExtra(Utils.PATH, image.path)
                .putExtra(Utils.OBJECT, uploadReceiver))
        }
    }

    override fun showAgentAction(action: Action) {
        // Only STATE_TYPING shows the typing row. Any other action removes it, and removing an
        // absent row leaves the list unchanged.
        if (action.action == MessageItem.STATE_TYPING) {
            data.add(typingItem)
            scrollToLastMessage()
        } else {
            data.remove(typingItem)
        }
    }

    override fun onDeleteClick(messageKey: String) {
        // Walks from the end so that removing a row does not shift rows not yet visited. All rows
        // with the key are removed from the list only, and nothing is sent.
        for (i in data.size() - 1 downTo 0) if (data[i].messageKey == messageKey) data.removeItemAt(i)
    }

    override fun onReloadClick(messageKey: String) {
        for (i in 0 until data.size()) {
            val item = data[i]
            if (item.messageKey == messageKey) {
                // Only the first row with the key is reset to SENT, redrawn and sent again over
                // the socket.
                item.state = MessageItem.MESSAGE_STATE_SENT
                adapter.notifyItemChanged(i)
                SocketHelper.getInstance().sendMessage(item)
                return
            }
        }
    }

    override fun onMessageSendError(messageKey: String) {
        // Every row with the key is marked SENT_ERROR, which the user's text row shows with its
        // delete and resend controls.
        for (i in 0 until data.size()) {
            if (data[i].messageKey == messageKey) {
                data[i].state = MessageItem.MESSAGE_STATE_SENT_ERROR
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * Product taps are ignored on this screen.
     */
    override fun onProductClick(productId: Long) {}

    override fun onUrlClick(url: String) {
        Utils.openUrl(this, url)
    }

    /**
     * Adverts open their URL the same way plain links do.
     */
    override fun onAdvertClick(url: String, title: String, date: String) {
        Utils.openUrl(this, url)
    }

    /**
     * Callback, cart, order and last-seen buttons do nothing on this screen.
     */
    override fun onCallbackBtnClick(callbackId: Int) {}

    override fun onCartBtnClick() {}

    override fun onOrderBtnClick() {}

    override fun onLastSeenBtnClick() {}

    /**
     * Only the survey URL is used to open the vote.
     */
    override fun onVoteBtnClick(sessionId: Int, messageId: Int, crtNo: Long, surveyUrl: String) {
        Utils.openUrl(this, surveyUrl)
    }

    /**
     * Image taps and the camera button have no action here.
     */
    override fun onImageClick(messageId: String) {}

    override fun onGalleryBtnClick() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_inquire, AlbumSelectFragment.newInstance(true))
            .addToBackStack(null)
            .commit()
    }

    override fun onCameraBtnClick() {}

    /** FAQ 페이지의 API가 사용자를 거절하면(203) 앱에 알리고 닫는다, 지난 대화 화면처럼. */
    override fun onApiError(code: Int) {
        // The error code is passed to the app through TmonChatApi before the screen closes.
        TmonChatApi.getInstance().doAction("action_send_error_code_to_server", code)
        finish()
    }

    override fun onBackClicked() {
        // Back from the toolbar goes through onBackPressed, so an open picker or FAQ page is
        // popped before the chat closes.
        onBackPressed()
    }

    override fun onCloseClicked() {
        // The exit message carries the current sessionId, which is 0 if no session was learned,
        // and the activity closes right after.
        SocketHelper.getInstance().sendSessionExit(SessionExit(sessionId))
        finish()
    }

    override fun onNotificationClicked() {}

    override fun onMoreClicked() {}

    override fun onAlbumBackClicked() {
        // Same as the toolbar back: pops one picker step at a time.
        onBackPressed()
    }

    companion object {
        /** 한 번에 보낼 수 있는 사진 수. */
        private const val IMAGE_LIMIT = 5
    }
}
