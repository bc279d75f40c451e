package com.veltevik.home.partners.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;

/**
 * A deal of a partner on the partners tab; a deal named "MORE" is the tile that opens the partner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerDeal extends DealItem {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LaunchInfo {
        @JsonProperty("url")
        public String url;
    }

    @JsonProperty("partnerDealNo")
    public long partnerDealNo;

    @JsonProperty("dealName")
    public String dealName;

    @JsonProperty("launchInfo")
    public LaunchInfo launchInfo;

    /** The same price at every option, shown without the "from" mark. */
    @JsonProperty("isUniformlyPrice")
    public boolean isUniformlyPrice;
}
