/*
 * Shows the chat list held in a SortedList that the caller owns and fills. getItemViewType maps
 * each item's type, plus isMe for text and emoticons, to one of fourteen row codes, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then hands the list and position
 * to that holder. A single ChatParameters object carries image width, the Realm helper, the action
 * listener, shared click listeners and the buttonsEnabled flag. It is passed to most holders. Its
 * click listeners look up the action listener at each click, so replacing it reaches rows already
 * on screen.
 */
package com.veltevik.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.MessageItem;
import com.veltevik.chat.chatmessages.VoteItem;
import com.veltevik.chat.holderset.AdvertViewHolder;
import com.veltevik.chat.holderset.AgentStateHolder;
import com.veltevik.chat.holderset.ChatViewHolder;
import com.veltevik.chat.holderset.EmoticonAgentViewHolder;
import com.veltevik.chat.holderset.EmoticonViewHolder;
import com.veltevik.chat.holderset.GreetingViewHolder;
import com.veltevik.chat.holderset.GuideMessageViewHolder;
import com.veltevik.chat.holderset.ImageViewHolder;
import com.veltevik.chat.holderset.ItemInfoViewHolder;
import com.veltevik.chat.holderset.OffHoursViewHolder;
import com.veltevik.chat.holderset.OrderInfoViewHolder;
import com.veltevik.chat.holderset.ProductButtonViewHolder;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.RealmHelper;

