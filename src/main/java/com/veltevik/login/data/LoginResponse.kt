/*
 * Carries the result of a login: tokens, member number, a nested Member and traffic data, either
 * read from JSON or filled in by SocialLoginResponse.convertLoginResponse; toString logs the main
 * fields.
 */
package com.veltevik.login.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.datavalidation.ValueCheck
import com.veltevik.tmoncommon.types.TmonType

@JsonIgnoreProperties(ignoreUnknown = true)
@ValueCheck
class LoginResponse : TmonType() {

    @JsonProperty("autoLoginToken")        var autoLoginToken:String? = null
    @JsonProperty("member")                var member:Member? = null          // 회원정보
    /**
     * Stays -1 when the key is absent, so -1 means no member number was received.
     */
    @JsonProperty("memberNo")              var memberNo:Int = -1              // 회원번호
    @JsonProperty("token")                 var token:String? = null           // 회원 토큰정보
    @JsonProperty("traffic")               var traffic:TrafficInfo? = null
    /**
     * convertLoginResponse sets this to true; otherwise it keeps false.
     */
    @JsonIgnoreProperties                  var isSocialLogin:Boolean = false  // social login flag

    override fun toString(): String {
        var logStr = ""
        logStr += "autoLoginToken : $autoLoginToken" + "\n"
        logStr += "memberNo : $memberNo" + "\n"
        logStr += "token : $token" + "\n"
        logStr += "[member info] $member" + "\n"
        return "\n" + logStr
    }
}
