/*
 * Shows an agent-side placeholder row with a loading drawable loaded by Glide. onBind does not
 * call the base bind, so this row gets no date divider, time label or avatar logic.
 */
package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.SortedList;

import com.bumptech.glide.Glide;
import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;

public class AgentStateHolder extends ChatViewHolder{

    /**
     * Looked up again on each bind from the ivEmoticon view, not in the constructor.
     */
    public ImageView avatarView;
    public View messageLayout;
    
    public AgentStateHolder(View itemView) {
        super(itemView);
        messageLayout = itemView.findViewById(R.id.llMessage);
        
    }
    
    public static AgentStateHolder newInstance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_state_agent_item_layout, parent, false);
        return new AgentStateHolder(v);
    }
    
    @Override
    public void onBind(SortedList<ChatItem> sortedList, int position) {
        // Made visible on every bind, so a reused row shows the message area whatever state it was
        // left in.
        messageLayout.setVisibility(View.VISIBLE);
        avatarView = itemView.findViewById(R.id.ivEmoticon);
        Glide.with(context).load(R.drawable.chat_dark_loading_app).into(avatarView);
        
    }
}
