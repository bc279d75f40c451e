package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;

/**
 * The brand plan of the recommend tab: the small guide banner and the banner it opens into.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandPlanData extends CommonApiHeaderData {
    @JsonProperty("guideBanner")
    private BrandPlanBanner guideBanner;

    @JsonProperty("landingBanner")
    private BrandPlanBanner landingBanner;

    public BrandPlanBanner getGuideBanner() {
        return guideBanner;
    }

    public BrandPlanBanner getLandingBanner() {
        return landingBanner;
    }
}
