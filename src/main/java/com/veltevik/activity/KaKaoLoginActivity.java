/*
 * Posts a link to KakaoStory through the Kakao SDK session, then closes. The static starter packs
 * the share data into extras with task type "share_ks". onCreate reads those extras, registers
 * SessionCallback and asks the session to open; the SDK's login results come back through
 * onActivityResult. When the session opens, the story post is sent, and every outcome shows a
 * toast and finishes the activity. onDestroy removes the callback from the session.
 */
package com.veltevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.util.KakaoParameterException;
import com.kakao.util.exception.KakaoException;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.app.TmonActivity;
import com.veltevik.share.KakaostoryShare;
import com.veltevik.util.Log;

public class KaKaoLoginActivity extends TmonActivity {
	/**
	 * These start as empty strings, but onCreate replaces them with getStringExtra results, which
	 * are null for missing extras.
	 */
	private String taskType = "";
	private String shareUrl = "";
	private String shareContents = "";
	private String adExParam = "";
	private String iosExParam = "";
	private String marketParam = "";
	/**
	 * Created only when a task type is present; it is added to the session in onCreate and removed
	 * in onDestroy.
	 */
	private SessionCallback sessionCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kakao_login_activity);
		taskType = getIntent().getStringExtra("type_task");
		shareUrl = getIntent().getStringExtra("share_url");
		shareContents = getIntent().getStringExtra("share_contents");

		adExParam = getIntent().getStringExtra("ad_ex_param");
		iosExParam = getIntent().getStringExtra("ios_ex_param");
		marketParam = getIntent().getStringExtra("market_param");
		// With no task type there is nothing to do, so the activity closes before it touches the
		// session.
		if (TextUtils.isEmpty(taskType)) {
			finish();
		} else {
			sessionCallback = new SessionCallback();
			Session.getCurrentSession().addCallback(sessionCallback);
			// The open result arrives asynchronously through sessionCallback's onSessionOpened or
			// onSessionOpenFailed.
			Session.getCurrentSession().checkAndImplicitOpen();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Kakao session consumes the results that belong to its own login flow; only other
		// results go to the superclass.
		if (!Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Session.getCurrentSession().removeCallback(sessionCallback);
	}

	class SessionCallback implements ISessionCallback {

		private SessionCallback() {
		}

		@Override
		public void onSessionOpened() {
			if (taskType != null) {
				// Only "share_ks" starts work; any other task type finishes at once.
				switch (taskType) {
				case "share_ks":
					try {
						// The base callback gets this activity; each override below calls its
						// super method first, then toasts and finishes.
						KakaoStoryService.requestPostLink(new KakaostoryShare.KakaoStoryResponseCallback(KaKaoLoginActivity.this) {

							@Override
							public void onSuccess(Object result) {
								handleStoryPosted((MyStoryInfo)result);
							}

							public void handleStoryPosted(MyStoryInfo result) {
								TmonApp.toastText(getString(R.string.share_toast_kakaostory_share_success), Toast.LENGTH_LONG);
								finish();
							}

							@Override
							public void onFailure(ErrorResult errorResult) {
								super.onFailure(errorResult);
								TmonApp.toastText(getString(R.string.share_toast_kakaostory_fail), Toast.LENGTH_LONG);
								finish();
							}

							@Override
							public void onSessionClosed(ErrorResult errorResult) {
								super.onSessionClosed(errorResult);
								TmonApp.toastText(getString(R.string.share_toast_kakaostory_fail), Toast.LENGTH_LONG);
								finish();
							}
						}, shareUrl, shareContents, PostRequest.StoryPermission.PUBLIC, true, adExParam, iosExParam, marketParam, marketParam);
						break;
					} catch (KakaoParameterException e) {
						e.printStackTrace();
						finish();
						break;
					}
				default:
					finish();
					break;
				}
			}
		}

		@Override
		public void onSessionOpenFailed(KakaoException exception) {
			if (exception != null) {
				Log.e(exception);
			}
			TmonApp.toastText(getString(R.string.kakao_login_failed), Toast.LENGTH_LONG);
			finish();
		}
	}

	/**
	 * Entry point for sharing to KakaoStory; the extra keys must match those read in onCreate, and
	 * "share_ks" selects the post branch of onSessionOpened.
	 */
	public static final void startKaKaoLoginActivityForKaKaoStory(Context context, String shareUrl, String shareContents, String adExParam,
			String iosExParam, String marketParam) {
		Intent intent = new Intent(context, KaKaoLoginActivity.class);
		intent.putExtra("type_task", "share_ks");
		intent.putExtra("share_url", shareUrl);
		intent.putExtra("share_contents", shareContents);
		intent.putExtra("ad_ex_param", adExParam);
		intent.putExtra("ios_ex_param", iosExParam);
		intent.putExtra("market_param", marketParam);
		context.startActivity(intent);
	}
}
