package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 카드결제 혜택 안내
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardMonthlyFreeInfo {
	public String card_monthlyfree_url;		/** 카드 무이자할부 안내 페이지 */
	/**
	 * Either field stays null when absent from the JSON.
	 */
	public String max_monthlyfree_text;		/** 카드 무이자할부 안내 문구 */
}
