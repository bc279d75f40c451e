/*
 * Wraps the tour_custom_simple_spiner_dropdown_item layout, whose root is itself a TextView, so no
 * child lookup happens and text1 and rootView are the same view.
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

public final class TourCustomSimpleSpinerDropdownItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text1;

    public TourCustomSimpleSpinerDropdownItemBinding(@NonNull TextView rootView,
                                                      @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TourCustomSimpleSpinerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TourCustomSimpleSpinerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching returns the TextView root itself, which
        // bind needs to cast.
        View root = inflater.inflate(R.layout.tour_custom_simple_spiner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TourCustomSimpleSpinerDropdownItemBinding bind(@NonNull View rootView) {
        // Casting null does not throw in Java, so without this check a null argument would yield a
        // holder with both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the text view; a root of any other type throws ClassCastException here.
        TextView text1 = (TextView) rootView;

        return new TourCustomSimpleSpinerDropdownItemBinding((TextView) rootView, text1);
    }
}
