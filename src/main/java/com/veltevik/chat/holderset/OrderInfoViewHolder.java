/*
 * Binds a chat row that shows an order summary: title, order date, order state and an image loaded
 * from a URL. A tap on the bubble reports the order's product id. For the user's own messages it
 * also shows delivery state and delete and reload controls, which pass the message key in their
 * tags.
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
import com.veltevik.chat.chatmessages.OrderInfoItem;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.Utils;

/**
 * Serves as its own bubble click listener and keeps the bound item in orderItem for that purpose.
 */
public class OrderInfoViewHolder extends ChatViewHolder implements View.OnClickListener {
    public View bubble;
    public View reloadLayout;
    public View deleteButton;
    public View reloadButton;
    public TextView titleText;
    public TextView messageText;
    public TextView orderDateText;
    public TextView orderStateText;
    public ImageView image;
    public ImageView stateIcon;
    public OrderInfoItem orderItem;

    /**
     * Stores the shared chat settings in the inherited field and looks up the child views once.
     */
    public OrderInfoViewHolder(View v, ChatParameters chatParameters) {
        super(v);
        this.chatParameters = chatParameters;
        bubble = v.findViewById(R.id.llBubble);
        reloadLayout = v.findViewById(R.id.llReload);
        deleteButton = v.findViewById(R.id.ivDeleteBtn);
        reloadButton = v.findViewById(R.id.ivReloadBtn);
        titleText = v.findViewById(R.id.tvTitle);
        orderDateText = v.findViewById(R.id.tvOrderDate);
        orderStateText = v.findViewById(R.id.tvOrderState);
        messageText = v.findViewById(R.id.tvMessage);
        image = v.findViewById(R.id.ivImage);
        stateIcon = v.findViewById(R.id.ivState);
    }

    public static OrderInfoViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.chat_msg_order_info_me_item_layout, parent, false);
        return new OrderInfoViewHolder(view, chatParameters);
    }

    @Override
    public void onBind(SortedList<ChatItem> list, int position) {
        super.onBind(list, position);
        ChatItem chatItem = list.get(position);
        // The cast requires an OrderInfoItem at this position.
        orderItem = (OrderInfoItem) chatItem;

        titleText.setText(orderItem.getTitle());
        tvDate.setText(chatItem.getFormattedDate());

        // The order date is formatted with the "yyyy.MM.dd" pattern; an empty result hides the
        // date view instead of showing blank text.
        String orderDate = Utils.getFormattedDate(orderItem.getOrderDate(), "yyyy.MM.dd");
        if (!TextUtils.isEmpty(orderDate)) {
            orderDateText.setText(orderDate);
            orderDateText.setVisibility(View.VISIBLE);
        } else {
            orderDateText.setVisibility(View.GONE);
        }

        // Shows the order state text only when it is non-empty, so a row without a state takes no
        // space for it.
        String orderState = orderItem.getOrderState();
        if (!TextUtils.isEmpty(orderState)) {
            orderStateText.setText(orderState);
            orderStateText.setVisibility(View.VISIBLE);
        } else {
            orderStateText.setVisibility(View.GONE);
        }

        Utils.setImageByUrl(image, orderItem.getImageUrl());

        bubble.setOnClickListener(this);

        if (chatItem.isMe()) {
            setStateIcon(stateIcon, chatItem.getState());
            // "sent_error" reveals the reload controls; other states make them INVISIBLE so the
            // row keeps its width.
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

        // The message text view is hidden on every bind, whatever the item contains.
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Reports the product id of the item bound last.
        chatParameters.getChatAdapterActionListener().onProductClick(orderItem.getProductId());
    }
}
