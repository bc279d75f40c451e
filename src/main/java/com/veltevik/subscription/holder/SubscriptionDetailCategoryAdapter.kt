/*
 * Binds subscription categories into selectable rows and tracks one selected position. Each tap
 * redraws the previously selected row and the new one, reports the chosen category number through
 * onCategorySelected, and sends a click analytics event. The selected setter drives the callback,
 * so any code that assigns selected also triggers the listener.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailCategoryItemBinding
import com.veltevik.subscription.data.Subs
import com.veltevik.subscription.data.SubsCat

class SubscriptionDetailCategoryAdapter(
    var subs: Subs?,
    var categories: List<SubsCat>,
    var onCategorySelected: ((Long) -> Unit)?
) : RecyclerView.Adapter<SubscriptionDetailCategoryViewHolder>() {

    // Selecting a position notifies the listener with that category's number
    var selected: Int = 0
        set(value) {
            field = value
            // The setter indexes categories, so selected must be a valid index, and assigning it
            // on an empty list throws. Assigning the current position again still fires the
            // callback.
            onCategorySelected?.invoke(categories[value].catNo)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionDetailCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SubscriptionDetailCategoryItemBinding.inflate(inflater, parent, false)
        return SubscriptionDetailCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubscriptionDetailCategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.title.text = category.catNm
        // Selection is recomputed on every bind, so a row only changes its selected look when
        // notifyItemChanged rebinds it.
        holder.binding.root.isSelected = selected == position
        holder.binding.root.setOnClickListener {
            // The old row is notified before selected changes; otherwise it would keep its
            // selected look.
            notifyItemChanged(selected)
            // This is read at click time so it stays current if rows moved after binding, and the
            // assignment fires onCategorySelected.
            selected = holder.absoluteAdapterPosition
            // The analytics event below uses position captured at bind time, with a one-based ord,
            // so the third row reports 3; a null subs becomes the string "null" for subs_no.
            notifyItemChanged(selected)


            // T.A
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("category")
                    .addEventDimension("cat_srl", categories[position].catNo.toString())
                    .addEventDimension("categoryName", categories[position].catNm)
                    .addEventDimension("subs_no", subs?.subsNo.toString())
                    .addEventDimension("title", subs?.subsNm)
                    .setArea("구독상세_구분자")
                    .setOrd(position + 1)
            )
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
