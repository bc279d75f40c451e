/*
 * Binds the RelativeLayout root of tour_search_hotel_list_2col to its item container and title.
 * bind looks up the two ids in order and throws, naming the missing id, if either is absent. Both
 * inflate overloads build the layout and go through bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourSearchHotelList2colBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final TextView title;
    public final RelativeLayout rootView;

    /**
     * The root and the item container are both RelativeLayout, so swapping these two arguments
     * compiles but makes getRoot return the inner container.
     */
    public TourSearchHotelList2colBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.itemContainer = relativeLayout2;
        this.title = textView;
    }

    @NonNull
    public static TourSearchHotelList2colBinding bind(@NonNull View view) {
        // Example: if item_container is found but title is not, id was last set to R.id.title, so
        // the exception names title.
        int id = R.id.item_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The cast requires the view passed to bind to be a RelativeLayout; any other root
                // raises ClassCastException.
                return new TourSearchHotelList2colBinding((RelativeLayout) view, relativeLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourSearchHotelList2colBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourSearchHotelList2colBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the layout root.
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tour_search_hotel_list_2col, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
