/*
 * Inflates strategy_filter_item, a LinearLayout, and exposes its tv_title TextView. bind throws a
 * NullPointerException naming tv_title when that view is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class StrategyFilterItemBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the inflated root to LinearLayout.
     */
    public final LinearLayout rootView;

    public StrategyFilterItemBinding(
            LinearLayout rootView,
            TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StrategyFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout_ attributes are ignored until it is
        // added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StrategyFilterItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.strategy_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StrategyFilterItemBinding bind(@NonNull View rootView) {
        // The lookup records its id so the failure below can name the missing view.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new StrategyFilterItemBinding((LinearLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final TextView tvTitle;

}
