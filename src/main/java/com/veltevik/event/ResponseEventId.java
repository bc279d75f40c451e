/*
 * Maps each response event to a fixed int code, 1000 through 1024 for the named events and 0 for
 * EVENT_DEFAULT, and looks constants up by code.
 */
package com.veltevik.event;

public enum ResponseEventId {
    EVENT_LOGOUT(1000),
    EVENT_GET_CART_INFO(1001),
    EVENT_LOGIN(1002),
    EVENT_HOMETAB(1003),
    EVENT_CATEGORY(1004),
    EVENT_WEARWEAR_CATEGORY(1005),
    EVENT_MNEWS(1006),
    EVENT_MNEWS_AND_AUTOLOGIN(1007),
    EVENT_TOKEN_CHECK_VALID(1008),
    EVENT_SEARCH_FRAGMENT_WEBPAGE_LOADED(1009),
    EVENT_LAST_HOOKING(1010),
    EVENT_ADD_TO_CART(1011),
    EVENT_REQUEST_LOGIN_FROM_DORMANCY_USER(1012),
    EVENT_REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER(1013),
    EVENT_LOGGING_IN(1014),
    EVENT_CATEGORY_MENU_FINISH(1015),
    EVENT_MAP_POI_SELECTED(1016),
    EVENT_MAP_POI_DESELECTED(1017),
    EVENT_NAVER_MAP_INIT(1018),
    EVENT_PUSH(1019),
    EVENT_PUSH_COUNT(1020),
    EVENT_RECENT_PUSH(1021),
    EVENT_PUSH_LIST(1022),
    EVENT_PUSH_READ(1023),
    EVENT_UPPER_LAYER_REFRESH(1024),
    EVENT_DEFAULT(0);

    private final int code;

    ResponseEventId(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear scan over values(); the codes are
     * unique, so the first match is the only one. For example, 1011 gives EVENT_ADD_TO_CART, 0
     * gives EVENT_DEFAULT and 999 gives null.
     */
    public static ResponseEventId valueOf(int code) {
        for (ResponseEventId eventId : ResponseEventId.values()) {
            if (eventId.getCode() == code) {
                return eventId;
            }
        }
        return null;
    }
}
