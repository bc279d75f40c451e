/*
 * Inflates store_viewpager_child_layout, a FrameLayout wrapping one RecyclerView, and keeps a
 * typed reference to that list. bind throws a NullPointerException naming recycler_view when the
 * list is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class StoreViewpagerChildLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to FrameLayout.
     */
    public final FrameLayout rootView;

    public StoreViewpagerChildLayoutBinding(
            FrameLayout rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreViewpagerChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until it is
        // added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreViewpagerChildLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added only when requested. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.store_viewpager_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreViewpagerChildLayoutBinding bind(@NonNull View rootView) {
        // The lookup records its id so the failure below can name the missing view.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // A view under this id that is not a RecyclerView fails with ClassCastException at
            // this assignment.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new StoreViewpagerChildLayoutBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final RecyclerView recyclerView;
}
