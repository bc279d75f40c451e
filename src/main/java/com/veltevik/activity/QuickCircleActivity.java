/*
 * Shows a small deal gallery in the window area of a closed circular phone cover and opens the
 * chosen deal once the cover is opened. onCreate registers a receiver for cover events, adds
 * show-when-locked, fullscreen and keep-screen-on window flags, reads cover settings and circle
 * sizes, wires the close button and sizes the cover frame from those sizes. Each onResume shows a
 * loading dialog and requests today's home data; the response fills the gallery with the deal-type
 * items of the today_recommend list. Each gallery selection stores the deal id that the cover-open
 * broadcast later launches.
 */
package com.veltevik.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.DealSlideGalleryAdapter;
import com.veltevik.api.GetHomeApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.app.TmonActivity;
import com.veltevik.type.Deal;
import com.veltevik.type.TodayHomeDataLayout;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.GAManager;
import com.veltevik.widget.SlideGallery;

import java.util.ArrayList;
import java.util.List;

public class QuickCircleActivity extends TmonActivity {

	public static final String QUICKCOVERSETTINGS_QUICKCOVER_ENABLE = "quick_view_enable";
	public static final int QUICKCOVERSETTINGS_QUICKCIRCLE = 3;

	// G3 Quick Cover
	public static final String ACTION_ACCESSORY_COVER_EVENT = "com.lge.android.intent.action.ACCESSORY_COVER_EVENT"; 
	public static final String EXTRA_ACCESSORY_COVER_STATE = "com.lge.intent.extra.ACCESSORY_COVER_STATE";
	
	/**
	 * Values of the cover state extra; a broadcast without the extra counts as opened.
	 */
	public static final int EXTRA_ACCESSORY_COVER_OPENED = 0;
	public static final int EXTRA_ACCESSORY_COVER_CLOSED = 1;
	
	/**
	 * Static, so the values read by checkToken are shared by every instance; coverType is compared
	 * with QUICKCOVERSETTINGS_QUICKCIRCLE when the cover closes.
	 */
	static boolean quickViewEnabled = false;
	static int coverType = 0;
	static boolean coverStateKnown = true;

	private Context appContext;

	/**
	 * Circle window sizes in pixels, filled by checkToken and 0 until it runs; a negative
	 * circleXPos means the frame is centered horizontally.
	 */
	int circleWidth = 0;
	int coverHeight = 0;
	int circleXPos = 0;
	int circleYPos = 0;
	int circleDiameter = 0;

	private int coverState = 0;

	private Window window = null;
	private ContentResolver contentResolver = null;

	Button closeButton = null;

	LayoutInflater layoutInflater = null;

	SlideGallery slideGallery = null; 
	ProgressDialog loadingDialog = null;

	/**
	 * Stays 0 until the gallery reports a selection, so opening the cover before that launches
	 * deal id 0.
	 */
	int selectedDealId = 0;
	
	/**
	 * Cover receiver: closing keeps this screen only for the circle cover type, and opening
	 * finishes it and starts the selected deal.
	 */
	private BroadcastReceiver coverEventReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if( action == null ) {
				return;
			}

