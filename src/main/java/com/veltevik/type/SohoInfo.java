/*
 * SOHO introduction area read from JSON into private fields with getters; isValidInfo decides
 * whether the fields hold enough data.
 */
package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 인테리어 SOHO 소개 영역
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoInfo {
    @JsonProperty("soho_name")
    private String name;

    @JsonProperty("cat_srl")
    private int catSrl;

    @JsonProperty("desc")
    private String desc;

    @JsonProperty("partner_srl")
    private int partnerSrl;

    @JsonProperty("bg_type")
    private String bgType;

    public String getName() {
        return name;
    }

    public int getCatSrl() {
        return catSrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getPartnerSrl() {
        return partnerSrl;
    }

    public String getBgType() {
        return bgType;
    }

    @Override
    public String toString() {
        // Writes one line per field, each ending in a newline; missing strings print as null.
        StringBuilder builder = new StringBuilder();
        builder.append("name : ").append(getName()).append("\n");
        builder.append("catSrl : ").append(getCatSrl()).append("\n");
        builder.append("desc : ").append(getDesc()).append("\n");
        builder.append("partnerSrl : ").append(getPartnerSrl()).append("\n");
        builder.append("bgType : ").append(getBgType()).append("\n");

        return builder.toString();
    }

    /**
     * 인테리어 SOHO 소개 영역의 유효한 값인지 확인
     *
     * @return valid - true, invalid - false
     */
    public boolean isValidInfo() {
        // Requires a non-empty name and bgType and a positive catSrl and partnerSrl, while desc is
        // not checked; a catSrl of 0, as when the key is missing, makes the info invalid.
        return !TextUtils.isEmpty(getName())
            && (getCatSrl() > 0)
            && (getPartnerSrl() > 0)
            && !TextUtils.isEmpty(getBgType());
    }
}
