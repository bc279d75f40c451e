/*
 * Binds the lotte_dep_promotion_banner layout, rooted at a FrameLayout, to a looping view pager, a
 * count text and three LinearLayout sections. Both inflate overloads end in bind, which resolves
 * each of the five children by ID in field order and throws a NullPointerException naming the
 * first missing ID, so every field of a binding returned from bind is set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class LotteDepPromotionBannerBinding implements ViewBinding {
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout lotteDepBest;

    @NonNull
    public final LinearLayout lotteDepCategory;

    @NonNull
    public final LinearLayout lotteDepPlan;

    @NonNull
    public final LoopViewPager lotteDepPromotionBannerContent;

    @NonNull
    public final TextView lotteDepPromotionBannerCountTxt;

    /**
     * No validation happens here; callers who use it directly must supply the views themselves,
     * while bind passes in only views it has found.
     */
    public LotteDepPromotionBannerBinding(FrameLayout rootView,
            final LinearLayout lotteDepBest, final LinearLayout lotteDepCategory,
            final LinearLayout lotteDepPlan,
            final LoopViewPager lotteDepPromotionBannerContent,
            final TextView lotteDepPromotionBannerCountTxt) {
        this.rootView = rootView;
        this.lotteDepBest = lotteDepBest;
        this.lotteDepCategory = lotteDepCategory;
        this.lotteDepPlan = lotteDepPlan;
        this.lotteDepPromotionBannerContent = lotteDepPromotionBannerContent;
        this.lotteDepPromotionBannerCountTxt = lotteDepPromotionBannerCountTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteDepPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater creates no layout parameters for the layout root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteDepPromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned rather than the parent because attachToRoot is false;
        // attaching happens only through addView below.
        View v = inflater.inflate(R.layout.lotte_dep_promotion_banner, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static LotteDepPromotionBannerBinding bind(@NonNull View rootView) {
        // The three sections are checked in the order best, category, plan; if several are
        // missing, only the first one is reported.
        LinearLayout _lotteDepBest = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_best);
        if (_lotteDepBest == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_best)));
        }
        LinearLayout _lotteDepCategory = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_category);
        if (_lotteDepCategory == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_category)));
        }
        LinearLayout _lotteDepPlan = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_plan);
        if (_lotteDepPlan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_plan)));
        }
        // The pager and its count text are both required; a layout that lacks either fails here
        // before the binding exists.
        LoopViewPager _lotteDepPromotionBannerContent = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_promotion_banner_content);
        if (_lotteDepPromotionBannerContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_promotion_banner_content)));
        }
        TextView _lotteDepPromotionBannerCountTxt = ViewBindings.findChildViewById(rootView, R.id.lotte_dep_promotion_banner_count_txt);
        if (_lotteDepPromotionBannerCountTxt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotte_dep_promotion_banner_count_txt)));
        }
        // The FrameLayout cast runs after all lookups, so a wrong root type surfaces as
        // ClassCastException only once every child has been found.
        return new LotteDepPromotionBannerBinding((FrameLayout) rootView, _lotteDepBest, _lotteDepCategory, _lotteDepPlan, _lotteDepPromotionBannerContent, _lotteDepPromotionBannerCountTxt);
    }
}
