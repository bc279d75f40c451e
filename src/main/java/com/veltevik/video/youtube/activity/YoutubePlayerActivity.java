/*
 * Activity that plays one YouTube video whose id and title come from the launching Intent.
 * onCreate fixes orientation and builds the title and close button. If the YouTube API service is
 * available, it initializes the YouTubePlayerView, whose callback is forwarded to this activity's
 * onInitializationSuccess to store the player, attach the three listeners and cue the video.
 * Otherwise it offers a store update and finishes. A static Toast created in onCreate is shared by
 * every status callback, and the fullscreen listener moves the floating live player out of view
 * and back.
 */
package com.veltevik.video.youtube.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.veltevik.R;
import com.veltevik.live.floating.FloatingPlayerManager;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.OrientationUtil;

/**
 * 유투브 영상 재생 화면
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements OnInitializedListener {

	public String videoId;
	public String videoTitle;
	public Context context;
	/**
	 * Set in onInitializationSuccess and cleared in onDestroy; listeners reach it through
	 * getYouTubePlayer.
	 */
	public YouTubePlayer youTubePlayer = null;
	/**
	 * Created on the main thread while the activity is built, so runnables posted to it run on the
	 * UI thread.
	 */
	public Handler handler = new Handler();
	/**
	 * Static and replaced on each onCreate. Callbacks call setText and then show on it, so it must
	 * be created before any player callback fires.
	 */
	public static Toast toast;
	public OrientationUtil orientationUtil;

	public PlayerStateChangeListener playerStateChangeListener = new PlayerStateChangeListener() {
		@Override
		public void onAdStarted() {

		}

		@Override
		public void onError(ErrorReason errorReason) {
			YoutubePlayerActivity.getToast().setText("영상 재생에 실패했습니다.");
			YoutubePlayerActivity.getToast().show();
		}

		@Override
		public void onLoaded(String s) {
			// cueVideo only prepares the video, so playback starts here once it has loaded.
			YoutubePlayerActivity.getYouTubePlayer(YoutubePlayerActivity.this).play();
		}

		@Override
		public void onLoading() {
			YoutubePlayerActivity.getToast().setText("버퍼링 중입니다.");
			YoutubePlayerActivity.getToast().show();
		}

		@Override
		public void onVideoEnded() {
		}

		@Override
		public void onVideoStarted() {
			YoutubePlayerActivity.getToast().setText("버퍼링이 완료됐습니다.");
			YoutubePlayerActivity.getToast().show();
		}
	};

	public PlaybackEventListener playbackEventListener = new PlaybackEventListener() {
		@Override
		public void onBuffering(boolean b) {
		}

		@Override
		public void onPaused() {
		}

		@Override
		public void onPlaying() {
		}

		@Override
		public void onSeekTo(int i) {
		}

		@Override
		public void onStopped() {
		}
	};

	public OnFullscreenListener fullscreenListener = new OnFullscreenListener() {
		@Override
		public void onFullscreen(boolean b) {
			if (b) {
				// Entering fullscreen hides an attached floating player and marks it as
				// background. Leaving fullscreen restores it with the latest live alarms only if
				// it was marked, so the two branches work as a pair.
				if (FloatingPlayerManager.getInstance(getContext(YoutubePlayerActivity.this)).isAttached()) {
					FloatingPlayerManager.getInstance(getContext(YoutubePlayerActivity.this)).detachPlayer(false);
					FloatingPlayerManager.getInstance(getContext(YoutubePlayerActivity.this)).setBackground(true);
				}
			} else {
				if (FloatingPlayerManager.getInstance(getContext(YoutubePlayerActivity.this)).isBackground()) {
					FloatingPlayerManager.getInstance(getContext(YoutubePlayerActivity.this)).restorePlayer(LiveAlertManager.getInstance().getLatestLiveAlarms());
					FloatingPlayerManager.getInstance(getContext(YoutubePlayerActivity.this)).setBackground(false);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Orientation is checked before super.onCreate. The helper is created lazily both here and
		// in setRequestedOrientation, so it exists whichever is reached first.
		createOrientationUtil();
		orientationUtil.checkPortraitAndChangeOrientation();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.youtube_player);

		this.context = getApplicationContext();
		// The placeholder text is always replaced by setText before the toast is shown.
		toast = Toast.makeText(context, "null", Toast.LENGTH_SHORT);

		this.videoId = getIntent().getStringExtra("videoId");
		this.videoTitle = getIntent().getStringExtra("videoTitle");

		if (Log.DEBUG) {
			com.veltevik.tmoncommon.util.Log.d("onCreate() : videoId : " + videoId + ", videoTitle : " + videoTitle);
		}

		//제목 설정.
		TextView titleTv = (TextView) findViewById(R.id.movie_title);
		// An empty or missing title leaves the layout's default text.
		if (!TextUtils.isEmpty(videoTitle)) {
			titleTv.setText(videoTitle);
		}

		//상단 X 버튼
		ImageButton closeBtn = (ImageButton) findViewById(R.id.btn_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//유투브 플레이어
		if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context).equals(YouTubeInitializationResult.SUCCESS)) {
			YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
			youTubePlayerView.initialize(new String(Base64.decode("QUl6YVN5QjlZUDBGdVZwQ0hOVG5HTkpTZVNnaFpkSmo5UzZhRXpN", Base64.NO_WRAP)), new OnInitializedListener() {
				@Override
				public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer, boolean reStored) {
					youTubePlayer.setPlayerStyle(PlayerStyle.DEFAULT);
					// The activity keeps the player, registers its listeners and cues the video on a fresh start.
					YoutubePlayerActivity.this.onInitializationSuccess(provider, youTubePlayer, reStored);
				}

				@Override
				public void onInitializationFailure(Provider provider, YouTubeInitializationResult initializationResult) {
					YoutubePlayerActivity.this.onInitializationFailure(provider, initializationResult);
				}
			});
		} else {
			// Posted rather than shown inline, so the dialog is built after onCreate returns. Any
			// exception while building or showing it is logged and the activity stays open.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						new AlertDialog.Builder(YoutubePlayerActivity.getContext(YoutubePlayerActivity.this))
							.setTitle("YouTube App 업데이트")
							.setMessage("원활한 영상 재생을 위해 YouTube 앱을 업데이트 합니다.\n(YouTube App v4.2.16 이상 필요)")
							.setCancelable(false)
							.setPositiveButton("지금업데이트", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									try {
										// The market scheme is tried first. If starting it throws,
										// for example when no app handles it, the Play Store web
										// page is opened instead. Either way the dialog closes and
										// the activity finishes.
										Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
										i2.addCategory(Intent.CATEGORY_DEFAULT);
										i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i2);
									}catch (Exception e) {
										Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
										i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i2);
									}

									dialogInterface.dismiss();
									finish();
								}
							})
							.setNegativeButton("종료", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
									finish();
								}
							}).create().show();
					}catch(Exception ex) {
						Log.e(ex);
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		// Released and cleared before super.onDestroy, so getYouTubePlayer returns null
		// afterwards.
		if (youTubePlayer != null) {
			youTubePlayer.release();
			youTubePlayer = null;
		}

		super.onDestroy();
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
		toast.setText("플레이어 초기화에 실패했습니다.");
		toast.show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer, boolean reStored) {
		this.youTubePlayer = youTubePlayer;
		this.youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
		this.youTubePlayer.setPlaybackEventListener(playbackEventListener);
		this.youTubePlayer.setOnFullscreenListener(fullscreenListener);
		// A restored player keeps its own video, so cueing happens only on a fresh start with a
		// non-empty id. An empty id shows a toast whether or not the player was restored.
		if (!reStored && !TextUtils.isEmpty(videoId)) {
			this.youTubePlayer.cueVideo(videoId);
		} else {
			if (TextUtils.isEmpty(videoId)) {
				toast.setText("영상 ID 가 없습니다.");
				toast.show();
			}
		}
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		createOrientationUtil();

		// The request reaches the platform only when the helper reports it would not raise an
		// orientation error; otherwise it is dropped.
		if (!orientationUtil.isThrowOrientationError(requestedOrientation)) {
			super.setRequestedOrientation(requestedOrientation);
		}
	}

	private void createOrientationUtil() {
		if (orientationUtil == null) {
			orientationUtil = new OrientationUtil(this);
		}
	}

	/**
	 * Static accessors used by the anonymous listeners. getContext returns the application context
	 * stored in onCreate, not the activity.
	 */
	public static Context getContext(YoutubePlayerActivity activity) {
		return activity.context;
	}

	public static YouTubePlayer getYouTubePlayer(YoutubePlayerActivity activity) {
		return activity.youTubePlayer;
	}

	public static String getVideoId(YoutubePlayerActivity activity) {
		return activity.videoId;
	}

	public static Toast getToast() {
		return toast;
	}
}
