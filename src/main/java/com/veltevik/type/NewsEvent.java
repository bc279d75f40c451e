package com.veltevik.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An event of the start-up news: its id, the page it opens, the event type ("app_off" stops the
 * app) and the popup type ("H" a half-screen banner, otherwise a full popup).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsEvent implements Parcelable {
    public int id;
    public String url;
    public String event_type;
    public String popup_type;

    public NewsEvent() {
    }

    protected NewsEvent(Parcel in) {
        id = in.readInt();
        url = in.readString();
        event_type = in.readString();
        popup_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(event_type);
        dest.writeString(popup_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsEvent> CREATOR = new Creator<NewsEvent>() {
        @Override
        public NewsEvent createFromParcel(Parcel in) {
            return new NewsEvent(in);
        }

        @Override
        public NewsEvent[] newArray(int size) {
            return new NewsEvent[size];
        }
    };

    @Override
    public String toString() {
        return "NewsEvent{" +
            "id=" + id +
            ", url=" + url +
            ", event_type=" + event_type +
            ", popup_type=" + popup_type +
            '}';
    }
}
