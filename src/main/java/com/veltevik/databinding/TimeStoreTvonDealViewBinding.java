/*
 * Binds the views of the time_store_tvon_deal_view layout to typed fields. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up four required
 * children by id and wraps them, with the root, in an immutable holder. Callers can inflate a
 * fresh tree or bind a tree they already have. Either way, a missing child ends in an exception
 * that names its id, never a holder with a null field.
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
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView;
import com.veltevik.view.AsyncImageView;

public final class TimeStoreTvonDealViewBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the one root view for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AsyncImageView contentImage;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final TimeStoreContentsTitleView contentTitleContainer;

    @NonNull
    public final TextView dcPrice;

    @NonNull
    public final ConstraintLayout rootView;

    public TimeStoreTvonDealViewBinding(@NonNull ConstraintLayout root,
            @NonNull AsyncImageView contentImage, @NonNull TextView contentTitle,
            @NonNull TimeStoreContentsTitleView contentTitleContainer,
            @NonNull TextView dcPrice, @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.contentImage = contentImage;
        this.contentTitle = contentTitle;
        this.contentTitleContainer = contentTitleContainer;
        this.dcPrice = dcPrice;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TimeStoreTvonDealViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no container type to build params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeStoreTvonDealViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the returned View is the
        // layout root and not parent. Passing parent still gives the root layout params of the
        // parent's type. Attaching is then done by hand below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.time_store_tvon_deal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeStoreTvonDealViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the first
        // child that was not found.
        int id;
        missingId: {
            id = R.id.content_image;
            AsyncImageView contentImage = ViewBindings.findChildViewById(rootView, id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.content_title;
            TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            id = R.id.content_title_container;
            TimeStoreContentsTitleView contentTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentTitleContainer == null) {
                break missingId;
            }

            id = R.id.dc_price;
            TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
            if (dcPrice == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new TimeStoreTvonDealViewBinding((ConstraintLayout) rootView, contentImage,
                    contentTitle, contentTitleContainer, dcPrice, (ConstraintLayout) rootView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
