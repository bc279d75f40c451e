package com.veltevik.tour.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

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

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Content : java.io.Serializable
}
