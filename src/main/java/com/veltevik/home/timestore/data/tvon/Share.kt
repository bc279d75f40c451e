/*
 * Holds share settings read from JSON: option type, share URL, and availability given both as
 * Boolean use and as string useYn.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Share (

        @JsonProperty("optionType") var optionType: String?,
        @JsonProperty("shareUrl")   var shareUrl: String?,
        @JsonProperty("use")        var use: Boolean,
        @JsonProperty("useYn")      var useYn: String?

)
