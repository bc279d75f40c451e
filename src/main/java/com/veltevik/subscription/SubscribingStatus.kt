/*
 * Maps each subscription status name to whether it counts as an active subscription; a null name
 * counts as not subscribing, while an unknown name makes valueOf throw.
 */
package com.veltevik.subscription

enum class SubscribingStatus(val isSubscribing : Boolean) {
    NONE_SUBS(false), SUBSCRIBING(true), SUBS_CNCL_RESV(true), SUBS_CNCL_APPV(true), SUBS_CNCL_DONE(false),
    SUBS_IMDT_CNCL(false), SUBS_TAKE_BACK(false), LAST_PAY_FAIL(false), SUBS_END(false), PRID_PAY_FAIL(true),
    PRID_PAY_FAILING(true);

    companion object {
        // 비구독상태인지 구독중 상태인지 확인
        fun isSubscribing(value: String?): Boolean {
            if (value != null) {
                return valueOf(value).isSubscribing
            }
            
            return false
        }
    }

}
