/*
 * Binds the RelativeLayout root of tour_search_list_header to a divider view and a header title
 * text. bind looks up divider, then header_title, and throws, naming the missing id, if either is
 * absent. The inflate overloads build the layout and hand it to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourSearchListHeaderBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind only checks that a child with id divider exists.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView headerTitle;
    public final RelativeLayout rootView;

    public TourSearchListHeaderBinding(@NonNull RelativeLayout relativeLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.divider = view;
        this.headerTitle = textView;
    }

    @NonNull
    public static TourSearchListHeaderBinding bind(@NonNull View view) {
        // Example: if divider is missing, id is still R.id.divider and the header_title lookup
        // never runs, so the message names divider.
        int id = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.header_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The cast requires the view passed to bind to be a RelativeLayout; any other root
                // raises ClassCastException.
                return new TourSearchListHeaderBinding((RelativeLayout) view, findChildViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourSearchListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourSearchListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the header root. Attaching, if
        // requested, needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tour_search_list_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
