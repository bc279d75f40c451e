/*
 * Binds a plain system row that shows only the item's message text, with no state or buttons.
 */
package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;

public class OffHoursViewHolder extends BaseChatViewHolder {
    public TextView messageText;

    public OffHoursViewHolder(View v) {
        super(v);
        messageText = v.findViewById(R.id.tvMessage);
    }

    public static OffHoursViewHolder newInstance(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.chat_msg_off_hours_item_layout, parent, false);
        return new OffHoursViewHolder(view);
    }

    /**
     * Unlike the other holders, this one uses no chat settings; it only fills in the message text
     * after the inherited binding.
     */
    @Override
    public void onBind(SortedList<ChatItem> list, int position) {
        super.onBind(list, position);

        ChatItem chatItem = list.get(position);

        // The message is shown as is, with no check for empty text.
        messageText.setText(chatItem.getMessage());
    }
}
