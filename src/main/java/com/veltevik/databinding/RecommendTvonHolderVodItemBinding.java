/*
 * Binds the recommend_tvon_holder_vod_item layout, a ConstraintLayout root holding two TextViews,
 * an AsyncImageView inside a CardView, an overlay view and a video container, to final fields.
 * Inflating through either overload, or passing an existing root, leads to bind. bind finds all
 * six children before building the binding, and throws naming the first one it cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class RecommendTvonHolderVodItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView duration;
    @NonNull
    public final AsyncImageView imageview;
    @NonNull
    public final CardView imageviewContainer;
    @NonNull
    public final View overlay;
    @NonNull
    public final ConstraintLayout videoContainer;

    public RecommendTvonHolderVodItemBinding(@NonNull ConstraintLayout root, @NonNull TextView desc,
            @NonNull TextView duration, @NonNull AsyncImageView imageview,
            @NonNull CardView imageviewContainer, @NonNull View overlay,
            @NonNull ConstraintLayout videoContainer) {
        this.root = root;
        this.desc = desc;
        this.duration = duration;
        this.imageview = imageview;
        this.imageviewContainer = imageviewContainer;
        this.overlay = overlay;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecommendTvonHolderVodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root receives no parent layout parameters and is left for
        // the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendTvonHolderVodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the view handed to bind is always
        // the inflated root and not the parent. A true value requires a non-null parent for the
        // addView call below.
        View root = inflater.inflate(R.layout.recommend_tvon_holder_vod_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendTvonHolderVodItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break leaves it pointing at the missing view. For
        // example, with duration and overlay both absent, desc is found, duration returns null,
        // and the message names duration alone.
        missingId: {
            id = R.id.desc;
            // The result is cast to the declared type, so an id that matches a view of another
            // class raises a ClassCastException instead of breaking out.
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.imageview;
            AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.imageview_container;
            CardView imageviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageviewContainer == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.video_container;
            ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new RecommendTvonHolderVodItemBinding((ConstraintLayout) rootView, desc, duration,
                    imageview, imageviewContainer, overlay, videoContainer);
        }
        // Only reached via a break. The numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
