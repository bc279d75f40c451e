/*
 * Binds the header row of a deal list from a ChannelDealTitleParam. It picks one of two header
 * layouts, shows the formatted total count and the current sort title, and greys out the sort
 * control when there are no items. Tapping the sort control opens ChannelDealSortFragment seeded
 * with the current sort. The fragment's callback updates the label, passes the choice to
 * onSortTypeSelected and logs a click event. Creator inflates the binding so a shared adapter can
 * build this holder.
 */
package com.veltevik.channel.holder.deal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.fragment.ChannelDealSortFragment
import com.veltevik.channel.util.DealSort
import com.veltevik.databinding.ChannelDealTitleBinding
import java.text.DecimalFormat

class ChannelDealTitleHolder(val binding: ChannelDealTitleBinding) : ItemViewHolder(binding.root) {
    override fun setData(item: Item<*>) {
        // Items whose data is not a ChannelDealTitleParam are skipped, so the views keep whatever
        // an earlier bind set.
        val param = item.data as? ChannelDealTitleParam ?: return

        // isActivity true gives black count text, shows the result content and hides the plain
        // title; false gives gray text and the reverse.
        binding.channelDealTotalItemCount.setTextColor(
            ResourcesCompat.getColor(itemView.context.resources,
                if (param.isActivity) android.R.color.black else R.color.today_deal_gray_text, null))
        binding.channelDealResultContent.visibility = if (param.isActivity) View.VISIBLE else View.GONE
        binding.channelDealTitle.visibility = if (param.isActivity) View.GONE else View.VISIBLE

        // Only a count of exactly zero disables the sort button and tints its first compound
        // drawable light gray; any other count enables it and tints black.
        binding.channelDealSort.isEnabled = param.totalItemCount != 0
        binding.channelDealSort.compoundDrawables[0].let {
            val wrapped = DrawableCompat.wrap(it)
            DrawableCompat.setTint(
                wrapped,
                ContextCompat.getColor(
                    itemView.context,
                    if (param.totalItemCount == 0) R.color.ux_std_line_gray_02 else R.color.black
                )
            )
        }

        // The grouping pattern turns 1234567 into "1,234,567", using the default locale's
        // separator.
        binding.channelDealTotalItemCount.text = countFormat.format(param.totalItemCount)
        binding.channelDealSort.text = param.currentSortType.sortTitle
        // The listener is set again on every bind, so the dialog always gets this bind's param.
        binding.channelDealSort.setOnClickListener { view ->
            showSortDialog(this, param, view)
        }
    }

    companion object {
        /**
         * The sort label is changed directly in the callback, so the new choice shows even before
         * any rebind.
         */
        private fun showSortDialog(holder: ChannelDealTitleHolder, param: ChannelDealTitleParam, view: View) {
            val bundle = Bundle()
            val fragment = ChannelDealSortFragment {
                holder.binding.channelDealSort.text = it.sortTitle
                param.onSortTypeSelected?.invoke(it)

                // 정렬필터 클릭 로그
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("브랜드홈_상품_정렬필터") )

            }
            // The current sort goes to the fragment as a Serializable under this key, so the
            // dialog opens on it.
            bundle.putSerializable("com.veltevik.EXTRA_CHANNEL_DEAL_SORT", param.currentSortType)
            fragment.arguments = bundle
            // The holder's context must be a FragmentActivity for this cast to succeed.
            fragment.show((holder.itemView.context as FragmentActivity).supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Each holder keeps its own formatter instance.
     */
    private val countFormat = DecimalFormat("#,###,###")

    /**
     * onSortTypeSelected may be null, in which case a choice only updates the label and logs the
     * click.
     */
    data class ChannelDealTitleParam(
        val isActivity: Boolean,
        val totalItemCount: Int,
        val currentSortType: DealSort,
        val onSortTypeSelected: ((DealSort) -> Unit)?
    )

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return ChannelDealTitleHolder(
                ChannelDealTitleBinding.inflate(inflater, parent, false)
            )
        }
    }
}
