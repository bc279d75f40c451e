/*
 * Holds a Payco login result built from the member number and the tokens; name, email and gender
 * are never set and stay null.
 */
package com.veltevik.login.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payco member number (checked by the server) with the Payco tokens.
 */
public class PaycoSnsResult extends SnsResult<String> {

    /**
     * Rebuilds a PaycoSnsResult so the payco type survives a trip through a Parcel.
     */
    public static final Parcelable.Creator<PaycoSnsResult> CREATOR = new Parcelable.Creator<PaycoSnsResult>() {
        @Override
        public PaycoSnsResult createFromParcel(Parcel source) {
            return new PaycoSnsResult(source);
        }

        @Override
        public PaycoSnsResult[] newArray(int size) {
            return new PaycoSnsResult[size];
        }
    };

    public PaycoSnsResult() {}

    public PaycoSnsResult(Parcel source) { super(source); }

    /**
     * idNo becomes the id and expiresAt is stored unchanged.
     */
    public static SnsResult build(String idNo, String accessToken, String refreshToken, long expiresAt) {
        PaycoSnsResult result = new PaycoSnsResult();
        result.setId(idNo);
        result.setAccessToken(accessToken);
        result.setRefreshToken(refreshToken);
        result.setExpiresAt(expiresAt);
        return result;
    }

    @Override
    public String getType() {
        return TYPE_PAYCO;
    }
}
