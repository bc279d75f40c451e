/*
 * Inflates store_filter_item_layout and exposes its single title TextView next to the
 * ConstraintLayout root. bind finds the title by id and throws a NullPointerException naming that
 * id if it is absent.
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

public final class StoreFilterItemLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the inflated root to ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public StoreFilterItemLayoutBinding(
            ConstraintLayout rootView,
            TextView title
    ) {
        this.rootView = rootView;
        this.title = title;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout_ attributes take no effect until it is added to
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFilterItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is inflated detached and added only when requested, so the returned root is the
        // item itself. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.store_filter_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreFilterItemLayoutBinding bind(@NonNull View rootView) {
        // The lookup records its id so the failure below can name the missing view.
        int id;
        // With a single lookup, this block can only break for R.id.title.
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new StoreFilterItemLayoutBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public final TextView title;
}
