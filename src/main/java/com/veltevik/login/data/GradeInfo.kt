/*
 * Holds a member's grade code, grade name and a boolean flag read from JSON by Jackson, which
 * skips unknown keys; toString prints each field on its own line for logs.
 */
package com.veltevik.login.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GradeInfo (
        @JsonProperty("grade")       var grade:String?       = null,
        @JsonProperty("gradeName")   var gradeName:String?   = null,
        @JsonProperty("isSuperSaveUser")   var isSuperSaveUser:Boolean   = false
) {
    override fun toString(): String {
        var logStr = ""
        logStr += "grade : $grade" + "\n"
        logStr += "gradeName : $gradeName" + "\n"
        logStr += "isSuperSaveUser : $isSuperSaveUser" + "\n"
        return "\n" + logStr
    }
}
