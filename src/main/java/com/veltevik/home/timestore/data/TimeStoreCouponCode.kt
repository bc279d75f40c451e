/*
 * Pairs each coupon result code the server sends with a message to show; each code string equals
 * its constant's name.
 */
package com.veltevik.home.timestore.data

/**
 * Result codes of a time store coupon download, each with the message shown for it.
 */
enum class TimeStoreCouponCode(val code: String, val message: String) {
    /**
     * HomeSubTabTimeStoreFragment matches only this code for its success toast; every other code
     * gets the error toast.
     */
    SUCCESS("SUCCESS", "쿠폰이 발급되었습니다."),
    NO_COUPON("NO_COUPON", "발급 가능한 쿠폰이 없습니다."),
    NOT_AUTOCOND("NOT_AUTOCOND", "쿠폰 발급 조건에 맞지 않습니다."),
    NOT_ISSUABLE_PERIOD("NOT_ISSUABLE_PERIOD", "쿠폰 발급 기간이 아닙니다."),
    CN_COUPON("CN_COUPON", "이미 사용된 쿠폰입니다."),
    NOT_ISSUABLE_MAXCOUNT("NOT_ISSUABLE_MAXCOUNT", "쿠폰이 모두 소진되었습니다."),
    NOT_ISSUABLE_MAXCOUNT_PER_PERSON("NOT_ISSUABLE_MAXCOUNT_PER_PERSON", "이미 발급받은 쿠폰입니다."),
    NOT_ISSUABLE_MAXCOUNT_COUPON("NOT_ISSUABLE_MAXCOUNT_COUPON", "쿠폰 발급 수량이 모두 소진되었습니다."),
    INVALID_ISSUE("INVALID_ISSUE", "쿠폰을 발급할 수 없습니다."),
    PARTIAL_SUCCESS("PARTIAL_SUCCESS", "쿠폰 일부가 발급되었습니다."),
    UNABLE_LIMIT_COUNT("UNABLE_LIMIT_COUNT", "쿠폰 발급 한도를 넘었습니다.")
}
