/*
 * Identifies one beacon by UUID, major and minor; the JSON constructor reads only beacon_major and
 * beacon_minor, so the UUID comes from the caller, as MicroZone passes its zone's UUID.
 */
package com.prinedex.indoornow.proximity.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Beacon {
	
	private String uuid;
	private int major;
	private int minor;
	
	public Beacon(String uuid, JSONObject jo) throws JSONException {
		this.uuid = uuid;
		this.major = jo.getInt("beacon_major");
		this.minor = jo.getInt("beacon_minor");
	}
	
	public Beacon(String uuid, int major, int minor) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public int getMajor() {
		return major;
	}
	
	public int getMinor() {
		return minor;
	}
}
