/*
 * Binds one subscription row: it fills the layout binding with a MySubscriptionInfo, and sets
 * visibility and text colours of the period, status and pay-day views from subscriptionStatus. It
 * also colours the pay status text up to its round marker and opens the item's targetUrl as a web
 * page on tap. onBind drives every step, so its cast to MySubscriptionInfo is a precondition for
 * all helpers.
 */
package com.veltevik.mytmon.subscription

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.veltevik.R
import com.veltevik.databinding.ItemMySubscriptionBinding
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.subscription.MyViewTypeItem.MySubscriptionInfo

class MytmonSubscriptionListHolder(val binding: ItemMySubscriptionBinding) :
    BaseViewHolder2<MyViewTypeItem>(binding.root) {

    private fun highlightRoundText(item: MySubscriptionInfo) {
        // 결제 상태 문구 중 회차 표시 부분까지 강조색상을 넣는다.
        val roundText = "${item.crrtRound}회차"
        val spannableString =  SpannableStringBuilder(item.paysStatus)
        // The empty check stops a bare "회차" from matching any text; when no round is found,
        // tvPayStatus keeps the text set by the binding.
        if (item.crrtRound.isNotEmpty() && item.paysStatus.contains(roundText)) {
            // Example: crrtRound "3" and paysStatus "매월 3회차 결제" give roundText "3회차" at index 3,
            // so endIndex is 6 and the span covers indices 1 to 6.
            val endIndex = item.paysStatus.indexOf(roundText) + roundText.length
            spannableString.setSpan(ForegroundColorSpan(Color.rgb(22, 24, 26)), 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvPayStatus.text = spannableString
        }
    }

    private fun updateStatusViews(item: MySubscriptionInfo) {
        // Only these three status strings show the period view; any other value, including an
        // unknown one, hides it.
        binding.tvPeriodByPay.visibility = when (item.subscriptionStatus) {
            "구독중", "구독해지예정", "정기결제실패" -> View.VISIBLE
            else -> View.GONE
        }
        // 구독 상태 텍스트 색상
        binding.tvStatus.setTextColor(Color.parseColor(getStatusColor(item)))
        // 정기결제일 텍스트 색상
        binding.tvPayDay.setTextColor(Color.parseColor(getPayDayColor(item)))


    }

    private fun getPayDayColor(item: MySubscriptionInfo): String {
        return if (item.subscriptionStatus == "정기결제실패") {
            "#36a77c"
        } else {
            "#16181a"
        }
    }

    private fun getStatusColor(item: MySubscriptionInfo): String {
        return when (item.subscriptionStatus) {
            "구독중", "정기결제실패" -> "#f27935"
            else -> "#16181a"
        }
    }


    override fun onBind(item: MyViewTypeItem) {
        binding.item = item as MySubscriptionInfo
        updateStatusViews(item)
        highlightRoundText(item)
        itemView.setOnClickListener {
            openOrderCompletePage(item, it)
        }

    }


    private fun openOrderCompletePage(item: MyViewTypeItem, view: View) {
        val params = HashMap<String, Any>()
        // The title is read from resources and sent as a parameter, together with the targetUrl as
        // launch id, to a Mover built with the web page launch type.
        val title = view.context.getString(R.string.my_tmon_order_complete)
        params["title"] = title
        val mover = Mover.Builder(itemView.context).apply {
            setLaunchType(LaunchType.MYTMON_WEB_PAGE.type)
            setLaunchId((item as MySubscriptionInfo).targetUrl)
            setParams(params)
        }.build()
        mover.move()

    }

}
