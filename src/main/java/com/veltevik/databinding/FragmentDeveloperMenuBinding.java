/*
 * Holds the two required children of the developer menu layout, a FrameLayout and a RecyclerView,
 * under a ConstraintLayout root. Inflation always ends in bind. bind checks fragmentContainer
 * before menuRecyclerView and throws, naming the first one that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

/**
 * Binding for the {@code R.layout.fragment_developer_menu} layout.
 * Usage: {@code FragmentDeveloperMenuBinding.inflate(LayoutInflater.from(context))}
 */
public final class FragmentDeveloperMenuBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RecyclerView menuRecyclerView;

    /**
     * Stores the references without checks. Use bind to get the non-null guarantee.
     */
    public FragmentDeveloperMenuBinding(ConstraintLayout root, FrameLayout fragmentContainer,
            RecyclerView menuRecyclerView) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.menuRecyclerView = menuRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeveloperMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeveloperMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attaching is requested, addView below does
        // it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_developer_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeveloperMenuBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips construction. id then still holds the lookup that
        // failed, for example menuRecyclerView if only that one is missing.
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.menuRecyclerView;
            RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (menuRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws a ClassCastException.
            return new FragmentDeveloperMenuBinding((ConstraintLayout) rootView, fragmentContainer,
                    menuRecyclerView);
        }
        // Resolves id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
