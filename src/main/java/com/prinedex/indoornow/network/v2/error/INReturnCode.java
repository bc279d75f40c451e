/*
 * Holds the numeric error codes reported to callers: one interface-level code and a set of API
 * response codes grouped by hundreds, with request failures in 11xx, coupons in 12xx and 13xx,
 * network in 14xx, server in 15xx, call parameter and database in 16xx, and JSON parsing in 17xx.
 */
package com.prinedex.indoornow.network.v2.error;

public class INReturnCode {
	
	public static class INTERFACE {
		public static final int ERROR_METHOD_EXECUTE_FAILED = 2001;
	}

	public static class API_RESPONSE {
		public static final int ERROR_REQUEST_FAILED = 1101;
		public static final int ERROR_REQUEST_TIMEOUT = 1102;
		public static final int ERROR_WRONG_PARAMETER = 1103;
		public static final int ERROR_UNAUTHORIZED = 1104;
		public static final int ERROR_COUPON_ALREADY_USED = 1201;
		public static final int ERROR_EXTERNAL_COUPON_SOLDOUT = 1301;
		public static final int ERROR_EXTERNAL_COUPON_ALREADY_PUBLISH = 1302;
		public static final int ERROR_WRONG_CALL_PARAMETER = 1601;
		public static final int ERROR_DATABASE_SQLEXCEPTION = 1602;
		public static final int ERROR_CLIENT_NETWORK_UNAVAILABLE = 1401;
		public static final int ERROR_JSON_PARSING_NO_VALUE = 1701;
		public static final int ERROR_SERVER_PROBLEM = 1501;
	}
}
