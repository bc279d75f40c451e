/*
 * Indexes MicroZone objects by zone number in a SparseArray built from a JSON array; a later
 * element with the same zone_no replaces the earlier one, so the count is of distinct numbers.
 */
package com.prinedex.indoornow.proximity.data;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 개별 마이크로 존 정보 저장하는 클래스.
 */
public class MicroZoneMap {
		
	private SparseArray zones;
	
	public MicroZoneMap(JSONArray array) throws JSONException {
		zones = new SparseArray();
		for(int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
            MicroZone zone = new MicroZone(jo);
			zones.put(zone.getZoneNo(), zone);
		}
	}
	
	/**
	 * Returns null for a zone number not in the map.
	 */
	public MicroZone get(int zoneNo) {
		return (MicroZone) zones.get(zoneNo);
	}
	
	public int getZoneCount() {
		return zones.size();
	}
	
	/**
	 * Lists zone numbers in SparseArray's ascending key order, e.g. "[ 3, 7 ]"; an empty map gives
	 * "[  ]".
	 */
	@Override
	public String toString() {
		StringBuilder microZoneNosStrBuilder = new StringBuilder();
		microZoneNosStrBuilder.append("[ ");
		boolean appendFirst = true;
		for(int i = 0; i < zones.size(); i++) {
			if(appendFirst == true) {
				appendFirst = false;
			} else {
				microZoneNosStrBuilder.append(", ");
			}
			microZoneNosStrBuilder.append(zones.keyAt(i));
		}
		microZoneNosStrBuilder.append(" ]");
		return microZoneNosStrBuilder.toString();
	}
}
