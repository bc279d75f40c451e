package com.veltevik.login.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Date;

/**
 * Facebook profile (id, email, name, gender as M or F) with the access token and its expiry.
 */
public class FacebookSnsResult extends SnsResult<JSONObject> {

    public static final Parcelable.Creator<FacebookSnsResult> CREATOR = new Parcelable.Creator<FacebookSnsResult>() {
        @Override
        public FacebookSnsResult createFromParcel(Parcel source) {
            return new FacebookSnsResult(source);
        }

        @Override
        public FacebookSnsResult[] newArray(int size) {
            return new FacebookSnsResult[size];
        }
    };

    public FacebookSnsResult() {}

    public FacebookSnsResult(Parcel source) { super(source); }

    /**
     * optString yields an empty string for absent keys. Only "male", in any case, becomes M; every
     * other gender becomes F.
     */
    public static SnsResult build(JSONObject profile, String accessToken, Date expires) {
        FacebookSnsResult result = new FacebookSnsResult();
        result.setId(profile.optString("id"));
        result.setEmail(profile.optString("email"));
        result.setName(profile.optString("name"));
        result.setGender("male".equalsIgnoreCase(profile.optString("gender")) ? "M" : "F");
        result.setAccessToken(accessToken);
        if (expires != null) {
            result.setExpiresAt(expires.getTime());
        }
        return result;
    }

    @Override
    public String getType() {
        return TYPE_FACEBOOK;
    }
}
