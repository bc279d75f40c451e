/*
 * Binds a chat row that shows a product card: title, formatted price, options text and an image
 * loaded from a URL. Parts with no data are hidden, a tap on the bubble reports the product id,
 * and the user's own messages also show delivery state with delete and reload controls.
 */
package com.veltevik.chat.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.ItemInfoItem;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.Utils;

/**
 * Serves as its own bubble click listener and keeps the bound item in itemInfo, so onClick knows
 * which product to report.
 */
public class ItemInfoViewHolder extends ChatViewHolder implements View.OnClickListener {
    public View bubble;
    public View messageLayout;
    public View reloadLayout;
    public View deleteButton;
    public View reloadButton;
    public TextView titleText;
    public TextView priceText;
    public TextView optionsText;
    public ImageView image;
    public ImageView stateIcon;
    public ItemInfoItem itemInfo;

    /**
     * Stores the shared chat settings in the inherited field and looks up the child views once.
     */
    public ItemInfoViewHolder(View v, ChatParameters chatParameters) {
        super(v);
        this.chatParameters = chatParameters;
        bubble = v.findViewById(R.id.llBubble);
        messageLayout = v.findViewById(R.id.llMessage);
        reloadLayout = v.findViewById(R.id.llReload);
        deleteButton = v.findViewById(R.id.ivDeleteBtn);
        reloadButton = v.findViewById(R.id.ivReloadBtn);
        titleText = v.findViewById(R.id.tvTitle);
        priceText = v.findViewById(R.id.tvPrice);
        optionsText = v.findViewById(R.id.tvOptions);
        image = v.findViewById(R.id.ivImage);
        stateIcon = v.findViewById(R.id.ivState);
    }

    public static ItemInfoViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.chat_msg_item_info_me_item_layout, parent, false);
        return new ItemInfoViewHolder(view, chatParameters);
    }

    @Override
    public void onBind(SortedList<ChatItem> list, int position) {
        // The cast requires that the row at this position is an ItemInfoItem; any other item type
        // throws ClassCastException.
        super.onBind(list, position);

        ChatItem chatItem = list.get(position);
        itemInfo = (ItemInfoItem) chatItem;

        tvDate.setText(chatItem.getFormattedDate());
        priceText.setText(Utils.getFormattedPrice(itemInfo.getPrice()));

        Utils.setImageByUrl(image, itemInfo.getImageUrl());
        titleText.setText(itemInfo.getTitle());
        optionsText.setText(itemInfo.getOptionsString());
        // Empty or null options and title texts hide their views; a price of -1 marks that no
        // price is given and hides it.
        optionsText.setVisibility(TextUtils.isEmpty(itemInfo.getOptionsString()) ? View.GONE : View.VISIBLE);
        titleText.setVisibility(TextUtils.isEmpty(itemInfo.getTitle()) ? View.GONE : View.VISIBLE);
        priceText.setVisibility(itemInfo.getPrice() == -1 ? View.GONE : View.VISIBLE);

        // The same listener object is set on every bind; it reads itemInfo at tap time, so it
        // always uses the item bound last.
        bubble.setOnClickListener(this);

        if (chatItem.isMe()) {
            setStateIcon(stateIcon, chatItem.getState());
            // Shows reload only for "sent_error"; otherwise INVISIBLE keeps the layout space. Tags
            // carry the message key for the shared listeners.
            if (chatItem.getState().equals("sent_error")) {
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                reloadLayout.setVisibility(View.INVISIBLE);
            }

            deleteButton.setTag(chatItem.getMessageKey());
            reloadButton.setTag(chatItem.getMessageKey());

            deleteButton.setOnClickListener(chatParameters.getOnDeleteClickListener());
            reloadButton.setOnClickListener(chatParameters.getOnReloadClickListener());
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the product id of the item bound last.
        chatParameters.getChatAdapterActionListener().onProductClick(itemInfo.getProductId());
    }
}
