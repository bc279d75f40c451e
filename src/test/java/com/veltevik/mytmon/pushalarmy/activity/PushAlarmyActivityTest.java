/*
 * Exercises the push inbox screen against a local ApiServer that is started before each test and
 * stopped after it, with the API configuration pointed at it. open logs member 1001 in with a
 * chosen token and builds the inbox directly. The first test uses the token "lapsed" and checks
 * the redirect to login, then uses a working token to check the pushes, the keywords and a keyword
 * registration. The second test checks that a paste past the keyword's length limit is undone.
 */
package com.veltevik.mytmon.pushalarmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.veltevik.R;
import com.veltevik.Screens;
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

import standin.ApiServer;

/** The push inbox from the navigation bar's alarm button: a member sees their keywords and pushes and adds a keyword alarm; a lapsed login is sent to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAlarmyActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Started in @Before, so stopServer can stop it without a null check.
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the member that open logged in, so the next test starts logged out.
        UserPreference.logout();
    }

    @Test
    public void memberSeesKeywordsAndPushesAndAddsAKeywordAndALapsedLoginIsSentToLogin() throws Exception {
        // With the token "lapsed", the screen is expected to finish itself and start the login
        // activity.
        Activity lapsed = open("lapsed");
        Screens.await("the lapsed login leaves", lapsed::isFinishing);
        // getNextStartedActivity removes the intent it returns, so the inbox opened next starts
        // with an empty queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Replaces the stored login: same member 1001, now with a working token.
        Activity inbox = open("standin-token-1001");
        Screens.await("the member's pushes", () -> Screens.shows(inbox, "Towel sale today"));
        Screens.await("the keyword", () -> Screens.shows(inbox, "#towel"));
        // Matched by prefix plus the member number anywhere in the request, so the order of the
        // query parameters does not matter.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/push/alarms") && r.contains("memberNo=1001")));

        // A keyword typed in and registered is sent and shown among the member's keywords.
        ((EditText) inbox.findViewById(R.id.et_keyword)).setText("rice");
        inbox.findViewById(R.id.btn_register).performClick();
        Screens.await("the registered keyword", () -> Screens.shows(inbox, "#rice"));
        // The whole request log is the failure message, so a miss shows every request the server
        // saw.
        assertTrue(server.requests().toString(), server.requests().contains("POST /dealsvcapi/api/keyword"));
    }

    @Test
    public void aKeywordPastedPastTheLengthLimitIsUndone() throws Exception {
        Activity inbox = open("standin-token-1001");
        // Waiting for the loaded keyword first means the length check runs on a screen that has
        // finished loading.
        Screens.await("the keyword", () -> Screens.shows(inbox, "#towel"));
        EditText keyword = inbox.findViewById(R.id.et_keyword);
        keyword.setText("rice");
        keyword.setSelection(4);
        // Inserted at the cursor, as a paste would be, rather than set with setText. The 18
        // inserted characters would make the text 22 long, and the assertion expects all of them
        // rolled back, leaving the original 4.
        keyword.getText().insert(4, " cooker and kettle");
        assertEquals("rice", keyword.getText().toString());
    }

    /**
     * Each call logs member 1001 in with the given token, overwriting any earlier login, and then
     * creates, starts and resumes the inbox. The API must already point at the server.
     */
    private Activity open(String token) {
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken(token);
        UserPreference.login("shopper", login, false);
        return Robolectric.buildActivity(PushAlarmyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushAlarmyActivity.class)).setup().get();
    }
}
