/*
 * Sends one landing broadcast twice, switching the shared Tmon.IS_APP_RUNNING_FOR_PUSH flag
 * between the sends, and reads where each leads from the application's queue of started
 * activities. The push screen is then built from the second result to follow it on to the web
 * page. Because the flag is static and outlives a test, the After hook clears it.
 */
package com.veltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.veltevik.push.activity.PushMainActivity;
import com.veltevik.splash.SplashActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.PushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push (before API 31, and the widget's landing) reaches the receiver: with the app not
 * running it opens the splash; with the app running, the push screen, which opens the push's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TmonEventHandlingReceiverTest {
    @After
    public void appStopped() {
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(false);
    }

    @Test
    public void pushLandingOpensTheSplashOrWhileRunningThePushPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Parsed with the app's shared JSON mapper, so the PushMessage is built as the app builds
        // one; its type also goes in as the launch type extra.
        PushMessage message = Tmon.getJsonMapper().readValue("{\"type\": \"urlNavi\", \"srl\": \"42\", "
                + "\"message\": \"Coats half price\", \"url\": \"http://m.shop.example/event/7\"}", PushMessage.class);
        // The intent the messaging service puts in the notification before API 31.
        Intent landing = new Intent(app, TmonEventHandlingReceiver.class).setAction("tmon_action_landing_push")
                .putExtra("com.veltevik.EXTRA_C2DM_MESSAGE", message)
                .putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", message.type);

        app.sendBroadcast(landing);
        // Broadcasts are delivered on the main looper, so it must be idled before the started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(app).getNextStartedActivity();
        // With the flag false the receiver opens the splash rather than the push screen, marked as
        // coming from a push message.
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", false));

        Tmon.IS_APP_RUNNING_FOR_PUSH.set(true);
        app.sendBroadcast(landing);
        shadowOf(Looper.getMainLooper()).idle();
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(PushMainActivity.class.getName(), push.getComponent().getClassName());

        // The push screen is already finishing after setup, having started the page itself; the
        // page intent carries the message's url as its WEB_URL extra.
        assertTrue(Robolectric.buildActivity(PushMainActivity.class, push).setup().get().isFinishing());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.veltevik.webview.activity.NavigationWebViewActivity", page.getComponent().getClassName());
        assertEquals("http://m.shop.example/event/7", page.getStringExtra("com.veltevik.WEB_URL"));
    }
}