			if( ACTION_ACCESSORY_COVER_EVENT.equals( action ) ) {
				coverState = intent.getIntExtra( EXTRA_ACCESSORY_COVER_STATE, EXTRA_ACCESSORY_COVER_OPENED);

				// Any cover type other than the circle one ends the screen; the window flags are
				// still added again.
				if( coverState == EXTRA_ACCESSORY_COVER_CLOSED ) {
					if( coverType != QUICKCOVERSETTINGS_QUICKCIRCLE ) {
						finish();
					}
					applyWindowFlags();
				}
				else if( coverState == EXTRA_ACCESSORY_COVER_OPENED ) {

					// The screen finishes before the deal screen starts, so the cover view does
					// not stay behind it.
					finish();

					String launchUrl = "intent://main?launch_path=none&launch_type=dailyDeal&launch_id=" + selectedDealId + "&launch_title=test#Intent;scheme=tmon;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;package=com.veltevik;end";
					try {
						Intent intent2 = null;
						// When the app flag is set the deal screen is started directly with
						// CLEAR_TOP; otherwise an intent URI is parsed that carries the deal id as
						// launch_id. A parse or start failure is only printed.
						if(Tmon.IS_APP_RUNNING_FOR_PUSH.get()) {
							intent2 = new Intent(QuickCircleActivity.this.getApplicationContext(), DealActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
							intent2.putExtra("com.veltevik.DEAL_ID", selectedDealId);
							intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						} else {
							QuickCircleActivity.this.getPackageManager().getLaunchIntentForPackage("com.veltevik");
							intent2 = Intent.parseUri(launchUrl, Intent.URI_INTENT_SCHEME);
						}
						startActivity(intent2);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	
	/**
	 * checkToken must run before applyCoverLayout, because the layout reads the circle sizes that
	 * checkToken fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickcircle_activity);
		
		View view = findViewById(R.id.quickcircle_cover_view);

		appContext = getApplicationContext();
		contentResolver = getContentResolver();

		performAutoLogin();
		applyWindowFlags();
		checkToken();
		setupCloseButton();
		applyCoverLayout(view);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GAManager.getInstance() != null) {
			GAManager.getInstance().setScreenTracking("quickcircle");
		}
		
		// A new dialog is made on every resume. It cannot be cancelled and is dismissed on a
		// gallery selection, a failed request or destroy.
		loadingDialog = new ProgressDialog(this);

		// Moves the spinner to the top of the window, at a fixed offset from its corner.
		WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.x = 3;
        lp.y = 300;

        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.getWindow().setGravity(Gravity.TOP);

        loadingDialog.setMessage("로딩 중...지연 시 네트워크 확인.");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

		loadDealGallery();

	}

	/**
	 * Undoes onCreate's receiver registration, closes the current dialog and cancels the requests
	 * sent for this activity.
	 */
	@Override
	protected void onDestroy() {

		unregisterCoverReceiver();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
		ApiManager.getInstance().cancelPendingRequests(this);

	}

	/**
	 * Registers the cover receiver on the application context, so it keeps running until onDestroy
	 * unregisters it.
	 */
	private void performAutoLogin() {
		IntentFilter coverEventFilter = new IntentFilter();
		coverEventFilter.addAction( ACTION_ACCESSORY_COVER_EVENT );
		appContext.registerReceiver( coverEventReceiver , coverEventFilter);
	}

	private void unregisterCoverReceiver() {
		appContext.unregisterReceiver( coverEventReceiver );
	}

	private void applyWindowFlags() {

		window = getWindow();
		if( window != null ) {
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
					WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	/**
	 * Makes the frame a square whose side is circleWidth, either centered horizontally or placed
	 * at circleXPos from the left, and circleYPos from the top.
	 */
	void applyCoverLayout(View coverView)
	{
		FrameLayout coverFrame = (FrameLayout) coverView;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverFrame.getLayoutParams();

		params.width = circleWidth;
		params.height = circleWidth;
		if (circleXPos < 0)
			params.gravity = Gravity.CENTER_HORIZONTAL;		
		else
			params.leftMargin = circleXPos;
		params.topMargin = circleYPos;

		coverFrame.setLayoutParams(params);
	}


	/**
	 * Reads quick_view_enable (1 means enabled) and cover_type from global settings, then looks up
	 * each circle size by resource name and turns it into pixels.
	 */
	void checkToken() {
		if( contentResolver != null ) {
			quickViewEnabled = Settings.Global.getInt(contentResolver, QUICKCOVERSETTINGS_QUICKCOVER_ENABLE, 0) == 1 ? true : false;
			coverType = Settings.Global.getInt(contentResolver, "cover_type", 0);
			int resourceId = getResources().getIdentifier("config_circle_window_width", "dimen", "com.lge.internal");
			circleWidth = getResources().getDimensionPixelSize(resourceId);
			resourceId = getResources().getIdentifier("config_cover_window_height", "dimen", "com.lge.internal");
			coverHeight = getResources().getDimensionPixelSize(resourceId);
			resourceId = getResources().getIdentifier("config_circle_window_x_pos", "dimen", "com.lge.internal");
			circleXPos = getResources().getDimensionPixelSize(resourceId);
			resourceId = getResources().getIdentifier("config_circle_window_y_pos", "dimen", "com.lge.internal");
			circleYPos = getResources().getDimensionPixelSize(resourceId);
			resourceId = getResources().getIdentifier("config_circle_diameter", "dimen", "com.lge.internal");
			circleDiameter = getResources().getDimensionPixelSize(resourceId);

		}
	}

	/**
	 * Finishes the screen at once, with no transition animation, when the bottom button is
	 * touched.
	 */
	private void setupCloseButton() {
		closeButton = (Button) findViewById(R.id.g3_quickcircle_bottom_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(0,0);
				finish();		// 터치 시 종료
			}
		});

	}

	/**
	 * Wires the gallery listeners, then requests the "today" home data; the response fills the
	 * gallery.
	 */
	private void loadDealGallery() {

		layoutInflater = this.getLayoutInflater();
		slideGallery = (SlideGallery) findViewById(R.id.quickcircle_slidegallery);

		slideGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// A tap does not open the deal; it only shows a short toast at the top of the
				// circle.
				Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_quickcicle_coveropen), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP, 3, 320);
				toast.show();

			}
		});


