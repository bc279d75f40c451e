/*
 * Binds an agent's emoticon message: the message text is turned into an image URL by
 * Api.getEmoticonUrl and loaded into the emoticon view, after the inherited bind has run. No
 * ChatParameters are taken, so this row has no buttons.
 */
package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.utils.Api;
import com.veltevik.chat.utils.Utils;

public class EmoticonAgentViewHolder extends BaseChatViewHolder {

    public ImageView emoticonView;

    public EmoticonAgentViewHolder(View itemView) {
        super(itemView);
        emoticonView = (ImageView)itemView.findViewById(R.id.ivEmoticon);
    }
    public static EmoticonAgentViewHolder newInstance(ViewGroup parent){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_emoticon_agent_item_layout, parent, false);
        return new EmoticonAgentViewHolder(v);
    }

    @Override
    public void onBind(SortedList<ChatItem> items, int position) {
        super.onBind(items, position);
        ChatItem chatItem = items.get(position);
        // The message text is used as the emoticon key, not as visible text.
        Utils.setEmotionByUrl(emoticonView, Api.getEmoticonUrl(chatItem.getMessage()));
        // Only the date text is set here; whether the label is visible is left to the inherited
        // bind.
        tvDate.setText(chatItem.getFormattedDate());
    }
}
