/*
 * Shows either a cancel button or an unavailable notice for a subscription, depending on its
 * status. setData hides both views first and then shows one based on the status in the
 * SubscriptionDetailCancelParam. A tap on cancel does something only for a SUBSCRIBING status with
 * a non-empty takeback URL. It then opens that URL in the in-app web activity through the launcher
 * carried in the param, so the launcher's owner receives the result, and it logs the click.
 */
package com.veltevik.subscription.holder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailCancelBinding
import com.veltevik.subscription.SubscribingStatus
import com.veltevik.subscription.data.Subs
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity

class SubscriptionDetailCancelHolder(val binding: SubscriptionDetailCancelBinding) :
    ItemViewHolder(binding.root), View.OnClickListener {

    /**
     * Built by the host for each row. The launcher must already be registered by its owner before
     * it can launch.
     */
    data class SubscriptionDetailCancelParam(
        val subs: Subs,
        val urlTakeback: String?,
        val urlCnclrtrct: String?,
        val urlMytmonPay: String?,
        val buyYn: String?,
        val status: SubscribingStatus,
        val launcher: ActivityResultLauncher<Intent>
    )

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = SubscriptionDetailCancelBinding.inflate(inflater, parent, false)
            return SubscriptionDetailCancelHolder(binding)
        }
    }

    /**
     * The intent carries the URL, the title and a modal flag as extras. Launching through the
     * launcher, rather than starting the activity directly, sends the result back to whoever
     * registered it.
     */
    private fun openWebPage(
        launcher: ActivityResultLauncher<Intent>,
        title: String,
        url: String?
    ) {
        val intent = Intent(itemView.context, MyTmonWebViewActivity::class.java).apply {
            putExtra("com.veltevik.WEB_URL", url)
            putExtra("com.veltevik.TITLE", title)
            putExtra("com.veltevik.EXTRA_IS_MODAL", true)
        }
        launcher.launch(intent)
    }

    override fun setData(item: Item<*>) {
        val data = item.data as? SubscriptionDetailCancelParam ?: return

        // Both views are reset because holders are recycled. Without this, a previous row's
        // visible button or notice would carry over.
        binding.cancel.visibility = View.GONE
        binding.unavailable.visibility = View.GONE

        when (data.status) {
            // Only an active subscription gets the cancel button, labelled with the cancel string.
            SubscribingStatus.SUBSCRIBING -> {
                binding.cancel.visibility = View.VISIBLE
                binding.cancel.setText(R.string.subscription_cancel)
            }

            // For ended or never-started statuses, the notice is hidden only when buyYn is exactly
            // "N". A null buyYn compares unequal, so the notice shows.
            SubscribingStatus.NONE_SUBS, SubscribingStatus.SUBS_END, SubscribingStatus.SUBS_CNCL_DONE, SubscribingStatus.SUBS_TAKE_BACK, SubscribingStatus.SUBS_IMDT_CNCL, SubscribingStatus.LAST_PAY_FAIL -> {
                binding.unavailable.visibility =
                    if (data.buyYn.equals("N")) View.GONE else View.VISIBLE
            }

            else -> {
                // Any other status shows the notice and no cancel button.
                binding.unavailable.visibility = View.VISIBLE
            }
        }

        // The listener is set on every bind even when the button is hidden. onCancelClicked checks
        // the status again before acting.
        binding.cancel.setOnClickListener { onCancelClicked(data, this, it) }
    }

    override fun onClick(v: View?) {}



    companion object {

        private fun onCancelClicked(
            param: SubscriptionDetailCancelParam,
            holder: SubscriptionDetailCancelHolder,
            view: View
        ) {
            // Only SUBSCRIBING does anything. All other statuses ignore the tap.
            when (param.status) {
                SubscribingStatus.SUBSCRIBING -> {
                    if (!param.urlTakeback.isNullOrEmpty()) {
                        // The web page opens only when checkOutLinkUrl returns false for the URL.
                        // When it returns true, nothing is opened here.
                        if (!UrlCheckManager.checkOutLinkUrl(
                                holder.itemView.context,
                                param.urlTakeback
                            )
                        ) {
                            holder.openWebPage(
                                param.launcher,
                                holder.itemView.context.getString(R.string.subscription_cancel),
                                param.urlTakeback
                            )
                        }
                        // The event is logged whenever the URL is non-empty, whether or not the
                        // page opened. A null or empty URL logs nothing.
                        TmonAnalystHelper.tracking(
                            TmonAnalystEventObject()
                                .setEvent("click")
                                .setEventType("button")
                                .addEventDimension("button_name", "구독해지")
                                .addEventDimension("subs_no", param.subs.subsNo.toString())
                                .addEventDimension("title", param.subs.subsNm)
                                .setArea("구독상세_구독버튼")
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
