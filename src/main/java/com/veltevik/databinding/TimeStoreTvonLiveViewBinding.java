/*
 * Binds the views of the time_store_tvon_live_view layout to typed fields. This binding holds the
 * most views of the ones shown: twelve children plus the root. The two inflate overloads create
 * the view tree and always finish by calling bind on its root. bind looks each child up by id, one
 * after another, and builds the holder only when every lookup succeeds. If a lookup fails, a
 * labelled-block break jumps to a single error path that reports the missing id. The fields are
 * final and set once in the constructor, so a holder always reflects the tree it was bound to.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;

public final class TimeStoreTvonLiveViewBinding implements ViewBinding {
    /**
     * Same instance as rootView; bind supplies the root for both.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView arrowImg;

    @NonNull
    public final View bottomShadow;

    @NonNull
    public final TimeStoreContentsTitleView contentTitleContainer;

    @NonNull
    public final FrameLayout contentsContainer;

    @NonNull
    public final TextView dealDescription;

    /**
     * Typed as ConstraintLayout, so the view with this id must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout dealInfoContainer;

    @NonNull
    public final TextView dealPrice;

    @NonNull
    public final TextView desc;

    /**
     * The lookup is cast to ExoPlayerView when assigned in bind, so the layout must declare that
     * view class for this id.
     */
    @NonNull
    public final ExoPlayerView exoView;

    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final FrameLayout liveEndLayout;

    @NonNull
    public final TextView liveLabel;

    @NonNull
    public final ConstraintLayout rootView;

    public TimeStoreTvonLiveViewBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView arrowImg, @NonNull View bottomShadow,
            @NonNull TimeStoreContentsTitleView contentTitleContainer,
            @NonNull FrameLayout contentsContainer, @NonNull TextView dealDescription,
            @NonNull ConstraintLayout dealInfoContainer, @NonNull TextView dealPrice,
            @NonNull TextView desc, @NonNull ExoPlayerView exoView,
            @NonNull ConstraintLayout footerContainer, @NonNull FrameLayout liveEndLayout,
            @NonNull TextView liveLabel, @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.arrowImg = arrowImg;
        this.bottomShadow = bottomShadow;
        this.contentTitleContainer = contentTitleContainer;
        this.contentsContainer = contentsContainer;
        this.dealDescription = dealDescription;
        this.dealInfoContainer = dealInfoContainer;
        this.dealPrice = dealPrice;
        this.desc = desc;
        this.exoView = exoView;
        this.footerContainer = footerContainer;
        this.liveEndLayout = liveEndLayout;
        this.liveLabel = liveLabel;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TimeStoreTvonLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, no attaching, and a root that is not added to any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeStoreTvonLiveViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so inflate returns the layout root. Attaching, when
        // asked, happens in the next step and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.time_store_tvon_live_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeStoreTvonLiveViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; the error path reads it after a break to name the
        // first missing child.
        int id;
        missingId: {
            // Lookups run in the order of the id names, from arrow_img to live_label. If several
            // children are missing, only the earliest in this sequence is reported.
            id = R.id.arrow_img;
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.bottom_shadow;
            View bottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow == null) {
                break missingId;
            }

            id = R.id.content_title_container;
            TimeStoreContentsTitleView contentTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentTitleContainer == null) {
                break missingId;
            }

            id = R.id.contents_container;
            FrameLayout contentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentsContainer == null) {
                break missingId;
            }

            id = R.id.deal_description;
            TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
            if (dealDescription == null) {
                break missingId;
            }

            id = R.id.deal_info_container;
            ConstraintLayout dealInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (dealInfoContainer == null) {
                break missingId;
            }

            id = R.id.deal_price;
            TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
            if (dealPrice == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.exo_view;
            // findChildViewById is generic, so a view with this id but of another class fails with
            // ClassCastException at this assignment, not with the missing-view error.
            ExoPlayerView exoView = ViewBindings.findChildViewById(rootView, id);
            if (exoView == null) {
                break missingId;
            }

            id = R.id.footer_container;
            ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.live_end_layout;
            FrameLayout liveEndLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveEndLayout == null) {
                break missingId;
            }

            id = R.id.live_label;
            TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
            if (liveLabel == null) {
                break missingId;
            }

            // Runs only after all twelve children are found. Casting the root to ConstraintLayout
            // throws ClassCastException if the layout's root is another class.
            return new TimeStoreTvonLiveViewBinding((ConstraintLayout) rootView, arrowImg,
                    bottomShadow, contentTitleContainer, contentsContainer, dealDescription,
                    dealInfoContainer, dealPrice, desc, exoView, footerContainer, liveEndLayout,
                    liveLabel, (ConstraintLayout) rootView);
        }
        // Maps the failed id to its package:type/entry name, so the exception message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
