package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.Api;
import com.veltevik.chat.utils.Utils;

public class EmoticonViewHolder extends ChatViewHolder {

    public View reloadLayout;
    public View deleteButton;
    public View reloadButton;
    public ImageView emoticonView;
    public ImageView stateView;
    
    public EmoticonViewHolder(View itemView, ChatParameters chatParameters) {
        super(itemView);
        this.chatParameters = chatParameters;
        reloadLayout = itemView.findViewById(R.id.llReload);
        deleteButton = itemView.findViewById(R.id.ivDeleteBtn);
        reloadButton = itemView.findViewById(R.id.ivReloadBtn);
        emoticonView = (ImageView) itemView.findViewById(R.id.ivEmoticon);
        stateView = (ImageView) itemView.findViewById(R.id.ivState);
    }
    public static EmoticonViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_emoticon_me_item_layout, parent, false);
        return new EmoticonViewHolder(v, chatParameters);
    }

    @Override
    public void onBind(SortedList<ChatItem> items, int position) {
        super.onBind(items, position);
        ChatItem chatItem = items.get(position);
        Utils.setEmotionByUrl(emoticonView, Api.getEmoticonUrl(chatItem.getMessage()));
        // Only the text is set; updateDate in the base bind decides whether the label is visible.
        tvDate.setText(chatItem.getFormattedDate());
        // For items that are not mine, the state icon, panel and listeners keep whatever a
        // previous binding left on this reused row.
        if(!chatItem.isMe()){
            return;
        }
        //보낸 사람인 경우만 상태 아이콘 표시
        setStateIcon(stateView, chatItem.getState());

        //sent_error가 아닌 경우, 삭제와 재전송 버튼 감춤
        if(chatItem.getState().equals("sent_error")){
            reloadLayout.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE, so the row keeps the panel's space and its layout does
            // not shift when a send fails.
            reloadLayout.setVisibility(View.INVISIBLE);
        }

        //recycler view에서 사용할 항목
        deleteButton.setTag(chatItem.getMessageKey());
        reloadButton.setTag(chatItem.getMessageKey());
        // Because the listeners are shared, the view passed to a click carries the message key in
        // its tag, set just above.
        deleteButton.setOnClickListener(chatParameters.getOnDeleteClickListener());
        reloadButton.setOnClickListener(chatParameters.getOnReloadClickListener());
        
    }
}
