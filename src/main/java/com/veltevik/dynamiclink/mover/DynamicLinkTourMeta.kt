package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.veltevik.tour.TourCustomDealActivity
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.tour.type.TourSubHomeBodySearchMeta

/*
    투어 메타 예약 링크 처리

    propertyId 값이 있을 경우, propertyId, checkin, checkout 파라미터를 Native parcel 객체로 변환 후 딜 상세 페이지로 이동
    propertyId 값이 없을 경우, 기본 웹뷰 페이지로 이동
 */
class DynamicLinkTourMeta(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        val propertyId = uri.getQueryParameter("propertyId")
        // propertyId alone decides the route; an empty propertyId still counts as present and
        // takes the native path.
        if (propertyId == null) {
            moveToDefaultWebView()
        } else {

            // checkin and checkout are optional and passed through unparsed, so either may be null
            // in the parcel.
            val checkIn = uri.getQueryParameter("checkin")
            val checkOut = uri.getQueryParameter("checkout")

            val tourSubHomeBody = TourSubHomeBody()
            val searchMeta = TourSubHomeBodySearchMeta()
            searchMeta.propertyId = propertyId
            searchMeta.checkin = checkIn
            searchMeta.checkout = checkOut

            tourSubHomeBody.searchMeta = searchMeta

            activity.startActivity(Intent(activity, TourCustomDealActivity::class.java).apply {
                putExtra("extra_tour_parcel_meta_item", tourSubHomeBody)
            })
        }
    }
}
