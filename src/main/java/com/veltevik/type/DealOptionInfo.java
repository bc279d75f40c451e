package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 딜의 options 정보.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealOptionInfo {

	/** 옵션별 가격 */
	public int option_price;
	/** 옵션 타이틀 */
	public String option_title;
}
