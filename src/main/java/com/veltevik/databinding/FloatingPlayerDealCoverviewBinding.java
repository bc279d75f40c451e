/*
 * Binds the two views of floating_player_deal_coverview, a text view and an image view, to typed
 * fields. inflate places the layout's views straight into the given parent and binds the parent
 * itself, so getRoot returns that caller-owned container rather than a newly created view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FloatingPlayerDealCoverviewBinding implements ViewBinding {
    /**
     * Holds whatever view was bound; after inflate this is the parent container, so it is kept as
     * a plain View with no cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final ImageView thumbnailView;

    public FloatingPlayerDealCoverviewBinding(@NonNull View rootView, @NonNull TextView descView,
            @NonNull ImageView thumbnailView) {
        this.rootView = rootView;
        this.descView = descView;
        this.thumbnailView = thumbnailView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingPlayerDealCoverviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with a
        // NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.floating_player_deal_coverview, parent);
        return bind(parent);
    }

    @NonNull
    public static FloatingPlayerDealCoverviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.desc_view;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.thumbnail_view;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            // No cast of rootView is needed, so any View whose descendants carry both ids can be
            // bound.
            return new FloatingPlayerDealCoverviewBinding(rootView, descView, thumbnailView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
