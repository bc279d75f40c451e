/*
 * Shows a vertical list of media items in which the item whose video is most visible takes focus
 * and plays, using a single ExoPlayer taken from ExoPlayerPool in onStart and handed back in
 * onStop. Scroll events from two position helpers flow into onPositionStateChanged,
 * onPositionScrolled and onPositionScrollBy. These save the previous item's playback offset, move
 * the player to the new item's view holder, start playback and schedule a recent-view report. Data
 * arrives from MediaCollectionPresenter through setDeals and addDeals, and further pages are
 * requested through the adapter's isNeedUpdate stream, gated by hasMore and remainingCount.
 * Whether playback starts on its own is decided through dialogController, which may first ask the
 * user for auto-play consent.
 */
package com.veltevik.home.tvon;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.GetAddRecentViewApi;
import com.veltevik.api.PutMediaHitsApi;
import com.veltevik.api.media.GetMediaCollectionApi;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.home.tvon.data.MediaCollectionRepository;
import com.veltevik.home.tvon.data.model.MediaCollection;
import com.veltevik.home.tvon.data.model.MediaDealSummary;
import com.veltevik.home.tvon.log.C;
import com.veltevik.home.tvon.viewholders.MediaBaseViewHolder;
import com.veltevik.home.tvon.viewholders.MediaCollectionViewHolder;
import com.veltevik.home.tvon.viewholders.MediaCollectionViewHolderImpl;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.live.utils.ExoPlayerAudioManager;
import com.veltevik.live.utils.ExoPlayerErrorHandler;
import com.veltevik.live.utils.ExoPlayerPool;
import com.veltevik.live.utils.ExoPlayerUtil;
import com.veltevik.live.utils.JobRepeater;
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter;
import com.veltevik.live.widget.recyclerview.ScrollByCallbackRecyclerView;
import com.veltevik.live.widget.recyclerview.ScrollByPositionHelper;
import com.veltevik.live.widget.recyclerview.ScrollPosition;
import com.veltevik.live.widget.recyclerview.ScrollPositionHelper;
import com.veltevik.live.widget.recyclerview.SmoothScrollLinearLayoutManager;
import com.veltevik.movement.Mover;
import com.veltevik.network.netstate.NetStateManager;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.ErrorView;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroItemDecoration;
import com.veltevik.view.refresh.TmonRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaCollectionFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler, MediaCollectionView {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String EXTRA_API_PARAMS = "extra_api_params";
    public static final String EXTRA_VIDEO_PARAMS = "extra_video_params";
    public static final String TAG = "MediaCollectionFragment";

    /**
     * Registered against the current player in onStart and unregistered in onStop.
     */
    public ExoPlayerErrorHandler errorHandler;
    /**
     * Obtained in initPlayer on every onStart and returned to the pool in onStop; only the focused
     * view holder receives it through onFocusIn.
     */
    public ExoPlayer player;
    /**
     * Holds the paging and scroll subscriptions; cleared in onDestroyView.
     */
    public CompositeDisposable disposables;
    public MediaApiParam apiParam;
    /**
     * Optional handover of an already running pooled player plus its one item; initPlayer nulls it
     * after adopting the player, so later starts create a fresh player.
     */
    public VideoParameters videoParameters;

    public MediaCollectionPresenter presenter;

    //views
    public ErrorView errorView;
    public ScrollByCallbackRecyclerView recyclerView;
    public SmoothScrollLinearLayoutManager layoutManager;
    public MediaCollectionAdapter adapter;
    public TmonRefreshLayout refreshLayout;
    public TmonLoadingProgress loadingProgress;

    /**
     * Adapter position of the item holding the player; -1 until the first scroll event sets it,
     * which also keeps onStart from resuming playback before any item was focused.
     */
    public int focusedPosition = -1;
    /**
     * Number of items the pending request is expected to return, compared with the returned size
     * to set hasMore; with a list size of 20, refresh expects 20 and loadPage(1) expects 19.
     */
    public int remainingCount;
    /**
     * True when the handed-over player id is still valid, so the first settled item resumes the
     * already prepared media instead of preparing it again.
     */
    public boolean reusedPlayer;
    /**
     * Set by setDeals when the new list must scroll, so the next scroll-state event restarts at
     * item 0 instead of comparing positions.
     */
    public boolean resetPending;
    public TaLogger taLogger;
    /**
     * Makes setDeals log the screen only once; sendPageTracking logs again only after that first
     * log.
     */
    public boolean screenTracked = false;
    /**
     * Drives recordRecentView for the settled item; restarted per item and stopped in onStop.
     */
    public JobRepeater jobRepeater;
    /**
     * Kept so bindAdapter can drop the previous adapter's paging subscription before subscribing
     * to a new adapter.
     */
    public Disposable needUpdateDisposable;

    /**
     * Shared with every view holder; decides whether auto-play needs user consent and shows the
     * consent dialog.
     */
    public MediaCollectionDialogController dialogController = new MediaCollectionDialogController() {

        // Kept to prevent stacking a second dialog and to dismiss it in onDestroyView.
        public AlertDialog autoPlayDialog;

        @Override
        public boolean isNeedAutoPlayRequestDialog() {
            return NetStateManager.isNeededToShowAutoplayDialog(getContext());
        }

        @Override
        public boolean isShowedAutoPlayRequestDialog() {
            return VideoPreference.getCommerceVideoDataAlertShowed();
        }

        @Override
        public void showAutoPlayRequestDialog(DialogInterface.OnClickListener confirmListener) {
            // A dialog already on screen is left as is, so repeated requests from holders show
            // only one.
            if (autoPlayDialog != null && autoPlayDialog.isShowing()) {
                return;
            }

            autoPlayDialog = new AlertDialog.Builder(getActivity())
                    .setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_autoplay_request_tvon, null))
                    .setPositiveButton(R.string.button_confirm, (dialogInterface, i) -> {

                        // The caller's listener runs first, before this fragment changes playback.
                        confirmListener.onClick(dialogInterface, i);

                        // Confirming stores the auto-play setting and restarts the focused item
                        // through startPlayback, which checks isNeedAutoPlayRequestDialog again.
                        VideoPreference.setVideoAutoplaySetting(1);
                        startPlayback(focusedPosition);
                    })
                    .setNegativeButton(R.string.button_cancel, (dialogInterface, i) -> {
                        confirmListener.onClick(dialogInterface, i);

                        // Cancelling still plays the focused item once, through playItem, which
                        // skips the consent check.
                        playItem(focusedPosition);
                    })
                    .setCancelable(false)
                    .create();

            autoPlayDialog.show();
            // Marked shown only after display; onDestroyView resets the flag so a new view can ask
            // again.
            VideoPreference.setCommerceVideoDataAlertShowed(true);
        }

        @Override
        public void dismissAutoPlayRequestDialog() {
            if (autoPlayDialog != null) {
                autoPlayDialog.dismiss();
            }
        }

        @Override
        public void ignoreAutoPlayRequestDialog() {
            // Plays the focused item directly, without the consent check.
            playItem(focusedPosition);
        }
    };

    /**
     * videoParams may be null, in which case the whole list is loaded from page 1.
     */
    public static MediaCollectionFragment newInstance(MediaApiParam params, @Nullable VideoParameters videoParams) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_API_PARAMS, params);
        args.putParcelable(EXTRA_VIDEO_PARAMS, videoParams);
        MediaCollectionFragment fragment = new MediaCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_collection, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its MediaCollectionView and reports results
        // through setDeals, addDeals and the progress and error methods.
        presenter = new MediaCollectionPresenter(this, new MediaCollectionRepository(new GetMediaCollectionApi()));
        disposables = new CompositeDisposable();
        // newInstance always sets arguments; a null apiParam is handled later in onViewCreated
        // with an exit dialog.
        apiParam = getArguments().getParcelable(EXTRA_API_PARAMS);
        videoParameters = getArguments().getParcelable(EXTRA_VIDEO_PARAMS);
        taLogger = new TaLogger();
        errorHandler = new ExoPlayerErrorHandler();
        jobRepeater = new JobRepeater();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter release and subscription clearing happen with the view, because the scroll and
        // adapter streams belong to this view's RecyclerView.
        presenter.release();
        disposables.clear();

        dialogController.dismissAutoPlayRequestDialog();
        // Reset so the consent dialog may be shown again once the view is recreated.
        VideoPreference.setCommerceVideoDataAlertShowed(false);
    }

    @Override
    public void onMoveTopButtonClicked() {
        recyclerView.smoothScrollToPosition(0);
        // The smooth scroll starts the animation, and the jump 50 ms later lands on the top
        // regardless of how far the smooth scroll got.
        recyclerView.postDelayed(MediaCollectionFragment.this::scrollToTop, 50);
    }

    private void scrollToTop() {
        // layoutManager is null until initRecyclerView has run.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A player must exist before the error handler registers it, so these two calls keep this
        // order.
        initPlayer();
        registerErrorHandler();

        int position = findVisibleVideoPosition();
        // Playback resumes only when an item had been focused before and a video is visible now,
        // so the first start waits for the scroll events instead.
        if (focusedPosition > -1 && position > -1) {
            focusItem(position);
            startPlayback(position);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterErrorHandler();
        stopRepeater();
        recyclerView.stopScroll();

        int position = findVisibleVideoPosition();
        if (focusedPosition > -1 && position > -1) {
            // The offset is stored in the item before the player goes back to the pool, so
            // playItem can seek back to it after the next start.
            adapter.getItem(position).currentPosition = player.getCurrentPosition();
            unfocusItem(position);
        }
        // The next onStart gets a player through initPlayer again.
        ExoPlayerPool.getInstance().releasePlayer(getContext(), player);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        bindRefreshListener();
        bindRetryListener();
        // The recycler view and adapter must exist before any data arrives through setDeals.
        initRecyclerView();

        // Without API parameters nothing can be loaded; the early return keeps refresh from
        // reading a null apiParam.
        if (apiParam == null) {
            if (UIUtils.isSafelyWindowToken(getActivity())) {
                new AlertDialog.Builder(getActivity()).setMessage(R.string.live_data_error).setPositiveButton(R.string.button_exit, this::onExitConfirmed).setCancelable(false).create().show();
            }
            return;
        }

        // With a handover, the playing item is shown at once. setDeals computes hasMore as 1 >= 0,
        // which is true because remainingCount is still 0, so hasMore is forced to false to stop
        // paging before loadPage(1) fetches the rest with remainingCount of list size minus 1.
        if (videoParameters != null) {
            reusedPlayer = ExoPlayerPool.getInstance().isValidPlayerId(videoParameters.playerId);
            setDeals(Collections.singletonList(videoParameters.mediaDeal), false);
            adapter.setHasMore(false);
            loadPage(1);
        } else {
            // toTop is false here because the player is only created later, in onStart.
            refresh(false);
        }
    }

    public final void initPlayer() {
        if (videoParameters == null || !ExoPlayerPool.getInstance().isValidPlayerId(videoParameters.playerId)) {
            // No reusable pooled player: create a new one
            int playerId = ExoPlayerPool.getInstance().instantiatePlayer(getContext());
            player = ExoPlayerPool.getInstance().getPlayer(playerId);
        } else {
            // Reuse the pooled player handed over in the arguments
            player = ExoPlayerPool.getInstance().getPlayer(videoParameters.playerId);
            // Only the reused pooled player is registered with the audio manager here.
            ExoPlayerAudioManager.getInstance(getContext()).registerPlayerForAudioPolicy(videoParameters.playerId);
            // Cleared so that later starts do not adopt the same pooled id again.
            videoParameters = null;
        }

        // The focused item's video loops until focus moves.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only an actual transition into a playing, ready state counts as a play.
                if (player == null || !player.getPlayWhenReady() || state != ExoPlayer.STATE_READY) return;

                // Falls back to item 0 while no item has been focused yet.
                int curr = focusedPosition > -1 ? focusedPosition : 0;
                MediaCollection item = adapter.getItem(curr);
                // isFirstPlay makes PutMediaHitsApi fire at most once per item object.
                if (item.isFirstPlay) {
                    item.isFirstPlay = false;
                    new PutMediaHitsApi(item.mediaNo).send();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // On HTTP source failures the visible item keeps its current offset, so a later
                // playItem resumes from there.
                if (error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
                    int visiblePosition = findVisibleVideoPosition();
                    if (visiblePosition > -1) {
                        MediaCollection item = adapter.getItem(visiblePosition);
                        item.currentPosition = player.getCurrentPosition();
                    }
                }
            }
        });
    }

    public final void initRecyclerView() {
        layoutManager = new SmoothScrollLinearLayoutManager(getContext());
        // Duration used by SmoothScrollLinearLayoutManager for smooth scrolls such as
        // scroll-to-top and tapping a non-focused item.
        layoutManager.setScrollDuration(100);

        recyclerView.addItemDecoration(new HeteroItemDecoration());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MediaCollectionAdapter();
        bindAdapter(adapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), layoutManager.getOrientation()) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The item at the adapter's last position gets zero offsets, so no divider space
                // follows the end of the list.
                if (parent.getChildAdapterPosition(view) == adapter.getLastItemPosition()) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.media_collection_divider));
        recyclerView.addItemDecoration(divider);

        // Both helpers judge the current position with findVisibleVideoPosition, so touch scrolls
        // and scrollBy callbacks agree on which item should play.
        ScrollPositionHelper positionHelper = new ScrollPositionHelper() {
            @Override
            public int findCurrentPosition() {
                return findVisibleVideoPosition();
            }
        };
        recyclerView.addOnScrollListener(positionHelper);

        ScrollByPositionHelper scrollByPositionHelper = new ScrollByPositionHelper() {
            @Override
            public int findCurrentPosition() {
                return findVisibleVideoPosition();
            }
        };
        recyclerView.addOnScrollByCallback(scrollByPositionHelper);
        observeScroll(positionHelper, scrollByPositionHelper);
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        errorView = view.findViewById(R.id.error_view);
        loadingProgress = view.findViewById(R.id.loading_progress);
    }

    public final void bindAdapter(MediaCollectionAdapter adapter) {
        if (needUpdateDisposable != null) {
            disposables.remove(needUpdateDisposable);
        }
        // The filter reads the field adapter's hasMore, not the parameter's, so callers assign the
        // field before calling this. Each emission triggers onLoadMoreRequested.
        disposables.add(needUpdateDisposable = adapter.isNeedUpdate().filter(this::shouldUpdate).subscribe(this::onLoadMoreRequested, Throwable::printStackTrace));
        recyclerView.setAdapter(adapter);
    }

    public final void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public final void bindRetryListener() {
        errorView.setOnRetryListener(this::onRetry);
    }

    public final void refresh(boolean toTop) {
        if (toTop) {
            // Pausing only on a user refresh or retry; on the first load the player does not exist
            // yet.
            player.setPlayWhenReady(false);
        }

        // A refresh always restarts at page 1 and expects a full page.
        apiParam.setPageIndex(1);
        remainingCount = apiParam.getListSize();
        presenter.update(apiParam.getPlaylistNo(), apiParam.getMediaNo(), toTop);
    }

    /**
     * position is the number of items of the page already on screen: 1 for the handed-over item, 0
     * for a normal next page. With a list size of 20 and position 1, a returned list of at least
     * 19 keeps hasMore true.
     */
    public final void loadPage(int position) {
        remainingCount = apiParam.getListSize() - position;
        presenter.loadNext(apiParam.getPlaylistNo(), apiParam.getMediaNo(), apiParam.getPageIndex(), position);
    }

    /**
     * The emitted position is ignored; only whether more pages exist matters.
     */
    private boolean shouldUpdate(Integer anInt) {
        return adapter.hasMore;
    }

    public final void observeScroll(ScrollPositionHelper scroller, ScrollByPositionHelper scrollBy) {
        // The two helper streams are moved to the main thread; the scrollBy stream is handled on
        // whatever thread emits it.
        disposables.addAll(scroller.getPositionOnStateChanged()
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(this::onPositionStateChanged, Throwable::printStackTrace),
                    scroller.getPositionOnScrolled()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onPositionScrolled, Throwable::printStackTrace),
                    scrollBy.getPositionOnScrollBy().subscribe(this::onPositionScrollBy, Throwable::printStackTrace));
    }

    public final int findVisibleVideoPosition() {
        int from = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Returns -1 when nothing is laid out or the list is empty; callers treat -1 as no item to
        // play.
        if ((from == -1 && last == -1) || adapter.getItemCount() == 0) {
            return -1;
        }

        // One Rect is reused for every holder in the loop.
        Rect rect = new Rect();
        for (int i = from; i <= last; i++) {
            MediaCollectionViewHolder holder = findHolder(i);

            if (holder != null && holder.getVideoVisibleRect(rect)) {
                int videoHeight = holder.getVideoViewHeight();
                // Picks the first item with more than half of its video visible. With a height of
                // 300, 151 visible pixels give 302 > 300 and win, while 150 give 300 and do not.
                boolean isWeightedHalfVisible = rect.height() * 2 > videoHeight;

                if (isWeightedHalfVisible) {
                    return i;
                }
            }
        }

        // When no video passes the half test, the first visible position is used.
        return from;
    }

    public final MediaCollectionViewHolder findHolder(int i) {
        // Null for positions without a laid-out holder; callers skip null holders.
        return (MediaCollectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
    }

    private void onPositionStateChanged(ScrollPosition state) {
        // After new data that needed a scroll, item 0 is focused and played from scratch.
        if (resetPending) {
            resetPending = false;
            focusItem(0);
            startPlayback(0);
            focusedPosition = 0;
        } else if (focusedPosition != state.getCurrentPosition()) {
            onPositionChanged(state);
            focusedPosition = state.getCurrentPosition();
        } else {
            // Settling back on the same item only refocuses it and unpauses the already prepared
            // media, unless consent is still required.
            focusItem(state.getCurrentPosition());
            if (!dialogController.isNeedAutoPlayRequestDialog()) {
                player.setPlayWhenReady(true);
            }
        }
    }

    private void onPositionScrolled(ScrollPosition state) {
        // Any scroll pauses playback and tells the previous item it is scrolling out.
        player.setPlayWhenReady(false);
        scrollOutItem(state.getPreviousPosition());
        // Movement below the paging touch slop is treated as a position change.
        if (ScrollPosition.isUnderPagingTouchSlop(getContext(), state)) {
            onPositionChanged(state);
            focusedPosition = state.getCurrentPosition();
        }
    }

    private void onPositionScrollBy(ScrollPosition state) {
        // Programmatic scrollBy moves count only when the helper reports a new position.
        if (state.isPositionChanged()) {
            onPositionChanged(state);
            focusedPosition = state.getCurrentPosition();
        }
    }

    public final void onPositionChanged(ScrollPosition state) {
        // The offset is saved before unfocusing and before onItemSettled runs startPlayback, which
        // stops the player and would otherwise lose the position.
        savePosition(state.getPreviousPosition());
        unfocusItem(state.getPreviousPosition());
        onItemSettled(state.getCurrentPosition());
        // Focus comes after playback starts, so the holder attaches a player already prepared with
        // the new item.
        focusItem(state.getCurrentPosition());
    }

    public final void savePosition(int position) {
        // -1 means no previous item, so nothing is saved.
        if (position > -1) {
            MediaCollection moving = adapter.getItem(position);
            moving.currentPosition = player.getCurrentPosition();
        }
    }

    public final void focusItem(int i) {
        MediaCollectionViewHolder holder = findHolder(i);
        // Off-screen positions have no holder, and the call is then a no-op.
        if (holder != null) {
            holder.onFocusIn(player);
        }
    }

    public final void unfocusItem(int i) {
        MediaCollectionViewHolder holder = findHolder(i);
        if (holder != null) {
            holder.onFocusOut();
        }
    }

    public final void scrollOutItem(int i) {
        MediaCollectionViewHolder holder = findHolder(i);
        if (holder != null) {
            holder.onScrollOut();
        }
    }

    public final void onItemSettled(int position) {
        // Only the first settle after a handover resumes the prepared media; the flag is then
        // cleared so later settles prepare each item anew.
        if (reusedPlayer) {
            reusedPlayer = false;
            resumePlayback();
        } else {
            startPlayback(position);
        }
        scheduleRecentView(position);
    }

    public final void scheduleRecentView(final int position) {
        // Stopping first keeps a single recent-view job, for the newly settled item only.
        stopRepeater();
        final int preconditionTime = 1000;
        // recordRecentView checks the same position repeatedly until it records or a new item
        // settles.
        jobRepeater.start(preconditionTime, TimeUnit.MILLISECONDS, () -> recordRecentView(position));
    }

    public final void startPlayback(int position) {
        // Stopping first drops the previous item's media.
        player.stop();
        if (dialogController.isNeedAutoPlayRequestDialog()) {
            // While consent is required the player stays paused; the dialog buttons later call
            // startPlayback or playItem with focusedPosition.
            player.setPlayWhenReady(false);
        } else {
            playItem(position);
        }
    }

    /**
     * Prepares the item's URL, seeks to its saved offset and plays, skipping the consent check.
     */
    public final void playItem(int position) {
        MediaCollection item = adapter.getItem(position);
        player.prepare(ExoPlayerUtil.getMediaSource(item.videoUrl));
        player.seekTo(item.currentPosition);
        player.setPlayWhenReady(true);
    }

    public final void resumePlayback() {
        if (!dialogController.isNeedAutoPlayRequestDialog()) {
            player.setPlayWhenReady(true);
        }
    }

    public final void stopRepeater() {
        jobRepeater.stop();
    }

    private void recordRecentView(int position) {
        // Nothing is recorded until the player is ready and knows the duration.
        if (player == null || player.getDuration() == com.google.android.exoplayer2.C.TIME_UNSET || player.getPlaybackState() != ExoPlayer.STATE_READY) {
            return;
        }

        MediaCollection deal = adapter.getItem(position);
        // Recorded once per item, after playback passes the midpoint: with a duration of 60000 ms,
        // a position of 30001 ms records.
        if (!deal.isAddRecentView && player.getCurrentPosition() > player.getDuration() / 2) {

            stopRepeater();
            // An item without deals is still marked as recorded and its job still stops, so it is
            // never checked again.
            if (!ListUtils.isEmpty(deal.deals)) {
                // Logged-in users are keyed by user number and others by the permanent id;
                // Integer.parseInt throws NumberFormatException on an id that is not numeric.
                int userKey = UserPreference.isLogined() ? UserPreference.getUserNo() : Integer.parseInt(Preferences.getPermanentId());
                long dealNo = deal.deals.get(0).getMainDealNo();
                GetAddRecentViewApi.AddRecentViewParam param = new GetAddRecentViewApi.AddRecentViewParam.Builder(userKey, dealNo).build();
                new GetAddRecentViewApi(param).send(this);
            }

            deal.isAddRecentView = true;
        }
    }

    @Override
    public void showLoadingProgress() {
        loadingProgress.show();
    }

    @Override
    public void setDeals(List<MediaCollection> deals, boolean needScroll) {
        // A list that must scroll stops the player and, through resetPending, restarts at item 0.
        // Otherwise the first call logs the screen.
        if (needScroll) {
            player.stop();
        } else if (!screenTracked) {
            taLogger.openScreen(apiParam);
            screenTracked = true;
        }
        resetPending = needScroll;
        // Each call builds a new adapter, and bindAdapter moves the paging subscription to it.
        adapter = new MediaCollectionAdapter();
        // A full page means more may follow: 20 returned against 20 expected keeps paging, while
        // 12 ends it.
        adapter.setHasMore(ListUtils.size(deals) >= remainingCount);
        if (!ListUtils.isEmpty(deals)) {
            // Only the final item is flagged, and an empty list sets no flag.
            deals.get(deals.size() - 1).isLastPosition = true;
        }
        adapter.setDataList(deals);
        bindAdapter(adapter);
    }

    @Override
    public void addDeals(List<MediaCollection> deals) {
        // Same hasMore rule as setDeals. This method expects deals to be non-empty and the adapter
        // to already hold items, because both last items are read by index.
        adapter.setHasMore(ListUtils.size(deals) >= remainingCount);

        int lastPosition = adapter.getLastItemPosition();
        MediaCollection lastItem = adapter.getItem(lastPosition);
        lastItem.isLastPosition = false;
        // The old last item is redrawn because it loses the last-position flag.
        adapter.notifyItemChanged(lastPosition);

        MediaCollection newLastItem = deals.get(deals.size() - 1);
        newLastItem.isLastPosition = true;

        // The insertion start is taken before adding, so the notified range matches the new items.
        int startPosition = adapter.getItemCount();
        adapter.addDataList(deals);
        adapter.notifyItemRangeInserted(startPosition, deals.size());
    }

    @Override
    public void hideLoadingProgress() {
        loadingProgress.close();
    }

    @Override
    public void showErrorView(@Common.Error.Type String errorType) {
        // The list is cleared through setDeals with needScroll false, which leaves resetPending
        // off.
        player.stop();
        setDeals(Collections.emptyList(), false);
        errorView.showErrorView(errorType);
    }

    @Override
    public void hideErrorView() {
        errorView.hideErrorView();
    }

    @Override
    public void hideRefreshProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void sendPageTracking() {
        // Repeat page views are logged only after the first setDeals logged the screen.
        if (screenTracked) {
            taLogger.openScreen(apiParam);
        }
    }

    public class MediaCollectionAdapter extends BaseRecyclerViewAdapter<MediaCollection> {

        /**
         * Gates both requestUpdate and the fragment's paging filter; turned off once a page comes
         * back short.
         */
        public boolean hasMore = true;

        @Override
        public void requestUpdate() {
            if (hasMore) {
                super.requestUpdate();
            }
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder shares the fragment's dialog controller and logger.
            MediaBaseViewHolder holder = new MediaCollectionViewHolderImpl(parent, dialogController, taLogger);
            // Holders report a bottom padding value that is applied to the whole recycler view.
            holder.setBottomPaddingAction(this::updatePadding);
            holder.setClickAction((MediaCollection item) -> onItemClicked(holder, item));

            return holder;
        }

        private void onItemClicked(MediaBaseViewHolder holder, MediaCollection item) throws Mover.MoverException {
            // Tapping the focused item opens its deal with a 1-based order, so position 2 gives
            // link order 3; tapping any other item scrolls it into place, where the scroll events
            // focus it.
            if (holder.getAdapterPosition() == focusedPosition) {
                moveToDeal(item, holder.getAdapterPosition() + 1);
            } else {
                recyclerView.smoothScrollToPosition(holder.getAdapterPosition());
            }
        }

        private void updatePadding(Integer delta) {
            recyclerView.setPadding(0, 0, 0, delta);
        }
    }

    public final void moveToDeal(MediaCollection item, int positionOrder) throws Mover.MoverException {
        // Items without deals do not navigate; otherwise the first deal is opened with the
        // playlist as its pan.
        if (ListUtils.isEmpty(item.deals)) {
            return;
        }
        MediaDealSummary deal = item.deals.get(0);
        Mover mover = new Mover.Builder(getContext())
                .setDailyDeal(deal)
                .setDealArea("deallist")
                .setRefMessage("collection_media")
                .setDealPan(C.Deal.pan(apiParam.getPlaylistNo()))
                .setLinkOrder(positionOrder)
                .build();
        mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mover.move();
    }

    private void onRefresh() {
        // A pull-to-refresh pauses the player and reloads from page 1.
        refresh(true);
    }

    private void onRetry() {
        // A retry from the error view does the same as a pull-to-refresh.
        refresh(true);
    }

    private void onLoadMoreRequested(Integer position) {
        // Moves to the next page and expects a full page, because none of its items are shown yet.
        apiParam.increasePageIndex();
        loadPage(0);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }

    public final void registerErrorHandler() {
        // The handler is given hasVisibleItem to check whether a video is currently on screen.
        errorHandler.register(getActivity(), player, this::hasVisibleItem);
    }

    public final void unregisterErrorHandler() {
        errorHandler.unregister(getActivity(), player);
    }

    private Boolean hasVisibleItem() {
        // True only when the list has items and some position is visible.
        return adapter.getItemCount() > 0 && findVisibleVideoPosition() > -1;
    }

    /**
     * Carries a pooled player id and the item it is playing into newInstance; fields are written
     * and read in the same order, with the item read using MediaCollection's class loader.
     */
    public static class VideoParameters implements Parcelable {

        public int playerId;
        public MediaCollection mediaDeal;

        public VideoParameters() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.playerId);
            dest.writeValue(this.mediaDeal);
        }

        public VideoParameters(Parcel in) {
            this.playerId = in.readInt();
            this.mediaDeal = (MediaCollection) in.readValue(MediaCollection.class.getClassLoader());
        }

        public static final Parcelable.Creator<VideoParameters> CREATOR = new Parcelable.Creator<VideoParameters>() {
            @Override
            public VideoParameters createFromParcel(Parcel source) {
                return new VideoParameters(source);
            }

            @Override
            public VideoParameters[] newArray(int size) {
                return new VideoParameters[size];
            }
        };
    }

    /**
     * Implemented by dialogController and passed to view holders, so they can ask for consent
     * without reaching into the fragment.
     */
    public interface MediaCollectionDialogController {
        boolean isNeedAutoPlayRequestDialog();
        boolean isShowedAutoPlayRequestDialog();
        void showAutoPlayRequestDialog(DialogInterface.OnClickListener confirmListener);
        void dismissAutoPlayRequestDialog();
        void ignoreAutoPlayRequestDialog();
    }

    /**
     * Sends analytics events; both methods return early on null input.
     */
    public static class TaLogger {
        public void clickPlayerLanding(MediaCollection deal, MediaDealSummary dailyDeal, int position) {
            // A click without a media item or deal sends nothing.
            if (deal == null || dailyDeal == null) {
                return;
            }
            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                    .setEventType("deal")
                    .setEvent("click")
                    .addEventDimension("main_deal_srl", String.valueOf(dailyDeal.getMainDealNo()))
                    .addEventDimension("mediaNo", String.valueOf(deal.mediaNo))
                    .setArea("TVON컬렉션딜")
                    .setOrd(position));
        }

        public void openScreen(MediaApiParam apiParam) {
            // With no API parameters, no page view is sent.
            if (apiParam == null) {
                return;
            }
            TmonAnalystHelper.tracking(new TmonAnalystPageObject().setPage("tvon/컬렉션")
                    .addDimension("playListNo", String.valueOf(apiParam.getPlaylistNo())));

        }
    }
}
