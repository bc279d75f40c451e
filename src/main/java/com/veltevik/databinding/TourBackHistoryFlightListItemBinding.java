/*
 * Holds typed references to the two views of the tour_back_history_flight_list_item layout: an
 * ImageView delete button and a ReservationTextView info text. inflate builds the tree and passes
 * its root to bind. bind requires both views under a RelativeLayout root, and throws a
 * NullPointerException naming the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.tour.ReservationTextView;

public final class TourBackHistoryFlightListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView btnSearchHistoryDelete;
    /**
     * Custom view type, so the lookup's generic return is assigned to ReservationTextView. A view
     * with this id but of another type would fail with ClassCastException.
     */
    @NonNull
    public final ReservationTextView searchHistoryInfo;
    /**
     * The cast root from bind, and what getRoot returns for attaching the item.
     */
    public final RelativeLayout root;

    public TourBackHistoryFlightListItemBinding(RelativeLayout root,
                                                 ImageView btnSearchHistoryDelete, ReservationTextView searchHistoryInfo) {
        this.root = root;
        this.btnSearchHistoryDelete = btnSearchHistoryDelete;
        this.searchHistoryInfo = searchHistoryInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TourBackHistoryFlightListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TourBackHistoryFlightListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params without attaching; the root is added below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.tour_back_history_flight_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TourBackHistoryFlightListItemBinding bind(@NonNull View rootView) {
        // Looks up each required direct child; the id of the first missing one is reported.
        int id;
        // The delete button is looked up first, so if both views are missing the message names
        // R.id.btn_search_history_delete.
        missingId: {
            id = R.id.btn_search_history_delete;
            ImageView btnSearchHistoryDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchHistoryDelete == null) {
                break missingId;
            }

            id = R.id.search_history_info;
            ReservationTextView searchHistoryInfo = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryInfo == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast then requires the root to be a
            // RelativeLayout.
            return new TourBackHistoryFlightListItemBinding((RelativeLayout) rootView,
                    btnSearchHistoryDelete, searchHistoryInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
