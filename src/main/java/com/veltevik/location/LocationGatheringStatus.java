/*
 * Location-gathering states, each carrying an int code from 1 to 7.
 */
package com.veltevik.location;

public enum LocationGatheringStatus {
	OFF(1),
	IDLE(2),
	START(3),
	WAIT_FOR_RESPONSE(4),
	SUCCESS(5),
	TIMEOUT(6),
	FAIL(7);
	
	private int code = 1;
	
	LocationGatheringStatus(int code) {
		this.code = code;
	}
	
	public int get() {
		return code;
	}
	
	/**
	 * Scans values() for a matching code; unmatched input such as 0 or 8 returns null.
	 */
	public static LocationGatheringStatus valueOf(int value) {
		for (LocationGatheringStatus status : LocationGatheringStatus.values()) {
			if (status.get() == value) {
				return status;
			}
		}
		return null;
	}
}
