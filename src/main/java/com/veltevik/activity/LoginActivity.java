/*
 * Runs the login screen. The user either submits an ID and password through PostLoginApi or picks
 * a social provider, whose SnsManager callback leads to PostSocialLoginApi. Both requests report
 * back to the same onResponse and onErrorResponse pair. A success stores the session through
 * UserPreference.login, posts a ResponseEvent on the Otto bus, may link a pending social account,
 * then sets the result and finishes. Failures branch on the TmonVolleyError code into toasts,
 * dialogs or a captcha that the next password login must include. Fields keep the last attempt's
 * inputs so the bus handler can replay it.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.BuildConfig;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.main.MainActivity;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.adapter.home.trendpick.holderset.TrendPickGenderSelectorHolder;
import com.veltevik.api.PostCaptChaListApi;
import com.veltevik.api.PostLinkSnsApi;
import com.veltevik.api.PostLoginApi;
import com.veltevik.api.PostSocialLoginApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsLoginOrSignUpDialog;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLoginCallback;
import com.veltevik.module.sns.callback.SnsResult;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.type.Captcha;
import com.veltevik.type.LinkSnsResponse;
import com.veltevik.type.LoginResponse;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.RecycleUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.widget.DormancyUserDialog;

import java.io.IOException;

/**
 * Listens with the common.api.base OnResponseListener typed to login.data.LoginResponse, so
 * password and social logins land in the same callbacks. The com.veltevik.type LoginResponse
 * import is used here only for its class hash as a bus event code.
 */
