package com.prinedex.indoornow.proximity.data;

/**
 * 비콘스캔 정보 데이터 클래스.
 */
public class BeaconScan {

	/** Beacon UUID */
	private String uuid;
	/** Beacon Major */
	private int major;
	/** Beacon Minor */
	private int minor;
	
	/** 감지된 시간 */
	private long discoveredTime;	
	/** Beacon Signal Strength */
	private float rssi;
	
	/**
	 * Arguments come as rssi, then discoveredTime. A long passed as rssi still compiles by
	 * widening, so keep this order.
	 */
	public BeaconScan(String uuid, int major, int minor, float rssi, long discoveredTime) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.rssi = rssi;
		this.discoveredTime = discoveredTime;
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
	
	public float getRssi() {
		return rssi;
	}
	
	public long getDiscoveredTime() {
		return discoveredTime;
	}
	
}
