/*
 * Binds the replay_vod_list_vertical_item_holder layout, a ConstraintLayout root with four
 * required children, to typed fields. It follows the same lookup path as the horizontal item
 * binding but has no like button. inflate creates the tree, and bind finds each child by id in a
 * fixed order and throws on the first one missing, so a returned binding never holds a null field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ReplayVodListVerticalItemHolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageBorder;
    @NonNull
    public final TextView playTime;
    @NonNull
    public final ImageView vodImg;
    @NonNull
    public final TextView vodTitle;

    /**
     * Stores the given views without checks. bind is the path that confirms each one exists.
     */
    public ReplayVodListVerticalItemHolderBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView imageBorder, @NonNull TextView playTime,
            @NonNull ImageView vodImg, @NonNull TextView vodTitle) {
        this.root = root;
        this.imageBorder = imageBorder;
        this.playTime = playTime;
        this.vodImg = vodImg;
        this.vodTitle = vodTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ReplayVodListVerticalItemHolderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A break leaves id at the view that was not found. Example: if only vod_title is absent,
        // the first three searches succeed, id ends as R.id.vod_title, and the message names that
        // view.
        missingId: {
            id = R.id.image_border;
            ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
            if (imageBorder == null) {
                break missingId;
            }

            id = R.id.play_time;
            TextView playTime = ViewBindings.findChildViewById(rootView, id);
            if (playTime == null) {
                break missingId;
            }

            id = R.id.vod_img;
            ImageView vodImg = ViewBindings.findChildViewById(rootView, id);
            if (vodImg == null) {
                break missingId;
            }

            id = R.id.vod_title;
            TextView vodTitle = ViewBindings.findChildViewById(rootView, id);
            if (vodTitle == null) {
                break missingId;
            }

            // Reached only when all four children are found. A root that is not a ConstraintLayout
            // then throws a ClassCastException.
            return new ReplayVodListVerticalItemHolderBinding((ConstraintLayout) rootView,
                    imageBorder, playTime, vodImg, vodTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReplayVodListVerticalItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayVodListVerticalItemHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only gives layout parameters. addView runs when
        // attachToParent is true, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.replay_vod_list_vertical_item_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