public class LoginActivity extends TmonActivity implements com.veltevik.common.api.base.OnResponseListener<com.veltevik.login.data.LoginResponse>,
		SnsLoginCallback, AccessibilityHelper.AccessibilitySupport {

	public static final String EXTRA_LOGIN_DATA = "json_login_data";

	/**
	 * Returned by PageType.getRequestCode. onActivityResult below branches only on 111, so results
	 * under these codes fall to its default case.
	 */
	public static final int REQUEST_FIND_ID = 100;
	public static final int REQUEST_FIND_PASSWORD = 101;
	public static final int REQUEST_SIGN_UP = 102;

	private EditText usernameInput;
	private EditText passwordInput;
	private EditText captchaInput;
	private CheckBox autoLoginCheckBox;

	/**
	 * captchaArea's visibility decides whether login sends captcha fields. The click handlers show
	 * captchaImageArea and captchaVoiceArea opposite each other, and login reads the image area's
	 * visibility to choose the type and key.
	 */
	private View captchaArea;
	private View captchaImageArea;
	private View captchaVoiceArea;
	private AsyncImageView captchaImage;

	/**
	 * Non-null only when the launching intent carried a pushLogin extra; a successful login then
	 * also opens PreferencePushActivity.
	 */
	private String pushLogin;

	private SnsManager snsManager;

	/**
	 * A new player is built for each voice captcha response. It is released on pause, stop,
	 * destroy and when switching back to image. The two keys hold the latest server keys for each
	 * captcha mode.
	 */
	private MediaPlayer voicePlayer;
	private AlertDialog voiceAlertDialog;
	private String captchaImageKey;
	private String captchaVoiceKey;

	/**
	 * Set only by password login; social login leaves the old reference, which has already been
	 * dismissed or is null.
	 */
	private ProgressDialog loginProgressDialog;

	/**
	 * Read from top-level intent extras and copied into the result intent only when both are
	 * non-empty.
	 */
	private String wwRedirectUrl;
	private String wwRedirectType;

	class AccDelegate extends View.AccessibilityDelegate {
		private AccessibilityNodeInfo nodeInfo;

		@Override
		public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
			super.onInitializeAccessibilityNodeInfo(host, info);
			info.setClassName(null);
			info.setPackageName(null);
			info.setText("후히히히히");
			nodeInfo = info;
		}
	}

	/**
	 * SINGLE_TOP with CLEAR_TOP reuses a running instance of this screen in the task, which then
	 * gets the intent through onNewIntent rather than a new onCreate.
	 */
	public static final void action(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		context.startActivity(intent);
	}

	/**
	 * Opens the login screen (login.activity.LoginActivity); the caller receives request code 1000,
	 * and the ww extras come back in the result's ref bundle, which that screen hands back.
	 */
	public static final void startLoginActivityForWW(Activity activity, String url, String type){
		Bundle redirect = new Bundle();
		redirect.putString("ww_redirect_url", url);
		redirect.putString("ww_redirect_type", type);
		// Targets the LoginActivity class in the login.activity package, not this class.
		Intent intent = new Intent(activity, com.veltevik.login.activity.LoginActivity.class);
		intent.putExtra("com.veltevik.EXTRA_RESULT_REF_BUNDLE", redirect);
		activity.startActivityForResult(intent, 1000);
		activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
	}

	/**
	 * Re-enters this screen carrying a social result after error 211; onNewIntent then stores
	 * sns_result in snsResult for the link step after a password login.
	 */
	public static void startRegisterLoginActivityForSocial(Activity activity, SnsResult snsResult) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("sns_result", snsResult);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Each constant gives SignupActivity a web path, a title string and a request code for the
	 * find-ID, find-password and join buttons.
	 */
	enum PageType {
		FIND_ID {
			@Override String getPath() { return "/user/findid"; }
			@Override int getTitleResId() { return R.string.find_id_password; }
			@Override int getRequestCode() { return REQUEST_FIND_ID; }
		},
		FIND_PASSWORD {
			@Override String getPath() { return "/user/findpasswd"; }
			@Override int getTitleResId() { return R.string.find_id_password; }
			@Override int getRequestCode() { return REQUEST_FIND_PASSWORD; }
		},
		SIGN_UP {
			@Override String getPath() { return "mredirect/socialSignup"; }
			@Override int getTitleResId() { return R.string.title_signup; }
			@Override int getRequestCode() { return REQUEST_SIGN_UP; }
		};

		abstract String getPath();
		abstract int getTitleResId();
		abstract int getRequestCode();
	}

	private AbsSnsData.Type snsType;
	/**
	 * Set only by error 211 and never reset in this class. From then on, every successful login
	 * first links snsResult through PostLinkSnsApi before finishing.
	 */
	private boolean snsLinkPending = false;

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... args) {
		View target = (View) args[0];
		if (target.getId() == R.id.slim_navigation_bar) {
			SlimNavigationBarView navigationBarView = (SlimNavigationBarView) target;
			View closeBtn = navigationBarView.getCloseBtn();
			if (closeBtn != null){
				closeBtn.setContentDescription(getString(R.string.acces_close_login_page));
			}

			View titleText = navigationBarView.getTitleView();
			if (titleText != null){
				titleText.setContentDescription(getString(R.string.acces_login_page));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_activity);

		// Registers so handleResponseEvent gets the dormancy retry events; onDestroy unregisters.
		EventBusProvider.getInstance().getBus().register(this);
		useForegroundEvent(false);

		SlimNavigationBarView slimNavigationBarView = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
		setSupportActionBar(slimNavigationBarView);
		slimNavigationBarView.setTitle(getResources().getString(R.string.title_login));
		slimNavigationBarView.setCloseButtonVisibility(View.VISIBLE);
		slimNavigationBarView.setCloseButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				finish();
			}
		});
		AccessibilityHelper.update(this, slimNavigationBarView);

		// Both branches set the status bar colour; only API 23 and up also ask for dark status
		// icons, a flag older versions lack.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			UIUtils.mimicLollipopStatusBarRealColor(this, getResources().getColor(R.color.login_navi_bar_bg));
			slimNavigationBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			UIUtils.mimicLollipopStatusBarRealColor(this, getResources().getColor(R.color.login_navi_bar_bg));
		}

		overridePendingTransition(R.anim.zoom_in, R.anim.none);

		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		captchaInput = (EditText) findViewById(R.id.captcha_value);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.btn_autologin);

		captchaArea = findViewById(R.id.captcha_area);
		captchaImageArea = findViewById(R.id.captcha_image_area);
		captchaVoiceArea = findViewById(R.id.captcha_voice_area);
		captchaImage = (AsyncImageView) findViewById(R.id.captcha_image);

		// Type 0 means image and 1 means voice, the same codes handleCaptchaResponse switches on.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.captcha_image_refresh:
						requestCaptcha(0);
						break;
					case R.id.captcha_voice_refresh:
						requestCaptcha(1);
						break;
				}
			}
		};
		findViewById(R.id.captcha_image_refresh).setOnClickListener(listener);
		findViewById(R.id.captcha_voice_refresh).setOnClickListener(listener);

		listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					// Switching to voice fetches a fresh voice captcha at once; switching back to
					// image stops the audio and keeps the existing image key.
					case R.id.captcha_image_to_voice:
						captchaImageArea.setVisibility(View.GONE);
						captchaVoiceArea.setVisibility(View.VISIBLE);
						requestCaptcha(1);
						break;
					case R.id.captcha_voice_to_image:
						releaseVoicePlayer();
						captchaVoiceArea.setVisibility(View.GONE);
						captchaImageArea.setVisibility(View.VISIBLE);
						break;
				}
			}
		};
		findViewById(R.id.captcha_image_to_voice).setOnClickListener(listener);
		findViewById(R.id.captcha_voice_to_image).setOnClickListener(listener);

		// Only a true preference changes the checkbox; otherwise it keeps its layout default.
		if (Preferences.isAutoLogin()) {
			autoLoginCheckBox.setChecked(Preferences.isAutoLogin());
		}

		Intent targetPageIntent = getIntent();
		pushLogin = targetPageIntent.getStringExtra("pushLogin");

		wwRedirectUrl = targetPageIntent.getStringExtra("ww_redirect_url");
		wwRedirectType = targetPageIntent.getStringExtra("ww_redirect_type");

		// With a saved ID the cursor starts in the password field, for example saved "abc" puts
		// focus on the password.
		String userId = Preferences.getUserId();
		if (!TextUtils.isEmpty(userId)) {
			usernameInput.setText(userId);
			passwordInput.requestFocus();
		} else {
			usernameInput.requestFocus();
		}

		final Button loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked before reading the fields, so no request is built while offline.
				if(!TmonApp.isNetworkAvailable2()) {
					TmonApp.toastText(getString(R.string.login_network_error_message), Toast.LENGTH_SHORT);
					return;
				}

				String userId = usernameInput.getText().toString();
				String password = passwordInput.getText().toString();
				login(userId, password, autoLoginCheckBox.isChecked());
			}
		});

		// snsResult is whatever the latest intent or SNS callback stored and may be null. Only the
		// three buttons below use this listener, so pageTypeForId never returns null here.
		View.OnClickListener listener2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SignupActivity.startActivityForResult(LoginActivity.this, pageTypeForId(v.getId()), snsResult);
			}
		};
		findViewById(R.id.btn_find_id).setOnClickListener(listener2);
		findViewById(R.id.btn_find_password).setOnClickListener(listener2);
		findViewById(R.id.btn_join).setOnClickListener(listener2);

		// Keeps the login button enabled only while both fields are non-empty. It is registered
		// after the saved ID is filled in, so that prefill does not run it; fillDebugCredentials
		// runs later and does.
		TextWatcher textWatcher = new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				loginButton.setEnabled(isUsernameFilled() && isPasswordFilled());
			}
			@Override public void afterTextChanged(Editable s) { }
			private boolean isUsernameFilled() {
				return !TextUtils.isEmpty(usernameInput.getText());
			}
			private boolean isPasswordFilled() {
				return !TextUtils.isEmpty(passwordInput.getText());
			}
		};
		usernameInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);

		View.OnClickListener snsLoginClickListener;
		Button snsLoginBtn = (Button)findViewById(R.id.btn_login_naver);
		snsLoginClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSnsLogin(AbsSnsData.Type.NAVER);
				GAManager.getInstance().setEventTrackingSnsLogin(AbsSnsData.Type.NAVER);
			}
		};
		snsLoginBtn.setOnClickListener(snsLoginClickListener);

		snsLoginBtn = (Button)findViewById(R.id.btn_login_fb);
		snsLoginClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSnsLogin(AbsSnsData.Type.FACEBOOK);
				GAManager.getInstance().setEventTrackingSnsLogin(AbsSnsData.Type.FACEBOOK);
			}
		};
		snsLoginBtn.setOnClickListener(snsLoginClickListener);

		snsLoginBtn = (Button)findViewById(R.id.btn_login_kakao);
		snsLoginClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSnsLogin(AbsSnsData.Type.KAKAO);
				GAManager.getInstance().setEventTrackingSnsLogin(AbsSnsData.Type.KAKAO);
			}
		};
		snsLoginBtn.setOnClickListener(snsLoginClickListener);

		snsLoginBtn = (Button)findViewById(R.id.btn_login_payco);
		snsLoginClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSnsLogin(AbsSnsData.Type.PAYCO);
			}
		};
		snsLoginBtn.setOnClickListener(snsLoginClickListener);

		// Asks for the soft keyboard to be shown whenever this window gets input focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		fillDebugCredentials();

		// onCreate does not receive onNewIntent on its own, so the launch intent is passed through
		// it once to load sns_result.
		if (getIntent() != null) {
			onNewIntent(getIntent());
		}
	}

	/**
	 * True from startSnsLogin until a password login clears it. It is handed to DormancyUserDialog
	 * together with the dormancy token.
	 */
	private boolean snsLoginRequested;

	/**
	 * Stores the type so a dormancy retry can restart the same provider. If Builder returns null,
	 * nothing starts and no success or failure callback follows.
	 */
	private void startSnsLogin(AbsSnsData.Type snsType){
		snsLoginRequested = true;

		this.snsType = snsType;
		snsManager = SnsManager.Builder(this, snsType, true, null);
		if (snsManager != null) {
			snsManager.start(this);
		}
	}

	private SnsResult snsResult;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces snsResult on every new intent, setting it to null when the extra is absent.
		snsResult = (SnsResult) intent.getParcelableExtra("sns_result");
	}

	private PageType pageTypeForId(int id) {
		switch (id) {
			case R.id.btn_find_id: return PageType.FIND_ID;
			case R.id.btn_find_password: return PageType.FIND_PASSWORD;
			case R.id.btn_join: return PageType.SIGN_UP;
		}
		return null;
	}

	/**
	 * Keeps the result for a later link or signup, then sends the social login with the checkbox
	 * state; no progress dialog is shown on this path.
	 */
	@Override
	public void onSnsLoginSuccess(SnsResult result) {
		if (null != result) {
			snsResult = result;
			loginWithSns(result, autoLoginCheckBox.isChecked());
		}
	}

	@Override
	public void onSnsLoginFailed(String message) {
		if(message != null) {
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// SNS 관련 activity result 처리
		if (null != snsManager) {
			snsManager.onActivityResult(requestCode, resultCode, data);
		}

		switch (requestCode) {
			case 111:
				Tmon.BACK_CHECK = 1;
				finish();
				break;
			default:
                break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!Preferences.isLogined() && GAManager.getInstance() != null) {
			GAManager.getInstance().setScreenTracking("login.before");
		}
	}

	/**
	 * The last attempt's inputs, kept so handleResponseEvent can replay a password login. Social
	 * login sets userId to null so onResponse takes it from the member data.
	 */
	private String userId;
	private String password;
	private boolean autoLogin;

	/**
	 * The fields are overwritten before the captcha check. A login stopped there still replaces
	 * the stored credentials.
	 */
	private void login(String userId, String password, boolean autoLogin) {
		this.userId = userId;
		this.password = password;
		this.autoLogin = autoLogin;

		snsLoginRequested = false;

		PostLoginApi api = new PostLoginApi(userId, password.toCharArray());
		// With the captcha area shown, an empty trimmed entry stops before any request or progress
		// dialog. The key matches the visible mode, and the value is sent trimmed.
		if (captchaArea.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(captchaInput.getText().toString().trim())) {
				TmonApp.toastText(getString(R.string.captcha_request_input_value), Toast.LENGTH_SHORT);
				return;
			}

			String type = captchaImageArea.getVisibility() == View.VISIBLE ? "image" : "voice";
			api.setCaptchaType(type);

			final String key = "image".equals(type) ? captchaImageKey : captchaVoiceKey;
			api.setCaptchaKey(key);
			api.setCaptchValue(captchaInput.getText().toString().trim());
		}

		// Shown only after captcha validation passes; onResponse, onErrorResponse and onStop
		// dismiss it.
		loginProgressDialog = performAutoLogin();
		api.setOnResponseListener(this);
		api.send(this);

		// Posts the enum constant itself, not a ResponseEvent, so this class's handleResponseEvent
		// does not receive it.
		EventBusProvider.getInstance().getBus().post(ResponseEventId.EVENT_LOGGING_IN);
	}

	/**
	 * No progress dialog and no captcha fields on this path; snsLoginRequested stays as
	 * startSnsLogin left it.
	 */
	private void loginWithSns(SnsResult snsData, boolean autoLogin) {
		userId = null;
		this.autoLogin = autoLogin;

		PostSocialLoginApi api = new PostSocialLoginApi(snsData, autoLogin);
		api.setOnResponseListener(this);
		api.send(this);
	}

	@Override
	public void onResponse(final com.veltevik.login.data.LoginResponse response) {
		if (loginProgressDialog != null) {
			loginProgressDialog.dismiss();
		}

		// A null response or empty token becomes error 201 from checkToken. No case matches 201,
		// so it ends in the default toast after the usual logout.
		if (response == null || TextUtils.isEmpty(response.getToken())) {
			onErrorResponse(checkToken());
			return;
		}

		if (TextUtils.isEmpty(userId) && response.getMember() != null) {
			userId = response.getMember().getUserId();
		}

		// Registered only around UserPreference.login, so a usergender write made during that call
		// reloads the trend-pick gender. Removing it right after keeps later preference writes
		// from reaching it.
		SharedPreferences.OnSharedPreferenceChangeListener gettingGenderListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences preference, String key) {
				if (key != null && key.equals("usergender")) {
					TrendPickGenderSelectorHolder.reloadGender();
				}
			}
		};

		Preferences.registerOnSharedPreferenceChangeListener(gettingGenderListener);
		UserPreference.login(userId, response, autoLogin);
		Preferences.unregisterOnSharedPreferenceChangeListener(gettingGenderListener);

		hideKeyboard();

		// Runs only with member data present. Age comes from the birth date through EtcUtils, and
		// getGradeInfo must not be null here.
		if (null != GAManager.getInstance() && null != response.getMember()) {
			GAManager.getInstance().setGaUserID(response.getMember().getMnoHash());
			trackLoginAction(autoLogin);
			int age = EtcUtils.getAgeFromBirthday(response.getMember().getBirthDate());
			GAManager.getInstance().setScreenTracking(
					"login",
					"Y",
					String.valueOf(age),
					response.getMember().getGender(),
					response.getMember().getRegistrationDate(),
					response.getMember().getGradeInfo().getGrade(),
					response.getMember().getMnoHash(),
					response.getMember().isAllowEmail() ? "Y" : "N",
					response.getMember().isAllowSms() ? "Y" : "N");
		}

		if(Log.DEBUG) {
			Log.d(TAG, "EventBus posts : " + LoginResponse.class.hashCode());
		}
		// The event code is the hash of the com.veltevik.type LoginResponse class, not of the
		// response type received above. Subscribers must compare against that same hash.
		EventBusProvider.getInstance().getBus().post(new ResponseEvent(LoginResponse.class.hashCode()));

		if (null != pushLogin){
			Intent preferencePushIntent = new Intent(getApplicationContext(), PreferencePushActivity.class);
			preferencePushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(preferencePushIntent);
			this.overridePendingTransition(R.anim.none, R.anim.zoom_out);
		}

		// Final so the link listener below can add to it before setting the result.
		final Intent resultIntent = new Intent();
		if (!TextUtils.isEmpty(wwRedirectUrl) && !TextUtils.isEmpty(wwRedirectType)) {
			resultIntent.putExtra("ww_redirect_url", wwRedirectUrl);
			resultIntent.putExtra("ww_redirect_type", wwRedirectType);
		}

		// On this path finishing waits for the link response. A link success adds
		// refresh_sns_checkbox and returns OK; a link error returns CANCELED even though the login
		// itself succeeded.
		if (snsLinkPending && snsResult != null) {
			PostLinkSnsApi api = new PostLinkSnsApi(snsResult);
			api.setOnResponseListener(new com.veltevik.common.api.base.OnResponseListener() {
				@Override
				public void onResponse(Object _response) {
					handleLinkResponse((LinkSnsResponse) _response);
				}

				public void handleLinkResponse(LinkSnsResponse response) {
					resultIntent.putExtra("refresh_sns_checkbox", true);

					TmonApp.toastText(getString(R.string.login_success_with_sns, AbsSnsData.Type.create(snsResult.getType()).getTypeKr()), Toast.LENGTH_SHORT);
					setResult(RESULT_OK, resultIntent);
					finish();
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					TmonApp.toastText(error.getMessage(), Toast.LENGTH_SHORT);
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			api.send(this);
		} else {
			// The provider-named toast needs both a social login flag from the server and a stored
			// snsResult; otherwise the common message is used.
			if (response.isSocialLogin() && snsResult != null) {
				TmonApp.toastText(getString(R.string.login_success_with_sns, AbsSnsData.Type.create(snsResult.getType()).getTypeKr()), Toast.LENGTH_SHORT);
			} else {
				TmonApp.toastText(getString(R.string.login_success_common), Toast.LENGTH_SHORT);
			}
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	/**
	 * Builds code 201 with a fixed message and no dormancy token.
	 */
	private VolleyError checkToken() {
		return new TmonVolleyError(
				201,
				"아이디 또는 비밀번호가 일치하지 않습니다.",
				null);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		trackLoginAction(autoLogin);

		setResult(RESULT_CANCELED);
		Preferences.logout();

		if (null != GAManager.getInstance()) {
			GAManager.getInstance().setGaUserID(null);
		}

		if (loginProgressDialog != null) {
			loginProgressDialog.dismiss();
		}

		if (error instanceof TmonVolleyError) {
			TmonVolleyError tmonVolleyError = (TmonVolleyError) error;

			switch (tmonVolleyError.getErrorCode()) {
				// Only acts when snsManager exists, meaning a social login was started. Login and
				// cancel both reopen this screen with snsResult for a password login that will
				// link; sign up opens SignupActivity instead.
				case 211:
					if (null != snsManager) {
						snsLinkPending = true;
						SnsLoginOrSignUpDialog dialog = new SnsLoginOrSignUpDialog(this, snsManager.getType());
						dialog.setOnBtnLoginClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								startRegisterLoginActivityForSocial(LoginActivity.this, snsResult);
							}
						});

						dialog.setOnBtnSignUpClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								SignupActivity.startActivityForResult(LoginActivity.this, PageType.SIGN_UP, snsResult);
							}
						});


						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								startRegisterLoginActivityForSocial(LoginActivity.this, snsResult);
							}
						});

						if (isRunning()) dialog.show();
					}
					break;
				case 204:
					// show dormancy user dialog for release
					if (!TextUtils.isEmpty(tmonVolleyError.getDormancyToken())) {
						DormancyUserDialog dialog = new DormancyUserDialog(this, tmonVolleyError.getDormancyToken(), snsLoginRequested);
						dialog.show();
					} else {
						showToast(tmonVolleyError.getMessage());
					}
					break;
				case 212:
				case 213:
				case 214:
					showToast(tmonVolleyError.getMessage());
					break;
				case 202:
				case 203:
					showAuthErrorDialog(tmonVolleyError.getMessage());
					break;
				case 601:
				case 603:
				case 604:
					showToast(tmonVolleyError.getMessage());
					// Reveals the captcha and fetches one for the visible mode, so the next login
					// must include it. For example, with the image area visible, type 0 is
					// requested and captchaImageKey is replaced.
					if (captchaArea.getVisibility() != View.VISIBLE) {
						captchaArea.setVisibility(View.VISIBLE);
					}
					requestCaptcha(captchaImageArea.getVisibility() == View.VISIBLE ? 0 : 1);
					break;
				default:
					showToast(tmonVolleyError.getMessage());
					break;
			}
		} else {
			String errorMessage = null;
			// Errors without a network response show only the base message; with one the status is
			// appended, for example 503 gives "(503)".
			String statusCode = error.networkResponse == null ? null : String.valueOf(error.networkResponse.statusCode);

			StringBuilder builder = new StringBuilder(getString(R.string.login_error_message));
			if (!TextUtils.isEmpty(statusCode)) {
				builder.append("(").append(statusCode).append(")");
			}
			errorMessage = builder.toString();

			showToast(errorMessage);
		}
	}

	/**
	 * Cancel just closes the dialog. Confirm opens MainActivity on the home menu with clear-top,
	 * without calling finish here.
	 */
	private void showAuthErrorDialog(String message) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.login_auth_error)
				.setMessage(message)
				.setNegativeButton(R.string.button_cancel, null)
				.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
						intent.putExtra("com.veltevik.CATEGORY", "home");
						intent.putExtra("com.veltevik.SUB_CATEGORY", "home");
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						LoginActivity.this.overridePendingTransition(R.anim.none, R.anim.zoom_out);
					}
				})
				.create()
				.show();
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each call fetches a new captcha response but stores only the key for the requested type. A
	 * voice refresh leaves captchaImageKey unchanged.
	 */
	private void requestCaptcha(final int captchaType) {
		PostCaptChaListApi api = new PostCaptChaListApi();
		api.setOnResponseListener(new OnResponseListener() {
			@Override
			public void onResponse(Object _response) {
				handleCaptchaResponse((Captcha) _response);
			}

			public void handleCaptchaResponse(Captcha response) {
				switch (captchaType) {
					case 0:
						LoginActivity.this.captchaImageKey = response.getCaptchaImageKey();
						captchaImage.setUrl(response.getCaptchaImageUrl());
						break;
					case 1:
						LoginActivity.this.captchaVoiceKey = response.getCaptchaVoiceKey();
						// The previous player is released before a new one is made, so two voice
						// clips never overlap.
						releaseVoicePlayer();
						LoginActivity.this.voicePlayer = new MediaPlayer();
						LoginActivity.this.voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what, int extra) {
								showVoiceAlert();
								return false;
							}
						});
						LoginActivity.this.voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								// Plays only if the voice area is still visible when preparation
								// completes.
								if (captchaVoiceArea.getVisibility() == View.VISIBLE){
									mp.start();
								}
							}
						});
						LoginActivity.this.voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

						String voiceUrl = response.getCaptchaVoiceUrl();
						try {
							// An empty voice URL shows the alert instead of preparing. An
							// IOException from setDataSource also shows the alert.
							if (!TextUtils.isEmpty(voiceUrl)) {
								LoginActivity.this.voicePlayer.setDataSource(voiceUrl);
								LoginActivity.this.voicePlayer.prepareAsync();
							} else {
								showVoiceAlert();
							}
						} catch (IOException e) {
							e.printStackTrace();
							showVoiceAlert();
						}
						break;
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only printed; the captcha area keeps its old key and content.
				error.printStackTrace();
			}

			// One dialog is built lazily and reused; it is not shown again while already showing
			// or while this screen is finishing.
			private void showVoiceAlert() {
				if (voiceAlertDialog == null) {
					voiceAlertDialog = new AlertDialog.Builder(LoginActivity.this)
							.setMessage(R.string.captcha_voice_alert_message)
							.setPositiveButton("확인", null)
							.setCancelable(false)
							.create();
				}

				if (!voiceAlertDialog.isShowing() && !isFinishing()) voiceAlertDialog.show();
			}
		});
		api.send(this);
	}

	/**
	 * Cancelable, so back closes the dialog while the request keeps running and still reaches
	 * onResponse or onErrorResponse.
	 */
	private ProgressDialog performAutoLogin() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("로그인");
		dialog.setMessage("로그인중입니다.");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	/**
	 * Every finish from this class, including those in the dialog and link callbacks, gets the
	 * zoom-out exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.none, R.anim.zoom_out);
	}

	private void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	private void trackLoginAction(boolean isAutoLogin) {
		if (null != GAManager.getInstance()) {
			GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("uiAction"),
					"login", isAutoLogin ? "1" : "0");
		}
	}

	@Override
	protected void onPause() {
		// Stops voice playback when the screen is covered; returning does not replay it, and the
		// user must refresh or switch modes.
		releaseVoicePlayer();
		super.onPause();
	}

	@Override
	protected void onStop() {
		releaseVoicePlayer();
		super.onStop();

		if (loginProgressDialog != null && loginProgressDialog.isShowing()){
			loginProgressDialog.dismiss();
		}

		// Cancels requests still pending for this activity through ApiManager, so a login in
		// flight when the screen stops may never call back.
		ApiManager.getInstance().cancelPendingRequests(this);
	}

	@Override
	protected void onDestroy() {
		EventBusProvider.getInstance().getBus().unregister(this);
		RecycleUtils.recursiveRecycle(captchaImage);
		releaseVoicePlayer();
		if (voiceAlertDialog != null && voiceAlertDialog.isShowing()) {
			voiceAlertDialog.dismiss();
		}

		if (null != snsManager) {
			snsManager.close();
		}

		super.onDestroy();
	}

	/**
	 * Safe to repeat: the null check plus nulling the field make later calls from pause, stop and
	 * destroy do nothing.
	 */
	private void releaseVoicePlayer() {
		if (voicePlayer != null) voicePlayer.release();
		voicePlayer = null;
	}

	@Subscribe
	public void handleResponseEvent(ResponseEvent event){
		// Replays the last attempt: the password login with the stored fields, or social login
		// with the stored snsType.
		if (event.getCode() == ResponseEventId.EVENT_REQUEST_LOGIN_FROM_DORMANCY_USER.getCode()) {
			login(userId, password, autoLogin);
		} else if (event.getCode() == ResponseEventId.EVENT_REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER.getCode()) {
			startSnsLogin(this.snsType);
		}
	}

	/**
	 * Build-time values fill the fields only when non-empty and then override any saved user ID.
	 * The text watcher is already registered, so the login button state follows.
	 */
	private void fillDebugCredentials() {
		if (!TextUtils.isEmpty(BuildConfig.USER_ID)) {
			usernameInput.setText(BuildConfig.USER_ID);
		}
		if (!TextUtils.isEmpty(BuildConfig.USER_PWD)) {
			passwordInput.setText(BuildConfig.USER_PWD);
		}
	}
}
