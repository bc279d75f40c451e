/*
 * Shows subscription price options as a selectable list and tracks one chosen row. Selection
 * starts on the cheapest option and moves to any row that is tapped. Each tap is also logged as an
 * analytics click with a 1-based order. getSelectedSubsPayUnitNo returns the chosen option's unit
 * number.
 */
package com.veltevik.subscription.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailPriceSelectItemBinding
import com.veltevik.subscription.data.SubsPayUnit
import com.veltevik.tmoncommon.util.StringFormatters

class PriceChooserAdapter(subsPayUnit: ArrayList<SubsPayUnit>) : RecyclerView.Adapter<PriceViewHolder>() {
    var subsPayUnit: ArrayList<SubsPayUnit> = subsPayUnit
    var selected = -1

    init {
        // minByOrNull keeps the first lowest pridFee, so ties go to the earliest row. An empty
        // list leaves selected at -1.
        selected = this.subsPayUnit.withIndex().minByOrNull { it.value.pridFee }?.index ?: -1
    }

    private fun onPriceItemClick(holder: PriceViewHolder, position: Int, view: View) {
        // Both the old and the new row are notified, so each rebinds and updates its isSelected
        // state.
        notifyItemChanged(selected)
        selected = holder.absoluteAdapterPosition
        notifyItemChanged(selected)

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("구독상세_구독옵션선택")
                .setOrd(position + 1)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        with(holder) {
            // The duration text is the period count followed by the months string resource.
            binding.duration.text = "${subsPayUnit[position].subsPrid}${itemView.resources.getString(R.string.subscription_months)}"
            binding.price.text = StringFormatters.numberComma(subsPayUnit[position].pridFee)
            binding.root.isSelected = selected == position
            binding.root.setOnClickListener { onPriceItemClick(this, position, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(
            SubscriptionDetailPriceSelectItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return subsPayUnit.size
    }

    fun getSelectedSubsPayUnitNo(): Long {
        // Expects a non-empty list, since selected stays -1 otherwise.
        return subsPayUnit[selected].subsPayUnitNo
    }
}
