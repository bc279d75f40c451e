/*
 * Fits a tour banner to the banner-mover interface. The landing type picks the BannerType, and
 * target serves as both the id and the target. The values it has no source for come back as empty
 * strings or null. Each getter is @JsonIgnore, so none of them adds keys to the JSON form.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;

/**
 * A tour home banner or "more" link: its text, image and landing target; MoverUtil.moveByBanner
 * lands it by its landing type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomeBanner implements IBannerMoverInfo {
    public String title;
    public String desc;
    public String price;
    public String imageUrl;
    public String target;
    public String landingType;
    public boolean needTooltip;
    public int list_index;

    @JsonIgnore
    @Override
    public BannerType getMoverBannerType() {
        // Turning landingType into a BannerType is left wholly to BannerType.getType.
        return BannerType.getType(landingType);
    }

    @JsonIgnore
    @Override
    public String getMoverBannerId() {
        // Same value as getMoverBannerTarget, so changing target changes both.
        return target;
    }

    @JsonIgnore
    @Override
    public String getMoverBannerTarget() {
        return target;
    }

    @JsonIgnore
    @Override
    public String getMoverBannerContentId() {
        // This banner has no content id, params or video param; these getters give empty strings,
        // not null.
        return "";
    }

    @JsonIgnore
    @Override
    public String getMoverBannerTitle() {
        return title;
    }

    @JsonIgnore
    @Override
    public String getMoverBannerParams() {
        return "";
    }

    @JsonIgnore
    @Override
    public String getMoverBannerVideoParam() {
        return "";
    }

    @JsonIgnore
    @Override
    public DealLaunchType getMoverBannerLaunchType() {
        // The launch type is always null here, so a caller must handle null.
        return null;
    }
}
