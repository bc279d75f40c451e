package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The landing types of banners, each with the name it has on the wire. getType gives null for an
 * unknown or empty name, so a banner with one moves nowhere.
 */
public enum BannerType {
    DEAL("DEAL"),
    PLAN("PLAN"),
    PLAN_INTEGRATION("PLAN_INTEGRATION"),
    URL("URL"),
    PAGE("PAGE"),
    CATEGORY("CATEGORY"),
    CATEGORY_HOME("CATEGORY_HOME"),
    CATEGORY_MENU("CATEGORY_MENU"),
    DEAL_LIST("DEAL_LIST"),
    TOUR_CUSTOM("TOUR_CUSTOM"),
    DAILY_DEAL("DAILY_DEAL"),
    DAILY_PAGE("DAILY_PAGE"),
    SEARCH_FLIGHT("SEARCH_FLIGHT"),
    URLNAVI("URLNAVI");

    private final String typeName;

    BannerType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    @JsonCreator
    public static BannerType getType(String typeName) {
        if (typeName == null) {
            return null;
        }
        for (BannerType bannerType : values()) {
            if (bannerType.typeName.equalsIgnoreCase(typeName)) {
                return bannerType;
            }
        }
        return null;
    }
}
