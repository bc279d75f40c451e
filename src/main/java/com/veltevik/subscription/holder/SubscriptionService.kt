package com.veltevik.subscription.holder

/**
 * The states in which a user has no usable subscription. No value here stands for an active
 * subscriber.
 */
enum class SubscriptionService {
    /**
     * 비구독자
     */
    NOT_SUBSCRIBE,
    /**
     * 구독 만료된 사람
     */
    NO_SERVICE,
    /**
     * 비회원
     */
    NOT_LOGIN;
}
