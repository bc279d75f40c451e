/*
 * Holds an advert card's title, picture address, link and end date beside the base message fields,
 * and passes false in the base constructor's isMe slot. Whether the card shows is checked against
 * the clock on every call.
 */
package com.veltevik.chat.chatmessages;

import java.util.Date;

/** An advert card with a link; it shows only until its end date. */
public class AdvertItem extends MessageItem {
    private final String title;
    private final String imageUrl;
    private final String clickUrl;
    private final Date endDate;

    public AdvertItem(int sessionId, int id, String messageKey, String message, Date date, String state, String title, String imageUrl,
                      String clickUrl, Date endDate, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, message, date, false, state, avatarId, avatarName);
        this.title = title;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Date getEndDate() {
        return endDate;
    }

    /** Shown while the end date has not passed. */
    public boolean isNeedToShow() {
        // A null end date hides the card; an end date one minute ahead gives true until that
        // minute passes.
        return endDate != null && endDate.after(new Date());
    }

    @Override
    public String getType() {
        return TYPE_ADVERT;
    }

    @Override
    public int getContentHash() {
        // Null fields join as the text "null", and endDate enters through Date.toString.
        return (getMessage() + title + imageUrl + clickUrl + endDate + getFormattedDate()).hashCode();
    }
}
