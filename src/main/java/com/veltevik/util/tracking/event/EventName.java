/*
 * Shared string constants used as Answers event names (Name), attribute keys (AttrKey) and
 * attribute values (AttrValue). Interface fields are implicitly public static final, so these are
 * compile-time constants. The values are Korean labels that are sent as-is. Changing one changes
 * the name or key the analytics side receives, so data recorded before and after the change is no
 * longer grouped together.
 */
package com.veltevik.util.tracking.event;

public interface EventName {
    /**
     * Paired labels for a server response that failed or succeeded.
     */
    public interface AttrValue {
        public String SERVER_RESPONSE_FAIL = "서버 응답 실패";
        public String SERVER_RESPONSE_OKAY = "서버 응답 성공";
    }

    public interface AttrKey {
        /**
         * TmonEvent fills the first four keys (app version, device model, OS version, network) for
         * every event it builds. ErrorEvent and ResultEvent use ERROR_MESSAGE.
         */
        public String DEVICE_MODEL = "단말기 모델";
        public String OS_VERSION = "OS 버전";
        public String APP_VERSION = "앱 버전";
        public String NETWORK_INFO = "네트워크 정보";
        public String FAIL_URL = "실패 URL";
        public String ERROR_CODE = "에러 코드";
        public String ERROR_MESSAGE = "에러 메세지";
        public String USER_NUMBER = "유저정보(m_no)";
        public String UTM_SOURCE = "Install referrer(UTM_SOURCE)";
        public String APP_REFERRER = "인스톨/업데이트 여부";
        public String APP_LOADED_HOME_RECOMMEND = "홈추천까지 걸린 총시간(ms)";
        public String CART_KEY = "카트 키";
        public String CART_COUNT = "카트 카운트";
        public String SERVER_AGREEMENT_RESPONSE = "동의 할때 서버 응답";
        public String SERVER_DISAGREEMENT_RESPONSE = "비동의 할때 서버 응답";
        public String SERVER_AGREEMENT_FAILURE_ERROR_MESSAGE = "동의 & 서버 응답 실패시 에러 메세지";
        public String SERVER_DISAGREEMENT_FAILURE_ERROR_MESSAGE = "비동의 & 서버 응답 실패시 에러 메세지";
        public String PAGE_LOAD_TIME = "페이지 로드 완료 시간(ms)";
        public String SERVER_RESPONSE = "서버 응답";
        public String SERVER_FAILURE_ERROR_MESSAGE = "응답 실패시 에러 메세지";
        public String API_RESULT = "API 응답결과(true/false)";
        public String API_TIME = "API 응답시간(ms)";
        public String API_SCOPE = "API SCOPE";
        public String API_TYPE = "API Type(PHP/JAVA)";
        public String API_STATUS_CODE = "Network status code";
        public String RESPONSE_RESULT = "API 결과";
    }

    public interface Name {
        /**
         * The entries containing "[ %s ]" hold a literal format placeholder. Passed without
         * formatting, the %s itself becomes part of the event name.
         */
        public String APP_LOADED_TIME = "[ %s ] 앱 구동 속도";
        public String APP_INSTALL_UPDATE = "앱 인스톨/업데이트";
        public String SERVER_LBS_AGREEMENT_RESPONSE = "위치정보 약관 동의/비동의에 따른 서버 응답 상황";
        public String WEBVIEW_RECEIVED_ERROR = "웹뷰 에러 페이지";
        public String NAVER_MAP_LOADING = "[ %s ] 네이버 맵 로딩";
        public String CART_PAGE_RECEIVED_ERROR = "카트 페이지 에러";
        public String CART_NETWORK_ERROR = "카트 네트워크 에러";
        public String CART_PAGE_LOAD_TIME_CHECK = "카트 페이지 로딩 시간";
        public String CART_PAGE_LOADED_ERROR = "카트 페이지 로딩완료 후 에러";
        public String CART_PAGE_LOADING_FINISH = "카트 페이지 로딩 중 종료";
        public String SERVER_PUSH_RESPONSE = "설정->알림설정->알림 수신여부에 따른 서버 응답 상황";
        public String API_ERROR_RESPONSE = "API 실패 통계";
        public String CATEGORY_API = "카테고리 API";
    }
}
