/*
 * Holds the content of one push alarm, such as its title, body, image, landing url and ids. Every
 * field is mutable and has a default, so an instance can be built with no arguments and filled in
 * later.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * planId is the only field that cannot hold null. Every other field defaults to null and, under
 * NON_NULL, is left out of written JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class Message (@JsonProperty("campaignNo") var campaignNo: Long? = null,
                    @JsonProperty("title") var title: String? = null,
                    @JsonProperty("message") var message: String? = null,
                    @JsonProperty("type") var type: String? = null,
                    @JsonProperty("image") var image: String? = null,
                    @JsonProperty("url") var url: String? = null,
                    @JsonProperty("id") var id: Long? = null,
                    @JsonProperty("rsv") var rsv: String? = null,
                    @JsonProperty("planId") var planId: String = "",
                    @JsonProperty("landingTitle") var landingTitle: String? = null) : Serializable {
                
	private val version: Long = 1
}
