/*
 * Binds system rows that offer action buttons (cart, order list, recently viewed, gallery and
 * camera, and callback request) and chooses the button set from the item's type string. onBind
 * first resets the shared views, then one bind method sets the texts, icons and visibility for its
 * type, and finally the shared setting decides whether both buttons are enabled. Taps are sent on
 * to the chat action listener, chosen by the button and by the class of the bound item.
 */
package com.veltevik.chat.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ButtonCallbackItem;
import com.veltevik.chat.chatmessages.ButtonCartItem;
import com.veltevik.chat.chatmessages.ButtonImageItem;
import com.veltevik.chat.chatmessages.ButtonLastSeenItem;
import com.veltevik.chat.chatmessages.ButtonOrderItem;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.listitems.ChatParameters;
import com.veltevik.chat.utils.SessionRealm;

/**
 * Keeps the bound item in currentItem so onClick can pick the action by the item's class.
 */
public class ProductButtonViewHolder extends BaseChatViewHolder implements View.OnClickListener {
    public TextView titleText;
    public TextView messageText;
    public TextView oneButton;
    public TextView twoButton;
    public TextView callbackDateText;
    public TextView callbackProductText;
    public View callbackLayout;
    public ChatItem currentItem;

    /**
     * twoButton starts hidden; only the image button set shows it.
     */
    public ProductButtonViewHolder(View v, ChatParameters chatParameters) {
        super(v);
        this.chatParameters = chatParameters;
        callbackLayout = v.findViewById(R.id.llCallbackResponse);
        titleText = v.findViewById(R.id.tvTitle);
        messageText = v.findViewById(R.id.tvMessage);
        oneButton = v.findViewById(R.id.tvOneBtn);
        twoButton = v.findViewById(R.id.tvTwoBtn);
        callbackDateText = v.findViewById(R.id.tvCallbackDate);
        callbackProductText = v.findViewById(R.id.tvCallbackProduct);
        twoButton.setVisibility(View.GONE);
    }

