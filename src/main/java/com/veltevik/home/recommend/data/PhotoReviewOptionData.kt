/*
 * Jackson-mapped, serializable option with a number and a title. Unknown JSON fields are ignored,
 * and title must be set before it is read.
 */
package com.veltevik.home.recommend.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class PhotoReviewOptionData : Serializable {

    @JsonProperty("optionNo")
    var optionNo : Int = 0

    @JsonProperty("title")
    lateinit var title : String
}
