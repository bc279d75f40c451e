/*
 * Binds a guide message: a title when the item is a GuideMessageItem, and a message whose " | "
 * separators become line breaks.
 */
package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.GuideMessageItem;

public class GuideMessageViewHolder extends ChatViewHolder {

    public final View messageLayout;
    public final TextView messageView;
    public final TextView titleView;
   
    public GuideMessageViewHolder(View itemView) {
        super(itemView);
        messageLayout = itemView.findViewById(R.id.llMessage);
        titleView = itemView.findViewById(R.id.tvTitle);
        messageView = itemView.findViewById(R.id.tvMessage);
    }

    public static GuideMessageViewHolder newInstance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_guide_item_layout, parent, false);
        return new GuideMessageViewHolder(v);
    }

    @Override
    public void onBind(SortedList<ChatItem> items, int position) {
        super.onBind(items, position);
        ChatItem item = items.get(position);
        // Other item types leave the title view unchanged, so a reused row can keep the title from
        // an earlier binding.
        if (item instanceof GuideMessageItem) {
            String title = ((GuideMessageItem) item).getTitle();
            
            titleView.setText(title);
        }
        // Only the exact space-pipe-space sequence is replaced: "A | B" shows as two lines, "A|B"
        // stays as it is.
        messageView.setText(item.getMessage().replace(" | ", "\n"));
    }
}
