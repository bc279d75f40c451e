/*
 * Abstract base for product-related rows that holds a product id, a link and a picture address,
 * each changeable through setters and left at its default (0 or null) until set.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** A message about a product (a product or order card): its id, link and picture. */
public abstract class ProductItem extends MessageItem {
    private long productId;
    private String url;
    private String imageUrl;

    public ProductItem(int sessionId, int id, String messageKey, String message, Date date, boolean isMe, String state, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Subclasses fill these after super(); OrderInfoItem's constructor sets the id and picture,
     * not the link.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
