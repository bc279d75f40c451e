package com.veltevik.type.todaypicks;

import android.os.Parcel;

import com.veltevik.api.recommend.data.RecommendTabBaseData;

/**
 * A banner of a store tab that keeps the height ratio (height / width) of its store's banner row,
 * so the banner list shows it in the same shape. A missing or zero ratio is 0.33, as in the row.
 */
public class AspectRatioBannerData extends BannerData {

    private final float ratio;

    public AspectRatioBannerData(RecommendTabBaseData data, Float ratio) {
        super(data);
        this.ratio = ratio == null || ratio == 0f ? 0.33f : ratio;
    }

    protected AspectRatioBannerData(Parcel in) {
        super(in);
        ratio = in.readFloat();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(ratio);
    }

    public static final Creator<AspectRatioBannerData> CREATOR = new Creator<AspectRatioBannerData>() {
        @Override
        public AspectRatioBannerData createFromParcel(Parcel in) {
            return new AspectRatioBannerData(in);
        }

        @Override
        public AspectRatioBannerData[] newArray(int size) {
            return new AspectRatioBannerData[size];
        }
    };
}
