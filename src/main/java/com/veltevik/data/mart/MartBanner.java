/*
 * Describes one mart banner read from JSON, with its image, title, link fields and category
 * numbers. Unknown keys are ignored, so extra server fields do not fail parsing. The nested Type
 * enum turns the "type" string into a constant through create and writes it back through
 * getTypeString, and getImage hands the image URL to SlideImageHolder users.
 */
package com.veltevik.data.mart;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.veltevik.interfaces.SlideImageHolder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartBanner implements SlideImageHolder {

    /**
     * Banner kinds, each keyed by the exact string the server sends under "type".
     */
    public enum Type {

        DAILY_DEAL("dailyDeal"),

        DAILY_PAGE("dailyPage"),

        DAILY_CATEGORY("dailyCategory"),

        URL("url"),

        /**
         * 없음
         */
        NONE("none");


        /**
         * The wire string, compared case-sensitively in create and written out as the JSON value.
         */
        String typeString;

        Type(String typeString) {
            this.typeString = typeString;
        }

        @JsonValue
        public String getTypeString() {
            return typeString;
        }

        /**
         * Matches by exact string equality, so "dailyPage" gives DAILY_PAGE while "DailyPage", an
         * empty string or null all fall through to NONE.
         */
        @JsonCreator
        public static Type create(String typeString) {
            if (!TextUtils.isEmpty(typeString)) {
                for (Type type : Type.values()) {
                    if (type.typeString.equals(typeString)) {
                        return type;
                    }
                }
            }

            return NONE;
        }

    }

    @JsonProperty("event_id")
    private int eventId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("image")
    private String imageUrl;
    /**
     * Null when the JSON has no "type" key; otherwise decoded through Type.create.
     */
    @JsonProperty("type")
    private Type bannerType;
    @JsonProperty("link_type")
    private String linkType;
    @JsonProperty("url")
    private String url;
    @JsonProperty("name")
    private String name;
    @JsonProperty("parent")
    private String parentName;

    @JsonProperty("cat_srl")
    private int catSrl;

    @JsonProperty("cat_group_srl")
    private int categoryGroupSerial;

    @JsonProperty("id")
    private int id;

    @JsonProperty("page")
    private String page;

    public int getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Type getBannerType() {
        return bannerType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public int getCategorySerial() {
        return catSrl;
    }

    /**
     * Satisfies SlideImageHolder by returning the same value as getImageUrl.
     */
    @Override
    public String getImage() {
        return getImageUrl();
    }

    public int getId() {
        return id;
    }

    public int getCategoryGroupSerial() {
        return categoryGroupSerial;
    }

    public String getPage() {
        return page;
    }

    @Override
    public String toString() {
        return "Url: " + getUrl() + ", Type: " + getBannerType() + ", ImgUrl: " + getImageUrl();
    }
}
