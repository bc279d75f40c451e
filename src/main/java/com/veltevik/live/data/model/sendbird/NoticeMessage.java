/*
 * Carries a notice message that is read from JSON and passed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * with a presence byte ahead of the nullable timestamp, so both must change together. expireTimeMs
 * decides the pin state: zero means pinned, any other value unpinned. The nickname and expireTime
 * setters return this, so they chain after construction.
 */
package com.veltevik.live.data.model.sendbird;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <pre>
 *    Sendbird 의 message 프로토콜과 스펙을 맞추기 위한 POJO
 * </pre>
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeMessage implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public final static Creator<NoticeMessage> CREATOR = new Creator<NoticeMessage>() {

        @Override
        public NoticeMessage createFromParcel(Parcel source) {
            return new NoticeMessage(source);
        }

        @Override
        public NoticeMessage[] newArray(int size) {
            return new NoticeMessage[size];
        }
    };
    public String message;
    /**
     * Bound to the JSON key created; boxed so a message without that key leaves it null.
     */
    @JsonProperty("created")
    public Long timestamp;
    public String nickname;
    public long expireTimeMs;
    public boolean isClose;

    public NoticeMessage() {
    }

    public NoticeMessage(String message) {
        this.message = message;
    }

    public NoticeMessage(Parcel in) {
        message = in.readString();
        // A zero flag byte means the writer had no timestamp, so null is restored without reading
        // a long; otherwise the following long is the value.
        timestamp = in.readByte() == 0x00 ? null : in.readLong();
        nickname = in.readString();
        expireTimeMs = in.readLong();
        isClose = in.readByte() != 0x00;
    }

    public NoticeMessage nickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public NoticeMessage expireTime(long expireTime) {
        expireTimeMs = expireTime;
        return this;
    }

    /**
     * Zero expiry is the pinned state, and isUnpin is its exact opposite.
     */
    public boolean isPin() {
        return expireTimeMs == 0;
    }

    public boolean isUnpin() {
        return expireTimeMs != 0;
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        if (timestamp == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(timestamp);
        }
        dest.writeString(nickname);
        dest.writeLong(expireTimeMs);
        dest.writeByte((byte) (isClose ? 0x01 : 0x00));
    }

    /**
     * isClose is left out, so two notices differing only in it are equal; hashCode uses the same
     * four fields to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoticeMessage that = (NoticeMessage) o;

        if (expireTimeMs != that.expireTimeMs) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        return nickname != null ? nickname.equals(that.nickname) : that.nickname == null;

    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        // Folds the high 32 bits of the long into the low ones, the same mix Long.hashCode uses.
        result = 31 * result + (int) (expireTimeMs ^ (expireTimeMs >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "NoticeMessage{" +
                "message='" + message + '\'' +
                ", timestamp=" + timestamp +
                ", nickname='" + nickname + '\'' +
                ", expireTimeMs=" + expireTimeMs +
                ", isClose=" + isClose +
                '}';
    }
}
