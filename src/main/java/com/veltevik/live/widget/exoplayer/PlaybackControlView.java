/*
 * Holds the player, listeners and seek steps that the host hands in through setters; it draws only
 * the play button, and media keys reach the player through dispatchMediaKeyEvent. Visibility runs
 * through show, hide and forceHide, which report changes to the VisibilityListener. A single
 * hideAction runnable is posted and removed, so at most one timed hide is pending. Seeks from both
 * the button and the keys go through the SeekDispatcher and never straight to the player.
 */
package com.veltevik.live.widget.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * The play button over ExoPlayerView's video: shown on a tap, hidden again after a timeout (0 keeps
 * it up). A tap on it asks the ActionListener first (action ACTION_PLAY); when the listener does not
 * take it, the player plays again, from the start once it has ended.
 */
public class PlaybackControlView extends FrameLayout {

    public static final int ACTION_PLAY = 0;
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;
    public static final int DEFAULT_REWIND_MS = 5000;

    public interface ActionListener {
        /** True when the listener has handled the action itself. */
        boolean onAction(int action);
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public interface SeekDispatcher {
        /** True when the seek was dispatched. */
        boolean dispatchSeek(Player player, int windowIndex, long positionMs);
    }

    /**
     * Used whenever no dispatcher is set, so seekDispatcher is never null; it seeks directly and
     * always reports the seek as dispatched.
     */
    private static final SeekDispatcher DEFAULT_SEEK_DISPATCHER = (player, windowIndex, positionMs) -> {
        player.seekTo(windowIndex, positionMs);
        return true;
    };

    private final ImageButton playButton;
    /**
     * A single runnable instance, so removeCallbacks in cancelAutoHide can find and drop the hide
     * that hideAfterTimeout posted.
     */
    private final Runnable hideAction = this::hide;
    @Nullable private ExoPlayer player;
    @Nullable private ActionListener actionListener;
    @Nullable private VisibilityListener visibilityListener;
    private SeekDispatcher seekDispatcher = DEFAULT_SEEK_DISPATCHER;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    /**
     * Step of the fast-forward key in milliseconds; rewindMs is the rewind key's step and is
     * subtracted in the same way.
     */
    private int fastForwardMs = DEFAULT_FAST_FORWARD_MS;
    private int rewindMs = DEFAULT_REWIND_MS;

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setBackground(null);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(v -> onPlayClick());
    }

    private void onPlayClick() {
        // The listener goes first; when it returns true the player is left untouched and the
        // button stays shown.
        if (actionListener != null && actionListener.onAction(ACTION_PLAY)) {
            return;
        }
        if (player == null) {
            return;
        }
        // An ended item restarts from 0 of the current item, and an idle player is prepared again,
        // since setPlayWhenReady alone starts neither; in any other state setPlayWhenReady is
        // enough.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            seekDispatcher.dispatchSeek(player, player.getCurrentMediaItemIndex(), 0);
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.setPlayWhenReady(true);
        // Once playback is asked for, the button goes away at once instead of waiting for the
        // timeout.
        hide();
    }

    public void setPlayer(@Nullable ExoPlayer player) {
        this.player = player;
    }

    public void setActionListener(@Nullable ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setVisibilityListener(@Nullable VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setSeekDispatcher(@Nullable SeekDispatcher seekDispatcher) {
        // Null restores the default, so onPlayClick and seekBy always have a dispatcher to call.
        this.seekDispatcher = seekDispatcher == null ? DEFAULT_SEEK_DISPATCHER : seekDispatcher;
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // The listener hears VISIBLE only on a real change; an already visible control just has
        // its fade and timer restarted.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
        }
        animate().cancel();
        // Fades up from the alpha 0 that forceHide leaves behind.
        animate().alpha(1f).start();
        // Runs after setVisibility, so hideAfterTimeout's isVisible check passes and the timer
        // restarts from now.
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            // Skipped when already gone, so the timer or the button does not make the listener
            // hear GONE a second time.
            forceHide();
        }
    }

    public void forceHide() {
        // Drops any pending timed hide and stops a running fade; unlike hide, it reports GONE even
        // when the view was already gone.
        cancelAutoHide();
        animate().cancel();
        setAlpha(0f);
        setVisibility(GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(GONE);
        }
    }

    public void hideAfterTimeout() {
        // Cancelling first keeps one pending hide at most; with a timeout of 0 or less, or a
        // hidden view, nothing is posted and the control stays as it is.
        cancelAutoHide();
        if (showTimeoutMs > 0 && isVisible()) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public void cancelAutoHide() {
        removeCallbacks(hideAction);
    }

    /** Play/pause, fast-forward and rewind keys; true when the key was used. */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        // Without a player no key is taken, so the caller can pass it on.
        if (player == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        boolean mediaKey = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
        // A non-media key returns false; any action of a media key other than ACTION_DOWN, such as
        // its key-up, is consumed without effect.
        if (!mediaKey || event.getAction() != KeyEvent.ACTION_DOWN) {
            return mediaKey;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                player.setPlayWhenReady(!player.getPlayWhenReady());
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.setPlayWhenReady(true);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.setPlayWhenReady(false);
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                seekBy(fastForwardMs);
                break;
            // Only KEYCODE_MEDIA_REWIND reaches here, because the check above let through only the
            // five media keys.
            default:
                seekBy(-rewindMs);
                break;
        }
        // A used key shows the control and restarts its hide timer.
        show();
        return true;
    }

    private void seekBy(long deltaMs) {
        // Keeps the target inside the item. For example, at 3000 ms a 5000 ms rewind gives max(0,
        // -2000) = 0; at 50000 ms of 60000, a 15000 ms fast-forward gives 65000, which is cut to
        // 60000. A duration of 0 or less leaves no upper bound.
        long position = Math.max(0, player.getCurrentPosition() + deltaMs);
        long duration = player.getDuration();
        if (duration > 0) {
            position = Math.min(position, duration);
        }
        seekDispatcher.dispatchSeek(player, player.getCurrentMediaItemIndex(), position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No hide posted earlier is left to run once the view has left the window.
        cancelAutoHide();
    }

}
