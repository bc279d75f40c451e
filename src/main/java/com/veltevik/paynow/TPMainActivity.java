/*
 * Entry activity of the pay flow. It reads the launching intent's server choice and a parameter
 * string, resets and refills shared preferences, and shows the first fragment chosen by the parsed
 * flowState. When READ_PHONE_STATE is already held, onCreate calls startAfterPermission, which
 * sends the start message, creates the shared info if missing, parses the intent and runs InitTask
 * while initState is 0. The static activity field holds the current instance for the static dialog
 * helpers. A caller-set ResultCallback receives codes via dispatchResult, and onBackPressed routes
 * the back key by visible fragment tags.
 */
package com.veltevik.paynow;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.veltevik.paynow.constructures.PopupInfo;
import com.veltevik.paynow.crypto.CryptoUtils;
import com.veltevik.paynow.dialog.DialogManager;
import com.veltevik.paynow.fragment.AddCardFragment;
import com.veltevik.paynow.fragment.AlliancePopupFragment;
import com.veltevik.paynow.fragment.CertifyAuthFragment;
import com.veltevik.paynow.fragment.CertifyGetFragment;
import com.veltevik.paynow.fragment.CertifySelectFragment;
import com.veltevik.paynow.fragment.FragmentNavigator;
import com.veltevik.paynow.fragment.JoinPage4Fragment;
import com.veltevik.paynow.fragment.JoinPageFragment;
import com.veltevik.paynow.fragment.MyTmonListFragment;
import com.veltevik.paynow.fragment.MyTmonMainFragment;
import com.veltevik.paynow.fragment.TmonPayMainFragment;
import com.veltevik.paynow.fragment.WithdrawPopupFragment;
import com.veltevik.paynow.service.ResultCallback;
import com.veltevik.paynow.utils.CommonPopup;
import com.veltevik.paynow.utils.Logger2;
import com.veltevik.paynow.utils.ParamParser;
import com.veltevik.paynow.utils.ParamUtils;
import com.veltevik.paynow.utils.PayConfig;
import com.veltevik.paynow.utils.PermissionHelper;
import com.veltevik.paynow.utils.PopupType;
import com.veltevik.paynow.utils.PrefUtils;

import java.util.Map;

import unnamed.DelayedStartRunnable;
import unnamed.ExitPopupListener;
import unnamed.InitTask;
import unnamed.MainLayoutListener;
import unnamed.StartMessageHandler;

/**
 * Main Entry Activity
 *
 */
public class TPMainActivity extends TPBaseActivity {

	/**
	 * Points at the latest created instance, set in onCreate. dismissDialogs casts it to
	 * TPMainActivity, so it must hold this class.
	 */
	public static FragmentActivity activity;
	/**
	 * Overlay made visible while the phone-state permission is being requested.
	 */
	public static RelativeLayout permissionContainer;

	/**
	 * startAfterPermission runs InitTask only while this is 0.
	 */
	public static int initState = 0;
	public static int flag = 0;

	/**
	 * Filled by initFromIntent and read by navigateByFlowState. memberNo and isPaymentYn are only
	 * reassigned when flowState is not 4.
	 */
	boolean isPaymentYn = false;
	String payInfo = "";
	String memberNo;
	String amount;
	int flowState;

	/**
	 * Built in onCreateDialog for id 1201 and dismissed by dismissDialogs.
	 */
	public Dialog progressDialog = null;

	static {
		// 암호화된 설정 값 복호화
		if (!PayConfig.stageServerUrl.contains("http")) {
			// The config values are decrypted on class load only while the stage URL lacks "http",
			// so values that are already plain are left as they are. The key is assigned before
			// any decrypt call.
			CryptoUtils.key = Base64.decode("bGd1cGx1c3NvZnRjcm9zcw==", Base64.DEFAULT);

			PayConfig.testServerUrl = CryptoUtils.decrypt(PayConfig.testServerUrl);
			PayConfig.stageServerUrl = CryptoUtils.decrypt(PayConfig.stageServerUrl);
			PayConfig.realServerUrl = CryptoUtils.decrypt(PayConfig.realServerUrl);
			PayConfig.extraConfig = CryptoUtils.decrypt(PayConfig.extraConfig);
			PayConfig.secretConfig = CryptoUtils.decrypt(PayConfig.secretConfig);
		}
	}

