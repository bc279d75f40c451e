/*
 * Binds a price section item by reading a SubscriptionDetailPriceParam from the generic Item. It
 * toggles the header to match the param and feeds the SubsPayUnit list into a nested RecyclerView
 * through SubscriptionDetailPriceAdapter. The nested adapter and its PriceItemDecoration are
 * created only on the first bind of this view. Later binds reuse that adapter by swapping its data
 * and viewType. A click on discountPriceContainer shows discountPopup, and a click on close hides
 * it. Creator inflates the layout for the shared holder factory.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.SubscriptionDetailPriceBinding
import com.veltevik.subscription.data.SubsPayUnit

class SubscriptionDetailPriceHolder(
    val binding: SubscriptionDetailPriceBinding
): ItemViewHolder(binding.root) {

    override fun setData(item: Item<*>) {
        // An item whose data is not this param type is skipped entirely, so the views keep
        // whatever a previous bind left.
        val param = item.data as? SubscriptionDetailPriceParam ?: return
        with(binding) {
            // Listeners are reassigned on every bind, so each one replaces the listener from the
            // previous bind.
            discountPriceContainer.setOnClickListener {
                showDiscountPopup(this@SubscriptionDetailPriceHolder, it)
            }

            close.setOnClickListener {
                hideDiscountPopup(this@SubscriptionDetailPriceHolder, it)
            }
            // Discount rows are the default, and onlyPridFeeVwYn set to true switches both the
            // header and the row layout to the normal-price form.
            var viewType = SubscriptionDetailPriceAdapter.VIEW_TYPE_DISCOUNT
            if(param.onlyPridFeeVwYn) {
                discountHeader.visibility = View.GONE
                normalHeader.visibility = View.VISIBLE
                viewType = SubscriptionDetailPriceAdapter.VIEW_TYPE_NORMAL
            } else {
                discountHeader.visibility = View.VISIBLE
                normalHeader.visibility = View.GONE
            }
            // Adding the decoration only when the adapter is first created keeps a recycled holder
            // from stacking several decorations.
            if(recyclerView.adapter == null) {
                recyclerView.adapter = SubscriptionDetailPriceAdapter(param.data, viewType)
                recyclerView.addItemDecoration(PriceItemDecoration())
            } else {
                (recyclerView.adapter as? SubscriptionDetailPriceAdapter)?.let { adapter ->
                    adapter.data = param.data
                    adapter.viewType = viewType
                    // A full refresh is needed because the adapter reports one view type for all
                    // rows, so a changed viewType changes every row's layout.
                    adapter.notifyDataSetChanged()

                }
            }
        }
    }

    class Creator: HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder  = SubscriptionDetailPriceHolder(
            SubscriptionDetailPriceBinding.inflate(inflater, parent, false))
    }

    /**
     * Carries the layout flag and the rows that setData passes to the nested adapter.
     */
    data class SubscriptionDetailPriceParam(
        val onlyPridFeeVwYn: Boolean,
        val data: List<SubsPayUnit>
    )

    companion object {
        private fun showDiscountPopup(holder: SubscriptionDetailPriceHolder, view: View) {
            with(holder.binding) {
                // The popup is shown only from GONE, so a popup set to INVISIBLE elsewhere stays
                // unchanged.
                if(discountPopup.visibility == View.GONE) {
                    discountPopup.visibility = View.VISIBLE
                }
            }
        }

        private fun hideDiscountPopup(holder: SubscriptionDetailPriceHolder, view: View) {
            with(holder.binding) {
                if(discountPopup.visibility == View.VISIBLE) {
                    discountPopup.visibility = View.GONE
                }
            }
        }
    }
}
