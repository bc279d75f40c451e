/*
 * Binds the fragment_live_pager layout, exposing its pager and page indicator as final fields next
 * to the root. An inflate overload builds the tree and passes the root to bind. bind looks up both
 * views by id in order, then either constructs the binding or throws naming the first id it could
 * not find.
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
import com.veltevik.R;
import com.veltevik.live.widget.CirclePageIndicator;
import com.veltevik.view.SwipeControllViewPager;

public final class FragmentLivePagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final SwipeControllViewPager livePager;

    @NonNull
    public final CirclePageIndicator livePagerIndicator;

    public FragmentLivePagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeControllViewPager livePager,
            @NonNull CirclePageIndicator livePagerIndicator) {
        this.rootView = rootView;
        this.livePager = livePager;
        this.livePagerIndicator = livePagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLivePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so bind receives the layout root, while
        // the parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_live_pager, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLivePagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.live_pager;
            SwipeControllViewPager livePager = ViewBindings.findChildViewById(rootView, id);
            if (livePager == null) {
                break missingId;
            }

            id = R.id.live_pager_indicator;
            // Tried only after live_pager was found, so when both views are absent the error names
            // live_pager.
            CirclePageIndicator livePagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (livePagerIndicator == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException, after both lookups succeed.
            return new FragmentLivePagerBinding((ConstraintLayout) rootView, livePager,
                    livePagerIndicator);
        }
        // getResourceName yields text of the form package:id/entry for whichever of the two ids
        // was stored when the break happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
