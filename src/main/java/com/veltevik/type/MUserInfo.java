/*
 * User profile fields read from snake_case JSON into public strings. Every field is kept as text,
 * the VIP grade and y/n flags included. toString prints each field for logs.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 사용자 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MUserInfo extends TmonType {

	/** 이메일 수신여부 y/n */
	public String allow_email_yn;
	/** 사용자 이름 */
	public String member_name;
	/** VIP 회원 등급 */
	public String vip_member_grade;
	/** 등급 명 */
	public String vip_grade_name;
	/** 생일 */
	public String birth_date;
	/** 성별 */
	public String gender;
	/** 가입일자 */
	public String reg_date;
	/**
	 * Hash value taken from the mno_hash key, the same key that LoginResponse.Member reads.
	 */
	public String mno_hash;
	/** SMS 수신여부 y/n */
	public String allow_sms_yn;
	/** 회원메시지 */
	public String member_msg;

	@Override
	public String toString() {
		// Each value is wrapped in single quotes; a null field is appended as the text null rather
		// than throwing.
		StringBuilder buf = new StringBuilder();
		buf.append("MUserInfo{");
		buf.append("allow_email_yn='").append(allow_email_yn).append('\'');
		buf.append(", member_name='").append(member_name).append('\'');
		buf.append(", vip_member_grade='").append(vip_member_grade).append('\'');
		buf.append(", vip_grade_name='").append(vip_grade_name).append('\'');
		buf.append(", birth_date='").append(birth_date).append('\'');
		buf.append(", gender='").append(gender).append('\'');
		buf.append(", reg_date='").append(reg_date).append('\'');
		buf.append(", mno_hash='").append(mno_hash).append('\'');
		buf.append(", allow_sms_yn='").append(allow_sms_yn).append('\'');
		buf.append(", member_msg='").append(member_msg).append('\'');
		buf.append('}');
		return buf.toString();
	}
}