	/**
	 * Logs the id as given, then as strings rebuilt from its UTF-8 and EUC-KR bytes with the
	 * default charset. A null str or unsupported charset is caught silently, so this never throws.
	 */
	public static void logCustomerId(String title, String str){
		String[] codes = {"utf-8", "euc-kr"};

		Logger2.log("devuser", "==============" + title + " Start =================");
		Logger2.log("devuser", "CustomerId : " + str);
		try {

			Logger2.log("devuser", "UTF-8 : " + new String(str.getBytes("utf-8")));
			Logger2.log("devuser", "EUC-kr : " + new String(str.getBytes("euc-kr")));
		}catch(Exception e){}
		Logger2.log("devuser", "==============" + title + " End =================");
	}

	/**
	 * Posts message 100 to a new handler on the main looper, so its handling runs on the UI thread
	 * whichever thread calls this.
	 */
	private static void sendStartMessage(Context context) {
		StartMessageHandler dh = new StartMessageHandler(Looper.getMainLooper(), context);
		dh.sendEmptyMessage(100);
	}

	/**
	 * 다이얼로그 제거
	 */
	public static void dismissDialogs() {
		// Needs activity set to a TPMainActivity. Each dialog, this activity's progress dialog and
		// the shared DialogManager one, is dismissed only while showing.
		if(((TPMainActivity)activity).progressDialog != null && ((TPMainActivity)activity).progressDialog.isShowing()) {
			((TPMainActivity)activity).progressDialog.dismiss();
		}
		if((DialogManager.dialog != null && DialogManager.dialog.isShowing())) {
			DialogManager.dialog.dismiss();
		}
	}

	public static void showLoadingDialog() {
		// Uses the managed dialog API: id 1201 makes onCreateDialog build the progress dialog on
		// first use.
		activity.showDialog(1201);
	}

	/**
	 * 팝업 노출
	 *
	 * @param fa
	 * @param fm
	 * @param fromWhere
	 */
	protected void showExitPopup(FragmentActivity fa, FragmentManager fm, final String fromWhere) {

		// fromWhere, the description passed by onBackPressed, goes both into the popup info and to
		// ExitPopupListener, which handles the confirm and cancel buttons.
		PopupInfo driver = new PopupInfo(-1, fa.getString(R.string.notice), fromWhere, fa.getString(R.string.confirmation), fa.getString(R.string.cancel), null, true);
		CommonPopup d = new CommonPopup(PopupType.NORMAL, driver);
		d.setOnButtonClickListener(new ExitPopupListener(this, fromWhere, fa));
		d.show(fm, "dialog");
	}

	/**
	 * 결과를 받기위해 객체를 전달
	 * @param Callback
	 */
	public void setCallback(ResultCallback Callback) {
		// Only one callback is held; a later call replaces the earlier one.
		this.callback = Callback;
	}

	/**
	 * 결과값을 전달함.
	 * @param code
	 */
	public void dispatchResult(final String code) {
		// Results are dropped, not queued, while no callback is set.
		if (callback != null) {
			callback.onResult(code);
		}
	}

	/**
	 * flowState 에 따라 첫 화면을 띄움
	 */
	public void navigateByFlowState() {
		Bundle bd = new Bundle();
		Logger2.log("devuser", "flowState2 : " + flowState);
		// flowState 4 opens the join screen with password, join and registration flags. State 3
		// opens the title screen when no member number came in, otherwise the main fragment tagged
		// "1".
		if(flowState == 4) {
			bd.putString("typePwd", "1");
			bd.putString("typeJoin", "1");
			bd.putBoolean("typeReg", true);
			bd.putString("next_tag", "");
			FragmentNavigator.showFragment(this, R.id.main_container, false, "join_main", bd, false, "process_join");
		} else if(flowState == 3) {
			if(ParamUtils.isEmpty(memberNo)) {
				FragmentNavigator.showFragment(this, R.id.main_container, false, "tmon_title", bd, false, "process_join");
			} else {
				bd.putInt("mBeforeProc", 3);
				FragmentNavigator.showFragment(this, R.id.main_container, false, "1", bd, false, null);
			}
		} else {
			// With payment, state 1 opens add-card in join mode and state 2 opens fragment "1"
			// with amount and payInfo, while any other state shows nothing. Without payment, every
			// state opens add-card with amount and payInfo.
			if(isPaymentYn) {
				bd.putInt("mBeforeProc", 4);
				if(flowState == 1) {
					bd.putBoolean("typeJoin", true);
					FragmentNavigator.showFragment(this, R.id.main_container, false, "payment_add_card", bd, false, null);
				} else if(flowState == 2) {
					bd.putString("amount", String.valueOf(amount));
					bd.putString("payInfo", payInfo);
					FragmentNavigator.showFragment(this, R.id.main_container, false, "1", bd, false, null);
				}
			} else {
				bd.putInt("mBeforeProc", 5);
				bd.putString("amount", String.valueOf(amount));
				bd.putString("payInfo", payInfo);
				FragmentNavigator.showFragment(this, R.id.main_container, false, "payment_add_card", bd, false, null);
			}
		}
		// Posted 100 ms later whichever branch ran, on a Handler bound to the calling thread's
		// looper.
		new Handler().postDelayed(new DelayedStartRunnable(this), 100);
	}

