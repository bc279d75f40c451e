/*
 * Numbers the user events 1001 to 1011, the codes UserEvent carries. They stay clear of the
 * response codes (2001–2020) and the other events (3001–3003), since the bus matches by number
 * alone.
 */
package com.veltevik.busevent.event.user;

public enum UserEventCode {
    USER_LOGIN(1001),
    USER_LOGOUT(1002),
    CLICK_CALLWEB_TO_PARENT(1003),
    ADULT_CERTIFICATE_CHANGED(1004),
    CLICK_HOME_SEARCH_EDIT(1005),
    DISMISS_HOME_TAB_MENU(1006),
    PHOTO_REVIEW_DATA_REFRESH_ITEM(1007),
    BOTTOM_TAB_CHANGED(1008),
    CLICK_LBS_DISAGREE_BUTTON(1009),
    CLICK_GENDER_CHANGE(1010),
    CLICK_LBS_AGREE_BUTTON(1011),
    ;

    private final int code;

    UserEventCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with this code, or null.
     */
    public static UserEventCode create(int code) {
        // A linear scan over all constants: the first, and only, constant with this code is
        // returned, and null for an unlisted number.
        for (UserEventCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
