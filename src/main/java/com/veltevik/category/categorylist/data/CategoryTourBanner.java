package com.veltevik.category.categorylist.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;

/**
 * A tour banner of the category list that lands through MoverUtil: its link type is the landing
 * type and its link content the target.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryTourBanner extends com.veltevik.data.banner.BannerTourData implements IBannerMoverInfo {

    @Override
    public BannerType getMoverBannerType() {
        return BannerType.getType(getLinkType());
    }

    @Override
    public String getMoverBannerId() {
        return getLinkContent();
    }

    @Override
    public String getMoverBannerTarget() {
        return getLinkContent();
    }

    @Override
    public String getMoverBannerContentId() {
        return "";
    }

    @Override
    public String getMoverBannerTitle() {
        return "";
    }

    @Override
    public String getMoverBannerParams() {
        return getOptionParams();
    }

    @Override
    public String getMoverBannerVideoParam() {
        return "";
    }

    @Override
    public DealLaunchType getMoverBannerLaunchType() {
        return null;
    }
}
