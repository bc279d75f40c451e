/*
 * Binds brandfilter_search_bar_layout, whose root is itself the NativeSearchBarView, so both
 * fields refer to one object. There are no child lookups, so bind cannot fail on a missing id,
 * only on a null root or a root of the wrong type.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.outlet.view.NativeSearchBarView;

public final class BrandfilterSearchBarLayoutBinding implements ViewBinding {
    public final NativeSearchBarView rootView;
    @NonNull
    public final NativeSearchBarView searchNativeBar;

    public BrandfilterSearchBarLayoutBinding(@NonNull NativeSearchBarView rootView,
                                              @NonNull NativeSearchBarView searchNativeBar) {
        this.rootView = rootView;
        this.searchNativeBar = searchNativeBar;
    }

    @Override
    @NonNull
    public NativeSearchBarView getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandfilterSearchBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandfilterSearchBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.veltevik.R.layout.brandfilter_search_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandfilterSearchBarLayoutBinding bind(@NonNull View rootView) {
        // The explicit null check is needed because no id lookup runs that would otherwise catch a
        // bad argument; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // searchNativeBar is the root cast to its type, not a child found by id, so a root of any
        // other type fails here with ClassCastException.
        NativeSearchBarView searchNativeBar = (NativeSearchBarView) rootView;

        return new BrandfilterSearchBarLayoutBinding((NativeSearchBarView) rootView, searchNativeBar
            );
    }
}
