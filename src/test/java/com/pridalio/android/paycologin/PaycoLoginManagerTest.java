/*
 * Robolectric tests for the Payco login flow, driven through its singletons. Login and join open a
 * web page for a result, and onActivityResult turns the returned code and extras into listener
 * calls. Logout clears the session held by PaycoLoginInstance. The member profile request goes to
 * a local ApiServer, whose address reaches the client through a system property.
 */
package com.pridalio.android.paycologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridalio.android.paycologin.auth.AuthCallbackRequestCodeOffset;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.auth.PaycoLoginSessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PaycoLoginManagerTest {
    /**
     * Only the profile test starts a server, so this stays null in the other tests and reset
     * checks for that.
     */
    private ApiServer server;

    @After
    public void reset() {
        // The manager and PaycoLoginInstance are singletons, so the host property and the saved
        // login have to be cleared or they leak into the next test.
        if (server != null) server.stop();
        System.clearProperty("paycologin.api.host");
        PaycoLoginInstance.getInstance().clearLoginInfo();
    }

    /**
     * Keeps each callback as a word in call order, plus the last error and result, so a test can
     * check both the sequence and the payload.
     */
    static class Recorder implements OnLoginListener, OnLogoutListener {
        final List<String> events = new ArrayList<>();
        PaycoLoginError error;
        PaycoLoginExtraResult result;

        @Override public void onLogin(PaycoLoginExtraResult r) { events.add("login"); result = r; }
        @Override public void onFail(PaycoLoginError e) { events.add("fail"); error = e; }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onLogout() { events.add("logout"); }
    }

    @Test
    public void loginWithoutPaycoAppOpensLoginPageAndReportsItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        PaycoLoginManager.getInstance().login(activity, recorder);

        // The request code of the started activity is fed back below, as the activity result would
        // carry it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertTrue(started.intent.getDataString().startsWith("https://id.payco-login.example/login?"));

        // A cancelled result with no data gives cancel. The LOGIN_FAIL result code gives fail
        // twice: once with error extras (code 7, message "denied") and once with no data at all.
        PaycoLoginManager.getInstance().onActivityResult(activity, started.requestCode, Activity.RESULT_CANCELED, null);
        Intent failure = new Intent().putExtra("pa_in_er_c", 7).putExtra("pa_in_er_msg", "denied");
        int loginFail = com.pridalio.android.paycologin.auth.AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode();
        PaycoLoginManager.getInstance().onActivityResult(activity, started.requestCode, loginFail, failure);
        PaycoLoginManager.getInstance().onActivityResult(activity, started.requestCode, loginFail, null);

        assertEquals(List.of("cancel", "fail", "fail"), recorder.events);
        // error holds the last failure, the one with null data, whose display message is expected
        // to end in [3E120].
        assertTrue(recorder.error.getDisplayMessage().endsWith("[3E120]"));
    }

    @Test
    public void logoutClearsTheSession() {
        // Starts the test signed in, since the assertFalse below needs a session to clear.
        PaycoLoginInstance.getInstance().saveLoginInfo("token", 3600, "member");
        Recorder recorder = new Recorder();

        PaycoLoginManager.getInstance().logout(recorder);

        assertFalse(PaycoLoginInstance.getInstance().isLogin());
        assertEquals(List.of("logout"), recorder.events);
    }

    @Test
    public void joinWithoutPaycoAppOpensJoinPageAndLogsTheNewMemberIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        PaycoLoginSessionManager session = new PaycoLoginSessionManager();

        session.join(activity, recorder);
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthCallbackRequestCodeOffset.JOIN.toRequestCode(), page.requestCode);
        assertTrue(page.intent.getDataString().startsWith("https://id.payco-login.example/join?"));

        // The RESULT_OK data carries only a refresh token, and the access token reported to the
        // listener comes from the saved login, so the login is saved before the result arrives.
        PaycoLoginInstance.getInstance().saveLoginInfo("joined-access", 3600, "member");
        session.onActivityResult(activity, page.requestCode, Activity.RESULT_OK, new Intent().putExtra("refresh_token", "joined-refresh"));

        assertEquals(List.of("login"), recorder.events);
        assertEquals("joined-access", recorder.result.getAccessToken());
        assertEquals("joined-refresh", recorder.result.getRefreshToken());
    }

    @Test
    public void memberProfileComesFromTheApiGateway() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // Points the login client at the local server; reset removes the property again.
        System.setProperty("paycologin.api.host", server.baseUrl());
        PaycoLoginInstance.getInstance().saveLoginInfo("payco-access", 3600, "member");
        final List<Object> answers = new ArrayList<>();

        new PaycoLoginSessionManager().getMemberProfile("payco-member", "77", new OnMemberProfileListener() {
            @Override public void onMemberProfile(JSONObject profile) { answers.add(profile.optString("name")); }
            @Override public void onFail(PaycoLoginError error) { answers.add(error); }
        });
        // The answer may be delivered through the main looper, so each pass idles it and then
        // sleeps 20 ms, for at most 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(List.of("Kim Payco"), answers);
        // Exactly one request was made: a POST to /member/profile.
        assertEquals(List.of("POST /member/profile"), server.requests());
    }
}
