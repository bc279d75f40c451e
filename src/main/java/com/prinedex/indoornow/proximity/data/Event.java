/*
 * Turns one event object from the server JSON into typed fields and decides whether the event
 * applies at a given moment. The constructor parses the posting and coupon dates with the
 * yyyy-MM-dd formatter, turns the daily start and end times into minutes after midnight, and maps
 * each weekday flag and the ten extra values; any missing key or unparseable date aborts it with
 * an exception. isEventAvailableNow then checks a timestamp against the posting dates, the minute
 * window and the weekday flags in that order, returning false at the first check that fails.
 */
package com.prinedex.indoornow.proximity.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 이벤트 데이터를 표현하는 클래스
 */

public class Event {

	public static final int EVENT_SCOPE_ALL = -1; // 모든 Event에 대하여
	public static final int EVENT_SCOPE_BEACON = 1;
	public static final int EVENT_SCOPE_GEOFENCE = 2;
	
	/**
	 * Type codes are not in numeric order here: NOTICE_URL is 7 while STAMP and NOTICE_VIDEO take
	 * 5 and 6.
	 */
	public static final int EVENT_TYPE_DISCOUNT_COUPON = 1;
	public static final int EVENT_TYPE_COUNTING_COUPON = 2;
	public static final int EVENT_TYPE_GIFT_GIVING = 3;
	public static final int EVENT_TYPE_NOTICE_IMAGE = 4;
	public static final int EVENT_TYPE_NOTICE_URL = 7;
	public static final int EVENT_TYPE_STAMP = 5;
	public static final int EVENT_TYPE_NOTICE_VIDEO = 6;
	
	public static final int EVENT_CONDITION_ENTER = 1;
	public static final int EVENT_CONDITION_EXIT = 2;
	public static final int EVENT_CONDITION_BOTH = 3;

	public static final int EVENT_CONTENT_TYPE_UNKNOWN = 0;
	public static final int EVENT_CONTENT_TYPE_TYPE1 = 1;
	public static final int EVENT_CONTENT_TYPE_TYPE2 = 2;
	public static final int EVENT_CONTENT_TYPE_TYPE3 = 3;
	public static final int EVENT_CONTENT_TYPE_TYPE4 = 4;
	public static final int EVENT_CONTENT_TYPE_TYPE5 = 5;
	
	/**
	 * These are codes, not durations: EVENT_REFRESH_TIME_6_HOURS is 4 and
	 * EVENT_REFRESH_TIME_12_HOURS is 5.
	 */
	public static final int EVENT_REFRESH_TIME_ONCE = 1;
	public static final int EVENT_REFRESH_TIME_DAY = 2;
	public static final int EVENT_REFRESH_TIME_3_HOURS = 3;
	public static final int EVENT_REFRESH_TIME_6_HOURS = 4;
	public static final int EVENT_REFRESH_TIME_12_HOURS = 5;
	
	/**
	 * Both formatters are static and shared by every Event; SimpleDateFormat keeps its parsing
	 * state in the instance, so events must not be parsed on several threads at once. They are
	 * lenient by default, so an out-of-range field such as month 13 rolls over instead of failing.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	/**
	 * Seconds are accepted by this pattern but dropped when the constructor converts times to
	 * minutes.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
	
	private int eventNo;
	private String title; // 이벤트 타이틀
	private String packageName; // 앱 패키지 이름
	
	private int condition; // 조건
	
	private String startDateString; // 공고 게시 시작 날짜
	private Date startDate; // 공고 게시 시작 날짜
	private String endDateString; // 공고 게시 종료 날짜
	private Date endDate; // 공고 게시 종료 날짜
	private String validStartDateString; // 이벤트 유효기간 시작 날짜
	private Date validStartDate; // 이벤트 유효기간 시작 날짜
	private String validEndDateString; // 이벤트 유효기간 종료 날짜
	private Date validEndDate; // 이벤트 유효기간 종료 날짜
	
	/**
	 * Minutes after midnight, from 0 to 1439; "09:30:00" becomes 9 * 60 + 30 = 570.
	 */
	private int startTimeInMinutes; // 타겟 시작 시간
	private int endTimeInMinutes; // 타겟 종료 시간
	
	// 사용 요일
	private boolean weekMon;
	private boolean weekTue;
	private boolean weekWed;
	private boolean weekThu;
	private boolean weekFri;
	private boolean weekSat;
	private boolean weekSun;
 
	private int refreshTime; // 이벤트 지연 잠금 시간 설정 유형
	
	private int delayEventTime; // 연속 이벤트 발동 시 지연시간
	
	private int scope; // 이벤트 범위. 1:beacon, 2:geofence
	private int type; // 이벤트 타입.
	private int contentType; // Event Data Type.
	
	private String imageUrl; // 이미지 Url 
	private String thumbnailImgUrl; // 이미지 Url 
	private String barcodeImgUrl; // 바코드 Url 
	private String message; // 이벤트 메시지 
	private String url; // 이벤트 Url 
	private String videoUrl; // 비디오  Url 
	private String serialNo; // 1회성 쿠폰 일련번호
	private String placeUsed; // 쿠폰 사용처
	
