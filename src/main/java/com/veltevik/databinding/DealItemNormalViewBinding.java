/*
 * Gives typed access to the views of the deal_item_normal_view resource, using the same inflate,
 * then bind, then constructor path. bind checks six children in order and throws on the first
 * missing one. The content_container child is wrapped with
 * DealItemNormalContentLayoutBinding.bind, so a view missing anywhere in that nested layout also
 * makes this bind fail.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.rating.RatingWithTextView;

public final class DealItemNormalViewBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout bottomFrame;

    @NonNull
    public final TextView buyCount;

    /**
     * Nested binding; its root is the content_container child, which that class's bind casts to
     * RelativeLayout.
     */
    @NonNull
    public final DealItemNormalContentLayoutBinding contentContainer;

    @NonNull
    public final RelativeLayout ratingContainer;

    @NonNull
    public final RatingWithTextView ratingViewItemScore;

    @NonNull
    public final TextView reviewCount;

    public DealItemNormalViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomFrame, @NonNull TextView buyCount,
            @NonNull DealItemNormalContentLayoutBinding contentContainer,
            @NonNull RelativeLayout ratingContainer,
            @NonNull RatingWithTextView ratingViewItemScore, @NonNull TextView reviewCount) {
        this.rootLayout = rootView;
        this.bottomFrame = bottomFrame;
        this.buyCount = buyCount;
        this.contentContainer = contentContainer;
        this.ratingContainer = ratingContainer;
        this.ratingViewItemScore = ratingViewItemScore;
        this.reviewCount = reviewCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DealItemNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealItemNormalViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned; attaching
        // is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.deal_item_normal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealItemNormalViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Any null lookup breaks out of this block to the throw after it.
        missingId: {
            id = R.id.bottom_frame;
            RelativeLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.buy_count;
            TextView buyCount = ViewBindings.findChildViewById(rootView, id);
            if (buyCount == null) {
                break missingId;
            }

            id = R.id.content_container;
            View contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // If the nested layout lacks a view, the exception thrown here names an id from the
            // nested layout rather than one from this layout.
            DealItemNormalContentLayoutBinding binding_contentContainer = DealItemNormalContentLayoutBinding.bind(contentContainer);

            id = R.id.rating_container;
            RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingContainer == null) {
                break missingId;
            }

            id = R.id.rating_view_item_score;
            RatingWithTextView ratingViewItemScore = ViewBindings.findChildViewById(rootView, id);
            if (ratingViewItemScore == null) {
                break missingId;
            }

            id = R.id.review_count;
            TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
            if (reviewCount == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DealItemNormalViewBinding((RelativeLayout) rootView, bottomFrame, buyCount,
                    binding_contentContainer, ratingContainer, ratingViewItemScore, reviewCount);
        }
        // id holds the id of the lookup that returned null, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
