/*
 * Shows two gift shortcuts on the MyTmon screen, one for sent gifts and one for received gifts.
 * The holder is the click listener for both buttons and tells them apart by view id. Each tap
 * opens the matching gift-box page in a web view titled from resources, then logs an analytics
 * event. setData binds nothing because both shortcuts are fixed.
 */
package com.veltevik.adapter.mytmon.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonGiftShortcutBinding
import com.veltevik.util.MyTmonUrlUtil

class GiftShortcutHolder(binding: MytmonGiftShortcutBinding): MyTmonViewHolder(binding), View.OnClickListener {
    init {
        // Both buttons share this holder as their listener, so onClick must check which view was
        // tapped.
        binding.tvSentGift.setOnClickListener(this)
        binding.tvRcvGift.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view, or any id other than the two buttons, matches neither branch and does
        // nothing.
        when (v?.id) {
            R.id.tvSentGift -> {
                openMyTmonWebView(
                    MyTmonUrlUtil.getDeliveryUrl("mytmon/orders/giftbox/giftsend"),
                    mapOf(
                        "title" to activity.getString(R.string.gift_sent),
                        "isMRedirect" to false,
                    ),
                    210
                )

                // The event is logged only after the web view has been asked to open; the received
                // branch does the same with its own label.
                taEventTracking("gift", "gift_send_button")
            }
            R.id.tvRcvGift -> {
                openMyTmonWebView(
                    MyTmonUrlUtil.getDeliveryUrl("mytmon/orders/giftbox/giftreceive"),
                    mapOf(
                        "title" to activity.getString(R.string.gift_received),
                        "isMRedirect" to false,
                    ),
                    210
                )
                taEventTracking("gift", "gift_received_button")
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = MytmonGiftShortcutBinding.inflate(inflater, parent, false)
            return GiftShortcutHolder(binding)
        }
    }

    /**
     * Left empty on purpose: the row shows the same two buttons whatever item it is given.
     */
    override fun setData(item: Item<*>) {
    }
}
