/*
 * Holds one calendar day cell: date and day strings, an int type from the TYPE_ constants, holiday
 * and remaining counts, list position, visibility and a today flag. Each instance takes a
 * sequential id from a counter shared across the process. setDateByMonth combines a dotted month
 * string with the day already set to fill the date.
 */
package com.veltevik.common.data;

import com.veltevik.util.Log;

public class DayInfo {

	public final static int TYPE_DEFAULT = 0;
	public final static int TYPE_CHECK_IN = 1;
	public final static int TYPE_CHECK_OUT = 2;
	public final static int TYPE_CHECK_ING = 3;
	public final static int TYPE_CHECKED = 4;
	public final static int TYPE_UNCHECK = 5;
	public final static int TYPE_CHECK_IN_ING = 6;
	public final static int TYPE_HOLIDAY = 10; // 휴일.

	private int id;
	private boolean today;
	private int type;
	private String date;
	private String day;
	private int holiday;
	private int remains;
	private int pos;

	private boolean isVisible;
	/**
	 * Shared by all instances and pre-incremented in the constructor, so the first DayInfo gets id
	 * 1, the next 2, and so on.
	 */
	private static int idx = 0;

	public DayInfo() {
		super();
		this.id = ++idx;
	}

	public int getId() {
		return id;
	}

	public String getDay() {
		return day;
	}

	public int getType() {
		return type;
	}

	public String getDate() {
		return date;
	}

	public boolean isToday() {
		return today;
	}

	public int getPosition() {
		return pos;
	}

	public void setPosition(int pos) {
		this.pos = pos;
	}

	public int getHoliday() {
		return holiday;
	}

	public int getRemains() {
		return remains;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setRemainCount(int remains) {
		this.remains = remains;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Needs day set first to a numeric string, and month must contain a dot. The year and month
	 * pieces go in with space padding, while the day is zero-padded, so day "5" becomes "05".
	 */
	public void setDateByMonth(String month) {
		String[] dates = month.split("\\.");
		date = String.format("%4s-%2s-%02d", dates[0], dates[1], Integer.parseInt(day));
		if (Log.DEBUG) {
			Log.i("Calendar", "date:" + date);
		}
	}

	public void setHoliday(int holiday) {
		this.holiday = holiday;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

}
