/*
 * Binds the category second-depth item layout: a RelativeLayout root whose single required child
 * is an included layout, wrapped in its own BestRoundTablayoutChildBinding. bind finds that child
 * by id and hands it to the nested binding's bind. Errors from either level reach the caller as
 * NullPointerExceptions naming a missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class Category2depthLayoutItemsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A nested binding rather than a view, so the included layout's own children are reached
     * through this object's fields.
     */
    @NonNull
    public final BestRoundTablayoutChildBinding bestRoundTablayoutChild;

    public Category2depthLayoutItemsBinding(@NonNull RelativeLayout rootView,
            @NonNull BestRoundTablayoutChildBinding bestRoundTablayoutChild) {
        this.rootView = rootView;
        this.bestRoundTablayoutChild = bestRoundTablayoutChild;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Category2depthLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Category2depthLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_2depth_layout_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Category2depthLayoutItemsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.best_round_tablayout_child;
            // Found as a plain View, because its type only matters to the nested bind that
            // follows.
            View bestRoundTablayoutChild = ViewBindings.findChildViewById(rootView, id);
            if (bestRoundTablayoutChild == null) {
                break missingId;
            }
            // The nested bind checks its own required children. If one of them is absent, it
            // throws its own exception naming that inner id, and the exception leaves this method
            // without reaching the error path below.
            BestRoundTablayoutChildBinding binding_bestRoundTablayoutChild = BestRoundTablayoutChildBinding.bind(bestRoundTablayoutChild);

            // The root is cast to RelativeLayout only after the nested binding has been built
            // successfully.
            return new Category2depthLayoutItemsBinding((RelativeLayout) rootView,
                    binding_bestRoundTablayoutChild);
        }
        // Only reached when best_round_tablayout_child itself is absent, since that is the one
        // lookup here that breaks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
