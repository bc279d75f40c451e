/*
 * Reads a social login reply with snake_case keys into private fields and turns it into the
 * LoginResponse shape through convertLoginResponse. That method copies the tokens and the result
 * and error state, and builds a Member whose Y/N strings become booleans. It also nests a
 * GradeInfo built from the vip grade fields, and adds a dormancy token from the nested Data object
 * when one is present. The fields are private, so apart from the support chat accessors, the
 * conversion is the only way to read them.
 */
package com.veltevik.login.data

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.TmonType

@JsonIgnoreProperties(ignoreUnknown = true)
class SocialLoginResponse : TmonType() {
    @JsonProperty("access_token")       private var accessToken:String? = null
    @JsonProperty("adult_cert_date")    private var adultCertDate:String? = null
    @JsonProperty("allow_email_yn")     private var allowEmailYn:String? = null
    @JsonProperty("allow_sms_yn")       private var allowSmsYn:String? = null
    @JsonProperty("auto_login_token")   private var autoLoginToken:String? = null
    @JsonProperty("birth_date")         private var birthDate:String? = null
    @JsonProperty("gender")             private var gender:String? = null

    /**
     * Defaults to 0, and both LoginResponse.memberNo and Member.memberNo take this value, so a
     * missing m_no yields 0 rather than LoginResponse's -1.
     */
    @JsonProperty("m_no")               private var mNo:Int = 0
    @JsonProperty("member_name")        private var memberName:String? = null
    @JsonProperty("mno_hash")           private var mnoHash:String? = null
    @JsonProperty("support_chat")       private var isSupportChat:Boolean = false
    @JsonProperty("mobile_hash_password") private var mobileHashPwd:String? = null
    @JsonProperty("reg_date")           private var regDate:String? = null
    @JsonProperty("token")              private var token:String? = null
    @JsonProperty("user_id")            private var userId:String? = null
    @JsonProperty("vip_grade_name")     private var vipGradeName:String? = null
    /**
     * Turned into text for GradeInfo.grade: 3 becomes "3", and a missing key gives "0".
     */
    @JsonProperty("vip_member_grade")   private var vipMemberGrade:Int = 0
    @JsonProperty("address_zipcode")    private var zipCode:String? = null
    @JsonProperty("data")    private var data: Data? = null


    fun isSupportChat(): Boolean {
        return if(Tmon.isRemoteDebugMode) isSupportChat else isSupportChat
    }

    fun setSupportChat(supportChat: Boolean) {
        isSupportChat = supportChat
    }

    fun convertLoginResponse(): LoginResponse {
        val loginResponse = LoginResponse()

        loginResponse.isSocialLogin = true
        loginResponse._result = this._result
        loginResponse.error = this.error
        loginResponse.token = this.token
        loginResponse.autoLoginToken = this.autoLoginToken
        loginResponse.memberNo = mNo

        val member = Member()
        member.memberNo = mNo
        member.name = memberName
        member.addressZipcode = zipCode
        member.adultCertDate = adultCertDate
        member.birthDate = birthDate
        member.registrationDate = regDate
        member.gender = gender
        member.mnoHash = mnoHash
        // The match ignores case: Y or y gives true, while N, null or any other text gives false.
        member.isAllowEmail = ("Y".equals(allowEmailYn, ignoreCase = true))
        member.isAllowSms = ("Y".equals(allowSmsYn, ignoreCase = true))
        member.isSupportChat = isSupportChat()
        member.userId = userId

        // isSuperSaveUser keeps its false default, because the social reply has no matching key.
        val gradeInfo = GradeInfo()
        gradeInfo.grade = vipMemberGrade.toString()
        gradeInfo.gradeName = vipGradeName

        member.gradeInfo = gradeInfo

        loginResponse.member = member

        // isEmpty is true for both null and an empty string, so dormancyToken is set only when a
        // non-empty token arrived.
        if(!TextUtils.isEmpty(data?.dormancyToken)) {
            loginResponse.dormancyToken = data?.dormancyToken
        }
        return loginResponse
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    class Data(){
        @JsonProperty("dormancyToken") var dormancyToken: String? = null
            private set
    }
}