		slideGallery.setCallbackDuringFling(false);
		slideGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The first selection, made by setSelection after the data loads, closes the
				// loading spinner.
				loadingDialog.dismiss();

				DealSlideGalleryAdapter adapter = (DealSlideGalleryAdapter) parent.getAdapter();
				Deal item = adapter.getItem(position);
				selectedDealId = item.id;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		GetHomeApi api = new GetHomeApi();
		api.setType("today");
		api.setOnResponseListener(new OnResponseListener() {

			@Override
			public void onResponse(Object response) {
				TodayHomeDataLayout tmonTodayDataLayout = (TodayHomeDataLayout) response;
				// Only the first home entry is read, and the first group with alias
				// today_recommend that has deals fills the gallery.
				List<TodayHomeDataListsGroup> _todayHomeDataListsGroups = tmonTodayDataLayout.home.get(0).getDealLists();

				for (TodayHomeDataListsGroup _todayHomeDataListsGroup : _todayHomeDataListsGroups) {

					if ("today_recommend".equals(_todayHomeDataListsGroup.alias) && _todayHomeDataListsGroup.hasDeal()) {
						
						List<Deal> _today_deals = filterDeals(_todayHomeDataListsGroup.deals);
						
				        DealSlideGalleryAdapter adapter = new DealSlideGalleryAdapter(_today_deals, layoutInflater, R.layout.quickcircle_gallery_activity, 1);
				        
				        slideGallery.setAdapter(adapter);

				        // With a count of 1001 and 7 deals, center is 500, 500 % 7 is 3 and
				        // center_pos is 497, a multiple of 7, so the selection starts on the first
				        // deal near the middle.
				        int center = adapter.getCount() / 2;
				        int center_pos = center;
				        int deal_size = _today_deals.size();
				        
				        // align the middle position to the start of a deal cycle
				        if (deal_size > 0) {
				        	center_pos = center - (center % deal_size);
				        }
				        
				        slideGallery.setSelection(center_pos);

						break;

					} // end of if alias
				}
			}

			// On failure the spinner is closed, and the gallery stays empty.
			@Override
			public void onErrorResponse(VolleyError error) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		});
		api.send(this);
	}

	/**
	 * Keeps only items whose type is "deal", in their original order; an empty input gives an
	 * empty list.
	 */
	private List<Deal> filterDeals(List<Deal> deals) {
		List<Deal> filteredDeals = new ArrayList<Deal>();
		for (Deal deal : deals) {
			if ("deal".equals(deal.type)) {
				filteredDeals.add(deal);
			}
		}
		return filteredDeals;
	}

}
