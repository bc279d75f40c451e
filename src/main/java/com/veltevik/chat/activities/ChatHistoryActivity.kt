/*
 * Shows a read-only view of past chat sessions and lets the user submit satisfaction votes from
 * it. requestHistory fetches one page from the server and passes its session_history JSON to the
 * ChatInterface. addHistory receives History pages and merges their items into a date-sorted
 * SortedList. That list's batched callback notifies ChatAdapter and keeps the view scrolled to the
 * bottom. Scrolling up triggers onLoadMore, which requests the page before the stored sessionId. A
 * vote click stores pendingVoteSessionId and opens an external survey; a positive
 * SubmitSurveyEvent then sends the vote and marks the matching VoteItem.
 */
package com.veltevik.chat.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SortedList
import com.android.volley.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veltevik.chat.R
import com.veltevik.chat.TmonChat
import com.veltevik.chat.TmonChatApi
import com.veltevik.chat.adapters.ChatAdapter
import com.veltevik.chat.chatmessages.AdvertItem
import com.veltevik.chat.chatmessages.CallbackResponseItem
import com.veltevik.chat.chatmessages.ChatItem
import com.veltevik.chat.chatmessages.MessageRealm
import com.veltevik.chat.chatmessages.NightMessage
import com.veltevik.chat.chatmessages.OffHoursMessageItem
import com.veltevik.chat.chatmessages.VoteItem
import com.veltevik.chat.chatservice.ChatInterface
import com.veltevik.chat.chatservice.ChatManager
import com.veltevik.chat.chatservice.ViewInterface
import com.veltevik.chat.event.ChatEvent
import com.veltevik.chat.event.ChatEventHandler
import com.veltevik.chat.event.ChatEventListener
import com.veltevik.chat.event.SubmitSurveyEvent
import com.veltevik.chat.fragments.CustomDialog
import com.veltevik.chat.socketmessages.Action
import com.veltevik.chat.socketmessages.Delivery
import com.veltevik.chat.socketmessages.History
import com.veltevik.chat.socketmessages.ServiceState
import com.veltevik.chat.socketmessages.SessionUpdate
import com.veltevik.chat.socketmessages.UserDelay
import com.veltevik.chat.utils.Api
import com.veltevik.chat.utils.ChatListScrollListener
import com.veltevik.chat.utils.GAChatManager
import com.veltevik.chat.utils.NavigationBar
import com.veltevik.chat.utils.RealmHelper
import com.veltevik.chat.utils.SizeDetectRecyclerView
import com.veltevik.chat.utils.Utils
import com.veltevik.chat.utils.Utils.accentColor
import com.veltevik.chat.utils.Utils.loaderTrickness
import com.veltevik.chat.utils.Utils.log
import com.veltevik.chat.utils.Utils.saveInMessage
import com.veltevik.chat.utils.Utils.tmonAppVersion
import com.veltevik.chat.utils.Utils.tmonPid
import com.veltevik.chat.utils.Utils.tmonToken
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the adapter, navigation, view and event listener interfaces, but only history
 * loading, closing and voting do work here; the input-related callbacks are empty because the text
 * input is hidden.
 */
