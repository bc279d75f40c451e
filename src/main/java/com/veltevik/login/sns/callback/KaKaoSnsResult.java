/*
 * Carries a Kakao login result: build fills the id, nickname and tokens, and the parcel
 * constructor restores the same fields through SnsResult's fixed order.
 */
package com.veltevik.login.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kakao user number and nickname with the Kakao tokens; no email or gender is filled in.
 */
public class KaKaoSnsResult extends SnsResult<Long> {

    /**
     * Each subclass needs its own CREATOR so that unparcelling yields a KaKaoSnsResult, whose
     * getType gives the kakao code.
     */
    public static final Parcelable.Creator<KaKaoSnsResult> CREATOR = new Parcelable.Creator<KaKaoSnsResult>() {
        @Override
        public KaKaoSnsResult createFromParcel(Parcel source) {
            return new KaKaoSnsResult(source);
        }

        @Override
        public KaKaoSnsResult[] newArray(int size) {
            return new KaKaoSnsResult[size];
        }
    };

    public KaKaoSnsResult(Parcel source) { super(source); }

    public KaKaoSnsResult() {}

    /**
     * expiresAt is stored as given; email and gender stay null because build never sets them.
     */
    public static SnsResult build(String id, String nickName, String accessToken, String refreshToken, long expiresAt) {
        KaKaoSnsResult result = new KaKaoSnsResult();
        result.setId(id);
        result.setName(nickName);
        result.setAccessToken(accessToken);
        result.setRefreshToken(refreshToken);
        result.setExpiresAt(expiresAt);
        return result;
    }

    @Override
    public String getType() {
        return TYPE_KAKAO;
    }
}
