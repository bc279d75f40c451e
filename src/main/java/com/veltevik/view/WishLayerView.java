package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.veltevik.R;
import com.veltevik.databinding.DealWishLayerBinding;

/**
 * The layer shown over the deal screen after a wish is added or removed: its image follows the
 * wish button's new state, and it hides itself again after a moment.
 */
public class WishLayerView extends FrameLayout {
    private static final long SHOW_DURATION = 1500L;

    private final DealWishLayerBinding binding;
    private final Runnable hideLayer = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public WishLayerView(Context context) {
        this(context, null);
    }

    public WishLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DealWishLayerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** A selected wish button means the deal was just added to the wish list. */
    public void showWishLayer(View wishButton) {
        binding.wishTextimage.setImageResource(wishButton.isSelected() ? R.drawable.deal_wish_added : R.drawable.deal_wish_removed);
        removeCallbacks(hideLayer);
        setVisibility(View.VISIBLE);
        postDelayed(hideLayer, SHOW_DURATION);
    }
}
