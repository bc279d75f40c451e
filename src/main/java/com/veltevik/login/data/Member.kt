/*
 * Describes one member's profile, consent flags and grade as read from JSON, with a nested
 * GradeInfo. SocialLoginResponse builds it field by field from a social login reply, and toString
 * lists every field for logging.
 */
package com.veltevik.login.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Member() can be built empty and then filled through setters,
 * as convertLoginResponse does.
 */
data class Member (
        @JsonProperty("memberNo")                    var memberNo:Int = 0,
        @JsonProperty("name")                        var name:String? = null,
        @JsonProperty("nickname")                    var nickname:String? = null,
        @JsonProperty("gender")                      var gender:String? = null,
        @JsonProperty("birthDate")                   var birthDate:String? = null,
        @JsonProperty("registrationDate")            var registrationDate:String? = null,
        @JsonProperty("mno_hash")                    var mnoHash:String? = null,
        @JsonProperty("allowEmail")                  var isAllowEmail:Boolean = false,
        @JsonProperty("allowSms")                    var isAllowSms:Boolean = false,
        @JsonProperty("addressZipcode")              var addressZipcode:String? = null,
        @JsonProperty("adultCertDate")               var adultCertDate:String? = null,
        @JsonProperty("gradeInfo")                   var gradeInfo:GradeInfo? = null,
        @JsonProperty("isSupportChat")               var isSupportChat:Boolean = false,
        @JsonProperty("userId")                      var userId:String? = null
) {
    override fun toString(): String {
        var logStr = ""
        logStr += "memberNo : $memberNo" + "\n"
        logStr += "name : $name" + "\n"
        logStr += "nickname : $nickname" + "\n"
        logStr += "gender : $gender" + "\n"
        logStr += "birthDate: $birthDate" + "\n"
        logStr += "registrationDate : $registrationDate" + "\n"
        logStr += "mno_hash : $mnoHash" + "\n"
        logStr += "allowEmail : $isAllowEmail" + "\n"
        logStr += "allowSms : $isAllowSms" + "\n"
        logStr += "addressZipcode : $addressZipcode" + "\n"
        logStr += "adultCertDate : $adultCertDate" + "\n"
        // GradeInfo's text starts with a newline, so its fields print below this label; a null
        // gradeInfo prints as null.
        logStr += "[gradeInfo] $gradeInfo" + "\n"
        logStr += "isSupportChat : $isSupportChat" + "\n"
        logStr += "userId : $userId" + "\n"
        return "\n" + logStr
    }
}
