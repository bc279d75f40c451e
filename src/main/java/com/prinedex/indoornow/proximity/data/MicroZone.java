/*
 * Describes one micro zone: its company, branch, place and zone numbers, a name, a beacon UUID, a
 * state and the beacons in it. The JSON constructor treats beacon_uuid, state and beacon_list as
 * optional and passes the zone UUID into every Beacon it builds.
 */
package com.prinedex.indoornow.proximity.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 마이크로 존.
 */
public class MicroZone {
    /**
     * The explicit constructor never sets state, so zones built that way hold 0, matching neither
     * constant.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_DELETED = 9;
	
	private int zoneNo;
	private int companyNo;
	private int branchNo;
	private int placeNo;
	private String beaconUuid;
	private String name;
	private Beacon[] beacons;
    private int state;
	
	/**
	 * Parameters run company, branch, zone, then place, which differs from the field order.
	 */
	public MicroZone(int companyNo, int branchNo, int zoneNo, int placeNo, 
			String beaconUuid, String name, Beacon[] beaconArr) {
		this.zoneNo = zoneNo;
		this.companyNo = companyNo;
		this.branchNo = branchNo;
		this.placeNo = placeNo;
		this.beaconUuid = beaconUuid;
		this.name = name;
		this.beacons = beaconArr;
	}
	
	public MicroZone(JSONObject jo) throws JSONException {
		this.zoneNo = jo.getInt("zone_no");
		this.companyNo = jo.getInt("company_no");
		this.branchNo = jo.getInt("branch_no");
		this.placeNo = jo.getInt("place_no");
		this.name = jo.getString("name");
        // beacon_uuid is read before beacon_list so each Beacon receives it; without the key the
        // UUID stays null, and so do the UUIDs of the beacons.
        if(jo.has("beacon_uuid")) {
            this.beaconUuid = jo.getString("beacon_uuid");
        }
        if(jo.has("state")) {
            this.state = jo.getInt("state");
        }
		// Without beacon_list the beacon array stays null, not empty.
		if(jo.has("beacon_list")) {
			JSONArray beaconJa = jo.getJSONArray("beacon_list"); 
			this.beacons = new Beacon[beaconJa.length()];
			for(int i = 0; i < beaconJa.length(); i++) {
				this.beacons[i] = new Beacon(this.beaconUuid, beaconJa.getJSONObject(i));
			}
		}
	}
		
	public int getZoneNo() {
		return this.zoneNo;
	}
	
	public int getPlaceNo() {
		return this.placeNo;
	}
	
	public int getBranchNo() {
		return this.branchNo;
	}

	public int getCompanyNo() {
		return this.companyNo;
	}

	public String getBeaconUuid() {
		return this.beaconUuid;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Beacon[] getBeaconArr() {
		return this.beacons;
	}
	
	/**
	 * For example "<MicroZone no:5,company:1,branch:2,place:3,uuid:null,name:Lobby,state:0>".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<MicroZone ");
		sb.append("no:").append(this.zoneNo)
			.append(",company:").append(this.companyNo)
			.append(",branch:").append(this.branchNo)
			.append(",place:").append(this.placeNo)
			.append(",uuid:").append(this.beaconUuid)
			.append(",name:").append(this.name)
            .append(",state:").append(this.state)
			.append(">");
		return sb.toString();
	}
}
