/*
 * Wraps the inflated common_webview_fragment layout in one object: a FrameLayout root with a
 * loading indicator and a web view layout, each held in a public final field. Both inflate methods
 * build the view tree and pass its root to bind. bind finds each required child by ID, then either
 * builds the binding or throws, naming the first ID it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.webview.TmonWebViewLayout;

public final class CommonWebviewFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    @NonNull
    public final TmonLoadingProgress emptyLoading;
    @NonNull
    public final TmonWebViewLayout tmonWebview;

    /**
     * Stores the references without checking them. bind is the path that ensures every child field
     * is non-null.
     */
    public CommonWebviewFragmentBinding(FrameLayout rootView, TmonLoadingProgress emptyLoading,
                                        TmonWebViewLayout tmonWebview) {
        this.rootView = rootView;
        this.emptyLoading = emptyLoading;
        this.tmonWebview = tmonWebview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, and the view is added by hand
        // below. So parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.common_webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonWebviewFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.empty_loading;
            TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoading == null) {
                break missingId;
            }

            id = R.id.tmon_webview;
            TmonWebViewLayout tmonWebview = ViewBindings.findChildViewById(rootView, id);
            if (tmonWebview == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the view passed in is a FrameLayout.
            return new CommonWebviewFragmentBinding((FrameLayout) rootView, emptyLoading, tmonWebview);
        }
        // id still holds the last ID tried. If tmon_webview is absent, getResourceName gives a
        // name of the form package:id/tmon_webview, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
