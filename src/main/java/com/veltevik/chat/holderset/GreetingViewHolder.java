/*
 * Binds the greeting message: its text, the agent avatar and name, and three shortcut buttons
 * (order, last seen, cart) that share the greeting-buttons listener from ChatParameters and follow
 * buttonsEnabled. The top margin of the message block depends on whether the previous item falls
 * on the same day.
 */
package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.GreetingMessageItem;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.Utils;

public class GreetingViewHolder extends ChatViewHolder {

    public View messageLayout, orderButton, lastSeenButton, cartButton;
    public TextView agentNameView, messageView;
    public ImageView avatarView;
    
    public GreetingViewHolder(View itemView, ChatParameters chatParameters) {
        super(itemView);
        this.chatParameters = chatParameters;
        orderButton = itemView.findViewById(R.id.tvOrderBtn);
        lastSeenButton = itemView.findViewById(R.id.tvLastSeenBtn);
        cartButton = itemView.findViewById(R.id.tvCartBtn);
        messageLayout = itemView.findViewById(R.id.llMessage);
        messageView = itemView.findViewById(R.id.tvMessage);
        // These are the same view IDs the base class holds as tvAgentName and ivAvatar, so the
        // values set below replace what updateAvatar set in super.onBind, while its visibility
        // choices stay.
        agentNameView = itemView.findViewById(R.id.tvAgentName);
        avatarView = itemView.findViewById(R.id.ivAvatar);
    }
    public static GreetingViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_greeting_item_layout, parent, false);
        return new GreetingViewHolder(v, chatParameters);
    }

    @Override
    public void onBind(SortedList<ChatItem> items, int position) {
        super.onBind(items, position);
        ChatItem greetingMessage = items.get(position);
        messageView.setText(greetingMessage.getMessage());

        // All three buttons get the same listener, so only the clicked view passed to it tells
        // them apart.
        orderButton.setOnClickListener(chatParameters.getOnGreetingButtonsClickListener());
        orderButton.setEnabled(chatParameters.buttonsEnabled);
        lastSeenButton.setOnClickListener(chatParameters.getOnGreetingButtonsClickListener());
        lastSeenButton.setEnabled(chatParameters.buttonsEnabled);
        cartButton.setOnClickListener(chatParameters.getOnGreetingButtonsClickListener());
        cartButton.setEnabled(chatParameters.buttonsEnabled);
        
        
        // The cast requires the item to be a GreetingMessageItem; the int read here is an avatar
        // ID mapped to a drawable, despite the variable name.
        int state = ((GreetingMessageItem) greetingMessage).getAvatar();
        avatarView.setImageResource(Utils.getAvatarResById(state));
        agentNameView.setText(greetingMessage.getAvatarName(context));

        // The top margin is otherPadding when a day divider sits above this row (first item, or a
        // new day), and firstPadding when the previous item is on the same day.
        int padding = otherPadding;
        if (position > 0 && items.get(position - 1).getDividerDate().equals(greetingMessage.getDividerDate())) {
            padding = firstPadding;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) messageLayout.getLayoutParams();
        // Left and right margins both use firstPadding and the bottom margin is 0, whatever top
        // margin was chosen.
        params.setMargins(firstPadding, padding, firstPadding, 0);
        messageLayout.setLayoutParams(params);

    }
}
