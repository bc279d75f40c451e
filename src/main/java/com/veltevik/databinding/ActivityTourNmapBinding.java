/*
 * Holds typed views for the activity_tour_nmap layout: a RelativeLayout root with an address-copy
 * button, overlay title and content text, and a navigation bar. inflate builds the view tree and
 * hands its root to bind. bind looks up the four children by id and constructs the binding only
 * when all exist, otherwise throwing with the missing id's name.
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
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class ActivityTourNmapBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout's root must be a RelativeLayout, because bind casts to it
     * unchecked.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final RelativeLayout btnCopyAddr;

    @NonNull
    public final TextView mapOverlayContent;

    @NonNull
    public final TextView mapOverlayTitle;

    @NonNull
    public final SlimNavigationBarView slimNavigationBar;

    /**
     * Four children plus the root, assigned as given; three are typed differently enough that only
     * the two TextView arguments can be swapped by mistake.
     */
    public ActivityTourNmapBinding(@NonNull RelativeLayout rootRelativeLayout,
            @NonNull RelativeLayout btnCopyAddr, @NonNull TextView mapOverlayContent,
            @NonNull TextView mapOverlayTitle, @NonNull SlimNavigationBarView slimNavigationBar) {
        this.rootRelativeLayout = rootRelativeLayout;
        this.btnCopyAddr = btnCopyAddr;
        this.mapOverlayContent = mapOverlayContent;
        this.mapOverlayTitle = mapOverlayTitle;
        this.slimNavigationBar = slimNavigationBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootRelativeLayout;
    }

    @NonNull
    public static ActivityTourNmapBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourNmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root, which bind expects,
        // not parent.
        View root = inflater.inflate(R.layout.activity_tour_nmap, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourNmapBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // id is set before each search, so on a break it names the missing view; e.g. a layout
        // lacking map_overlay_title leaves id as R.id.map_overlay_title and skips the
        // slim_navigation_bar lookup.
        missingId: {
            id = R.id.btn_copy_addr;
            RelativeLayout btnCopyAddr = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyAddr == null) {
                break missingId;
            }

            id = R.id.map_overlay_content;
            TextView mapOverlayContent = ViewBindings.findChildViewById(rootView, id);
            if (mapOverlayContent == null) {
                break missingId;
            }

            id = R.id.map_overlay_title;
            TextView mapOverlayTitle = ViewBindings.findChildViewById(rootView, id);
            if (mapOverlayTitle == null) {
                break missingId;
            }

            id = R.id.slim_navigation_bar;
            SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (slimNavigationBar == null) {
                break missingId;
            }

            // Reached only when all four lookups return a view; the cast fails if the root is not
            // a RelativeLayout.
            return new ActivityTourNmapBinding((RelativeLayout) rootView, btnCopyAddr, mapOverlayContent,
                    mapOverlayTitle, slimNavigationBar);
        }
        // Resolves id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
