/*
 * Shows a muted, looping preview of a TV-content item, either a live stream or a video, with its
 * first deal's price and a live countdown. setData binds the texts, sizes and cover and hides the
 * card when the item has no media. onAttached starts the countdown and playback, and onDetached
 * pauses and releases the player. The player is borrowed from ExoPlayerPool only in playVideo and
 * given back in releasePlayer. Its position is saved in playbackPosition and restored the next
 * time it is created. When the countdown ends, a live item switches to the ended layout and its
 * landing type becomes "SCHEDULE".
 */
package com.veltevik.home.recommend.holderset;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.home.tvon.data.model.MediaDealSummary;
import com.veltevik.home.tvon.data.model.home_recommend.TvonContentsData;
import com.veltevik.home.tvon.log.TvonTaLog;
import com.veltevik.home.tvon.util.LiveDealDecorManager;
import com.veltevik.home.tvon.util.TvonLandingUtil;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.live.utils.ExoPlayerErrorHandler;
import com.veltevik.live.utils.ExoPlayerPool;
import com.veltevik.live.utils.ExoPlayerUtil;
import com.veltevik.live.widget.TimerStateView;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import androidx.core.math.MathUtils;
import com.veltevik.view.AsyncImageView;

public class TvonVideoTypeHolder extends ItemViewHolder {
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_tvon_video_type, parent, false);
            return new TvonVideoTypeHolder(view);
        }
    }

    public TvonContentsData contentsData;
    public final float screenWidth;
    public ConstraintLayout rootView;
    public TextView titleView;
    public TextView descView;
    public AsyncImageView contentsImage;
    public ExoPlayerView exoPlayerView;
    public ExoPlayer player;
    public View playView;
    public TextView dealDescriptionView;
    public TextView dealPriceNameView;
    public TextView dealPriceView;
    public TextView originPriceView;
    public TimerStateView liveTimerView;
    public View dealInfoContainer;
    public View liveEndLayout;
    public View bottomShadow;
    /**
     * -1 means no pooled player is held; otherwise it is the index ExoPlayerPool returned, and it
     * is passed to the landing screen.
     */
    public int playerIndex = -1;
    /**
     * releasePlayer stops the player and returns it to the pool only while this is true.
     * moveToLanding clears it when it hands a non-live player to the landing screen, and
     * initPlayer sets it again.
     */
    public boolean isPlayerActive = true;
    /**
     * The position saved in releasePlayer and used by the next seek in playVideo. setData resets
     * it to 0 when different content is bound.
     */
    public long playbackPosition;
    public LiveDealDecorManager dealDecorManager = new LiveDealDecorManager();
    public ExoPlayerErrorHandler errorHandler = new ExoPlayerErrorHandler();

    /**
     * Set by onAttached and cleared by onDetached. The timer listener reads it to decide whether
     * the ended layout can be shown now.
     */
    public boolean isAttached = false;

    public TvonVideoTypeHolder(View itemView) {
        super(itemView);
        screenWidth = DisplayUtil.getDisPlayWidthPixel(itemView.getContext());
        bindViews();
        dealDecorManager.setItemView(itemView);
        dealDecorManager.initDcInfoTitleSize(dealPriceNameView);
        // Shrinks the price-name title to 0.8 of its size when a discount percentage is shown with
        // it.
        dealDecorManager.setDcInfoTitleAdjustPercentTextSizeRate(0.8f);

        itemView.setOnClickListener(this::onRootClick);
        playView.setOnClickListener(this::onPlayClick);

        liveTimerView.setStateListener(new TimerStateView.StateListener() {
            @Override
            public void onStart() {
                contentsData.isLiveEnded = false;
                liveEndLayout.setVisibility(View.GONE);
            }

            @Override
            public void onStop(boolean timeOver) {
                if (timeOver) {
                    contentsData.isLiveEnded = true;
                    // Rewrites the landing type so a tap after the live ends goes to the schedule
                    // instead of the live player.
                    if (contentsData != null && contentsData.landingInfo != null && "LIVE".equalsIgnoreCase(contentsData.landingInfo.landingType)) {
                        contentsData.landingInfo.landingType = "SCHEDULE";
                    }

                    if (isAttached) {
                        showLiveEndLayout();

                    } else {
                        // While detached, only the first-exposure flag is cleared, so the next
                        // onAttached skips its first-exposure branch.
                        contentsData.isFirstExposure = false;
                    }
                }
            }
        });
    }

    private void onRootClick(View v) {
        moveToContents();
    }

    private void onPlayClick(View v) {
        moveToLanding(true);
    }

    public final void bindViews() {
        rootView = itemView.findViewById(R.id.root_view);
        titleView = itemView.findViewById(R.id.title);
        descView = itemView.findViewById(R.id.desc);
        contentsImage = itemView.findViewById(R.id.contents_image);
        exoPlayerView = itemView.findViewById(R.id.exo_view);
        playView = itemView.findViewById(R.id.play_view);
        dealDescriptionView = itemView.findViewById(R.id.deal_description);
        dealPriceNameView = itemView.findViewById(R.id.deal_price_name);
        dealPriceView = itemView.findViewById(R.id.deal_price);
        originPriceView = itemView.findViewById(R.id.deal_origin_price);
        if (originPriceView != null) {
            // Adds the strike-through flag to the existing paint flags instead of replacing them.
            originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        liveTimerView = itemView.findViewById(R.id.live_timer_view);
        dealInfoContainer = itemView.findViewById(R.id.deal_info_container);
        liveEndLayout = itemView.findViewById(R.id.live_end_layout);
        bottomShadow = itemView.findViewById(R.id.bottom_shadow);
    }

    /**
     * Undoes everything showLiveEndLayout and hideContents change, because a recycled holder may
     * still show an earlier ended live or be collapsed.
     */
    public final void showContents() {
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        liveEndLayout.setVisibility(View.GONE);
        contentsImage.setVisibility(View.VISIBLE);
        dealInfoContainer.setVisibility(View.VISIBLE);
        bottomShadow.setVisibility(View.VISIBLE);
    }

    public final void hideContents() {
        rootView.getLayoutParams().height = 0;
    }

    public final boolean isValidItem(Item item) {
        if (item == null || item.data == null || !(item.data instanceof RecommendTabBaseData)) {
            return false;
        }

        return true;
    }

    /**
     * A "LIVE" item, checked without regard to case, needs both mediaInfo and liveInfo, while any
     * other item needs only mediaInfo. contentsData must not be null here.
     */
    public final boolean hasMedia() {
        if ("LIVE".equalsIgnoreCase(contentsData.mediaType)) {
            return !(contentsData.mediaInfo == null || contentsData.mediaInfo.liveInfo == null);

        } else {
            return contentsData.mediaInfo != null;
        }
    }

    /**
     * The pooled player is muted, loops one item and does not take part in global audio focus, as
     * a silent preview should. Its error handler is registered to this player.
     */
    public final void initPlayer() {
        ExoPlayerPool.PlayerOptions playerOptions = new ExoPlayerPool.PlayerOptions();
        playerOptions.setGlobalAudioPolicy(false);
        playerIndex = ExoPlayerPool.getInstance().instantiatePlayer(itemView.getContext(), playerOptions);
        player = ExoPlayerPool.getInstance().getPlayer(playerIndex);
        player.setVolume(0f);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        exoPlayerView.setPlayer(player);
        isPlayerActive = true;
        registerErrorHandler();
    }

    /**
     * Reports the play-when-ready request, so a player that is still buffering but asked to play
     * counts as playing.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.getPlayWhenReady();
        }

        return false;
    }

    public final void moveToContents() {
        moveToLanding(false);
    }

    /**
     * The click is logged before the move. The pooled player's index is handed to the landing
     * screen, and the current position is written into mediaInfo so playback can continue there. A
     * live player is released normally. Any other player is only detached: the holder forgets it
     * without stopping it or returning it to the pool, so the landing screen can keep using it. If
     * the move throws, the player is left as it was.
     */
    public final void moveToLanding(boolean needToPause) {
        if (contentsData != null) {
            try {
                TvonTaLog.clickTvonVideoTypeHolder(this.contentsData);
                TvonLandingUtil.move(itemView.getContext(), contentsData, playerIndex);
                if (player != null) {
                    player.setPlayWhenReady(false);
                    contentsData.mediaInfo.currentPosition = player.getCurrentPosition();
                }

                if ("LIVE".equalsIgnoreCase(contentsData.mediaType)) {
                    releasePlayer();

                } else {
                    unregisterErrorHandler();
                    player = null;
                    playerIndex = -1;
                    isPlayerActive = false;
                    exoPlayerView.removePlayer();
                }

            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        isAttached = true;
        // Nothing starts when no content is bound or when it has no media.
        if (contentsData != null && hasMedia()) {
            if ("LIVE".equalsIgnoreCase(contentsData.mediaType)) {
                startLiveTimer(contentsData.mediaInfo.liveInfo.liveEndDt);
                liveTimerView.setVisibility(View.VISIBLE);

            } else {
                stopLiveTimer();
                liveTimerView.setVisibility(View.GONE);
            }

            // The ended layout appears here only on the first exposure, for a live that had
            // already ended before it was first shown.
            if (contentsData.isFirstExposure) {
                contentsData.isFirstExposure = false;
                if (contentsData.isLiveEnded) {
                    showLiveEndLayout();
                }
            }

            playVideo();
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        isAttached = false;
        // Pauses, then releases, so an off-screen card holds no player and saves its position for
        // the next attach.
        pauseVideo();
        releasePlayer();
    }

    public final void registerErrorHandler() {
        errorHandler.register(itemView.getContext(), player);
    }

    public void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Does nothing without media, or when the player is already asked to play. When autoplay needs
     * the user's consent, only the play button is shown; INVISIBLE keeps the player's space in the
     * layout. Otherwise a new player is borrowed and prepared, or an existing one is resumed.
     */
    public void playVideo() {
        if (contentsData == null || !hasMedia()) {
            return;
        }

        if (isPlaying()) {
            return;
        }

        if (VideoPreference.isNeededToShowAutoplayDialog(itemView.getContext())) {
            playView.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.INVISIBLE);

        } else {
            playView.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.VISIBLE);

            if (player == null) {
                initPlayer();
                // Seeks to the saved position before prepare, so the first frame starts where the
                // card left off, or at 0 for new content.
                player.seekTo(playbackPosition);

                if ("LIVE".equalsIgnoreCase(contentsData.mediaType)) {
                    MediaSource mediaSource = ExoPlayerUtil.getMediaSource(contentsData.mediaInfo.liveInfo.liveMediaUrl);
                    // A live item also starts the countdown to its end time, because the stream
                    // stops being valid at that time.
                    player.prepare(mediaSource);
                    startLiveTimer(contentsData.mediaInfo.liveInfo.liveEndDt);

                } else {
                    MediaSource mediaSource = ExoPlayerUtil.getMediaSource(contentsData.mediaInfo.videoUrl);
                    player.prepare(mediaSource);
                }
                player.setPlayWhenReady(true);

            } else {
                resumeVideo();
            }
        }
    }

    public final void bindDeal(MediaDealSummary deal) {
        if (deal == null) {
            return;
        }

        // Prices use a smaller text rate for their modifiers, set before each decoration.
        dealDecorManager.setPriceModifierTextRate(0.8f, 0.75f);
        dealDecorManager.decorateDealTitle(deal, dealDescriptionView);
        dealDecorManager.decoratePriceInfo(deal, dealPriceNameView, dealPriceView, originPriceView);
    }

    public final void showLiveEndLayout() {
        liveEndLayout.setVisibility(View.VISIBLE);
        dealInfoContainer.setVisibility(View.GONE);
        contentsImage.setVisibility(View.GONE);
        descView.setContentDescription(itemView.getContext().getString(R.string.access_move_to_live_schedule, contentsData.desc));
        descView.setText(itemView.getContext().getString(R.string.tvon_moveto_schedule));
        bottomShadow.setVisibility(View.GONE);
    }

    /**
     * The error handler is unregistered and the timer is stopped even when there is no player. If
     * isPlayerActive is false, the player reference is left alone, because the landing screen owns
     * that player.
     */
    public void releasePlayer() {
        unregisterErrorHandler();
        if (player != null) {
            if (isPlayerActive) {
                // Saves the position before stop() resets it, so a later playVideo can seek back
                // to it.
                playbackPosition = player.getCurrentPosition();
                player.stop();
                ExoPlayerPool.getInstance().releasePlayer(itemView.getContext(), player);
                player = null;
                playerIndex = -1;

                exoPlayerView.removePlayer();
            }
        }
        stopLiveTimer();
    }

    /**
     * Sizes the container like the image card, but defaults to a square. The height is still
     * clamped between 9:16 of the card width and the full width. With a card width of 984px,
     * 1920x1080 media gives 1080*984/1920 = 553, the 16:9 minimum, and 1280x1280 gives 984, the
     * maximum.
     */
    public final void resizeView(int width, int height) {
        if (width == 0 || height == 0) {
            width = 1280;
            height = 1280;
        }

        int calcThumbnailWidth = (int) (screenWidth - DIPManager.dp2px(16.0f) * 2);
        int calcThumbnailHeight = height * calcThumbnailWidth / width;
        int maxCalcThumbnailHeight = calcThumbnailWidth * 9 / 16;
        if (calcThumbnailHeight == 0) calcThumbnailHeight = maxCalcThumbnailHeight;

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootView);
        constraintSet.constrainHeight(R.id.contents_container, MathUtils.clamp(calcThumbnailHeight, maxCalcThumbnailHeight, calcThumbnailWidth));
        constraintSet.applyTo(rootView);
    }

    public final void resumeVideo() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public final void startLiveTimer(long endTime) {
        liveTimerView.startTimer(endTime);
    }

    @Override
    public void setData(Item item) {
        if (!isValidItem(item)) {
            contentsData = null;
            hideContents();
            return;
        }

        RecommendTabBaseData data = (RecommendTabBaseData) item.data;
        if (data.getContentsData() == null) {
            contentsData = null;
            hideContents();
            return;
        }

        // Compares the objects by identity. A recycled holder that gets new content starts it from
        // 0 instead of from the earlier content's position.
        if (contentsData != data.getContentsData()) {
            playbackPosition = 0;
        }
        contentsData = data.getContentsData();

        if (!hasMedia()) {
            hideContents();
            return;

        } else {
            showContents();
        }

        // listIndex is stored 1-based, so list position 0 becomes 1.
        contentsData.listIndex = data.getListIndex() + 1;

        if (VideoPreference.isNeededToShowAutoplayDialog(itemView.getContext())) {
            playView.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.INVISIBLE);

        } else {
            playView.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.VISIBLE);
        }

        titleView.setText(contentsData.desc);
        // The switch compares exactly, so only "LIVE" in capitals gets the live texts. An ended
        // live points to the schedule, and a running one points to the live player.
        switch (contentsData.mediaType) {
            case "LIVE":
                String accessText = itemView.getContext().getString(contentsData.isLiveEnded ? R.string.access_move_to_live_schedule : R.string.access_move_to_live_player, contentsData.desc);
                String descText = itemView.getContext().getString(contentsData.isLiveEnded ? R.string.tvon_moveto_schedule : R.string.tvon_moveto_live);
                descView.setContentDescription(accessText);
                descView.setText(descText);
                break;

            default:
                descView.setContentDescription(itemView.getContext().getString(R.string.access_move_to_tvon_collection, contentsData.desc));
                descView.setText(itemView.getContext().getString(R.string.tvon_moveto_collection));
                break;
        }

        // With the autoplay prompt only the cover is visible, so the card takes the cover's
        // dimensions; otherwise it takes the media's dimensions.
        if (VideoPreference.isNeededToShowAutoplayDialog(itemView.getContext())) {
            resizeView(contentsData.width, contentsData.height);

        } else {
            resizeView(contentsData.mediaInfo.width, contentsData.mediaInfo.height);
        }

        // Without a cover the image is cleared, so a recycled card does not keep an earlier cover.
        if (!TextUtils.isEmpty(contentsData.coverUrl)) {
            contentsImage.setUrl(contentsData.coverUrl, true, true, new CenterCrop());
        } else {
            contentsImage.setUrl(null);
        }

        // Only the first deal is shown; an empty or missing list binds nothing.
        if (!ListUtils.isEmpty(this.contentsData.mediaInfo.deals)) {
            bindDeal(this.contentsData.mediaInfo.deals.get(0));
        }
    }

    public final void stopLiveTimer() {
        liveTimerView.stopTimer();
    }

    public final void unregisterErrorHandler() {
        // Uses the current player reference, which may be null if the player was already released
        // or handed to the landing screen.
        errorHandler.unregister(itemView.getContext(), player);
    }
}
