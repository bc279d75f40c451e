/*
 * Declares a realmGet$ and realmSet$ pair for every field of a message record, in the same style
 * as the pairs that JsonCacheRealmProxy implements for JsonCache. Each getter returns the same
 * type that its setter takes. The values are String, int, long, double, boolean and
 * java.util.Date. Primitive-typed getters cannot yield null, whereas the String and Date ones can.
 */
package io.realm;

import java.util.Date;

public interface MessageRealmRealmProxyInterface {
    public String realmGet$dealType();
    public void realmSet$dealType(String value);
    public String realmGet$callbackTime();
    public void realmSet$callbackTime(String value);
    public String realmGet$postType();
    public void realmSet$postType(String value);
    public String realmGet$claimType();
    public void realmSet$claimType(String value);
    /**
     * emotionId is one of the int pairs, together with imageWidth, imageHeight, avatar, senderId,
     * messageId, userId, count and sessionId.
     */
    public int realmGet$emotionId();
    public void realmSet$emotionId(int value);
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
    public int realmGet$imageWidth();
    public void realmSet$imageWidth(int value);
    public int realmGet$imageHeight();
    public void realmSet$imageHeight(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$callbackDate();
    public void realmSet$callbackDate(String value);
    public String realmGet$tipTitle();
    public void realmSet$tipTitle(String value);
    /**
     * One of three Date-typed pairs, with date and endDate; these are what the java.util.Date
     * import is for.
     */
    public Date realmGet$messageOrderDate();
    public void realmSet$messageOrderDate(Date value);
    public int realmGet$avatar();
    public void realmSet$avatar(int value);
    public String realmGet$messageKey();
    public void realmSet$messageKey(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$localState();
    public void realmSet$localState(String value);
    public int realmGet$senderId();
    public void realmSet$senderId(int value);
    public String realmGet$options();
    public void realmSet$options(String value);
    public String realmGet$surveyUrl();
    public void realmSet$surveyUrl(String value);
    /**
     * voteResult and isSeen are the only boolean pairs.
     */
    public boolean realmGet$voteResult();
    public void realmSet$voteResult(boolean value);
    public String realmGet$click();
    public void realmSet$click(String value);
    /**
     * crtNo, messageProductId and messageOrderId are the three long-valued pairs.
     */
    public long realmGet$crtNo();
    public void realmSet$crtNo(long value);
    public String realmGet$messageOrderState();
    public void realmSet$messageOrderState(String value);
    /**
     * price is the only double-valued pair.
     */
    public double realmGet$price();
    public void realmSet$price(double value);
    public int realmGet$messageId();
    public void realmSet$messageId(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$targetUrl();
    public void realmSet$targetUrl(String value);
    public String realmGet$avatarName();
    public void realmSet$avatarName(String value);
    public String realmGet$callbackProduct();
    public void realmSet$callbackProduct(String value);
    public long realmGet$messageProductId();
    public void realmSet$messageProductId(long value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public boolean realmGet$isSeen();
    public void realmSet$isSeen(boolean value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public long realmGet$messageOrderId();
    public void realmSet$messageOrderId(long value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$sessionId();
    public void realmSet$sessionId(int value);
    public String realmGet$titleMsg1();
    public void realmSet$titleMsg1(String value);
}
