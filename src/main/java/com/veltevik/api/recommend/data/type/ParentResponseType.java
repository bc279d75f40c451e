package com.veltevik.api.recommend.data.type;

import android.text.TextUtils;

/**
 * 추천 결과에 대해 PLAN 또는 KEYWORD 로 응답이 온다. 2개 타입에 대한 처리를 한다.
 */
public enum ParentResponseType {
    PLAN("PLAN"),
    KEYWORD("KEYWORD"),
    NULL("");

    public String value;

    private ParentResponseType(String value) {
        this.value = value;
    }

    /**
     * Null, empty or unknown values all map to NULL, so callers never get a Java null back from
     * here.
     */
    public static ParentResponseType create(String value) {
        if(value == null || TextUtils.isEmpty(value)) {
            return NULL;
        }
        for (ParentResponseType type : values()) {
            if (value.equals(type.value)) {
                return type;
            }
        }
        return NULL;
    }

    public String getType() {
        return value;
    }


}
