/*
 * Exposes the five named views of floating_player_tooltip as typed, final fields. inflate adds the
 * layout's views directly into the supplied parent and then binds that parent, so lookups run
 * against the caller's container and getRoot returns it. bind checks the ids in a fixed order and
 * throws on the first one that is absent, naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FloatingPlayerTooltipBinding implements ViewBinding {
    /**
     * Set to the parent when created through inflate; it is never cast, so any View type works.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView anchorView;

    @NonNull
    public final FrameLayout bgContainer;

    /**
     * Declared as a plain View, so the lookup accepts any view class registered under bubble_view.
     */
    @NonNull
    public final View bubbleView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView tooltipMsg;

    public FloatingPlayerTooltipBinding(@NonNull View rootView, @NonNull ImageView anchorView,
            @NonNull FrameLayout bgContainer, @NonNull View bubbleView,
            @NonNull FrameLayout contentContainer, @NonNull TextView tooltipMsg) {
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.bgContainer = bgContainer;
        this.bubbleView = bubbleView;
        this.contentContainer = contentContainer;
        this.tooltipMsg = tooltipMsg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingPlayerTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected explicitly because the annotation alone does not stop a null argument
        // at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which is why parent, not a returned child,
        // is handed to bind.
        inflater.inflate(R.layout.floating_player_tooltip, parent);
        return bind(parent);
    }

    @NonNull
    public static FloatingPlayerTooltipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Order matters for error reporting: if both anchor_view and tooltip_msg are absent,
            // only anchor_view is named, since the first failing check exits the block.
            id = R.id.anchor_view;
            ImageView anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            id = R.id.bg_container;
            FrameLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgContainer == null) {
                break missingId;
            }

            id = R.id.bubble_view;
            View bubbleView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleView == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.tooltip_msg;
            TextView tooltipMsg = ViewBindings.findChildViewById(rootView, id);
            if (tooltipMsg == null) {
                break missingId;
            }

            return new FloatingPlayerTooltipBinding(rootView, anchorView, bgContainer, bubbleView,
                    contentContainer, tooltipMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
