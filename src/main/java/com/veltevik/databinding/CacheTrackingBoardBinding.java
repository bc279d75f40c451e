/*
 * Gives typed access to the cache tracking board: a root RelativeLayout holding clear and close
 * buttons, a sizemode ImageButton, a title, a title bar and a tracking_log TextView. The inflate
 * overloads create the view from R.layout.cache_tracking_board and pass it to bind, which checks
 * all six children in declaration order and builds the binding only when all of them are present.
 * A missing child ends the lookups at once and turns into a NullPointerException that names its
 * id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CacheTrackingBoardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton clear;

    @NonNull
    public final AppCompatButton close;

    @NonNull
    public final ImageButton sizemode;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView trackingLog;

    public CacheTrackingBoardBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton clear, @NonNull AppCompatButton close,
            @NonNull ImageButton sizemode, @NonNull TextView title,
            @NonNull RelativeLayout titleBar, @NonNull TextView trackingLog) {
        this.rootView = rootView;
        this.clear = clear;
        this.close = close;
        this.sizemode = sizemode;
        this.title = title;
        this.titleBar = titleBar;
        this.trackingLog = trackingLog;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CacheTrackingBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CacheTrackingBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent shape the root's layout parameters
        // without adding it twice when attachToParent is set.
        View root = inflater.inflate(R.layout.cache_tracking_board, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true fails here, before bind is
            // reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CacheTrackingBoardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order clear, close, sizemode, title, titleBar, tracking_log. If
        // sizemode is missing, the break skips the last three lookups, and id stays R.id.sizemode
        // for the error message.
        missingId: {
            id = R.id.clear;
            AppCompatButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.sizemode;
            // The result is cast to the declared type at this assignment, so a view with this id
            // that is not an ImageButton fails with ClassCastException, not the missing-view
            // error.
            ImageButton sizemode = ViewBindings.findChildViewById(rootView, id);
            if (sizemode == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tracking_log;
            TextView trackingLog = ViewBindings.findChildViewById(rootView, id);
            if (trackingLog == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws after every child lookup has
            // already succeeded.
            return new CacheTrackingBoardBinding((RelativeLayout) rootView, clear, close, sizemode,
                    title, titleBar, trackingLog);
        }
        // Reached only through a break, so id always holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
