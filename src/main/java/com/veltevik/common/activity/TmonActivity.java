/*
 * Base activity that the app's screens can extend, layering shared lifecycle behaviour on
 * AppCompatActivity: page tracking, foreground detection with a login token check, deferral of
 * fragment work, and SNS login and file-chooser result routing. Callers queue fragment work with
 * addPostTransactParameter while isPossibleFragmentTransact is false; onResumeFragments replays
 * the queue, and onSaveInstanceState closes the window. The fields foreground and
 * enableTAPageTracking are written in onUserLeaveHint and onPause and read in onResume, where the
 * order of checks decides whether page tracking and onForeground run. Subscriptions added through
 * addDisposable are cleared in onDestroy.
 */
package com.veltevik.common.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.util.UploadHelper;
import com.veltevik.analytics.analyst.crashlytics.FirebaseAnswers;
import com.veltevik.analytics.analyst.crashlytics.FirebaseExperienceHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.GetTokenCheckApi;
import com.veltevik.api.login.AutoLoginManager;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.other.AfterPermissionRequestedEvent;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.chat.TmonChatManager;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.interfaces.ActivityInterface;
import com.veltevik.common.interfaces.IFloatingPlayerState;
import com.veltevik.common.type.FloatingPlayerState;
import com.veltevik.live.floating.FloatingPlayerManager;
import com.veltevik.live.utils.ExoPlayerAudioManager;
import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.login.sns.SnsManager;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tmoncommon.util.NetworkUtil;
import com.veltevik.util.OrientationUtil;
import com.veltevik.type.TokenCheckResponse;
import com.veltevik.util.BottomBanner;
import com.veltevik.util.UIUtils;
import com.veltevik.util.cache.NetworkCacheTracking;
import com.veltevik.webview.chooser.ChromeFileChooser;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("unused")
public class TmonActivity extends AppCompatActivity implements ActivityInterface, IFloatingPlayerState {

    protected final String TAG = Log.makeTag(this);

    /**
     * Work queued while fragment transactions are not allowed; isClearAuto true means the entry is
     * dropped when state is saved rather than replayed later.
     */
    public static class PostTransactParameter {
        public boolean isClearAuto = true;
        public Object data;
        public onPostTransactListener listener;

        public PostTransactParameter(Object data, onPostTransactListener listener) {
            this.data = data;
            this.listener = listener;
        }

        public PostTransactParameter(Object data, onPostTransactListener listener, boolean isClearAuto) {
            this(data, listener);
            this.isClearAuto = isClearAuto;
        }
    }

    public interface onPostTransactListener<T> {
        void onPostTransact(T data);
    }

