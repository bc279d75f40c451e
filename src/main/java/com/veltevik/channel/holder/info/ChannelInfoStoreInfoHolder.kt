/*
 * Shows a store's business name, registration number, email and contact in one list row. The
 * Creator inflates the binding without attaching it to the parent and wraps it in this holder.
 * setData then copies the four ChannelInfoStoreInfoParam fields into their matching text views.
 */
package com.veltevik.channel.holder.info

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.ChannelInfoStoreInfoHolderBinding

class ChannelInfoStoreInfoHolder(val binding: ChannelInfoStoreInfoHolderBinding) : ItemViewHolder(binding.root) {

    override fun setData(item: Item<*>) {
        // A non-matching item returns before any view is touched, leaving all four values from the
        // row's previous bind.
        val param = item.data as? ChannelInfoStoreInfoParam ?: return

        with(binding) {
            businessNameValue.text = param.businessName
            companyRegistrationNumberValue.text = param.companyRegistrationNumber
            emailValue.text = param.email
            contactValue.text = param.contact
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = ChannelInfoStoreInfoHolderBinding.inflate(inflater, parent, false)

            return ChannelInfoStoreInfoHolder(binding)
        }
    }

    /**
     * Every field is nullable, and each value goes straight to its text view, so a null clears
     * that view's text.
     */
    data class ChannelInfoStoreInfoParam(
        val businessName: String?,
        val companyRegistrationNumber: String?,
        val email: String?,
        val contact: String?,
    )
}
