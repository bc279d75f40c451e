/*
 * Renders a list of SubsPayUnit price rows in one of two layouts, chosen for the whole list by the
 * mutable viewType property rather than per item. getItemViewType returns that single value for
 * every position, so onCreateViewHolder inflates either the normal-price row or the discount row.
 * onBindViewHolder then fills fields by checking the holder's class. Because data and viewType are
 * vars, an owner can replace both and then request a full refresh.
 */
package com.veltevik.subscription.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.databinding.SubscriptionDetailNormalPriceItemBinding
import com.veltevik.databinding.SubscriptionDetailPriceItemBinding
import com.veltevik.subscription.data.SubsPayUnit
import com.veltevik.tmoncommon.util.StringFormatters

class SubscriptionDetailPriceAdapter(
    var data: List<SubsPayUnit>,
    var viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lint is suppressed because the row texts are built by string concatenation instead of
     * resource placeholders.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SubscriptionDetailPriceViewHolder -> {
                // Duration is the raw subsPrid value followed by the months suffix from resources.
                holder.binding.duration.text = "${data[position].subsPrid}${holder.itemView.resources.getString(R.string.subscription_months)}"
                // The period fee goes through StringFormatters.numberComma, and the per-month
                // suffix is then appended.
                holder.binding.normalPrice.text = "${StringFormatters.numberComma(data[position].pridFee)}${holder.itemView.resources.getString(R.string.subscription_price_per_month)}"
                // Only the discount layout has this field, and the discount fee is shown without a
                // suffix.
                holder.binding.discountPrice.text = StringFormatters.numberComma(data[position].discFee)
            }
            is SubscriptionDetailNormalPriceViewHolder -> {
                holder.binding.duration.text = "${data[position].subsPrid}${holder.itemView.resources.getString(R.string.subscription_months)}"
                holder.binding.normalPrice.text = "${StringFormatters.numberComma(data[position].pridFee)}${holder.itemView.resources.getString(R.string.subscription_price_per_month)}"
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any value other than VIEW_TYPE_NORMAL, including VIEW_TYPE_DISCOUNT or an unknown
        // number, falls through to the discount layout.
        return if (viewType == VIEW_TYPE_NORMAL) {
            SubscriptionDetailNormalPriceViewHolder(
                binding = SubscriptionDetailNormalPriceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            SubscriptionDetailPriceViewHolder(
                binding = SubscriptionDetailPriceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }

    override fun getItemCount(): Int = data.size

    /**
     * Position is ignored, so after viewType changes every row must be recreated through a full
     * data-set refresh.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    companion object {
        const val VIEW_TYPE_DISCOUNT = 0
        const val VIEW_TYPE_NORMAL = 1
    }
}
