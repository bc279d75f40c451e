/*
 * Binds a subscriber's own subscription details (balances, status, monthly fee, payment method,
 * start date and period) from a SubscriptionDetailMyInfoParam into the layout, and wires two
 * buttons. The card-change button may open a modal web view through the caller's
 * ActivityResultLauncher. The benefit button adds a banner fragment for the subscription number.
 * Both clicks are tracked through TmonAnalystHelper.
 */
package com.veltevik.subscription.holder

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailMyInfoBinding
import com.veltevik.subscription.data.MySubsDto
import com.veltevik.subscription.fragment.SubscriptionDetailBannerFragment
import com.veltevik.tmoncommon.util.StringFormatters
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity

class SubscriptionDetailMyInfoHolder(val binding: SubscriptionDetailMyInfoBinding) : ItemViewHolder(binding.root) {
    /**
     * Carries everything one bind needs: the subscription number for the banner fragment, the
     * optional details shown in the rows, the optional card-change URL, and a launcher that the
     * hosting screen must already have registered.
     */
    data class SubscriptionDetailMyInfoParam(val subsNo: Long, val data: MySubsDto?, val urlChangeCard: String?, val launcher: ActivityResultLauncher<Intent>)

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = SubscriptionDetailMyInfoBinding.inflate(inflater, parent, false)
            return SubscriptionDetailMyInfoHolder(binding)
        }
    }

    @SuppressLint("")
    override fun setData(item: Item<*>) {
        // Any item whose data is not this param type is ignored, and the views keep whatever they
        // showed from the previous bind.
        val data = item.data as? SubscriptionDetailMyInfoParam ?: return

        data.data?.apply {
            this@SubscriptionDetailMyInfoHolder.binding.welcomeBalance.text = "${StringFormatters.numberComma(wlcmBlnc)}" + ""  // 웰컴적립금
        }

        data.data?.apply {
            this@SubscriptionDetailMyInfoHolder.binding.subscriptionBalance.text = "${StringFormatters.numberComma(subsBlnc)}" + "" // 구독금
        }

        data.data?.apply {
            // Status, payment method and start date are written only when present; a null value
            // leaves the view's current text untouched.
            statusVwNm?.let {
                this@SubscriptionDetailMyInfoHolder.binding.status.text = statusVwNm
            }
        }

        data.data?.apply {
            this@SubscriptionDetailMyInfoHolder.binding.payPerMonth.text = StringFormatters.numberComma(pridFee) + this@SubscriptionDetailMyInfoHolder.itemView.resources.getString(R.string.subscription_price_per_month_2)
        }

        data.data?.apply {
            payWay?.let {
                this@SubscriptionDetailMyInfoHolder.binding.card.text = payWay
            }
        }

        data.data?.apply {
            subsStart?.let {
                this@SubscriptionDetailMyInfoHolder.binding.startDate.text = subsStart.toString()
            }
        }

        this@SubscriptionDetailMyInfoHolder.binding.duration.text = data.data?.subsPrid?.toString() + this@SubscriptionDetailMyInfoHolder.itemView.resources.getString(R.string.subscription_months)

        // Listeners are replaced on every bind, so a clicked button always acts on the param from
        // the latest bind rather than one from a recycled position.
        binding.cardChange.setOnClickListener {
            onCardChangeClick(data,this,it)
        }

        binding.benefit.setOnClickListener {
            onBenefitClick(this, data,it)
        }
    }

    /**
     * Opens url in a modal web view titled title; going through the launcher lets the screen that
     * registered it receive the result.
     */
    fun openWebUrl(launcher: ActivityResultLauncher<Intent>, title: String, url: String){
        val intent = Intent(itemView.context, MyTmonWebViewActivity::class.java)
        intent.putExtra("com.veltevik.WEB_URL", url)
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_IS_MODAL", true)
        launcher.launch(intent)
    }


    companion object{
        @JvmStatic
        fun onCardChangeClick(param:SubscriptionDetailMyInfoParam, holder: SubscriptionDetailMyInfoHolder, btn:View) {
            // With no card-change URL the click does nothing, not even tracking; otherwise the
            // click is tracked whether or not the web view opens.
            param.urlChangeCard?.apply {
                val url = this
                if(!UrlCheckManager.checkOutLinkUrl(holder.itemView.context, url)) {
                    holder.openWebUrl(param.launcher, holder.itemView.context.getString(R.string.subscription_card_register), url)
                }
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .addEventDimension("url", url)
                        .setArea("")
                )

            }
        }

        /**
         * The holder's context must be a FragmentActivity or the cast throws. The banner fragment
         * is added without a container under a fixed tag, and commitAllowingStateLoss lets the
         * commit run even after the activity's state is saved.
         */
        @JvmStatic
        fun onBenefitClick(holder: SubscriptionDetailMyInfoHolder, param:SubscriptionDetailMyInfoParam, view: View) {
            (holder.itemView.context as FragmentActivity)
                .supportFragmentManager
                .beginTransaction()
                .add(SubscriptionDetailBannerFragment.newInstance(param.subsNo),
                    "SubscriptionDetailBannerFragment")
                .commitAllowingStateLoss()

            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("")
                    .setOrd(1)
            )
        }
    }
}
