/*
 * Wraps the empty-state item, whose whole layout is a single TextView, so root and emptyMsg are
 * the same view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class ItemEmptyBinding implements ViewBinding {

    @NonNull
    public final TextView root;

    @NonNull
    public final TextView emptyMsg;

    public ItemEmptyBinding(@NonNull TextView root, @NonNull TextView emptyMsg) {
        this.root = root;
        this.emptyMsg = emptyMsg;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so this is its only null guard. A root that is not a
        // TextView still fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView emptyMsg = (TextView) rootView;

        return new ItemEmptyBinding((TextView) rootView, emptyMsg);
    }
}
