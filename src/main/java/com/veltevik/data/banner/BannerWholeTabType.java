/*
 * Maps a banner type string to a whole-tab constant, with NONE for anything unmatched.
 */
package com.veltevik.data.banner;

import android.text.TextUtils;

public enum BannerWholeTabType {
    /**
     * Matches the string "CAT_PLANNING", not the constant's own name.
     */
    PLANNING("CAT_PLANNING"),
    DEAL("DEAL"),
    EVENT("EVENT"),
    NONE(null);

    private String typeName;

    BannerWholeTabType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Exact, case-sensitive match; null or empty input goes straight to NONE.
     */
    public static BannerWholeTabType getType(String typeName) {
        if (TextUtils.isEmpty(typeName) == false) {
            for (BannerWholeTabType bannerWholeTabType : BannerWholeTabType.values()) {
                if (typeName.equals(bannerWholeTabType.typeName)) {
                    return bannerWholeTabType;
                }
            }
        }

        return NONE;
    }
}
