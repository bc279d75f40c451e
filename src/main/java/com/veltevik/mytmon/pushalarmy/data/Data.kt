/*
 * Describes one received push-alarm log entry, pairing its log number with the nested Message, a
 * read flag and a receipt time.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are skipped on read, and null fields are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class Data(@JsonProperty("pushAlarmCenterLogNo") val pushAlarmCenterLogNo: Long,
                @JsonProperty("message") var message: Message?,
                @JsonProperty("isRead") var isRead: String?,
                @JsonProperty("receiveDate") var receiveDate: Long?): Serializable {

	private val version: Long = 1
}
