/*
 * Feeds RemoteMessages straight to a created TmonFirebaseMessagingService and checks the
 * notifications that Robolectric's NotificationManager records. A local ApiServer is started
 * before each test and stopped after it. The "msg" field carries the push JSON, and the sender,
 * the type switch and the message decide whether anything is shown. A shown notification's tap
 * intent is replayed into SplashActivity to check the extras it forwards to MainActivity. waitFor
 * polls the server log for the receipt and token calls the service makes.
 */
package com.veltevik.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.main.MainActivity;
import com.veltevik.preferences.PushPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.splash.SplashActivity;
import com.veltevik.type.PushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import standin.ApiServer;

/** FCM's messaging service: a message from the app's senders shown on its channel, its tap landing through the splash, a new token kept. */
@RunWith(RobolectricTestRunner.class)
public class TmonFirebaseMessagingServiceTest {
    /**
     * A urlNavi push: the splash hand-off below shows that url becomes the launch id and srl
     * becomes the push id.
     */
    private static final String URL_NAVI = "{\"type\": \"urlNavi\", \"srl\": \"42\", \"title\": \"Sale\", "
            + "\"message\": \"Coats half price\", \"url\": \"http://m.shop.example/event/7\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private TmonFirebaseMessagingService service;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        service = Robolectric.buildService(TmonFirebaseMessagingService.class).create().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the message from a Bundle. The "from" key carries the sender that the service checks,
     * and "msg" carries the push JSON.
     */
    private static RemoteMessage message(String from, String body) {
        Bundle data = new Bundle();
        data.putString("from", from);
        data.putString("msg", body);
        return new RemoteMessage(data);
    }

    private List<Notification> shown() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Notification withText(List<Notification> notifications, String text) {
        // String.valueOf turns a missing text into "null", so a notification without EXTRA_TEXT
        // does not match any real text. When nothing matches, the result is null.
        return notifications.stream().filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().orElse(null);
    }

    @Test
    public void messageIsShownOnItsChannelAndItsTapOpensTheSplash() throws Exception {
        service.onMessageReceived(message("605432840351", URL_NAVI));

        Notification push = withText(shown(), "Coats half price");
        assertNotNull("shown: " + shown(), push);
        // The channel must also exist in the manager, not only be named on the notification.
        assertEquals("tmon_push_v3", push.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("tmon_push_v3"));
        // The PendingIntent's saved intent is what a tap would send.
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("urlNavi", tap.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE"));
        assertEquals("http://m.shop.example/event/7", ((PushMessage) tap.getSerializableExtra("com.veltevik.EXTRA_C2DM_MESSAGE")).url);
        assertTrue(tap.getBooleanExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", false));
        // The receipt log is a separate server call, so the test polls the request log until it
        // shows up.
        waitFor(r -> r.startsWith("POST /mpushlog/receive"));

        // The splash hands the push's landing on to main.
        Robolectric.buildActivity(SplashActivity.class, tap).create();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("urlNavi", main.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE"));
        assertEquals("http://m.shop.example/event/7", main.getStringExtra("com.veltevik.EXTRA_LAUNCH_ID"));
        assertEquals("42", main.getStringExtra("com.veltevik.EXTRA_PUSH_ID"));
        assertTrue(main.getBooleanExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", false));
    }

    @Test
    public void messagesFromOtherSendersOrOfSwitchedOffTypesAreNotShown() {
        service.onMessageReceived(message("123", URL_NAVI));
        PushPreference.updatePushItem("dailyDeal", false);
        service.onMessageReceived(message("755090448306", URL_NAVI));
        service.onMessageReceived(message("755090448306", "{\"srl\": \"43\", \"message\": \"No type\"}"));
        // The single size check covers all three sends together: the other sender, the urlNavi
        // push while dailyDeal is off, and the push without a type.
        assertEquals(0, shown().size());

        PushPreference.updatePushItem("dailyDeal", true);
        // The same sender and push are shown once dailyDeal is back on, which ties the earlier
        // drop to that switch.
        service.onMessageReceived(message("755090448306", URL_NAVI));
        assertNotNull(withText(shown(), "Coats half price"));
    }

    @Test
    public void newTokenIsKeptAndSentForTheSignedInMember() throws Exception {
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        // The login gives the service a member number (1001), which appears in the token request's
        // path below.
        UserPreference.login("shopper", member, true);

        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PushPreference.getPushKey());
        waitFor(r -> r.startsWith("PUT /pushapi/api/v1/push/users/1001/login"));
    }

    private void waitFor(Predicate<String> request) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds. The final assertTrue reports the whole request
        // log if the request never came.
        long end = System.currentTimeMillis() + 20000;
        while (server.requests().stream().noneMatch(request) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("requests: " + server.requests(), server.requests().stream().anyMatch(request));
    }
}