/**
 * The chat list: each item's type (and whether it is the user's own) picks its row, and the rows'
 * taps go to the ChatAdapterActionListener.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    /**
     * Implemented by ChatActivity here, where several methods are empty. Rows reach it through
     * ChatParameters.
     */
    public interface ChatAdapterActionListener {
        void onDeleteClick(String messageKey);

        void onReloadClick(String messageKey);

        void onProductClick(long productId);

        void onUrlClick(String url);

        void onAdvertClick(String url, String title, String date);

        void onCallbackBtnClick(int callbackId);

        void onCartBtnClick();

        void onOrderBtnClick();

        void onLastSeenBtnClick();

        void onVoteBtnClick(int sessionId, int messageId, long crtNo, String surveyUrl);

        void onMessageSendError(String messageKey);

        void onImageClick(String messageId);

        void onGalleryBtnClick();

        void onCameraBtnClick();
    }

    /**
     * Row codes private to this adapter and distinct from MessageItem types. Text and emoticon
     * split by isMe, while every button type shares BUTTON.
     */
    private static final int TEXT_ME = 0;
    private static final int TEXT_AGENT = 1;
    private static final int EMOTICON_ME = 2;
    private static final int EMOTICON_AGENT = 3;
    private static final int IMAGE = 4;
    private static final int GUIDE = 5;
    private static final int PRODUCT = 6;
    private static final int ORDER = 7;
    private static final int ADVERT = 8;
    private static final int GREETING = 9;
    private static final int VOTE = 10;
    private static final int BUTTON = 11;
    private static final int OFF_HOURS = 12;
    private static final int TYPING = 13;

    /**
     * The caller's own SortedList. The adapter only reads it, and changes arrive through the
     * caller's SortedList callback.
     */
    private final SortedList<ChatItem> items;
    private final ChatParameters chatParameters = new ChatParameters();

    /**
     * imgMaxWidth goes to ChatParameters for image rows, and a Realm helper is made from the
     * context.
     */
    public ChatAdapter(Context context, SortedList<ChatItem> items, int imgMaxWidth, int imgMaxHeight, ChatAdapterActionListener listener) {
        this.items = items;
        chatParameters.setImgMaxWidth(imgMaxWidth);
        chatParameters.setRealm(RealmHelper.newInstance(context));
        setAdapterActionListener(listener);
        // Delete and resend read the messageKey from the view tag that TextViewHolder sets. They
        // fetch the listener at click time, so a later setAdapterActionListener affects rows
        // already bound.
        chatParameters.setOnDeleteClickListener(v -> chatParameters.getChatAdapterActionListener().onDeleteClick((String) v.getTag()));
        chatParameters.setOnReloadClickListener(v -> chatParameters.getChatAdapterActionListener().onReloadClick((String) v.getTag()));
        // One listener serves the three greeting buttons, dispatched by view id. Taps on any other
        // view do nothing.
        chatParameters.setOnGreetingButtonsClickListener(v -> {
            ChatAdapterActionListener actionListener = chatParameters.getChatAdapterActionListener();
            if (v.getId() == R.id.tvOrderBtn) actionListener.onOrderBtnClick();
            else if (v.getId() == R.id.tvLastSeenBtn) actionListener.onLastSeenBtnClick();
            else if (v.getId() == R.id.tvCartBtn) actionListener.onCartBtnClick();
        });
    }

    /**
     * Replaces the listener for all rows, because the shared click listeners look it up at each
     * click.
     */
    public void setAdapterActionListener(ChatAdapterActionListener listener) {
        chatParameters.setChatAdapterActionListener(listener);
    }

    /** Off while the chat is closed (history): the rows' buttons do nothing then. */
    public boolean getButtonsEnabled() {
        return chatParameters.buttonsEnabled;
    }

    /**
     * Read at bind time, e.g. by the vote row, so rows already visible change only when they are
     * bound again.
     */
    public void setButtonsEnabled(boolean buttonsEnabled) {
        chatParameters.buttonsEnabled = buttonsEnabled;
    }

    /**
     * Exposes the same shared state the holders receive.
     */
    public ChatParameters getChatParameters() {
        return chatParameters;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a TYPE_EMOTICON item with isMe true gives EMOTICON_ME and a TYPE_BTN_CART
        // item gives BUTTON. Any type not listed, text included, falls to TEXT_ME or TEXT_AGENT.
        ChatItem item = items.get(position);
        switch (item.getType()) {
            case MessageItem.TYPE_EMOTICON:
                return item.isMe() ? EMOTICON_ME : EMOTICON_AGENT;
            case MessageItem.TYPE_IMAGE:
                return IMAGE;
            case MessageItem.TYPE_GUIDE:
                return GUIDE;
            case MessageItem.TYPE_PRODUCT:
                return PRODUCT;
            case MessageItem.TYPE_ORDER:
                return ORDER;
            case MessageItem.TYPE_ADVERT:
                return ADVERT;
            case MessageItem.TYPE_GREETING:
                return GREETING;
            case MessageItem.TYPE_VOTE:
                return VOTE;
            case MessageItem.TYPE_BTN_IMAGE:
            case MessageItem.TYPE_BTN_LAST_SEEN:
            case MessageItem.TYPE_BTN_ORDER:
            case MessageItem.TYPE_BTN_CART:
            case MessageItem.TYPE_BTN_CALLBACK:
                return BUTTON;
            case MessageItem.TYPE_OFF_HOURS:
                return OFF_HOURS;
            // The typing row is recognised by STATE_TYPING used as its type.
            case MessageItem.STATE_TYPING:
                return TYPING;
            default:
                return item.isMe() ? TEXT_ME : TEXT_AGENT;
        }
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row code builds its holder. Most get the shared ChatParameters, while the agent
        // emoticon, guide, off-hours and typing rows are built without it.
        switch (viewType) {
            case EMOTICON_ME:
                return EmoticonViewHolder.newInstance(parent, chatParameters);
            case EMOTICON_AGENT:
                return EmoticonAgentViewHolder.newInstance(parent);
            case IMAGE:
                return ImageViewHolder.newInstance(parent, chatParameters);
            case GUIDE:
                return GuideMessageViewHolder.newInstance(parent);
            case PRODUCT:
                return ItemInfoViewHolder.newInstance(parent, chatParameters);
            case ORDER:
                return OrderInfoViewHolder.newInstance(parent, chatParameters);
            case ADVERT:
                return AdvertViewHolder.newInstance(parent, chatParameters);
            case GREETING:
                return GreetingViewHolder.newInstance(parent, chatParameters);
            case VOTE:
                return new VoteViewHolder(inflate(parent, R.layout.chat_msg_vote_item_layout), chatParameters);
            case BUTTON:
                return ProductButtonViewHolder.newInstance(parent, chatParameters);
            case OFF_HOURS:
                return OffHoursViewHolder.newInstance(parent);
            case TYPING:
                return AgentStateHolder.newInstance(parent);
            case TEXT_ME:
                return new TextViewHolder(inflate(parent, R.layout.chat_msg_text_me_item_layout), chatParameters);
            // The default covers TEXT_AGENT with the agent text layout.
            default:
                return new TextViewHolder(inflate(parent, R.layout.chat_msg_text_agent_item_layout), chatParameters);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // Holders receive the whole list and a position rather than a single item.
        holder.onBind(items, position);
    }

    private static View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false, so the parent still supplies layout params while RecyclerView
        // attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** A text bubble; the user's own shows its state and, after a failed send, delete and resend. */
    static class TextViewHolder extends ChatViewHolder {
        private final TextView messageView;
        private final ImageView stateView;
        private final View reloadLayout;
        private final View deleteButton;
        private final View reloadButton;

        /**
         * Both text layouts use this holder. Views a layout lacks come back null, which onBind
         * checks for the state icon.
         */
        TextViewHolder(View itemView, ChatParameters chatParameters) {
            super(itemView);
            this.chatParameters = chatParameters;
            messageView = itemView.findViewById(R.id.tvMessage);
            stateView = itemView.findViewById(R.id.ivState);
            reloadLayout = itemView.findViewById(R.id.llReload);
            deleteButton = itemView.findViewById(R.id.ivDeleteBtn);
            reloadButton = itemView.findViewById(R.id.ivReloadBtn);
        }

        @Override
        public void onBind(SortedList<ChatItem> items, int position) {
            super.onBind(items, position);
            ChatItem item = items.get(position);
            messageView.setText(item.getMessage());
            // Agent rows, and layouts without ivState, stop after the text. The state, reload and
            // button views are only touched for the user's own rows.
            if (!item.isMe() || stateView == null) return;
            setStateIcon(stateView, item.getState());
            // INVISIBLE keeps the space of the controls reserved. They appear only for SENT_ERROR.
            reloadLayout.setVisibility(MessageItem.MESSAGE_STATE_SENT_ERROR.equals(item.getState()) ? View.VISIBLE : View.INVISIBLE);
            // The tags carry the messageKey that the shared delete and resend listeners read. A
            // recycled holder gets fresh tags on each bind.
            deleteButton.setTag(item.getMessageKey());
            reloadButton.setTag(item.getMessageKey());
            deleteButton.setOnClickListener(chatParameters.getOnDeleteClickListener());
            reloadButton.setOnClickListener(chatParameters.getOnReloadClickListener());
        }
    }

    /** The survey prompt; its button opens the survey until the user voted. */
    static class VoteViewHolder extends ChatViewHolder {
        private final TextView messageView;
        private final TextView voteButton;

        VoteViewHolder(View itemView, ChatParameters chatParameters) {
            super(itemView);
            this.chatParameters = chatParameters;
            messageView = itemView.findViewById(R.id.tvMessage);
            voteButton = itemView.findViewById(R.id.tvVoteBtn);
        }

        @Override
        public void onBind(SortedList<ChatItem> items, int position) {
            super.onBind(items, position);
            // The cast relies on getItemViewType giving VOTE only to TYPE_VOTE items.
            final VoteItem item = (VoteItem) items.get(position);
            messageView.setText(item.getMessage());
            // The button works only while buttons are enabled and the user has not voted. For
            // example, a past chat with buttons off shows it disabled.
            voteButton.setEnabled(chatParameters.buttonsEnabled && !item.getVoteResult());
            // The lambda captures the item of this bind, so a recycled holder sends the ids of the
            // row it now shows.
            voteButton.setOnClickListener(v -> chatParameters.getChatAdapterActionListener()
                    .onVoteBtnClick(item.getSessionId(), item.getId(), item.crtNo, item.surveyUrl));
        }
    }
}
