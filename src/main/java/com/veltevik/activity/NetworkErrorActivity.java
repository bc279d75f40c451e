/*
 * Shows a network error screen whose buttons come from the BUTTON_LIST extra, with retry alone
 * when that extra is empty. Retry shows a toast while offline. Otherwise it finishes, and then
 * either restarts through SplashActivity for the ERROR_TYPE values HomeDataError and
 * CategoryDataError, or sets Tmon's IS_OPENED_NETWORK_ERROR_PAGE to false and
 * IS_NETWORK_ERROR_RETRY to true. Web, exit and a second back press within 5 seconds each call
 * checkToken. checkToken posts an AppFinishEvent and starts SplashActivity in a cleared new task
 * with FinishSelf set.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.AppFinishEvent;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.tracking.CrashlyticsEventReporter;
import com.veltevik.splash.SplashActivity;

/**
 * 네트워크 오류시에 표시될 액티비티
 */
public class NetworkErrorActivity extends TmonActivity {
	/** 뒤로가기 버튼 체크를 위한 **/
	private long lastBackPressTime;

	private String buttonList;
	private String errorType;
	private String[] buttonNames;

	private ImageButton retryButton;
	private ImageButton webButton;
	private ImageButton exitButton;

	@BindString(R.string.error_network_off)
	String networkOffMessage;
	@BindString(R.string.event_network_activity)
	String networkEventName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_error);
		ButterKnife.bind(this);
			Log.d(null);

			CrashlyticsEventReporter.OfNetwork.reportNetworkStatus(networkEventName);

			retryButton = (ImageButton) findViewById(R.id.retry);
			webButton = (ImageButton) findViewById(R.id.web);
			exitButton = (ImageButton) findViewById(R.id.exit);

			Intent intent = getIntent();
			buttonList = intent.getStringExtra("BUTTON_LIST");
			errorType = intent.getStringExtra("ERROR_TYPE");

			// TextUtils.isEmpty covers a missing extra too, so retry is still shown.
			if (TextUtils.isEmpty(buttonList)) {
				retryButton.setVisibility(View.VISIBLE);
			} else {
				// split takes a regular expression, so the pipe is escaped. For "WEB|EXIT" the web
				// and exit buttons are made visible and retry is left as the layout has it.
				// Unknown names are ignored, and repeated names change nothing.
				buttonNames = buttonList.split("\\|");
				for (String name : buttonNames) {
					if ("RETRY".equals(name)) {
						retryButton.setVisibility(View.VISIBLE);
					} else if ("WEB".equals(name)) {
						webButton.setVisibility(View.VISIBLE);
					} else if ("EXIT".equals(name)) {
						exitButton.setVisibility(View.VISIBLE);
					}
				}
			}

			retryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Log.DEBUG) {
						Log.d("error_type : " + errorType);
					}
					if (!TmonApp.isNetworkAvailable2()) {
						Toast.makeText(NetworkErrorActivity.this, networkOffMessage, Toast.LENGTH_LONG).show();
					} else {
						finish();
						//홈 데이터 또는 카테고리 데이터 로딩 오류시는 재시작되도록 한다.
						if ("HomeDataError".equals(errorType) || "CategoryDataError".equals(errorType)) {
							// AppFinishEvent is posted before the splash screen starts. CLEAR_TOP
							// with SINGLE_TOP reuses a SplashActivity already in the stack rather
							// than stacking a new one.
							EventBusProvider.getInstance().getBus().post(new AppFinishEvent(AppFinishEvent.SHOW_NONE));
							Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
															Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						} else {
							// For other error types no activity is started; the activity has
							// already finished and only these two flags change.
							Tmon.IS_OPENED_NETWORK_ERROR_PAGE.set(false);
							Tmon.IS_NETWORK_ERROR_RETRY.set(true);
						}
					}
				}
			});
			webButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(null);
					finish();
					checkToken();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://m.shop.example/"));
					startActivity(intent);
				}
			});
			exitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(null);
					checkToken();
					finish();
				}
			});

	}

	@Override
	public void onResume() {
		super.onResume();
		if(GAManager.getInstance() != null) GAManager.getInstance().setScreenTracking("networkerror");
	}

	@Override
	protected void onDestroy() {
		// Unbind runs before super.onDestroy.
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press always shows the toast. A press at t
		// followed by one at t+3000 gives 3000 <= 5000, which finishes.
		if (currentTime - lastBackPressTime <= 5000) {
			finish();
			checkToken();
		} else {
			// to close All
			TmonApp.toastText("뒤로가기를 한 번 더 누르면 앱이 종료됩니다.", Toast.LENGTH_SHORT);
			lastBackPressTime = currentTime;
		}
	}

	// 스플래시를 새 태스크로 띄워 앱을 종료시킨다.
	private void checkToken() {
		EventBusProvider.getInstance().getBus().post(new AppFinishEvent(AppFinishEvent.SHOW_NONE));
		Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
		// Android requires FLAG_ACTIVITY_CLEAR_TASK to be paired with FLAG_ACTIVITY_NEW_TASK;
		// together they empty the task before the splash screen starts.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("FinishSelf", true);
		startActivity(intent);
	}
}
