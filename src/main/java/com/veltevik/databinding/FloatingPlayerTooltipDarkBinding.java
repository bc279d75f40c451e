/*
 * Gives typed access to the views of floating_player_tooltip_dark, with the same five ids and view
 * classes as the FloatingPlayerTooltipBinding class. inflate writes the layout's views into the
 * provided container and then binds that container, so the binding's root is the caller's parent.
 * A missing id stops bind with an exception that names the first absent view.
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

public final class FloatingPlayerTooltipDarkBinding implements ViewBinding {
    /**
     * bind does not cast this, so it stays whatever View was passed in; through inflate it is the
     * parent.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView anchorView;

    @NonNull
    public final FrameLayout bgContainer;

    @NonNull
    public final View bubbleView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView tooltipMsg;

    public FloatingPlayerTooltipDarkBinding(@NonNull View rootView, @NonNull ImageView anchorView,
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
    public static FloatingPlayerTooltipDarkBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check is done by hand because @NonNull is only an annotation; a null parent fails
        // here with the message parent rather than inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is passed as the attach root, the inflated views become its children, and
        // bind must search from parent.
        inflater.inflate(R.layout.floating_player_tooltip_dark, parent);
        return bind(parent);
    }

    @NonNull
    public static FloatingPlayerTooltipDarkBinding bind(@NonNull View rootView) {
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

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // tooltip_msg is checked last, so id reports it only when the four earlier views were
            // all found.
            id = R.id.tooltip_msg;
            TextView tooltipMsg = ViewBindings.findChildViewById(rootView, id);
            if (tooltipMsg == null) {
                break missingId;
            }

            // The binding is built only after every lookup returns non-null, so each field is
            // non-null.
            return new FloatingPlayerTooltipDarkBinding(rootView, anchorView, bgContainer,
                    bubbleView, contentContainer, tooltipMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
