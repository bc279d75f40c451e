/*
 * Maps a banner type string to a constant: create returns the constant whose string equals the
 * input, so "tour" gives TOUR, and returns NULL for null, empty or unknown strings.
 */
package com.veltevik.module.banner;

import android.text.TextUtils;

public enum BannerType
{
    WHOLETAB("wholetab"),
    TOUR("tour"),
    NULL(null);

    private String type;

    BannerType(String type)
    {
        this.type = type;
    }

    public static BannerType create(String type)
    {
        if (TextUtils.isEmpty(type))
        {
            return NULL;
        }

        for(BannerType bannerType : BannerType.values())
        {
            if (type.equals(bannerType.type))
            {
                return bannerType;
            }
        }

        return NULL;
    }

    public String getType()
    {
        return type;
    }
}
