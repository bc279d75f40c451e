/*
 * Wraps the replay_vod_deal_holder layout, whose root is itself the TouchHandleRecyclerView, so
 * root and recyclerView always reference the same view. Callers either inflate the layout through
 * inflate, which ends in bind, or call bind on a view they already have.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class ReplayVodDealHolderBinding implements ViewBinding {
    @NonNull
    public final TouchHandleRecyclerView root;
    @NonNull
    public final TouchHandleRecyclerView recyclerView;

    public ReplayVodDealHolderBinding(@NonNull TouchHandleRecyclerView root,
            @NonNull TouchHandleRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TouchHandleRecyclerView getRoot() {
        return this.root;
    }

    @NonNull
    public static ReplayVodDealHolderBinding bind(@NonNull View rootView) {
        // A null view is rejected here with a NullPointerException naming the parameter, before
        // the cast below can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a TouchHandleRecyclerView. Any other view type fails here with a
        // ClassCastException.
        final TouchHandleRecyclerView recyclerView = (TouchHandleRecyclerView) rootView;
        return new ReplayVodDealHolderBinding((TouchHandleRecyclerView) rootView, recyclerView);
    }

    @NonNull
    public static ReplayVodDealHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayVodDealHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.replay_vod_deal_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
