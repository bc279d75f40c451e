/*
 * Binds a MySubscriptionMenu row in the list by filling its spinner with the menu's labels and
 * handing selections to the listener supplied by whoever creates the holder; onBind sets the
 * binding item, then rebuilds the spinner.
 */
package com.veltevik.mytmon.subscription

import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.veltevik.R
import com.veltevik.databinding.ItemMySubsMenuBinding
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.mytmon.subscription.MyViewTypeItem.MySubscriptionMenu

class MytmonSubsMenuHolder(val binding: ItemMySubsMenuBinding, val listener: AdapterView.OnItemSelectedListener)
    : BaseViewHolder2<MyViewTypeItem>(binding.root) {

    /**
     * A fresh adapter is built from item.list on every bind, so a recycled holder shows the new
     * item's labels rather than stale ones.
     */
    fun setupSpinner(item: MySubscriptionMenu) {
        val adapter = ArrayAdapter(context, R.layout.item_my_subs_menu_item, item.list)
        binding.spinner.adapter = adapter
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        binding.spinner.onItemSelectedListener = listener
    }

    override fun onBind(item: MyViewTypeItem) {

        // Unchecked cast: binding any other MyViewTypeItem type here throws ClassCastException.
        val menu = item as MySubscriptionMenu
        binding.item = menu
        setupSpinner(menu)
    }
}
