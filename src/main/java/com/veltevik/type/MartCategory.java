/*
 * Mart category tree node; srl supplies the serial and children nest the same type.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 마트 카테고리
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MartCategory extends Category {

	/** 마트 일련번호 */
	@JsonProperty("srl")
	public int martSrl = -1;

	/** 자식 목록 */
	@JsonProperty("children")
	public List<MartCategory> children;

	/**
	 * Callers get martSrl, which is -1 when srl is absent.
	 */
	@Override
	public int getSrl() {
		return martSrl;
	}
}
