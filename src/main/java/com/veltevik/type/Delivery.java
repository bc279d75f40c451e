package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 택배 배송 추적에 필요한 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Delivery {

	/** 상태정보*/
	public String status;

	/** 주소 */
	public String address;

	/** 제품 목록 */
	public String products;

	/** 배송업체 */
	public String corp;
}
