package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.util.BannerUtils;

/**
 * A banner of the older home, plan and soho lists: its picture and texts, and where it leads (its
 * type, and id or url).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Banner implements IBannerMoverInfo {
    @JsonProperty("id") public String id;
    @JsonProperty("type") public String type;
    @JsonProperty("title") public String title;
    @JsonProperty("name") public String name;
    @JsonProperty("image") public String image;
    @JsonProperty("url") public String url;
    @JsonProperty("content_id") public String contentId;
    @JsonProperty("landingConfig") public LandingConfigData landingConfig;
    @JsonProperty("video_parameter") public VideoParamData videoParam;
    @JsonProperty("launch") public DealLaunchType launchType;

    public String getImage() {
        return image;
    }

    @Override public BannerType getMoverBannerType() { return BannerType.getType(type); }
    @Override public String getMoverBannerId() { return id == null ? "" : id; }

    /** The url for the link banners, the id for the rest. */
    @Override
    public String getMoverBannerTarget() {
        return TextUtils.isEmpty(url) ? getMoverBannerId() : url;
    }

    @Override public String getMoverBannerContentId() { return contentId; }

    /** The landing's own title when it has one, else the banner's title. */
    @Override
    public String getMoverBannerTitle() {
        String landingTitle = landingConfig == null ? null : landingConfig.getTitle();
        return !TextUtils.isEmpty(landingTitle) ? landingTitle : (title == null ? "" : title);
    }

    @Override public String getMoverBannerParams() { return BannerUtils.getOptionParams(landingConfig); }
    @Override public String getMoverBannerVideoParam() { return BannerUtils.getVideoParam(videoParam); }
    @Override public DealLaunchType getMoverBannerLaunchType() { return launchType; }
}
