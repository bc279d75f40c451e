/*
 * Holds the tour module's shared constants and static helpers: request codes, intent extra keys,
 * date patterns and per-environment web addresses, plus small recent-history stores kept in
 * SharedPreferences as JSON. Each list-saving method reads its list through the matching get
 * method and drops a duplicate of the new entry. It then puts the new entry first, trims to three
 * items and writes the list back under one fixed key, so each key must always be read and written
 * with the same element type. Date helpers parse and format with Locale.KOREA, and the span, view
 * and HTML helpers wrap Android text and view APIs. The only mutable state is the static rent-car
 * category field.
 */
package com.veltevik.tour;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewParent;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.type.TourFlightPathData;
import com.veltevik.tour.type.TourFlightPathList;
import com.veltevik.tour.type.TourHotelPathData;
import com.veltevik.tour.type.TourRentCarCategoryData;
import com.veltevik.tour.type.TourSearchCityData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every member is static; the class serves as a namespace and holds no per-instance state.
 */
public class Tour {
	
	/**
	 * Process-wide holder written by setRentCarCategory and read by getRentCarCategory; it starts
	 * as null and, being a plain static, is null again after the process restarts. It is read and
	 * written without synchronization.
	 */
	public static TourRentCarCategoryData.Content rentCarCategory;

	/**
	 * Request codes for activity results; each value in 2001 to 2012 is distinct, so a result
	 * handler can tell the screens apart by the code alone.
	 */
	public static final int REQ_CALENDAR = 2001;
	public static final int REQ_LOCATE = 2002;
	public static final int REQ_SEAT = 2003;
	public static final int REQ_DATE_OPEN = 2004;
	public static final int REQ_CVIEW_OPTION = 2005;
	public static final int REQ_CVIEW_TIME = 2006;
	public static final int REQ_CVIEW_PEOPLE = 2007;
	public static final int REQ_CVIEW_CHECKIN = 2008;
	public static final int REQ_OPTION = 2009;
	public static final int REQ_ORDER = 2010;
	public static final int REQ_INSURANCE = 2011;
	public static final int REQ_FILTER = 2012;

	/**
	 * Numeric ids for four API call kinds; the value 2 is not used, so code that indexes by these
	 * ids must not assume a dense range.
	 */
	public static final int API_FLIGHT_GROUP = 0;
	public static final int API_HOTEL_GROUP = 1;
	public static final int API_FLIGHT_SEARCH = 3;
	public static final int API_HOTEL_SEARCH = 4;
	
	/**
	 * Patterns for SimpleDateFormat; the helpers below pair them with Locale.KOREA, so the E field
	 * renders a Korean weekday name rather than an English one.
	 */
	public static final String DATE_FORMAT = "yyyy.MM.dd E";
	public static final String DATE_FORMAT_BRACKET = "yyyy.MM.dd (E)";
	public static final String DATE_FORMAT_BRACKET_SIMPLE = "MM.dd(E)";
	public static final String DATE_FORMAT_BRACKET_NOT_DAYWEEK = "yyyy.MM.dd";
	public static final String DATE_FORMAT_E= "E";
	public static final String DATE_FORMAT_HOUR_MIN = "HH:mm";

	public static final int PENSION_CALENDAR_VIEW_MONTH = 4;
	public static final int PENSION_CALENDAR_AVAILABLE_DAY = 90;

	/**
	 * DATE_FORMAT_API is the pattern the preference readers use to parse stored departure and
	 * check-in dates before comparing them with today.
	 */
	public static final String DATE_FORMAT_API = "yyyy-MM-dd";
	public static final String DATE_FORMAT_TIME_API = "yyyy-MM-dd HH:mm";
	public static final String DATE_FORMAT_TIME_API2 = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_UI = "yyyy/MM/dd";
	public static final String DATE_FORMAT_TIME_UI = "MM-dd(E) HH:mm";
	public static final String DATE_FORMAT_HOME_UI = "MM.dd";

	public static final String DATE_FORMAT_YEAR_MONTH_DAY_SIMPLE = "yyyyMMdd";
	public static final String DATE_FORMAT_YEAR_MONTH_SIMPLE = "yyyyMM";
	public static final String DATE_FORMAT_YEAR_MONTH = "yyyy년 MM월";

	public static final int TOUR_LAZY_API_RETRY = 15;
	public static final int TOUR_LISTVIEW_LAZY_DURATION = 1000;

	/**
	 * Preference keys. The sub-locate key holds the recent city list written by savePrefCityData;
	 * renaming a key in use leaves values already saved under the old name unread.
	 */
	public static final String TOUR_PREF_SUB_LOCATE_SEARCH = "tour_sub_locate_search";
	public static final String TOUR_PREF_TOOLTIP_SUB_A = "tour_tooltip_sub_a";
	public static final String TOUR_PREF_TOOLTIP_SUB_PA = "tour_tooltip_sub_pa";

	/**
	 * Departure and arrival airports are kept under separate keys, picked by the isDeparture flag
	 * of the saved entry; the search-list key holds recent searches identified by their URL.
	 */
	public static final String TOUR_PREF_FLIGHT_ARRIVAL = "tour_flight_arrival";
	public static final String TOUR_PREF_FLIGHT_DEPARTURE = "tour_flight_departure";
	public static final String TOUR_PREF_FLIGHT_SEARCH = "tour_flight_search";
	public static final String TOUR_PREF_FLIGHT_SEARCH_LIST = "tour_flight_search_list";

	/**
	 * The check-in key holds the recent hotel list, the search key one last hotel search object
	 * rather than a list, and the recent-search key the recent sub-home hotel entries.
	 */
	public static final String TOUR_PREF_HOTEL_CHECKIN = "tour_hotel_checkin";
	public static final String TOUR_PREF_HOTEL_SEARCH = "tour_hotel_search";
	public static final String TOUR_PREF_RECENT_SEARCH_HOTEL = "tour_recent_search_hotel";
	public static final String TOUR_HOTEL_CHEKCOUT_DAY = "tour_hotel_checkout_day";
	public static final String TOUR_HOTEL_CHEKCIN_DAY = "tour_hotel_checkin_day";

