package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 제품 설명 타입 정의
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Intro {

	/** 소개 제목 */
	public String title;

	/** 소개 내용 */
	public String desc;
}
