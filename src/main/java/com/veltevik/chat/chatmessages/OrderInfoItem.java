/*
 * Order card that reuses ProductItem's product id and picture address and adds an order number,
 * title, order date and order state, all fixed at construction. getSocketMessage copies these into
 * the outgoing message's data so the card can be rebuilt from it.
 */
package com.veltevik.chat.chatmessages;

import com.veltevik.chat.socketmessages.Message;

import java.util.Date;

/** An order card: the ordered product, its order number, date and state. */
public class OrderInfoItem extends ProductItem {
    private final long orderId;
    private final String title;
    private final Date orderDate;
    private final String orderState;

    public OrderInfoItem(int sessionId, int id, String messageKey, String message, Date date, boolean isMe, String state, long productId, long orderId,
                         String title, String imageUrl, Date orderDate, String orderState, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
        // ProductItem's constructor takes none of the product fields, so the id and picture are
        // stored through its setters; url stays unset.
        setProductId(productId);
        setImageUrl(imageUrl);
        this.orderId = orderId;
        this.title = title;
        this.orderDate = orderDate;
        this.orderState = orderState;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public String getOrderState() {
        return orderState;
    }

    @Override
    public Message getSocketMessage() {
        Message message = super.getSocketMessage();
        message.messageData.productId = getProductId();
        message.messageData.orderId = orderId;
        message.messageData.title = title;
        message.messageData.imageUrl = getImageUrl();
        message.messageData.orderDate = orderDate;
        message.messageData.orderState = orderState;
        return message;
    }

    @Override
    public String getType() {
        return TYPE_ORDER;
    }

    @Override
    public int getContentHash() {
        // Both ids join as decimal text; of the two dates only the message's formatted date takes
        // part.
        return (getMessage() + getProductId() + orderId + title + getImageUrl() + orderState + getFormattedDate() + getState()).hashCode();
    }
}
