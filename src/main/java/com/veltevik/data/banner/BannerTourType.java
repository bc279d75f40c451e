/*
 * Turns a type string from the data into a tour-type constant, falling back to NONE.
 */
package com.veltevik.data.banner;

import android.text.TextUtils;

public enum BannerTourType {
    DOMESTIC("DOMESTIC"),
    INTERNATIONAL("INTERNATIONAL"),
    NONE(null);

    private String typeName;

    BannerTourType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Compares case-sensitively against each constant's stored name; null, empty or unknown input
     * such as "domestic" gives NONE.
     */
    public static BannerTourType getType(String typeName) {
        if(TextUtils.isEmpty(typeName) == false) {
            for (BannerTourType bannerWholeTabType : BannerTourType.values()) {
                if (typeName.equals(bannerWholeTabType.typeName)) {
                    return bannerWholeTabType;
                }
            }
        }

        return NONE;
    }

    public String getTypeName() {
        return typeName;
    }
}
