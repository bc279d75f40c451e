/*
 * Describes one streaming resource of a TVON broadcast as read from JSON by Jackson: frame size as
 * two required integers, and URLs, stream key and status values as nullable strings.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so extra server fields don't break decoding; every property keeps
 * a public setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Streaming (

    @JsonProperty("height"           ) var height           : Int,
    @JsonProperty("liveMediaUrl"     ) var liveMediaUrl     : String?,
    @JsonProperty("livePlatformType" ) var livePlatformType : String?,
    @JsonProperty("orgMediaUrl"      ) var orgMediaUrl      : String?,
    @JsonProperty("playbackUrl"      ) var playbackUrl      : String?,
    @JsonProperty("resourceType"     ) var resourceType     : String?,
    @JsonProperty("rtmpStreamKey"    ) var rtmpStreamKey    : String?,
    @JsonProperty("rtmpStreamUrl"    ) var rtmpStreamUrl    : String?,
    @JsonProperty("streamingStatus"  ) var streamingStatus  : String?,
    @JsonProperty("streamingUrl"     ) var streamingUrl     : String?,
    @JsonProperty("width"            ) var width            : Int,

)
