/*
 * Holds the state of one calendar tile: the displayed day, its dash-separated date, a type code
 * that decides how the tile reacts to a tap, and an optional deal option, remaining count, holiday
 * value and today marker. Each instance takes a fresh id from a shared static counter when built,
 * and setDateByMonth combines a month string with the day already set.
 */
package com.veltevik.data;

import com.veltevik.type.DealOption;
import com.veltevik.util.Log;

/**
 * 달력에 타일 한개에 보여질 데이터 구성
 *
 */
public class DayInfo {

	/**
	 * 달력의 날짜 항목이 어떤 기능을 할 것인지 아니면 그냥 표시만 하고 사용자의 클릭에 아무런 반응을 하지 않을 것인지를 결정
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_CHECK_IN = 1;
	public static final int TYPE_CHECK_OUT = 2;
	public static final int TYPE_CHECK_ING = 3;
	public static final int TYPE_CHECKED = 4;
	public static final int TYPE_UNCHECK = 5;
	public static final int TYPE_CHECK_IN_ING = 6; // 체크인이후에 체크 아웃을 선택하기 위한 상태
	public static final int TYPE_HOLIDAY = 10;

	/**
	 * Shared by all instances and only ever incremented here, so ids start at 1 and rise in
	 * construction order.
	 */
	private static int idCounter = 0;
	private int type;
	private String day;
	private boolean visible;
	private int position;
	private int id;
	private String date;
	private int holiday;
	
	private DealOption dealOption;
	
	/**
	 * 가격 캘린더에서 이 값이 true 일 경우 오늘이라는 의미로 사용
	 */
	private boolean today;
	
	private int remains;
	
	public DayInfo() {
		id = ++idCounter;
	}
	
	
	public int getId() {
		return id;
	}


	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public int getType() {
		return type;
	}
	



	public void setType(int type) {
		this.type = type;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Needs setDay to have run first with a numeric day, and needs month to hold year and month
	 * separated by a dot; for month "2015.03" and day "7" the date becomes "2015-03-07". A missing
	 * part after the dot or a non-numeric day throws.
	 */
	public void setDateByMonth(String month) {
		String ymd[] = month.split("\\.");
		date = String.format("%4s-%2s-%02d", ymd[0], ymd[1], Integer.parseInt(day));
		
		if (Log.DEBUG) {
			Log.i("Calendar", "date:" +  this.date);
		}
	}

	public void setDate(String date) {
		this.date = date;
	}
	

	public String getDate() {
		return date;
	}

	public void setDealOption(DealOption dealOption) {
		this.dealOption = dealOption;
	}
	
	public DealOption getDealOption() {
		return this.dealOption;
	}

	public boolean isToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}


	public void setRemainCount(int remainCount) {
		remains = remainCount;
	}
	
	
	
	public int getRemains() {
		return remains;
	}

	public int getHoliday() {
		return holiday;
	}

	public void setHoliday(int holiday) {
		this.holiday = holiday;
	}

	
}
