/*
 * Adds company number, branch number and distance to a GeoZone read from the same JSON object;
 * super runs first, so a missing geo_zone_ key fails before these three are read.
 */
package com.prinedex.indoornow.proximity.data;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoZoneExt extends GeoZone {

	private int companyNo;
	private int branchNo;
	private double distance;
	
	public GeoZoneExt(JSONObject jo) throws JSONException {
		super(jo);
		this.companyNo = jo.getInt("company_no");
		this.branchNo = jo.getInt("branch_no");
		this.distance = jo.getDouble("distance");
	}
	
	public int getCompanyNo() {
		return this.companyNo;
	}
	
	public int getBranchNo() {
		return this.branchNo;
	}
	
	public double getDistance() {
		return this.distance;
	}
}
