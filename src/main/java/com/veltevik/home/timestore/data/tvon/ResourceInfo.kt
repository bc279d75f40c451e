/*
 * Holds one media resource read from JSON by Jackson: file name, path, size, URL, pixel
 * dimensions, sequence number and type, plus nested streaming data and three thumbnail variants
 * keyed THUMB_BRIDGE, THUMB_LIVE and THUMB_SELECT, each mapped to ResourceInfoThumb.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys not listed below are skipped during deserialization instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResourceInfo (

        @JsonProperty("fileName")       var fileName: String?,
        @JsonProperty("filePath")       var filePath: String?,
        @JsonProperty("fileSize")       var fileSize: Int,
        @JsonProperty("fileUrl")        var fileUrl: String?,
        @JsonProperty("height")         var height: Int,
        @JsonProperty("orgFileName")    var orgFileName: String?,
        @JsonProperty("resourceSeqno")  var resourceSeqno: Int,
        @JsonProperty("resourceType")   var resourceType: String?,
        @JsonProperty("width")          var width: Int,
        @JsonProperty("STREAMING")      var streaming: Streaming?,
        @JsonProperty("THUMB_BRIDGE")   var thumbBridge: ResourceInfoThumb?,
        @JsonProperty("THUMB_LIVE")     var thumbLive: ResourceInfoThumb?,
        @JsonProperty("THUMB_SELECT")   var thumbSelect: ResourceInfoThumb?

)