    public static ProductButtonViewHolder newInstance(ViewGroup parent, ChatParameters chatParameters) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.chat_msg_button_item_layout, parent, false);
        return new ProductButtonViewHolder(view, chatParameters);
    }

    /**
     * Each bind method sets the visibility of twoButton and the callback layout itself, because a
     * recycled holder may still show the views of another button type.
     */
    public final void bindCartButton() {
        oneButton.setEnabled(true);
        messageText.setText(R.string.chat_button_product_text);
        oneButton.setText(R.string.chat_cart_button);
        oneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.talk_inq_cart_ic_v40, 0, R.drawable.talk_eva_arrow_white_v40, 0);
        twoButton.setVisibility(View.GONE);
        callbackLayout.setVisibility(View.GONE);
    }

    public final void bindOrderButton() {
        oneButton.setEnabled(true);
        messageText.setText(R.string.chat_button_product_text);
        oneButton.setText(R.string.chat_order_button);
        oneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.talk_inq_buylist_ic_v40, 0, R.drawable.talk_eva_arrow_white_v40, 0);
        twoButton.setVisibility(View.GONE);
        callbackLayout.setVisibility(View.GONE);
    }

    public final void bindLastSeenButton(){
        oneButton.setEnabled(true);
        messageText.setText(R.string.chat_button_product_text);
        oneButton.setText(R.string.chat_last_seen_button);
        oneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.talk_inq_recent_ic_v40, 0, R.drawable.talk_eva_arrow_white_v40, 0);
        twoButton.setVisibility(View.GONE);
        callbackLayout.setVisibility(View.GONE);
    }

    /**
     * The only set that shows two buttons: gallery on the first and camera on the second.
     */
    public final void bindImageButtons(){
        oneButton.setEnabled(true);
        messageText.setText(R.string.chat_button_image_text);
        oneButton.setText(R.string.chat_gallery_button);
        twoButton.setText(R.string.chat_camera_button);
        oneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.talk_inq_pic_ic_v40, 0, R.drawable.talk_eva_arrow_white_v40, 0);
        twoButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.talk_inq_cam_ic_v40, 0, R.drawable.talk_eva_arrow_white_v40, 0);
        twoButton.setVisibility(View.VISIBLE);
        callbackLayout.setVisibility(View.GONE);
    }

    /**
     * Prepares the callback button but hides it. A null callbackDate means no callback response
     * yet; a non-null one, even an empty string, switches the row to showing the response.
     */
    public final void bindCallback(ChatItem chatItem) {
        oneButton.setText(R.string.chat_callback_button);
        oneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.talk_inq_call_ic_v40, 0, R.drawable.talk_eva_arrow_white_v40, 0);
        twoButton.setVisibility(View.GONE);
        oneButton.setVisibility(View.GONE);

        ButtonCallbackItem buttonCallbackItem = (ButtonCallbackItem) chatItem;
        if (buttonCallbackItem.callbackDate == null) {
            callbackLayout.setVisibility(View.GONE);
            // The button stays enabled unless a session with the same id is found and its status
            // is "close"; if no session matches, status stays true.
            boolean status = true;
            for (SessionRealm session : chatParameters.getSessions()) {
                if (session.getSessionId() == chatItem.getSessionId()) {
                    status = !session.getSessionStatus().equals("close");
                    break;
                }
            }
            oneButton.setEnabled(status);
        } else {
            oneButton.setEnabled(false);
            callbackLayout.setVisibility(View.VISIBLE);
            titleText.setText(buttonCallbackItem.callbackTitle);
            // An empty date or message hides only that line; the response layout and title still
            // show.
            if (TextUtils.isEmpty(buttonCallbackItem.callbackDate)) {
                callbackDateText.setVisibility(View.GONE);
            } else {
                callbackDateText.setVisibility(View.VISIBLE);
                callbackDateText.setText(buttonCallbackItem.callbackDate);
            }
            if (TextUtils.isEmpty(buttonCallbackItem.callbackMessage)) {
                callbackProductText.setVisibility(View.GONE);
            } else {
                callbackProductText.setVisibility(View.VISIBLE);
                callbackProductText.setText(buttonCallbackItem.callbackMessage);
            }
        }
    }

    @Override
    public void onBind(SortedList<ChatItem> list, int position) {
        super.onBind(list, position);

        currentItem = list.get(position);
        // Sets the item's own message first; the button bind methods then overwrite it with a
        // fixed prompt, so the item's text stays only for the callback type and for unknown types.
        messageText.setText(currentItem.getMessage());
        // Made visible on every bind because bindCallback hides it and the holder may be reused
        // for another type.
        oneButton.setVisibility(View.VISIBLE);

        // An unknown type matches no case, so the row keeps the item's message and the first
        // button as it was left by an earlier bind.
        switch (currentItem.getType()) {
            case "btn_order":
                bindOrderButton();
                break;
            case "btn_basket":
                bindCartButton();
                break;
            case "btn_image":
                bindImageButtons();
                break;
            case "auto_seconddelaypushoff":
                bindCallback(currentItem);
                break;
            case "btn_lastseen":
                bindLastSeenButton();
                break;
        }
        twoButton.setOnClickListener(this);
        // Runs after the switch, so buttonsEnabled decides the final enabled state of both buttons
        // for every type.
        twoButton.setEnabled(chatParameters.buttonsEnabled);
        oneButton.setOnClickListener(this);
        oneButton.setEnabled(chatParameters.buttonsEnabled);
    }

    @Override
    public void onClick(View v) {
        // The second button is only shown in the image set, so a tap on it always means the
        // camera.
        if (v == twoButton) {
            chatParameters.getChatAdapterActionListener().onCameraBtnClick();
        } else if (v == oneButton) {
            // The callback check stands apart from the chain below, so a callback item is reported
            // with its session id before the type chain is tested.
            if (currentItem instanceof ButtonCallbackItem) {
                chatParameters.getChatAdapterActionListener().onCallbackBtnClick(currentItem.getSessionId());
            }

            if (currentItem instanceof ButtonCartItem) {
                chatParameters.getChatAdapterActionListener().onCartBtnClick();
            } else if (currentItem instanceof ButtonLastSeenItem) {
                chatParameters.getChatAdapterActionListener().onLastSeenBtnClick();
            } else if (currentItem instanceof ButtonOrderItem) {
                chatParameters.getChatAdapterActionListener().onOrderBtnClick();
            } else if (currentItem instanceof ButtonImageItem) {
                chatParameters.getChatAdapterActionListener().onGalleryBtnClick();
            }
        }
    }
}
