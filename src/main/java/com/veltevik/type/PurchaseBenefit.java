/*
 * Purchase benefit entry bound to snake_case JSON keys. Getters expose the values unchanged,
 * except that the availability flag arrives as a string and is turned into a boolean.
 */
package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 구매시 혜택 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseBenefit {
    /**
     * Kept as the raw string; getIsAvailable turns it into a boolean.
     */
    @JsonProperty("is_available")
    private String isAvailable;

    @JsonProperty("area")
    private String area;

    @JsonProperty("keyword")
    private String keyword;

    @JsonProperty("description")
    private String description;

    @JsonProperty("url")
    private String url;

    @JsonProperty("title")
    private String title;

    /**
     * This and the other primitive flags stay false when their keys are absent.
     */
    @JsonProperty("is_modal")
    private boolean isModal;

    @JsonProperty("is_need_login")
    private boolean isNeedLogin;

    @JsonProperty("is_need_navigation")
    private boolean isNeedNavigation;

    /**
     * True only for Y or y; null, empty, N or any other text gives false. Because the emptiness
     * test runs first, equalsIgnoreCase is never called on null.
     */
    public boolean getIsAvailable() {
        return !TextUtils.isEmpty(isAvailable) && (isAvailable.equalsIgnoreCase("Y"));
    }

    public String getArea() {
        return area;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean getIsModal() {
        return isModal;
    }

    public boolean getIsNeedLogin() {
        return isNeedLogin;
    }

    public boolean getIsNeedNavigation() {
        return isNeedNavigation;
    }

    @Override
    public String toString() {
        // The booleans are quoted like the strings, for example isModal='false'.
        return "PurchaseBenefit{" +
            "isAvailable='" + isAvailable + '\'' +
            ", area='" + area + '\'' +
            ", keyword='" + keyword + '\'' +
            ", description='" + description + '\'' +
            ", url='" + url + '\'' +
            ", title='" + title + '\'' +
            ", isModal='" + isModal + '\'' +
            ", isNeedLogin='" + isNeedLogin + '\'' +
            ", isNeedNavigation='" + isNeedNavigation + '\'' +
            '}';
    }
}
