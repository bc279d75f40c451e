/*
 * Builds EventReport objects; create passes zero for every numeric argument and an empty history
 * string, so every report it returns carries the same values. The getters return instance fields
 * that start at zero and that nothing in this class changes.
 */
package com.prinedex.indoornow.proximity.data;

/**
 * EventReport 객체를 생성하는 클래스
 */

public class EventReportFactory {

	private int companyNo = 0;
	private int branchNo = 0;
	private int placeNo = 0;
	private int zoneNo = 0;
	private int eventNo = 0;
	private int userNo = 0;
	private int seqNo = 0;
	
	public EventReportFactory() {
		
	}
	
	public EventReport create() {
		int companyNo = 0;
		int branchNo = 0;
		int placeNo = 0;
		int zoneNo = 0;
		int eventNo = 0;
		int seqNo = 0;
		
		String history = "";
		int eventId = 0;
		return new EventReport(companyNo, branchNo, placeNo, zoneNo,
				eventNo, seqNo, history, eventId);
	}

	public int getCompanyNo() {
		return companyNo;
	}
	
	public int getBranchNo() {
		return branchNo;
	}
	
	public int getPlaceNo() {
		return placeNo;
	}

	public int getZoneNo() {
		return zoneNo;
	}
	
	public int getEventNo() {
		return eventNo;
	}
	
	public int getUserNo() {
		return userNo;
	}
	
}
