/*
 * Shows the live chat page and turns its taps into Rx streams that the player activity subscribes
 * to. The presenter is created in onViewCreated, feeds messages, deals, purchases and reactions
 * back through the LiveChatView methods, and is released in onDestroyView. Callbacks can arrive
 * after the view is gone, so most view updates go through the nullable binding. Deal clicks use
 * one static subject that all instances share, so adapters elsewhere can post to it.
 */
package com.veltevik.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.FragmentLiveChatBinding
import com.veltevik.databinding.LiveChatUserMsgItemBinding
import com.veltevik.databinding.LiveChatWelcomeItemBinding
import com.veltevik.live.baseplayer.BasePlayerActivity
import com.veltevik.live.chat.sendbird.SendBirdChatManager
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.ChatMessage
import com.veltevik.live.data.model.LiveReactionCount
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.LivePurchase
import com.veltevik.live.data.model.sendbird.LiveReaction
import com.veltevik.live.log.LivePlayerTmonLog
import com.veltevik.live.quiz.QuizController
import com.veltevik.preferences.UserPreference
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.NumberFormat

/**
 * The live player's chat page: chat messages, the like and share buttons, and the banners of the
 * live's deal and planning. Clicks are handed to the activity as streams.
 */
class LiveChatFragment : Fragment(), LiveChatView {
    companion object {
        private const val EXTRA_API_PARAM = "extra_api_param"

        /** Shared by every deal banner, so the deal list's holders can report clicks without a listener. */
        @JvmField
        val mDealClickSubject: PublishSubject<Pair<DealSummary, Int>> = PublishSubject.create()

        /**
         * Only apiParams goes into the arguments and is read back in onViewCreated; quizController
         * is held only in the field.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(apiParams: MediaApiParam?, quizController: QuizController? = null): LiveChatFragment {
            return LiveChatFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_API_PARAM, apiParams) }
                this.quizController = quizController
            }
        }
    }

    private var _binding: FragmentLiveChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var quizController: QuizController? = null
    private var apiParams: MediaApiParam? = null
    private var liveContent: LiveContent? = null
    private var presenter: LiveChatPresenter? = null

    /**
     * The adapter reads this list directly, so every change has to be followed by a matching
     * notify call.
     */
    private val messages = mutableListOf<ChatMessage>()
    private val chatAdapter = ChatAdapter()

    /**
     * These subjects are exposed through hide(), so subscribers can only observe and never emit.
     */
    private val clickSubject = PublishSubject.create<Any>()
    private val shareClickSubject = PublishSubject.create<Any>()
    private val planningClickSubject = PublishSubject.create<String>()
    private val loadCompleteSubject = PublishSubject.create<Boolean>()

    /** Index of the deal shown in the deal banner. */
    var currentDealItem: Int = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiParams = arguments?.getParcelable(EXTRA_API_PARAM)
        // stackFromEnd keeps a short chat pinned to the bottom, where new lines appear.
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.chatRecyclerView.adapter = chatAdapter
        binding.liveChatMaskArea.setOnClickListener { clickSubject.onNext(it) }
        binding.liveShareButton.setOnClickListener { shareClickSubject.onNext(it) }
        // The like is sent to the presenter and animated at once; the log needs loaded content, so
        // likes before setDeals are not logged.
        binding.liveLikeButton.setOnClickListener {
            presenter?.sendLikeReaction()
            binding.reactionView.addReaction()
            liveContent?.let { content -> LivePlayerTmonLog.clickLikeBtn(content) }
        }
        binding.chatInputButton.setOnClickListener { openChatInput() }
        setChatInputState()

        // The presenter is built after the listeners are set, because its subscription and deal
        // load can call back into the view.
        presenter = LiveChatPresenter(this, LiveRepository, SendBirdChatManager.getInstance(requireContext())).apply {
            subscribeChatMessage()
            // The deal is loaded only when both apiParams and mediaNo are present.
            apiParams?.mediaNo?.toInt()?.let { updateLiveDeal(it) }
        }
    }

    override fun onDestroyView() {
        // The presenter is released before the binding is cleared, so its streams stop before the
        // views go away.
        presenter?.release()
        presenter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a login the input line opens for chatting.
        if (_binding != null) setChatInputState()
    }

    private fun openChatInput() {
        // Logged-out users are sent to login, and only when the host is a BasePlayerActivity;
        // otherwise the tap does nothing.
        if (!UserPreference.isLogined()) {
            (activity as? BasePlayerActivity<*>)?.requestTmonLogin()
            return
        }
        startActivity(LiveChatDialogActivity.buildIntent(context, null))
    }

