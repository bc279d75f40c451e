package com.veltevik.util.developer

/**
 * Identifies each developer menu entry: info lookups, live/VOD player keys, and time-store keys.
 */
enum class NavigateType {
    INFO_DEVICE,    // 단말 정보 조회
    INFO_API,       // API 값 조회
    INFO_SPLASH,    // 스플래시 정보 조회
    INFO_USER_BIRTHDAY, // 생일 테스트용 개발자 키

    TVON_LIVE_PLAYER,       // 라이브 영상 플레이어 개발자 키
    TVON_LIVE_SCHEDULE,     // 라이브 스케줄표 개발자 키
    TVON_MEDIA_COLLECTION,
    TVON_LIVE_BANNER,       // 라이브 배너 개발자 키
    TVON_PROFILE,           // 프로필 변경 개발자 키
    VOD_PLAYER,             // VOD 플레이어 개발자 키

    TIME_STORE_SET_TIME,    // 상점 테스트용 시간 설정 개발자 키
    TIME_STORE_ALERT_INFO; // 상점 알림 정보 조회 개발자 키
}
