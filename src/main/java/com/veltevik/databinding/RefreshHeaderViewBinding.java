/*
 * Binds the refresh_header_view layout, a ConstraintLayout root with two LottieAnimationViews and
 * an AsyncImageView background, to final fields. Inflation and direct binding both pass through
 * bind. bind requires all three children and throws on the first one absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class RefreshHeaderViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView defaultRefreshAnimation;
    @NonNull
    public final LottieAnimationView refreshAnimation;
    @NonNull
    public final AsyncImageView refreshBg;

    public RefreshHeaderViewBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView defaultRefreshAnimation,
            @NonNull LottieAnimationView refreshAnimation, @NonNull AsyncImageView refreshBg) {
        this.root = root;
        this.defaultRefreshAnimation = defaultRefreshAnimation;
        this.refreshAnimation = refreshAnimation;
        this.refreshBg = refreshBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no parent layout parameters until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout parameters here. Attaching is done separately below so bind
        // receives the inflated root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.refresh_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // The order here decides the error: if both animations are missing, the lookup of
        // defaultRefreshAnimation fails first and only its id is reported.
        missingId: {
            id = R.id.defaultRefreshAnimation;
            LottieAnimationView defaultRefreshAnimation = ViewBindings.findChildViewById(rootView, id);
            if (defaultRefreshAnimation == null) {
                break missingId;
            }

            id = R.id.refreshAnimation;
            LottieAnimationView refreshAnimation = ViewBindings.findChildViewById(rootView, id);
            if (refreshAnimation == null) {
                break missingId;
            }

            id = R.id.refreshBg;
            AsyncImageView refreshBg = ViewBindings.findChildViewById(rootView, id);
            if (refreshBg == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new RefreshHeaderViewBinding((ConstraintLayout) rootView, defaultRefreshAnimation,
                    refreshAnimation, refreshBg);
        }
        // Reached only by a break, with id still holding the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
