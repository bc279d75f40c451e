/*
 * Binds the replay_vod_deal_item_holder layout, a CardView root holding eight required child
 * views, to typed fields. inflate creates the view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order and fails on the first one that is absent, so a returned
 * binding always has every field set. The fields are final and fixed once construction finishes.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.LikeButtonView;
import com.veltevik.view.AsyncImageView;

public final class ReplayVodDealItemHolderBinding implements ViewBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final AsyncImageView contentImage;
    @NonNull
    public final TextView contentTitle;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final TextView playTime;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView vodBest;
    @NonNull
    public final LikeButtonView vodLike;

    /**
     * Takes views that have already been found and does no lookup or checking of its own. bind is
     * the path that verifies each view exists.
     */
    public ReplayVodDealItemHolderBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout contentContainer, @NonNull AsyncImageView contentImage,
            @NonNull TextView contentTitle, @NonNull ImageView playBtn,
            @NonNull TextView playTime, @NonNull RecyclerView recyclerView,
            @NonNull TextView vodBest, @NonNull LikeButtonView vodLike) {
        this.root = rootView;
        this.contentContainer = contentContainer;
        this.contentImage = contentImage;
        this.contentTitle = contentTitle;
        this.playBtn = playBtn;
        this.playTime = playTime;
        this.recyclerView = recyclerView;
        this.vodBest = vodBest;
        this.vodLike = vodLike;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static ReplayVodDealItemHolderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup stores its id before searching, and any miss breaks out of this block with
        // id still set, so the error after it names exactly the view that was not found. Example:
        // if content_title is absent, id equals R.id.content_title, and the later views, from
        // play_btn to vod_like, are never searched.
        missingId: {
            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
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

            id = R.id.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.play_time;
            TextView playTime = ViewBindings.findChildViewById(rootView, id);
            if (playTime == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.vod_best;
            TextView vodBest = ViewBindings.findChildViewById(rootView, id);
            if (vodBest == null) {
                break missingId;
            }

            id = R.id.vod_like;
            LikeButtonView vodLike = ViewBindings.findChildViewById(rootView, id);
            if (vodLike == null) {
                break missingId;
            }

            // Only reached when all eight lookups succeed. The root must be a CardView, or this
            // cast throws a ClassCastException.
            return new ReplayVodDealItemHolderBinding((CardView) rootView, contentContainer,
                    contentImage, contentTitle, playBtn, playTime, recyclerView, vodBest, vodLike);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReplayVodDealItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayVodDealItemHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so parent only supplies layout
        // parameters. When attaching is requested, it is done afterwards with addView, which needs
        // a non-null parent.
        final View root = inflater.inflate(R.layout.replay_vod_deal_item_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