	private int repetition; // 횟수제한 쿠폰 총 발송횟수
	
	private String[] extraValues; // 추가정보값
	private String desc; // 메모
	
	/**
	 * Every key read here with getInt or getString must be present, since those calls throw
	 * JSONException on a missing key; each date string must start with a yyyy-MM-dd value or parse
	 * throws ParseException.
	 */
	public Event(JSONObject jo) throws ParseException, JSONException {
		
		this.eventNo = jo.getInt("no");
		this.title = jo.getString("title");
		this.packageName = jo.getString("app_package_name");
		
		this.condition = jo.getInt("condition");
		
		this.startDateString = jo.getString("start_date");
		this.startDate = dateFormat.parse(startDateString);
		
		this.endDateString = jo.getString("end_date");
		this.endDate = dateFormat.parse(endDateString);
		
		// If either validity string is empty, both validity dates fall back to the posting dates,
		// so a filled coupon_valid_end is ignored when coupon_valid_start is empty, and the
		// reverse.
		if(jo.getString("coupon_valid_start").equals("") || jo.getString("coupon_valid_end").equals("")) {
			this.validStartDateString = startDateString;
			this.validStartDate = startDate;
			this.validEndDateString = endDateString;
			this.validEndDate = endDate;
		} else {
			this.validStartDateString = jo.getString("coupon_valid_start");
			this.validStartDate = dateFormat.parse(validStartDateString);
			this.validEndDateString = jo.getString("coupon_valid_end");
			this.validEndDate = dateFormat.parse(validEndDateString);
		}
		
		Date startTimeDate = timeFormat.parse(jo.getString("start_time"));
		Date endTimeDate = timeFormat.parse(jo.getString("end_time"));
		
		// The time formatter and this Calendar both use the default time zone, so HOUR_OF_DAY
		// returns the hour as written in the string.
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(startTimeDate);
		startTimeInMinutes = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);
		
