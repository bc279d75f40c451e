/*
 * Wraps a Kakao UserProfile as an SnsResult tagged "kakao", keeping only the profile id, as text,
 * and the nickname, as the name. Parceling is left to the superclass, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.veltevik.module.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.usermgmt.response.model.UserProfile;

public class KaKaoSnsResult extends SnsResult<UserProfile> {

    public static final Parcelable.Creator<SnsResult> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return readResult(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createResultArray(size);
        }

        public SnsResult readResult(Parcel source) {
            return new KaKaoSnsResult(source);
        }

        public SnsResult[] createResultArray(int size) {
            return new KaKaoSnsResult[size];
        }
    };

    public KaKaoSnsResult(Parcel source) { super(source); }

    public KaKaoSnsResult(){}

    /**
     * Email and gender are never set here. String.valueOf turns the profile id into text, so an id
     * of 12345 is stored as "12345".
     */
    public static SnsResult build(UserProfile profile) {
        KaKaoSnsResult kaKaoSnsResult = new KaKaoSnsResult();
        kaKaoSnsResult.setId(String.valueOf(profile.getId()));
        kaKaoSnsResult.setName(profile.getNickname());
        return kaKaoSnsResult;
    }

    @Override
    public String getType() {
        return "kakao";
    }
}
