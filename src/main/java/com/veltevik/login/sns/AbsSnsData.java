/*
 * Names the SNS providers a login can belong to. Each provider has a code used with the server and
 * a label that messages show, and Type maps a code string back to its constant.
 */
package com.veltevik.login.sns;

import android.text.TextUtils;

public interface AbsSnsData {
    String TYPE_KAKAO = "kakao";
    String TYPE_KAKAO_KR = "카카오";
    String TYPE_NAVER = "naver";
    String TYPE_NAVER_KR = "네이버";
    String TYPE_FACEBOOK = "facebook";
    String TYPE_FACEBOOK_KR = "페이스북";
    String TYPE_PAYCO = "payco";
    String TYPE_PAYCO_KR = "페이코";
    String TYPE_UNKNOWN = "unknown";
    String TYPE_UNKNOWN_KR = "SNS";

    String getId();
    String getType();

    enum Type {
        KAKAO(TYPE_KAKAO, TYPE_KAKAO_KR),
        NAVER(TYPE_NAVER, TYPE_NAVER_KR),
        FACEBOOK(TYPE_FACEBOOK, TYPE_FACEBOOK_KR),
        PAYCO(TYPE_PAYCO, TYPE_PAYCO_KR),
        UNKNOWN(TYPE_UNKNOWN, TYPE_UNKNOWN_KR);

        private final String typeCode;
        private final String typeKr;
        Type(String key, String kr) {
            typeCode = key;
            typeKr = kr;
        }
        public String getType() {
            return typeCode;
        }
        public String getTypeKr() {
            return typeKr;
        }

        /**
         * Matching is exact and case-sensitive on the code. Null, empty or unmatched input gives
         * UNKNOWN, so a label or a code in another case also gives UNKNOWN.
         */
        public static Type create(String type) {
            if(!TextUtils.isEmpty(type)) {
                for(Type s : Type.values()) {
                    if(s.getType().equals(type)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
