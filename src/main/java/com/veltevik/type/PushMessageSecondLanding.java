/*
 * Jackson decodes this from a push's second_landing object and exposes its fields through the
 * IBannerMoverInfo getters. type is turned into a BannerType by BannerType.getType, and target
 * serves as both banner id and target. It is Serializable because PushMessage, which holds it, is
 * Serializable.
 */
package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.interfaces.IBannerMoverInfo;

import java.io.Serializable;

/**
 * Where a push leads after its first landing: a banner-style target that MoverUtil.moveByBanner follows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessageSecondLanding implements IBannerMoverInfo, Serializable {
    @JsonProperty("type") public String type;
    @JsonProperty("target") public String target;
    @JsonProperty("title") public String title;
    @JsonProperty("contentId") public String contentId;
    @JsonProperty("params") public String params;

    /** True for null and for a landing with neither type nor target. */
    public static boolean isEmpty(PushMessageSecondLanding landing) {
        // Only type and target decide emptiness; title, contentId and params are ignored.
        return landing == null || (TextUtils.isEmpty(landing.type) && TextUtils.isEmpty(landing.target));
    }

    public String getType() { return type; }

    @Override public BannerType getMoverBannerType() { return BannerType.getType(type); }
    /**
     * A null target becomes "", so neither the id nor the target getter ever returns null.
     */
    @Override public String getMoverBannerId() { return target == null ? "" : target; }
    @Override public String getMoverBannerTarget() { return getMoverBannerId(); }
    @Override public String getMoverBannerContentId() { return contentId; }
    @Override public String getMoverBannerTitle() { return title; }
    @Override public String getMoverBannerParams() { return params; }
    /**
     * A second landing carries no video parameter or launch type; both getters always return null.
     */
    @Override public String getMoverBannerVideoParam() { return null; }
    @Override public DealLaunchType getMoverBannerLaunchType() { return null; }

    @Override
    public String toString() {
        return "PushMessageSecondLanding{type=" + type + ", target=" + target + ", title=" + title + "}";
    }
}
