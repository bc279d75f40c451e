/*
 * Binds an advert message in the chat list: a placeholder image that the advert image then
 * replaces, the title, the date, and a button. A tap on the button passes the advert's click URL,
 * title and formatted end date to the chat adapter action listener held in ChatParameters.
 */
package com.veltevik.chat.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.AdvertItem;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.Utils;

public class AdvertViewHolder extends BaseChatViewHolder implements View.OnClickListener {

    public ImageView imageView;
    public TextView titleView;
    public TextView buttonView;
    /**
     * The item from the most recent onBind; onClick reads it, so a tap always refers to the advert
     * currently shown.
     */
    public AdvertItem advertItem;

    public AdvertViewHolder(View itemView, ChatParameters chatParameters) {
        super(itemView);
        this.chatParameters = chatParameters;
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        buttonView = (TextView) itemView.findViewById(R.id.tvAdvertBtn);
        imageView = (ImageView) itemView.findViewById(R.id.ivImage);
    }

    public static AdvertViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_advert_item, parent, false);
        return new AdvertViewHolder(v, chatParameters);
    }

    @Override
    public void onBind(SortedList<ChatItem> items, int position) {
        super.onBind(items, position);
        // The cast assumes the adapter binds only AdvertItem entries to this holder.
        advertItem = (AdvertItem) items.get(position);
        // The placeholder is set first, so a reused row does not keep the previous advert's image
        // while the new URL loads.
        imageView.setImageResource(R.drawable.chat_no_image_w_border);
        Utils.setImageByUrl(imageView, advertItem.getImageUrl());
        titleView.setText(advertItem.getTitle());
        tvDate.setText(advertItem.getFormattedDate());

        
        buttonView.setOnClickListener(this);
        // Re-applied on every bind, so the button follows the current value of buttonsEnabled when
        // a row is reused.
        buttonView.setEnabled(chatParameters.buttonsEnabled);
    }

    @Override
    public void onClick(View v) {
        // The end date is formatted at click time, not at bind time.
        chatParameters.getChatAdapterActionListener().onAdvertClick(
            advertItem.getClickUrl(),
            advertItem.getTitle(),
            Utils.getFormattedDate(advertItem.getEndDate()));
    }
}
