package com.veltevik.mytmon.subscription;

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
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import standin.ApiServer;

/** The member's subscriptions: each with its name, monthly fee and payment round. */
@RunWith(RobolectricTestRunner.class)
public class MytmonSubscriptionActivityTest {
    private ApiServer server;
    static { org.robolectric.shadows.ShadowLog.stream = System.out; } // DIAG

    @After
    public void stopServer() {
        if (server != null) server.stop();
        UserPreference.logout();
    }

    @Test
    public void listsTheMembersSubscriptions() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);

        Activity subs = Robolectric.buildActivity(MytmonSubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MytmonSubscriptionActivity.class)).setup().get();
        View root = subs.getWindow().getDecorView();
        assertNotNull("requests " + server.requests(), waitFor(() -> findText(root, "Weekly coffee beans")));
        assertNotNull(findText(root, "월 12,900원 / 12개월"));
        assertNotNull(findText(root, "(3회차 / 12회차)"));
        assertTrue(server.requests().toString(), server.requests().contains("GET /subsapi/api/subs/mytmon/subslist?mNo=1001"));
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

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = found.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }
}