	/**
	 * initialize Data from Intent
	 */
	public void initFromIntent() {

		// Preferences are reset first, so values from an earlier launch never survive when the new
		// intent omits them.
		clearPrefs();

		// whichServer - 접속서버 정보 : real(실서버)
		if("real".equals(getIntent().getStringExtra("whichServer"))) {
			PayConfig.serverUrl = PayConfig.realServerUrl;

			PayConfig.inspectUrl = "http://www.pay-server.example:10070/inspect-service";
			PayConfig.authCheckUrl = "http://www.pay-server.example:10070/inspect-service/authCheck.call";
		} else {
			// Reached for any whichServer other than "real", including a missing extra.
			PayConfig.serverUrl = PayConfig.testServerUrl;

			PayConfig.inspectUrl = "http://203.0.113.10:20070/inspect-service";
			PayConfig.authCheckUrl = "http://203.0.113.10:20070/inspect-service/authCheck.call";
		}

		// raon AppID
		String raon_appid = getIntent().getStringExtra("raon_appid");
		// Intent overrides apply only when non-empty; otherwise the PayConfig values stay as they
		// were.
		if (!ParamUtils.isEmpty(raon_appid))
			PayConfig.raonAppId = raon_appid;

		// storeUrl
		String storeUrl = getIntent().getStringExtra("storeUrl");
		if (!ParamUtils.isEmpty(storeUrl))
			PayConfig.storeUrl = storeUrl;


		// tmonPayParam : 전달된 파라미터를 Map형식으로 바꾸어줌.
		payInfo = getIntent().getStringExtra("tmonPayParam");
		// The raw string is shared with FragmentNavigator before it is parsed.
		FragmentNavigator.payInfo = payInfo;

		Logger2.log("devuser", "TPMainActivity payInfo : " + payInfo);

		Map mInfo = ParamParser.parse(payInfo);
		// flowState drives navigateByFlowState and is also stored as text under BTN_FLOW.
		flowState = ParamUtils.getInt(mInfo, "flowState");
		PrefUtils.putString(this, "BTN_FLOW", String.valueOf(flowState));
		Logger2.log("devuser", "flowState : " + flowState);

		// customerId 가져옴
		String tmon_id = ParamUtils.getString(mInfo, "customerId");
		PrefUtils.putString(this, "TMON_ID", tmon_id);
		Logger2.log("devuser", " Member ID : " + tmon_id);
		logCustomerId("결제 진입시", tmon_id);

		// In the join state 4 the member number and payment flag are not read and IS_TMOMPAY is
		// forced false, so memberNo and isPaymentYn keep their current field values.
		if(flowState != 4) {
			// 멤버번호
			memberNo = ParamUtils.getString(mInfo, "memberNo");
			// IS_TMOMPAY becomes true only with a non-empty member number; otherwise it keeps the
			// false set by clearPrefs.
			if (!ParamUtils.isEmpty(memberNo)) {
				PrefUtils.putString(this, "MEMBER_NUM", memberNo);
				PrefUtils.putBoolean(this, "IS_TMOMPAY", true);
			}


			isPaymentYn = ParamUtils.getBoolean(mInfo, "isPaymentYn");
			PrefUtils.putBoolean(this, "IS_PAYMENT", isPaymentYn);
		} else {
			PrefUtils.putBoolean(this, "IS_TMOMPAY", false);
		}
	}

	/**
	 * Resets every preference key this activity writes, plus IS_ALLIANCE, to empty or false.
	 */
	public void clearPrefs(){
		PrefUtils.putString(this, "BTN_FLOW", "");
		PrefUtils.putString(this, "TMON_ID", "");
		PrefUtils.putString(this, "MEMBER_NUM", "");
		PrefUtils.putBoolean(this, "IS_TMOMPAY", false);
		PrefUtils.putBoolean(this, "IS_ALLIANCE", false);
		PrefUtils.putBoolean(this, "IS_PAYMENT", false);
	}

