/*
 * Binds the refresh_loading layout, whose root is a LinearLayout, to a binding exposing that root
 * and one ProgressBar. Both inflate overloads end in bind. bind returns a binding only when the
 * progress bar exists.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class RefreshLoadingBinding implements ViewBinding {
    public final LinearLayout root;

    @NonNull
    public final ProgressBar internalEmptyProgress;

    public RefreshLoadingBinding(@NonNull LinearLayout root,
            @NonNull ProgressBar internalEmptyProgress) {
        this.root = root;
        this.internalEmptyProgress = internalEmptyProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout parameters but never attaches. A true attachToParent
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.refresh_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.internal_empty_progress;
            ProgressBar internalEmptyProgress = ViewBindings.findChildViewById(rootView, id);
            if (internalEmptyProgress == null) {
                break missingId;
            }

            // Unlike the other bindings, the root here must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new RefreshLoadingBinding((LinearLayout) rootView, internalEmptyProgress);
        }
        // Reached only when the internal_empty_progress lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
