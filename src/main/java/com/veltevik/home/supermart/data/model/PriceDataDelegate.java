package com.veltevik.home.supermart.data.model;

import com.veltevik.common.data.PriceData;

/**
 * Forwards every price getter to the wrapped PriceData. The wrapped instance must be non-null
 * before any getter is called.
 */
public class PriceDataDelegate extends PriceData {

	public PriceData delegate;

	public PriceDataDelegate(PriceData priceData) {
		delegate = priceData;
	}

	@Override
	public int getDealNo() {
		return delegate.getDealNo();
	}

	/**
	 * 가격 정보에 대한 간략한 설명
	 */
	@Override
	public String getDescription() {
		return delegate.getDescription();
	}

	/**
	 * 할인 가격 반환
	 */
	@Override
	public int getDiscountPrice() {
		return delegate.getDiscountPrice();
	}

	/**
	 * 옵션 텍스트 반환
	 */
	@Override
	public String getOptionTitle() {
		return delegate.getOptionTitle();
	}

	/**
	 * 원 가격 (할인되지 않은 가격) 반환
	 */
	@Override
	public int getOriginalPrice() {
		return delegate.getOriginalPrice();
	}

	/**
	 * 실제 판매가 반환. 할인된 가격
	 */
	@Override
	public int getPrice() {
		// Returns the wrapped discount price, not the wrapped getPrice, so the sale price is
		// always the discounted one.
		return delegate.getDiscountPrice();
	}

	/**
	 * 실제 판매 가격에 붙어있는 텍스트를 반환한다.
	 */
	@Override
	public String getPromotionMessage() {
		return delegate.getPromotionMessage();
	}

	@Override
	public String getSalePriceName() {
		return delegate.getSalePriceName();
	}

	/**
	 * 가격 정보 타입.
	 */
	@Override
	public Type getType() {
		return delegate.getType();
	}
}
