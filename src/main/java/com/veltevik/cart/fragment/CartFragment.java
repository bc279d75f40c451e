package com.veltevik.cart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltevik.cart.OnCollapsedListener;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.databinding.CartFragmentBinding;
import com.veltevik.view.PriceTrackingView;
import com.veltevik.view.slideuppanel.SlidingUpPanelLayout;

/**
 * The cart that slides up from the bottom of a shopping screen: a bar with the cart's prices
 * (the anchor) that a tap opens into the cart page, and back or another tap closes again. The
 * screen names the cart page (setCartPageUrl) and hears when the cart has closed.
 */
public class CartFragment extends TmonFragment {

    private CartFragmentBinding binding;
    private PriceTrackingView anchorView;
    private OnCollapsedListener onCollapsedListener;
    private String cartPageUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CartFragmentBinding.inflate(inflater, container, false);
        anchorView = new PriceTrackingView(inflater.getContext());
        binding.anchorContainer.addView(anchorView);
        binding.anchorContainer.setOnClickListener(v -> togglePanel());
        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && cartPageUrl != null) {
                    binding.tmonwebview.loadUrl(cartPageUrl);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED && onCollapsedListener != null) {
                    onCollapsedListener.onCollapsed();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        anchorView = null;
    }

    private void togglePanel() {
        SlidingUpPanelLayout layout = getSlideLayout();
        if (layout == null) {
            return;
        }
        layout.setPanelState(layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED
                ? SlidingUpPanelLayout.PanelState.EXPANDED : SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public SlidingUpPanelLayout getSlideLayout() {
        return binding == null ? null : binding.slidingLayout;
    }

    /** The cart bar's price line. */
    public View getAnchorView() {
        return anchorView;
    }

    /** The cart page that opening the cart shows. */
    public void setCartPageUrl(String url) {
        cartPageUrl = url;
    }

    public void setOnCollapsedListener(OnCollapsedListener listener) {
        onCollapsedListener = listener;
    }

    /** An open cart closes on back (true); a closed one leaves back to the screen (false). */
    public boolean handleOnBackPressed() {
        SlidingUpPanelLayout layout = getSlideLayout();
        if (layout != null && (layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return true;
        }
        return false;
    }
}
