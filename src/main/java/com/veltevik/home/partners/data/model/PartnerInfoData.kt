package com.veltevik.home.partners.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A partner of the partners tab: its title image and name, its deals and where a tap lands (the
 * department store screen, or a keyword search with its filters).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PartnerInfoData {
    @JsonProperty("partnerGroupIdx")
    var partnerGroupIdx: Int = 0

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("imageUrl")
    var imageUrl: String? = null

    @JsonProperty("landingUrl")
    var landingUrl: String? = null

    @JsonProperty("landingType")
    var landingType: String? = null

    @JsonProperty("landingInfo")
    var landingInfo: LandingInfo? = null

    @JsonProperty("addInformation")
    var addInformation: AddInformation? = null

    @JsonProperty("dealList")
    var dealList: List<PartnerDeal>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class LandingInfo {
        @JsonProperty("target")
        var target: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class AddInformation {
        @JsonProperty("keywordData")
        var keywordData: KeywordData? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class KeywordData {
        @JsonProperty("keyword")
        var keyword: String? = null

        @JsonProperty("thr")
        var thr: String? = null

        @JsonProperty("commonFilters")
        var commonFilters: String? = null
    }
}
