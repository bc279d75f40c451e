/*
 * Runs the search keyword widget provider against a local server through Robolectric's
 * AppWidgetManager shadow. The helper binds a widget id and sends the provider's own update
 * broadcast, then polls the widget's rendered view for a text view. The tests cover the first
 * keyword shown, the arrow buttons cycling through the keywords, a tap opening the splash screen
 * on a collection, and an error message when the keyword route fails. The @After method stops the
 * server and sends the disabled broadcast so the provider's kept keywords do not carry into the
 * next test.
 */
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
import com.veltevik.Screens;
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
        // setClass makes the broadcast explicit, so only this provider receives it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, SearchKeywordAppWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by showWidget and read by text, so text and await only work after showWidget.
     */
    private ShadowAppWidgetManager widgets;

    /** Serves data, binds widget id to the provider and sends the update the widget manager sends. */
    private Context showWidget(File data, int id) throws Exception {
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        widgets = shadowOf(manager);
        // Without this, bindAppWidgetIdIfAllowed refuses the bind and the widget never gets a
        // view.
        widgets.setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(id, new ComponentName(app, SearchKeywordAppWidget.class));
        app.sendBroadcast(new Intent("tmon_action_appwidget_update_searchkeyword").setClass(app, SearchKeywordAppWidget.class));
        return app;
    }

    /** The widget's text view viewId once it shows (polled for up to 20 s), or null. */
    private TextView await(int id, int viewId) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        TextView text = text(id, viewId);
        while (text == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            text = text(id, viewId);
        }
        return text;
    }

    private TextView text(int id, int viewId) {
        // Idles first so broadcasts and view updates already posted are applied before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = widgets.getViewFor(id);
        // Null both before the widget has a view and when the layout lacks viewId.
        return view == null ? null : view.findViewById(viewId);
    }

    private String keyword(int id) {
        // Assumes the view is already there; it is called only after await has found it.
        return text(id, R.id.appwidget_searchkeyword_text).getText().toString();
    }

    @Test
    public void updateShowsRecommendedKeyword() throws Exception {
        showWidget(ApiServer.defaultDataDir(), 7);
        TextView keyword = await(7, R.id.appwidget_searchkeyword_text);
        assertNotNull("widget never showed a keyword; requests " + server.requests(), keyword);
        assertEquals("Winter coats", keyword.getText().toString());
    }

    @Test
    public void buttonsStepThroughTheKeywordsAndATapOpensTheAppOnOne() throws Exception {
        Context app = showWidget(ApiServer.defaultDataDir(), 8);
        assertNotNull(await(8, R.id.appwidget_searchkeyword_text));
        assertEquals("Winter coats", keyword(8));

        // A separate provider instance is used only to build the button intents, which name the
        // action and widget id 8.
        SearchKeywordAppWidget provider = new SearchKeywordAppWidget();
        Intent right = provider.getIntent("tmon_action_appwidget_searchkeyword_rightbutton_action", 8);
        Intent left = provider.getIntent("tmon_action_appwidget_searchkeyword_leftbutton_action", 8);
        // With two keywords, right from "Winter coats" gives "Camping gear", right again wraps to
        // "Winter coats", and left from the first wraps back to "Camping gear".
        app.sendBroadcast(right);
        assertEquals("Camping gear", keyword(8));
        app.sendBroadcast(right);
        assertEquals("Winter coats", keyword(8));
        app.sendBroadcast(left);
        assertEquals("Camping gear", keyword(8));

        // The keyword's tap: the landing broadcast the widget bound for widget 8.
        PendingIntent tap = PendingIntent.getBroadcast(app, 8, TmonAppWidgetManager.getAppStartWithLandingIntent(),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        tap.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The landing on "Camping gear" must open the splash screen as a collection launch with id
        // "camping".
        assertEquals(LaunchType.COLLECTION.getType(), splash.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE"));
        assertEquals("camping", splash.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID"));
    }

    @Test
    public void failedKeywordCallShowsTheError() throws Exception {
        File data = Screens.copyOfData();
        File routes = new File(data, "routes.txt");
        // Renaming the route in a copied data directory leaves the default data untouched while
        // the widget's cards request finds no route.
        Files.writeString(routes.toPath(), Files.readString(routes.toPath()).replace("/v1/widget/cards", "/v1/widget/gone"));
        Context app = showWidget(data, 9);
        TextView error = await(9, R.id.appwidget_searchkeyword_error);
        assertNotNull("no error shown; requests " + server.requests(), error);
        // The error view must show the provider's error string and be visible, not just present in
        // the layout.
        assertEquals(app.getString(R.string.appwidget_searchkeyword_error), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
