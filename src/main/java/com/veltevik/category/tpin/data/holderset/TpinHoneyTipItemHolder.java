/*
 * Binds a TpinHoneyTip into its row and navigates on a tap. The click listener is set once in the
 * constructor and reads the tip that setData last stored in a field. Navigation builds a Mover
 * from the tip's launch type and launch id, and any MoverException is logged rather than thrown.
 */
package com.veltevik.category.tpin.data.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.model.data.TpinHoneyTip;
import com.veltevik.databinding.TpinHoneyTipListItemBinding;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.util.Log;

/**
 * A shopping tip between a category's deals; a tap opens the screen the tip names.
 */
public class TpinHoneyTipItemHolder extends ItemViewHolder implements View.OnClickListener {

    private final TpinHoneyTipListItemBinding binding;
    /**
     * The last tip bound. It stays null until a TpinHoneyTip is bound, and an item carrying other
     * data leaves the earlier tip in place.
     */
    private TpinHoneyTip tip;

    public TpinHoneyTipItemHolder(TpinHoneyTipListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(Item item) {
        if (!(item.data instanceof TpinHoneyTip)) {
            return;
        }
        tip = (TpinHoneyTip) item.data;
        binding.title.setText(tip.title);
        binding.description.setText(tip.description);
        binding.sticker.setText(tip.sticker);
        // A null or empty sticker hides its label instead of showing a blank one.
        binding.sticker.setVisibility(TextUtils.isEmpty(tip.sticker) ? View.GONE : View.VISIBLE);
        binding.image.setUrl(tip.imageUrl);
    }

    @Override
    public void onClick(View v) {
        // With no tip or no launch type, the tap does nothing.
        if (tip == null || TextUtils.isEmpty(tip.launchType)) {
            return;
        }
        try {
            new Mover.Builder(v.getContext()).setLaunchType(tip.launchType).setLaunchId(tip.launchId).build().move();
        } catch (Mover.MoverException e) {
            Log.e(e.getMessage());
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TpinHoneyTipItemHolder(TpinHoneyTipListItemBinding.inflate(inflater, parent, false));
        }
    }
}
