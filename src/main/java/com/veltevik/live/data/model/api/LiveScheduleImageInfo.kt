/*
 * Holds the metadata of one image resource, filled in by Jackson from JSON through the no-argument
 * constructor and mutable properties, with JSON keys not declared here skipped. A property that is
 * missing from the JSON keeps its default, which is null for text and 0 for numbers.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class LiveScheduleImageInfo {
    var creator: String? = null
    var createDt: String? = null
    var updater: String? = null
    var updateDt: String? = null
    var resourceSeqno: Int = 0
    var resourceType: String? = null
    var orgFileName: String? = null
    var fileName: String? = null
    var fileSize: Int = 0
    var filePath: String? = null
    var width: Int = 0
    var height: Int = 0
    var fileUrl: String? = null

    /**
     * Text fields are wrapped in single quotes and numbers are not, so a null text field prints as
     * 'null' and looks the same as the string null.
     */
    override fun toString(): String {
        return "LiveScheduleImageInfo{" +
                "creator='" + creator +
                "', createDt='" + createDt +
                "', updater='" + updater +
                "', updateDt='" + updateDt +
                "', resourceSeqno=" + resourceSeqno +
                ", resourceType='" + resourceType +
                "', orgFileName='" + orgFileName +
                "', fileName='" + fileName +
                "', fileSize=" + fileSize +
                ", filePath='" + filePath +
                "', width=" + width +
                ", height=" + height +
                ", fileUrl='" + fileUrl +
                "'}"
    }
}
