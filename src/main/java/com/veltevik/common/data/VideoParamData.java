/*
 * Holds three video ids that Jackson reads from snake_case keys and that travel between screens as
 * a Parcel of three ints. writeToParcel and the Parcel constructor must keep the same order, plan,
 * playlist, live, because the ints are read back by position alone.
 */
package com.veltevik.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The video a banner plays or opens ("videoParameter"): its plan, playlist or live broadcast.
 * Mover.Builder reads it back as JSON under the same keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoParamData implements Parcelable {

    /**
     * An id missing from the JSON stays 0.
     */
    @JsonProperty("plan_id")
    private int planId;

    @JsonProperty("playlist_id")
    private int playlistId;

    @JsonProperty("live_id")
    private int liveId;

    /**
     * Jackson uses this no-arg constructor to create the object before filling its private fields.
     */
    public VideoParamData() {
    }

    protected VideoParamData(Parcel in) {
        planId = in.readInt();
        playlistId = in.readInt();
        liveId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planId);
        dest.writeInt(playlistId);
        dest.writeInt(liveId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoParamData> CREATOR = new Creator<VideoParamData>() {
        @Override
        public VideoParamData createFromParcel(Parcel in) {
            return new VideoParamData(in);
        }

        @Override
        public VideoParamData[] newArray(int size) {
            return new VideoParamData[size];
        }
    };
}
