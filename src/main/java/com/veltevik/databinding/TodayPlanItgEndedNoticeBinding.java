/*
 * Holds typed references to the seven views of the today_plan_itg_ended_notice layout: a title,
 * two message texts, two containers, a RecyclerView and a bottom Space. inflate builds the tree
 * and passes its root to bind. bind requires every one of the seven views, so the binding cannot
 * be created if any is missing. The deal list binding also reaches this class by calling bind on
 * an included view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TodayPlanItgEndedNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutMorePlans;
    @NonNull
    public final RelativeLayout layoutOtherPlans;
    /**
     * Plain RecyclerView, found only by id. This binding sets neither an adapter nor a layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView listAvailablePlans;
    /**
     * Even this spacer is a required lookup, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Space spaceBottom;
    @NonNull
    public final TextView textMainMessage;
    @NonNull
    public final TextView textSubMessage;
    @NonNull
    public final TextView textTitle;
    /**
     * Root cast from the bound view; with an included view this is the include's root element, not
     * the outer fragment layout.
     */
    public final RelativeLayout root;

    public TodayPlanItgEndedNoticeBinding(RelativeLayout root, LinearLayout layoutMorePlans,
                                           RelativeLayout layoutOtherPlans, RecyclerView listAvailablePlans,
                                           Space spaceBottom, TextView textMainMessage, TextView textSubMessage,
                                           TextView textTitle) {
        this.root = root;
        this.layoutMorePlans = layoutMorePlans;
        this.layoutOtherPlans = layoutOtherPlans;
        this.listAvailablePlans = listAvailablePlans;
        this.spaceBottom = spaceBottom;
        this.textMainMessage = textMainMessage;
        this.textSubMessage = textSubMessage;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TodayPlanItgEndedNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayPlanItgEndedNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only shapes the root's layout params; attaching is done separately
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.today_plan_itg_ended_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayPlanItgEndedNoticeBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // Lookups run in field order. Example: if layoutMorePlans, layoutOtherPlans and
        // listAvailablePlans are found but spaceBottom is not, the message names R.id.spaceBottom
        // and the four text lookups after it are skipped.
        missingId: {
            id = R.id.layoutMorePlans;
            LinearLayout layoutMorePlans = ViewBindings.findChildViewById(rootView, id);
            if (layoutMorePlans == null) {
                break missingId;
            }

            id = R.id.layoutOtherPlans;
            RelativeLayout layoutOtherPlans = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtherPlans == null) {
                break missingId;
            }

            id = R.id.listAvailablePlans;
            RecyclerView listAvailablePlans = ViewBindings.findChildViewById(rootView, id);
            if (listAvailablePlans == null) {
                break missingId;
            }

            id = R.id.spaceBottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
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

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all seven lookups pass, so a wrong root type
            // shows up as ClassCastException rather than a missing-view error.
            return new TodayPlanItgEndedNoticeBinding((RelativeLayout) rootView, layoutMorePlans,
                    layoutOtherPlans, listAvailablePlans, spaceBottom, textMainMessage, textSubMessage,
                    textTitle);
        }
        // Converts the failed id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
