package com.veltevik.chat.holderset;

import android.view.View;

/** Base of the rows that are neither the user's own bubbles nor state rows. */
public abstract class BaseChatViewHolder extends ChatViewHolder {
    public BaseChatViewHolder(View itemView) {
        super(itemView);
    }
}
