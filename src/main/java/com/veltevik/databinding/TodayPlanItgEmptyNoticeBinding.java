/*
 * Holds typed references to the three views of the today_plan_itg_empty_notice layout. The inflate
 * overloads build the tree and pass its root to bind. bind looks up layoutContainer,
 * textMainMessage and textSubMessage in that order and constructs the binding only if all three
 * exist. Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class TodayPlanItgEmptyNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final TextView textMainMessage;
    @NonNull
    public final TextView textSubMessage;
    /**
     * The layout root itself; it is obtained by casting in bind, not by lookup.
     */
    public final RelativeLayout root;

    public TodayPlanItgEmptyNoticeBinding(RelativeLayout root, LinearLayout layoutContainer,
                                           TextView textMainMessage, TextView textSubMessage) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.textMainMessage = textMainMessage;
        this.textSubMessage = textSubMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TodayPlanItgEmptyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayPlanItgEmptyNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching happens below, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.today_plan_itg_empty_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayPlanItgEmptyNoticeBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // Example: if layoutContainer is present and textMainMessage is absent, the break leaves
        // id as R.id.textMainMessage, so that name is reported and textSubMessage is never looked
        // up.
        missingId: {
            id = R.id.layoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.textMainMessage;
            TextView textMainMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMainMessage == null) {
                break missingId;
            }

            id = R.id.textSubMessage;
            TextView textSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (textSubMessage == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new TodayPlanItgEmptyNoticeBinding((RelativeLayout) rootView, layoutContainer,
                    textMainMessage, textSubMessage);
        }
        // The id left by the last attempted lookup is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
