/*
 * Binds the replay_info_contents_inner_item layout, a ConstraintLayout root with a deal image and
 * two deal TextViews, to final fields. Inflation goes through bind, which finds all three children
 * or throws naming the first absent one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ReplayInfoContentsInnerItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final AsyncImageView dealImage;

    @NonNull
    public final TextView dealPrice;

    @NonNull
    public final TextView dealTitle;

    public ReplayInfoContentsInnerItemBinding(@NonNull ConstraintLayout root,
            @NonNull AsyncImageView dealImage, @NonNull TextView dealPrice,
            @NonNull TextView dealTitle) {
        this.root = root;
        this.dealImage = dealImage;
        this.dealPrice = dealPrice;
        this.dealTitle = dealTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReplayInfoContentsInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayInfoContentsInnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters only. Attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.replay_info_contents_inner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayInfoContentsInnerItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, so if deal_price is missing after deal_image is
        // found, the break leaves id as R.id.deal_price.
        missingId: {
            id = R.id.deal_image;
            AsyncImageView dealImage = ViewBindings.findChildViewById(rootView, id);
            if (dealImage == null) {
                break missingId;
            }

            id = R.id.deal_price;
            TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
            if (dealPrice == null) {
                break missingId;
            }

            id = R.id.deal_title;
            TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
            if (dealTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root is a ConstraintLayout.
            return new ReplayInfoContentsInnerItemBinding((ConstraintLayout) rootView, dealImage,
                    dealPrice, dealTitle);
        }
        // Only reached by a break, never after a successful lookup of all three.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
