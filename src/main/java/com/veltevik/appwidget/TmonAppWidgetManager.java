package com.veltevik.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veltevik.TmonApp;
import com.veltevik.util.Log;

/**
 * 앱위젯 공통 처리: 위젯 id 목록, 앱 실행 인텐트, 설치/삭제 기록
 */
public class TmonAppWidgetManager {

	/**
	 * A broadcast to this app's TmonEventHandlingReceiver, which opens the splash or, with the app
	 * running, the push landing screen with the launch extras the caller adds.
	 */
	public static Intent getAppStartWithLandingIntent() {
		Intent intent = new Intent("tmon_action_appwidget_app_start_with_landing");
		intent.setPackage(TmonApp.getApp().getPackageName());
		return intent;
	}

	public static PendingIntent getAppStartPendingIntent(Context context, int requestCode) {
		return PendingIntent.getBroadcast(context, requestCode, getAppStartWithLandingIntent(),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static int[] getAllAppWidgetIDs(Context context, AppWidgetManager manager, Class<?> widgetClass) {
		return manager.getAppWidgetIds(new ComponentName(context, widgetClass));
	}

	public static void setInstallTrackingIfNotInstalled(SharedPreferences preferences, String trackingNameFormat, int appWidgetId, String logTag, String widgetName) {
		String name = String.format(trackingNameFormat, appWidgetId);
		if (!preferences.getBoolean(name, false)) {
			preferences.edit().putBoolean(name, true).apply();
			Log.i(logTag, "install " + widgetName + " " + name);
		}
	}

	public static void setUninstallTrackingIfInstalled(SharedPreferences preferences, String trackingNameFormat, int appWidgetId, String logTag, String widgetName) {
		String name = String.format(trackingNameFormat, appWidgetId);
		if (preferences.getBoolean(name, false)) {
			preferences.edit().remove(name).apply();
			Log.i(logTag, "uninstall " + widgetName + " " + name);
		}
	}
}
