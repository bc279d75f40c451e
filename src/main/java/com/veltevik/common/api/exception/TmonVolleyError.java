package com.veltevik.common.api.exception;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Volley error carrying an API error code and message. The int constants are the codes it can
 * carry, grouped by hundreds per API area.
 */
public class TmonVolleyError extends VolleyError {

	//공통
	public static final int SSL_REQUIRED                            = 101;
	public static final int INVALID_REQUEST                         = 102;
	public static final int INVALID_TOKEN                           = 103;
	public static final int ACCESS_DENIED                           = 104;
	public static final int INTERNAL_ERROR                          = 105;
	public static final int TOKEN_GENERATE_FAILED                   = 106;
	public static final int NOT_IMPLEMENTED                         = 107;
	public static final int INVALID_USER_REQUEST                    = 108;

	public static final int INVALID_FOREIGNER_NAME_REQUEST          = 109;


	/*----------- LOGIN API------------*/

	/* 유저 인증 실패 */
	public static final int AUTHENTICATE_FAILED                     = 201;
	public static final int AUTHENTICATE_INVALID_USER               = 202;
	/* 단말 인증 필요 */
	public static final int AUTHENTICATE_NEED_CERT                  = 203;
	/* 휴면계정 */
	public static final int AUTHENTICATE_DORMANCY_USER              = 204;

	/* SNS 미연동 상태*/
	public static final int AUTHENTICATE_SNS_NOT_CONNECTED          = 211;
	public static final int AUTHENTICATE_SNS_ACCOUNT_INVALID        = 212;
	public static final int AUTHENTICATE_SNS_ACCOUNT_EXIST          = 213;
	public static final int AUTHENTICATE_SNS_ACCOUNT_OTHER          = 214;

	/*----------- Board API-------------*/
	public static final int BOARD_FORBIDDEN_WORD                    = 301;
	public static final int BOARD_WRITE_FAILED                      = 302;
	public static final int BOARD_DELETE_FAILED                     = 303;

	/*-----------Cart API-------------*/
	public static final int CART_OVER_ONE_MAN_MAX                  = 401;
	public static final int CART_DEAL_DISABLED                      = 402;
	public static final int CART_OPTION_DISABLED                    = 403;

	/*회원정보 부정확 관련*/
	public static final int INVALID_USER_NAME_REQUEST               = 501;
	public static final int INVALID_USER_BIRTH_REQUEST              = 502;
	public static final int INVALID_USER_ID_REQUEST                 = 503;
	public static final int INVALID_USER_PHONE_REQUEST              = 504;
	public static final int INVALID_USER_INFO_REQUEST               = 505;

	/* 캡챠 관련 */
	public static final int CAPTCHA_FAIL_OVER_FIFTH                 = 601;
	public static final int CAPTCHA_FAIL_DELETE_USER_COUNT          = 602;
	public static final int CAPTCHA_ERROR_VERIFICATION              = 603;
	public static final int CAPTCHA_ERROR_INVALID_PASSWORD_AND_CAPTCHA = 604;

	/**
	 * Lists every code constant above. 1xx is common, 2xx login, 3xx board, 4xx cart, 5xx user
	 * info and 6xx captcha. Keep it in step with the constants when a code is added or removed.
	 */
	public static final int[] ERROR_CODE = { 101, 102, 103, 104, 105, 106, 107, 108, 109, 201, 202, 203, 204, 211, 213, 212, 214, 301, 302, 303, 401, 402, 403, 501, 502, 503, 504, 505, 601, 602, 603, 604 };

	private final int errorCode;
	private final String message;
	/**
	 * Not final: only the dormancy constructor sets it, so it is null for every other error.
	 */
	private String dormancyToken;

	public TmonVolleyError(int errorCode, String message, NetworkResponse networkResponse) {
		super(networkResponse);
		this.errorCode = errorCode;
		this.message = message;
	}

	// 휴면계정일때만 사용
	public TmonVolleyError(int errorCode, String message, String dormancyToken, NetworkResponse networkResponse) {
		super(networkResponse);
		this.errorCode = errorCode;
		this.message = message;
		this.dormancyToken = dormancyToken;
	}

	/**
	 * For errors without a server response. The code is -1, which is not in ERROR_CODE, and no
	 * NetworkResponse is attached.
	 */
	public TmonVolleyError(String message) {
		this.errorCode = -1;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the message passed to the constructor, not one held by the superclass.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	public String getDormancyToken() {
		return dormancyToken;
	}
}
