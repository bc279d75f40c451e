/*
 * Numbers the response events 2001 to 2020, the codes ResponseEvent carries. create() maps a
 * number back to its constant.
 */
package com.veltevik.busevent.event.response;

public enum ResponseEventCode {
    LOGIN(2001),
    LOGOUT(2002),
    ADD_TO_CART(2003),
    GET_CART_INFO(2004),
    REFRESH_CART_COUNT(2005),
    PUSH_SHOW_BADGE(2006),
    DIBS_STATUS_CHANGE(2007),
    RESET_PASSWORD(2008),
    LOGIN_FINGERPRINT(2009),
    UPPER_LAYER_REFRESH(2010),
    TOKEN_CHECK_VALID(2011),
    PUSH(2012),
    REQUEST_LOGIN_FROM_DORMANCY_USER(2013),
    REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER(2014),
    HIDE_CLOSE_BUTTON(2015),
    PUSH_SHOW_TAB_BAR_BADGE(2016),
    LOGGING_IN(2017),
    LAST_HOOKING(2018),
    LIVE_SCHEDULE_SUBSCRIBE(2019),
    OFFLINE_PAY_REGISTER(2020),
    ;

    private final int code;

    ResponseEventCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with this code, or null.
     */
    public static ResponseEventCode create(int code) {
        // A linear scan over all 20 constants. The codes are distinct, so the first match is the
        // only one, and an unlisted number returns null.
        for (ResponseEventCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
