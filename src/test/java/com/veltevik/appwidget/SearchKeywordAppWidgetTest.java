package com.veltevik.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.appwidget.provider.SearchKeywordAppWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import standin.ApiServer;

/** The search keyword widget fetches the recommended keywords and shows the first one. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeywordAppWidgetTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void updateShowsRecommendedKeyword() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        widgets.setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(7, new ComponentName(app, SearchKeywordAppWidget.class));

        app.sendBroadcast(new Intent("tmon_action_appwidget_update_searchkeyword").setClass(app, SearchKeywordAppWidget.class));
        TextView keyword = null;
        long end = System.currentTimeMillis() + 10000;
        while (keyword == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(7);
            keyword = view == null ? null : view.findViewById(R.id.appwidget_searchkeyword_text);
            if (keyword == null) Thread.sleep(50);
        }
        assertNotNull("widget never showed a keyword; requests " + server.requests(), keyword);
        assertEquals("Winter coats", keyword.getText().toString());
    }
}
