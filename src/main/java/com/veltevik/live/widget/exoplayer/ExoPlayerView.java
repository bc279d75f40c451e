/*
 * Hosts an ExoPlayer's video output in a FrameLayout, with an optional thumbnail, loading
 * indicator, mute button and playback controller layered over it. The constructor reads the XML
 * attributes, inflates the layout, puts a SurfaceView or TextureView at the bottom of the content
 * frame, and either swaps the controller placeholder for a PlaybackControlView or removes it.
 * setPlayer moves the video output and the shared PlayerEventListener from the old player to the
 * new one. That listener shows the loading indicator while buffering, hides the thumbnail at the
 * first frame, and updates aspect ratio and texture rotation when the video size changes. The mute
 * button follows either a MuteEventListener stream or the ExoPlayerAudioManager volume, through a
 * subscription opened in setPlayer and disposed when the player is removed.
 */
package com.veltevik.live.widget.exoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoSize;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.live.utils.ExoPlayerAudioManager;
import com.veltevik.live.widget.VolumeIconView;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.view.AspectRatioFrameLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class ExoPlayerView extends FrameLayout {

    public static final String TAG = "ExoPlayerView";
    /**
     * These two constants are the only values the surface switches below recognise; the integer
     * read from the exoplayer_surface_type attribute is compared against them.
     */
    private static final int SURFACE_TYPE_SURFACE_VIEW = 1;
    private static final int SURFACE_TYPE_TEXTURE_VIEW = 2;

    /**
     * Source-only annotation that limits an int to the two surface-type constants when lint checks
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SURFACE_TYPE_SURFACE_VIEW, SURFACE_TYPE_TEXTURE_VIEW})
    public @interface SurfaceType {}

    /**
     * Null when the inflated layout has no exo_content_frame; in that case no video surface view
     * is created either.
     */
    public final AspectRatioFrameLayout contentFrame;
    /**
     * Non-null only when the use-controller attribute is true and the layout has an
     * exo_controller_placeholder; every controller helper checks for null or asserts it is set.
     */
    public final PlaybackControlView controller;
    public final ImageView thumbnailView;
    public final VolumeIconView muteButton;
    /**
     * Looked up only when the outer-loading attribute is true; otherwise it stays null and the
     * show, hide and minimize helpers do nothing.
     */
    public ExoLoadingProgress loadingProgress;

    /**
     * One listener instance serves every player that gets attached, and also serves as the
     * layout-change listener on the TextureView while a rotation is active.
     */
    public final PlayerEventListener playerListener;

    /**
     * Read from the attribute before the surface view is built; the casts in setPlayer and
     * setOpaque assume it still matches the view type actually created.
     */
    public int surfaceType = SURFACE_TYPE_TEXTURE_VIEW;
    public View videoSurfaceView;
    public ExoPlayer player;

    /**
     * Kept true only while controller is non-null, by the constructor and by the assertion in
     * setUseController; onRootClick and dispatchMediaKeyEvent dereference controller on that
     * basis.
     */
    public boolean useController;
    /**
     * Forced to 0 when there is no controller; showControllerInternal hands it to the controller
     * as the auto-hide delay.
     */
    public int controllerShowTimeoutMs;

    /**
     * Caller's click listener. The view's own click listener is fixed in the constructor and
     * forwards to this one after handling the controller.
     */
    public View.OnClickListener clickListener;
    /**
     * Last unapplied rotation reported by the video size; a non-zero value means playerListener is
     * registered as a layout-change listener on the TextureView.
     */
    public int rotationDegrees; // for TextureView

    /**
     * True only when the mute-button attribute was set and the layout contains exo_mute; all mute
     * helpers return early otherwise.
     */
    public final boolean hasMuteButton;
    public MuteEventListener muteListener;
    /**
     * Subscription driving the mute icon; it stays in the field after disposal, so
     * subscribeSoundState checks isDisposed before deciding to subscribe again.
     */
    public Disposable soundDisposable;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    /**
     * attrs xml 설정
     *      1) PlaybackControlView 사용 여부 (default: false)
     *      2) 플레이어 레이아웃
     *      3) ResizeMode 설정 (default: 4)
     */
    public ExoPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before inflation so the chosen layout and surface type are known when
     * the child views are built.
     */
    public ExoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults used when attrs is null or an attribute is absent: default layout, no
        // controller, resize mode 4, 2000 ms controller timeout, outer loading on, no mute button.
        int playerLayoutId = R.layout.exoplayer_view_layout;
        boolean useController = false;
        int resizeMode = 4;
        int controllerShowTimeoutMs = 2000;
        boolean isOuterLoading = true;
        boolean useMuteButton = false;

        if (attrs != null) {
            // The TypedArray is recycled in the finally block, so it is released even if reading
            // an attribute throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExoPlayerView, 0, 0);
            try {
                playerLayoutId = a.getResourceId(R.styleable.ExoPlayerView_exoplayer_layout, R.layout.exoplayer_view_layout);
                useController = a.getBoolean(R.styleable.ExoPlayerView_exoplayer_use_controller, false);
                resizeMode = a.getInt(R.styleable.ExoPlayerView_exoplayer_resize_mode, 4);
                controllerShowTimeoutMs = a.getInt(R.styleable.ExoPlayerView_exoplayer_controller_show_timeout_ms, controllerShowTimeoutMs);
                // Falls back to the field's current value, the texture view, when the attribute is
                // missing.
                surfaceType = a.getInt(R.styleable.ExoPlayerView_exoplayer_surface_type, surfaceType);
                isOuterLoading = a.getBoolean(R.styleable.ExoPlayerView_exoplayer_do_outer_loading_draw, true);
                useMuteButton = a.getBoolean(R.styleable.ExoPlayerView_exoplayer_mute_button, false);
            } finally {
                a.recycle();
            }
        }
        // Inflates straight into this view, so the lookups that follow search the layout's
        // children.
        LayoutInflater.from(context).inflate(playerLayoutId, this);

        playerListener = new PlayerEventListener();

        // Child views get the first chance at focus; this view takes it only when no descendant
        // wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        contentFrame = findViewById(R.id.exo_content_frame);
        if (contentFrame != null) {
            setResizeMode(contentFrame, resizeMode);
        }

        if (contentFrame != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The surface view is built from surfaceType as read above, so changing surfaceType
            // later does not replace the view.
            switch (surfaceType) {
                case SURFACE_TYPE_SURFACE_VIEW:
                    videoSurfaceView = new SurfaceView(context);
                    ((SurfaceView) videoSurfaceView).getHolder().setFormat(PixelFormat.TRANSPARENT);
                    break;
                case SURFACE_TYPE_TEXTURE_VIEW:
                    videoSurfaceView = new TextureView(context);
                    break;
            }
            videoSurfaceView.setLayoutParams(params);
            contentFrame.addView(videoSurfaceView, 0); // Surface View 가 가장 하위 레이어(가장 먼저 그려짐)
        } else {
            videoSurfaceView = null;
        }
        thumbnailView = findViewById(R.id.exo_artwork);


        boolean useOuterLoading = isOuterLoading;
        // The loading view is looked up only when outer loading is enabled; when found, outer
        // drawing is switched off on the view itself.
        if (useOuterLoading) {
            loadingProgress = findViewById(R.id.exo_loading_progress);
        }
        if (loadingProgress != null) {
            loadingProgress.setIsOuterDraw(false);
        }


        muteButton = findViewById(R.id.exo_mute);
        if (muteButton != null) {
            // Starts fully transparent whether or not it is used, so a mute view present in the
            // layout but not enabled stays invisible.
            muteButton.setAlpha(0);
        }
        // Both conditions are needed: an enabled attribute without an exo_mute view, or the
        // reverse, leaves the button inert.
        hasMuteButton = useMuteButton && muteButton != null;
        if (hasMuteButton) {
            muteButton.setOnClickListener(this::toggleMute);
        }

        // 아래 케이스 모두 controller = null
        //  1: use == false
        //  2: use == true && placeholder == null
        View placeholder = findViewById(R.id.exo_controller_placeholder);
        // The new controller takes the placeholder's layout params and child index, so it keeps
        // the placeholder's position and drawing order in its parent. It receives the same attrs,
        // and starts hidden and transparent.
        if (useController && placeholder != null) {
            PlaybackControlView newController = new PlaybackControlView(context, attrs);
            newController.setLayoutParams(placeholder.getLayoutParams());
            ViewGroup parent = ((ViewGroup) placeholder.getParent());
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            parent.addView(newController, index);
            controller = newController;
            newController.setVisibility(GONE);
            newController.setAlpha(0);
        } else {
            this.controller = null;

            // 사용하지 않을 뷰를 삭제
            if (placeholder != null) {
                ViewGroup parent = ((ViewGroup) placeholder.getParent());
                // With no controller, the placeholder is removed so it takes no space.
                parent.removeView(placeholder);
            }
        }

        // controller 가 null 일 경우는 show/hide controller 함수 내에서 null 처리됨.
        this.controllerShowTimeoutMs = controller == null ? 0 : controllerShowTimeoutMs;
        // The use-controller flag is on only if the attribute asked for it and a controller was
        // actually built.
        this.useController = useController && controller != null;

        // Registered through super because this class's setOnClickListener only stores the
        // listener in clickListener; onRootClick later forwards to it.
        super.setOnClickListener(view -> {
            onRootClick(view);
        });
        // Clickable only when a controller is in use; a later setOnClickListener call makes the
        // view clickable anyway.
        setClickable(this.useController);
    }

    /**
     * The listener gets the first say: if onClickMute returns true, nothing else happens.
     * Otherwise the shared audio manager is muted or unmuted based on the button's current state.
     * When unmuting at volume 0, the volume is raised to 1 so sound is actually heard. The icon is
     * then animated from the manager's resulting mute state rather than from the assumed toggle.
     */
    private void toggleMute(View view) {
        final boolean isSoundOn = muteButton.getCurrentOn();
        boolean isHandlerByListener = muteListener != null && muteListener.onClickMute(isSoundOn);

        if (!isHandlerByListener) {
            final ExoPlayerAudioManager audioManager = ExoPlayerAudioManager.getInstance(getContext());
            if (isSoundOn) {
                audioManager.mute();
            } else {
                audioManager.unmute(true);
                if (audioManager.getCurrentVolume() == 0) {
                    // 볼륨이 0이면 소리가 들리도록 1로 설정
                    audioManager.setCurrentVolume(1);
                }
            }
            muteButton.animateVolume(!audioManager.isMute());
        }
    }

    public void hideMuteButton() {
        if (hasMuteButton) {
            muteButton.hide();
        }
    }

    public void showMuteButton() {
        if (hasMuteButton) {
            muteButton.show();
        }
    }

    /**
     * The animate flag chooses an animated change (animateVolume) or an immediate one (setVolume);
     * isSoundOn selects the icon either way. Does nothing without a mute button.
     */
    public void setMuteButtonState(boolean isSoundOn, boolean animate) {
        if (!hasMuteButton) {
            return;
        }
        if (isSoundOn) {
            if (animate) {
                muteButton.animateVolume(true);
            } else {
                muteButton.setVolume(true);
            }
        } else {
            if (animate) {
                muteButton.animateVolume(false);
            } else {
                muteButton.setVolume(false);
            }
        }
    }

    /**
     * Disposes only; the field still holds the disposed subscription, which subscribeSoundState
     * treats as absent.
     */
    public final void disposeSoundSubscription() {
        if (hasMuteButton && soundDisposable != null) {
            soundDisposable.dispose();
        }
    }

    /**
     * 사운드 상태 Observable 에 따라 음소거 버튼 상태를 갱신
     */
    public final void subscribeSoundState() {
        // Subscribes only when no live subscription exists, so repeated setPlayer calls do not
        // stack subscribers.
        if (hasMuteButton && (soundDisposable == null || soundDisposable.isDisposed())) {
            Observable<Boolean> state = muteListener != null
                    ? muteListener.getSoundState()
                    : null;
            // A stream from the listener takes priority; otherwise the volume stream is mapped so
            // that volume 0 gives false (sound off) and, for example, 3 gives true.
            final Observable<Boolean> observable = state != null
                    ? state
                    : ExoPlayerAudioManager.getInstance(getContext())
                    .getCurrentVolumeAsync()
                    .map(volume -> volume > 0);
            // Each emitted value animates the icon; an error is printed to stderr and ends the
            // subscription.
            soundDisposable = observable
                    .subscribe(muteButton::animateVolume, Throwable::printStackTrace);
        }
    }

    /**
     * Passes the key event to the controller when the controller is used.
     *
     * @param event A key event.
     * @return Whether the key event was handled.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        // The short-circuit keeps controller from being touched while it is unused, which covers
        // the case where it is null.
        return useController && controller.dispatchMediaKeyEvent(event);
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    /**
     * This and the next three hide helpers forward to the controller when one exists and are
     * no-ops otherwise.
     */
    public void cancelAutoHideController() {
        if (controller != null) {
            controller.cancelAutoHide();
        }
    }

    public void forceHideController() {
        if (controller != null) {
            controller.forceHide();
        }
    }

    public void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    public void hideControllerAfterTimeout() {
        if (controller != null) {
            controller.hideAfterTimeout();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (thumbnailView != null) {
            thumbnailView.setVisibility(VISIBLE);
        }
    }

    public int getSurfaceType() {
        return surfaceType;
    }

    public PlaybackControlView getPlaybackControlView() {
        return controller;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public boolean getUseController() {
        return useController;
    }

    public View getVideoSurfaceView() {
        return videoSurfaceView;
    }

    public void hideLoadingProgress() {
        if (loadingProgress != null) {
            loadingProgress.hide();
        }
    }

    /**
     * Called when there's a change in the aspect ratio of the content being displayed. The default
     * implementation sets the aspect ratio of the content frame to the specified value.
     *
     * @param contentAspectRatio The aspect ratio of the content.
     * @param contentFrame The content frame, or {@code null}.
     */
    public void onContentAspectRatioChanged(float contentAspectRatio, @Nullable AspectRatioFrameLayout contentFrame) {
        // Works on the frame passed in rather than the field; a null frame leaves the aspect ratio
        // unchanged.
        if (contentFrame != null) {
            contentFrame.setAspectRatio(contentAspectRatio);
        }
    }

    /**
     * Changes the loading view's existing layout params in place to 18 dp square and sets its
     * inner progress value to 2 dp, converting both from dp to pixels.
     */
    public void minimizeLoadingProgress() {
        if (loadingProgress != null) {
            loadingProgress.getLayoutParams().width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 18);
            loadingProgress.getLayoutParams().height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 18);
            loadingProgress.setProgressInner(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 2));
        }
    }

    /**
     * Detaching through setPlayer(null) also hides the controller, loading view and mute button
     * and disposes the sound subscription.
     */
    public void removePlayer() {
        setPlayer(null);
    }

    /**
     * When a controller is used, a click hides it if visible or shows it without auto-hide. The
     * caller's listener runs afterwards in every case, even when no controller exists.
     */
    private void onRootClick(View v) {
        if (useController) {
            if (controller.isVisible()) {
                controller.hide();
            } else {
                showControllerNoAutoHide(true);
            }
        }

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void showController() {
        if (useController) {
            showControllerNoAutoHide(true);
        }
    }

    /**
     * Unlike showController, this variant auto-hides after the timeout even while playback is
     * paused or stopped.
     */
    public void showControllerAndAutoHide() {
        if (useController) {
            showControllerInternal(true, true);
        }
    }

    public final void showControllerNoAutoHide(boolean fromUser) {
        showControllerInternal(fromUser, false);
    }

    /**
     * isAutoHideType 이 true 면 재생 상태와 관계없이 timeout 후 자동으로 숨김
     */
    public final void showControllerInternal(boolean fromUser, boolean isAutoHideType) {
        // Returns at once without a used controller or an attached player, so the player's state
        // is always readable below.
        if (!useController || player == null) {
            return;
        }

        // Idle, ended, or paused (playWhenReady false) counts as showing indefinitely, which sets
        // a timeout of 0. Timeout 0 or less means no auto-hide, the same test used for
        // wasShowingIndefinitely. For example, with a 2000 ms timeout: playing gives 2000; paused
        // gives 0; paused with isAutoHideType gives 2000.
        @Player.State int playbackState = player.getPlaybackState();
        boolean showIndefinitely = playbackState == Player.STATE_IDLE
                || playbackState == Player.STATE_ENDED
                || !player.getPlayWhenReady();
        boolean wasShowingIndefinitely = controller.isVisible() && controller.getShowTimeoutMs() <= 0;
        controller.setShowTimeoutMs(!showIndefinitely || isAutoHideType ? controllerShowTimeoutMs : 0);
        // Shown for a user action, for an indefinite state, or again when it was already visible
        // without a timeout.
        if (fromUser || showIndefinitely || wasShowingIndefinitely) {
            controller.show();
        }
    }

    public void setControllerActionListener(PlaybackControlView.ActionListener actionListener) {
        // This and the other controller setters fail fast through Assertions.checkState when no
        // controller was built.
        Assertions.checkState(controller != null);
        controller.setActionListener(actionListener);
    }

    /**
     * Only stores the value; the controller receives it at the next showControllerInternal call.
     */
    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        Assertions.checkState(controller != null);
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        Assertions.checkState(controller != null);
        controller.setVisibilityListener(listener);
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        Assertions.checkState(controller != null);
        controller.setFastForwardIncrementMs(fastForwardMs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
        setClickable(true);
    }

    /**
     * Only a TextureView has an opaque setting here; for a SurfaceView the call has no effect.
     */
    public void setOpaque(boolean opaque) {
        switch (surfaceType) {
            case SURFACE_TYPE_TEXTURE_VIEW:
                ((TextureView) videoSurfaceView).setOpaque(opaque);
                break;
            case SURFACE_TYPE_SURFACE_VIEW:
        }
    }

    /**
     * Returning on the same instance avoids registering the listener twice. The old player loses
     * the listener and this view's video output before the field changes, so it stops rendering
     * here. The controller gets the new player only while in use.
     */
    public void setPlayer(ExoPlayer newPlayer) {
        if (player == newPlayer) {
            return;
        }

        if (player != null) {
            player.removeListener(playerListener);
            switch (getSurfaceType()) {
                case SURFACE_TYPE_TEXTURE_VIEW:
                    player.clearVideoTextureView((TextureView) videoSurfaceView);
                    break;

                case SURFACE_TYPE_SURFACE_VIEW:
                    player.clearVideoSurfaceView((SurfaceView) videoSurfaceView);
                    break;
            }
        }

        player = newPlayer;

        if (useController) {
            controller.setPlayer(newPlayer);
        }

        if (newPlayer != null) {
            switch (getSurfaceType()) {
                case SURFACE_TYPE_TEXTURE_VIEW:
                    newPlayer.setVideoTextureView((TextureView) videoSurfaceView);
                    break;

                case SURFACE_TYPE_SURFACE_VIEW:
                    newPlayer.setVideoSurfaceView((SurfaceView) videoSurfaceView);
                    break;
            }

            newPlayer.addListener(playerListener);
            @Player.State int playbackState = newPlayer.getPlaybackState();
            // The listener reports only later state changes, so a player already buffering when
            // attached needs the loading view shown here.
            if (playbackState == Player.STATE_BUFFERING) {
                showLoadingProgress();
            }
            refreshMuteButton();
            subscribeSoundState();
        } else {
            forceHideController();
            hideLoadingProgress();
            hideMuteButton();
            disposeSoundSubscription();
        }
    }

    public void showLoadingProgress() {
        if (loadingProgress != null) {
            loadingProgress.show();
        }
    }

    /**
     * @see AspectRatioFrameLayout#setResizeMode(int)
     */
    public static void setResizeMode(AspectRatioFrameLayout contentFrame, int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public void setResizeMode(int resizeMode) {
        // Requires a content frame; layouts without exo_content_frame fail this check.
        Assertions.checkState(contentFrame != null);
        setResizeMode(contentFrame, resizeMode);
    }

    public void setRewindIncrementMs(int rewindMs) {
        Assertions.checkState(controller != null);
        controller.setRewindIncrementMs(rewindMs);
    }

    public void setSeekDispatcher(PlaybackControlView.SeekDispatcher seekDispatcher) {
        Assertions.checkState(controller != null);
        controller.setSeekDispatcher(seekDispatcher);
    }

    /**
     * Enabling requires a controller, which the assertion checks. Enabling hands it the current
     * player, which may be null; disabling hides it and detaches the player. Clickability set in
     * the constructor is not changed here.
     */
    public void setUseController(boolean useController) {
        Assertions.checkState(!useController || controller != null);
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        if (useController) {
            controller.setPlayer(player);
        } else if (controller != null) {
            controller.hide();
            controller.setPlayer(null);
        }
    }

    public void setMuteEventListener(MuteEventListener muteListener) {
        this.muteListener = muteListener;
    }

    // MuteEventListener

    public interface MuteEventListener {
        /**
         * 소리버튼 초기 상태 설정
         *      getInitState() 이 null 이라면, player 가 셋팅될 때 {@link ExoPlayerAudioManager} 의 음량 값으로 (soundOn 여부) 설정된다.
         *
         * @return null 이면 player 셋팅시점의 {@link ExoPlayerAudioManager} 상태로 설정된다.
         */
        @Nullable
        default Boolean getInitState() {
            // Within this view only whether this is null is used: any non-null value makes
            // refreshMuteButton skip setting the icon from the audio manager.
            return null;
        }

        /**
         * 뷰에서 음소거 버튼 이미지 변화를 콜백을 통해 갱신하기 위한 개체들 필요한 경우 오버라이딩할 것
         * @return null 일 경우 {@link ExoPlayerAudioManager} 의 볼륨값을 관찰자로 사용한다.
         */
        @Nullable
        default Observable<Boolean> getSoundState() {
            // A non-null stream replaces the audio-manager volume stream in subscribeSoundState;
            // each emitted true or false animates the icon.
            return null;
        }

        /**
         * 음량버튼에 대한 클릭 이벤트 리스너 외부에서 설정 가능
         * @param isSoundOn 현재 소리 켜짐 여부
         * @return 리스너에서 이미 처리한 경우 true 이후 프로세스를 타지않음
         */
        boolean onClickMute(boolean isSoundOn);
    }

    /**
     * Sets the icon immediately, without animation, from the audio manager's sound-on state unless
     * the listener supplies a non-null initial state.
     */
    public final void refreshMuteButton() {
        if (hasMuteButton) {
            if (muteListener == null || muteListener.getInitState() == null) {
                muteButton.setVolume(ExoPlayerAudioManager.getInstance(getContext()).isSoundOn());
            }
        }
    }

    /**
     * A zero-sized view or zero rotation resets the transform. Otherwise the content is rotated
     * about the view centre, then scaled so the rotated bounds map back onto the view. For
     * example, a 1000x500 view rotated 90 degrees has bounds 500x1000, giving scales 2 and 0.5
     * that restore 1000x500.
     */
    public static void updateTextureTransform(TextureView textureView, int rotationDegrees) {
        final float viewWidth = textureView.getWidth();
        final float viewHeight = textureView.getHeight();
        if (viewWidth == 0f || viewHeight == 0f || rotationDegrees == 0) {
            textureView.setTransform(null);
            return;
        }

        Matrix transformMatrix = new Matrix();
        final float pivotPointX = viewWidth / 2;
        final float pivotPointY = viewHeight / 2;

        transformMatrix.postRotate(rotationDegrees, pivotPointX, pivotPointY);

        // After rotation, scale the rotated texture to fit the TextureView size.
        RectF originalTextureRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF rotatedTextureRect = new RectF();
        transformMatrix.mapRect(rotatedTextureRect, originalTextureRect);
        transformMatrix.postScale(
                viewWidth / rotatedTextureRect.width(),
                viewHeight / rotatedTextureRect.height(),
                pivotPointX,
                pivotPointY);
        textureView.setTransform(transformMatrix);
    }

    /**
     * An inner class, so its callbacks read and write the outer view's fields such as player,
     * rotationDegrees and videoSurfaceView.
     */
    public final class PlayerEventListener implements Player.Listener, OnLayoutChangeListener {
        // 레이아웃 변경 시 TextureView 회전을 다시 적용
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // It is registered as a layout listener only on videoSurfaceView when that is a
            // TextureView, so the cast holds; each layout change re-applies the rotation for the
            // new size.
            applyRotationToTexture((TextureView) view, rotationDegrees);
        }

        // Player.Listener implementation

        @Override
        public void onPlaybackStateChanged(int state) {
            // Events are ignored when no player is attached; buffering shows the loading view and
            // every other state hides it.
            if (player != null) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        showLoadingProgress();
                        break;
                    case Player.STATE_ENDED:
                    case Player.STATE_IDLE:
                    case Player.STATE_READY:
                    default:
                        hideLoadingProgress();
                        break;
                }
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // The ratio uses display width, that is, pixel width times the pixel aspect ratio. For
            // example, 1920x1080 with ratio 1 gives about 1.78; a zero width or height falls back
            // to 1.
            float videoAspectRatio = (videoSize.height == 0 || videoSize.width == 0)
                    ? 1
                    : (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height;

            if (videoSurfaceView instanceof TextureView) {
                int surfaceRotationDegrees = videoSize.unappliedRotationDegrees;
                // For a 90 or 270 degree rotation the ratio is inverted, so 1.78 becomes 0.5625.
                if (surfaceRotationDegrees == 90 || surfaceRotationDegrees == 270) {
                    // We will apply a rotation 90/270 degree to the output texture of the TextureView.
                    // In this case, the output video's width and height will be swapped.
                    videoAspectRatio = 1 / videoAspectRatio;
                }

                // We need to re-apply the texture matrix that maps the texture coordinates to view
                // coordinates whenever the contents of the texture change.
                // Remove the listener registered for the previous rotation.
                if (rotationDegrees != 0) {
                    // The listener was added only for a non-zero rotation, so it is removed under
                    // the same condition before the new rotation is stored, which prevents
                    // duplicate registration.
                    videoSurfaceView.removeOnLayoutChangeListener(this);
                }

                rotationDegrees = videoSize.unappliedRotationDegrees;

                if (rotationDegrees != 0) {
                    // The texture view's dimensions might be changed after layout step,
                    // so re-apply the rotation on layout change.
                    videoSurfaceView.addOnLayoutChangeListener(this);
                }

                // Applied at once as well as on later layouts; a rotation of 0 resets the
                // transform.
                applyRotationToTexture((TextureView) videoSurfaceView, rotationDegrees);
            }

            // Runs for both surface types; only TextureView adjusts the rotation and swaps the
            // ratio.
            onContentAspectRatioChanged(videoAspectRatio, contentFrame);
        }

        @Override
        public void onRenderedFirstFrame() {
            if (thumbnailView != null) {
                // Hidden with INVISIBLE, so the thumbnail keeps its place in the layout.
                thumbnailView.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) { Player.Listener.super.onIsPlayingChanged(isPlaying); }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) { Player.Listener.super.onAudioAttributesChanged(audioAttributes); }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) { Player.Listener.super.onAudioSessionIdChanged(audioSessionId); }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) { Player.Listener.super.onAvailableCommandsChanged(availableCommands); }

        @Override
        public void onCues(CueGroup cueGroup) { Player.Listener.super.onCues(cueGroup); }

        @Override
        public void onCues(List<Cue> cues) { Player.Listener.super.onCues(cues); }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) { Player.Listener.super.onDeviceInfoChanged(deviceInfo); }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) { Player.Listener.super.onDeviceVolumeChanged(volume, muted); }

        @Override
        public void onEvents(Player player, Player.Events events) { Player.Listener.super.onEvents(player, events); }

        @Override
        public void onIsLoadingChanged(boolean isLoading) { Player.Listener.super.onIsLoadingChanged(isLoading); }

        @Override
        public void onLoadingChanged(boolean isLoading) { Player.Listener.super.onLoadingChanged(isLoading); }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) { Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs); }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) { Player.Listener.super.onMediaItemTransition(mediaItem, reason); }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onMediaMetadataChanged(mediaMetadata); }

        @Override
        public void onMetadata(Metadata metadata) { Player.Listener.super.onMetadata(metadata); }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason); }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { Player.Listener.super.onPlaybackParametersChanged(playbackParameters); }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason); }

        @Override
        public void onPlayerError(PlaybackException error) { Player.Listener.super.onPlayerError(error); }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) { Player.Listener.super.onPlayerErrorChanged(error); }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState); }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata); }

        @Override
        public void onPositionDiscontinuity(int reason) { Player.Listener.super.onPositionDiscontinuity(reason); }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason); }

        @Override
        public void onRepeatModeChanged(int repeatMode) { Player.Listener.super.onRepeatModeChanged(repeatMode); }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) { Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs); }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) { Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs); }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled); }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) { Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled); }

        @Override
        public void onSurfaceSizeChanged(int width, int height) { Player.Listener.super.onSurfaceSizeChanged(width, height); }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) { Player.Listener.super.onTimelineChanged(timeline, reason); }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { Player.Listener.super.onTrackSelectionParametersChanged(parameters); }

        @Override
        public void onTracksChanged(Tracks tracks) { Player.Listener.super.onTracksChanged(tracks); }

        @Override
        public void onVolumeChanged(float volume) { Player.Listener.super.onVolumeChanged(volume); }
    }

    /**
     * parent size 가 surface 변경될 경우에 대해서 video 가 재생되며 rotated 되도록
     */
    public static void applyRotationToTexture(TextureView textureView, int rotationDegrees) {
        updateTextureTransform(textureView, rotationDegrees);
    }
}
