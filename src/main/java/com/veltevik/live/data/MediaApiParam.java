/*
 * Holds the opening state of a media screen: the media, playlist, paging and shorts fields. It is
 * built through Builder or copied field by field, and it crosses Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so any new field must be added to both at the same place.
 */
package com.veltevik.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltevik.live.data.model.api.VodContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a media screen (live, collection, shorts) is opened with: which media, and where in its list. */
public class MediaApiParam implements Parcelable {

    /**
     * Android rebuilds a parcelled instance through this static field, which calls the Parcel
     * constructor.
     */
    public static final Creator<MediaApiParam> CREATOR = new Creator<MediaApiParam>() {
        @Override
        public MediaApiParam createFromParcel(Parcel source) {
            return new MediaApiParam(source);
        }

        @Override
        public MediaApiParam[] newArray(int size) {
            return new MediaApiParam[size];
        }
    };

    /**
     * Integer rather than int, so a param can have no media; writeValue and readValue carry the
     * null across a parcel.
     */
    private Integer mediaNo;
    private int playlistNo;
    /**
     * Paging starts at page 1, and increasePageIndex moves it forward by one; pages hold 20 items
     * unless a copy or parcel brings another size.
     */
    private int pageIndex = 1;
    private int liveAlarmSize;
    private int listSize = 20;
    private List<VodContent> shortsVodList = new ArrayList<>();
    private int shortsVodPosition;
    private int shortsVodPageIndex;
    private boolean shortsVodMore;

    public MediaApiParam() {
    }

    public MediaApiParam(MediaApiParam param) {
        mediaNo = param.mediaNo;
        playlistNo = param.playlistNo;
        pageIndex = param.pageIndex;
        liveAlarmSize = param.liveAlarmSize;
        listSize = param.listSize;
        // New list, so adding to or removing from the copy's list leaves the source's list as it
        // was; the elements themselves are shared.
        shortsVodList = new ArrayList<>(param.shortsVodList);
        shortsVodPosition = param.shortsVodPosition;
        shortsVodPageIndex = param.shortsVodPageIndex;
        shortsVodMore = param.shortsVodMore;
    }

    @SuppressWarnings("unchecked")
    protected MediaApiParam(Parcel in) {
        mediaNo = (Integer) in.readValue(Integer.class.getClassLoader());
        playlistNo = in.readInt();
        pageIndex = in.readInt();
        liveAlarmSize = in.readInt();
        listSize = in.readInt();
        // Reads back what writeToParcel wrote, in the same position.
        shortsVodList = (List<VodContent>) in.readSerializable();
        shortsVodPosition = in.readInt();
        shortsVodPageIndex = in.readInt();
        shortsVodMore = in.readByte() != 0;
    }

    /** A collection landing: its playlist and the media to start with. */
    public static MediaApiParam convert(int playlistNo, int mediaNo) {
        // convert(5, 12) gives playlist 5, media 12, page 1, list size 20 and empty shorts fields.
        return new Builder().setPlaylistNo(playlistNo).setMediaNo(mediaNo).build();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mediaNo);
        dest.writeInt(playlistNo);
        dest.writeInt(pageIndex);
        dest.writeInt(liveAlarmSize);
        dest.writeInt(listSize);
        // The cast holds because the field is only ever set to an ArrayList, which is
        // Serializable.
        dest.writeSerializable((Serializable) shortsVodList);
        dest.writeInt(shortsVodPosition);
        dest.writeInt(shortsVodPageIndex);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (shortsVodMore ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getMediaNo() {
        return mediaNo;
    }

    public void setMediaNo(Integer mediaNo) {
        this.mediaNo = mediaNo;
    }

    public int getPlaylistNo() {
        return playlistNo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void increasePageIndex() {
        pageIndex++;
    }

    public int getLiveAlarmSize() {
        return liveAlarmSize;
    }

    /** How many items one page of the collection holds. */
    public int getListSize() {
        return listSize;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this param.
     */
    public List<VodContent> getShortsVodList() {
        return shortsVodList;
    }

    public int getShortsVodPosition() {
        return shortsVodPosition;
    }

    public int getShortsVodPageIndex() {
        return shortsVodPageIndex;
    }

    public boolean getShortsVodMore() {
        return shortsVodMore;
    }

    public static class Builder {

        /**
         * Each setter writes into this one instance and build returns it without copying, so
         * setting after build also changes the built param.
         */
        private final MediaApiParam param = new MediaApiParam();

        public Builder setMediaNo(Integer mediaNo) {
            param.mediaNo = mediaNo;
            return this;
        }

        public Builder setPlaylistNo(int playlistNo) {
            param.playlistNo = playlistNo;
            return this;
        }

        public Builder setLiveAlarmSize(int liveAlarmSize) {
            param.liveAlarmSize = liveAlarmSize;
            return this;
        }

        public Builder setShortsVodList(List<VodContent> list) {
            param.shortsVodList = new ArrayList<>(list);
            return this;
        }

        public Builder setShortsVodPosition(int position) {
            param.shortsVodPosition = position;
            return this;
        }

        public Builder setShortsVodPageIndex(int pageIndex) {
            param.shortsVodPageIndex = pageIndex;
            return this;
        }

        public Builder setShortsVodMore(boolean more) {
            param.shortsVodMore = more;
            return this;
        }

        public MediaApiParam build() {
            return param;
        }
    }
}
