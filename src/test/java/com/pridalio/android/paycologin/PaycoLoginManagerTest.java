package com.pridalio.android.paycologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaycoLoginManagerTest {

    static class Recorder implements OnLoginListener, OnLogoutListener {
        final List<String> events = new ArrayList<>();
        PaycoLoginError error;

        @Override public void onLogin(PaycoLoginExtraResult result) { events.add("login"); }
        @Override public void onFail(PaycoLoginError e) { events.add("fail"); error = e; }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onLogout() { events.add("logout"); }
    }

    @Test
    public void loginWithoutPaycoAppOpensLoginPageAndReportsItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        PaycoLoginManager.getInstance().login(activity, recorder);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertTrue(started.intent.getDataString().startsWith("https://id.payco-login.example/login?"));

        PaycoLoginManager.getInstance().onActivityResult(activity, started.requestCode, Activity.RESULT_CANCELED, null);
        Intent failure = new Intent().putExtra("pa_in_er_c", 7).putExtra("pa_in_er_msg", "denied");
        int loginFail = com.pridalio.android.paycologin.auth.AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode();
        PaycoLoginManager.getInstance().onActivityResult(activity, started.requestCode, loginFail, failure);
        PaycoLoginManager.getInstance().onActivityResult(activity, started.requestCode, loginFail, null);

        assertEquals(List.of("cancel", "fail", "fail"), recorder.events);
        assertTrue(recorder.error.getDisplayMessage().endsWith("[3E120]"));
    }

    @Test
    public void logoutClearsTheSession() {
        PaycoLoginInstance.getInstance().saveLoginInfo("token", 3600, "member");
        Recorder recorder = new Recorder();

        PaycoLoginManager.getInstance().logout(recorder);

        assertFalse(PaycoLoginInstance.getInstance().isLogin());
        assertEquals(List.of("logout"), recorder.events);
    }
}
