/*
 * Flat row stored by Realm for one chat message of any kind. Its columns cover text, sender, image
 * size, emoticon, product, order, banner, callback, vote, survey and end-date data, and fields a
 * message does not use keep their Java defaults. Every field has a plain getter and setter with no
 * checks or conversion. Unlike ItemInfoItem, which keeps options as an array, this row stores
 * options as one String, and message has no null-to-empty mapping.
 */
package com.veltevik.chat.chatmessages;

import io.realm.RealmObject;

import java.util.Date;

public class MessageRealm extends RealmObject {
    /**
     * String key kept beside the numeric messageId. MessageItem generates a key of this kind when
     * none is supplied.
     */
    public String messageKey;
    public int messageId;

    /**
     * Primitive ids read as 0 when never set, so 0 cannot be told apart from a real id of 0.
     */
    public int sessionId;
    public int userId;
    public int senderId;

    public String avatarName;
    public String message;

    /**
     * Holds a type string such as "product", the value ItemInfoItem.getType returns. Nothing here
     * restricts it to MessageItem's TYPE_ constants.
     */
    public String type;

    public String image;
    /**
     * Width and height stay 0 when an image size was never stored.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Nullable, unlike the primitive columns.
     */
    public Date date;
    /**
     * state and localState are separate columns, matching MessageItem's separate MESSAGE_STATE_
     * and MESSAGE_LOCAL_STATE_ constant groups. Neither is validated here.
     */
    public String state;
    public String localState;
    /**
     * Defaults to false for a newly created row.
     */
    public boolean isSeen;

    /**
     * Stored as an int, whereas MessageItem keeps avatarId as a String and parses it in getAvatar,
     * where an unparsable id becomes 0.
     */
    public int avatar;

    public String imgUrl;
    public int emotionId;
    public int count;

    public String targetUrl;
    public String tipTitle;
    /**
     * A boolean, so a row with no vote reads the same as a false result.
     */
    public boolean voteResult;

    public String title;
    public String description;
    /**
     * Kept as a double, like ItemInfoItem.price, so the same rounding applies.
     */
    public double price;
    public String click;
    /**
     * One String, while ItemInfoItem keeps a String array. Any joining or splitting happens
     * outside this class.
     */
    public String options;
    public String dealType;
    public String claimType;
    public String postType;

    /**
     * Product and order ids are longs that default to 0 when the row is not a product or order
     * message.
     */
    public long messageProductId;
    public long messageOrderId;
    public Date messageOrderDate;
    public String messageOrderState;


    public String bannerImage;
    public String bannerType;
    public String bannerTarget;
    public String filePath;

    public String titleMsg1;

    public long crtNo;
    public String url;

    /**
     * Callback date and time are plain strings, not Date values, and no parsing happens here.
     */
    public String callbackDate;
    public String callbackTime;
    public String callbackProduct;

    public String surveyUrl;

    /**
     * Nullable Date like date; it stays null unless setEndDate is called.
     */
    public Date endDate;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public MessageRealm() {}  // realm object need constructor

    public int getAvatar() {
        return avatar;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getCallbackDate() {
        return callbackDate;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerTarget() {
        return bannerTarget;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getCallbackProduct() {
        return callbackProduct;
    }

    public String getCallbackTime() {
        return callbackTime;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    /**
     * Returns false both for a stored false and for a row where the vote was never set.
     */
    public boolean getVoteResult() {
        return voteResult;
    }

    public int getCount() {
        return count;
    }

    public Date getDate() {
        return date;
    }

    public String getDealType() {
        return dealType;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getPostType() {
        return postType;
    }

    public String getDescription() {
        return description;
    }

    public long getMessageProductId() {
        return messageProductId;
    }

    public long getMessageOrderId() {
        return messageOrderId;
    }

    public Date getMessageOrderDate() {
        return messageOrderDate;
    }

    public String getMessageOrderState() {
        return messageOrderState;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public String getClick() {
        return click;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImage() {
        return image;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Named getIsSeen, not isSeen, to pair with setIsSeen.
     */
    public boolean getIsSeen() {
        return isSeen;
    }

    public String getLocalState() {
        return localState;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * May return null, unlike MessageItem.getMessage, which turns null into "".
     */
    public String getMessage() {
        return message;
    }

    public String getOptions() {
        return options;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public double getPrice() {
        return price;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleMsg1() {
        return titleMsg1;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public long getCrtNo() {
        return crtNo;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * On an object managed by Realm, this and every other setter work only inside a write
     * transaction.
     */
    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setCallbackDate(String callbackDate) {
        this.callbackDate = callbackDate;
    }

    public void setBannerTarget(String bannerTarget) {
        this.bannerTarget = bannerTarget;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setCallbackProduct(String callbackProduct) {
        this.callbackProduct = callbackProduct;
    }

    public void setCallbackTime(String callbackTime) {
        this.callbackTime = callbackTime;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setVoteResult(boolean voteResult) {
        this.voteResult = voteResult;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMessageProductId(long messageProductId) {
        this.messageProductId = messageProductId;
    }

    public void setMessageOrderId(long messageOrderId) {
        this.messageOrderId = messageOrderId;
    }

    public void setMessageOrderDate(Date messageOrderDate) {
        this.messageOrderDate = messageOrderDate;
    }

    public void setMessageOrderState(String messageOrderState) {
        this.messageOrderState = messageOrderState;
    }

    public void setEmotionId(int emotionId) {
        this.emotionId = emotionId;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setIsSeen(boolean isSeen) {
        this.isSeen = isSeen;
    }

    public void setLocalState(String localState) {
        this.localState = localState;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Takes the whole options text as one String; a caller holding an array must join it first.
     */
    public void setOptions(String options) {
        this.options = options;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Any string is accepted, null included. No check ties it to MessageItem's state constants.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleMsg1(String titleMsg1) {
        this.titleMsg1 = titleMsg1;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCrtNo(long crtNo) {
        this.crtNo = crtNo;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    /**
     * Stores the Date reference as passed; null clears the end date.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
