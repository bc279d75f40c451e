/*
 * Wraps the device info layout: a LinearLayout root with one required LinearLayout child,
 * textViewContainer. Inflation passes the root to bind. bind throws, naming textViewContainer, if
 * that child cannot be found below the root, and otherwise returns the wrapped views.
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
import com.veltevik.R;

/**
 * Binding for the {@code R.layout.fragment_device_info} layout.
 * Usage: {@code FragmentDeviceInfoBinding.inflate(LayoutInflater.from(context))}
 */
public final class FragmentDeviceInfoBinding implements ViewBinding {
    public final LinearLayout root;

    @NonNull
    public final LinearLayout textViewContainer;

    public FragmentDeviceInfoBinding(LinearLayout root, LinearLayout textViewContainer) {
        this.root = root;
        this.textViewContainer = textViewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only contributes layout params here, and attaching happens explicitly below. With
        // attachToParent true, a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block either returns the binding or falls through to
        // the exception.
        missingId: {
            id = R.id.textViewContainer;
            LinearLayout textViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (textViewContainer == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; another root type throws a ClassCastException.
            return new FragmentDeviceInfoBinding((LinearLayout) rootView, textViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
