/*
 * Shows one bought item still open for review in the reviews list and opens the page to review it.
 * setData keeps the item it was last bound to, so the write button, wired once in init, opens the
 * page for whatever item the holder shows now. buildWriteUrl picks the host from the API
 * configuration and adds the item's mainBuyNo, mainDealNo and dealNo as query parameters. Creator
 * inflates the holder's layout for the list adapter.
 */
package com.veltevik.mytmon.myreview.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.Config
import com.veltevik.common.api.base.Api
import com.veltevik.databinding.MyreviewUnreviewedItemHolderBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.mytmon.myreview.api.response.UnReviewedItem
import com.veltevik.tmoncommon.Tmon

/**
 * A bought item still open for review: its order date, picture, title and option; "write" opens
 * the review page (request 11138 from the reviews screen, which reloads its lists after it).
 */
class UnReviewedItemHolder(val binding: MyreviewUnreviewedItemHolderBinding) : ItemViewHolder(binding.root) {

    private var item: UnReviewedItem? = null

    init {
        binding.tvWrite.setOnClickListener { openWritePage() }
    }

    override fun setData(item: Item<*>) {
        // Data of any other type is ignored, and the item bound before it stays in place.
        val data = item.data as? UnReviewedItem ?: return
        this.item = data
        binding.tvOrderDate.text = data.mBuyDate
        binding.tvOrderTitle.text = data.mDealTitle
        // Without an option title, the deal title shows in both text views.
        binding.tvTitle.text = data.mOptionTitle ?: data.mDealTitle
        binding.iv.setUrl(data.mImageUrl)
    }

    /**
     * The review page of the service host of the API's gateway (its QA and DEV hosts have their
     * own).
     */
    fun buildWriteUrl(item: UnReviewedItem): String {
        val config = ApiConfiguration.getInstance().apiConfig
        // Any other host gets no suffix, so the page is on service.<domain>, while the QA host
        // gives service-qa.<domain>.
        val suffix = when (config.host) {
            Config.Gateway.QA.host -> "-qa"
            Config.Gateway.DEV.host -> "-dev"
            else -> ""
        }
        return "${Api.Protocol.HTTPS}service$suffix.${config.domain}/m/review/write" +
            "?mainBuyNo=${item.mMainBuyNo}&mainDealNo=${item.mMainDealNo}&dealNo=${item.mDealNo}"
    }

    private fun openWritePage() {
        // Nothing happens before setData has bound an item.
        val data = item ?: return
        val context = itemView.context
        try {
            // Only when opened from the reviews screen does the page start with the refresh
            // request code; from any other context the code is 0.
            Mover.Builder(context)
                .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                .setLaunchId(buildWriteUrl(data))
                .setParams(mutableMapOf<String, Any>("title" to context.getString(R.string.myreview_write_review), "isModal" to true))
                .build()
                .move(if (context is MyReviewActivity) Tmon.ACTIVITY_REQUEST_RESULT_REFRESH else 0)
        } catch (e: Exception) {
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            UnReviewedItemHolder(MyreviewUnreviewedItemHolderBinding.inflate(inflater, parent, false))
    }
}
