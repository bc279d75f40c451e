package com.veltevik.category.tpin.data.model.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;
import com.veltevik.type.DealLaunchType;

/**
 * A banner of a category deal list: its image and title, and where it lands (landing type,
 * target, content id, landing settings, video and deal launch type).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TpinBanner {
    @JsonProperty("title")
    public String title;

    @JsonProperty("imageUrl")
    public String imageUrl;

    @JsonProperty("target")
    public String target;

    @JsonProperty("contentId")
    public String contentId;

    @JsonProperty("type")
    public String landingType;

    @JsonProperty("landingConfig")
    public LandingConfigData landingConfig;

    @JsonProperty("videoParameter")
    public VideoParamData videoParam;

    @JsonProperty("launch")
    public DealLaunchType launchType;
}
