/*
 * Binds the replay_vod_info_view_holder layout, a ConstraintLayout root with two TextViews, to
 * final fields. Both inflate overloads end in bind. bind builds the binding only when both text
 * views exist, and otherwise throws naming the missing one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ReplayVodInfoViewHolderBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final TextView vodCnt;

    @NonNull
    public final TextView vodCntLabel;

    public ReplayVodInfoViewHolderBinding(@NonNull ConstraintLayout root,
            @NonNull TextView vodCnt, @NonNull TextView vodCntLabel) {
        this.root = root;
        this.vodCnt = vodCnt;
        this.vodCntLabel = vodCntLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReplayVodInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayVodInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is never passed to the inflater, so bind receives the inflated root. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.replay_vod_info_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayVodInfoViewHolderBinding bind(@NonNull View rootView) {
        int id;
        // vod_cnt is checked before vod_cnt_label, so when both are absent the error names
        // vod_cnt.
        missingId: {
            id = R.id.vod_cnt;
            TextView vodCnt = ViewBindings.findChildViewById(rootView, id);
            if (vodCnt == null) {
                break missingId;
            }

            id = R.id.vod_cnt_label;
            TextView vodCntLabel = ViewBindings.findChildViewById(rootView, id);
            if (vodCntLabel == null) {
                break missingId;
            }

            return new ReplayVodInfoViewHolderBinding((ConstraintLayout) rootView, vodCnt,
                    vodCntLabel);
        }
        // Reached only through a break. The message uses the resource name of the id left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
