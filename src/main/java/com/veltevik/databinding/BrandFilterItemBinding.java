/*
 * Binds brand_filter_item, a LinearLayout row with five required children: the brand name text, a
 * check image, a recommend badge layout with its title, and an underline view. inflate creates the
 * row and delegates to bind, which looks each child up by id in a fixed order and builds the
 * holder only once all five are found. The fields are final, so a binding always refers to the
 * views that were present when bind ran.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.outlet.view.OutletBrandWrapTextView;

public final class BrandFilterItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    @NonNull
    public final OutletBrandWrapTextView brandName;
    @NonNull
    public final ImageView check;
    @NonNull
    public final LinearLayout outletRecommendBadgeLayout;
    @NonNull
    public final TextView outletRecommendBadgeTitle;
    @NonNull
    public final View underline;

    public BrandFilterItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull OutletBrandWrapTextView brandName, @NonNull ImageView check,
                                   @NonNull LinearLayout outletRecommendBadgeLayout,
                                   @NonNull TextView outletRecommendBadgeTitle, @NonNull View underline) {
        this.rootView = rootView;
        this.brandName = brandName;
        this.check = check;
        this.outletRecommendBadgeLayout = outletRecommendBadgeLayout;
        this.outletRecommendBadgeTitle = outletRecommendBadgeTitle;
        this.underline = underline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandFilterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply parent's layout params
        // without adding the row; attaching happens separately and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(com.veltevik.R.layout.brand_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandFilterItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id set to that view's id,
        // so later views are never searched. For example, if brand_name and check exist but
        // outlet_recommend_badge_layout does not, id is outlet_recommend_badge_layout when the
        // throw runs.
        missingId: {
            id = com.veltevik.R.id.brand_name;
            OutletBrandWrapTextView brandName = ViewBindings.findChildViewById(rootView, id);
            if (brandName == null) {
                break missingId;
            }

            id = com.veltevik.R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = com.veltevik.R.id.outlet_recommend_badge_layout;
            LinearLayout outletRecommendBadgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (outletRecommendBadgeLayout == null) {
                break missingId;
            }

            id = com.veltevik.R.id.outlet_recommend_badge_title;
            TextView outletRecommendBadgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (outletRecommendBadgeTitle == null) {
                break missingId;
            }

            id = com.veltevik.R.id.underline;
            View underline = ViewBindings.findChildViewById(rootView, id);
            if (underline == null) {
                break missingId;
            }

            return new BrandFilterItemBinding((LinearLayout) rootView, brandName, check,
                    outletRecommendBadgeLayout, outletRecommendBadgeTitle, underline);
        }
        // getResourceName turns the int id into its full resource name, so the exception message
        // names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
