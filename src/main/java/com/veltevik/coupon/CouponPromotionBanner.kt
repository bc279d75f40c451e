/*
 * Holds a promotion banner's landing type and nested landing details, all nullable with private
 * setters, so other code can read these values but not assign them.
 */
package com.veltevik.coupon

import io.realm.internal.Keep

@Keep
class CouponPromotionBanner {
    var landingInfo: LandingInfo? = null
        private set

    var landingType: String? = null
        private set

    @Keep
    class LandingInfo {
        var isModal: Boolean? = null
            private set

        var isNeedLogin: Boolean? = null
            private set

        var isNeedNavigation: kotlin.Boolean? = null
            private set

        var target: String? = null
            private set

        var title: String? = null
            private set
    }
}
