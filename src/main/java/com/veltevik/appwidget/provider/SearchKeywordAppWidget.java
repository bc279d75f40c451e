/*
 * Runs a home-screen widget that shows one recommended keyword at a time for each widget instance,
 * with left and right buttons that cycle through a keyword list shared by all instances. onReceive
 * stores the context, the manager and the widget ids, then sends the update action to onUpdate,
 * which queues the parent's fetch. The fetch posts a message back to the handler: case 0 redraws
 * the widgets through applyItems and populateWidget, and case 1 draws the error view. The static
 * adminMap holds each widget's index into allItems, and handleButtonClick moves that index and
 * redraws only the clicked widget.
 */
package com.veltevik.appwidget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.util.thread.MyHandlerThread;
import com.veltevik.appwidget.TmonAppWidgetManager;
import com.veltevik.movement.LaunchType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.WidgetRecommendedKeywordsItem;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchKeywordAppWidget extends SearchKeywordParentProvider {
	private final Class widgetClass=SearchKeywordAppWidget.class;

	/**
	 * Views of the normal keyword layout. setContentVisibility shows all of them together and
	 * hides errorViewId, or does the reverse.
	 */
	final int[] normalViewIds={R.id.appwidget_searchkeyword_cover_image,
			R.id.appwidget_searchkeyword_title,
			R.id.appwidget_searchkeyword_text,
			R.id.appwidget_searchkeyword_leftbutton,
			R.id.appwidget_searchkeyword_line,
			R.id.appwidget_searchkeyword_rightbutton};
	final int errorViewId=R.id.appwidget_searchkeyword_error;

	/**
	 * Built without an explicit Looper, so it runs messages on the looper of the thread that
	 * constructs this provider. Values 0 and 1 come from the parent's fetch callback; any other
	 * value returns false, so the message counts as unhandled.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			boolean result = true;
			switch (msg.what) {
			case 0: { // widget data received
				List<RemoteViews> views = new ArrayList<RemoteViews>();

				// Only one item view is created, so every widget shows a single keyword;
				// populateWidget binds it to each widget's current item in turn.
				RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.appwidget_searchkeyword_item_view);
				setContentVisibility(false, view);
				views.add(view);

				applyItems(views);
				break;
			}
			case 1: { // widget data error
				showError();
				break;
			}
			default: {
				result = false;
				break;
			}
			}

			return result;
		}
	});

	/**
	 * Item views last handed to applyItems; populateWidget adds each of them to the content
	 * container.
	 */
	private List<RemoteViews> itemViews = new ArrayList<RemoteViews>();

	/**
	 * Static, so the same listener object is handed to Preferences on every onReceive. A change to
	 * the access_token key broadcasts the update action back to this provider, which refetches
	 * keywords for the new login state.
	 */
	private static SharedPreferences.OnSharedPreferenceChangeListener accessTokenListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
			Log.i("TMON: [SearchKeywordAppWidget]", "[onSharedPreferenceChanged] key: " + key);
			if ("access_token".equals(key)) {
				Intent intent = new Intent(TmonApp.getApp(), SearchKeywordAppWidget.class);
				intent.setAction("tmon_action_appwidget_update_searchkeyword");
				TmonApp.getApp().sendBroadcast(intent);
			}
		}
	};

	@Override
	void postMessage(Message message) {
		handler.sendMessage(message);
	}

	@Override
	RemoteViews createRemoteViews(Context context) {
		return new RemoteViews(context.getPackageName(), R.layout.appwidget_searchkeyword);
	}

	@Override
	void setContentVisibility(boolean isError, RemoteViews views) {
		if (isError) {
			//normal gone
			for (int id : normalViewIds)
				views.setViewVisibility(id, View.GONE);

			//error visible
			views.setViewVisibility(errorViewId, View.VISIBLE);
		} else {
			//normal visible
			for (int id : normalViewIds)
				views.setViewVisibility(id, View.VISIBLE);

			//error gone
			views.setViewVisibility(errorViewId, View.GONE);
		}
	}

	@Override
	void bindClickIntents(boolean isMoreInfoOrErr, int appWidgetId, RemoteViews views) {
		//로고 클릭
		views.setOnClickPendingIntent(R.id.appwidget_searchkeyword_tmonlogo, TmonAppWidgetManager.getAppStartPendingIntent(context, R.id.appwidget_searchkeyword_tmonlogo));

		// Error mode wires only the refresh button, using the button's view id as request code.
		// The two arrows share the widget id as request code, but their actions differ, so they
		// remain separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the widget id extra on
		// each bind.
		if (isMoreInfoOrErr) {
			//위젯 새로고침
			views.setOnClickPendingIntent(R.id.appwidget_searchkeyword_refreshbutton, createActionPendingIntent(context, R.id.appwidget_searchkeyword_refreshbutton, "tmon_action_appwidget_update_searchkeyword", appWidgetId));
		} else {
			//이전 키워드
			views.setOnClickPendingIntent(R.id.appwidget_searchkeyword_leftbutton, createActionPendingIntent(context, appWidgetId, "tmon_action_appwidget_searchkeyword_leftbutton_action", appWidgetId));
			//다음 키워드
			views.setOnClickPendingIntent(R.id.appwidget_searchkeyword_rightbutton, createActionPendingIntent(context, appWidgetId, "tmon_action_appwidget_searchkeyword_rightbutton_action", appWidgetId));
		}
	}

	void bindItemView(WidgetRecommendedKeywordsItem item, RemoteViews views, int appWidgetId) {
		String title;
		// Types "C" and "W" must match exactly to get a collection title; any other type falls
		// back to the plain keyword title.
		if (item.getType().equals("C")) {
			title = context.getResources().getString(R.string.appwidget_searchkeyword_collection_tmon);
		} else if(item.getType().equals("W")) {
			title = context.getResources().getString(R.string.appwidget_searchkeyword_collection_wherewear);
		} else {
			title = context.getResources().getString(R.string.appwidget_searchkeyword_keyword);
		}
		views.setTextViewText(R.id.appwidget_searchkeyword_text, item.getTitle());
		views.setTextViewText(R.id.appwidget_searchkeyword_title, title);
		views.setImageViewBitmap(R.id.appwidget_searchkeyword_image, item.getBitmap());
		views.setOnClickPendingIntent(R.id.appwidget_searchkeyword_tmonlogo, TmonAppWidgetManager.getAppStartPendingIntent(context, R.id.appwidget_searchkeyword_tmonlogo));
		// A tap anywhere on the item layout opens the app at this item's landing target. The
		// widget id is the request code, so each widget keeps its own landing PendingIntent.
		views.setOnClickPendingIntent(R.id.appwidget_searchkeyword_layout, createLandingPendingIntent(context ,item, appWidgetId));
	}

	@Override
	void showError() {
		// One error view serves every widget. It is rebound on each pass, so the refresh button
		// carries the id of the widget about to be updated.
		RemoteViews err = new RemoteViews(context.getPackageName(), R.layout.appwidget_searchkeyword_error_view);
		for (int appWidgetId : appWidgetIds){
			RemoteViews views;
			setContentVisibility(true, err);
			bindClickIntents(true, appWidgetId, err); //버튼이벤트 추가
			setErrorContent(err);

			views = createRemoteViews(context);
			// The container is cleared first so that repeated draws replace the child view instead
			// of stacking another one.
			views.removeAllViews(R.id.appwidget_searchkeyword_content);
			views.addView(R.id.appwidget_searchkeyword_content, err);

			manager.updateAppWidget(appWidgetId, views);
		}
	}

	@Override
	void setErrorContent(RemoteViews views) {
		views.setTextViewText(errorViewId, context.getResources().getString(R.string.appwidget_searchkeyword_error));
		views.setInt(R.id.appwidget_searchkeyword_image, "setBackgroundResource", R.drawable.widget_bg_err_v40);
	}

	private void applyItems(List<RemoteViews> items) {
		if (!ListUtils.isEmpty(items)) {
			itemViews.clear();
			// itemViews now refers to the caller's list, not a copy.
			itemViews = items;
			// An empty loaded list or an empty index map leaves nothing to show, so every widget
			// gets the error view and install tracking still runs for each id. A null list or map
			// does not enter this branch.
			if ((allItems != null && allItems.size() == 0) ||
					(adminMap != null && adminMap.size() == 0)) {
				showError();
				for (int appWidgetId : appWidgetIds) {
					trackInstall(context, appWidgetId);
				}
				return;
			}
			// A single root RemoteViews is reused for all widgets. populateWidget clears its
			// container before refilling it, so each update carries only that widget's item.
			RemoteViews views = createRemoteViews(context);
			for (int appWidgetId : appWidgetIds) {
				populateWidget(appWidgetId, views);
				manager.updateAppWidget(appWidgetId, views);
				trackInstall(context, appWidgetId);
			}
		}
	}

	private void populateWidget(int appWidgetId, RemoteViews views) {
		if ((allItems != null && allItems.size() == 0) ||
				(adminMap != null && adminMap.size() == 0)) {
			showError();
		} else {
			views.removeAllViews(R.id.appwidget_searchkeyword_content);
			for (RemoteViews itemView : itemViews) {
				// The widget's stored index in adminMap picks the item; for example, a stored 2
				// shows allItems.get(2).
				WidgetRecommendedKeywordsItem item= allItems.get(adminMap.get(appWidgetId));
				bindItemView(item, itemView, appWidgetId);
				bindClickIntents(false, appWidgetId, itemView);
				views.addView(R.id.appwidget_searchkeyword_content, itemView);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Preferences.registerLightWeightOnSharedPreferenceChangeListener(accessTokenListener);

		// These fields are refreshed on each broadcast because the handler, the fetch callback and
		// the button handling read them instead of taking parameters.
		this.context = context;
		this.manager = AppWidgetManager.getInstance(this.context);
		this.appWidgetIds = TmonAppWidgetManager.getAllAppWidgetIDs(context, manager, widgetClass);

		String intentAction = intent.getAction();

		if ("tmon_action_appwidget_update_searchkeyword".equals(intentAction)) {
			onUpdate(context, manager, appWidgetIds);
		} else if ("tmon_action_appwidget_searchkeyword_leftbutton_action".equals(intentAction)
				|| "tmon_action_appwidget_searchkeyword_rightbutton_action".equals(intentAction)) {

			// With no keywords loaded there is nothing to step through, so an arrow tap triggers a
			// full refetch instead.
			if (ListUtils.isEmpty(allItems)) {
				onUpdate(context, manager, appWidgetIds);
			} else {
				// -1 is the fallback when the intent has no widget id extra.
				int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
				handleButtonClick(intentAction, manager, appWidgetId);
			}
		} else {
			// Standard widget broadcasts go to AppWidgetProvider, which dispatches them to
			// onEnabled, onUpdate, onDeleted and onDisabled.
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		if (adminMap == null)
			adminMap = new HashMap<Integer, Integer>();
	}

	@Override
	public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Iterates the ids stored by onReceive, not the parameter. Each new id gets a null index,
		// which the parent's response handler turns into 0 once keywords arrive.
		for (int i = 0; i < this.appWidgetIds.length; i++) {
			int widgetId = this.appWidgetIds[i];
			if(!adminMap.containsKey(widgetId))
				adminMap.put(widgetId, null);
		}
		// The network request is posted to the shared MyHandlerThread instance instead of running
		// inside the broadcast call.
		MyHandlerThread.getInstance().post(new Runnable() {
			@Override
			public void run() {
				requestWidgetData();
			}
		});
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		// Takes the first id of the deleted batch, drops its stored index and records the
		// uninstall for it.
		int appWidgetId = appWidgetIds[0];
		adminMap.remove(appWidgetId);

		trackUninstall(context, appWidgetId);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// Runs when the last instance is removed and empties both shared static collections, so a
		// later widget starts with no stored indices and no cached keywords.
		adminMap.clear();
		allItems.clear();
	}

	/**
	 * Cached after the first lookup through getPreferences and reused by trackInstall and
	 * trackUninstall.
	 */
	private SharedPreferences preferences;
	private final String logTag="Widget[SearchKeyword]";
	private final String trackingNameFormat="searchKeywordWidget_%d";

	private void trackInstall(Context context, int appWidgetId) {
		preferences = getPreferences(context);

		TmonAppWidgetManager.setInstallTrackingIfNotInstalled(preferences, trackingNameFormat, appWidgetId, logTag, getClass().getSimpleName());
	}

	private void trackUninstall(Context context, int appWidgetId) {
		preferences = getPreferences(context);

		TmonAppWidgetManager.setUninstallTrackingIfInstalled(preferences, trackingNameFormat, appWidgetId, logTag, getClass().getSimpleName());
	}

	private SharedPreferences getPreferences(Context context) {
		// Opens a private preference file named after this class's simple name only when nothing
		// is cached yet.
		return preferences == null ? context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE) : preferences;
	}

	/**
	 * Builds a fresh root view and item view, steps the stored index, and saves the new index to
	 * adminMap before binding the item and click intents. Only the clicked widget is updated.
	 */
	void handleButtonClick(String intentAction, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews views = createRemoteViews(context);
		views.removeAllViews(R.id.appwidget_searchkeyword_content);

		RemoteViews front = new RemoteViews(context.getPackageName(), R.layout.appwidget_searchkeyword_item_view);
		setContentVisibility(false, front);

		boolean isLeft = intentAction.equals("tmon_action_appwidget_searchkeyword_leftbutton_action");
		int adjacent = getAdjacentIndex(adminMap.get(appWidgetId), isLeft);
		WidgetRecommendedKeywordsItem item = allItems.get(adjacent);

		adminMap.put(appWidgetId, adjacent);

		bindClickIntents(false, appWidgetId, front);
		bindItemView(item, front, appWidgetId);

		views.addView(R.id.appwidget_searchkeyword_content, front);
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Wraps around both ends of allItems. With 5 items, left from 0 gives 4 and left from 3 gives
	 * 2; right from 4 gives 0 and right from 1 gives 2.
	 */
	private int getAdjacentIndex(int value, boolean isLeft) {
		if (isLeft) {
			return (value <= 0) ? allItems.size()-1 : value - 1;
		} else {
			return (allItems.size()-1 <= value) ? 0 :  value + 1;
		}
	}

	private PendingIntent createActionPendingIntent(Context context, int requestCode, String action, int appWidgetId) {
		Intent intent = getIntent(action, appWidgetId);
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * An explicit broadcast back to this provider, carrying the widget id extra that onReceive
	 * reads back for arrow clicks.
	 */
	public Intent getIntent(String action, int appWidgetId) {
		Intent intent = new Intent();
		intent.setClass(TmonApp.getApp(), widgetClass);
		intent.setAction(action);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

		return intent;
	}

	private PendingIntent createLandingPendingIntent(Context context, WidgetRecommendedKeywordsItem item, int requestCode) {
		Intent intent = TmonAppWidgetManager.getAppStartWithLandingIntent();

		String widgetType = item.getType();

		// The type is upper-cased before matching here, so "k" and "K" both launch search. A type
		// outside K, C and W adds no launch type extra, only the launch id and the tracking
		// bundle.
		if(widgetType.toUpperCase().equals("K")){
			intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.SEARCH_KEYWORD.getType());
		}else if(widgetType.toUpperCase().equals("C")){
			intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.COLLECTION.getType());
		}else if(widgetType.toUpperCase().equals("W")){
			intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.WHERE_WEAR.getType());
		}

		intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", item.getCallAppKey());
		// ga를 위한 별도 보관 정보
		intent.putExtras(GoogleTracking.getWidgetGABundle(this.getClass(), item));

		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
