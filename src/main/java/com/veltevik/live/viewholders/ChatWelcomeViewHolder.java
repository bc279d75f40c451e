/*
 * Binds a welcome row with two optional lines: a join notice whose leading username is bolded, and
 * a free welcome text. Each line is hidden when its field is empty and shown otherwise.
 */
package com.veltevik.live.viewholders;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.live.data.model.ChatMessage;
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter;

public class ChatWelcomeViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder<ChatMessage> {
    public static final int TYPE = 0;

    private TextView mUserJoinMessage;      //000 님 입장했습니다.
    private TextView mWelcomeMessage;

    public ChatWelcomeViewHolder(View itemView) {
        super(itemView);

        mUserJoinMessage = itemView.findViewById(R.id.live_chat_user_join);
        mWelcomeMessage = itemView.findViewById(R.id.live_chat_join_welcome);
    }

    @Override
    public void onBind(ChatMessage data) {
        super.onBind(data);
        // Visibility is set in both branches because a recycled holder may keep the state of an
        // earlier row.
        if (TextUtils.isEmpty(data.username)) {
            mUserJoinMessage.setVisibility(View.GONE);
        } else {
            String join = itemView.getResources().getString(R.string.live_chat_user_join, data.username);
            SpannableString spannable = new SpannableString(join);
            // The bold span covers the first username-length characters, so it only lands on the
            // name if the formatted string begins with the username. For the name "kim", it bolds
            // the first three characters.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, data.username.length(), 0);

            mUserJoinMessage.setText(spannable);

            mUserJoinMessage.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.message)) {
            mWelcomeMessage.setVisibility(View.GONE);
        } else {
            mWelcomeMessage.setText(data.message);
            mWelcomeMessage.setVisibility(View.VISIBLE);
        }
    }
}
