/*
 * Shows and saves push notification settings as a screen of checkboxes. onCreate picks the
 * logged-in or logged-out layout, fills each checkbox from Preferences and attaches one shared
 * listener to most of them. The listener checks the network first and reverts the change when
 * offline. For the master switch it also toggles the option panel and saves the flag at once. The
 * full set of checkbox states is written to Preferences as one map in onPause, so per-item changes
 * persist only when the screen leaves the foreground. onResume matches the panel's visibility to
 * the stored master flag and reports a screen view.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.veltevik.login.activity.LoginActivity;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.common.ApiManager;
import com.veltevik.app.TmonActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;
import com.veltevik.view.SlimNavigationBarView;

import java.util.HashMap;

public class PreferencePushActivity extends TmonActivity {

	/**
	 * Panel holding the per-item options; it is visible only while push is enabled, as set by
	 * setConfigVisible.
	 */
	private View pushEnableConfigLayout;

	private CheckBox enablePushCheckBox;
	private CheckBox dailyDealCheckBox;
	private CheckBox zzimCloseCheckBox;
	private CheckBox talkAndQnaCheckBox;
	private CheckBox alarmCheckBox;
	private CheckBox benefitCheckBox;
	private CheckBox deliveryCheckBox;
	private CheckBox mannerCheckBox;
	private CheckBox soundCheckBox;
	private CheckBox vibrateCheckBox;
    private CheckBox reviewCheckBox;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Zoom-in entry animation, paired with the zoom-out exit applied in finish().
		overridePendingTransition(R.anim.zoom_in, R.anim.none);

        // The login-only checkboxes exist only in the logged-in layout. When logged out, those
        // fields stay null, so every later use must be guarded.
        if(Preferences.isLogined()) {
            setContentView(R.layout.preference_push_activity);
        }else{
            setContentView(R.layout.preference_push_logout_activity);
        }

		Log.d(null);

		final SlimNavigationBarView actionBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
		setSupportActionBar(actionBar);
		actionBar.setTitle(getResources().getString(R.string.title_push_setting));
		actionBar.setCloseButtonVisibility(View.VISIBLE);
        actionBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencePushActivity.this.finish();
            }
        });

		pushEnableConfigLayout = findViewById(R.id.push_enable_config_layout);

		// 푸시 수신 동의
		enablePushCheckBox = (CheckBox) findViewById(R.id.enable_push_checkbox);
		// 동의 설정
		enablePushCheckBox.setChecked(Preferences.isPushEnabled());
		// The master flag is saved twice: immediately in the listener through setPushEnabled, and
		// again under the enablePush key when checkToken runs.
		enablePushCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		// 데일리 특가
		dailyDealCheckBox = (CheckBox) findViewById(R.id.push_enable_daily_deal_checkbox);
		dailyDealCheckBox.setChecked(Preferences.isPushItemEnabled("dailyDeal"));
		dailyDealCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        if(Preferences.isLogined()) {

            // 찜한 상품 마감 임박
            zzimCloseCheckBox = (CheckBox) findViewById(R.id.push_enable_zzim_close_checkbox);
            zzimCloseCheckBox.setChecked(Preferences.isPushItemEnabled("wishClose"));
            zzimCloseCheckBox.setOnCheckedChangeListener(checkedChangeListener);

            // 톡/문의
            talkAndQnaCheckBox = (CheckBox) findViewById(R.id.push_enable_talk_checkbox);
            talkAndQnaCheckBox.setChecked(Preferences.isPushItemEnabled("talkAndQna"));
            talkAndQnaCheckBox.setOnCheckedChangeListener(checkedChangeListener);

            // 알림톡
            alarmCheckBox = (CheckBox) findViewById(R.id.push_enable_alarm_checkbox);
            alarmCheckBox.setChecked(Preferences.isPushItemEnabled("alarm"));
            alarmCheckBox.setOnCheckedChangeListener(checkedChangeListener);

            // 혜택/이벤트
            benefitCheckBox = (CheckBox) findViewById(R.id.noti_enable_benefit_checkbox);
            benefitCheckBox.setChecked(Preferences.isPushItemEnabled("benefit"));
            benefitCheckBox.setOnCheckedChangeListener(checkedChangeListener);

            // 배송
            deliveryCheckBox = (CheckBox) findViewById(R.id.push_enable_delivery_checkbox);
            deliveryCheckBox.setChecked(Preferences.isPushItemEnabled("delivery"));
            deliveryCheckBox.setOnCheckedChangeListener(checkedChangeListener);

            // 후기
            reviewCheckBox = (CheckBox) findViewById(R.id.push_enable_review_checkbox);
            reviewCheckBox.setChecked(Preferences.isPushItemEnabled("review"));
            reviewCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }else{
            // Logged-out users who tap the daily deal description go to login, with a pushLogin
            // extra attached to the request.
            findViewById(R.id.push_daily_deal_desc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("pushLogin", "pushLogin");
                    startActivity(intent);
                }
            });
        }


		// 예절모드
		mannerCheckBox = (CheckBox) findViewById(R.id.push_enable_manner_checkbox);
		mannerCheckBox.setChecked(Preferences.isPushItemEnabled("manner"));
		mannerCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		// 벨소리
		soundCheckBox = (CheckBox) findViewById(R.id.push_enable_sound_checkbox);
		// Sound and vibrate get no change listener, so toggling them skips the network check and
		// shows no toast; their state is only read when checkToken runs in onPause.
		soundCheckBox.setChecked(Preferences.isPushItemEnabled("sound"));

		// 진동
		vibrateCheckBox = (CheckBox) findViewById(R.id.push_enable_vibrate_checkbox);
		vibrateCheckBox.setChecked(Preferences.isPushItemEnabled("vibrate"));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the stored master flag on every return so the option panel matches it.
		setConfigVisible(Preferences.isPushEnabled());
        if (GAManager.getInstance() != null) {
            // The tracked screen name follows the login state at resume time, not the layout that
            // onCreate chose.
            if(!Preferences.isLogined()) {
                GAManager.getInstance().setScreenTracking("mytmon.config_logoutpush",Preferences.getPermanentId(), Tmon.getSessionId());
            }else{
                GAManager.getInstance().setScreenTracking("mytmon.config_loginpush",Preferences.getPermanentId(), Tmon.getSessionId());
            }
        }
	}

	@Override
	public void onPause() {
		super.onPause();

		// Saving here means leaving the screen by any path, including going to the background,
		// writes the current checkbox states.
		checkToken();
	}

	// 현재 체크 상태를 푸시 설정으로 저장
	void checkToken() {

		Log.d(null);

		// Item keys match those read with isPushItemEnabled in onCreate, so each saved value
		// returns to the same checkbox. Logged out, the map holds 5 keys; logged in, it holds 11.
		final HashMap<String, Boolean> pushData = new HashMap<String, Boolean>();
		pushData.put("enablePush", enablePushCheckBox.isChecked());
		pushData.put("dailyDeal", dailyDealCheckBox.isChecked());

        // These fields are only assigned when the logged-in layout was chosen in onCreate, so
        // their presence is checked here rather than the current login state.
        if(zzimCloseCheckBox != null) {
            pushData.put("wishClose", zzimCloseCheckBox.isChecked());
            pushData.put("talkAndQna", talkAndQnaCheckBox.isChecked());
            pushData.put("alarm", alarmCheckBox.isChecked());
            pushData.put("benefit", benefitCheckBox.isChecked());
            pushData.put("delivery", deliveryCheckBox.isChecked());
            pushData.put("review", reviewCheckBox.isChecked());
        }

		pushData.put("manner", mannerCheckBox.isChecked());
		pushData.put("sound", soundCheckBox.isChecked());
		pushData.put("vibrate", vibrateCheckBox.isChecked());

		Preferences.setPushItemEnable(pushData);
	}

	/**
	 * Shared by every checkbox that registers it; the branch taken depends on the view id.
	 */
	CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (Log.DEBUG) {
				Log.d("isChecked : " + isChecked);
			}

			// Every registered change is gated on connectivity, even though only the master switch
			// is saved here.
			boolean isNetworkAvailable = TmonApp.isNetworkAvailable2();
			if (isNetworkAvailable) {
				// Only the master switch changes panel visibility and is stored immediately; the
				// other items are stored later by checkToken.
				if (buttonView.getId() == R.id.enable_push_checkbox) {
					setConfigVisible(isChecked);
					Preferences.setPushEnabled(isChecked);

                    UIUtils.showAlarmSettingConfirmToast(PreferencePushActivity.this, isChecked);
				}else if (buttonView.getId() == R.id.push_enable_daily_deal_checkbox) {
					// Daily deal, wish-close and benefit show a confirmation toast. Talk, alarm,
					// delivery, review and manner reach none of these branches and change
					// silently.
					UIUtils.showAlarmSettingConfirmToast(PreferencePushActivity.this, isChecked);
				}else if (buttonView.getId() == R.id.push_enable_zzim_close_checkbox) {
					UIUtils.showAlarmSettingConfirmToast(PreferencePushActivity.this, isChecked);
				}else if (buttonView.getId() == R.id.noti_enable_benefit_checkbox) {
					UIUtils.showAlarmSettingConfirmToast(PreferencePushActivity.this, isChecked);
				}
			}else{
				TmonApp.toastText("네트워크 확인 후 다시 시도 해 주세요.", Toast.LENGTH_SHORT);
				// Offline, the box is set to the opposite of its new state. A user who checks it
				// ends up with it unchecked again, so the screen returns to its state before the
				// tap.
				buttonView.setChecked(!buttonView.isChecked() ? true : false);
			}
		}
	};

	/**
	 * GONE rather than INVISIBLE, so the hidden panel also gives up its layout space.
	 */
	private void setConfigVisible(Boolean aIsEnabled) {
		if (aIsEnabled) {
			pushEnableConfigLayout.setVisibility(View.VISIBLE);
		} else {
			pushEnableConfigLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() so the zoom-out animation is used for this close.
		overridePendingTransition(R.anim.none, R.anim.zoom_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ApiManager.getInstance().cancelPendingRequests(this);
	}
}
