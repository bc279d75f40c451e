/*
 * Holds a user's account summary as nullable, mutable fields grouped into nested data classes for
 * member, point, membership and charge-membership details, plus one derived check and some string
 * constants. Every field defaults to null, so any part may be absent and readers must handle null.
 */
package com.veltevik.mytmon.data

data class MyTmonUserInfo(
        var discountCouponCount: Int? = null,
        var membership: Membership? = null,
        var member: Member? = null,
        var point: Point? = null,
        var chargeMembership: ChargeMembership? = null,
        var membershipExpose: String? = null,
        var lastNoticeDate: String? = null,
        var needsReviewCount: Int? = null) {
    /**
     * Returns true only when membership and its paid status are both non-null and equal "I"
     * ignoring case; a missing membership or status gives false.
     */
    fun isSuperSaveMember(): Boolean = "I".equals(membership?.membership_paid_stts, ignoreCase = true)

    companion object {
        // These are possible values for membershipExpose, but nothing here makes the field hold
        // one of them.
        const val EXPOSE_SIMULTANEOUSLY = "S"
        const val EXPOSE_ACTIVATE = "A"
        const val EXPOSE_READY = "R"
        const val EXPOSE_EXPIRED = "E"

        // Has one %s slot, so it must be filled in, for example with String.format, before use.
        const val MEMBERSHIP_URL_FMT = "http://member%s.shop.example/m/mypage/supersave"
        const val DEFAULT_REGISTER_URL = "http://www.shop.example/deal/927860466"
    }

    data class Member (
            var memberNo: Long? = null,
            var memberNm: String? = null,
            var nickname: String? = null,
            var memberId: String? = null)

    /**
     * Every amount except refund_amt is a String, so callers must parse it and handle text that is
     * not a number.
     */
    data class Point (
            var point_amt: String? = null,
            var event_point_amt: String? = null,
            var cash_point_amt: String? = null,
            var expire_point_amt: String? = null,
            var balance_remain_amt: String? = null,
            var expected_point_amt: String? = null,
            var refund_amt: Int? = null)

    data class Membership (
            var member_no: Long? = null,
            var member_id: String? = null,
            var signup_dt: String? = null,
            var expire_dt: String? = null,
            var membership_detail_no: Long? = null,
            var remaining_day: Int? = null,
            var benefit_period: Int? = null,
            var beforehand_yn: String? = null,
            var membership_paid_opt: String? = null,
            var membership_paid_opt_nm: String? = null,
            var membership_paid_stts: String? = null,
            var membership_paid_stts_nm: String? = null
    )

    data class ChargeMembership (
            var joinDealLinkMobile: String? = null,
            var detailLinkMobile: String? = null,
            var name: String? = null)
}
