/*
 * Gives typed access to the activity_tour_google_maps layout: a RelativeLayout root and six
 * children covering an address-copy button, an info section, a scrollable overlay with a title and
 * content text, and a navigation bar. inflate inflates the layout and sends the root to bind. bind
 * resolves each child by id and, only if all are present, builds the immutable binding. Otherwise
 * it throws, naming the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class ActivityTourGoogleMapsBinding implements ViewBinding {
    /**
     * The object getRoot returns; bind requires the layout's root to be a RelativeLayout and casts
     * to it without checking.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final RelativeLayout btnCopyAddr;

    @NonNull
    public final LinearLayout layoutInfo;

    /**
     * The overlay is a ScrollView, so the element with id layout_overlay must be one for the cast
     * in bind to succeed.
     */
    @NonNull
    public final ScrollView layoutOverlay;

    @NonNull
    public final TextView mapOverlayContent;

    @NonNull
    public final TextView mapOverlayTitle;

    @NonNull
    public final SlimNavigationBarView slimNavigationBar;

    /**
     * Stores the views without validation; null safety depends on callers going through bind.
     */
    public ActivityTourGoogleMapsBinding(@NonNull RelativeLayout rootRelativeLayout,
            @NonNull RelativeLayout btnCopyAddr, @NonNull LinearLayout layoutInfo, @NonNull ScrollView layoutOverlay,
            @NonNull TextView mapOverlayContent, @NonNull TextView mapOverlayTitle,
            @NonNull SlimNavigationBarView slimNavigationBar) {
        this.rootRelativeLayout = rootRelativeLayout;
        this.btnCopyAddr = btnCopyAddr;
        this.layoutInfo = layoutInfo;
        this.layoutOverlay = layoutOverlay;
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
    public static ActivityTourGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params come only from the layout file, and the
        // root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourGoogleMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind casts; attaching to
        // parent, when asked, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_tour_google_maps, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourGoogleMapsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run in alphabetical order of id name; the first failure stops the search, so
        // later views are never searched and id keeps the failing one.
        missingId: {
            id = R.id.btn_copy_addr;
            RelativeLayout btnCopyAddr = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyAddr == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layout_overlay;
            ScrollView layoutOverlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlay == null) {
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

            // Runs only when all six children were found; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ActivityTourGoogleMapsBinding((RelativeLayout) rootView, btnCopyAddr, layoutInfo, layoutOverlay,
                    mapOverlayContent, mapOverlayTitle, slimNavigationBar);
        }
        // Turns the integer id into its package:type/entry name so the exception text identifies
        // the missing element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