	/**
	 * Paths relative to the API host; the group path ends with a slash, so anything appended to it
	 * becomes its last path segment.
	 */
	public static final String URL_AIRTK_AIRPORT = "tour/search/country/airPort";
	public static final String URL_AIRTK_AIRPORT_GROUP = "tour/search/country/airPortGroup/";

	public static final String GA_VALUE_ADULT = "성인";
	public static final String GA_VALUE_CHILD = "소아";
	public static final String GA_VALUE_BABY = "유아";

	/**
	 * JSON document with a single notice array whose objects each carry title and desc strings;
	 * line breaks inside desc are written as an escaped backslash-n in the Java literal, so they
	 * stay JSON escapes in the string and become real newlines once parsed.
	 */
	public static final String TOUR_DUTY_NOTI = "{\"notice\":[{\"title\":\"재화 등의 공급방법 및 공급시기\",\"desc\":\"배송상품 : 컨텐츠에 기재된 상세설명 참조\\n그 외 상품 : 구매내역 및 예약번호 등을 문자메세지로 전송\"},{\"title\":\"청약철회 및 계약의 해제에 관한 사항\",\"desc\":\"컨텐츠에 기재된 배송/환불 정보 및 상세설명 참조\"},{\"title\":\"재화 등의 교환 반품 보증과 그 대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\",\"desc\":\"주문 취소 및 결제대금 환급 신청 방법\\n- 배송상품 : 주문취소 및 결제대금의 환급 신청은 로그인 후 '마이페이지'에서 확인\\n- 그 외 상품 : 예시몰 고객센터 (0000-0000)로 문의\\n지연배상금 신청에 관한 자세한 문의\\n- 예시몰 고객센터 (0000-0000)로 문의\\n대금 환불 및 환불의 지연에 따른 배상금 지급의 조건 절차\\n- 전자상거래 등에서의 소비자 보호에 관한 법률의 규정에 따름\"},{\"title\":\"소비자피해보상의 처리, 재화 등에 대한 불만 처리 및 \\n소비자와 사업자 사이의 분쟁처리에 관한 사항\",\"desc\":\"모바일앱 예시몰 상담톡 또는\\n예시몰 고객센터(0000-0000)로 문의\"},{\"title\":\"거래에 관한 약관의 내용 또는 확인할 수 있는 방법\",\"desc\":\"웹 페이지 하단 이용약관 참조\"}]}";

	/**
	 * Base addresses per server environment; each ends with a question mark so
	 * getTourGoTmonMobileUrl can append query parameters directly.
	 */
	public static final String TOUR_GO_TMON_DEV_URL = "http://go.dev.shop.example/?";
	public static final String TOUR_GO_TMON_QA_URL = "http://go.qa.shop.example/?";
	public static final String TOUR_GO_TMON_URL = "http://go.shop.example/?";

	/**
	 * Domestic and international flight result pages; getFlightSearchWebUrl picks one pair per
	 * environment.
	 */
	public static final String TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_URL = "http://tour.shop.example/m/flight/domestic/result?";
	public static final String TOUR_FLIGHT_SEARCH_WEB_URL = "http://tour.shop.example/m/flight/result?";

	public static final String TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_DEV_URL = "http://tour-dev.shop.example/m/flight/domestic/result?";
	public static final String TOUR_FLIGHT_SEARCH_WEB_DEV_URL = "http://tour-dev.shop.example/m/flight/result?";

	public static final String TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_QA_URL = "http://tour-qa.shop.example/m/flight/domestic/result?";
	public static final String TOUR_FLIGHT_SEARCH_WEB_QA_URL = "http://tour-qa.shop.example/m/flight/result?";

	/**
	 * Hotel booking bridge pages for four environments, including a stage one that only
	 * getHotelSearchWebUrl recognises.
	 */
	public static final String TOUR_HOTEL_SEARCH_WEB_STAGE_URL = "http://m.search.stage.shop.example/search/bridge/booking?";
	public static final String TOUR_HOTEL_SEARCH_WEB_DEV_URL = "http://m.search.dev.shop.example/search/bridge/booking?";
	public static final String TOUR_HOTEL_SEARCH_WEB_QA_URL = "http://m.search.qa.shop.example/search/bridge/booking?";
	public static final String TOUR_HOTEL_SEARCH_WEB_URL = "http://m.search.shop.example/search/bridge/booking?";

	public static final String TOUR_FLIGHT_DEPARTURE_CITY_D = "서울(김포/인천)";
	public static final String TOUR_FLIGHT_DEPARTURE_AIRPORT_D = "SEL";

	/**
	 * Domestic seat class codes. The letter C means discount here but business in the
	 * international set, so a seat code only has meaning together with whether the flight is
	 * domestic.
	 */
	public static final String TOUR_FLIGHT_SEAT_DMST_ALL = "D";//전체석
	public static final String TOUR_FLIGHT_SEAT_DMST_ECONOMY = "B";//일반석
	public static final String TOUR_FLIGHT_SEAT_DMST_PLUS = "W";//PLUS석
	public static final String TOUR_FLIGHT_SEAT_DMST_BUSINESS = "A";//비지니스석
	public static final String TOUR_FLIGHT_SEAT_DMST_DISCOUNT = "C";//할인석
	public static final String TOUR_FLIGHT_SEAT_DMST_SPECAIL_PRICE = "S";//특가석
	
	public static final String TOUR_FLIGHT_SEAT_INT_ECONOMY = "Y";//일반석
	public static final String TOUR_FLIGHT_SEAT_INT_PRIMIUM = "P";//priemium석
	public static final String TOUR_FLIGHT_SEAT_INT_BUSINESS = "C";//비지니스석
	public static final String TOUR_FLIGHT_SEAT_INT_FIRST = "F";//일등석

	/**
	 * Code arrays in the same order as the constants above: internation_seat holds the four
	 * international codes and domestic_seat the six domestic ones, so an index into either picks
	 * the matching code.
	 */
	public static final String[] internation_seat = {"Y", "P", "C", "F"};
	public static final String[] domestic_seat = {"D", "B", "W", "A", "C", "S"};
	
