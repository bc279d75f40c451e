/*
 * Binds the LinearLayout root of tour_search_hotel_list to three text views and an underline view.
 * bind resolves description, destType, title and underline in that order. It throws a
 * NullPointerException naming the first id it cannot find, so an instance from bind has no null
 * fields. The inflate overloads create the layout and route through bind.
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

public final class TourSearchHotelListBinding implements ViewBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView destType;

    @NonNull
    public final TextView title;

    /**
     * Typed as plain View, so any view class carrying the underline id satisfies bind.
     */
    @NonNull
    public final View underline;
    public final LinearLayout rootView;

    /**
     * Arguments are positional; three consecutive TextView arguments mean a misordered call
     * compiles and shows, for example, the title text in the destType view.
     */
    public TourSearchHotelListBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view) {
        this.rootView = linearLayout;
        this.description = textView;
        this.destType = textView2;
        this.title = textView3;
        this.underline = view;
    }

    @NonNull
    public static TourSearchHotelListBinding bind(@NonNull View view) {
        // Example: if description and destType resolve but title does not, id holds R.id.title
        // when the null check fails, and the message names title.
        int id = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.destType;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.underline;
                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById != null) {
                        // The cast requires the view passed to bind to be a LinearLayout; any
                        // other root raises ClassCastException.
                        return new TourSearchHotelListBinding((LinearLayout) view, textView, textView2, textView3, findChildViewById);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourSearchHotelListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, no layout params are generated, so the root's layout_ attributes from
        // XML are dropped.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourSearchHotelListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the layout root.
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tour_search_hotel_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
