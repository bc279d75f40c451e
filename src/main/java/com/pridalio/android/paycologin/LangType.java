package com.pridalio.android.paycologin;

/** The language of the login pages and messages. */
public enum LangType {
    KOREAN("ko"), ENGLISH("en");

    private final String code;

    LangType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
