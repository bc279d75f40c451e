/*
 * Adapts a TpinBanner to the slide-image and banner-mover interfaces. setData copies a source
 * banner's fields in, and each getter maps those fields to what the mover side asks for. Several
 * getters compute their result through BannerUtils, MoverUtil or BannerType instead of returning a
 * stored field.
 */
package com.veltevik.category.tpin.data.presenter.data;

import com.veltevik.category.tpin.data.model.data.TpinBanner;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.BannerUtils;

public class BannerItem extends TpinBanner implements SlideImageHolder, IBannerMoverInfo {

    @Override
    public String getImage() {
        return imageUrl;
    }

    @Override
    public String getMoverBannerContentId() {
        return getContentId();
    }


    @Override
    public String getMoverBannerId() {
        // Banner id and target both return the same target field.
        return target;
    }

    @Override
    public DealLaunchType getMoverBannerLaunchType() {
        return launchType;
    }

    @Override
    public String getMoverBannerParams() {
        // Option parameters are derived from landingConfig, not stored separately.
        return BannerUtils.getOptionParams(landingConfig);
    }

    @Override
    public String getMoverBannerTarget() {
        return target;
    }

    @Override
    public String getMoverBannerTitle() {
        // The title comes from MoverUtil, which receives both the landing config and the plain
        // title.
        return MoverUtil.getBannerTitle(landingConfig, title);
    }

    @Override
    public BannerType getMoverBannerType() {
        return BannerType.getType(landingType);
    }

    @Override
    public String getMoverBannerVideoParam() {
        return BannerUtils.getVideoParam(videoParam);
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Plain assignment, so object fields such as landingConfig are shared with the source rather
     * than duplicated.
     */
    public void setData(TpinBanner tpinBanner) {

        this.target = tpinBanner.target;
        this.contentId = tpinBanner.contentId;
        this.title = tpinBanner.title;
        this.imageUrl = tpinBanner.imageUrl;
        this.landingType = tpinBanner.landingType;
        this.landingConfig = tpinBanner.landingConfig;
        this.videoParam = tpinBanner.videoParam;
        this.launchType = tpinBanner.launchType;
    }

    @Override
    public String toString() {
        return "**** {BannerItem} \n" + super.toString();
    }
}
