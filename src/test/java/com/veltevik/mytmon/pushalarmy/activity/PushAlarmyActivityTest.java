package com.veltevik.mytmon.pushalarmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.ApiServer;

/** The push inbox from the navigation bar's alarm button: a member sees their keywords and pushes; a lapsed login is sent to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAlarmyActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        UserPreference.logout();
    }

    @Test
    public void memberSeesKeywordsAndPushesAndALapsedLoginIsSentToLogin() throws Exception {
        Activity lapsed = open("lapsed");
        waitFor(lapsed::isFinishing);
        assertTrue(lapsed.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Activity inbox = open("standin-token-1001");
        View root = inbox.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitForValue(() -> findText(root, "Towel sale today")));
        assertNotNull(waitForValue(() -> findText(root, "#towel")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/push/alarms") && r.contains("memberNo=1001")));
    }

    private Activity open(String token) {
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken(token);
        UserPreference.login("shopper", login, false);
        return Robolectric.buildActivity(PushAlarmyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushAlarmyActivity.class)).setup().get();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitForValue(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }

    private static <T> T waitForValue(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = found.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }
}