    fun onClick(): Observable<Any> = clickSubject.hide()

    fun onClickShare(): Observable<Any> = shareClickSubject.hide()

    fun onClickPlanning(): Observable<String> = planningClickSubject.hide()

    /**
     * Emits clicks from every deal banner, whichever fragment or holder posted them.
     */
    fun onClickDeal(): Observable<Pair<DealSummary, Int>> = mDealClickSubject.hide()

    /** True once the deal card and planning view show the loaded content. */
    fun onLoadComplete(): Observable<Boolean> = loadCompleteSubject.hide()

    /**
     * Content is stored even without a view, so like logging works later. Example: an empty deal
     * list hides the card, getOrNull finds nothing, and the texts stay unchanged.
     */
    override fun setDeals(content: LiveContent) {
        liveContent = content
        val binding = _binding ?: return
        val deals = content.deals.orEmpty()
        binding.dealCardView.visibility = if (deals.isEmpty()) View.GONE else View.VISIBLE
        deals.getOrNull(currentDealItem)?.let { deal ->
            binding.dealInfoTitle.text = deal.dealTitle
            binding.dealPrice.text = NumberFormat.getInstance().format(deal.priceInfo.price)
            binding.dealOriginPrice.text = NumberFormat.getInstance().format(deal.priceInfo.originalPrice)
            binding.dealOriginPrice.visibility =
                if (deal.priceInfo.originalPrice > deal.priceInfo.price) View.VISIBLE else View.GONE
            // The index is read when the click happens, not when this listener is set.
            binding.dealCardView.setOnClickListener { mDealClickSubject.onNext(deal to currentDealItem) }
        }
        val planning = content.planningInfo
        binding.planningView.visibility = if (planning == null) View.GONE else View.VISIBLE
        planning?.let {
            binding.planningViewTitle.text = it.planTitle
            binding.planningView.setOnClickListener { _ -> planningClickSubject.onNext(it.planNo.toString()) }
        }
        // Emits even when there are no deals and no planning info.
        loadCompleteSubject.onNext(true)
    }

    override fun addUserMessage(chatMessage: ChatMessage) {
        messages.add(chatMessage)
        // Only the new row is inserted, then the list scrolls to it.
        chatAdapter.notifyItemInserted(messages.size - 1)
        _binding?.chatRecyclerView?.scrollToPosition(messages.size - 1)
    }

    override fun notifyEnterUser(nickname: String, welcomeMessage: String) {
        // Goes through the same add, notify and scroll path as user messages.
        addUserMessage(ChatMessage(nickname, welcomeMessage, null, true, false))
    }

    override fun setChatInputState() {
        // The button is always enabled so logged-out users can still tap into login; the selected
        // state follows the login.
        _binding?.chatInputButton?.isEnabled = true
        _binding?.chatInputText?.isSelected = UserPreference.isLogined()
    }

    override fun setReactionCount(reactionCount: LiveReactionCount) {
        _binding?.liveLikeCount?.text = NumberFormat.getInstance().format(reactionCount.count)
    }

    override fun showLivePurchaseEvent(livePurchase: LivePurchase) {
        val binding = _binding ?: return
        binding.sellCount.text = livePurchase.purchaseCount
        binding.dealPurchaseActionview.visibility = View.VISIBLE
    }

    override fun addReaction(reaction: LiveReaction) {
        _binding?.reactionView?.addReaction()
    }

    override fun setLikeReactionViewMaxCount(max: Int) {
        _binding?.reactionView?.maxCount = max
    }

    /** Chat lines: the welcome line of an entering user (an admin message) and user messages. */
    private inner class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = messages.size

        /**
         * Type 1 draws the welcome layout and type 0 the user message layout; bind picks the
         * binding by the same test.
         */
        override fun getItemViewType(position: Int): Int = if (messages[position].isAdmin) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) {
                object : RecyclerView.ViewHolder(LiveChatWelcomeItemBinding.inflate(inflater, parent, false).root) {}
            } else {
                object : RecyclerView.ViewHolder(LiveChatUserMsgItemBinding.inflate(inflater, parent, false).root) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            if (getItemViewType(position) == 1) {
                val item = LiveChatWelcomeItemBinding.bind(holder.itemView)
                item.liveChatUserJoin.text = message.username
                item.liveChatJoinWelcome.text = message.message
            } else {
                LiveChatUserMsgItemBinding.bind(holder.itemView).liveChatMessage.text =
                    if (message.username.isNullOrEmpty()) message.message else "${message.username} ${message.message}"
            }
        }
    }
}
