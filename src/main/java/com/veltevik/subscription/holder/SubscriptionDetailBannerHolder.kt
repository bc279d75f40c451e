/*
 * Shows a subscription's short image with a benefit button in a detail list. Creator inflates the
 * binding and wraps it in this holder. setData reads a SubscriptionDetailBannerParam from the item
 * and shows the button only for statuses outside the ended, cancelled and unsubscribed group.
 * Tapping the button opens SubscriptionDetailBannerFragment for the subscription number through
 * the host FragmentActivity and logs a click event.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailBannerBinding
import com.veltevik.subscription.SubscribingStatus
import com.veltevik.subscription.fragment.SubscriptionDetailBannerFragment

class SubscriptionDetailBannerHolder(val binding: SubscriptionDetailBannerBinding) :
    ItemViewHolder(binding.root) {

    /**
     * Carries what one bind needs: the image URL, which may be null, the subscription number
     * passed to the fragment, and the status that controls the button.
     */
    data class SubscriptionDetailBannerParam(
        val shortImage: String?,
        val subsNo: Long,
        val status: SubscribingStatus
    )

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = SubscriptionDetailBannerBinding.inflate(inflater, parent, false)
            return SubscriptionDetailBannerHolder(binding)
        }
    }

    override fun setData(item: Item<*>) {
        // Data of any other type leaves the row unchanged.
        val data = item.data as? SubscriptionDetailBannerParam ?: return
        val shortImage = data.shortImage
        binding.imageView.setUrl(shortImage)

        // The six listed statuses hide the benefit button. Every other status shows it.
        when (data.status) {
            SubscribingStatus.NONE_SUBS, SubscribingStatus.SUBS_END, SubscribingStatus.SUBS_CNCL_DONE, SubscribingStatus.SUBS_TAKE_BACK, SubscribingStatus.SUBS_IMDT_CNCL, SubscribingStatus.LAST_PAY_FAIL -> {
                binding.benefit.visibility = View.GONE
            }

            else -> {
                binding.benefit.visibility = View.VISIBLE
            }
        }

        // The listener is replaced on each bind and captures that bind's data, so a recycled row
        // opens the fragment for its current subscription.
        binding.benefit.setOnClickListener {
            onBenefitClicked(this,data, it)
        }
    }

    companion object {
        /**
         * The holder's context must be a FragmentActivity. The fragment is added without a
         * container under a fixed tag. commitAllowingStateLoss lets the commit go through even
         * after state is saved, but then the fragment may not come back on restore.
         */
        private fun onBenefitClicked(holder: SubscriptionDetailBannerHolder,param: SubscriptionDetailBannerParam, view: View) {
            val d = SubscriptionDetailBannerFragment.newInstance(param.subsNo)
            val manager = (holder.itemView.context as FragmentActivity).supportFragmentManager
            manager.beginTransaction().add(d, "SubscriptionDetailBannerFragment")
                .commitAllowingStateLoss()

            // Logs the tap as a button click in the benefit-view area with order 2.
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("구독상세_구독혜택보기")
                    .setOrd(2)
            )
        }
    }
}
