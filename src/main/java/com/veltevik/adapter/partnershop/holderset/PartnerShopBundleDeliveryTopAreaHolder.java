/*
 * A list adapter gets this row from Creator, which inflates BundleDeliveryTopAreaBinding
 * unattached. setData copies a Parameters item onto the name and info texts and the home icon's
 * tap handler.
 */
package com.veltevik.adapter.partnershop.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.BundleDeliveryTopAreaBinding;

/**
 * The top of a partner shop's bundle-delivery list: the partner's name and information, and a
 * home icon whose tap the list hands in.
 */
public class PartnerShopBundleDeliveryTopAreaHolder extends ItemViewHolder {

    /**
     * The list fills these fields, including the tap handler, before binding. Any of them may be
     * null.
     */
    public static class Parameters {
        public String partnerName;
        public String partnerInfo;
        public View.OnClickListener homeClickListener;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new PartnerShopBundleDeliveryTopAreaHolder(BundleDeliveryTopAreaBinding.inflate(inflater, parent, false));
        }
    }

    private final BundleDeliveryTopAreaBinding binding;

    public PartnerShopBundleDeliveryTopAreaHolder(BundleDeliveryTopAreaBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void setData(Item<?> item) {
        // Any other data type leaves the texts and the icon's listener from the previous bind in
        // place.
        if (!(item.data instanceof Parameters)) {
            return;
        }
        Parameters parameters = (Parameters) item.data;
        binding.partnerName.setText(parameters.partnerName);
        binding.partnerInfo.setText(parameters.partnerInfo);
        // The listener is replaced on every bind, so a reused row never keeps an earlier item's
        // handler. A null homeClickListener leaves the icon's tap doing nothing.
        binding.homeIcon.setOnClickListener(parameters.homeClickListener);
    }
}
