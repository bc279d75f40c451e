/*
 * Builds a Naver-tagged SnsResult either from the tag map that NaverLoginParser collects or from a
 * JSON profile response. It also carries Naver's result code alongside the shared fields.
 * writeToParcel writes the result code after the superclass fields, and the Parcel constructor
 * reads it back in that same position, so the two must change together.
 */
package com.veltevik.module.sns.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltevik.module.sns.parser.NaverLoginParser;

import java.util.Map;

import org.json.JSONObject;

public class NaverSnsResult extends SnsResult<Map<String, String>> {
    /**
     * Only the JSON build sets this; the map build leaves it null.
     */
    private String resultCode;

    public static final Parcelable.Creator<SnsResult> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) { return readResult(source); }

        @Override
        public Object[] newArray(int size) { return createResultArray(size); }

        public SnsResult readResult(Parcel source) { return new NaverSnsResult(source); }

        public SnsResult[] createResultArray(int size) { return new NaverSnsResult[size]; }
    };

    public NaverSnsResult(){}

    /**
     * resultCode must be read after super(source) has consumed the superclass fields, mirroring
     * the order in writeToParcel.
     */
    public NaverSnsResult(Parcel source) {
        super(source);
        resultCode = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(resultCode);
    }

    /**
     * Keys are NaverElement type strings. A tag the parser never saw gives null, and that null is
     * stored in the field. NaverLoginParser checks resultcode before calling this.
     */
    public static SnsResult build(Map<String, String> result) {
        NaverSnsResult snsResult = new NaverSnsResult();
        snsResult.setId(result.get(NaverLoginParser.NaverElement.ID.getType()));
        snsResult.setEmail(result.get(NaverLoginParser.NaverElement.EMAIL.getType()));
        snsResult.setGender(result.get(NaverLoginParser.NaverElement.GENDER.getType()));
        snsResult.setName(result.get(NaverLoginParser.NaverElement.NAME.getType()));
        return snsResult;
    }
    /**
     * Expects the profile inside a nested "response" object. If that object is missing, only the
     * result code is filled. optString turns each absent field into an empty string.
     */
    public static NaverSnsResult build(JSONObject result){
        NaverSnsResult snsResult = new NaverSnsResult();
        snsResult.setResultCode(result.optString("resultcode"));

        JSONObject obj = result.optJSONObject("response");
        if (obj != null) {
            snsResult.setId(obj.optString("id"));
            snsResult.setName(obj.optString("name"));
            snsResult.setEmail(obj.optString("email"));
            snsResult.setGender(obj.optString("gender"));
        }

        return snsResult;
    }
    @Override
    public String getType() {
        return "naver";
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Prints the result code ahead of the superclass's own text.
     */
    @Override
    public String toString() {
        return "NaverSnsResult{" +
                "resultCode='" + resultCode + '\'' +
                "} " + super.toString();
    }
}