	/**
	 * The nine flexibility codes, in the same order as the named constants that follow; per the
	 * trailing notes, the letter gives the unit (days, months, year) and the digits the count.
	 */
	public static final String[] flight_open = {"D05", "D07", "D14", "D20", "M01", "M02", "M03", "M06", "Y01"};
	public static final String TOUR_FLIGHT_OPEN_D05 = "D05";//5일
	public static final String TOUR_FLIGHT_OPEN_D07 = "D07";//7일
	public static final String TOUR_FLIGHT_OPEN_D14 = "D14";//14일
	public static final String TOUR_FLIGHT_OPEN_D20 = "D20";//20일
	public static final String TOUR_FLIGHT_OPEN_M01 = "M01";//1개월
	public static final String TOUR_FLIGHT_OPEN_M02 = "M02";//2개월
	public static final String TOUR_FLIGHT_OPEN_M03 = "M03";//3개월
	public static final String TOUR_FLIGHT_OPEN_M06 = "M06";//6개월
	public static final String TOUR_FLIGHT_OPEN_Y01 = "Y01";//1년
	
	public static final String TOUR_FLIGHT_OW = "OW";//편도
	public static final String TOUR_FLIGHT_RT = "RT";//왕복
	public static final String TOUR_FLIGHT_MC = "MC";//다구간
	
	/**
	 * Intent extra keys; sender and receiver must use the same constant, since a mismatch silently
	 * yields a missing extra rather than an error.
	 */
	public static final String EXTRA_TOUR_STRING = "extra_tour_string";
	public static final String EXTRA_TOUR_TITLE = "extra_tour_title";
	public static final String EXTRA_TOUR_DESC = "extra_tour_desc";
	public static final String EXTRA_TOUR_PRICE = "extra_tour_price";
	public static final String EXTRA_TOUR_DESC_TA = "extra_tour_desc_ta";
	public static final String EXTRA_TOUR_DEAL_DETAIL = "extra_tour_deal_detail";
	public static final String EXTRA_TOUR_DEAL_DETAIL_TYPE = "extra_tour_deal_detail_type";
	public static final String EXTRA_TOUR_DEAL_DETAIL_TITLE = "extra_tour_deal_detail_title";
	public static final String EXTRA_TOUR_PARCEL_LIST = "extra_tour_parcel_list";
	public static final String EXTRA_TOUR_PARCEL_LIST_SCD = "extra_tour_parcel_list_scd";
	public static final String EXTRA_TOUR_PARCEL_ITEM = "extra_tour_parcel_item";
	public static final String EXTRA_TOUR_PARCEL_GEO_ITEM = "extra_tour_parcel_geo_item";
	public static final String EXTRA_TOUR_PARCEL_META_ITEM = "extra_tour_parcel_meta_item";
	public static final String EXTRA_TOUR_CVIEW_DEPTH_ITEM = "extra_tour_cview_depth_item";
	public static final String EXTRA_TOUR_CVIEW_OPTION_KEY = "extra_tour_cview_option_key";
	public static final String EXTRA_TOUR_CVIEW_OPTION_ITEM = "extra_tour_cview_option_item";
	public static final String EXTRA_TOUR_CVIEW_OPTION_LIST = "extra_tour_cview_option_list";
	public static final String EXTRA_TOUR_CVIEW_ACTIVITY_PRICE = "extra_tour_cview_activity_price";
	public static final String EXTRA_TOUR_CVIEW_ACTIVITY_CATEGORY_LIST = "extra_tour_cview_activity_category_list";
	public static final String EXTRA_TOUR_SEARCH_CALL_TYPE = "extra_tour_search_calling_type";
	public static final String EXTRA_TOUR_SEARCH_TYPE = "extra_tour_search_type";
	public static final String EXTRA_TOUR_SEARCH_SUB_TYPE = "extra_tour_search_sub_type";
	public static final String EXTRA_TOUR_SEARCH_FLIGHT_DOMESTIC = "extra_tour_search_flight_domestic";
	public static final String EXTRA_TOUR_CALENDAR_TYPE = "extra_tour_calendar_type";
	public static final String EXTRA_TOUR_CALENDAR_MONTH = "extra_tour_calendar_month";
	public static final String EXTRA_CALENDAR_ENTER_TYPE = "extra_calendar_enter_type";
	public static final String EXTRA_TOUR_CALENDAR_DISABLE_BEFORE = "calendar_disable_before";
	public static final String EXTRA_TOUR_CALENDAR_DISABLE_AFTER = "calendar_disable_after";
	public static final String EXTRA_TOUR_CALENDAR_SOLDOUT = "calendar_soldout";
	public static final String EXTRA_TOUR_DEAL_SEARCH_BODY_PARCELABLE = "extra_tour_deal_search_body_parceable";
	public static final String EXTRA_TOUR_FLIGHT_PARCELABLE = "extra_flight_parcelable";
	public static final String EXTRA_TOUR_HOTEL_PARCELABLE = "extra_hotel_parcelable";
	public static final String EXTRA_TOUR_HOTEL_OPTION_PARCELABLE = "extra_hotel_option_parcelable";

	public static final String EXTRA_TOUR_DEAL_DETAIL_PARCELABLE = "extra_tour_deal_detail_parceable";
	public static final String EXTRA_TOUR_DEAL_ROOM_PRICE = "extra_tour_deal_room_price";
	public static final String EXTRA_TOUR_DEAL_ROOM_INDEX = "extra_tour_deal_room_index";

	public static final String EXTRA_TOUR_FLIGHT_APP = "app"; // 티켓 앱 검색
	public static final String EXTRA_TOUR_FLIGHT_PICK = "sch"; // 티켓 픽
	public static final String EXTRA_TOUR_FLIGHT_PS = "ps"; // 티켓 앱 성인 인원수
	public static final String EXTRA_TOUR_FLIGHT_TRIP = "trip"; // 티켓 앱 여정
	public static final String EXTRA_TOUR_FLIGHT_SEAT = "seat"; // 티켓 앱 좌석 코드
	public static final String EXTRA_TOUR_FLIGHT_OPEN = "open";	// 티켓 앱 탑승일 유연성
	public static final String EXTRA_TOUR_FLIGHT_MULTI_ADD_INDEX = "flight_multi_add_index"; // 다구간 index

