package com.veltevik.tour.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Rent-car category configuration: config infos, each with config data, each with contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TourRentCarCategoryData {
    var data: Data? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Data {
        var configInfoList: List<ConfigInfo>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class ConfigInfo {
        var configDataList: List<ConfigData>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class ConfigData {
        var contentList: List<Content>? = null
    }

    /** One entry of the rent car category: the category number it opens and its title. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Content : java.io.Serializable {
        @JsonProperty("target")
        private var target: Long? = null

        @JsonProperty("title")
        private var title: String? = null

        fun getTarget(): Long? = target

        fun getTitle(): String? = title
    }
}
