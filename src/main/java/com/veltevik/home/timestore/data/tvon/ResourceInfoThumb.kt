package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * TV-ON 리소스 썸네일 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResourceInfoThumb (

        @JsonProperty("domain")         var domain: String?,
        @JsonProperty("fileName")       var fileName: String?,
        @JsonProperty("filePath")       var filePath: String?,
        @JsonProperty("fileUrl")        var fileUrl: String?,
        @JsonProperty("height")         var height: Int,
        @JsonProperty("width")          var width: Int,
        @JsonProperty("resourceType")   var resourceType: String?

)
