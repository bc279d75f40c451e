/*
 * Binds an admin chat message into a single text view whose links can be tapped. The link text is
 * built from the message and from the listener passed in at construction, so every row bound by
 * this holder reports clicks to that same listener.
 */
package com.veltevik.live.viewholders;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.live.data.model.ChatMessage;
import com.veltevik.live.utils.TextLinkUtils;
import com.veltevik.live.widget.OnLinkClickListener;
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter;

public class ChatAdminMessageViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder<ChatMessage> {
    public static final int TYPE = 2;

    private TextView mMessage;
    private OnLinkClickListener mOnLinkClickListener;

    public ChatAdminMessageViewHolder(View itemView, OnLinkClickListener onLinkClickListener) {
        super(itemView);

        mMessage = itemView.findViewById(R.id.live_chat_admin_msg);
        // Without this movement method, clickable spans in the text would not react to taps.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());

        mOnLinkClickListener = onLinkClickListener;
    }

    @Override
    public void onBind(ChatMessage data) {
        super.onBind(data);

        //admin 메세지에는 링크가 포함될 수 있습니다.
        mMessage.setText(TextLinkUtils.makeLinkText(data.message, mOnLinkClickListener));
    }
}
