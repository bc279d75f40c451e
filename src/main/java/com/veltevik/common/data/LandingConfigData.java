/*
 * Carries a banner's landing options in two ways: Jackson fills the fields from the landing JSON
 * through the @JsonProperty keys, and the Parcel constructor and writeToParcel copy them between
 * screens. The two parcel methods must read and write the same fields in the same order, since a
 * Parcel holds no keys.
 */
package com.veltevik.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltevik.type.todaypicks.interfaces.IBannerData;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How a banner's landing screen opens: its title and whether it is modal, needs a login or keeps
 * the navigation history. The JSON keys are the ones a banner's landing info carries.
 */
public class LandingConfigData implements Parcelable, IBannerData.ILandingConfigData {

    @JsonProperty("title") private String title;
    @JsonProperty("isModal") private boolean modal;
    @JsonProperty("isNeedLogin") private boolean needLogin;
    /**
     * Defaults to true, so both JSON without isNeedNavigation and the no-arg constructor keep the
     * navigation history.
     */
    @JsonProperty("isNeedNavigation") private boolean needNavigation = true;
    /**
     * Held as Object so any JSON shape fits; writeValue and readValue carry it through a Parcel,
     * which accepts only value types that Parcel supports.
     */
    @JsonProperty("jsonBody") private Object customJsonBody;

    public LandingConfigData() {
    }

    protected LandingConfigData(Parcel in) {
        title = in.readString();
        // Each boolean goes as one byte, 1 or 0, and any non-zero byte reads back as true.
        modal = in.readByte() != 0;
        needLogin = in.readByte() != 0;
        needNavigation = in.readByte() != 0;
        // readValue needs a class loader to rebuild parcelable values, so this class's own loader
        // is passed.
        customJsonBody = in.readValue(LandingConfigData.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public boolean isModal() {
        return modal;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isNeedNavigation() {
        return needNavigation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setNeedNavigation(boolean needNavigation) {
        this.needNavigation = needNavigation;
    }

    public void setCustomJsonBody(Object customJsonBody) {
        this.customJsonBody = customJsonBody;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (modal ? 1 : 0));
        dest.writeByte((byte) (needLogin ? 1 : 0));
        dest.writeByte((byte) (needNavigation ? 1 : 0));
        dest.writeValue(customJsonBody);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LandingConfigData> CREATOR = new Creator<LandingConfigData>() {
        @Override
        public LandingConfigData createFromParcel(Parcel in) {
            return new LandingConfigData(in);
        }

        @Override
        public LandingConfigData[] newArray(int size) {
            return new LandingConfigData[size];
        }
    };
}
