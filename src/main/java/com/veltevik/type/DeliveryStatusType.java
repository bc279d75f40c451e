/*
 * Deprecated holder of deal-delivery status counts read from JSON, with unknown keys ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 딜배송 갯수정보
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeliveryStatusType {
	/** 입금대기 */
	public int payment_count;
	/** 임박 */
	public int delivery_soon_count;
	/** 딜배송 */
	public int delivery_count;
	/** 구매확정 */
	public int delivery_completion_count;
	/**
	 * These two counts are set by Jackson from the same-named JSON keys.
	 */
	public int total_count;
	public int product_soon_count;

}
