/*
 * Retries playback after errors. register first calls unregister for the given player, then
 * attaches a listener that, on each playback error, posts the retry to the main thread after a
 * fixed delay. The condition is checked only when the delay ends, so a state change during the
 * wait can still cancel the retry. unregister drops every pending retry and detaches the stored
 * listener.
 */
package com.veltevik.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Prepares a player again a few seconds after a playback error, while the condition it was
 * registered with still holds (by default always).
 */
public class ExoPlayerErrorHandler {

    public interface Condition {
        boolean isRetryable();
    }

    private static final long RETRY_DELAY_MS = 3000L;

    /**
     * Uses the main looper, so retries run on the main thread and removeCallbacksAndMessages can
     * cancel all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player.Listener listener;

    public void register(Context context, ExoPlayer player) {
        register(context, player, () -> true);
    }

    public void register(Context context, ExoPlayer player, Condition condition) {
        // By default the retry prepares the same player again.
        register(context, player, condition, player == null ? null : player::prepare);
    }

    /** As above, with the caller's own way to start playback again. */
    public void register(Context context, ExoPlayer player, Condition condition, Runnable retry) {
        if (player == null) {
            return;
        }
        // Clears any retry still waiting from an earlier registration before the new listener goes
        // on.
        unregister(context, player);
        listener = new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                handler.postDelayed(() -> {
                    if (condition.isRetryable()) {
                        retry.run();
                    }
                }, RETRY_DELAY_MS);
            }
        };
        player.addListener(listener);
    }

    public void unregister(Context context, ExoPlayer player) {
        // A null token clears every callback this handler holds, so a retry already scheduled does
        // not run after unregistering.
        handler.removeCallbacksAndMessages(null);
        if (player != null && listener != null) {
            player.removeListener(listener);
        }
        listener = null;
    }
}
