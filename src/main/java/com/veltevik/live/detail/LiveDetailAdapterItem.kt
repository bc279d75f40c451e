/*
 * Holds the row models for a live-detail list adapter: each is a data class extending one abstract
 * base, so a single list can mix plan, content, profile, deals, share and banner rows, and only
 * the banner row adds behaviour.
 */
package com.veltevik.live.detail

import com.veltevik.common.data.DealItem
import com.veltevik.live.entities.FollowState

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base is abstract rather than sealed, so a when expression over its subclasses needs an else
 * branch.
 */
abstract class LiveDetailAdapterItem {

    data class LiveDetailPlanData(
        val livePlanSeqno: Long?,
        val mediaSeqno: Long?,
        val planningId: String?,
        val mobileBannerImageUrl: String?,
    ) : LiveDetailAdapterItem()

    data class LiveDetailContent(
        val livePlanSeqno: Long?,
        val mediaSeqno: Long?,
        val startDt: Date,
        val endDt: Date,
        val liveDetailTitle: String?,
        val liveDetailDesc: String?
    ) : LiveDetailAdapterItem()

    data class LiveDetailProfile(
        val mediaSeqno: Long?,
        val profileId : String,
        val profileUrl: String,
        val profileName: String,
        var followYn: FollowState,
    ) : LiveDetailAdapterItem()

    data class LiveDetailDealsData (
        val livePlanSeqno: Long?,
        val mediaSeqno: Long?,
        val deals: List<DealItem>?,
    ) : LiveDetailAdapterItem()

    data class LiveDetailShareData(
        val livePlanSeqno: Long?,
        val mediaSeqno: Long?,
        val goTmonUrl: String,
        val imageUrl: String,
        val liveDetailTitle: String,
    ) : LiveDetailAdapterItem()

    data class LiveDetailBannerData(
        val livePlanSeqno: Long?,
        val mediaSeqno: Long?,
        val imageUrl: String?,
        var livePlanLabel: String?,
        val startDt: Date,
        val endDt: Date,
        val planTitle: String?,
        var alarmYn: String?
    ): LiveDetailAdapterItem() {
        /**
         * Both formats follow the device locale, so weekday names and the AM/PM marker change with
         * language; being declared in the body, they stay out of equals and copy.
         */
        private val dateFormat = SimpleDateFormat("MM/dd(EE)", Locale.getDefault())
        private val timeFormat = SimpleDateFormat("aa hh:mm", Locale.getDefault())
        /**
         * Built once at construction from startDt alone, giving date, weekday, AM/PM marker and
         * 12-hour time.
         */
        val expiredStartDt = "${dateFormat.format(this.startDt)} ${timeFormat.format(this.startDt)}"
        fun isAlarm(): Boolean {
            // Case-sensitive: only exactly "Y" counts, while "y" or a null alarmYn gives false.
            return this.alarmYn.equals("Y")
        }
    }
}
