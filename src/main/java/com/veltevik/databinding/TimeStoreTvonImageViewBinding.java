/*
 * Binds the views of the time_store_tvon_image_view layout to typed fields. Both inflate methods
 * produce the layout's root view and hand it to bind. bind finds four required children by id, in
 * a fixed order, and returns a holder whose fields are never null. The same root object is stored
 * twice, as root and rootView. getRoot returns that root. If any child is absent, bind throws
 * instead of returning a partial holder.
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
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView;
import com.veltevik.view.AsyncImageView;

public final class TimeStoreTvonImageViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View bottomShadow;

    @NonNull
    public final AsyncImageView contentImage;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final TimeStoreContentsTitleView contentTitleContainer;

    @NonNull
    public final ConstraintLayout rootView;

    public TimeStoreTvonImageViewBinding(@NonNull ConstraintLayout root,
            @NonNull View bottomShadow, @NonNull AsyncImageView contentImage,
            @NonNull TextView contentTitle,
            @NonNull TimeStoreContentsTitleView contentTitleContainer,
            @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.bottomShadow = bottomShadow;
        this.contentImage = contentImage;
        this.contentTitle = contentTitle;
        this.contentTitleContainer = contentTitleContainer;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TimeStoreTvonImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller receives a detached root
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeStoreTvonImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root rather than the parent. The parent
        // only supplies the type of layout params. When attachToParent is true, parent must be
        // non-null for the addView call.
        View root = inflater.inflate(R.layout.time_store_tvon_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeStoreTvonImageViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path can report exactly which id was missing.
        // Lookups run bottom_shadow, content_image, content_title, content_title_container, and
        // only the first absent one is reported.
        int id;
        missingId: {
            id = R.id.bottom_shadow;
            // bottomShadow is requested as a plain View, so any view class with this id is
            // accepted.
            View bottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow == null) {
                break missingId;
            }

            id = R.id.content_image;
            AsyncImageView contentImage = ViewBindings.findChildViewById(rootView, id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.content_title;
            TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            id = R.id.content_title_container;
            TimeStoreContentsTitleView contentTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentTitleContainer == null) {
                break missingId;
            }

            // Only reached once every child is found. The root is cast to ConstraintLayout here,
            // which throws ClassCastException for any other root class.
            return new TimeStoreTvonImageViewBinding((ConstraintLayout) rootView, bottomShadow,
                    contentImage, contentTitle, contentTitleContainer, (ConstraintLayout) rootView);
        }
        // Converts the int id to its full resource name, so the message reads as a readable name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
