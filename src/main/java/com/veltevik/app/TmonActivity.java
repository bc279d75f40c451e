/*
 * Base activity that wires each screen into analytics SDKs on create, resume and pause. It tracks
 * whether the user left the app, and on return it re-checks the login token, falling back to auto
 * login or logout. Launches through startActivity and startActivityForResult add
 * FLAG_ACTIVITY_NO_USER_ACTION, so moving between in-app screens does not count as leaving the
 * app; only onUserLeaveHint clears foreground, and the next onResume calls onForeground. Work can
 * be deferred as listener/data pairs that onResumeFragments delivers and onSaveInstanceState
 * discards. Bottom toolbar state changes shift a move-to-top button by the toolbar height.
 */
package com.veltevik.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.GetAutoLoginApi;
import com.veltevik.api.GetTokenCheckApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.event.AfterPermissionRequestedEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.interfaces.ActivityInterface;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.TokenCheckResponse;
import com.veltevik.util.AnswersUtils;
import com.veltevik.util.AppsFlyerManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.MatUtil;
import com.veltevik.util.OtpGenerator;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.util.UIUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.MoveTopButton;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * super class of all of the activities for Tmon
 *
 */
public class TmonActivity extends AppCompatActivity implements Usable,ActivityInterface,
		ToolbarExposerWithAnim.ToolbarExposable, ToolbarExposerWithAnim.ToolbarStateListener{

	/**
	 * Built from this instance, so each subclass gets its own tag; TmonListActivity also uses it
	 * as the tag of its list fragment.
	 */
	public final String TAG = Log.makeTag(this);

	//status bar 에서 statusBar 등을 설정 할때 사용 함.
	public static final String EXTRA_STATUS_BAR_COLOR = "status_bar_color";
	
	/**
	 * Created lazily by addPostTransactParameter, so it stays null until the first add; every
	 * reader checks for null first.
	 */
	private Deque<PostTransactParameter> postTransactQueue;
	private boolean running = false;
	private boolean fragmentsReady = true;
	/**
	 * Starts true, so the first onResume does not run a token check; onUserLeaveHint sets it false
	 * and onForeground sets it true again.
	 */
	private boolean foreground = true;
	private boolean foregroundEventEnabled = true;
	/**
	 * False from onSaveInstanceState until the next onResumeFragments; isPossibleTransact exposes
	 * it.
	 */
	private boolean transactable = true;

	public ToolbarExposerWithAnim mToolBarExposer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState means the framework restores no saved
		// fragments when the activity is recreated.
		super.onCreate(null);
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppsFlyerManager.getInstance().sendTracking(this);

		// The extra is read as an int with navi_bar_bg as its fallback; without the extra, the
		// same default colour is applied.
		if(getIntent() != null && getIntent().hasExtra(EXTRA_STATUS_BAR_COLOR)) {
			UIUtils.mimicLollipopStatusBarColor(this, getIntent().getIntExtra(EXTRA_STATUS_BAR_COLOR, R.color.navi_bar_bg));
		} else {
			UIUtils.mimicLollipopStatusBarColor(this, R.color.navi_bar_bg);
		}

		GAManager.getInstance().setEventTrackingForWidget(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		TmonApp.setCurrentActivity(this);

		// Example: the user presses Home, so onUserLeaveHint sets foreground to false; on return,
		// this sees !foreground and calls onForeground, which sets it to true and checks the
		// token. With events disabled, foreground stays false until a resume with events enabled.
		if(!foreground && foregroundEventEnabled) {
			onForeground();
		}

		try {
			AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
			MatUtil.measureSession(this);
		} catch (Exception e){
		}
		AppsFlyerManager.getInstance().sessionResume(this);
		running = true;
		// The shared Tmon.IS_APP_RUNNING flag is set true here and in onResumeFragments, and false
		// in onUserLeaveHint.
		Tmon.IS_APP_RUNNING.set(true);
		GAManager.getInstance().setEventTrackingForWidget(getIntent());
	}
	
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();

		running = true;
		transactable = true;
		Tmon.IS_APP_RUNNING.set(true);

		// Only the first queued entry is delivered and the rest are discarded; with three entries
		// queued, only the first listener receives its data.
		if(postTransactQueue != null && postTransactQueue.size() > 0 ) {
			if(Log.DEBUG) {
				Log.w(TAG, "==============> mPostTransactQueue: " + postTransactQueue.size());
			}
			PostTransactParameter param = postTransactQueue.pollFirst();
			param.listener.onPostTransact(param.data);
			postTransactQueue.clear();
		}
		if (!fragmentsReady) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			AppEventsLogger.deactivateApp(this, "YOUR_FACEBOOK_APP_ID");
		} catch (Exception e){
		}
		AppsFlyerManager.getInstance().sessionPause(this);
	}

	@Override
	protected void onDestroy() {
		// Both calls are inside the try, so an exception from either is swallowed (logged in debug
		// builds) and running is still cleared.
		try {
			super.onDestroy();
			ApiManager.getInstance().cancelPendingRequests(this);
		} catch (Exception e) {
			if(Log.DEBUG) {
				Log.e(e.getMessage());
			}
		}

		running = false;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);		

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Fragment transactions committed after state is saved throw IllegalStateException, so
		// this is marked here. Work queued so far is dropped; only entries added after this point
		// reach the next onResumeFragments.
		transactable = false;

		if(postTransactQueue != null)
			postTransactQueue.clear();
	}

	/**
	 * Public and callable directly; a token check runs only when Preferences reports a logged-in
	 * user.
	 */
	public void onForeground() {
		foreground = true;
		if(Log.DEBUG) {
			Log.w(TAG, "**********[onForeground]**********");
		}
		// check the token whenever the app returns to the foreground while logged in
		if(Preferences.isLogined()) {
			checkToken();
		}
	}

	/** ActivityInterface names the plain form of AppCompatActivity's generic findViewById. */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	protected boolean isConnected() {
		return TmonApp.isNetworkAvailable2();
	}

	/**
	 * Sends GetTokenCheckApi. A valid token posts EVENT_TOKEN_CHECK_VALID on the event bus, while
	 * a null or invalid response is routed into onErrorResponse, so both failure kinds share one
	 * path.
	 */
	private void checkToken() {
		if(Log.DEBUG) {
			Log.w(TAG, "-------------[Token Check]-------------");
		}

		final GetTokenCheckApi  api = new GetTokenCheckApi();
		api.setOnResponseListener(new OnResponseListener<TokenCheckResponse>() {
			@Override
			public void onResponse(TokenCheckResponse checkVO) {
				if(Log.DEBUG) {
					Log.w(TAG, "-------------[onResponse]-------------");
				}
				if(checkVO != null && checkVO.isValidToken()) {
					EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_TOKEN_CHECK_VALID.getCode()));
				} else {
					onErrorResponse(new VolleyError("Invalid Token"));
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if(Log.DEBUG) {
					Log.w(TAG, "-------------[onErrorResponse]------------- " + error.getMessage());
				}
				// ==== Answers Log
				AnswersUtils.tokenCheck(error);
				// Re-login runs only when a network is available, so a failed check while offline
				// leaves the login state unchanged.
				if (isConnected()){
					reloginOnAccessTokenExpired();
				}
			}
		});
		api.send(this);
	}

	/**
	 * True means auto login was enabled and an attempt started, not that it succeeded: the login
	 * result arrives asynchronously, and performAutoLogin may still log out on empty credentials.
	 * False means the user was logged out at once.
	 */
	public boolean reloginOnAccessTokenExpired() {
		boolean reLoginSuccess = false;
		if (Preferences.isAutoLogin()){

			performAutoLogin();
			reLoginSuccess = true;

		} else {
			Preferences.logout();
		}

		return reLoginSuccess;
	}

	private void performAutoLogin() {
		if(Log.DEBUG) {
			Log.i(TAG, "++++++++++++[login]++++++++++++");
		}

		final String userId = Preferences.getUserId();
		String password = Preferences.getPassword();

		// Both the stored id and password must be non-empty; otherwise the else branch logs out
		// and writes a crash log line.
		final boolean autoLogin = ( userId != null && !TextUtils.isEmpty(userId) ) && (password != null && !TextUtils.isEmpty(password));
		if (autoLogin) {
			// The stored password is not sent; OtpGenerator builds a token from it, and that token
			// is sent with the user id.
			String enP = new OtpGenerator(password).getNewToken();

			//==============================================[ 로 그 인 API ]================================================//
			GetAutoLoginApi loginApi = new GetAutoLoginApi(userId, enP);
			loginApi.setOnResponseListener(new OnResponseListener<LoginResponse>() {
				@Override
				public void onResponse(LoginResponse loginVO) {
					if(Log.DEBUG) {
						Log.v(TAG, "++++++++++++[onResult]++++++++++++");
					}
					// A response without a token counts as a failure and goes to onErrorResponse,
					// which logs the user out.
					if(loginVO != null && !TextUtils.isEmpty(loginVO.getToken())) {
						UserPreference.login(userId, loginVO, true/*이경로로는 autologin만 호출*/);
					} else {
						onErrorResponse(new TmonVolleyError("Response Data or token is empty."));
					}
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					//로그아웃되게 한다.
					Preferences.logout();
					// ==== Answers Log
					AnswersUtils.autoLogin(error);
					if(Log.DEBUG) {
						Log.e(TAG, "++++++++++++[onErrorResponse]++++++++++++");
					}
					// The crash log line with an error code is written only for TmonVolleyError,
					// which includes the empty-token case raised above.
					if ( error instanceof TmonVolleyError) {
						TmonVolleyError errorVO = (TmonVolleyError) error;
						TmonCrashlytics.log("OtpGenerator auto login error["+errorVO.getErrorCode()+": "+errorVO.getMessage()+" ].");// server message
					}
				}} );
			loginApi.send(this);
		} else {
			Preferences.logout();
			if(Log.DEBUG) {
				Log.w(TAG, "++++++++++++[Auto login -> User ID or PWD empty]++++++++++++");
			}
			TmonCrashlytics.log("Auto login -> User ID or PWD empty.");
		}
	}
	//======================[foreground <- on,off]=======================/
	public void useForegroundEvent(boolean enabled) {
		// While disabled, a return from the background triggers no onForeground and so no token
		// check.
		foregroundEventEnabled = enabled;
	}

	@Override
	public void startActivity(Intent intent) {
		// FLAG_ACTIVITY_NO_USER_ACTION suppresses this activity's onUserLeaveHint, so opening
		// another screen does not mark the app as left.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Runs on user-initiated leaves such as Home; the next onResume then fires onForeground if
		// enabled.
		foreground = false;
		Tmon.IS_APP_RUNNING.set(false);
	}
	
	public final boolean isRunning() {
		// running alone stays true through onPause and until onDestroy, so the isFinishing check
		// is what excludes an activity already being closed.
		return running & !isFinishing();
	}

	//================================================================//

	@Override
	public boolean isUsable() {
		return isRunning();
	}

	@Override
	public void runUi(Runnable r) {
		runOnUiThread(r);
	}

	//================================================================//

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// If request is cancelled, the result arrays are empty.
		if (Log.DEBUG) {
			Log.d("requestCode : " + requestCode + ", grantResults.length : " + grantResults.length);
		}
		// Only the first permission's result is checked. A cancelled request gives empty arrays,
		// so neither branch runs and no event is posted.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			EventBusProvider.getInstance().getBus().post(new AfterPermissionRequestedEvent(this, requestCode, true));

		}
		else if(permissions != null && permissions.length > 0 ) {
			boolean showRationale = false;
			// Below API 23, showRationale stays false.
			if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
			}
			EventBusProvider.getInstance().getBus().post(new AfterPermissionRequestedEvent(this, requestCode, false, showRationale));
		}
	}

	@Override
	public void showToolBars(){

		if(Log.DEBUG) {
			Log.d("mToolBarExposer : " +mToolBarExposer);
		}

		// Errors from reset are swallowed, so a toolbar failure cannot crash the caller.
		try {
			if(mToolBarExposer != null) {
				mToolBarExposer.reset();
			}
		} catch (Exception e) {
			if(Log.DEBUG) {
				Log.e(e.getMessage());
			}
		}

	}

	//=========================================================[ToolbarExposable]=====================================================//
	public Fragment getMainFragment(){
		// Returns null here, so onBottomToolbarState falls back to the activity itself as the
		// target.
		return null;
	}

	@Override
	public void onBottomToolbarState(ToolbarExposerWithAnim.ToolbarStateListener.State state) {

		if( mToolBarExposer != null ) {

			// Example: with a bottom height of 120, RESET and BEGIN_SHOW pass -120 and every other
			// state passes 120 to adjustVertPosition.
			int height = mToolBarExposer.getBottomHeight();
			switch (state){
				case RESET :
				case BEGIN_SHOW:
					height = -height;
					break;
				default:
					break;
			}

			Object ui = getMainFragment();
			if( ui == null ){
				ui = this;
			}

			// Nothing moves unless the chosen target implements AdjustablePosition.
			if(ui instanceof MoveTopButton.AdjustablePosition){
				MoveTopButton.AdjustablePosition ajp = (MoveTopButton.AdjustablePosition) ui;
				ajp.adjustVertPosition(height);
			}

		}
	}

	public final boolean isPossibleTransact(){
		return transactable;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public interface onPostTransactListener<T> {
		public void onPostTransact(T t);
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing TmonActivity, as in activity.new
	 * PostTransactParameter(data, listener); data reaches the listener unchanged.
	 */
	public class PostTransactParameter {
		public Object data;
		public onPostTransactListener listener;
		public PostTransactParameter(Object _data, onPostTransactListener _listener) {
			data = _data;
			listener = _listener;
		}
	}

	/**
	 * An entry added before onSaveInstanceState is cleared there. One added afterwards is
	 * delivered at the next onResumeFragments, but only if it is first in the queue.
	 */
	public final void addPostTransactParameter(PostTransactParameter param) {
		if(postTransactQueue == null)
			postTransactQueue = new ArrayDeque<PostTransactParameter>();

		postTransactQueue.add(param);

	}
	
}
