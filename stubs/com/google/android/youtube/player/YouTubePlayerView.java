// Stand-in for the YouTube Android Player API (a jar, not served): the player's view. The YouTube
// app that plays the videos is not on this host, so starting a player fails with SERVICE_MISSING.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class YouTubePlayerView extends ViewGroup implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
