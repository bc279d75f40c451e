/*
 * Binds a view tree inflated from the loading_progress_dialog layout, whose root must be a
 * LinearLayout, to typed fields. Both inflate overloads build the tree and pass its root to bind,
 * which finds the loading wheel by ID and throws if it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingWheel;

public final class LoadingProgressDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final TmonLoadingWheel loadingWheel;

    /**
     * Stores the given references without checking them; only bind verifies that the wheel exists.
     */
    public LoadingProgressDialogBinding(LinearLayout rootView, final TmonLoadingWheel loadingWheel) {
        this.rootView = rootView;
        this.loadingWheel = loadingWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout's own root, because
        // LayoutInflater returns the parent when it attaches; the parent still supplies layout
        // parameters, and a true attachToParent needs a non-null parent.
        View v = inflater.inflate(R.layout.loading_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LoadingProgressDialogBinding bind(@NonNull View rootView) {
        TmonLoadingWheel _loadingWheel = ViewBindings.findChildViewById(rootView, R.id.loading_wheel);
        if (_loadingWheel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading_wheel)));
        }
        return new LoadingProgressDialogBinding((LinearLayout) rootView, _loadingWheel);
    }
}
