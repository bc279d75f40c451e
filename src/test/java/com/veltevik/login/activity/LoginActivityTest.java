package com.veltevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The login screen against the stand-in sign-in service: id and password, captcha, auto-login and fingerprint, SNS sign-in, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        UserPreference.logout();
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        UserPreference.logout();
        UserPreference.setAutoLogin(false);
        UserPreference.setFingerprintEnabled(false);
    }

    /** A wrong password shows the server's message and stays; the right one signs in and returns RESULT_OK. */
    @Test
    public void passwordLoginSignsInAndReturnsOk() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("shopper");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        TextView failed = login.findViewById(R.id.msg_login_failed);
        Screens.await("the refusal", () -> failed.getText().length() > 0);
        assertEquals("authenticate failed", failed.getText().toString()); // the server's refusal
        assertTrue(!login.isFinishing() && !UserPreference.isLogined());

        ((EditText) login.findViewById(R.id.password)).setText("standin-1001");
        login.findViewById(R.id.btn_login).performClick();
        Screens.await("the signed-in login closing", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserPreference.isLogined());
        assertEquals("shopper", UserPreference.getUserId());
    }

    /** Find id, find password and join each open the sign-up screen for their page, which loads it through the redirect. */
    @Test
    public void findAndJoinButtonsOpenTheirPages() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Object[][] pages = {{R.id.btn_find_id, LoginActivity.PageType.FIND_ID, "findid"},
                {R.id.btn_find_password, LoginActivity.PageType.FIND_PASSWORD, "findpasswd"}, {R.id.btn_join, LoginActivity.PageType.SIGN_UP, "socialSignup"}};
        for (Object[] page : pages) {
            login.findViewById((Integer) page[0]).performClick();
            Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
            assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(page[1], next.getSerializableExtra("pageType"));
            Activity signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(Screens.findWebView(signup.getWindow().getDecorView())).getLastLoadedUrl();
            assertTrue(url, url.contains("mredirect") && url.contains((String) page[2]));
        }
    }

    /**
     * Kakao sign-in goes through the Kakao SDK (a stand-in that refuses), Facebook's through its login screen, here cancelled:
     * each time the screen says it failed and stays signed out.
     */
    @Test
    public void snsSignInFailuresAreShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_kakao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.sns_common_login_fail_msg, AbsSnsData.Type.KAKAO.getTypeKr()), ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btn_login_fb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertTrue(String.valueOf(facebook), facebook != null && facebook.intent.getComponent().getClassName().startsWith("com.facebook."));
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.sns_common_login_fail_msg, AbsSnsData.Type.FACEBOOK.getTypeKr()), ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing() && !UserPreference.isLogined());
    }

    /** After two wrong passwords the server asks for the captcha: the screen shows it, and the password with its answer signs in. */
    @Test
    public void repeatedFailuresBringTheCaptcha() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView failed = login.findViewById(R.id.msg_login_failed);
        for (int tries = 1; tries <= 3; tries++) {
            final int sent = tries;
            signIn(login, "wrong");
            Screens.await("answer " + sent, () -> failed.getText().length() > 0
                    && server.requests().stream().filter(r -> r.startsWith("POST /memberapi/api/auth/login")).count() == sent);
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.captcha_area).getVisibility());
        Screens.await("the captcha", () -> server.requests().stream().anyMatch(r -> r.startsWith("POST /memberapi/api/auth/captcha")));
        ((EditText) login.findViewById(R.id.captcha_value)).setText("7Q2K");
        signIn(login, "standin-1001");
        Screens.await("the signed-in login closing", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** Kept auto-login stores the server's auto-login token; on a device with a fingerprint, fingerprint sign-in is then offered and taken. */
    @Test
    public void autoLoginKeepsItsTokenAndFingerprintIsOffered() throws Exception {
        fingerprintSensor();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.btn_autologin)).setChecked(true);
        signIn(login, "standin-1001");
        Screens.await("the fingerprint offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Screens.await("the login closing", login::isFinishing);
        assertTrue(UserPreference.isAutoLogin() && UserPreference.isFingerprintEnabled());
        assertEquals("auto-1001", UserPreference.getPassword());
    }

    /** With fingerprint sign-in on and an auto-login token kept whose session has lapsed, an accepted finger signs in with the token. */
    @Test
    public void acceptedFingerprintSignsInWithTheKeptToken() throws Exception {
        ShadowFingerprintManager sensor = fingerprintSensor();
        LoginResponse lapsed = new LoginResponse(); // an earlier auto-login: its token is kept, its session token is gone
        lapsed.setMemberNo(1001);
        lapsed.setAutoLoginToken("auto-1001");
        UserPreference.login("shopper", lapsed, true);
        UserPreference.setFingerprintEnabled(true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sensor.authenticationSucceeds();
        Screens.await("the fingerprint login closing", login::isFinishing);
        assertTrue(UserPreference.isLogined());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /memberapi/api/auth/auto-login")));
    }

    private static void signIn(Activity login, String password) {
        ((TextView) login.findViewById(R.id.msg_login_failed)).setText("");
        ((EditText) login.findViewById(R.id.username)).setText("shopper");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A fingerprint sensor with an enrolled finger, as the device has. */
    private static ShadowFingerprintManager fingerprintSensor() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }
}
