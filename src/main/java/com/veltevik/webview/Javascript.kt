/*
 * Holds, as compile-time string constants, JavaScript expressions and function names for pages
 * shown in a web view. Some are complete calls, some are bare function paths that need an argument
 * list appended, and some contain format placeholders that must be filled in first.
 */
package com.veltevik.webview

/**
 * Javascript위주로 정리
 */
object Javascript {
    // 현재 Activity window.close() 실행 요청
    const val WINDOW_CLOSE = "window.close()"

    // 웹뷰 크기 확인 요청
    const val CMS_WRAP_HEIGHT = "oCommonPageComposer.getCmsWrapHeight()"

    // 웹뷰 크기 적용
    const val CMS_HEIGHT = "jsiHeightChecker.onHeightChanged(document.body.scrollHeight)"

    // 이미지 업로드 결과 전달
    const val UPLOAD_IMAGE_MYTMON = "TMON.mytmon.oWriteInquiry.cbUploadImageFromApp"
    /**
     * Like the line above, this is a function path with no parentheses, so a caller must append
     * the arguments before it can run.
     */
    const val UPLOAD_IMAGE_REVIEW = "window.cbUploadImageReviewFromApp"


    const val BTN_BACK = "btnBack"
    const val CHECK_STATUS = "checkStatus"
    const val TMONEY_RESULT = "tmoneyPayment()"
    const val PAY_PIN_RESULT = "doPostProcess()"

    const val LOGIN_STATUS_NOTIFICATION = "TMON.oDealMain.oCallWeb.afterLogin"
    const val REFRESH_ZZIM_COUNT = "TMON.oDealMain.oCallWeb.refreshZzim()"
    /**
     * The %d placeholder needs an integer, for example through String.format, before the text is
     * valid script.
     */
    const val UPDATE_CART_COUNT = "TMON.cart.updateCount(%d)"
    const val AFTER_SET_LIVE_ALARM = "TMON.oApp.oLiveBanner.oLiveBanner.callWeb.afterSetLivePushAlarm(%s)"

    //location
    const val UPDATE_LOCATION = "TMON.local.oLocal.updateLocationFromApp"

    /**
     * Takes four string arguments, and each one is placed inside double quotes in the call.
     */
    const val RECIPIENT_CONTACT = "TMON.checkout.recipientContact(\"%s\",\"%s\",\"%s\",\"%s\")"
    const val SEARCH_MOVE_FROM = "TMON.search.oMain.callSearchMoveFrom('%s')"
    const val KEYBOARD_JAVASCRIPT = "TMON.search.oMain.callSearchKeywordKeypad"
    const val CLOSE_IN_RECENT_KEYWORD_LIST = "TMON.search.oMain.callCloseInRecentKeywordList"

    const val HOTEL_DETAIL_BTN_BACK = "TMON.hotel.oHotelMain.oDealDetail.onCLickAndroidBackBtn"

    // 리뷰
    const val REVIEW_POPUP_CLOSE = "TMON.app.callWeb.closePhotoReviewPopup(%s)"
    const val REVIEW_RELOAD_LIST = "TMON.oMyReview.needsReloadList"

    const val APP_LOG_FORMAT =
        "tmon_ad_webview.sendQoo10Log(\"%s\", \"%s\", \"%s\", \"%s\")"
    const val REFRESH_CART = "refreshCart"
}
