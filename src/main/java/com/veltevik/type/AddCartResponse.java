package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 장바구니 담기의 결과 데이터
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCartResponse extends TmonType {
	public int count;

	public boolean is_user_cart;

	/**
	 * Null when the response omits cart_key.
	 */
	public String cart_key;

	/**
	 * 장바구니에 담긴 딜의 개수를 반환한다. 
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 개인 카트 여부를 반환한다.
	 */
	public boolean isUserCart() {
		return is_user_cart;
	}

	/**
	 * 장바구니 Key(세션에서 중복을 체크하기 위한 값)를 반환한다.
	 * 
	 * @return
	 */
	public String getCartKey() {
		return cart_key;
	}

	/**
	 * 장바구니 담기의 성공 여부를 반환한다.
     * @return true-장바구니 담기 성공
	 */
	public boolean isSuccess() {
		// A missing result block counts as failure; only code 0 means success.
		return _result != null && _result.code == 0;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("카트 내 딜 개수: ").append(getCount()).append(", ")
		  .append("개인 카트 여부: ").append(isUserCart()).append(", ")
		  .append("카트키: ").append(getCartKey()).append(", ")
		  .append("성공여부: ").append(isSuccess());
		// The code and message line is added only when a result block exists.
		if(_result!=null)
			sb.append("\nResult[ Code: ").append(_result.code).append(", ")
			  .append("Message: ").append(_result.message).append(" ]");
		return sb.toString();
	}
}