@AndroidEntryPoint
class ChatHistoryActivity: BaseActivity(), ChatAdapter.ChatAdapterActionListener, NavigationBar.NavigationClickListener, ViewInterface,
    ChatEventListener {
    /**
     * Returns mActivity, which is assigned in onCreate, so reading it earlier throws for an
     * uninitialized lateinit.
     */
    val activity: ChatHistoryActivity
        get() = mActivity
    /**
     * Opened in onCreate and closed in onDestroy; markMessageSeen uses it on the UI thread.
     */
    lateinit var realm : Realm

    private var eventHandler: ChatEventHandler? = null

    companion object {
        private val TAG = ChatHistoryActivity::class.java.simpleName

        /**
         * Sets the default endpoints first, then overrides them for "STAGE", "DEV" or "QA"; null
         * or any other value keeps the defaults.
         */
        fun initAPI(hostType: String?) {
            Api.CHAT_URL = "http://chat-server.example"
            Api.GATEWAY_URL = "https://api-server.example"
            when (hostType) {
                "STAGE" -> {
                    Api.CHAT_URL = "http://chat-server-stage.example"
                    Api.GATEWAY_URL = "https://api-server-stage.example"
                }
                "DEV" -> {
                    Api.CHAT_URL = "http://chat-server-dev.example"
                    Api.GATEWAY_URL = "https://api-server-dev.example"
                }
                "QA" -> {
                    Api.CHAT_URL = "http://chat-server-qa.example"
                    Api.GATEWAY_URL = "https://api-server-qa.example"
                }
            }
        }
    }

    /**
     * Holds every displayed item ordered by batchedCallback.compare. It is created in onCreate
     * after the adapter's dependencies exist.
     */
    private lateinit var data: SortedList<ChatItem>

    private var chatInterface: ChatInterface? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Wraps the callback so that notifications raised between beginBatchedUpdates and
     * endBatchedUpdates in Runnable.run reach the adapter coalesced.
     */
    private val batchedCallback = SortedList.BatchedCallback<ChatItem>(object: SortedList.Callback<ChatItem>() {
        override fun onChanged(position: Int, count: Int) {
            log("DATA", "onChanged")
            adapter.notifyItemRangeChanged(position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            // Rebinds the row just before and just after the inserted range as well. For example,
            // inserting 2 items at position 5 in a list of 10 changes 4, inserts 5–6 and changes
            // 7. An insert at position 1 does not refresh row 0.
            if (position > 1) adapter.notifyItemChanged(position - 1)
            adapter.notifyItemRangeInserted(position, count)
            log("DATA", "onInserted")
            if (count + position < data.size()) {
                adapter.notifyItemChanged(count + position)
            }
            // Only scrolls when the new rows land below what is visible, so the user stays at the
            // bottom without the view jumping while reading older rows.
            if (position > layoutManager.findLastVisibleItemPosition()) {
                scrollToLastMessage()
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            log("DATA", "onMoved")
            adapter.notifyItemMoved(fromPosition, toPosition)
            adapter.notifyItemChanged(fromPosition)
            // Auto-scrolls only when an item moved to the last slot and that slot is off screen.
            if (toPosition == data.size() - 1) {
                if (toPosition > layoutManager.findLastVisibleItemPosition()) {
                    scrollToLastMessage()
                }
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            log("DATA", "onRemoved")
            adapter.notifyItemRangeRemoved(position, count)
        }

        // Items of different classes never match. When both ids are non-zero, the id decides;
        // otherwise messageKey does, so a locally created item with id 0 is matched by key.
        override fun areItemsTheSame(item1: ChatItem, item2: ChatItem): Boolean {
            return if (item1.javaClass != item2.javaClass) false
            else if (item1.id != 0 && item2.id != 0) return item1.id == item2.id
            else return item1.messageKey == item2.messageKey
        }

        override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
            return oldItem.javaClass == newItem.javaClass && oldItem.contentHash == newItem.contentHash
        }

        // Orders by the server date, falling back to localDate; each item needs at least one of
        // them or the !! throws.
        override fun compare(o1: ChatItem, o2: ChatItem): Int {
            val date1 = if (o1.date != null) o1.date else o1.localDate
            val date2 = if (o2.date != null) o2.date else o2.localDate
            return date1!!.compareTo(date2)
        }
    })
    private lateinit var rvChat: SizeDetectRecyclerView
    private var screenWidth = 0
    private var screenHeight = 0
    private lateinit var adapter: ChatAdapter

    private lateinit var scrollListener: ChatListScrollListener
    private lateinit var emptyMessageLayer: View

    private lateinit var fragmentManager: FragmentManager
    private lateinit var mActivity: ChatHistoryActivity

    private var navigationBar: NavigationBar? = null
    private var sessionId: Int = 0
    private lateinit var api: Api
    private lateinit var tmonChatApi: TmonChatApi

    var DEBUG = false

    /**
     * Set by the scroll listener once the user scrolls; it suppresses the initial delayed
     * auto-scroll in addHistory.
     */
    private var firstScrollDone = false
    /**
     * Becomes true when a history page yields no displayable items, which stops onLoadMore from
     * requesting further pages.
     */
    private var noMoreHistory = false
    /**
     * Ensures the delayed scroll to the bottom after history arrives is scheduled at most once.
     */
    private var autoScrollRequested = false
    private var historyLoaded = false
    /**
     * Session whose vote survey is open; -1 means none, and onChatEventReceived then ignores
     * survey results.
     */
    private var pendingVoteSessionId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_layout)

        fragmentManager = supportFragmentManager

        // Remove a leftover inquire fragment, if any
        val fragment: Fragment? = fragmentManager.findFragmentById(R.id.fragment_inquire)
        // Removes a leftover inquire fragment synchronously with commitNow, so it is gone before
        // the history views are built.
        if (fragment != null) {
            fragmentManager.beginTransaction()
                .hide(fragment)
                .remove(fragment)
                .commitNow()
        }

        mActivity = this
        // Realm is opened before the guard below, so onDestroy's realm.close still has an instance
        // when the activity finishes early.
        realm = RealmHelper.newInstance(this)

        // Without the "init" extra, the activity records a non-fatal report and finishes; the
        // return skips all setup.
        if (!intent.getBooleanExtra("init", false)) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("ChatActivity must be opened through 'TmonChat.getInstance().openChat()'"))
            finish()
            return
        }

        DEBUG = intent.getBooleanExtra("debug", false)
        Utils.DEBUG = DEBUG
        initAPI(intent.getStringExtra("host_type"))

        log(TAG, "-=-=-= onCreate =-=-=-")

        // These shared Utils values are used by other chat views, so they must be set before the
        // adapter binds any row.
        loaderTrickness = resources.getDimension(R.dimen.chat_loader_trickness).toInt()
        accentColor = ContextCompat.getColor(this, R.color.chatColorAccent)

        tmonChatApi = TmonChatApi.getInstance()
        // Each listener is set just before its doWork request, pairing the token with the first
        // request and the pid with the second.
        tmonChatApi.setOnClientCallbackEventListener {
            tmonToken = it
        }
        tmonChatApi.doWork("get_user_access_token_info")
        tmonChatApi.setOnClientCallbackEventListener {
            tmonPid = it
        }
        tmonChatApi.doWork("get_user_pid_info")

        // Fall back to the values passed in the intent
        if (tmonToken == null) {
            tmonToken = intent.getStringExtra("token")
        }
        if (tmonPid == null) {
            tmonPid = intent.getStringExtra("pid")
        }
        if (tmonAppVersion == null) {
            tmonAppVersion = intent.getStringExtra("version")
        }


        api = Api(this)

        navigationBar = NavigationBar(findViewById(R.id.toolbar), this)
        updateNavigation()

        // Added full-size over the content area. requestHistory hides it and shows it again only
        // when the first response has no messages.
        emptyMessageLayer = createEmptyView(findViewById(R.id.flContent))
        findViewById<ViewGroup>(R.id.flContent).addView(emptyMessageLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        chatInterface = ChatManager.getInstance(this)

        // Issued before rvChat, the adapter and scrollListener are set up; the response handlers
        // therefore check ::scrollListener.isInitialized before touching it.
        requestHistory()

        findViewById<View>(R.id.llTextMessage).visibility = View.GONE

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.screenWidth = displayMetrics.widthPixels
        this.screenHeight = displayMetrics.heightPixels

        val chatImageMaxWidth = resources.getDimension(R.dimen.chat_image_chat_width).toInt()
        // Caps image size at 3/5 of the screen. For example, a 1080px-wide screen with an 800px
        // maximum gives 648px.
        val imgChatWidth = if (chatImageMaxWidth > screenWidth * 3 / 5) screenWidth * 3 / 5 else chatImageMaxWidth

        val chatImageMaxHeight = resources.getDimension(R.dimen.chat_image_chat_height).toInt()
        val imgChatHeight = if (chatImageMaxHeight > screenHeight *3/5) screenHeight*3/5 else chatImageMaxHeight
        rvChat = findViewById<View>(R.id.rvChat) as SizeDetectRecyclerView
        // With no item animator, the many notifyItemChanged calls from the batched callback rebind
        // rows without animating them.
        rvChat.setItemAnimator(null)
        rvChat.setOnSizeChangingListener(object : SizeDetectRecyclerView.OnSizeChangingListener {
            override fun onListTouch() {
                Utils.hideKeyboard(this@ChatHistoryActivity)
                val focusedView: View? = this@ChatHistoryActivity.currentFocus
                try {
                    if (focusedView != null && focusedView is TextView && focusedView.isFocused()) {
                        focusedView.clearFocus()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                // Returns early on the first layout (old height 0); on real resizes, pending
                // handler work is dropped.
                if (oldh == 0) return
                mainHandler.removeCallbacksAndMessages(null)
            }
        })
        layoutManager = LinearLayoutManager(this)
        rvChat.setLayoutManager(layoutManager)

        data = SortedList(ChatItem::class.java, batchedCallback)

        adapter = ChatAdapter(this, data, imgChatWidth, imgChatHeight, this)
        adapter.buttonsEnabled = true
        adapter.setAdapterActionListener(this)
        rvChat.setAdapter(adapter)

        scrollListener = object: ChatListScrollListener(layoutManager) {
            // Requests the next older page only while more history may exist. Setting loading
            // blocks repeated triggers until addHistory or an error handler clears it.
            override fun onLoadMore() {
                if (!noMoreHistory && chatInterface != null) {
                    log("onLoadMore", "SessionId = $sessionId")
                    requestHistory()
                    loading = true
                }
            }

            override fun onFirstScroll() {
                firstScrollDone = true
            }

            override fun onLastVisiblePositionChanged(lastVisiblePosition: Int) {
            }
        }
        rvChat.addOnScrollListener(scrollListener)

        // 스크롤을 제일 하단으로 내린다...
        scrollToLastMessage()

        // Registers for chat events so survey results reach onChatEventReceived; onDestroy
        // unregisters it.
        if (TmonChat.getInstance() != null && TmonChat.getInstance().eventHandler !=null) {
            eventHandler = TmonChat.getInstance().eventHandler
            if (eventHandler != null) {
                eventHandler!!.addEventLisener(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eventHandler != null) {
            eventHandler!!.removeEventListener(this)
        }
        realm.close()
    }

    /**
     * Stores history.sessionId, which requestHistory sends to fetch the page before it. Messages
     * whose getChatItem returns null are dropped. The item list is built here and merged on the UI
     * thread.
     */
    override fun addHistory(history: History) {
        if (activity.isFinishing) return
        historyLoaded = true
        if (::scrollListener.isInitialized) scrollListener.loading = false
        sessionId = history.sessionId
        val dataList = ArrayList<ChatItem>()
        history.messages.forEach {
            val item = it.getChatItem(history.userId)
            if (item != null) {
                dataList.add(item)
            }
        }
        noMoreHistory = dataList.isEmpty()
        insertOrUpdateItems(dataList)
        if (!autoScrollRequested && !firstScrollDone) {
            autoScrollRequested = true
            // The 100 ms delay lets the posted merge and layout finish before scrolling to the new
            // last row.
            rvChat.postDelayed({ scrollToLastMessage() }, 100)
        }
    }

    override fun addMessage(chatItem: ChatItem) {
        addItem(chatItem)
        scrollToLastMessage()

        announceLastMessage()
    }

    /**
     * Announces a fixed "sent" string for the user's own message; otherwise it reads the message
     * text. An empty list announces nothing.
     */
    private fun announceLastMessage() {
        val position = data.size() - 1
        if (position != -1) {
            val lastItem = data[position]
            if (lastItem != null && lastItem.isMe) {
                rvChat.announceForAccessibility(resources.getString(R.string.access_send_clicked))
            } else {
                rvChat.announceForAccessibility(data[position]?.message)
            }
        }
    }

    /**
     * The close button on the empty-state view finishes the activity.
     */
    private fun createEmptyView(parent: ViewGroup): View {
        val layout = LayoutInflater.from(this).inflate(R.layout.chat_layout_empty_content, parent, false);
        layout.findViewById<View>(R.id.btnClose).setOnClickListener {
            finish()
        }

        return layout
    }

    fun addItem(item: ChatItem) {
        val dataList = ArrayList<ChatItem>()
        dataList.add(item)
        insertOrUpdateItems(dataList)
    }

    override fun onDeleteClick(messageKey: String) {}

    override fun onReloadClick(messageKey: String) {}

    override fun onProductClick(productId: Long) {}

    override fun onUrlClick(url: String) {}

    override fun onAdvertClick(url: String, title: String, date: String) {}

    override fun onCallbackBtnClick(callbackId: Int) {}

    override fun onCartBtnClick() {}

    override fun onBackClicked() {}

    override fun onCloseClicked() { this.finish() }

    override fun onNotificationClicked() {}

    override fun onMoreClicked() {}

    /**
     * Remembers which session is being rated and asks the host app to open the survey page as an
     * event activity. The submitted result comes back later as a SubmitSurveyEvent.
     */
    override fun onVoteBtnClick(sessionId: Int, messageId: Int, crtNo: Long, surveyUrl: String) {
        pendingVoteSessionId = sessionId
        val eventDetail = Bundle()
        eventDetail.putString("com.veltevik.WEB_URL", surveyUrl)
        eventDetail.putString("com.veltevik.TITLE", getString(R.string.chat_vote_title))
        eventDetail.putInt("com.veltevik.EVENT.TYPE", 2)
        tmonChatApi.doAction("action_intent_start_event_activity", eventDetail)
        GAChatManager.event(this, "Window_Evaluate")
    }

    override fun onOrderBtnClick() {

    }

    override fun onAlbumBackClicked() {}

    override fun onMessageSendError(messageKey: String) {}

    override fun onImageClick(messageId: String) {}

    override fun onGalleryBtnClick() {}

    override fun onCameraBtnClick() {}

    /**
     * Hides the empty view while loading. The success handler reads "data": when "status" is
     * false, it shows an error dialog but still parses "session_history". Parse failures and
     * network errors only clear the loading flag, so onLoadMore can retry.
     */
    fun requestHistory() {
        emptyMessageLayer.visibility = View.GONE
        val success = Response.Listener<JSONObject> { response ->
            log("HISTORY | response:", response.toString())
            try {
                val jsonElement = JsonParser().parse(response.toString()).asJsonObject.get("data")
                if (!(jsonElement as JsonObject).get("status").asBoolean) {
                    showErrorDialog(jsonElement.get("description").asString)
                }
                val messages = jsonElement.getAsJsonObject("session_history").getAsJsonArray("messages")
                // The empty view appears only when nothing has been loaded yet; an empty older
                // page leaves existing rows visible.
                if (!historyLoaded && (messages == null || messages.size() == 0)) {
                    emptyMessageLayer.visibility = View.VISIBLE
                }
                chatInterface!!.onHistoryList(jsonElement.get("session_history").toString())
            } catch (e: Exception) {
                log("HISTORY | exception", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                if (::scrollListener.isInitialized) scrollListener.loading = false
            }
        }

        val error = Response.ErrorListener { error1 ->
            val message = error1.message
            if (message != null) {
                log("HISTORY | error", message)
            }
            FirebaseCrashlytics.getInstance().recordException(error1)
            if (::scrollListener.isInitialized) scrollListener.loading = false
        }

        // A sessionId of 0 sends null, requesting the newest history; any other value pages back
        // from that session.
        api.getHistory(if (sessionId == 0) null else sessionId, success, error)
    }

    override fun onLastSeenBtnClick() {

    }

    override fun updateAvatar() {

    }

    override fun setMessageDelivery(deliveryMessage: Delivery) {
    }

    override fun setCurrentUserId(userId: Int) {
    }

    override fun setInputEnabled(enabled: Boolean) {
    }

    override fun setConnectionState(state: String) {
    }

    override fun onDuplicateAccess(duplicateAccess: String) {
    }

    override fun onUserDelay(userDelay: UserDelay) {
    }

    override fun onSocketReady() {
    }

    override fun onSessionUpdate(sessionUpdate: SessionUpdate) {
    }

    override fun onServiceState(serviceState: ServiceState) {
    }

    override fun onLoginFail() {
    }

    override fun changeFileUploadProgress(messageKey: String, total: Long, progress: Long) {
    }

    override fun uploadFail(messageKey: String?, code: Int, message: String?) {
    }

    override fun showAgentAction(action: Action) {
    }

    /**
     * Reports the code to the host app and closes the history screen.
     */
    fun onApiError(error: Int) {
        tmonChatApi.doAction("action_send_error_code_to_server", error)
        finish()
    }

    /**
     * Linear scan for the "auto_vote" item of the given session. It relies on every item of that
     * type being a VoteItem.
     */
    private fun findVoteItem(sessionId: Int): VoteItem? {
        var i = 0
        val size = data.size()
        while (i < size) {
            val item = data[i]
            if ("auto_vote" == item!!.type) {
                val voteItem = item as VoteItem
                if (voteItem.sessionId == sessionId) {
                    return voteItem
                }
            }
            i++
        }
        return null
    }

    /**
     * Marks both the VoteItem and its underlying socket message as voted, redraws that row and
     * saves the message so the result persists. Index and null exceptions are printed and
     * swallowed.
     */
    private fun applyVoteResult(sessionId: Int) {
        try {
            val voteItem = findVoteItem(sessionId)
            voteItem?.setVoteResult(true)

            val message = voteItem?.socketMessage // message of auto_vote entity

            message?.messageData?.voteResult = true

            // notify adapter
            val pos = data.indexOf(voteItem)
            adapter.notifyItemChanged(pos)

            // save modified message
            if (message != null) {
                saveInMessage(this, message.userId, message)
            }
            scrollToLastMessage()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun scrollToLastMessage() {
        log("SCROLL", "scrollToLastMessage")
        scrollToPosition(data.size() - 1)
    }

    /**
     * An empty list yields -1, which is ignored. The scroll runs on the UI thread and puts the row
     * at the top of the viewport with no offset.
     */
    private fun scrollToPosition(position: Int) {
        log("SCROLL_POSITION", "" + position)
        if (position == -1) return

        runOnUiThread { layoutManager.scrollToPositionWithOffset(position, 0) }
    }

    /**
     * Id 0 marks an unsaved item and is skipped. Only a stored message that is still unseen is
     * updated, inside its own write transaction.
     */
    private fun markMessageSeen(messageId: Int) {
        if (messageId == 0) return
        val msg = realm.where(MessageRealm::class.java)
            .equalTo("messageId", messageId)
            .equalTo("isSeen", false)
            .findFirst()

        if (msg == null) return
        realm.beginTransaction()

        msg.setIsSeen(true)
        realm.copyToRealmOrUpdate(msg)

        realm.commitTransaction()

        log("OnRealm", "Message seen with ID = " + messageId)
    }

    /**
     * Applies the history title and close button only when no fragment is on the back stack.
     */
    private fun updateNavigation() {
        val navigationBar = this.navigationBar ?: return
        if (fragmentManager.backStackEntryCount == 0) {
            navigationBar.visibility = View.VISIBLE
            navigationBar.setNavigationClose()
            navigationBar.title = getString(R.string.chat_history)
            navigationBar.removeIndicator()
        }
    }

    /**
     * Dismissing the dialog also closes the activity, because the history could not be loaded.
     */
    private fun showErrorDialog(message: String) {
        val dialog = CustomDialog(this, getString(R.string.chat_default_title), message, null, getString(R.string.chat_ok))
        dialog.clickRight {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    /**
     * Applies one batch of items to data on the UI thread. Off-hours, callback-response, night and
     * hidden or undated advert items are never shown. The finally block ends the batch even if an
     * update throws, so the adapter receives the pending notifications.
     */
    private inner class Runnable(private val items: ArrayList<ChatItem>): java.lang.Runnable {
        override fun run() {
            data.beginBatchedUpdates()

            try {
                for(item in items) {
                    if (item is OffHoursMessageItem
                        || item is CallbackResponseItem
                        || item is NightMessage
                        || (item is AdvertItem && (!item.isNeedToShow || item.endDate == null))) continue

                    // Existing rows are updated in place (SortedList may reposition them by date),
                    // new ones are added, and every item's stored message is marked seen.
                    val position = findPosition(item)

                    if (position == -1) {
                        data.add(item)
                    } else {
                        data.updateItemAt(position, item)
                    }

                    markMessageSeen(item.id)
                }
            } finally {
                data.endBatchedUpdates()
            }
        }

        /**
         * Scans the whole list from the end for the same id and returns its index; if none
         * matches, it returns the caller's current result unchanged.
         */
        private fun findPositionById(item: ChatItem, messagePosition: Int): Int {
            var j = data.size() - 1
            while (j > -1) {
                val dataItem = data[j]
                if (dataItem != null && dataItem.id == item.id) {
                    return j
                }
                j--
            }
            return messagePosition
        }

        /**
         * Scans from the newest row. A matching non-empty messageKey wins immediately. When both
         * keys are empty, the match falls back to id, e.g. an empty-key item with id 42 resolves
         * to wherever id 42 sits. Returns -1 when nothing matches.
         */
        fun findPosition(item: ChatItem): Int {
            var j = data.size() - 1
            var messagePosition = -1
            while (j > -1) {
                val dataItem = data[j]
                if (dataItem?.messageKey == item.messageKey) {
                    if (item.messageKey.isNotEmpty()) {
                        return j
                    } else {
                        messagePosition = findPositionById(item, messagePosition)
                    }
                }
                j--
            }
            return messagePosition
        }
    }

    private fun insertOrUpdateItems(items: ArrayList<ChatItem>) {
        // runOnUiThread runs the batch immediately when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(Runnable(items))
    }

    /**
     * Acts only on a positive survey result while a vote session is pending.
     */
    override fun onChatEventReceived(event: ChatEvent) {
        if (event is SubmitSurveyEvent) {
            if (!event.isResult) {
                return
            }
            if (pendingVoteSessionId == -1) {
                return
            }
            sendVote(pendingVoteSessionId)
        }
    }

    /**
     * On HTTP 200 the vote is marked locally; error code 203 additionally reports the code and
     * finishes the activity. The network error path also marks the vote, so the item shows as
     * voted whether or not the request succeeded.
     */
    fun sendVote(sessionId: Int) {
        val success = Response.Listener<JSONObject> { response ->
            log("SEND_VOTE", response.toString())
            try {
                if (response.getInt("httpCode") == 200) {
                    val jsonElement = JsonParser().parse(response.toString()).asJsonObject.get("data")
                    if ((jsonElement as JsonObject).keySet().contains("error")) {
                        val errorCode = jsonElement.getAsJsonObject("error").get("code").asInt
                        if (errorCode == 203) {
                            onApiError(errorCode)
                        }
                    }
                    applyVoteResult(sessionId)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val error = Response.ErrorListener {
            it.printStackTrace()
            applyVoteResult(sessionId)
        }
        Api(this).sendVote(sessionId, success, error)
    }
}
