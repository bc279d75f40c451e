/*
 * Binds the recommend_tvon_holder_item layout, a ConstraintLayout root plus thirteen named
 * descendants (an ExoPlayerView, an AsyncImageView inside a CardView, several TextViews and
 * containers), to final fields. Both inflate overloads end in bind, and so does a caller holding
 * an already inflated root. bind looks up every child before it calls the constructor. A missing
 * child aborts with an exception rather than leaving a field null, so a binding returned by bind
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;
import com.veltevik.view.AsyncImageView;

public final class RecommendTvonHolderItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final ImageView alarm;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ExoPlayerView exoplayerView;
    @NonNull
    public final AsyncImageView imageview;
    @NonNull
    public final CardView imageviewContainer;
    @NonNull
    public final TextView liveBadge;
    @NonNull
    public final TextView liveEndLayout;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView time;
    @NonNull
    public final ConstraintLayout videoContainer;
    @NonNull
    public final TextView viewCount;
    @NonNull
    public final ConstraintLayout viewCountContainer;

    public RecommendTvonHolderItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView alarm,
            @NonNull TextView date, @NonNull TextView desc, @NonNull ExoPlayerView exoplayerView,
            @NonNull AsyncImageView imageview, @NonNull CardView imageviewContainer, @NonNull TextView liveBadge,
            @NonNull TextView liveEndLayout, @NonNull View overlay, @NonNull TextView time,
            @NonNull ConstraintLayout videoContainer, @NonNull TextView viewCount,
            @NonNull ConstraintLayout viewCountContainer) {
        this.root = root;
        this.alarm = alarm;
        this.date = date;
        this.desc = desc;
        this.exoplayerView = exoplayerView;
        this.imageview = imageview;
        this.imageviewContainer = imageviewContainer;
        this.liveBadge = liveBadge;
        this.liveEndLayout = liveEndLayout;
        this.overlay = overlay;
        this.time = time;
        this.videoContainer = videoContainer;
        this.viewCount = viewCount;
        this.viewCountContainer = viewCountContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecommendTvonHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout parameters from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendTvonHolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is asked for, so parent only supplies
        // layout parameters. Attaching is done below so that the root passed to bind is the
        // inflated view; inflating with true would have returned the parent instead.
        View root = inflater.inflate(R.layout.recommend_tvon_holder_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendTvonHolderItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the view that was not found. Reaching the return means all thirteen were found.
        missingId: {
            id = R.id.alarm;
            // findChildViewById searches the descendants of rootView and casts the match to the
            // declared type. A view with this id but of another class therefore fails with a
            // ClassCastException, not a null.
            ImageView alarm = ViewBindings.findChildViewById(rootView, id);
            if (alarm == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If date and time are both absent, alarm is found,
            // date returns null, and the exception names only date.
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.exoplayer_view;
            ExoPlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
            if (exoplayerView == null) {
                break missingId;
            }

            id = R.id.imageview;
            AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.imageview_container;
            CardView imageviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageviewContainer == null) {
                break missingId;
            }

            id = R.id.live_badge;
            TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
            if (liveBadge == null) {
                break missingId;
            }

            id = R.id.live_end_layout;
            TextView liveEndLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveEndLayout == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.video_container;
            ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.view_count;
            TextView viewCount = ViewBindings.findChildViewById(rootView, id);
            if (viewCount == null) {
                break missingId;
            }

            id = R.id.view_count_container;
            ConstraintLayout viewCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewCountContainer == null) {
                break missingId;
            }

            // Assumes the layout's root is a ConstraintLayout. Any other root fails this cast, and
            // only after every child lookup has succeeded.
            return new RecommendTvonHolderItemBinding((ConstraintLayout) rootView, alarm, date, desc,
                    exoplayerView, imageview, imageviewContainer, liveBadge, liveEndLayout, overlay, time,
                    videoContainer, viewCount, viewCountContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
