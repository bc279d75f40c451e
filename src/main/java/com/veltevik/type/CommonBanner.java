/*
 * Holds one banner read by Jackson from JSON, with unknown keys ignored, and serves its fields
 * through three interfaces: the slide image holder, the banner data type and the banner mover
 * info. The type string is mapped to a BannerType on each call, and target serves as both the
 * mover id and the mover target. The title, option and video parameters for the mover are derived
 * from the landing config and video parameter through helper utilities.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.movement.MoverUtil;
import com.veltevik.util.BannerUtils;

/**
 * A banner of the home, store and tour screens: its image and texts, and where it leads (its type
 * names the kind of landing, target or url the place).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonBanner implements SlideImageHolder, IBannerMoverInfo, IBannerData {
    /**
     * Kept as the raw wire string. getLandingType maps it without regard to case and gives null
     * for an absent or unknown name: for example, "deal" gives DEAL and "xyz" gives null.
     */
    @JsonProperty("type") private String type;
    @JsonProperty("title") private String title;
    @JsonProperty("subTitle") private String subTitle;
    @JsonProperty("imageUrl") private String imageUrl;
    @JsonProperty("target") private String target;
    @JsonProperty("url") private String url;
    @JsonProperty("contentId") private String contentId;
    @JsonProperty("landingConfig") private LandingConfigData landingConfig;
    @JsonProperty("videoParameter") private VideoParamData videoParam;
    @JsonProperty("launch") private DealLaunchType launchType;

    public String getType() { return type; }

    /** The landing kind that the type names. */
    public BannerType getLandingType() { return BannerType.getType(type); }

    public String getTitle() { return title; }

    public String getSubTitle() { return subTitle; }

    public String getImageUrl() { return imageUrl; }

    @Override
    public String getImage() { return imageUrl; }

    public String getTarget() { return target; }

    public String getUrl() { return url; }

    public String getContentId() { return contentId; }

    public LandingConfigData getLandingConfig() { return landingConfig; }

    public VideoParamData getVideoParam() { return videoParam; }

    @Override public BannerType getMoverBannerType() { return getLandingType(); }
    /**
     * A null target becomes an empty string, so the mover always receives a non-null id.
     * getMoverBannerTarget returns this same value, whereas Banner falls back from its url.
     */
    @Override public String getMoverBannerId() { return target == null ? "" : target; }
    @Override public String getMoverBannerTarget() { return getMoverBannerId(); }
    @Override public String getMoverBannerContentId() { return contentId; }
    @Override public String getMoverBannerTitle() { return MoverUtil.getBannerTitle(landingConfig, title); }
    @Override public String getMoverBannerParams() { return BannerUtils.getOptionParams(landingConfig); }
    @Override public String getMoverBannerVideoParam() { return BannerUtils.getVideoParam(videoParam); }
    @Override public DealLaunchType getMoverBannerLaunchType() { return launchType; }

    @Override
    public String toString() {
        // Only type, title and target go into the text; the image, url and landing settings are
        // left out.
        return "CommonBanner{type=" + type + ", title=" + title + ", target=" + target + "}";
    }
}
