/*
 * Opens the custom tour deal screen with the last path segment parsed as a Long deal id. A
 * path-less link goes to the default web view.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.veltevik.tour.TourCustomDealActivity

class DynamicLinkTourDeal(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        val dealId = paths?.last()
        if (dealId != null) {
            activity.startActivity(Intent(activity, TourCustomDealActivity::class.java).apply {
                // A non-numeric id makes toLong throw NumberFormatException, and moveToLink then
                // falls back to the web view.
                putExtra("com.veltevik.DEAL_ID", dealId.toLong())
            })
        } else {
            moveToDefaultWebView()
        }
    }

}
