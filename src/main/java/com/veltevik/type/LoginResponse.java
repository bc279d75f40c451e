package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 로그인 결과를 포함한 유저 정보 타입
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends TmonType {

	/** 응답 데이터 */
	@JsonProperty("data")
	private Data data;

	/** 소셜 로그인 여부 */
	private boolean socialLogin = false;

	/**
	 * 응답 데이터 리턴
	 * 
	 * @return 응답 데이터
	 */
	public Data getData() {
		return data;
	}

	/** 응답 데이터 설정 */
	public void setData(Data data) {
		this.data = data;
	}

	/** 휴면 토큰 설정 */
	public void setDormancyToken(String dormancyToken) {
        // dormancyToken is not declared in this class; the field comes from TmonType.
        this.dormancyToken = dormancyToken;
    }

    @Override
	public String toString() {

		// Prints only data, or "null" when data is unset.
		return String.valueOf(getData());
	}

	/**
	 * True for results built by LegacyLoginResponse.getLoginResponse; false by default.
	 */
	public boolean isSocialLogin() {
		return socialLogin;
	}

	public void setIsSocialLogin(boolean socialLogin) {
		this.socialLogin = socialLogin;
	}

	/**
	 * 응답 데이터
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data {

		/** 토큰 */
		@JsonProperty("token")
		private String token;

		/** 멤버 번호 */
		@JsonProperty("memberNo")
		private int memberNo = -1;

		/** 멤버 정보 */
		@JsonProperty("member")
		private Member member;

		/** 자동로그인 토큰 */
		@JsonProperty("autoLoginToken")
		private String autoLoginToken;

		/**
		 * 자동로그인 토큰 리턴
		 * 
		 * @return 자동로그인 토큰
		 */
		public String getAutoLoginToken() {
			return autoLoginToken;
		}

		/**
		 * 멤버 번호 리턴
		 * 
		 * @return 멤버 번호
		 */
		public int getMemberNo() {
			// -1 when the response carries no memberNo, since the field starts at -1.
			return memberNo;
		}

		/**
		 * 토큰 리턴
		 * 
		 * @return 토큰
		 */
		public String getToken() {
			return token;
		}

		/**
		 * 멤버 정보 리턴
		 * 
		 * @return 멤버 정보
		 */
		public Member getMember() {
			return member;
		}

		/**
		 * 자동로그인 토큰 설정
		 * 
		 * @param autoLoginToken
		 *            자동로그인 토큰
		 */
		public void setAutoLoginToken(String autoLoginToken) {
			this.autoLoginToken = autoLoginToken;
		}

		/**
		 * 멤버 번호 설정
		 * 
		 * @param memberNo
		 *            멤버 번호
		 */
		public void setMemberNo(int memberNo) {
			this.memberNo = memberNo;
		}

		/**
		 * 토큰 설정
		 * 
		 * @param token
		 *            토큰
		 */
		public void setToken(String token) {
			this.token = token;
		}

		/**
		 * 멤버 정보 설정
		 * 
		 * @param member
		 *            멤버 정보
		 */
		public void setMember(Member member) {
			this.member = member;
		}

		@Override
		public String toString() {

			// The leading newline starts the block on its own line inside the LoginResponse
			// output.
			StringBuilder builder = new StringBuilder("\n");

			// result
			builder.append("autoLoginToken : " + getAutoLoginToken()).append("\n");
			builder.append("memberNo : " + getMemberNo()).append("\n");
			builder.append("token : " + getToken()).append("\n");
			// Member prints as its own multi-line block, or "null" when absent.
			builder.append("[member info]" + getMember()).append("\n");

			return builder.toString();
		}
	}

	/**
	 * 멤버 정보
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Member {

		/** 멤버 번호 */
		@JsonProperty("memberNo")
		private int memberNo;

		/** 아이디 */
		private String userId;

		/** 멤버 이름 */
		@JsonProperty("name")
		private String name;

		/** 성별 */
		@JsonProperty("gender")
		private String gender;

		/** 생일 */
		@JsonProperty("birthDate")
		private String birthDate;

		/** 등록일 */
		@JsonProperty("registrationDate")
		private String registrationDate;

		/** 휴대전화 번호 identifier */
		@JsonProperty("mno_hash")
		private String mnoHash;

		/** 이메일 수신 여부 */
		@JsonProperty("allowEmail")
		private boolean isAllowEmail;

		/** 문자메시지 수신 여부 */
		@JsonProperty("allowSms")
		private boolean isAllowSms;

		/** 우편번호 */
		@JsonProperty("addressZipcode")
		private String addressZipcode;

		/** 성인 인증 날짜 */
		@JsonProperty("adultCertDate")
		private String adultCertDate;

		/** 그레이드 정보 */
		@JsonProperty("gradeInfo")
		private GradeInfo gradeInfo;

		/**
		 * 멤버 번호 리턴
		 * 
		 * @return 멤버 번호
		 */
		public int getMemberNo() {
			// 0 when absent, unlike Data.memberNo, which starts at -1.
			return memberNo;
		}

		/**
		 * 멤버 이름 리턴
		 * 
		 * @return 멤버 이름
		 */
		public String getName() {
			return name;
		}

		/**
		 * 등록일 리턴
		 * 
		 * @return 등록일
		 */
		public String getRegistrationDate() {
			return registrationDate;
		}

		/**
		 * 등록일 설정
		 * 
		 * @param registrationDate
		 *            등록일
		 */
		public void setRegistrationDate(String registrationDate) {
			this.registrationDate = registrationDate;
		}

		/**
		 * 성별 리턴
		 * 
		 * @return 성별
		 */
		public String getGender() {
			return gender;
		}

		/**
		 * 생일 리턴
		 * 
		 * @return 생일
		 */
		public String getBirthDate() {
			return birthDate;
		}


		/**
		 * 휴대전화 번호 identifier 리턴
		 * 
		 * @return 휴대전화 번호 identifier
		 */
		public String getMnoHash() {
			return mnoHash;
		}

		/**
		 * 이메일 수신 여부 리턴
		 * 
		 * @return 이메일 수신 여부 Y/N
		 */
		public String isAllowEmail() {
			// Returns "Y" or "N" text rather than the boolean, matching the Y/N form of the legacy
			// response.
			return isAllowEmail ? "Y" : "N";
		}

		/**
		 * 문자메시지 수신 여부 리턴
		 * 
		 * @return 문자메시지 수신 여부 Y/N
		 */
		public String isAllowSms() {
			// Same "Y" or "N" text, not a boolean.
			return isAllowSms ? "Y" : "N";
		}

		/**
		 * 우편번호 리턴
		 * 
		 * @return 우편번호
		 */
		public String getAddressZipcode() {
			return addressZipcode;
		}

		/**
		 * 성인 인증 날짜
		 * 
		 * @return 성인 인증 날짜
		 */
		public String getAdultCertDate() {
			return adultCertDate;
		}

		/**
		 * 등급 정보
		 * 
		 * @return 등급 정보
		 */
		public GradeInfo getGradeInfo() {
			return gradeInfo;
		}

		/**
		 * 멤버 번호 설정
		 * 
		 * @param memberNo
		 *            멤버 번호
		 */
		public void setMemberNo(int memberNo) {
			this.memberNo = memberNo;
		}

		/**
		 * 멤버 이름 설정
		 * 
		 * @param name
		 *            멤버 이름
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * 성별 설정
		 * 
		 * @param gender
		 *            성별
		 */
		public void setGender(String gender) {
			this.gender = gender;
		}

		/**
		 * 생일 설정
		 * 
		 * @param birthDate
		 *            생일
		 */
		public void setBirthDate(String birthDate) {
			this.birthDate = birthDate;
		}

		/**
		 * 휴대전화 번호 identifier 설정
		 * 
		 * @param mnoHash
		 *            휴대전화 번호 identifier
		 */
		public void setMnoHash(String mnoHash) {
			this.mnoHash = mnoHash;
		}

		/**
		 * 이메일 수신 여부 설정
		 * 
		 * @param isAllowEmail
		 *            이메일 수신 여부
		 */
		public void setIsAllowEmail(boolean isAllowEmail) {
			this.isAllowEmail = isAllowEmail;
		}

		/**
		 * 문자메시지 수신 여부 설정
		 * 
		 * @param isAllowSms
		 *            문자메시지 수신 여부
		 */
		public void setIsAllowSms(boolean isAllowSms) {
			this.isAllowSms = isAllowSms;
		}

		/**
		 * 우편번호 설정
		 * 
		 * @param addressZipcode
		 *            우편번호
		 */
		public void setAddressZipcode(String addressZipcode) {
			this.addressZipcode = addressZipcode;
		}

		/**
		 * 성인 인증 날짜 설정
		 * 
		 * @param adultCertDate
		 *            성인 인증 날짜
		 */
		public void setAdultCertDate(String adultCertDate) {
			this.adultCertDate = adultCertDate;
		}

		/**
		 * 등급 정보 설정
		 * 
		 * @param gradeInfo
		 *            등급 정보
		 */
		public void setGradeInfo(GradeInfo gradeInfo) {
			this.gradeInfo = gradeInfo;
		}

		/** 아이디 리턴 */
        public String getUserId() {
            // userId has no JsonProperty; LegacyLoginResponse fills it through setUserId.
            return userId;
        }

        /** 아이디 설정 */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
		public String toString() {

			StringBuilder builder = new StringBuilder("\n");

			// member
			builder.append("memberNo : " + getMemberNo()).append("\n");
			builder.append("name : " + getName()).append("\n");
			builder.append("gender : " + getGender()).append("\n");
			builder.append("birthDate: " + getBirthDate()).append("\n");
			builder.append("registrationDate : " + getRegistrationDate()).append("\n");
			builder.append("mno_hash : " + getMnoHash()).append("\n");
			// Prints Y/N through the String accessors, not true/false.
			builder.append("allowEmail : " + isAllowEmail()).append("\n");
			builder.append("allowSms : " + isAllowSms()).append("\n");
			builder.append("addressZipcode : " + getAddressZipcode()).append("\n");
			builder.append("adultCertDate : " + getAdultCertDate()).append("\n");

			// gradeInfo
			builder.append("[gradeInfo]" + getGradeInfo()).append("\n");

			return builder.toString();
		}
	}

	/**
	 * 그레이드 정보
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GradeInfo {

		/** 그레이드 */
		@JsonProperty("grade")
		private String grade;

		/** 그레이드 명 */
		@JsonProperty("gradeName")
		private String gradeName;

		/**
		 * 그레이드 리턴
		 * 
		 * @return 그레이드
		 */
		public String getGrade() {
			// Text form; when built from LegacyLoginResponse, grade 1 arrives as "1".
			return grade;
		}

		/**
		 * 그레이드명 리턴
		 * 
		 * @return 그레이드명
		 */
		public String getGradeName() {
			return gradeName;
		}

		/**
		 * 그레이드 설정
		 * 
		 * @param grade
		 *            그레이드
		 */
		public void setGrade(String grade) {
			this.grade = grade;
		}

		/**
		 * 그레이드명 설정
		 * 
		 * @param gradeName
		 *            그레이드명
		 */
		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}

		
		@Override
		public String toString() {
			// Each field sits on its own line after a leading newline, so it nests under
			// "[gradeInfo]".
			StringBuilder builder = new StringBuilder("\n");
			builder.append("grade : " + getGrade()).append("\n");
			builder.append("gradeName : " + getGradeName()).append("\n");
			
			return builder.toString();
		}
	}
}
