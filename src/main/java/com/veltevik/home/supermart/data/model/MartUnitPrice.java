/*
 * Unit price bound by Jackson from unitSize, unit and unitPrice, with unknown JSON keys ignored,
 * plus a builder for the bracketed label text.
 */
package com.veltevik.home.supermart.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartUnitPrice {

	@JsonProperty("unitSize")
	private int unitSize;
	@JsonProperty("unit")
	private String unit;
	@JsonProperty("unitPrice")
	private int unitPrice;

	@JsonIgnore
	final String UNIT_DIVISOR = "당";
	@JsonIgnore
	final String UNIT_WON = "원";
	@JsonIgnore
	final String UNIT_SPACE = " ";
	@JsonIgnore
	final String PREFIX_PARENTHESIS = "(";
	@JsonIgnore
	final String SUFFIX_PARENTHESIS = ")";

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("unitSize: ").append(getUnitSize());
		sb.append(", unit : ").append(getUnit());
		sb.append(", unitPrice : ").append(getUnitPrice());
		return sb.toString();
	}

	@JsonIgnore
	public String getFullUnitPriceText() {

		// Returns null when the size or price is zero or negative or the unit is null or empty, so
		// callers must handle a null label.
		if (unitSize <= 0 || unitPrice <= 0 || TextUtils.isEmpty(unit)) {
			return null;
		} else {
			// For unitSize 100, unit "g" and unitPrice 500 this gives "(100g 당 500원)"; the numbers
			// are appended raw, so 1500 shows as "1500" with no grouping.
			return PREFIX_PARENTHESIS + unitSize + unit + UNIT_SPACE + UNIT_DIVISOR + UNIT_SPACE +
				unitPrice + UNIT_WON + SUFFIX_PARENTHESIS;
		}

	}

	public int getUnitSize() {
		return unitSize;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public String getUnit() {
		return unit;
	}


}
