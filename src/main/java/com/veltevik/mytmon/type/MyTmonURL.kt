/*
 * Holds the web addresses the MyTmon screens open, with one enum entry per feature and stage and
 * an isSecure flag stored next to each url. Most features come in DEV, QA and REAL variants, but
 * review upload and suggest lack a DEV entry, so code picking by stage must handle a missing one.
 * The companion object adds path constants for order, ticket, gift, delivery and claim pages;
 * these hold no host.
 */
package com.veltevik.mytmon.type

enum class MyTmonURL(val isSecure: Boolean, val url: String) {
    //  QNA 관련 path
    QNA_DEV(false, "http://my.dev.shop.example/m/qna/write"),
    QNA_QA(false, "http://my.qa.shop.example/m/qna/write"),
    QNA_REAL(true, "https://my.shop.example/m/qna/write"),
    /**
     * The view entries carry a %s placeholder that must be filled, for example with String.format,
     * before use; the other entries are used as they are.
     */
    QNA_VIEW_DEV(false, "http://my.dev.shop.example/m/qna/view/%s"),
    QNA_VIEW_QA(false, "http://my.qa.shop.example/m/qna/view/%s"),
    QNA_VIEW_REAL(true, "https://my.shop.example/m/qna/view/%s"),

    QNA_IMAGE_UPLOAD_DEV(false, "http://my.dev.shop.example/api/m/qna/upload"),
    QNA_IMAGE_UPLOAD_QA(false, "http://my.qa.shop.example/api/m/qna/upload"),
    QNA_IMAGE_UPLOAD_REAL(false, "http://my.shop.example/api/m/qna/upload"),
    //  리뷰 관련 path
    REVIEW_IMAGE_UPLOAD_QA(false, "http://m-qa.shop.example/ServiceImage/ReviewCDNUploadImage/"),
    REVIEW_IMAGE_UPLOAD_REAL(false, "http://m.shop.example/ServiceImage/ReviewCDNUploadImage/"),



    // FAQ 관련 path
    FAQ_DEV(false, "https://m-help-dev.shop.example"),
    FAQ_QA(false, "https://m-help-qa.shop.example"),
    FAQ_REAL(false, "https://m-help.shop.example"),

    //  Notice 관련 path
    NOTICE_DEV(false, "https://m-help-dev.shop.example/notice"),
    NOTICE_QA(false, "https://m-help-qa.shop.example/notice"),
    NOTICE_REAL(false, "https://m-help.shop.example/notice"),

    //  주문/배송 관련 path
    DELIVERY_DEV(false, "https://delivery-dev.shop.example/m/"),
    DELIVERY_QA(false, "https://delivery-qa.shop.example/m/"),
    DELIVERY_REAL(false, "https://delivery.shop.example/m/"),

    //  포인트 path
    POINT_DEV(true, "https://point-dev.shop.example/m/cash"),
    POINT_QA(true, "https://point-qa.shop.example/m/cash"),
    POINT_REAL(true, "https://point.shop.example/m/cash"),

    COLLECT_ROULETTE_DEV(true, "http://m.benefit.dev.shop.example/gamecenter"),
    COLLECT_ROULETTE_QA(true, "http://m.benefit.qa.shop.example/gamecenter"),
    COLLECT_ROULETTE_REAL(true, "http://m.benefit.shop.example/gamecenter"),

    SUGGEST_QA(false, "https://m-help-qa.shop.example/suggest"),
    SUGGEST_REAL(false, "https://m-help.shop.example/suggest"),

    /**
     * Stamp mission entries are declared REAL first, so stages cannot be paired by ordinal order.
     */
    STAMP_MISSION_REAL(false,"http://benefit.shop.example/promotions/stamp"),
    STAMP_MISSION_QA(false,"http://benefit.qa.shop.example/promotions/stamp"),
    STAMP_MISSION_DEV(false,"http://benefit.dev.shop.example/promotions/stamp");


    companion object {
        /**
         * This path starts with a slash, as do the claim list and delivery status paths, while the
         * other MYTMON_ paths do not, so code joining them to a host must handle both forms.
         */
        const val MENU_TMONPAY_BANK_TRANSFER_PATH =
            "/userPay/tmonPayMenuList?refer=mytmon"

        const val MYTMON_BUYLIST = "mytmon/orders/purchase/all"
        /**
         * Query parameters are already part of this and several delivery paths, so further
         * parameters must be added with & rather than ?.
         */
        const val MYTMON_TICKET_LIST = "mytmon/orders/purchase/ticket?ticketStatus=AV"
        const val MYTMON_GIFT_RECEIVED = "mytmon/orders/giftbox/giftreceive"
        const val MYTMON_GIFT_SENT = "mytmon/orders/giftbox/giftsend"
        const val MYTMON_DELIVERY_PREPARING = "mytmon/orders/purchase/delivery?status=s2"
        const val MYTMON_DELIVERY_BEGINNING = "mytmon/orders/purchase/delivery?status=s1"
        const val MYTMON_DELIVERY_DELIVERING = "mytmon/orders/purchase/delivery?status=s3"
        const val MYTMON_DELIVERY_DELIVERED = "mytmon/orders/purchase/delivery?status=s4"
        const val MYTMON_CLAIM_LIST = "/mytmon/claimList"
        const val MYTMON_DELIVERY_STATUS = "/mytmon/buyListByDeliveryStatus?delivery_status=D4"

    }
}
