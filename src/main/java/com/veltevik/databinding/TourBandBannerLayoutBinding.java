/*
 * Holds typed references to the tour_band_banner_layout views: a ShimmerFrameLayout and a
 * LoopViewPager inside a FrameLayout root. inflate builds the tree and passes its root to bind.
 * bind finds both children and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class TourBandBannerLayoutBinding implements ViewBinding {
    /**
     * ShimmerFrameLayout comes from the Shimmer library. It is only found here; this binding does
     * not start or stop it.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    /**
     * Custom pager type; the generic lookup result is cast to LoopViewPager, so a view of another
     * type under this id fails with ClassCastException.
     */
    @NonNull
    public final LoopViewPager tourBandBannerContent;
    public final FrameLayout root;

    public TourBandBannerLayoutBinding(FrameLayout root, ShimmerFrameLayout shimmerViewContainer,
                                        LoopViewPager tourBandBannerContent) {
        this.root = root;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tourBandBannerContent = tourBandBannerContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TourBandBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TourBandBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params here; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.tour_band_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TourBandBannerLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // The shimmer container is checked first. Example: if it is present and
        // tour_band_banner_content is absent, id is R.id.tour_band_banner_content when the break
        // reaches the throw.
        missingId: {
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.tour_band_banner_content;
            LoopViewPager tourBandBannerContent = ViewBindings.findChildViewById(rootView, id);
            if (tourBandBannerContent == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws after both lookups have passed.
            return new TourBandBannerLayoutBinding((FrameLayout) rootView, shimmerViewContainer,
                    tourBandBannerContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