	public void startAfterPermission(){
		// The start message is sent only while ParamParser.isStarted reports false.
		if(!ParamParser.isStarted(activity)) {
			sendStartMessage(activity);
		}

		Logger2.log("devuser", "TPApplicationBase.mInfo : " + TPApplicationBase.mInfo);
		// The shared info is created only while TPApplicationBase.mInfo is null, then reused.
		if(TPApplicationBase.mInfo == null) {
			TPApplicationBase.mInfo = ParamUtils.createInfo(this);
		}

		// whichServer, raon_appid, storeUrl 설정
		initFromIntent();

		// MainLayoutListener receives this activity and is called on the main container's layout
		// passes.
		findViewById(R.id.main_container).getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
		if(initState == 0) new InitTask(this, null).execute();
	}

	@Override
	public void onBackPressed() {
		// Each fragment the key may go to is looked up by tag; addCardFrag and tmon_g come from
		// the same tag. The first matching case that returns consumes the key, and the others fall
		// through to super.onBackPressed at the end.
		FragmentManager fm = getSupportFragmentManager();

		MyTmonMainFragment mytmonFrag = (MyTmonMainFragment)fm.findFragmentByTag("mytmon_main");
		MyTmonListFragment mListFrag = (MyTmonListFragment)fm.findFragmentByTag("mytmon_list");
		AddCardFragment addCardFrag = (AddCardFragment)fm.findFragmentByTag("payment_add_card");
		JoinPageFragment join = (JoinPageFragment) fm.findFragmentByTag("join_page1");
		JoinPageFragment joinChgPage1 = (JoinPageFragment) fm.findFragmentByTag("chg_join_page1");
		TmonPayMainFragment tmon_f = (TmonPayMainFragment) fm.findFragmentByTag("1");
		AddCardFragment tmon_g = (AddCardFragment) fm.findFragmentByTag("payment_add_card");
		JoinPage4Fragment join_f4 = (JoinPage4Fragment) fm.findFragmentByTag("join_page4");
		CertifyAuthFragment cert = (CertifyAuthFragment) fm.findFragmentByTag("certify_auth");
		CertifySelectFragment certSel = (CertifySelectFragment) fm.findFragmentByTag("certify_sel");
		CertifyGetFragment certGet = (CertifyGetFragment) fm.findFragmentByTag("certify_get");
		AlliancePopupFragment allianceFrag = (AlliancePopupFragment) fm.findFragmentByTag("alliance_popup");

		// 탈퇴 처리
		if(PayConfig.isWithdraw) {
			// After a withdrawal, backing out of the withdraw popup clears the flag and stored
			// member number and closes all screens. It does not return, so the routing below still
			// runs.
			WithdrawPopupFragment w = (WithdrawPopupFragment)fm.findFragmentByTag("mytmon_withdraw_popup");
			if(w != null) {
				PayConfig.isWithdraw = false;
				PrefUtils.putString(activity, "MEMBER_NUM", "");

				FragmentNavigator.finishAll();
			}
		}

		// On the MyTmon main screen, a visible list opened from tag "1" closes everything;
		// otherwise fromTag decides. Paths that call showMain do not return, so
		// super.onBackPressed still runs afterwards.
		if(mytmonFrag != null && mytmonFrag.isVisible()) {
			Logger2.log("devuser", "beforeTag : " + (mListFrag != null ? mListFrag.beforeTag : null));
			if (mListFrag != null && mListFrag.isVisible() && mListFrag.beforeTag != null && mListFrag.beforeTag.equals("1")) {
				FragmentNavigator.finishAll();
				return;
			} else {
				if (mytmonFrag.fromTag != null && mytmonFrag.fromTag.equals("1")) {
					mytmonFrag.showMain(getString(R.string.mytmon_title));
				} else if (mytmonFrag.fromTag != null && mytmonFrag.fromTag.equals("payment_add_card")) {
					Logger2.log("devuser", "---- 여기 인가-----");

					// Coming from add-card, back closes everything when the fragment cannot go
					// back, in alliance mode, or when the back stack holds exactly 1 or 3 entries.
					// With 2 entries, for example, it returns to the MyTmon main view.
					if(!mytmonFrag.canGoBack()) {
						FragmentNavigator.finishAll();
						return;

					} else {
						Logger2.log("devuser", "Backstack count : " + fm.getBackStackEntryCount());

						if (PayConfig.isAlliance) {
							Logger2.log("devuser", "----- alliance ======");
							FragmentNavigator.finishAll();
							return;
						}
						int cnt = fm.getBackStackEntryCount();

						if(cnt == 1 || cnt == 3) {
							FragmentNavigator.finishAll();
							return;
						}
						mytmonFrag.showMain(getString(R.string.mytmon_title));
					}
				} else if (mytmonFrag != null && mytmonFrag.isVisible() && mytmonFrag.finishOnBack) {
					FragmentNavigator.finishAll();
					return;
				}
			}
		} else {
			// While add-card shows progress, back steps inside it if it can and otherwise shows
			// the exit popup; either way the key stops here.
			if(addCardFrag != null && addCardFrag.isVisible() && addCardFrag.hasProgress()) {
				if(tmon_g != null && tmon_g.isVisible() && tmon_g.canGoBack()) {
					tmon_g.goBack();
					return;
				} else {
					// exit popup  show!!
					showExitPopup(TPMainActivity.activity, TPMainActivity.activity.getSupportFragmentManager(), getString(R.string.exit_popup_add_card_desc));
				}
				return;
			}

			if(joinChgPage1 != null && joinChgPage1.isVisible()) {
				Logger2.log("devuser", " joinChgPage1.isVisible() ");
				joinChgPage1.onBackKey();
				return;
			}

			// When join can go back, a visible page 4 that can step back does so, otherwise the
			// exit popup asks. When join cannot go back, the default back runs.
			if(join != null && join.isVisible()) {
				if(join.canGoBack()) {
					if(join_f4 != null && join_f4.isVisible() && join_f4.canGoBack()) {
						join_f4.goBack();
						return;
					}

					// exit popup  show!!
					showExitPopup(TPMainActivity.activity, TPMainActivity.activity.getSupportFragmentManager(), getString(R.string.exit_popup_join_desc));
					return;
				}
				super.onBackPressed();
				return;
			} else if(tmon_f != null && tmon_f.isVisible()) {
				// On fragment "1", a visible auth screen steps back if it can, else the key falls
				// to the default back. Without a visible get screen, a visible select screen
				// closes everything, otherwise fragment "1" steps back. With the get screen
				// visible, the default back runs.
				if(tmon_f.canGoBack()) {
					if(cert != null && cert.isVisible()) {
						if(cert.canGoBack()) {
							cert.goBack();
							return;
						}
					} else if(certGet == null || !certGet.isVisible()) {
						if (certSel != null && certSel.isVisible()) {
							FragmentNavigator.finishAll();
							return;
						}
						tmon_f.goBack();
						return;
					}
				} else {
					super.onBackPressed();
					return;
				}
			} else if(cert != null && cert.isVisible() && cert.canGoBack()) {
				cert.goBack();
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window dims what lies behind it at 0.7.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount=0.7f;
		getWindow().setAttributes(lp);

		// Must come before setContentView, which the platform enforces by throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A pending result from an earlier run is cleared, and the static handle points here
		// before any helper reads it.
		TPApplicationBase.pendingResult = null;
		activity = this;
		setContentView(R.layout.fragment_container);

		// 앱 퍼미션 받아오는 container
		permissionContainer = (RelativeLayout)findViewById(R.id.permission__container);

		// 타이틀 왼쪽 버튼 제거
		RelativeLayout leftBtn = ((RelativeLayout)findViewById(R.id.title_btn_left));
		leftBtn.setVisibility(View.GONE);


		// Without the permission, request code 0 is issued and the overlay shown;
		// startAfterPermission is not called from here in that case.
		if(PermissionHelper.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
			startAfterPermission();
		} else {
			PermissionHelper.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
			permissionContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			// Id 1201 is the loading dialog: a bare spinner that neither back nor outside taps can
			// cancel. It is kept in progressDialog so dismissDialogs can reach it.
			case 1201 : {
				progressDialog = new Dialog(this, R.style.TransDialog);

				ProgressBar progress = new ProgressBar(this);
				progressDialog.addContentView(progress, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				dialog = progressDialog;
				break;
			}

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// cleanUp runs in both onPause and onDestroy. Here pending handler message 1 is also
		// dropped and dialogs are dismissed before the window goes away.
		cleanUp();
		if(TPApplicationBase.handler != null) {
			TPApplicationBase.handler.removeMessages(1);
		}
		dismissDialogs();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		cleanUp();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request with code 0 from onCreate comes back here and is forwarded unchanged to
		// PermissionHelper.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		PermissionHelper.onResume();
	}


	// 콜백을 위한
	private ResultCallback callback = null;
}
