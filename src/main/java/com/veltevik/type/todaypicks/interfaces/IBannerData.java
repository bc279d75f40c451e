package com.veltevik.type.todaypicks.interfaces;

import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;

/**
 * A banner of the today's-picks lists: what it shows and where it leads, readable and settable.
 */
public interface IBannerData extends com.veltevik.type.IBannerData {
    /** How a banner's landing is opened (modal, login first, with navigation). */
    interface ILandingConfigData {
    }

    String getContentId();

    void setContentId(String contentId);

    void setImage(String image);

    ILandingConfigData getLandingConfig();

    void setLandingConfig(LandingConfigData landingConfig);

    String getName();

    void setName(String name);

    void setTitle(String title);

    String getType();

    void setType(String type);

    String getUrl();

    void setUrl(String url);

    VideoParamData getVideoParam();

    void setVideoParam(VideoParamData videoParamData);
}
