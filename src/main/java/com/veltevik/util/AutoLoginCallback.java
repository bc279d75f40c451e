package com.veltevik.util;

/**
 * 자동 로그인이 끝났을 때 호출될 이벤트 인터페이스
 */
public interface AutoLoginCallback {

    /**
     * 자동 로그인 결과값을 수신했을 경우
     */
    void onResult();

    /**
     * 자동 로그인 오류가 발생했을 경우
     */
    void onError();
}
