package com.veltevik.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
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
import com.veltevik.movement.LaunchType;
import com.veltevik.splash.SplashActivity;

import org.junit.After;
import java.io.File;
import java.nio.file.Files;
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
        // The last widget removed: the provider forgets its keywords and positions.
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, SearchKeywordAppWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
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

    @Test
    public void buttonsStepThroughTheKeywordsAndATapOpensTheAppOnOne() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        widgets.setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(8, new ComponentName(app, SearchKeywordAppWidget.class));
        app.sendBroadcast(new Intent("tmon_action_appwidget_update_searchkeyword").setClass(app, SearchKeywordAppWidget.class));
        long end = System.currentTimeMillis() + 10000;
        while (!"Winter coats".equals(keyword(widgets)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        SearchKeywordAppWidget provider = new SearchKeywordAppWidget();
        Intent right = provider.getIntent("tmon_action_appwidget_searchkeyword_rightbutton_action", 8);
        Intent left = provider.getIntent("tmon_action_appwidget_searchkeyword_leftbutton_action", 8);
        app.sendBroadcast(right);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camping gear", keyword(widgets));
        app.sendBroadcast(right);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Winter coats", keyword(widgets));
        app.sendBroadcast(left);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camping gear", keyword(widgets));

        // The keyword's tap: the landing broadcast the widget bound for widget 8.
        PendingIntent tap = PendingIntent.getBroadcast(app, 8, TmonAppWidgetManager.getAppStartWithLandingIntent(),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        tap.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(LaunchType.COLLECTION.getType(), splash.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE"));
        assertEquals("camping", splash.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID"));
    }

    private static String keyword(ShadowAppWidgetManager widgets) {
        View view = widgets.getViewFor(8);
        TextView text = view == null ? null : view.findViewById(R.id.appwidget_searchkeyword_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void failedKeywordCallShowsTheError() throws Exception {
        File data = Files.createTempDirectory("api-data").toFile();
        for (File f : ApiServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        File routes = new File(data, "routes.txt");
        Files.writeString(routes.toPath(), Files.readString(routes.toPath()).replace("/v1/widget/cards", "/v1/widget/gone"));
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        widgets.setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(9, new ComponentName(app, SearchKeywordAppWidget.class));

        app.sendBroadcast(new Intent("tmon_action_appwidget_update_searchkeyword").setClass(app, SearchKeywordAppWidget.class));
        TextView error = null;
        long end = System.currentTimeMillis() + 10000;
        while (error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(9);
            error = view == null ? null : view.findViewById(R.id.appwidget_searchkeyword_error);
            if (error == null) Thread.sleep(50);
        }
        assertNotNull("no error shown; requests " + server.requests(), error);
        assertEquals(app.getString(R.string.appwidget_searchkeyword_error), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
