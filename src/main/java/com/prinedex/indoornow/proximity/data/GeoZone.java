/*
 * Holds one geographic zone read from a JSON object: its number, name, code, major value,
 * latitude, longitude and integer radius. All seven geo_zone_ keys are required, as each get call
 * throws JSONException when its key is missing. GeoZoneExt extends it with company, branch and
 * distance.
 */
package com.prinedex.indoornow.proximity.data;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoZone {

	public static final int SEARCH_TYPE_ALL = -1;
	public static final int SEARCH_TYPE_MAJOR = 1;

	private int geoNo;
	private String name;
	private String code;
	private int major;
	private double gpsLat;
	private double gpsLng;
	private int radius;
	
	public GeoZone(JSONObject jo) throws JSONException {
		this.geoNo = jo.getInt("geo_zone_no");
		this.name = jo.getString("geo_zone_name");
		this.code = jo.getString("geo_zone_code");
		this.major = jo.getInt("geo_zone_major");
		this.gpsLat = jo.getDouble("geo_zone_lat");
		this.gpsLng = jo.getDouble("geo_zone_lng");
		this.radius = jo.getInt("geo_zone_radius");
	}

	public int getGeoNo() {
		return this.geoNo;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public int getMajor() {
		return this.major;
	}
	
	public double getGpsLat() {
		return this.gpsLat;
	}
	
	public double getGpsLng() {
		return this.gpsLng;
	}
	
	public int getRadius() {
		return this.radius;
	}
}
