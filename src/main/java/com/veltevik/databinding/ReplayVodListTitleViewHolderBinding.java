/*
 * Wraps the replay_vod_list_title_view_holder layout, whose root is a single TextView, so root and
 * title always reference the same view. inflate builds the view and passes it to bind, which only
 * checks for null and casts.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class ReplayVodListTitleViewHolderBinding implements ViewBinding {
    @NonNull
    public final TextView root;
    @NonNull
    public final TextView title;

    public ReplayVodListTitleViewHolderBinding(@NonNull TextView root, @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.root;
    }

    @NonNull
    public static ReplayVodListTitleViewHolderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView fails here with a ClassCastException. There is no child
        // lookup because the title is the root itself.
        final TextView title = (TextView) rootView;
        return new ReplayVodListTitleViewHolderBinding((TextView) rootView, title);
    }

    @NonNull
    public static ReplayVodListTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayVodListTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by addView afterwards, so attachToParent true
        // needs a non-null parent.
        final View root = inflater.inflate(R.layout.replay_vod_list_title_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
