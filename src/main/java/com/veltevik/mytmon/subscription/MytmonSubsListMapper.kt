/*
 * Turns API subscription records into MySubscriptionInfo display items, keeping their order. For
 * each record it builds a detail link, picks the payment text from the status label, and reformats
 * dates and the fee. Absent fields mostly become empty strings.
 */
package com.veltevik.mytmon.subscription

import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.GatewayConfiguration
import com.veltevik.live.utils.Mapper
import com.veltevik.preferences.UserPreference
import java.text.DecimalFormat
import org.joda.time.format.DateTimeFormat

class MytmonSubsListMapper: Mapper<List<MytmonSubscriptionListData.SubscriptionInfo>, List<MyViewTypeItem.MySubscriptionInfo>> {
    /**
     * Groups digits in threes using the default locale's grouping separator, e.g. 1234567 becomes
     * 1,234,567 where that separator is a comma.
     */
    private val decimalFormat = DecimalFormat("#,###,###")
    /**
     * A null date gives an empty string. A non-null value that does not match the input pattern
     * makes parseDateTime throw.
     */
    private fun formatDate(inDate: String?): String {
        val fromFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val toFormatter = DateTimeFormat.forPattern("yy년 MM월 dd일")
        return inDate?.let { toFormatter.print(fromFormatter.parseDateTime(it)) } ?: ""
    }

    override fun map(from: List<MytmonSubscriptionListData.SubscriptionInfo>): List<MyViewTypeItem.MySubscriptionInfo> {
        // Read once and shared by every item's link.
        val userNo = UserPreference.getUserNo()
        return from.map {
            // Read again for each item and placed in the link's host name. The cast throws if the
            // gateway config is another type.
            val mweb = (ApiConfiguration.getInstance().gatewayConfig as GatewayConfiguration).gateway.postfix
            val subscriptionDetailUrl = "https://service${mweb}.subscription.example/m/subs/my/detail/service?subsNo=${it.subsNo}&memberNo=$userNo"
            // The four listed status labels get fixed text, or the retry date for the failure
            // label. Any other label, null included, falls to the monthly payment day.
            val payDetail = when (it.statusVwNm) {
                "구독해지" -> "정기결제 중단"
                "구독만료" -> "구독서비스 이용종료"
                "구독해지예정" -> "정기결제중단"
                "정기결제실패" -> "${it.rePayDt}일 재결제 예정"
                else -> "매월 ${it.payFixdDt}일 결제"
            }

            MyViewTypeItem.MySubscriptionInfo(
                id = it.subsReqNo ?: "",
                title = it.subsNm ?: "",
                imgUrl = it.mainImg ?: "",
                targetUrl = subscriptionDetailUrl,
                periodByPay = "${formatDate(it.subsCrntStart)} ~ ${formatDate(it.subsCrntEnd)}",
                crrtRound = it.crrtRound?.toString() ?: "",
                paysStatus = "(${it.crrtRound ?: ""}회차 / ${it.subsPrid}회차)",
                costPrice = it.pridFee?.let {price ->
                    "월 ${decimalFormat.format(price.toLong())}원 / ${it.subsPrid}개월"
                } ?: "",
                period = "${formatDate(it.subsStart)} ~ ${formatDate(it.subsEnd)}",
                paymentDay = payDetail,
                subscriptionStatus = (it.statusVwNm ?: ""))
        }
    }
}
