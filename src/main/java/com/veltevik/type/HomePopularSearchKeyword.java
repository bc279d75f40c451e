package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 홈의 실시간 급상승 검색어
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomePopularSearchKeyword implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** 실시간 급상승 실시간 키워드 목록 */ 
	public List<PopularSearchKeyword> data;
}
