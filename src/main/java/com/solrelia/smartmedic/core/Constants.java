/*
 * Holds app-wide values: the log tag, time spans in milliseconds, update server locations, license
 * fields, feature switches and result codes for scan and rooting states. Most fields are mutable
 * statics, so a value set at runtime is seen by every class; the three server URL fields at the
 * end are instance fields and need a Constants object.
 */
package com.solrelia.smartmedic.core;

/**
 * 상수 콜래스
 */
public final class Constants {
	
	/** 로그 출력을 위한 태그 */
	public static final String TAG = "SmartMedic";

	// 이동식 매체 관리자
	public static boolean useRemovableMediaManager = false;

	/**
	 * 24 hours times 3,600,000 ms per hour gives 86,400,000 ms.
	 */
	public static final long ONE_DAY = 86400000; //3600000 * 24;

	/**
	 * Seven days: 7 times 86,400,000 gives 604,800,000 ms.
	 */
	public static final long ONE_WEEK = 604800000; //3600000 * 24 * 7;

	/** 업데이트 정보 */
	public static String UPDATE_SERVER = "tag";
	public static String UPDATE_PATH = "tag";

	/**
	 * Package-private, so only classes in this package can read or change these.
	 */
	static String comUrl = "https://download.vendor.example/VACCINE/COM/";
	static String patUrl = "https://download.vendor.example/VACCINE/PAT/";
	static String engUrl = "https://download.vendor.example/VACCINE/ENG/";

	public static String site_id = "";

	public static String license_key = "";

	public static String product_version = "";

	// using toggle button
	public static boolean useToggleButton = false;

	public static boolean optionEnabled = false;

	public static boolean featureEnabled = false;

	public static String emptyString = "";

	// 설정값 변경 유무 체크
	public static boolean settingChanged = false;

	public static final int EMPTY_VIRUS = 1000;

	public static final int EXIST_VIRUS_CASE1 = 1010;
	public static final int EXIST_VIRUS_CASE2 = 1100;

	/** 루팅 여부 설정 */
	public static final int ROOTING_EXIT_APP = 1200;

	public static final int ROOTING_YES_OR_NO = 1210;

	public static final int ROOTING_YES = 1220;

	// 스캔 종료
	public static final int SCAN_STOP = 1230;

	// 로그기능 활성화 / 비활성화 유무
	public static boolean debug = false;

	// 초기값
	public String comServerUrl = "http://dn.mirror.example/VACCINE/COM/";
	public String patServerUrl = "http://dn.mirror.example/VACCINE/PAT/";
	public String engServerUrl = "http://dn.mirror.example/VACCINE/ENG/";
}
