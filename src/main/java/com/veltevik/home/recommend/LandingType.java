package com.veltevik.home.recommend;

/**
 * Where a home item lands, as the server names it in its landingType field.
 */
public enum LandingType {
    NONE("NONE"),
    DEAL("DEAL"),
    PLAN("PLAN"),
    PLAN_FOCUSING("PLAN_FOCUSING"),
    PAGE("PAGE"),
    CATEGORY("CATEGORY"),
    BRAND_MALL("BRAND_MALL"),
    STORE("STORE"),
    AT_STORE("AT_STORE"),
    AT_STORE_FOCUSING("AT_STORE_FOCUSING"),
    SPECIAL_PRICE("SPECIAL_PRICE"),
    BEST_FOCUSING("BEST_FOCUSING"),
    NEW_ARRIVAL_FOCUSING("NEW_ARRIVAL_FOCUSING"),
    URL("URL"),
    URL_NAVI("URL_NAVI"),
    SEARCH("SEARCH"),
    SEARCH_FLIGHT("SEARCH_FLIGHT"),
    LIVE("LIVE"),
    LIVE_DETAIL("LIVE_DETAIL"),
    LIVE_SCHEDULE("LIVE_SCHEDULE"),
    TVON_LIVE("TVON_LIVE"),
    TMON_PLAY_VOD("TMON_PLAY_VOD"),
    MEDIA_COMMERCE("MEDIA_COMMERCE"),
    PHOTO_REVIEW("PHOTO_REVIEW"),
    INFLUENCER("INFLUENCER");

    private final String type;

    LandingType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The type whose name matches, ignoring case; NONE for null or an unknown name.
     */
    public static LandingType create(String type) {
        for (LandingType landingType : values()) {
            if (landingType.type.equalsIgnoreCase(type)) {
                return landingType;
            }
        }
        return NONE;
    }
}
