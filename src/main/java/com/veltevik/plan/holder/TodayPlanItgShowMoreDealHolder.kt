/*
 * Binds a "show more" row whose text is the separator name, a space, and a localized suffix. Only
 * the name is colored orange. The row's root view is tagged with the separatorId and given the
 * caller's click listener, so the listener receives a view that carries that id. Rows whose data
 * is not a Parameter are left unbound.
 */
package com.veltevik.plan.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.PlanItgShowMoreDealBinding

class TodayPlanItgShowMoreDealHolder(val binding: PlanItgShowMoreDealBinding) : ItemViewHolder(binding) {

    data class Parameter (
        val separatorId: Long
    ) {
        /**
         * Defaults to an empty string, and setData treats null the same way, appending nothing
         * before the space.
         */
        var separatorName: String? = ""
        var clickListener: View.OnClickListener? = null
    }

    override fun setData(item: Item<*>) {
        val param = item.data as? Parameter ?: return

        // The listener gets the root view as its argument, so the tag set here is how it learns
        // which separator was tapped.
        binding.root.tag = param.separatorId
        // A null listener replaces any listener left over from an earlier binding of this recycled
        // view.
        binding.root.setOnClickListener(param.clickListener)

        val spannable = SpannableStringBuilder()
        spannable.append(param.separatorName ?: "")
        spannable.append(" ")
        spannable.append(itemView.context.getString(R.string.show_more_goods))
        // The span runs from 0 to the name's length. For the name "Beauty" it colors characters 0
        // to 6, so the space and the suffix keep the default color.
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01)),
            0, param.separatorName?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.itemShowMore.text = spannable
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val holder =
                PlanItgShowMoreDealBinding.inflate(inflater, parent, false)
            return TodayPlanItgShowMoreDealHolder(holder)
        }
    }
}
