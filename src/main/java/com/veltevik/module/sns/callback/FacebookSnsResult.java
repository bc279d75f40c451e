/*
 * Turns a Facebook profile JSON object into an SnsResult tagged "facebook" and lets Android
 * rebuild it from a Parcel. build copies the id, email and name and reduces gender to a one-letter
 * code. The Parcel constructor hands all reading to the superclass, so this class adds no parceled
 * fields of its own.
 */
package com.veltevik.module.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FacebookSnsResult extends SnsResult<JSONObject> {

    /**
     * Android looks up this static CREATOR field by name when unparceling. createFromParcel goes
     * through readResult to the Parcel constructor, and newArray returns a FacebookSnsResult array
     * of the requested size.
     */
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
            return new FacebookSnsResult(source);
        }

        public SnsResult[] createResultArray(int size) {
            return new FacebookSnsResult[size];
        }
    };


    public FacebookSnsResult(){ }

    public FacebookSnsResult(Parcel source) { super(source); }

    /**
     * Uses optString, so a missing key yields an empty string instead of throwing.
     */
    public static SnsResult build(JSONObject result){
        FacebookSnsResult snsResult = new FacebookSnsResult();
        snsResult.setId(result.optString("id"));
        snsResult.setEmail(result.optString("email"));
        snsResult.setName(result.optString("name"));

        // Only a case-insensitive "male" becomes "M"; every other value, such as "female", becomes
        // "F".
        String gender = result.optString("gender");
        if (gender != null) {
            if ("male".equalsIgnoreCase(gender)) {
                gender = "M";
            } else {
                gender = "F";
            }
            snsResult.setGender(gender);
        }
        return snsResult;
    }

    /**
     * Fixed provider tag reported for every Facebook result.
     */
    @Override
    public String getType() {
        return "facebook";
    }

}
