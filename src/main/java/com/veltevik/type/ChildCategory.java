/*
 * JSON record of srl, name and alias; unknown properties are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

// 서브 카테고리 타입

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChildCategory {
	public int srl;
	public String name;
	public String alias;

}
