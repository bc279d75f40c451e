package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 회사 소개
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyInfo {
	/** 관련 자료 */
	public List<Intro> intro;

	/** 컨턴츠 갯수 */
	public int content_cnt = 0;

	/** 회사명 */
	public String company;
}
