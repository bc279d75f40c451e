/*
 * Feeds GCM RECEIVE intents straight to TmonGcmListenerService and checks the notification it
 * posts, the landing intent behind it, and the pushReceived log calls it sends to a local
 * ApiServer. Each test starts that server and points the mobile API config at it; the After hook
 * stops the server and resets both the config and the static running flag, so no test leaves state
 * for the next. The second test follows a tap from the notification's PendingIntent through the
 * landing receiver and the push screen to the web page.
 */
package com.veltevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.preferences.PushPreference;
import com.veltevik.push.activity.PushMainActivity;
import com.veltevik.tmoncommon.Tmon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The older GCM listener (its manifest entry takes RECEIVE): a message shown, its tap a landing broadcast; switched-off types dropped. */
@RunWith(RobolectricTestRunner.class)
public class TmonGcmListenerServiceTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(false);
        // Resets the mobile API config that each test points at its own server.
        ApiConfiguration.getInstance().createMapiConfig(null, null);
    }

    /**
     * Each call builds a fresh service and delivers one message through onStartCommand; the from
     * extra names the sender and msg holds the push JSON.
     */
    private static void receive(String body) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "605432840351").putExtra("msg", body);
        Robolectric.buildService(TmonGcmListenerService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void messageIsShownAndItsTapIsTheLandingBroadcast() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        receive("{\"type\": \"giveCoupon\", \"srl\": \"77\", \"title\": \"Coupon\", \"message\": \"A coupon for you\"}");
        // The test looks the notification up by the one id the service posts it under.
        Notification push = shadowOf(notifications).getNotification(15446240);
        assertEquals("A coupon for you", String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The shadow PendingIntent keeps the intent it wraps, so the tap's target can be checked
        // without sending it.
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(TmonEventHandlingReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals("tmon_action_landing_push", tap.getAction());
        assertEquals("77", tap.getStringExtra("com.veltevik.EXTRA_C2DM_SRL"));

        // With the benefit item switched off the next giveCoupon push is dropped: one notification
        // remains, still with the first text.
        PushPreference.updatePushItem("benefit", false);
        receive("{\"type\": \"giveCoupon\", \"srl\": \"78\", \"title\": \"Coupon\", \"message\": \"Another coupon\"}");
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("A coupon for you", String.valueOf(shadowOf(notifications).getNotification(15446240).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Each parsed push is logged on arrival, also the one switched off; the shown one again as shown.
        long end = System.currentTimeMillis() + 20000;
        while (received() < 3 && System.currentTimeMillis() < end) Thread.sleep(20);
        // The log calls arrive asynchronously, so the loop above polls up to 20 s for three
        // pushReceived POSTs; the failure message lists every request the server saw.
        assertEquals("requests: " + server.requests(), 3, received());
    }

    /** A web page's push: its tap, through the landing receiver and the push page of the running app, opens the page at its address, as a Firebase push's does. */
    @Test
    public void webPagePushTapOpensItsPage() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Application app = RuntimeEnvironment.getApplication();
        receive("{\"type\": \"urlNavi\", \"srl\": \"91\", \"title\": \"Sale\", \"message\": \"Boots half price\", \"url\": \"http://m.shop.example/event/91\"}");
        // Set before the tap so the landing receiver takes the running-app path to the push
        // screen.
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(true);
        // send delivers the saved broadcast; idling the looper below then runs the receiver.
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(15446240).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(PushMainActivity.class.getName(), push.getComponent().getClassName());
        // Building the push screen is what starts the page; the screen's own state is not checked
        // here.
        Robolectric.buildActivity(PushMainActivity.class, push).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.veltevik.webview.activity.NavigationWebViewActivity", page.getComponent().getClassName());
        assertEquals("http://m.shop.example/event/91", page.getStringExtra("com.veltevik.WEB_URL"));
    }

    /**
     * Counts logged arrivals by their request-line prefix, which includes the API version path.
     */
    private long received() {
        return server.requests().stream().filter(r -> r.startsWith("POST /v3.9.2/mlog/pushReceived")).count();
    }
}
