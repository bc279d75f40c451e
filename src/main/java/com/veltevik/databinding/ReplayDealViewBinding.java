/*
 * Binds the replay_deal_view layout, a ConstraintLayout root with an image, a line view and five
 * TextViews, to final fields. The inflate overloads and a direct bind call share one path through
 * bind. bind collects all seven children before constructing the binding and throws on the first
 * one missing, so every field of the result is set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ReplayDealViewBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final TextView discountLabel;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View line;

    @NonNull
    public final TextView originPrice;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView relatedProduct;

    @NonNull
    public final TextView title;

    public ReplayDealViewBinding(@NonNull ConstraintLayout root,
            @NonNull TextView discountLabel, @NonNull ImageView image, @NonNull View line,
            @NonNull TextView originPrice, @NonNull TextView price,
            @NonNull TextView relatedProduct, @NonNull TextView title) {
        this.root = root;
        this.discountLabel = discountLabel;
        this.image = image;
        this.line = line;
        this.originPrice = originPrice;
        this.price = price;
        this.relatedProduct = relatedProduct;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReplayDealViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayDealViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the inflated root, so bind receives
        // the layout's own root. The manual add below requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.replay_deal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayDealViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the fixed order of the fields. If image and price were both absent,
        // discount_label is found, image returns null, and the error names image without reaching
        // price.
        missingId: {
            id = R.id.discount_label;
            // A view with this id of a type other than TextView causes a ClassCastException from
            // the cast inside the lookup.
            TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
            if (discountLabel == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.origin_price;
            TextView originPrice = ViewBindings.findChildViewById(rootView, id);
            if (originPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.related_product;
            TextView relatedProduct = ViewBindings.findChildViewById(rootView, id);
            if (relatedProduct == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, else ClassCastException.
            return new ReplayDealViewBinding((ConstraintLayout) rootView, discountLabel, image, line,
                    originPrice, price, relatedProduct, title);
        }
        // Only a break reaches here. The message reports the full resource name of the id last
        // assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
