package com.veltevik.login.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridalio.android.paycologin.auth.AuthCallbackRequestCodeOffset;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.sns.callback.SnsLoginCallback;
import com.veltevik.login.sns.callback.SnsResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** The app's PAYCO sign-in: the SDK's login page, then the server names the member behind the token. */
@RunWith(RobolectricTestRunner.class)
public class PaycoSnsLoginManagerTest {
    private ApiServer server;

    @After
    public void reset() {
        server.stop();
        PaycoLoginInstance.getInstance().clearLoginInfo();
    }

    @Test
    public void paycoLoginIsConfirmedByTheServer() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SnsResult> results = new ArrayList<>();
        SnsManager manager = SnsManager.Builder(activity, AbsSnsData.Type.PAYCO, true, null);

        manager.start(new SnsLoginCallback() {
            @Override public void onSnsLoginSuccess(SnsResult result) { results.add(result); }
            @Override public void onSnsLoginFailed(String errorMsg) { throw new AssertionError(errorMsg); }
        });
        // The SDK opens its login page; the member signs in and the login answers with the refresh token.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(page.intent.getDataString().startsWith("https://id.payco-login.example/login"));
        PaycoLoginInstance.getInstance().saveLoginInfo("payco-access", 3600, "member");
        manager.onActivityResult(AuthCallbackRequestCodeOffset.LOGIN.toRequestCode(), Activity.RESULT_OK, new Intent().putExtra("refresh_token", "payco-refresh"));

        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(server.requests().toString(), 1, results.size());
        assertEquals("P-1001", results.get(0).getId());
        assertEquals("payco-access", results.get(0).getAccessToken());
        assertTrue(server.requests().toString(), server.requests().get(0).startsWith("POST /memberapi/api/sns/payco/token-check"));
    }
}
