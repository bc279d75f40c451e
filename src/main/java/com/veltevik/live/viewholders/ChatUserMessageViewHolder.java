package com.veltevik.live.viewholders;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.live.data.model.ChatMessage;
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter;

public class ChatUserMessageViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder<ChatMessage> {
    public static final int TYPE = 1;

    private TextView mMessage;

    public ChatUserMessageViewHolder(View itemView) {
        super(itemView);

        mMessage = itemView.findViewById(R.id.live_chat_message);
    }

    @Override
    public void onBind(ChatMessage data) {
        super.onBind(data);

        //유저 메세지 (< > 는 HTML 로 해석되지 않도록 이스케이프)
        String username = data.username == null ? null : TextUtils.htmlEncode(data.username);
        String message = data.message;
        // Only messages that contain angle brackets are rewritten. The username is HTML-encoded
        // before it is inserted into the HTML.
        if (message.contains("<") || message.contains(">")) {
            message = message.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        }
        // Example: user "kim", message "a<b" gives "<b><FONT color=#bcbcbc>kim</FONT></b> a&lt;b",
        // which shows as a bold grey name followed by "a<b".
        String formattedString = "<b><FONT color=#bcbcbc>" + username + "</FONT></b> " + message;
        mMessage.setText(Html.fromHtml(formattedString));
    }
}
