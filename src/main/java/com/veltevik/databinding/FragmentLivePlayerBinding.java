/*
 * Binds the fragment_live_player layout, holding a texture view, two image views, a dim view, a
 * loading indicator and a rewind widget, plus the root itself. Both inflate overloads end in bind,
 * which is the one place that resolves them. It walks the required ids in a fixed order, stops at
 * the first missing one and reports it, and otherwise passes every view to the constructor.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.RewindView;
import com.veltevik.live.widget.exoplayer.ExoLoadingProgress;

public final class FragmentLivePlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to fill this field.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final View backgroundPlayerDim;

    @NonNull
    public final ImageView backgroundPlayerView;

    @NonNull
    public final ExoLoadingProgress liveLoadingProgress;

    /**
     * Not looked up by id. bind assigns the root view itself, so in bindings made by bind this is
     * the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout livePlayerRoot;

    @NonNull
    public final TextureView livePlayerView;

    @NonNull
    public final ImageView playerScreenshotView;

    @NonNull
    public final RewindView rewindView;

    /**
     * Assigns the arguments unchecked; only bind verifies they were found.
     */
    public FragmentLivePlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundPlayerDim, @NonNull ImageView backgroundPlayerView,
            @NonNull ExoLoadingProgress liveLoadingProgress,
            @NonNull ConstraintLayout livePlayerRoot, @NonNull TextureView livePlayerView,
            @NonNull ImageView playerScreenshotView, @NonNull RewindView rewindView) {
        this.rootView = rootView;
        this.backgroundPlayerDim = backgroundPlayerDim;
        this.backgroundPlayerView = backgroundPlayerView;
        this.liveLoadingProgress = liveLoadingProgress;
        this.livePlayerRoot = livePlayerRoot;
        this.livePlayerView = livePlayerView;
        this.playerScreenshotView = playerScreenshotView;
        this.rewindView = rewindView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so that the root, not parent, reaches bind. The attach flag is
        // honoured by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLivePlayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.background_player_dim;
            // Lookups skip rootView itself and search only its descendants. A null result breaks
            // out with id still holding the id just tried.
            View backgroundPlayerDim = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPlayerDim == null) {
                break missingId;
            }

            id = R.id.background_player_view;
            ImageView backgroundPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPlayerView == null) {
                break missingId;
            }

            id = R.id.live_loading_progress;
            // The cast to the declared type is implicit, so a view with this id but of another
            // class fails with ClassCastException rather than the missing-view error.
            ExoLoadingProgress liveLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (liveLoadingProgress == null) {
                break missingId;
            }

            // Taken from the root with no id check, and placed between lookups without touching
            // id, so a later failure still reports the right id. A root of another class fails
            // this cast once the first three lookups have passed.
            ConstraintLayout livePlayerRoot = (ConstraintLayout) rootView;

            id = R.id.live_player_view;
            TextureView livePlayerView = ViewBindings.findChildViewById(rootView, id);
            if (livePlayerView == null) {
                break missingId;
            }

            id = R.id.player_screenshot_view;
            ImageView playerScreenshotView = ViewBindings.findChildViewById(rootView, id);
            if (playerScreenshotView == null) {
                break missingId;
            }

            id = R.id.rewind_view;
            RewindView rewindView = ViewBindings.findChildViewById(rootView, id);
            if (rewindView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root appears twice, as rootView and
            // as livePlayerRoot.
            return new FragmentLivePlayerBinding((ConstraintLayout) rootView, backgroundPlayerDim,
                    backgroundPlayerView, liveLoadingProgress, livePlayerRoot, livePlayerView,
                    playerScreenshotView, rewindView);
        }
        // Only a break reaches here. getResourceName gives text of the form package:id/entry, so a
        // missing rewind_view makes the message end in id/rewind_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