	public static final String EXTRA_TOUR_HOTEL_DEST_ID = "destId";	//호텔검색 웹뷰 intent 명칭
	public static final String EXTRA_TOUR_HOTEL_DEST_TYPE = "destType";
	public static final String EXTRA_TOUR_HOTEL_KEYWORD = "keyword";

	/**
	 * The extra named by EXTRA_TOUR_DIALOG_TYPE carries one of the five int values below.
	 */
	public static final String EXTRA_TOUR_DIALOG_TYPE = "extra_tour_dialog_type";
	public static final int TOUR_DIALOG_TYPE_LIST = 1;
	public static final int TOUR_DIALOG_TYPE_RECYCLERVIEW = 2;
	public static final int TOUR_DIALOG_TYPE_HTML = 3;
	public static final int TOUR_DIALOG_TYPE_WEB = 4;
	public static final int TOUR_DIALOG_TYPE_STRING = 5;

	/**
	 * The extra named by EXTRA_TOUR_DIALOG_DATA_TYPE carries one of the two int values below.
	 */
	public static final String EXTRA_TOUR_DIALOG_DATA_TYPE = "extra_tour_dialog_data_type";
	public static final int TOUR_DIALOG_DATA_TYPE_COMMON = 1;
	public static final int TOUR_DIALOG_DATA_TYPE_META = 2;

	/**
	 * The extra named by EXTRA_TOUR_ACTIVITY_COMMON_TYPE carries one of the three int values
	 * below.
	 */
	public static final String EXTRA_TOUR_ACTIVITY_COMMON_TYPE = "extra_tour_activity_common_type";
	public static final int TOUR_ACTIVITY_TYPE_RECYCLERVIEW = 1;
	public static final int TOUR_ACTIVITY_TYPE_DESC = 2;
	public static final int TOUR_ACTIVITY_TYPE_WEB = 3;

	public static final String TOUR_CVIEW_OPTION_KEY = "option";
	public static final String TOUR_CVIEW_TIME_KEY = "time";
	public static final String TOUR_CVIEW_CHECKIN_KEY = "checkin";

	public static final String TOUR_CVIEW_TIME_SCALE_KEY = "scale";
	public static final String TOUR_CVIEW_TIME_PRICE_CATE_KEY = "pricing_category";

	/**
	 * getAllViewTypes returns a new array in declaration order, the same content values() gives,
	 * so callers may change it without affecting each other.
	 */
	public enum CalendarViewType {
		FLIGHT,
		HOTEL,
		PENSION,
		ACTIVITY,
		RENTCAR;

		public static CalendarViewType[] getAllViewTypes() {
			return new CalendarViewType[] {FLIGHT, HOTEL, PENSION, ACTIVITY, RENTCAR};
		}
	}

	/**
	 * getAllEnterTypes likewise returns a new array in declaration order on every call.
	 */
	public enum CalendarEnterType {
		SUBHOME,
		LISTVIEW,
		CUSTOMVIEW;

		public static CalendarEnterType[] getAllEnterTypes() {
			return new CalendarEnterType[] {SUBHOME, LISTVIEW, CUSTOMVIEW};
		}
	}
	
	/**
	 * getAllSelectTypes likewise returns a new array in declaration order on every call.
	 */
	public enum CalendarSelectType {
		CHECKINOUT,
		DEPARTURE_ONLY,
		ARRIVAL_OPEN;

		public static CalendarSelectType[] getAllSelectTypes() {
			return new CalendarSelectType[] {CHECKINOUT, DEPARTURE_ONLY, ARRIVAL_OPEN};
		}
	}

	/**
	 * Marker annotation with SOURCE retention: it is absent at run time, so reflection never sees
	 * it and it changes no behaviour.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PostType{
	}
	
	/**
	 * Picks the base by comparing the configured host name; calling equals on the literal means a
	 * null host falls through to the last branch instead of throwing. Any host other than the dev
	 * and QA ones, including none, maps to the production base.
	 */
	public static String getTourGoTmonHost() {
		String env = ApiConfiguration.getInstance().getApiConfig().getHost();
		String url;
		
		if ("api".equals(env)) {
			url = TOUR_GO_TMON_URL;
		} else if ("api-d".equals(env)){
			url = TOUR_GO_TMON_DEV_URL;
		} else if ("api-qa".equals(env)){
			url = TOUR_GO_TMON_QA_URL;
		} else {
			url = TOUR_GO_TMON_URL;
		}
		
		return url;
	}
	
	/**
	 * Appends three query parameters to the environment base, giving base plus
	 * v=0&type=multibiz&srl=123 for srl 123. srl is appended as is, without URL encoding, and a
	 * null srl becomes the text null.
	 */
	public static String getTourGoTmonMobileUrl(String srl) {
		StringBuilder builder = new StringBuilder(getTourGoTmonHost());
    	builder.append("v=").append("0").append("&");
    	builder.append("type=").append("multibiz").append("&");
    	builder.append("srl=").append(srl);
    	
    	return builder.toString();    	
	}

	/**
	 * Same host mapping as getTourGoTmonHost, with domestic choosing between the domestic and
	 * international result pages; there is no stage branch, so a stage host gets the production
	 * pages.
	 */
	public static String getFlightSearchWebUrl(boolean domestic) {
		String env = ApiConfiguration.getInstance().getApiConfig().getHost();
		String url;

		if ("api".equals(env)) {
			if(domestic)
				url = Tour.TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_URL;
			else
				url = Tour.TOUR_FLIGHT_SEARCH_WEB_URL;
		} else if ("api-d".equals(env)){
			if(domestic)
				url = Tour.TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_DEV_URL;
			else
				url = Tour.TOUR_FLIGHT_SEARCH_WEB_DEV_URL;
		} else if ("api-qa".equals(env)){
			if(domestic)
				url = Tour.TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_QA_URL;
			else
				url = Tour.TOUR_FLIGHT_SEARCH_WEB_QA_URL;
		} else {
			if(domestic)
				url = Tour.TOUR_FLIGHT_SEARCH_DOMESTIC_WEB_URL;
			else
				url = Tour.TOUR_FLIGHT_SEARCH_WEB_URL;
		}

		return url;
	}

