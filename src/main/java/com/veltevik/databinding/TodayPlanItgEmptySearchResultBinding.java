/*
 * Holds typed references to the description text and the layoutContainer of the
 * today_plan_itg_empty_search_result layout. inflate builds the tree and bind looks up both views
 * under the root. Besides its own inflate path, the deal list binding calls bind directly on an
 * included view, so the same lookups and root cast apply there too.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TodayPlanItgEmptySearchResultBinding implements ViewBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout layoutContainer;
    /**
     * Root cast from the view passed to bind; it must be a RelativeLayout.
     */
    public final RelativeLayout root;

    public TodayPlanItgEmptySearchResultBinding(RelativeLayout root, TextView description,
                                                 LinearLayout layoutContainer) {
        this.root = root;
        this.description = description;
        this.layoutContainer = layoutContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TodayPlanItgEmptySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayPlanItgEmptySearchResultBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.today_plan_itg_empty_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayPlanItgEmptySearchResultBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // description is checked first, so if both views are missing only R.id.description appears
        // in the message.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.layoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // When this class is used for an included view, that included view is the one cast
            // here, so its root element must also be a RelativeLayout.
            return new TodayPlanItgEmptySearchResultBinding((RelativeLayout) rootView, description,
                    layoutContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
