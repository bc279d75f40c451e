/*
 * Binds the views of floating_player_tooltip_with_eye to typed fields; unlike the plain tooltip
 * bindings, content_container is expected to be a LinearLayout. inflate places the layout's views
 * into the given parent and binds the parent, so getRoot hands back that container. bind stops at
 * the first missing id and throws, naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FloatingPlayerTooltipWithEyeBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView anchorView;

    @NonNull
    public final FrameLayout bgContainer;

    @NonNull
    public final View bubbleView;

    /**
     * Typed as LinearLayout, so a different view class found under content_container fails with a
     * ClassCastException when bind assigns the lookup result.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView tooltipMsg;

    public FloatingPlayerTooltipWithEyeBinding(@NonNull View rootView,
            @NonNull ImageView anchorView, @NonNull FrameLayout bgContainer,
            @NonNull View bubbleView, @NonNull LinearLayout contentContainer,
            @NonNull TextView tooltipMsg) {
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
    public static FloatingPlayerTooltipWithEyeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This explicit check exists because the @NonNull annotation does not itself reject null
        // at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching to parent here means bind sees the new views as descendants of parent.
        inflater.inflate(R.layout.floating_player_tooltip_with_eye, parent);
        return bind(parent);
    }

    @NonNull
    public static FloatingPlayerTooltipWithEyeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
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

            // Example: with anchor_view, bg_container and bubble_view present but
            // content_container absent, the break leaves id at R.id.content_container, and the
            // message names that id.
            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.tooltip_msg;
            TextView tooltipMsg = ViewBindings.findChildViewById(rootView, id);
            if (tooltipMsg == null) {
                break missingId;
            }

            // All five lookups have passed; rootView is stored uncast as the binding's root.
            return new FloatingPlayerTooltipWithEyeBinding(rootView, anchorView, bgContainer,
                    bubbleView, contentContainer, tooltipMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
