package com.veltevik.movement;

import android.text.TextUtils;

/**
 * Sub types of a launch (launch_sub_type): which kind of deal page, collection or banner.
 */
public enum LaunchSubType {
    NULL(""),
    DAILY_DEAL_N("DAILY_DEAL_N"),
    DAILY_DEAL_MW("DAILY_DEAL_MW"),
    MULTIBIZ("MULTIBIZ"),
    INFLUENCER("INFLUENCER"),
    PHOTO_REVIEW_BANNER("PHOTO_REVIEW_BANNER");

    private final String type;

    LaunchSubType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The sub type whose value matches, ignoring case; NULL when none does. */
    public static LaunchSubType create(String type) {
        if (!TextUtils.isEmpty(type)) {
            for (LaunchSubType subType : values()) {
                if (subType != NULL && subType.type.equalsIgnoreCase(type)) {
                    return subType;
                }
            }
        }
        return NULL;
    }
}
