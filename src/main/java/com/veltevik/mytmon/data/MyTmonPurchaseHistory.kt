/*
 * Holds a purchase history as plain nested data: a Summary of counts and a list of BoughtItems,
 * each carrying its own Buttons and optional GiftInfo. Every property is a nullable var defaulting
 * to null, so any class can be built empty and filled in later. The companion constants are string
 * codes grouped for the type fields.
 */
package com.veltevik.mytmon.data

import java.util.Date

data class MyTmonPurchaseHistory(
    var summary: Summary? = null,
    var buyList: List<BoughtItems>? = null,
  ) {
    data class Summary(
        var avTicketCnt: Int? = null,
        var deliveryCnt: Int? = null,
    )

    /**
     * createDt, expectArrivalDate and deliveryEndDate are Date values, but ticketEndDate is a
     * String, so it needs separate parsing before any date comparison.
     */
    data class BoughtItems(
        var dataType: String? = null,
        var dealTitle: String? = null,
        var reserveStts: String? = null,
        var reserveSttsDesc: String? = null,
        var pinCd: String? = null,
        var createDt: Date? = null,
        var reserveNo: String? = null,
        var agencyNm: String? = null,
        var optionTitle: String? = null,
        var buttons: List<Button>? = null,
        var mainBuySrl: Long? = null,
        var deliveryDelayNoticeYn: String? = null,
        var allCancelYn: String? = null,
        var mainStatus: String? = null,
        var imageUrl: String? = null,
        var deliveryState: String? = null,
        var mainDealSrl: Long? = null,
        var dealType: String? = null,
        var detailViewUrl: String? = null,
        var expectArrivalDate: Date? = null,
        var deliveryEndDate: Date? = null,
        var ticketEndDate: String? = null,
        var avTicketCnt: Int? = null,
        var dnTicketCnt: Int? = null,
        var totalTicketCnt: Int? = null,
        var giftInfo: GiftInfo? = null,
        var pinDesc: String? = null,
        var partnerNm: String? = null,
        var subStatusEmphasized: String? = null,
        var subStatus: String? = null,
    ) {
        /**
         * Data classes compare by value, so two Buttons with identical fields are equal, which
         * matters when they are deduplicated or compared in lists.
         */
        data class Button(
            var btnName: String? = null,
            var linkUrl: String? = null,
            var btnType: String? = null,
            var alertMsg: String? = null,
            var code: String? = null,
            var color: String? = null
        )
        data class GiftInfo(
            var giftSeqno: String? = null,
            var buyerName: String? = null,
            var receiverName: String? = null,
        )
    }

  /**
   * The constants are plain Strings, so matching a field against them is exact and case-sensitive,
   * and a null field matches none of them.
   */
  companion object {
        // Data 종류
        const val TYPE_DATA_TMON = "TMON" // 티몬 구매
        const val TYPE_DATA_FIT = "FIT"
        const val TYPE_DATA_BOOKING = "BOOKING" // 예약

        // button  종류
        const val TYPE_BTN_LINK = "LINK"
        const val TYPE_BTN_POPUP = "POPUP" // 팝업
        const val TYPE_BTN_CONFIRM_CS_TALK = "CONFIRM_CS_TALK" // 티톡 링크

        // dealType 종류
        const val TYPE_DEAL_NORMAL = "D" // 1. 모바일교환권(일반), 티켓(도서마케팅) - dealType = D일 경우
        const val TYPE_DEAL_PIN = "P" // 2. 모바일교환권(공연티켓), 모바일 상품권 - dealType = P일 경우
        const val TYPE_DEAL_TICKET = "T" // 3. 항공권 - dealType = T일 경우
        const val TYPE_DEAL_TOUR = "U" // 4. 패키지/자유여행/개별여행 - dealType = U일 경우
        const val TYPE_DEAL_CULTURE = "C" // 5. 예술문화 - dealType = C일 경우
    }
}
