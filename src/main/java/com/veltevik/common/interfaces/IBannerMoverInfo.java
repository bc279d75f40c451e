package com.veltevik.common.interfaces;

import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;

/**
 * A banner that MoverUtil.moveByBanner can follow: its type, target and launch values.
 */
public interface IBannerMoverInfo {
    BannerType getMoverBannerType();

    String getMoverBannerId();

    String getMoverBannerTarget();

    String getMoverBannerContentId();

    String getMoverBannerTitle();

    String getMoverBannerParams();

    String getMoverBannerVideoParam();

    DealLaunchType getMoverBannerLaunchType();
}