		calendar.setTime(endTimeDate);
		// An end of "23:59:59" gives 1439; because seconds are dropped, the whole final minute
		// still counts as inside the window.
		endTimeInMinutes = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);

		// Any nonzero value, negative included, enables the day.
		weekMon = (jo.getInt("week_mon") == 0 ? false : true);
		weekTue = (jo.getInt("week_tue") == 0 ? false : true);
		weekWed = (jo.getInt("week_wed") == 0 ? false : true);
		weekThu = (jo.getInt("week_thu") == 0 ? false : true);
		weekFri = (jo.getInt("week_fri") == 0 ? false : true);
		weekSat = (jo.getInt("week_sat") == 0 ? false : true);
		weekSun = (jo.getInt("week_sun") == 0 ? false : true);

		refreshTime = jo.getInt("refresh_time");
		
		delayEventTime = jo.getInt("delay_event_time");
		
		scope = jo.getInt("scope");
		type = jo.getInt("type");
		contentType = jo.getInt("content_type");
		
		this.imageUrl = jo.getString("image_url");
		this.thumbnailImgUrl = jo.getString("thumbnail_url");
		this.barcodeImgUrl = jo.getString("barcode_image_url");
		this.message = jo.getString("message");
		this.url = jo.getString("url");
		this.videoUrl = jo.getString("video_url");
		this.serialNo = jo.getString("coupon_serial_no");
		this.placeUsed = jo.getString("coupon_place_used");
		
		repetition = jo.getInt("repetition");
	
		// Always ten slots: extra_value_1 through extra_value_10 land in indices 0 to 9, and every
		// one of those keys must be present.
		extraValues = new String[10];
		for(int i = 0; i < 10; ++i) {
			extraValues[i] = jo.getString("extra_value_" + Integer.toString(i + 1));
		}

		this.desc = jo.getString("description");
	}

	public int getEventNo() {
		return this.eventNo;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public int getCondition() {
		return condition;
	}
	
	public String getStartDateString() {
		return startDateString;
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public String getEndDateString() {
		return endDateString;
	}
	
	public Date getEndDate() {
		return endDate;
	}
	
	public String getValidStartDateString() {
		return validStartDateString;
	}
	
	public Date getValidStartDate() {
		return validStartDate;
	}
	
	public String getValidEndDateString() {
		return validEndDateString;
	}
	
	public Date getValidEndDate() {
		return validEndDate;
	}
	
	public int getStartTimeInMinutes() {
		return startTimeInMinutes;
	}
	
	public int getEndTimeInMinutes() {
		return endTimeInMinutes;
	}
	
	public boolean getWeekMon() {
		return weekMon;
	}
	public boolean getWeekTue() {
		return weekTue;
	}
	public boolean getWeekWed() {
		return weekWed;
	}
	public boolean getWeekThu() {
		return weekThu;
	}
	public boolean getWeekFri() {
		return weekFri;
	}
	public boolean getWeekSat() {
		return weekSat;
	}
	
	public boolean getWeekSun() {
		return weekSun;
	}
	
	public int getRefreshTime() {
		return refreshTime;
	}
	
	public int getDelayEventTime() {
		return delayEventTime;
	}
	
	public int getScope() {
		return scope;
	}
	
	public int getType() {
		return type;
	}

    public int getContentType() {
        return contentType;
    }
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getThumbnailImgUrl() {
		return thumbnailImgUrl;
	}
	
	public String getBarcodeImgUrl() {
		return barcodeImgUrl;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}
	
	public String getSerialNo() {
		return serialNo;
	}
	
	public String getPlaceUsed() {
		return placeUsed;
	}
	
	public int getRepetition() {
		return repetition;
	}
	
	/**
	 * Returns the stored array itself, so a caller writing into it changes this Event.
	 */
	public String[] getExtra() {
		return extraValues;
	}
	
	public String getDesc() {
	    return desc;
    }
	
	/**
	 * Only the event number is printed, e.g. "<Event No:12>".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Event");
		sb.append(" No:").append(Integer.toString(this.eventNo));
		sb.append(">");
		return sb.toString();
	}
	
	/* 날짜 비교. 연, 월, 일 순서로 비교하여 시작 날짜가 종료 날짜보다 늦지 않으면 true.
	 * @param startYy
	 * @param startMm
	 * @param startDd
	 * @param endYy
	 * @param endMm
	 * @param endDd
	 * @return boolean
	 */
	private static boolean isDateNotAfter(int startYy, int startMm, int startDd,
			int endYy, int endMm, int endDd) {
		// Compares year, then month, then day, deciding at the first field that differs; equal
		// dates return true, and start month 4 against end month 3 of the same year returns false
		// whatever the days are.
		if(startYy < endYy)
			return true;
		if(startYy > endYy)
			return false;
		if(startMm < endMm)
			return true;
		if(startMm > endMm)
			return false;
		if(startDd <= endDd)
			return true;
		return false;
	}
	
	/**
	 * 주어진 시간에 겹치는 날짜, 요일, 그리고 시간 검사를 수행하여 조건에 부합하면 true 반환.
	 * @param event
	 * @param time
	 * @return boolean
	 */
	public static boolean isEventAvailableNow(Event event, long time) {
		
		// One Calendar is reused for the timestamp and both event dates, so each set of fields is
		// copied into locals before the next setTime overwrites them.
		Calendar calendar = Calendar.getInstance();
		Date date;
		int year, month, day;

		// Param Time
		date = new Date(time);
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		// MONTH is zero-based, which does not affect the comparison because all three dates are
		// read the same way.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		// Event Start Date
		date = event.getStartDate();
		calendar.setTime(date);
		int sYear = calendar.get(Calendar.YEAR);
		int sMonth = calendar.get(Calendar.MONTH);
		int sDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Event End Date
		date = event.getEndDate();
		calendar.setTime(date);
		int eYear = calendar.get(Calendar.YEAR);
		int eMonth = calendar.get(Calendar.MONTH);
		int eDay = calendar.get(Calendar.DAY_OF_MONTH);

		// The posting start and end dates are used, not the coupon validity dates, and both ends
		// are inclusive: a timestamp on the end day itself passes.
		if (isDateNotAfter(sYear, sMonth, sDay, year, month, day) == false
				|| isDateNotAfter(year, month, day, eYear, eMonth, eDay) == false)
			return false; // 날짜 검사(Start, End).

		int minutes;

		// Param Time
		date = new Date(time);
		// The Calendar was last set to the end date, so it is reset to the timestamp before
		// reading hour and minute.
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		minutes = calendar.get(Calendar.MINUTE);

		// The window is inclusive at minute precision: with start 570 and end 1080, 18:00 gives
		// 1080 and passes while 18:01 gives 1081 and fails. The window does not wrap past
		// midnight, so a start later than the end, such as 1320 to 120, never matches.
		if (event.getStartTimeInMinutes() > hour * 60 + minutes
				|| hour * 60 + minutes > event.getEndTimeInMinutes())
			return false; // Time 검사(Start, End).

		// dayOfWeek was read from the timestamp before the Calendar was reused; a day whose flag
		// is off breaks out to the final false.
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			if (event.getWeekSun())
				return true;
			break;
		case Calendar.MONDAY:
			if (event.getWeekMon())
				return true;
			break;
		case Calendar.TUESDAY:
			if (event.getWeekTue())
				return true;
			break;
		case Calendar.WEDNESDAY:
			if (event.getWeekWed())
				return true;
			break;
		case Calendar.THURSDAY:
			if (event.getWeekThu())
				return true;
			break;
		case Calendar.FRIDAY:
			if (event.getWeekFri())
				return true;
			break;
		case Calendar.SATURDAY:
			if (event.getWeekSat())
				return true;
			break;
		}

		return false;
	}
}
