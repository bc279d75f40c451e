/*
 * Holds typed references to the root LinearLayout of tour_rentcar_option_layout and nine named
 * children: two inner layouts and seven text views. Either inflate overload builds the view tree
 * and hands it to bind. bind can also be called on a tree obtained elsewhere; it resolves each
 * required child by id in a fixed order and throws at the first one that is absent. The
 * constructor only stores references, and every field is final, so a binding's views never change
 * after it is built.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourRentcarOptionLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout layoutDcRate;

    @NonNull
    public final LinearLayout layoutReserve;

    @NonNull
    public final TextView textviewDcPrice;

    @NonNull
    public final TextView textviewDcRate;

    @NonNull
    public final TextView textviewInfo;

    @NonNull
    public final TextView textviewOriginPrice;

    @NonNull
    public final TextView textviewReserve;

    @NonNull
    public final TextView textviewTags;

    @NonNull
    public final TextView textviewTitle;
    /**
     * This is the view that bind received, cast to LinearLayout; it is exposed through getRoot
     * rather than as a named child.
     */
    public final LinearLayout rootView;

    /**
     * Arguments are positional: the root comes first, then the children in the order bind finds
     * them. Seven are TextView, so passing two of them in the wrong order still compiles but
     * wires, for example, the discount price text into textviewDcRate.
     */
    public TourRentcarOptionLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = linearLayout;
        this.layoutDcRate = linearLayout2;
        this.layoutReserve = linearLayout3;
        this.textviewDcPrice = textView;
        this.textviewDcRate = textView2;
        this.textviewInfo = textView3;
        this.textviewOriginPrice = textView4;
        this.textviewReserve = textView5;
        this.textviewTags = textView6;
        this.textviewTitle = textView7;
    }

    @NonNull
    public static TourRentcarOptionLayoutBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so when a lookup fails the throw at
        // the end reports that exact id. findChildViewById searches beneath view and yields null
        // when no child has the id.
        int id = R.id.layout_dc_rate;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        // Each required child nests one level deeper, so the first null skips every remaining
        // lookup and falls through to the throw.
        if (linearLayout != null) {
            id = R.id.layout_reserve;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout2 != null) {
                id = R.id.textview_dc_price;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.textview_dc_rate;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.textview_info;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.textview_origin_price;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.textview_reserve;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    id = R.id.textview_tags;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView6 != null) {
                                        id = R.id.textview_title;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView7 != null) {
                                            // Reached only when all nine lookups succeed. The cast
                                            // assumes the root is a LinearLayout; any other root
                                            // type raises ClassCastException here.
                                            return new TourRentcarOptionLayoutBinding((LinearLayout) view, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if textview_info is absent, the first four lookups pass and id was last set to
        // R.id.textview_info. The message then ends with that resource's full name, in the form
        // package:id/textview_info.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourRentcarOptionLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes from XML are dropped.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourRentcarOptionLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here, and attaching separately below, lets a given parent supply layout
        // params while the call still returns the inflated root itself, not the parent, for bind.
        View inflate = layoutInflater.inflate(R.layout.tour_rentcar_option_layout, viewGroup, false);
        // attachToParent true needs a non-null viewGroup; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