    /**
     * Created lazily in both onCreate and setRequestedOrientation, since the latter can be called
     * before onCreate.
     */
    public OrientationUtil orientationUtil;
    /**
     * Set in onResume and onResumeFragments and cleared only in onDestroy; isRunning combines it
     * with isFinishing.
     */
    public boolean resumed = false;
    public boolean enableBackButton = false;
    public View.OnClickListener backBtnListener = null;
    /**
     * Cleared by onUserLeaveHint and set again by onForeground, so false means the user left the
     * app through a user action such as Home.
     */
    public boolean foreground = true;
    public boolean foregroundEventEnabled = true;
    public boolean enableTAPageTracking = true;
    protected SnsManager mSnsManager;
    protected CallbackManager mCallbackManager;
    protected TmonAnalystPageObject taPageObject = null;
    /**
     * False from onSaveInstanceState until the next onResumeFragments, the window in which callers
     * should queue work instead of transacting.
     */
    public boolean possibleFragmentTransact = true;
    /**
     * Raw deque of PostTransactParameter, created on first addPostTransactParameter; stays null if
     * nothing was ever queued.
     */
    public Deque postTransactQueue;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        resumed = true;
        possibleFragmentTransact = true;
        // Replays every deferred entry in queue order now that fragments are resumed, then empties
        // the queue so nothing runs twice.
        if (postTransactQueue != null && postTransactQueue.size() > 0) {
            if (Log.DEBUG) {
                Log.w(TAG, "==============> mPostTransactQueue: " + postTransactQueue.size());
            }

            Iterator<PostTransactParameter> iterator = postTransactQueue.iterator();
            while (iterator.hasNext()) {
                PostTransactParameter parameter = iterator.next();
                parameter.listener.onPostTransact(parameter.data);
            }
            postTransactQueue.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        possibleFragmentTransact = false;

        // Only entries with isClearAuto true are discarded; for example, with three queued entries
        // of which one passed isClearAuto false, just that one survives and runs on the next
        // onResumeFragments.
        if (postTransactQueue != null) {
            Iterator<PostTransactParameter> iterator = postTransactQueue.iterator();
            while (iterator.hasNext()) {
                PostTransactParameter parameter = iterator.next();
                if (parameter.isClearAuto) {
                    iterator.remove();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // for fixing MultiWindow Specification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            if (enterAnim == R.anim.slide_in_left && exitAnim == R.anim.slide_out_right) {
                enterAnim = R.anim.zoom_in;
                exitAnim = R.anim.none;
            } else if (enterAnim == R.anim.slide_in_right && exitAnim == R.anim.slide_out_left) {
                enterAnim = R.anim.none;
                exitAnim = R.anim.zoom_out;
            }
        }

        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Subscriptions registered here are cleared together in onDestroy through clearDisposable.
     */
    public void addDisposable(@NonNull Disposable... disposablesArray) {
        Log.i("addDisposable");
        disposables.addAll(disposablesArray);
    }

    private void clearDisposable() {
        Log.i("clearDisposable : CompositeDisposable size = " + disposables.size());
        // CompositeDisposable.clear disposes every member but leaves the container usable, unlike
        // dispose.
        disposables.clear();
    }

    public final void addPostTransactParameter(PostTransactParameter parameter) {
        if (postTransactQueue == null) {
            postTransactQueue = new ArrayDeque();
        }

        postTransactQueue.add(parameter);
    }

    public final boolean isPossibleFragmentTransact() {
        return possibleFragmentTransact;
    }

    public final void setCallbackManager(CallbackManager callbackManager) {
        mCallbackManager = callbackManager;
    }

    public final boolean isRunning() {
        // Non-short-circuit & evaluates isFinishing even when not resumed; the result is the same
        // as with &&.
        return resumed & !isFinishing();
    }

    public void setTaPageObject(TmonAnalystPageObject object) {
        taPageObject = object;
    }

    public void sendTAEventTracking(String event, String eventType, Map map, String area) {
        TmonAnalystEventObject eventObj = new TmonAnalystEventObject().setEvent(event).setEventType(eventType).addEventDimensions(map).setArea(area);
        TmonAnalystHelper.tracking(eventObj);
    }

    @Override
    public FloatingPlayerState getFloatingPlayerState() {
        // Default for screens without a floating player; subclasses that host one override this.
        return FloatingPlayerState.NOTHING;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //특정기종 & SDK버전 문제로 꺼지는 경우는 막을 수는 없으니, 최대한 회피한다.
        if (orientationUtil == null) orientationUtil = new OrientationUtil(this);
        // When OrientationUtil predicts that this request would throw, the call is skipped and the
        // current orientation is kept.
        if (!orientationUtil.isThrowOrientationError(requestedOrientation))
            super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Empty hook that subclasses override; onResume calls it only while enableTAPageTracking is
     * true.
     */
    public void sendPageTracking() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (orientationUtil == null) orientationUtil = new OrientationUtil(this);
        orientationUtil.checkPortraitAndChangeOrientation();
        // Passing null means the framework restores no saved state, so fragments and views are
        // rebuilt fresh after process recreation instead of from the bundle.
        super.onCreate(null);

        enableBackButton = getIntent().getBooleanExtra("com.veltevik.EXTRA_IS_SHOW_BACK_BUTTON", false);
        UIUtils.mimicLollipopStatusBarColor(this, R.color.status_bar_white);

        // log traces
        FirebaseExperienceHelper.INSTANCE.enqueueActivity("[IN] " + this.getClass().getSimpleName() + getExtraTraceLoggingMessageHook());
    }

    /**
     * Suffix that subclasses can append to the "[IN]" trace entry written in onCreate.
     */
    public String getExtraTraceLoggingMessageHook() {
        return "";
    }

    @Override
    public void onDestroy() {
        // The SNS manager is closed and the Facebook callback manager released before the
        // framework teardown.
        if (mSnsManager != null) mSnsManager.close();
        if (mCallbackManager != null) mCallbackManager = null;

        // Request cancellation, the "[OUT]" trace and disposal share one try block, so an
        // exception in one step skips the later ones and is only logged in debug builds.
        try {
            super.onDestroy();

            ApiManager.getInstance().cancelPendingRequests(this);

            // log traces
            FirebaseExperienceHelper.INSTANCE.enqueueActivity("[OUT] " + this.getClass().getSimpleName());

            clearDisposable();

        } catch (Exception e) {
            if (Log.DEBUG) Log.e(e.getMessage());
        }

        resumed = false;
    }

    public void onForeground() {
        foreground = true;
        if (Log.DEBUG) Log.w(TAG, "**********[onForeground]**********");
        // The token is checked only for a logged-in user; checkToken may fall back to auto login.
        if (UserPreference.isLogined()) {
            checkToken();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Log.DEBUG && Tmon.SHOW_TRACKING_API_VIEW) {
            NetworkCacheTracking.getInstance().detachView(this);
        }
        // The screen state decides whether the next onResume sends page tracking: a pause caused
        // by the screen turning off leaves tracking disabled, so turning it back on does not count
        // as a new page view.
        boolean isScrennOn = false;
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        // When the user left via Home, foreground is already false, so tracking is disabled.
        // Trace: Home triggers onUserLeaveHint, which sets foreground false; onPause then clears
        // enableTAPageTracking; on return, onResume skips sendPageTracking and calls onForeground.
        if (foreground && pm != null) {
            try {
                isScrennOn = pm.isInteractive(); // check if screen is on
                enableTAPageTracking = isScrennOn;
            } catch (Exception e) {
                // If the interactive check throws, page tracking is disabled for the next resume.
                enableTAPageTracking = false;
            }
        } else {
            enableTAPageTracking = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Log.DEBUG) {
            Log.d("requestCode : " + requestCode + ", grantResults.length : " + grantResults.length);
        }

        // Only the first result decides the outcome: grants of [GRANTED, DENIED] post a granted
        // event. Empty grants with permissions present post a denial carrying the rationale flag;
        // when both arrays are empty nothing is posted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            BusEventProvider.getInstance().post(new AfterPermissionRequestedEvent(this, requestCode,
                    true));
        } else if (permissions != null && permissions.length > 0) {
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permissions[0]);
            BusEventProvider.getInstance().post(new AfterPermissionRequestedEvent(this, requestCode,
                    false, shouldShowRationale));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as the app's current activity on every resume.
        TmonApp.setCurrentActivity(this);
        TmonChatManager.sendSmallTalkUpdate();