	/**
	 * Unlike the flight getter, this one also recognises the stage host; every other or missing
	 * host falls back to production.
	 */
	public static String getHotelSearchWebUrl() {
		String env = ApiConfiguration.getInstance().getApiConfig().getHost();
		String url;

		if ("api".equals(env)) {
			url = Tour.TOUR_HOTEL_SEARCH_WEB_URL;
		} else if ("api-d".equals(env)){
			url = Tour.TOUR_HOTEL_SEARCH_WEB_DEV_URL;
		} else if ("api-qa".equals(env)){
			url = Tour.TOUR_HOTEL_SEARCH_WEB_QA_URL;
		} else if ("api-stage".equals(env)){
			url = Tour.TOUR_HOTEL_SEARCH_WEB_STAGE_URL;
		} else {
			url = Tour.TOUR_HOTEL_SEARCH_WEB_URL;
		}


		return url;
	}

	/**
	 * Reads the recent city list. Arrays.asList returns a fixed-size view, so callers that add or
	 * remove must copy it first, as savePrefCityData does. A missing key or unreadable JSON yields
	 * an empty list, and a parse failure is only logged.
	 */
	public static List<TourSearchCityData> getPrefCityDataList() {
		List<TourSearchCityData> cities = new ArrayList<TourSearchCityData>();
		ObjectMapper objectMapper = new ObjectMapper();
		
		SharedPreferences preferences = Preferences.getSharedPreferences();
		String cityJson = preferences.getString(TOUR_PREF_SUB_LOCATE_SEARCH, null);
		
		if(cityJson != null) {
			try {
				cities = Arrays.asList(objectMapper.readValue(cityJson, TourSearchCityData[].class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return cities;
	}
	
	/**
	 * Moves data to the front of the recent city list and keeps at most three. A stored city
	 * counts as the same only when both view words are non-empty and equal ignoring case, so data
	 * with an empty view word is never deduplicated. Example: stored [A, B, C], saving b gives [b,
	 * A, C], while saving D gives [D, A, B].
	 */
	public static void savePrefCityData(TourSearchCityData data) {
		List<TourSearchCityData> cities = new ArrayList<TourSearchCityData>();
		// Copied into a new ArrayList because the list from the getter is fixed-size and rejects
		// remove and insert.
		cities.addAll(getPrefCityDataList());
		
		for(TourSearchCityData city : cities) {
			if(city == null) continue;
			
			if(!TextUtils.isEmpty(data.viewWord) && !TextUtils.isEmpty(city.viewWord)) {
				if(city.viewWord.equalsIgnoreCase(data.viewWord)) {
					// Breaking right after remove ends the for-each before its iterator advances
					// again, which would otherwise throw ConcurrentModificationException; it also
					// means at most one duplicate is removed per save.
					cities.remove(city);
					break;
				}
			}
		}
		
		// Both branches leave data first; the empty case just starts a fresh list holding only
		// data.
		if(ListUtils.isEmpty(cities)) {
			cities = new ArrayList<TourSearchCityData>();
			cities.add(data);
		} else {
			cities.add(0, data);
			// Trims to the three newest entries; clearing the subList view removes the tail from
			// the backing list in place.
			if(cities.size() > 3) cities.subList(3, cities.size()).clear();
		}
		
		SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
    	ObjectMapper objectMapper = new ObjectMapper();
    	// NON_NULL leaves null fields out of the stored JSON, so on reading back those fields keep
    	// whatever default the class gives them.
    	objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    	StringWriter writer = new StringWriter();
    	try {
			objectMapper.writeValue(writer, cities);
			editor.putString(TOUR_PREF_SUB_LOCATE_SEARCH, writer.toString());
			// apply updates the in-memory preferences at once and writes to disk later; if
			// serialization throws, nothing is put and the old stored value stays.
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the recent departure or arrival list depending on bDeparture; as with the city
	 * reader, the result is fixed-size and is empty when nothing is stored or parsing fails.
	 */
	public static List<TourFlightPathData> getPrefFlightList(boolean bDeparture) {
		List<TourFlightPathData> pathData = new ArrayList<TourFlightPathData>();
		ObjectMapper objectMapper = new ObjectMapper();

		SharedPreferences preferences = Preferences.getSharedPreferences();
		String cityJson = null;
		if(bDeparture) {
			cityJson = preferences.getString(TOUR_PREF_FLIGHT_DEPARTURE, null);
		} else {
			cityJson = preferences.getString(TOUR_PREF_FLIGHT_ARRIVAL, null);
		}

		if(cityJson != null) {
			try {
				pathData = Arrays.asList(objectMapper.readValue(cityJson, TourFlightPathData[].class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return pathData;
	}

	/**
	 * Same newest-first, three-entry rule as the city store, but the list and key are picked from
	 * data.isDeparture, and a match compares the departure or arrival airport codes exactly, case
	 * included.
	 */
	public static void saveFlightPrefData(TourFlightPathData data) {
		List<TourFlightPathData> flightlist = new ArrayList<TourFlightPathData>();
		flightlist.addAll(getPrefFlightList(data.isDeparture));

		for(TourFlightPathData flight : flightlist) {
			if(flight == null) continue;

			if(data.isDeparture){
				String airport = data.airportDeparture;
				// A null code on the new entry makes every iteration continue, so no duplicate is
				// removed and the entry is simply prepended.
				if(airport == null) continue;
				String eqairport = flight.airportDeparture;
				if(eqairport == null) continue;
				
				if(eqairport.equals(airport)) {
					flightlist.remove(flight);
					break;
				}
			} else {
				String airport = data.airportArrival;
				if(airport == null) continue;
				String eqairport = flight.airportArrival;
				if(eqairport == null) continue;
				
				if(eqairport.equals(airport)) {
					flightlist.remove(flight);
					break;
				}
			}
		}

		if(ListUtils.isEmpty(flightlist)) {
			flightlist = new ArrayList<TourFlightPathData>();
			flightlist.add(data);
		} else {
			flightlist.add(0, data);
			if(flightlist.size() > 3) flightlist.subList(3, flightlist.size()).clear();
		}

		SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		StringWriter writer = new StringWriter();
		try {
			objectMapper.writeValue(writer, flightlist);
			// Writes back under the same key the list was read from, keeping the departure and
			// arrival histories apart.
			if(data.isDeparture) {
				editor.putString(TOUR_PREF_FLIGHT_DEPARTURE, writer.toString());
			} else {
				editor.putString(TOUR_PREF_FLIGHT_ARRIVAL, writer.toString());
			}
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other readers, returns null when nothing is stored or parsing fails, so callers
	 * must check for null. The parsed array is copied into an ArrayList because expired entries
	 * are removed through its iterator, which a fixed-size Arrays.asList list does not support.
	 */
	public static ArrayList<TourFlightPathList> getPrefFlightSearchList() {
		ArrayList<TourFlightPathList> pathData = null;
		ObjectMapper objectMapper = new ObjectMapper();

		SharedPreferences preferences = Preferences.getSharedPreferences();
		String searchJson = preferences.getString(TOUR_PREF_FLIGHT_SEARCH_LIST, null);

		if(searchJson != null) {
			try {
				pathData = new ArrayList<>(Arrays.asList(objectMapper.readValue(searchJson, TourFlightPathList[].class)));

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 출발일이 오늘 이전인 검색 기록은 제외
		if(!ListUtils.isEmpty(pathData)) {
			Iterator<TourFlightPathList> iterator = pathData.iterator();
			while (iterator.hasNext()) {
				TourFlightPathList list = iterator.next();
				// Entries with no first leg, no departure date or an unparsable date are kept,
				// since each check only guards the removal.
				TourFlightPathData data = list.getFlightFirstData();

				if(data != null) {
					String dateStr = data.departureDate;
					if(dateStr != null) {
						Date date = getSimpleDateFormat(DATE_FORMAT_API, dateStr);
						if(date != null) {
							// Both calendars are cut to local midnight so only the calendar day
							// counts: a search departing today is kept and one departing yesterday
							// is dropped, whatever the time of day.
							Calendar smaller = Calendar.getInstance();
							smaller.set(Calendar.HOUR_OF_DAY, 0);
							smaller.set(Calendar.MINUTE, 0);
							smaller.set(Calendar.SECOND, 0);
							smaller.set(Calendar.MILLISECOND, 0);

							Calendar larger = Calendar.getInstance();
							larger.setTime(date);
							larger.set(Calendar.HOUR_OF_DAY, 0);
							larger.set(Calendar.MINUTE, 0);
							larger.set(Calendar.SECOND, 0);
							larger.set(Calendar.MILLISECOND, 0);

							if(larger.getTimeInMillis() < smaller.getTimeInMillis()) iterator.remove();
						}
					}
				}
			}
		}

		return pathData;
	}

	/**
	 * 국제 항공권 검색리스트 URL 저장용
     */
	public static void savePrefFlightSearchList(TourFlightPathList data) {
		// Entries without a URL are ignored because the URL is the identity used for
		// deduplication. The list comes from getPrefFlightSearchList, so past searches are already
		// dropped and the three-entry cap counts only current ones.
		if(data == null || TextUtils.isEmpty(data.url)) return;
		ArrayList<TourFlightPathList> flightlist = getPrefFlightSearchList();
		// The reader returns null for an empty or unreadable store, hence the fresh list here.
		if(flightlist == null) flightlist = new ArrayList<TourFlightPathList>();

		for(TourFlightPathList flight : flightlist) {
			if(flight == null || TextUtils.isEmpty(flight.url)) continue;
			// URLs match ignoring case; the first match is removed and the loop stops before its
			// iterator can throw.
			if(flight.url.equalsIgnoreCase(data.url)) {
				flightlist.remove(flight);
				break;
			}
		}
		flightlist.add(0, data);
		if(flightlist.size() > 3) flightlist.subList(3, flightlist.size()).clear();

		SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		StringWriter writer = new StringWriter();
		try {
			objectMapper.writeValue(writer, flightlist);
			editor.putString(TOUR_PREF_FLIGHT_SEARCH_LIST, writer.toString());
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recent hotel list; fixed-size, and empty on a missing key or bad JSON, like the city reader.
	 */
	public static List<TourHotelPathData> getPrefHotelList() {
		List<TourHotelPathData> pathData = new ArrayList<TourHotelPathData>();
		ObjectMapper objectMapper = new ObjectMapper();

		SharedPreferences preferences = Preferences.getSharedPreferences();
		String cityJson = preferences.getString(TOUR_PREF_HOTEL_CHECKIN, null);

		if(cityJson != null) {
			try {
				pathData = Arrays.asList(objectMapper.readValue(cityJson, TourHotelPathData[].class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return pathData;
	}

	/**
	 * Same newest-first, three-entry rule; hotels match by name ignoring case, and a new entry
	 * with a null name is never deduplicated.
	 */
	public static void saveHotelPrefData(TourHotelPathData data) {
		List<TourHotelPathData> hotellist = new ArrayList<TourHotelPathData>();
		hotellist.addAll(getPrefHotelList());

		for(TourHotelPathData hotel : hotellist) {
			if(hotel == null) continue;

			String name = data.name;
			if(name == null) continue;
			String eqname = hotel.name;
			if(eqname == null) continue;

			if(eqname.equalsIgnoreCase(name)) {
				hotellist.remove(hotel);
				break;
			}
		}

		if(ListUtils.isEmpty(hotellist)) {
			hotellist = new ArrayList<TourHotelPathData>();
			hotellist.add(data);
		} else {
			hotellist.add(0, data);
			if(hotellist.size() > 3) hotellist.subList(3, hotellist.size()).clear();
		}

		SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		StringWriter writer = new StringWriter();
		try {
			objectMapper.writeValue(writer, hotellist);
			editor.putString(TOUR_PREF_HOTEL_CHECKIN, writer.toString());
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the one last hotel search. When its check-in date is before today the stored value
	 * is cleared through savePrefHotelSearch(null), yet the parsed object is still returned for
	 * this call; only later calls see null. The outer catch of Throwable means any failure returns
	 * whatever pathData held at that point.
	 */
	public static TourHotelPathData getPrefHotelSearch() {
		TourHotelPathData pathData = null;
		ObjectMapper objectMapper = new ObjectMapper();

		SharedPreferences preferences = Preferences.getSharedPreferences();

		try {
			String searchJson = preferences.getString(TOUR_PREF_HOTEL_SEARCH, null);
			if(searchJson != null) {
				try {
					// JsonGenerationException and JsonMappingException are both IOException
					// subtypes, so all three handlers just log and leave pathData null.
					pathData = objectMapper.readValue(searchJson, TourHotelPathData.class);
				} catch (JsonGenerationException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 체크인 날짜가 지난 검색 정보는 저장소에서 삭제
			if (pathData != null) {
				String checkinDate = pathData.checkinDate;
				if (checkinDate != null) {
					Date date = getSimpleDateFormat(Tour.DATE_FORMAT_API, checkinDate);
					if (date != null) {
						// Midnight truncation as in getPrefFlightSearchList: a check-in dated
						// today still counts as current.
						Calendar smaller = Calendar.getInstance();
						smaller.set(Calendar.HOUR_OF_DAY, 0);
						smaller.set(Calendar.MINUTE, 0);
						smaller.set(Calendar.SECOND, 0);
						smaller.set(Calendar.MILLISECOND, 0);

						Calendar larger = Calendar.getInstance();
						larger.setTime(date);
						larger.set(Calendar.HOUR_OF_DAY, 0);
						larger.set(Calendar.MINUTE, 0);
						larger.set(Calendar.SECOND, 0);
						larger.set(Calendar.MILLISECOND, 0);

						if (larger.getTimeInMillis() < smaller.getTimeInMillis()) {
							// Serializing null stores the JSON literal null, which Jackson reads
							// back as a null object, so the next call returns null without another
							// date check.
							savePrefHotelSearch(null);
							return pathData;
						}
					}
				}
			}
		} catch (Throwable e) {
		}

		return pathData;
	}

	/**
	 * Overwrites the one stored search; passing null clears it by writing the JSON null literal
	 * rather than removing the key.
	 */
	public static void savePrefHotelSearch(TourHotelPathData data) {
		SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		StringWriter writer = new StringWriter();
		try {
			objectMapper.writeValue(writer, data);
			editor.putString(TOUR_PREF_HOTEL_SEARCH, writer.toString());
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recent sub-home hotel entries; fixed-size, and empty when the key is missing or the JSON is
	 * unreadable.
	 */
	public static List<TourSubHomeBody> getPrefRecentHotelList() {
		List<TourSubHomeBody> hotelDatas = new ArrayList<TourSubHomeBody>();
		ObjectMapper objectMapper = new ObjectMapper();

		SharedPreferences preferences = Preferences.getSharedPreferences();
		String cityJson = preferences.getString(TOUR_PREF_RECENT_SEARCH_HOTEL, null);

		if(cityJson != null) {
			try {
				hotelDatas = Arrays.asList(objectMapper.readValue(cityJson, TourSubHomeBody[].class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return hotelDatas;
	}
	
	public static void saveRecentHotelPrefData(TourSubHomeBody data) {
		// Entries lacking a title, check-in or check-out are never stored, since those three
		// fields together identify a search; data itself is dereferenced without a null check.
		if(data.searchMeta == null || TextUtils.isEmpty(data.searchMeta.title) || TextUtils.isEmpty(data.searchMeta.checkin) || TextUtils.isEmpty(data.searchMeta.checkout)) return;
		List<TourSubHomeBody> hotelDatas = new ArrayList<TourSubHomeBody>();
		hotelDatas.addAll(getPrefRecentHotelList());
		
		for (TourSubHomeBody tourSubHomeBody : hotelDatas) {
			if(tourSubHomeBody == null) continue;
			
			TourSubHomeBodySearchMeta searchMeta = tourSubHomeBody.searchMeta;
			// All three fields must match exactly, case included; the same title with other dates
			// counts as a different search, so both stay in the list.
			if(data.searchMeta.title.equals(searchMeta.title) &&
					data.searchMeta.checkin.equals(searchMeta.checkin) &&
					data.searchMeta.checkout.equals(searchMeta.checkout)) {
				hotelDatas.remove(tourSubHomeBody);
				break;
			}
		}

		if(ListUtils.isEmpty(hotelDatas)) {
			hotelDatas = new ArrayList<TourSubHomeBody>();
			hotelDatas.add(data);
		} else {
			hotelDatas.add(0, data);
			if(hotelDatas.size() > 3) hotelDatas.subList(3, hotelDatas.size()).clear();
		}
		
		SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
    	ObjectMapper objectMapper = new ObjectMapper();
    	objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    	StringWriter writer = new StringWriter();
    	try {
			objectMapper.writeValue(writer, hotelDatas);
			editor.putString(TOUR_PREF_RECENT_SEARCH_HOTEL, writer.toString());
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The first pattern parses and the second formats: passing DATE_FORMAT_API then
	 * DATE_FORMAT_HOME_UI turns a yyyy-MM-dd string into MM.dd. An unparsable or null date gives
	 * an empty string, not null.
	 */
	public static String getConvertDateFormat(String convertAfter, String convertBefore, String date) {
		Date sdate = getSimpleDateFormat(convertAfter, date);
		if(sdate == null) return "";
		return getSimpleDateFormat(convertBefore, sdate);
	}
	
	/**
	 * Returns inputTime1 minus inputTime2 in whole days. Parsing in UTC makes every day exactly 24
	 * hours, so daylight-saving shifts cannot change the result, and long division truncates
	 * toward zero. Dates three days apart give 3, or -3 when swapped; an empty argument or a parse
	 * failure gives 0.
	 */
	public static long getDiffDate(String inputTime1, String inputTime2) {
		long diffDay = 0;

		if(TextUtils.isEmpty(inputTime1) || TextUtils.isEmpty(inputTime2)) return diffDay;

		try {
			SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date_time1= format.parse(inputTime1);
			Date date_time2 = format.parse(inputTime2);

			diffDay=(date_time1.getTime() - date_time2.getTime())/( 24*60*60*1000 );
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return diffDay;
	}

	/**
	 * The result is to minus from, the reverse of getDiffDate's argument order. Both strings are
	 * parsed with the given pattern in UTC; any failure, including a null argument, is logged and
	 * returns 0.
	 */
	public static long Daybetween(String from, String to, String dateFormat) {
	    DateFormat format = new SimpleDateFormat(dateFormat, Locale.KOREA);
	    format.setTimeZone(TimeZone.getTimeZone("UTC"));
	    try {
	        Date fromDate = format.parse(from);
	        return ( format.parse(to).getTime() - fromDate.getTime() )/(24*60*60*1000);
	    } catch (Exception e) {
	        e.printStackTrace();
	        return 0;
	    }
	}
	
	/**
	 * Divides the raw millisecond gap by one day without aligning to midnight or a time zone, so a
	 * gap of 47 hours gives 1; a null argument throws inside the try and gives 0.
	 */
	public static long Daybetween(Date from, Date to) {
	    long day = 0;
	    try { 
        	day = ( to.getTime() - from.getTime() )/(24*60*60*1000); 
	    } catch (Exception e) { 
	        e.printStackTrace();
	    }
	    return day; 
	}

	/**
	 * 문자열을 입력받아서, 지정한 날짜형식으로 파싱한 날짜를 출력한다.
	 * @param dateFormat String, 날짜형식
	 * @param date String, 날짜 문자열
	 * @return Date, 파싱한 날짜 (실패 시 null)
     */
	public static Date getSimpleDateFormat(String dateFormat, String date) {
		// Parses in the device's default time zone. SimpleDateFormat is lenient by default, so
		// out-of-range fields roll over instead of failing, and parse accepts a leading match
		// while ignoring trailing text. A new formatter per call avoids sharing SimpleDateFormat,
		// which is not thread-safe.
		if(date == null) return null;
		Date result = null;
		SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.KOREA);

		try {
			result = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 날짜를 입력받아서, 지정한 날짜형식의 문자열로 변환한다.
	 * @param dateFormat String, 날짜형식
	 * @param date Date, 날짜
	 * @return String, 변환한 날짜 문자열
	 */
	public static String getSimpleDateFormat(String dateFormat, Date date) {
		// Returns null for a null date, whereas getConvertDateFormat returns an empty string.
		if(date == null) return null;
		String result = null;
		SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.KOREA);

		result = format.format(date);

		return result;
	}
	
	/**
	 * Replaces null values with empty strings in place and returns the same map. A put on a key
	 * already present only swaps its value, which HashMap does not treat as a structural change,
	 * so iterating its entrySet meanwhile does not throw.
	 */
	public static Map<String, String> checkHashMapParams(Map<String, String> params) {
		for(Map.Entry<String, String> entry : params.entrySet()) {
			if(entry.getValue() == null) params.put(entry.getKey(), "");
		}
		
		return params;	
	}
	
    /**
     * Unlike the preference readers, parse and mapping errors reach the caller instead of being
     * logged; a new ObjectMapper is built on every call.
     */
    public static <E> E fromJson(String json, Class<E> clazz) throws JsonGenerationException, JsonMappingException, IOException {
    	ObjectMapper message = new ObjectMapper();
    	return message.readValue(json, clazz);
    }	
    
	/**
	 * Colours only the first occurrence of compare; when it is absent the text comes back
	 * unstyled. For source "price 1000 won" and compare "1000", indexOf gives 6 and end 10, so
	 * characters 6 to 9 are coloured.
	 */
	public static SpannableString createColorSpan(String source, String compare, int color) {
		SpannableString span = new SpannableString(source);

		int start = source.indexOf(compare);
		if(start >= 0) {
			int end = start + compare.length();
			span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return span;
	}

	/**
	 * With the dip flag true, AbsoluteSizeSpan reads size as density-independent pixels, so one
	 * value looks alike across screen densities; only the first match is sized.
	 */
	public static SpannableString createFontSizeSpan(String source, String compare, int size) {
		SpannableString span = new SpannableString(source);

		int start = source.indexOf(compare);
		if(start >= 0) {
			int end = start + compare.length();
			span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return span;
	}

	/**
	 * Applies the size and the style to the same first match; style is a Typeface style constant
	 * such as Typeface.BOLD, as StyleSpan expects.
	 */
	public static SpannableString createFontSizeStyleSpan(String source, String compare, int size, int style) {
		SpannableString span = new SpannableString(source);

		int start = source.indexOf(compare);
		if(start >= 0) {
			int end = start + compare.length();
			span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return span;
	}

	/**
	 * null 체크 후 뷰의 태그를 반환하는 루틴
     */
	public static Object getTag(View target) {
		if(null == target) return null;
		return target.getTag();
	}

	/**
	 * 부모뷰를 재귀호출 하면서 찾는 루틴
     */
	public static ViewParent findParentRecursively(View target, int parentId) {
		// Starts from target itself, so target is returned when its own id matches; the climb ends
		// with null once a parent is not a View, which is where the view hierarchy stops.
		if(null == target) return null;
		if(target.getId() == parentId) return (ViewParent)target;

        View v = target.getParent() instanceof View ? (View)target.getParent() : null;
		if(null == v) return null;
        return findParentRecursively(v, parentId);
	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String source) {
		// From API 24 the one-argument Html.fromHtml is deprecated; FROM_HTML_MODE_LEGACY keeps
		// the older paragraph handling, so both branches render alike.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(source);
		}
	}

	/**
	 * Returns what the last setRentCarCategory call stored, or null if none has run in this
	 * process.
	 */
	public static TourRentCarCategoryData.Content getRentCarCategory() {
		return rentCarCategory;
	}

	public static void setRentCarCategory(TourRentCarCategoryData.Content rentCarCategory) {
		Tour.rentCarCategory = rentCarCategory;
	}
	
	
}
