/*
 * Flat area record; Boolean wrappers let areaBold and areaHeader stay null when absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties (ignoreUnknown = true)
public class AreaItem {
	public int areaId;
	public int areaDepth;
	public String areaName;
	public Boolean areaBold;
	public Boolean areaHeader;
	public String areaCount;
	public String areaUiType;
}
