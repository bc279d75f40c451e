/*
 * Holds the LinearLayout root of tour_search_flight_list_item and five children: title and
 * description text views, their _eng counterparts, and an underline view. bind resolves them in a
 * fixed order, keeping the id of the current lookup so the exception can name whichever one is
 * absent. Both inflate overloads create the layout and pass it through bind.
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

public final class TourSearchFlightListItemBinding implements ViewBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionEng;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleEng;

    /**
     * Typed as plain View, so bind checks only that a child with id underline exists, not its
     * class.
     */
    @NonNull
    public final View underline;
    public final LinearLayout rootView;

    /**
     * Four TextView arguments in a row must match bind's order: description, description_eng,
     * title, title_eng. Any other order compiles but shows each text in the wrong view.
     */
    public TourSearchFlightListItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = linearLayout;
        this.description = textView;
        this.descriptionEng = textView2;
        this.title = textView3;
        this.titleEng = textView4;
        this.underline = view;
    }

    @NonNull
    public static TourSearchFlightListItemBinding bind(@NonNull View view) {
        // Each step updates id before looking it up. If the first three lookups succeed and
        // title_eng is missing, the exception names title_eng.
        int id = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.description_eng;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.title_eng;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.underline;
                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById != null) {
                            // The cast requires the view passed to bind to be a LinearLayout; any
                            // other root raises ClassCastException.
                            return new TourSearchFlightListItemBinding((LinearLayout) view, textView, textView2, textView3, textView4, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourSearchFlightListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, no layout params are generated, so the root's layout_ attributes
        // from XML are dropped.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourSearchFlightListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the item root. Attaching
        // happens below only on request and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tour_search_flight_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
