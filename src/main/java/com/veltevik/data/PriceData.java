/*
 * Maps one price entry from JSON: a price type enum, a sale price label, description texts, a deal
 * number and three integer amounts. The enum accepts either its Korean label or its constant name,
 * and getSalePriceName falls back to that label when the JSON gives none.
 */
package com.veltevik.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

public class PriceData {

	public static enum Type {
		TMON("티몬가"),
		SALE("즉시할인가"),
		RATE("할인률"), 
		/**
		 * The trailing comma before the semicolon is legal and adds no constant.
		 */
		NONE(""),;
		
		private final String description;
		private Type(String str) {
			description = str;
		}
		
		public String toStrigType() {
			return description;
		}

		public String toStringType() {
			return description;
		}
		
		@JsonValue
		public String getDescription() {
			return description;
		}
		
		@JsonCreator
		public static Type create(String val) {
			
			// A matching description label is accepted, otherwise the value is upper-cased and passed
			// to valueOf. Empty or null gives NONE, while unknown text throws IllegalArgumentException.
			if (!TextUtils.isEmpty(val)) {
				for (Type t : values()) {
					if (t.description.equals(val))
						return t;
				}
				// For example "할인률" matches RATE by its label, and "sale" becomes SALE through
				// upper-casing.
				return valueOf(val.toUpperCase());
			} else
				return NONE;
		}
	}
	
	/**
	 *가격에 대한 타입 정보 
	 */
	@JsonProperty(value = "type")
	private Type type;
	
	@JsonProperty(value = "salePriceName")
	private String salePriceName;
	
	/**
	 * 가격에 대한 표현 타입명
	 */
	public String getSalePriceName() {
		// Falls back to the type's label and stores it, so later calls and toString reuse it; the
		// type must be set in this case, because a null type with no name throws
		// NullPointerException.
		if (TextUtils.isEmpty(salePriceName)) {
			salePriceName = getType().getDescription();
		}
		return salePriceName;
	}
	
	/**
	 * 할인률등 특이사항을 설명
	 */
	@JsonProperty(value = "description")
	private String description;
	
	/**
	 * 적용되는 딜옵션명
	 */
	@JsonProperty(value = "optionTitle")
	private String optionTitle;

	/**
	 * 특이 사항을 설명
	 */
	@JsonProperty(value = "promotionMessage")
	private String promotionMessage;

	
	@JsonProperty(value = "dealNo")
	private int dealNo;

	/**
	 * 최종 가격 
	 */
	@JsonProperty(value = "price")
	private int price;
	
	/**
	 * 정가(소비자가)
	 */
	@JsonProperty(value = "originalPrice")
	private int originalPrice;
	
	/**
	 * 할인 금액
	 */
	@JsonProperty(value = "discountPrice")
	private int discountPrice;
	

	@JsonProperty(value = "originalPriceView")
	private String originalPriceView;

	public Type getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public String getOptionTitle() {
		return optionTitle;
	}

	public String getPromotionMessage() {
		return promotionMessage;
	}

	public int getDealNo() {
		return dealNo;
	}

	/**
	 * 최종 가격
	 */
	public int getPrice() {
		return price;
	}

	public int getOriginalPrice() {
		return originalPrice;
	}

	/**
	 * 할인 금액
	 */
	public int getDiscountPrice() {
		return discountPrice;
	}
	
	public String getOriginalPriceView() {
		return originalPriceView;
	}

	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Type: ").append(getType()).append(", DealNo: ").append(getDealNo());
		sb.append(", OptionTitle: ").append(getOptionTitle());
		sb.append(", PromotionMessage: ").append(getPromotionMessage());
		sb.append(", Price: ").append(getPrice());
		sb.append(", OriginalPrice: ").append(getOriginalPrice());
		sb.append(", DiscountPrice: ").append(getDiscountPrice());
		// Goes through getSalePriceName, so printing can fill in the stored label as a side
		// effect.
		sb.append(", SalePriceName: ").append(getSalePriceName());
		
		return sb.toString();
	}


	/**
	 * Builds a fixed RATE sample: 99000 against 398000 is 299000 off, about 75 percent, which
	 * matches the "75" description.
	 */
	public static PriceData getMockUpData() {
		PriceData data = new PriceData();
		data.price = 99000;
		data.originalPrice = 398000;
		data.discountPrice = 99000;
		data.description = "75";
		data.type = Type.RATE;
				
		return data;
	}
	
}
