/*
 * Two build kinds, each holding the lowercase name that getBuildType returns.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 빌드 타입을 정의한 Enum
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum BuildType {
	DEBUG("debug"),
	RELEASE("release");
	
	/**
	 * Set once by the constructor.
	 */
	private String value;
	private BuildType(String value) {
		this.value = value;
	}
	
	public String getBuildType() {
		return value;
	}
}
