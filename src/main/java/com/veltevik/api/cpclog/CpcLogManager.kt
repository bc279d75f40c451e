package com.veltevik.api.cpclog

import android.net.Uri
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.data.ICpcDeal
import com.veltevik.tmoncommon.util.Log

/**
 * Reports the impressions and clicks of paid (CPC) deals to the ad server, at the deal's own CPC
 * URL with the event named. A deal's impression is reported once; other deals report nothing.
 */
object CpcLogManager {
    private const val EVENT_IMPRESSION = "impression"
    private const val EVENT_CLICK = "click"

    @JvmStatic
    fun sendCpcLogImpression(deal: ICpcDeal) {
        if (!deal.isCpcDeal() || deal.isSendCpcImpression()) return
        if (send(deal.getCpcUrl(), EVENT_IMPRESSION)) deal.setSendCpcImpression(true)
    }

    @JvmStatic
    fun sendCpcLogClick(deal: ICpcDeal) {
        if (!deal.isCpcDeal()) return
        send(deal.getCpcUrl(), EVENT_CLICK)
    }

    /** The ad's click key (the x parameter of the deal's CPC URL) that the deal screen reports with; null for other deals. */
    @JvmStatic
    fun getCpcLogXValue(deal: ICpcDeal?): String? {
        if (deal == null || !deal.isCpcDeal()) return null
        val cpcUrl = deal.getCpcUrl()
        return if (cpcUrl.isNullOrEmpty()) null else Uri.parse(cpcUrl).getQueryParameter("x")
    }

    private fun send(cpcUrl: String?, event: String): Boolean {
        if (TextUtils.isEmpty(cpcUrl)) return false
        val manager = ApiManager.getInstance() ?: return false
        val url = Uri.parse(cpcUrl).buildUpon().appendQueryParameter("event", event).build().toString()
        manager.addToRequestQueue(StringRequest(Request.Method.GET, url, {}, { Log.e("CpcLogManager", "$event : $it") }), this)
        return true
    }
}
