/*
 * Gives typed access to a RelativeLayout-rooted tour_search_flight_list_2col view made of a
 * description text, an item container and a title. bind checks the three ids in order and throws
 * on the first one missing. The inflate overloads create the layout and always route through bind,
 * so an instance from them holds all three children.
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

public final class TourSearchFlightList2colBinding implements ViewBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView title;
    public final RelativeLayout rootView;

    /**
     * Arguments are positional; description and title are both TextView, so swapping them compiles
     * and binds each to the other's view.
     */
    public TourSearchFlightList2colBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.description = textView;
        this.itemContainer = linearLayout;
        this.title = textView2;
    }

    @NonNull
    public static TourSearchFlightList2colBinding bind(@NonNull View view) {
        // Example: if description exists but item_container does not, id holds R.id.item_container
        // when that lookup returns null, and the throw below names it.
        int id = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.item_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The cast requires the view passed to bind to be a RelativeLayout; any other
                    // root raises ClassCastException.
                    return new TourSearchFlightList2colBinding((RelativeLayout) view, textView, linearLayout, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TourSearchFlightList2colBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the root's layout_ attributes from XML are dropped because no layout
        // params are generated.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TourSearchFlightList2colBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that the returned view is the layout root.
        // Attaching, if asked, happens below and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tour_search_flight_list_2col, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
