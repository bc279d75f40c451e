package com.veltevik.type;

import com.google.gson.annotations.SerializedName;
import com.veltevik.module.sns.AbsSnsData;

/**
 * 이메일 로그인 데이터
 */
public class LoginData implements AbsSnsData {

	/** 타입 */
	@SerializedName("type")
	private String type;

	/** 로그인 아이디 */
	@SerializedName("login_id")
	private String loginId;

	/** 패스워드 */
	@SerializedName("login_pass")
	private String loginPwd;

	/**
	 * type has no setter, so it stays null unless Gson fills it from "type".
	 */
	@Override
	public String getType() {
		return this.type;
	}

	/**
	 * 로그인 아이디 리턴
	 * 
	 * @return 로그인 아이디
	 */
	@Override
	public String getId() {
		// Supplies the login id as the AbsSnsData id.
		return loginId;
	}

	/**
	 * 패스워드 리턴
	 * 
	 * @return 패스워드
	 */
	public String getLoginPwd() {
		return loginPwd;
	}

	/**
	 * 로그인 아이디 설정
	 * 
	 * @param loginId
	 *            로그인 아이디
	 */
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	/**
	 * 패스워드 설정
	 * 
	 * @param loginPwd
	 *            패스워드
	 */
	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	@Override
	public String toString() {
		return "LoginData{" + "type='" + type + '\'' + ", loginId='" + loginId + '\'' + ", loginPwd='***'" + '}';
	}
}
