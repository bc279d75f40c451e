/*
 * Maps a banner entry from JSON, skipping unknown keys, and exposes it both as a slide image
 * through getImage and as mover-banner info through the IBannerMoverInfo methods. Setters let code
 * build or adjust a banner after parsing. The mover methods derive their values from the parsed
 * fields: the id as text, a title worked out by MoverUtil from landingConfig and title, the launch
 * type, the content id, option params from landingConfig, and a video param string from the video
 * parameter data. getMoverBannerTarget picks which field names the destination according to the
 * banner type.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.BannerUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartBanner implements SlideImageHolder, IBannerMoverInfo {

    @JsonProperty("type")
    private BannerType bannerType;
    @JsonProperty("event_id")
    private int eventId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content_id")
    private String mContentId;
    @JsonProperty("image")
    private String imageUrl;
    @JsonProperty("link_type")
    private String linkType;
    @JsonProperty("url")
    private String url;
    @JsonProperty("name")
    private String name;
    @JsonProperty("parent")
    private String parentName;
    @JsonProperty("page")
    private String page;
    /**
     * Read through getCategorySerial and written by setCatSrl.
     */
    @JsonProperty("cat_srl")
    private long catSrl;
    @JsonProperty("id")
    private int id;
    @JsonProperty("cat_group_srl")
    private long categoryGroupSerial;
    @JsonProperty("launch")
    private DealLaunchType launchType;

    @JsonProperty("video_parameter")
    private VideoParamData mVideoParam;

    /**
     * Public and read directly by getMoverBannerTitle and getMoverBannerParams; it stays null when
     * the JSON has no landingConfig key.
     */
    @JsonProperty("landingConfig")
    public LandingConfigData landingConfig;

    public BannerType getBannerType() {
        return bannerType;
    }

    public int getEventId() {
        return eventId;
    }

    public int getId() {
        return id;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getParentName() {
        return parentName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBannerType(BannerType bannerType) {
        this.bannerType = bannerType;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCatSrl(long catSrl) {
        this.catSrl = catSrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    @JsonIgnore
    public String getImageUrl() {
        return imageUrl;
    }

    public String getPage() {
        return page;
    }

    public long getCategoryGroupSerial() {
        return categoryGroupSerial;
    }

    public void setCategoryGroupSerial(long categoryGroupSerial) {
        this.categoryGroupSerial = categoryGroupSerial;
    }

    public long getCategorySerial() {
        return catSrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Slide image source; delegates to getImageUrl, so both return the same image field.
     */
    @Override public String getImage() {
        return getImageUrl();
    }

    public String getContentId() {
        return mContentId;
    }

    @Override
    public String toString() {
        return "MartBanner{" +
                "bannerType=" + bannerType +
                ", eventId=" + eventId +
                ", title='" + title + '\'' +
                ", contentId'" + mContentId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", linkType='" + linkType + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", parentName='" + parentName + '\'' +
                ", page='" + page + '\'' +
                ", catSrl=" + catSrl +
                ", id=" + id +
                ", categoryGroupSerial=" + categoryGroupSerial +
                ", videoParam='" + mVideoParam + '\'' +
                '}';
    }

    @Override
    public String getMoverBannerId() {
        // Same id, as text, that getMoverBannerTarget uses as its default target.
        return String.valueOf(getId());
    }

    @Override
    public String getMoverBannerTitle() {
        // The title is chosen by MoverUtil, given both the landing config and the parsed title
        // field.
        return MoverUtil.getBannerTitle(landingConfig,title);
    }

    @Override
    public BannerType getMoverBannerType() {
        return getBannerType();
    }

    @Override
    public String getMoverBannerTarget() {
        // The default target is the numeric id as text, kept when the type is null or matches none
        // of the cases below; an id of 42 with a null type gives "42".
        String target = String.valueOf(id);
        if (bannerType == null) {
            return target;
        }
        switch (bannerType) {
            case DAILY_DEAL:
                target = String.valueOf(id);
                break;

            // These three link types target the url field instead, which is null if the JSON had
            // no url and setUrl was never called.
            case SEARCH_FLIGHT:
            case URLNAVI:
            case URL:
                target = url;
                break;

            // Page banners target the page field instead of the id.
            case DAILY_PAGE:
                target = page;
                break;
        }
        return target;
    }

    @Override
    public DealLaunchType getMoverBannerLaunchType() {
       // Parsed from "launch" and null when that key is absent.
       return launchType;
    }

    @Override
    public String getMoverBannerContentId() {
        return getContentId();
    }

    @Override
    public String getMoverBannerParams() {
        // Option params come from the landing config, not from a field of this class.
        return BannerUtils.getOptionParams(landingConfig);
    }

    @Override
    public String getMoverBannerVideoParam() {
        // The video param string is built from the object parsed from "video_parameter".
        return BannerUtils.getVideoParam(mVideoParam);
    }
}
