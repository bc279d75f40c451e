/*
 * Gives typed access to the category second-depth filter view: a RelativeLayout root with a
 * divider line and a RecyclerView. The inflate overloads build
 * R.layout.category_filter_2depth_view and delegate to bind, which finds both children by id in
 * order. A binding is returned only when both are present; otherwise a NullPointerException names
 * the first absent id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CategoryFilter2depthViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as a plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View categorySticky2depthLine;

    @NonNull
    public final RecyclerView categorySticky2depthRecyclerview;

    public CategoryFilter2depthViewBinding(@NonNull RelativeLayout rootView,
            @NonNull View categorySticky2depthLine,
            @NonNull RecyclerView categorySticky2depthRecyclerview) {
        this.rootView = rootView;
        this.categorySticky2depthLine = categorySticky2depthLine;
        this.categorySticky2depthRecyclerview = categorySticky2depthRecyclerview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryFilter2depthViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryFilter2depthViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and attached below only if requested, so bind sees the same
        // view in both cases.
        View root = inflater.inflate(R.layout.category_filter_2depth_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryFilter2depthViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.category_sticky_2depth_line;
            // The line is looked up before the list, so when both are missing the error names
            // category_sticky_2depth_line.
            View categorySticky2depthLine = ViewBindings.findChildViewById(rootView, id);
            if (categorySticky2depthLine == null) {
                break missingId;
            }

            id = R.id.category_sticky_2depth_recyclerview;
            // The assignment casts the result to RecyclerView, so a view with this id of another
            // class throws ClassCastException rather than taking the missing-view path.
            RecyclerView categorySticky2depthRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (categorySticky2depthRecyclerview == null) {
                break missingId;
            }

            // Built only when both lookups succeed; the cast requires the root to be a
            // RelativeLayout.
            return new CategoryFilter2depthViewBinding((RelativeLayout) rootView,
                    categorySticky2depthLine, categorySticky2depthRecyclerview);
        }
        // Maps the id of the failed lookup to its package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
