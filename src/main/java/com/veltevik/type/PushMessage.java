/*
 * Holds one push message from its JSON decoding (by Jackson, under the @JsonProperty names)
 * through notification display to its database row. Jackson fills the wire fields, while id,
 * receivedDate, read, iconType and badgeCheckable are marked @JsonIgnore and set by the app; the
 * id arrives through setDatabaseId once a row is stored. The derived getters turn raw strings into
 * values Android uses: getIconType gives an icon number, getBuilderPriority a NotificationCompat
 * priority, and getLocalTimeOfReceived a time of day. getContentValues writes the row, but only
 * part of the fields.
 */
package com.veltevik.type;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.push.PushMessageHelper;
import com.veltevik.push.type.PushType;
import com.veltevik.util.db.DatabaseModel;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message as the push server sends it (the "msg" data of a push) and as the push_message
 * table keeps it. Fields are public, since the push services read them directly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessage implements Serializable, DatabaseModel {

    /** Format of receivedDate, as the push services write it. */
    public static final String RECEIVED_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";

    /**
     * The row id; it stays 0 until setDatabaseId receives a numeric id.
     */
    @JsonIgnore private long id;
    @JsonProperty("message") public String message;
    @JsonProperty("title") public String title;
    @JsonProperty("srl") public String srl;
    @JsonProperty("type") public String type;
    /**
     * A raw string; makeVideoParamByRsv hands it to PushMessageHelper to extract video parameters.
     */
    @JsonProperty("rsv") public String rsv;
    @JsonProperty("image") public String image;
    @JsonProperty("message_summary") public String message_summary;
    @JsonProperty("launch_path") public String launch_path;
    @JsonProperty("url") public String url;
    @JsonProperty("landing_title") public String landingTitle;
    @JsonProperty("plan_id") public String planId;
    @JsonProperty("priority") public String priority;
    @JsonProperty("push_key") public String pushKey;
    @JsonProperty("video_parameter") public VideoParams videoParams;
    @JsonProperty("second_landing") public PushMessageSecondLanding pushMessageSecondLanding;

    /**
     * Kept as text in RECEIVED_DATE_FORMAT, so getLocalTimeOfReceived can parse it back with the
     * same pattern.
     */
    @JsonIgnore private String receivedDate;
    @JsonIgnore private boolean read;
    /**
     * -1 means "not set", and getIconType then derives the icon from type. iconTypeOf never
     * returns a negative number, so once setIconType runs, its result overrides type.
     */
    @JsonIgnore private int iconType = -1;
    @JsonIgnore private boolean badgeCheckable = true;

    /**
     * All fields start null, so isEmpty is true for this message.
     */
    public static PushMessage getEmptyMessage() {
        return new PushMessage();
    }

    /** True for null and for a message with neither serial number, title nor text. */
    public static boolean isEmpty(PushMessage message) {
        // TextUtils.isEmpty counts null and "" alike. Type, url and image do not count, so a
        // message with only an image is still empty.
        return message == null
                || (TextUtils.isEmpty(message.getSrl()) && TextUtils.isEmpty(message.getTitle()) && TextUtils.isEmpty(message.getMessage()));
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getSrl() { return srl; }
    public void setSrl(String srl) { this.srl = srl; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getRsv() { return rsv; }
    public void setRsv(String rsv) { this.rsv = rsv; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getMessageSummary() { return message_summary; }
    public void setMessageSummary(String messageSummary) { this.message_summary = messageSummary; }

    public String getPushKey() { return pushKey; }
    public void setPushKey(String pushKey) { this.pushKey = pushKey; }

    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }

    public String getUrl() { return url; }

    public String getLandingTitle() { return landingTitle; }

    public String getPlanId() { return planId; }

    public VideoParams getVideoParams() { return videoParams; }

    public PushMessageSecondLanding getPushMessageSecondLanding() { return pushMessageSecondLanding; }

    public String getReceivedDate() { return receivedDate; }
    public void setReceivedDate(String receivedDate) { this.receivedDate = receivedDate; }
    /** The receipt time in milliseconds since the epoch, written in RECEIVED_DATE_FORMAT. */
    public void setReceivedDate(long receivedMillis) { this.receivedDate = DateTimeFormat.forPattern(RECEIVED_DATE_FORMAT).print(receivedMillis); }

    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    public boolean isBadgeCheckable() { return badgeCheckable; }
    public void setBadgeCheckable(boolean badgeCheckable) { this.badgeCheckable = badgeCheckable; }

    /** The key of the message in the push alarm center; a stored message has none (-1). */
    public long getKey() { return -1; }

    /** The notice centre's icon (0 to 16) for the message's type, unless one was set. */
    public int getIconType() {
        // Any value of 0 or more counts as set; only the -1 default falls back to type.
        return iconType >= 0 ? iconType : iconTypeOf(type);
    }

    public void setIconType(String pushType) {
        this.iconType = iconTypeOf(pushType);
    }

    /**
     * The cart check comes before the switch and uses startsWith, so any type beginning with
     * PushType.CART gives 1. The string switch compares with equals, which is case-sensitive.
     * Null, the coupon types and unknown types all give 2; for example, ALARM gives 4. No type
     * maps to 12.
     */
    static int iconTypeOf(String pushType) {
        if (pushType == null) return 2;
        if (pushType.startsWith(PushType.CART)) return 1;
        switch (pushType) {
            case PushType.LAUNCH: case PushType.POPUP: case PushType.ATTENDANCE_CHECK: return 0;
            case PushType.GIVE_COUPON: case PushType.EXPIRE_COUPON: return 2;
            case PushType.WISH_CLOSE: return 3;
            case PushType.ALARM: case PushType.DEAL_OPEN_ALARM: case PushType.QNA: case PushType.TALK: return 4;
            case PushType.PAY_POINT: case PushType.MY_POINT: return 5;
            case PushType.REVIEW: return 6;
            case PushType.DELIVERY: case PushType.DELIVERY_ORDER: return 7;
            case PushType.DAILY_DEAL: case PushType.INTEGRATED_PLAN: case PushType.TIMESTORE_PLAN: return 8;
            case PushType.MEMBERSHIP: case PushType.STAMP: return 9;
            case PushType.MART_DELIVERY: case PushType.MART_LIST: return 10;
            case PushType.LIVE: case PushType.LIVE_CHANNEL: case PushType.LIVE_COMMERCIAL: return 11;
            case PushType.MOBILE_VOD: return 13;
            case PushType.D2C_CHANNEL: return 14;
            case PushType.SUPER_DRAW_LIST: return 15;
            case PushType.KEYWORD_DEAL: case PushType.KEYWORD_DEAL_LIST: return 16;
            default: return 2;
        }
    }

    /** The time of day the message came in, or null when its date is missing or unreadable. */
    public LocalTime getLocalTimeOfReceived() {
        // An empty or null date returns before the formatter is built.
        if (TextUtils.isEmpty(receivedDate)) return null;
        try {
            // parseLocalDateTime throws IllegalArgumentException on text that does not fit the
            // pattern. The date part is dropped, so text ending in 09:30:15 gives 09:30:15.
            return DateTimeFormat.forPattern(RECEIVED_DATE_FORMAT).parseLocalDateTime(receivedDate).toLocalTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The notification priority that the message's priority names ("max", "high", "low", "min"). */
    public int getBuilderPriority() {
        // The literal is the receiver, so a null priority is safe. Null or unknown values fall
        // through to PRIORITY_DEFAULT.
        if ("max".equalsIgnoreCase(priority)) return NotificationCompat.PRIORITY_MAX;
        if ("high".equalsIgnoreCase(priority)) return NotificationCompat.PRIORITY_HIGH;
        if ("low".equalsIgnoreCase(priority)) return NotificationCompat.PRIORITY_LOW;
        if ("min".equalsIgnoreCase(priority)) return NotificationCompat.PRIORITY_MIN;
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    /** Takes the video parameters from the rsv's video_parameter, for a live push that sent none. */
    public void makeVideoParamByRsv() {
        // This replaces any videoParams already decoded from video_parameter with whatever the
        // helper extracts from rsv.
        videoParams = PushMessageHelper.INSTANCE.extractedVideoParamsByRsv(rsv);
    }

    /** The message's fields for the analytics user info of a push open. */
    public Map<String, String> toTATrackingMap() {
        // Null fields become "", so all four keys are always present.
        Map<String, String> map = new HashMap<>();
        map.put("push_title", title == null ? "" : title);
        map.put("push_type", type == null ? "" : type);
        map.put("push_srl", srl == null ? "" : srl);
        map.put("launch_path", launch_path == null ? "" : launch_path);
        return map;
    }

    @Override
    public void setDatabaseId(Object id) {
        // Anything that is not a Number is ignored, and id keeps its old value. A Long row id is
        // narrowed with longValue.
        if (id instanceof Number) this.id = ((Number) id).longValue();
    }

    /** The push_message row; the column order is the one DaoPushMessage reads back. */
    @Override
    public ContentValues getContentValues() {
        // url, landing_title, plan_id, launch_path, video_parameter and second_landing are not
        // among the columns written. The boolean read is stored as 1 or 0.
        ContentValues values = new ContentValues();
        values.put("message", message);
        values.put("title", title);
        values.put("serial_number", srl);
        values.put("type", type);
        values.put("rsv", rsv);
        values.put("push_key", pushKey);
        values.put("image", image);
        values.put("message_summary", message_summary);
        values.put("priority", priority);
        values.put("received_date", receivedDate);
        values.put("is_read", read ? 1 : 0);
        return values;
    }

    @Override
    public String toString() {
        // The message text and image are left out.
        return "PushMessage{id=" + id + ", srl=" + srl + ", type=" + type + ", title=" + title + ", rsv=" + rsv + "}";
    }
}
