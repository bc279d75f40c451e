/*
 * Holds a year and its holiday date strings as read from JSON, plus a fixed fallback list that
 * getDefault returns as yyyy-MM-dd strings.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;
import java.util.List;

/**
 * 휴일정보 타입
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HolidayInfo {

	/** 년도 */
	public int year;

	/** 휴일 정보 리스트 */
	public List<String> holidays;
	
	/**
	 * Fallback list, independent of the year field; only getDefault exposes it.
	 */
	private String[] defaultHolidays = {
		"2016-01-01",
			"2016-02-07",
			"2016-02-08",
			"2016-02-09",
			"2016-03-01",
			"2016-05-05",
			"2016-05-14",
			"2016-06-06",
			"2016-08-15",
			"2016-09-14",
			"2016-09-15",
			"2016-09-16",
			"2016-10-03",
			"2016-10-09",
			"2016-12-25",
			"2017-01-01",
			"2017-01-27",
			"2017-01-28",
			"2017-01-29",
			"2017-03-01",
			"2017-05-03",
			"2017-05-05",
			"2017-06-06",
			"2017-08-15",
			"2017-10-02",
			"2017-10-03",
			"2017-10-04",
			"2017-10-05",
			"2017-10-09",
			"2017-12-25"
	};

	@Override
	public String toString() {
		// Throws NullPointerException when holidays was never set, for example when the JSON lacks
		// that key.
		return "Holidays{ year:"+this.year+", holidays:"+this.holidays.toString()+"}";
	}

	public List<String> getDefault() {
		// Arrays.asList gives a fixed-size view backed by this array, so add or remove throws
		// UnsupportedOperationException and set writes through to defaultHolidays.
		return Arrays.asList(defaultHolidays);
	}

}
