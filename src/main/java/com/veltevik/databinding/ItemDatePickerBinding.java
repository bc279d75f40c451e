/*
 * Holds direct references to the date picker item's background image, date text and day-of-week
 * text, found by id under a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind, which looks up each child in turn and builds the holder only if all three are present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ItemDatePickerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView dayOfWeekView;

    public ItemDatePickerBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgView,
        @NonNull TextView dateView, @NonNull TextView dayOfWeekView) {
        this.root = root;
        this.bgView = bgView;
        this.dateView = dateView;
        this.dayOfWeekView = dayOfWeekView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDatePickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and then adds the view itself, so parent must be
        // non-null when attachToParent is true or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing view
        // and the thrown message carries that view's resource name.
        missingId: {
            id = R.id.bg_view;
            ImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.date_view;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.dayOfWeek_view;
            TextView dayOfWeekView = ViewBindings.findChildViewById(rootView, id);
            if (dayOfWeekView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new ItemDatePickerBinding((ConstraintLayout) rootView, bgView, dateView,
                dayOfWeekView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
