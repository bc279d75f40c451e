/*
 * Binds the login_activity layout, rooted at a ConstraintLayout, to typed fields that hold its
 * slim navigation bar. The one-argument inflate delegates with no parent. The three-argument one
 * inflates and optionally attaches, and bind checks that the bar exists before constructing the
 * object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class LoginActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final SlimNavigationBarView slimNavigationBar;

    /**
     * Stores references without validation; bind is the path that guarantees a non-null navigation
     * bar.
     */
    public LoginActivityBinding(ConstraintLayout rootView,
            final SlimNavigationBarView slimNavigationBar) {
        this.rootView = rootView;
        this.slimNavigationBar = slimNavigationBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.login_activity, parent, false);
        // The view is added here rather than by the inflater so that bind receives the inflated
        // root, not the parent; calling with attachToParent true and a null parent fails at
        // addView.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        SlimNavigationBarView _slimNavigationBar = ViewBindings.findChildViewById(rootView, R.id.slim_navigation_bar);
        if (_slimNavigationBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.slim_navigation_bar)));
        }
        return new LoginActivityBinding((ConstraintLayout) rootView, _slimNavigationBar);
    }
}
