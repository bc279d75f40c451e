/*
 * Identifies where a TVON item leads, by deal number, media sequence number and landing type, and
 * serves that type through ITimeStoreMoverData.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.timestore.common.ITimeStoreMoverData

//랜딩정보
@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonLandingInfo(
    @JsonProperty("dealNo")
    var dealNo: Long,

    @JsonProperty("mediaSeqno")
    var mediaSeqno: Int,

    @JsonProperty("landingType")
    var landingType: String?
) : ITimeStoreMoverData {
    /**
     * Returns landingType as it is, null included.
     */
    override fun getMoverLandingType(): String? {
        return landingType
    }
}
