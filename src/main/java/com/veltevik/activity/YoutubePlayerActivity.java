package com.veltevik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.veltevik.R;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	private String videoId;
	private String videoTitle;

	private YouTubePlayer player = null;
	private Context appContext; // Application Context

	/**
	 * One static toast, rebuilt in each onCreate. Messages change it through setText, so a new
	 * message replaces the shown one instead of queueing.
	 */
	private static Toast toast;

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.youtube_player);

		appContext = getApplicationContext();

		// The placeholder text is always replaced by setText before show.
		toast = Toast.makeText(appContext, "null", Toast.LENGTH_SHORT); // "null" 은 나중에 setText 로 변경 함

		videoId = getIntent().getStringExtra("videoId");
		videoTitle = getIntent().getStringExtra("videoTitle");

		if(Log.DEBUG) Log.d( "onCreate() : videoId : " + videoId + ", videoTitle : " + videoTitle);

		TextView movieTitle = (TextView) findViewById(R.id.movie_title);
		if( !TextUtils.isEmpty(videoTitle) ){
			movieTitle.setText(videoTitle);
		}

		ImageButton btnClose = (ImageButton) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		// The player view is initialized only when the YouTube service is available. Otherwise an
		// update dialog is offered.
		YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(appContext);
		if (result.equals(YouTubeInitializationResult.SUCCESS)) {
			YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
			// Initializing video player with developer key
			youTubeView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
				@Override
				public void onInitializationSuccess(YouTubePlayer.Provider arg0, YouTubePlayer youTubePlayer, boolean restored) {
					// ** 기본적으로 전체화면 버튼이 존재하는 스타일
					youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
					
					// The activity keeps the player, registers listeners and cues the video on a fresh start.
					YoutubePlayerActivity.this.onInitializationSuccess(arg0, youTubePlayer, restored);
				}

				@Override
				public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
					YoutubePlayerActivity.this.onInitializationFailure(arg0, arg1);
				}
			});
		} else {
			// YOUTUBE_API 를 정상적으로 이용할 수 없는 상황이며,
			// Youtube App 을 최신버전으로 업데이트 해야 한다.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						new AlertDialog.Builder(YoutubePlayerActivity.this)
								.setTitle("YouTube App 업데이트")
								.setMessage("원활한 영상 재생을 위해 YouTube 앱을 업데이트 합니다.\n" + "(YouTube App v4.2.16 이상 필요)")
								.setCancelable(false)
								.setPositiveButton("지금업데이트", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Opens the store app first and falls back to the web
										// store page if that fails. The activity finishes either
										// way.
										try {
											// Play Store 로 안내
											Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
											goToMarket.addCategory(Intent.CATEGORY_DEFAULT);
											goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(goToMarket);
										} catch (Exception e) {
											// 마켓 앱을 열 수 없으면 웹 스토어로 안내
											Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
											goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(goToMarket);
										}
										dialog.dismiss();
										finish();
									}
								})
								.setNegativeButton("종료", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										finish();
									}
								}).create().show();
					} catch (Exception e) {
						Log.e(e);
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// GA tracking is skipped when no GAManager instance exists.
		if (GAManager.getInstance() != null)
			GAManager.getInstance().setScreenTracking("youtubeplayer");
	}

	@Override
	protected void onDestroy() {
		// Releases the player kept by onInitializationSuccess and drops the reference.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// ** 초기화가 성공리에 끝난 시점에 할 일은? (유튜브의 동영상 재생기능 등록)
		this.player = player;

		// ** 동영상의 상태가 변경될 때 호출 될 리스너 등록 (이 부분은 옵션이지만 개발에는 유용함)

		// set 해주어야 아래의 playerStateListener 가 이벤트를 받아 처리한다.
		this.player.setPlayerStateChangeListener(playerStateListener);

		// ** 동영상의 재생 상태가 변경될 때 호출 될 리스너 등록 (이 부분은 옵션이지만 개발에는 유용함)

		// set 해주어야 아래의 playbackListener 가 이벤트를 받아 처리한다.
		this.player.setPlaybackEventListener(playbackListener);

		// Cues only on a fresh start with an id. An empty id shows a toast. A restored player with
		// an id is left as is.
		if (!wasRestored && !TextUtils.isEmpty(videoId)) {
			// ** 동영상을 불러 재생할 부분,최초 동영상을 한번만 등록 했을 때
			this.player.cueVideo(videoId);
		} else if (TextUtils.isEmpty(videoId)) {
			toast.setText("영상 ID 가 없습니다.");
			toast.show();
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
		// ** 초기화가 실패할 경우 실패원인은 YouTubeInitializationResult enum으로 전달 됨
		toast.setText("플레이어 초기화에 실패했습니다.");
		toast.show();
	}

	/**
	 * ** 아래는 YouTubePlayer.PlayerStateChangeListener 의 변수인 playerStateListener
	 * 
	 * 플레이어의 Load, Play, Pause 등의 상태변화 시 호출되는 콜백 메소드들을 오버라이딩한다.
	 */
	private YouTubePlayer.PlayerStateChangeListener playerStateListener = new YouTubePlayer.PlayerStateChangeListener() {

		@Override
		public void onLoading() {
			toast.setText("버퍼링 중입니다.");
			toast.show();
		}

		@Override
		public void onLoaded(String videoId) {
			// 동영상 로딩이 끝나면 player.play() 를 호출해 바로 재생한다.
			player.play();
		}

		@Override
		public void onAdStarted() {
		}

		@Override
		public void onVideoStarted() {
			toast.setText("버퍼링이 완료됐습니다.");
			toast.show();
		}

		@Override
		public void onVideoEnded() {
		}

		@Override
		public void onError(YouTubePlayer.ErrorReason errorReason) {
			toast.setText("영상 재생에 실패했습니다.");
			toast.show();
		}
	};

	/**
	 * ** 아래는 플레이어의 버퍼링, 일시정지, 재생중, 시킹(Seeking) 등의 이벤트가 발생할 때 호출 될 리스너 YouTubePlayer.PlaybackEventListener 의 변수 playbackListener
	 * 
	 * 플레이어의 Seek, Pause, Buffering 등의 상태변화 시 호출되는 콜백 메소드들을 오버라이딩한다.
	 */
	private YouTubePlayer.PlaybackEventListener playbackListener = new YouTubePlayer.PlaybackEventListener() {

		@Override
		public void onBuffering(boolean isBuffering) {
		}

		@Override
		public void onPlaying() {
		}

		@Override
		public void onPaused() {
		}

		@Override
		public void onSeekTo(int milliSeconds) {
		}

		@Override
		public void onStopped() {
		}
	};

}