        // Checked before onForeground runs, so a return from the background does not send page
        // tracking on this resume, as traced in onPause.
        if (enableTAPageTracking) {
            sendPageTracking();
        }

        // onForeground resets foreground to true, so it runs once per return from the background
        // unless a subclass turned it off with useForegroundEvent(false).
        if (!foreground && foregroundEventEnabled) {
            onForeground();
        }

        resumed = true;

        if (Log.DEBUG && Tmon.SHOW_TRACKING_API_VIEW) {
            NetworkCacheTracking.getInstance().attachView(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player's audio manager, whose return value decides whether the
        // event is consumed; other keys get default handling.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return ExoPlayerAudioManager.getInstance(this).processVolumeKeyEvent(keyCode);
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean isEnableTAPageTracking() {
        return enableTAPageTracking;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SNS login and the Facebook callback manager see every result before the web gallery
        // branch.
        if (mSnsManager != null) {
            mSnsManager.onActivityResult(requestCode, resultCode, data);
        }
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // file chooser result
        if (requestCode == Tmon.REQUEST_WEB_GALLERY) {
            if (resultCode == RESULT_OK) {
                // An empty Intent replaces a null result so UploadHelper always gets a non-null
                // intent.
                if (data == null) {
                    data = new Intent();
                }
                boolean upload = new UploadHelper().execute(resultCode, data);
                // When UploadHelper reports no upload, the result is passed to the framework a
                // second time.
                if (!upload) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                // Whenever the chooser is cancelled or fails, the pending WebView callback
                // receives null so the page's file input completes, then the stored callback is
                // cleared.
                ValueCallback filePathCallback = ChromeFileChooser.getFilePathCallback();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                ChromeFileChooser.setFilePathCallback(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open bottom banner takes the first back press; the activity handles back only if no
        // banner was dismissed.
        if (BottomBanner.containBottomBanner(this)) {
            if (BottomBanner.maybeDismiss()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public void showToolBars() {
    }

    protected View mSmalltalkButton;

    public void initSmalltalkButton() {
        if (mSmalltalkButton != null) {
            // The button is wired only if a subclass assigned mSmalltalkButton before calling
            // this.
            mSmalltalkButton.setOnClickListener(view -> TmonActivity.this.onClick(view));
        }
    }

    public Fragment getMainFragment() {
        return null;
    }

    public View getSmalltalkButton() {
        return mSmalltalkButton;
    }

    private void onClick(View v) {
        // Opens the chat screen with the stored customer-service phone number as a parameter.
        Mover.Builder builder = new Mover.Builder(getBaseContext());
        builder.setLaunchType(LaunchType.CHAT);
        HashMap<String, Object> params = new HashMap();
        params.put("cs_phone_number", Preferences.getCsPhoneNumber());
        builder.setParams(params);
        try {
            builder.build().move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
        // The button is hidden even when the move throws, since the exception is only printed.
        v.setVisibility(View.GONE);
        final NotificationManager manager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
    }

    public boolean isConnected() {
        return NetworkUtil.isNetworkAvailable2();
    }

    public View.OnClickListener getBackBtnListener() {
        // Created once and reused, so repeated calls return the same listener, which routes to
        // onBackPressed.
        if (backBtnListener == null) {
            backBtnListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TmonActivity.this.onBackPressed();
                }
            };
        }
        return backBtnListener;
    }

    public boolean isEnableBackBtn() {
        return enableBackButton;
    }

    public void useForegroundEvent(boolean enabled) {
        foregroundEventEnabled = enabled;
    }

    @Override
    public void startActivity(Intent intent) {
        // FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint on this activity, so in-app
        // navigation does not clear foreground the way pressing Home does.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivity(intent);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivityForResult(intent, requestCode);
    }

    public void startSnsLogin(AbsSnsData.Type type) {
        // The manager is kept in mSnsManager so onActivityResult can forward results to it and
        // onDestroy can close it.
        mSnsManager = SnsManager.Builder(this, type, true, null);
        if (mSnsManager != null) mSnsManager.start(this);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        foreground = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the floating player manager for this activity.
        FloatingPlayerManager floatingPlayerManager = FloatingPlayerManager.getInstance(this);
        floatingPlayerManager.onConfigurationChanged();
    }

    public final void checkToken() {
        if (Log.DEBUG) {
            Log.w(TAG, "-------------[Token Check]-------------");
        }

        final Api api = new GetTokenCheckApi();
        api.setOnResponseListener(new OnResponseListener<TokenCheckResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) {
                    Log.w(TAG, "-------------[onErrorResponse]------------- " + error.getMessage());
                }
                // Logged for both real network errors and the synthetic "Invalid Token" error
                // raised in onResponse.
                FirebaseAnswers.tokenCheck(TmonApp.getApp(), error, "6.0.2");

                // Offline failures end here; auto login is tried only while a network is
                // available.
                if (!isConnected()) {
                    return;
                }

                try {
                    AutoLoginManager.getInstance().tryAutoLogin(TmonActivity.class);
                } catch (AutoLoginManager.BusyLoginException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(TokenCheckResponse response) {
                if (Log.DEBUG) {
                    Log.w(TAG, "-------------[onResponse]-------------");
                }

                // A missing response or an invalid token takes the error path, so both feed the
                // same logging and auto-login fallback; only a valid token posts the
                // TOKEN_CHECK_VALID bus event.
                if (response != null && response.isValidToken()) {
                    BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode
                            .TOKEN_CHECK_VALID.getCode()));
                } else {
                    onErrorResponse(new VolleyError("Invalid Token"));
                }
            }
        });
        // The request is sent with this activity as its context.
        api.send(this);
    }
}
