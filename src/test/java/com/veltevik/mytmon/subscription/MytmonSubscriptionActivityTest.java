package com.veltevik.mytmon.subscription;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** A member's subscriptions, opened as MyTmon's subscription shortcut opens them. */
@RunWith(RobolectricTestRunner.class)
public class MytmonSubscriptionActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        UserPreference.logout();
        Screens.stop(server);
    }

    @Test
    public void shortcutListsTheMembersSubscriptions() throws Exception {
        server = Screens.startServer();
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        MytmonSubscriptionActivity list = Robolectric.buildActivity(MytmonSubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MytmonSubscriptionActivity.class)).setup().get();
        await("subscription", () -> shows(list, "Weekly flower box"));
        assertTrue(shows(list, "매월 1일 결제"));
        assertTrue(server.requests().contains("GET /subsapi/api/subs/mytmon/subslist?mNo=77"));
    }
}
