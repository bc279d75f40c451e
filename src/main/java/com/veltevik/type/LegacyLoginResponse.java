/*
 * Reads a login response whose JSON uses snake_case keys and turns it, through getLoginResponse,
 * into the nested LoginResponse shape of Data, Member and GradeInfo. The conversion copies token
 * fields into Data, profile fields into Member and the VIP grade into GradeInfo. It also passes
 * along result and error from the TmonType superclass and flags the result as a social login. The
 * nested Data class carries only a dormancy token, which is copied over when present. The access
 * token and mobile hash password stay on this object only.
 */
package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 서비스팀 최신 API 응답값
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LegacyLoginResponse extends TmonType {

    @JsonProperty("token")
    private String token; // 토큰

    /**
     * Stays 0 when m_no is absent, and that 0 then reaches both Data and Member in the converted
     * response.
     */
    @JsonProperty("m_no")
    private int mNo; // 회원번호
    @JsonProperty("user_id")
    private String userId; // 아이디
    @JsonProperty("address_zipcode")
    private String zipCode; // 주소 우편 번호
    @JsonProperty("member_name")
    private String memberName; // 이름
    @JsonProperty("gender")
    private String gender; // 성별 ex)M
    /**
     * Numeric grade; the conversion turns it into text, so a missing key ends up as "0".
     */
    @JsonProperty("vip_member_grade")
    private int vipMemberGrade; // VIP 회원 등급 ex)1
    @JsonProperty("vip_grade_name")
    private String vipGradeName; // VIP 회원 등급명
    @JsonProperty("birth_date")
    private String birthDate; // 생년월일
    @JsonProperty("reg_date")
    private String regDate; // 가입일
    @JsonProperty("adult_cert_date")
    private String adultCertDate; // 성인일 경우 인증을 한 날짜
    @JsonProperty("mobile_hash_password")
    private String mobileHashPwd;
    @JsonProperty("mno_hash")
    private String mnoHash; // mobile no hash
    /**
     * The raw Y/N text is kept here, and getLoginResponse maps it to a boolean.
     */
    @JsonProperty("allow_email_yn")
    private String allowEmailYn; // 이메일 수신 여부 ex)Y;N
    @JsonProperty("allow_sms_yn")
    private String allowSmsYn; // sms 수신 여부 ex)Y;N
    @JsonProperty("auto_login_token")
    private String autoLoginToken; // 자동로그인 토큰
    @JsonProperty("access_token")
    private String accessToken; // 액세스 토큰
    /**
     * Nested object from the data key; its only mapped key is dormancyToken.
     */
    @JsonProperty("data")
    private LegacyLoginResponse.Data data;

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getAutoLoginToken() {
        return autoLoginToken;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getmNo() {
        return mNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getGender() {
        return gender;
    }

    public int getVipMemberGrade() {
        return vipMemberGrade;
    }

    public String getVipGradeName() {
        return vipGradeName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getAdultCertDate() {
        return adultCertDate;
    }

    public String getMobileHashPwd() {
        return mobileHashPwd;
    }

    public String getMnoHash() {
        return mnoHash;
    }

    public String getAllowEmailYn() {
        return allowEmailYn;
    }

    public String getAllowSmsYn() {
        return allowSmsYn;
    }

    public String getUserId() {
        return userId;
    }

    public LegacyLoginResponse.Data getData() {
        return data;
    }

    // 간략한 구조의 응답 데이터 클래스(LoginResponse)로 변환
    public LoginResponse getLoginResponse() {
        // The flag is set for every conversion, whatever the source of this response.
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setIsSocialLogin(true);

        // Data
        LoginResponse.Data convertData = new LoginResponse.Data();
        // Result status and error are inherited from TmonType and passed across unchanged.
        loginResponse._result = this._result;
        loginResponse.error = this.error;
        convertData.setToken(getToken());
        convertData.setAutoLoginToken(getAutoLoginToken());
        // The member number is written to both Data and Member, so reads from either one agree.
        convertData.setMemberNo(getmNo());

        // Member Info
        LoginResponse.Member convertMember = new LoginResponse.Member();
        convertMember.setMemberNo(getmNo());
        convertMember.setName(getMemberName());
        convertMember.setAddressZipcode(getZipCode());
        convertMember.setAdultCertDate(getAdultCertDate());
        convertMember.setBirthDate(getBirthDate());
        convertMember.setRegistrationDate(getRegDate());
        convertMember.setGender(getGender());
        convertMember.setMnoHash(getMnoHash());
        // Calling equalsIgnoreCase on the literal tolerates null: "Y" or "y" gives true, while
        // "N", any other text or a missing key gives false.
        convertMember.setIsAllowEmail("Y".equalsIgnoreCase(getAllowEmailYn()));
        convertMember.setIsAllowSms("Y".equalsIgnoreCase(getAllowSmsYn()));

        // Grade Info
        LoginResponse.GradeInfo convertGradeInfo = new LoginResponse.GradeInfo();
        // String.valueOf turns the int grade into text, so 1 becomes "1".
        convertGradeInfo.setGrade(String.valueOf(getVipMemberGrade()));
        convertGradeInfo.setGradeName(getVipGradeName());
        convertMember.setGradeInfo(convertGradeInfo);  // Grade Info Setting

        // userId
        String userId = getUserId();
        convertMember.setUserId(userId);  // userId Setting

        convertData.setMember(convertMember); // Member Info Setting

        // 휴면 예외처리 대상자 처리
        if (getData() != null && !TextUtils.isEmpty(getData().getDormancyToken())) {
            // Runs only when the nested data object exists and its token is non-empty; otherwise
            // the dormancy token is left unset on the result.
            loginResponse.setDormancyToken(getData().getDormancyToken());
        }

        loginResponse.setData(convertData); // Data Setting

        return loginResponse;
    }

    /**
     * Unknown keys inside data are ignored, so extra fields there do not fail parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        @JsonProperty("dormancyToken")
        private String dormancyToken; // 휴면 토큰

        public String getDormancyToken() {
            return dormancyToken;
        }
    }
}
