/*
 * Binds the lotte_dep_title_static_layout layout, a LinearLayout root with one title text view.
 * inflate builds the tree unattached, optionally adds it to a parent, and passes its root to bind,
 * which requires the title_static_text child.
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

public final class LotteDepTitleStaticLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleStaticText;

    /**
     * Keeps the references as given; only bind checks that the text view exists.
     */
    public LotteDepTitleStaticLayoutBinding(LinearLayout rootView,
            final TextView titleStaticText) {
        this.rootView = rootView;
        this.titleStaticText = titleStaticText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepTitleStaticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepTitleStaticLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.lotte_dep_title_static_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepTitleStaticLayoutBinding bind(@NonNull View rootView) {
        TextView _titleStaticText = ViewBindings.findChildViewById(rootView, R.id.title_static_text);
        if (_titleStaticText == null) {
            // The message uses the full resource name of the missing ID, in package:type/entry
            // form.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_static_text)));
        }
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new LotteDepTitleStaticLayoutBinding((LinearLayout) rootView, _titleStaticText);
    }
}
