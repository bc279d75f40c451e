/*
 * Binds the recommend_tvon_holder_more_item layout: a ConstraintLayout root and one Guideline
 * found by id. Both inflate overloads end in bind. bind returns a binding only when the guideline
 * exists and throws otherwise.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class RecommendTvonHolderMoreItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final Guideline guideLine;

    public RecommendTvonHolderMoreItemBinding(@NonNull ConstraintLayout root,
            @NonNull Guideline guideLine) {
        this.root = root;
        this.guideLine = guideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecommendTvonHolderMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendTvonHolderMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. The add below happens when attachToParent
        // is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.recommend_tvon_holder_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendTvonHolderMoreItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
            return new RecommendTvonHolderMoreItemBinding((ConstraintLayout) rootView, guideLine);
        }
        // Reached only when the guideline lookup returned null. The message carries the full
        // resource name of R.id.guide_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
