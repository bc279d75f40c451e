/*
 * One recommended collection, bound from JSON and passed between Android components as a
 * Parcelable. It fulfils the WidgetRecommenedCommon contract by mapping title to the keyword, the
 * background image to the first image URL and the share image to the second, and turns
 * dealLinkType into a one-letter type. Every field, including the runtime bitmap, position and
 * current flag, is written to the Parcel and read back in the same order.
 */
package com.veltevik.type;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetRecommenedCollectionsItem extends WidgetRecommenedCommon implements Parcelable {

    /**
     * Each public field binds to the JSON key of the same name.
     */
    @JsonIgnoreProperties("title") public String title;
    @JsonIgnoreProperties("multiDealBgImg") public String multiDealBgImg;
    @JsonIgnoreProperties("multiDealShareImg") public String multiDealShareImg;
    @JsonIgnoreProperties("dealLinkType") public String dealLinkType;
    @JsonIgnoreProperties("todayPickNo") public int todayPickNo;
    @JsonIgnoreProperties("dealCount") public int dealCount;
    @JsonIgnoreProperties("multiDealShareYn") public String multiDealShareYn;
    @JsonIgnoreProperties("multiDealShareMsg") public String multiDealShareMsg;
    @JsonIgnoreProperties("gender") public String gender;
    @JsonIgnoreProperties("vwYn") public String vwYn;
    @JsonIgnoreProperties("vwDd") public String vwDd;
    @JsonIgnoreProperties("vwStartTm") public String vwStartTm;
    @JsonIgnoreProperties("vwEndTm") public String vwEndTm;
    @JsonIgnoreProperties("sortOrder") public int sortOrder;
    @JsonIgnoreProperties("fixYn") public String fixYn;

    /**
     * Runtime state, not from JSON: the loaded image, the item's position and whether it is the
     * current one; all three still travel in the Parcel.
     */
    public Bitmap bitmap;
    public int currentPosition;
    public boolean isCurrent;

    /**
     * Needed by Jackson, since declaring the Parcel constructor stops Java from generating a
     * default one.
     */
    public WidgetRecommenedCollectionsItem(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so a change to one method must be mirrored in the other or later values shift into
     * the wrong fields.
     */
    protected WidgetRecommenedCollectionsItem(Parcel in) {
        title = in.readString();
        multiDealBgImg = in.readString();
        multiDealShareImg = in.readString();
        dealLinkType = in.readString();
        todayPickNo = in.readInt();
        dealCount = in.readInt();
        multiDealShareYn = in.readString();
        multiDealShareMsg = in.readString();
        gender = in.readString();
        vwYn = in.readString();
        vwDd = in.readString();
        vwStartTm = in.readString();
        vwEndTm = in.readString();
        sortOrder = in.readInt();
        fixYn = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        currentPosition = in.readInt();
        // The flag was written as one byte, 1 or 0, so any non-zero byte reads back as true.
        isCurrent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(multiDealBgImg);
        dest.writeString(multiDealShareImg);
        dest.writeString(dealLinkType);
        dest.writeInt(todayPickNo);
        dest.writeInt(dealCount);
        dest.writeString(multiDealShareYn);
        dest.writeString(multiDealShareMsg);
        dest.writeString(gender);
        dest.writeString(vwYn);
        dest.writeString(vwDd);
        dest.writeString(vwStartTm);
        dest.writeString(vwEndTm);
        dest.writeInt(sortOrder);
        dest.writeString(fixYn);
        // The whole Bitmap goes into the Parcel, so a large image makes the Parcel large; flags
        // pass through to the Bitmap's own writing.
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(currentPosition);
        dest.writeByte((byte) (isCurrent ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract; Android finds it by name to rebuild single items and
     * arrays of items.
     */
    public static final Parcelable.Creator<WidgetRecommenedCollectionsItem> CREATOR = new Creator<WidgetRecommenedCollectionsItem> () {

        @Override
        public WidgetRecommenedCollectionsItem createFromParcel(Parcel in) {
            return new WidgetRecommenedCollectionsItem(in);
        }

        @Override
        public WidgetRecommenedCollectionsItem[] newArray(int size) {
            return new WidgetRecommenedCollectionsItem[size];
        }
    };

    @Override
    public String getKeyword() {
        return title;
    }

    @Override
    public String getImgUrl() {
        return multiDealBgImg;
    }


    @Override
    public String getImgUrl2() {
        return multiDealShareImg;
    }

    @Override
    public String getType() {
        // A dealLinkType of exactly "MULTI" gives "C"; any other string gives "W".
        return dealLinkType.equals("MULTI") ? "C" : "W";
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getTodayPickNo() {
        return todayPickNo;
    }

    public int getDealCount() {
        return dealCount;
    }

    public String getMultiDealShareYn() {
        return multiDealShareYn;
    }

    public String getMultiDealShareMsg() {
        return multiDealShareMsg;
    }

    public String getGender() {
        return gender;
    }

    public String getVwYn() {
        return vwYn;
    }

    public String getVwDd() {
        return vwDd;
    }

    public String getVwStartTm() {
        return vwStartTm;
    }

    public String getVwEndTm() {
        return vwEndTm;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getFixYn() {
        return fixYn;
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    @Override
    public boolean getIsCurrent() {
        return this.isCurrent;
    }
}
