/*
 * Abstract widget provider that fetches recommended keywords and reports the outcome to a subclass
 * through postMessage: 0 for data to draw, 1 for a request error. The keyword list and the
 * per-widget index map are static, so every provider instance shares them. The subclass must set
 * context, manager and appWidgetIds before requestWidgetData runs.
 */
package com.veltevik.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Message;
import android.widget.RemoteViews;

import com.android.volley.VolleyError;
import com.veltevik.TmonApp;
import com.veltevik.api.GetWidgetRecommendedKeywords;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.WidgetRecommendedKeywords;
import com.veltevik.type.WidgetRecommendedKeywordsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SearchKeywordParentProvider extends AppWidgetProvider {

	abstract void setContentVisibility(boolean isError, RemoteViews views);
	abstract void bindClickIntents(boolean isMoreInfoOrErr, int appWidgetId, RemoteViews views);
	abstract void showError();
	abstract void setErrorContent(RemoteViews views);
	abstract void postMessage(Message message);
	abstract RemoteViews createRemoteViews(Context context);

	/**
	 * Maps a widget id to its index in allItems; null means no item has been chosen for that
	 * widget yet.
	 */
	protected static HashMap<Integer, Integer> adminMap = new HashMap<Integer, Integer>();
	protected static List<WidgetRecommendedKeywordsItem> allItems = new ArrayList<WidgetRecommendedKeywordsItem>();
	protected AppWidgetManager manager;
	protected Context context;
	protected int[] appWidgetIds;

	protected void requestWidgetData() {
		// With no network, the error view is drawn directly and no request is sent.
		if(!checkNetwork()){
			this.showError();
			return;
		}else{
		GetWidgetRecommendedKeywords api = new GetWidgetRecommendedKeywords();
		if (Preferences.isLogined()) {
			api.setAccessToken(Preferences.getAccessToken());
		}

		api.setOnResponseListener(new OnResponseListener() {
			@Override
			public void onResponse(Object res) {
				handleKeywords((WidgetRecommendedKeywords)res);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Message message = new Message();
				message.what = 1; // widget data error
				postMessage(message);
			}

			public void handleKeywords(WidgetRecommendedKeywords res) {
				// A non-empty response replaces the shared list, gives index 0 to each widget
				// still waiting with null, and writes each item's position into its index field.
				if (res.data.size() > 0) {
					allItems = res.data;
					for (int i = 0; i < appWidgetIds.length; i++) {
						int widgetId = appWidgetIds[i];
						if (adminMap.containsKey(widgetId) && adminMap.get(widgetId) == null) {
							adminMap.put(widgetId, 0);
						}
					}
					for (int i = 0; i < allItems.size(); i++)
						allItems.get(i).index = i;
					Message message = new Message();
					message.what = 0; // widget data received
					postMessage(message);
				} else {
					// An empty response keeps the previous list and redraws it if one exists. With
					// nothing cached, no message is posted.
					if (allItems.size() > 0) {
						Message message = new Message();
						message.what = 0; // widget data received
						postMessage(message);
					}
				}
			}

		});
		api.send(this);
		}
	}

	protected boolean checkNetwork(){
		return TmonApp.isNetworkAvailable2();
	}

}
