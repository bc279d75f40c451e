package com.veltevik.login.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pridalio.android.paycologin.auth.AuthCallbackResultCodeOffset;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import standin.ApiServer;

/**
 * The login screen's PAYCO sign-in: the SDK's login page answers under its own request code with a one-time code, which the
 * SDK exchanges at PAYCO's member API; the stand-in (a sign-in service) refuses the exchange, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaycoSnsLoginManagerTest {
    private ApiServer server;

    @After
    public void reset() {
        server.stop();
        System.clearProperty("paycologin.api.host");
        PaycoLoginInstance.getInstance().clearLoginInfo();
    }

    @Test
    public void paycoSignInFromTheLoginScreenIsRefusedByTheStandIn() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        System.setProperty("paycologin.api.host", server.baseUrl());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_payco).performClick();

        // The SDK opens its login page; the member signs in there and the page answers with its one-time code.
        ShadowActivity.IntentForResult page = shadowOf(login).getNextStartedActivityForResult();
        assertTrue(page.intent.getDataString().startsWith("https://id.payco-login.example/login"));
        shadowOf(login).receiveResult(page.intent, AuthCallbackResultCodeOffset.ONETIME_SUCCESS.toResultCode(), new Intent()
                .putExtra("onetimeCode", "onetime-7").putExtra("id", "payco-member").putExtra("clientId", PaycoLoginConfig.getClientId())
                .putExtra("clientPackageName", login.getPackageName()).putExtra("appName", PaycoLoginConfig.getAppName()));

        String failed = login.getString(R.string.sns_common_login_fail_msg, AbsSnsData.Type.PAYCO.getTypeKr());
        Screens.await("the failure shown", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        List<String> payco = server.requests().stream().filter(r -> r.startsWith("POST /member/")).collect(Collectors.toList());
        assertEquals(List.of("POST /member/thirdparty", "POST /member/token/onetime"), payco);
        assertFalse(login.isFinishing() || UserPreference.isLogined());
    }
}
