/*
 * Inflates store_filter_child_layout and binds an image, a title and an included top border. bind
 * looks up filter_image, filter_title and top_boarder in that order and wraps the last one in an
 * OutletStoreFilterBorderViewBinding. It throws a NullPointerException naming the first id it
 * cannot find. StoreFilterStickyLayoutBinding builds this binding twice, once for each of its two
 * filter tabs.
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

public final class StoreFilterChildLayoutBinding implements ViewBinding {
    /**
     * Top view returned by getRoot. bind casts it to ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public StoreFilterChildLayoutBinding(
            ConstraintLayout rootView,
            ImageView filterImage,
            TextView filterTitle,
            OutletStoreFilterBorderViewBinding topBoarder) {
        this.rootView = rootView;
        this.filterImage = filterImage;
        this.filterTitle = filterTitle;
        this.topBoarder = topBoarder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreFilterChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout_ attributes are ignored
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFilterChildLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards, so the returned root is this layout.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.store_filter_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreFilterChildLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        missingId: {
            id = R.id.filter_image;
            ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
            if (filterImage == null) {
                break missingId;
            }

            id = R.id.filter_title;
            TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterTitle == null) {
                break missingId;
            }

            // Typed as a plain View because only the nested binding built from it is stored.
            View topBoarder;
            id = R.id.top_boarder;
            topBoarder = ViewBindings.findChildViewById(rootView, id);
            if (topBoarder == null) {
                break missingId;
            }
            OutletStoreFilterBorderViewBinding binding = OutletStoreFilterBorderViewBinding.bind(topBoarder);

            return new StoreFilterChildLayoutBinding((ConstraintLayout) rootView, filterImage, filterTitle, binding);
        }
        // If filter_image is present but filter_title is not, id still holds R.id.filter_title, so
        // that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final TextView filterTitle;

    /**
     * Nested binding built from the top_boarder view during bind.
     */
    @NonNull
    public final OutletStoreFilterBorderViewBinding topBoarder;
}
