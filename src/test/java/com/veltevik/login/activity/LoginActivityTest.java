package com.veltevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The login screen: id and password against the stand-in sign-in service, and the find-id page it opens. */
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
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", failed.getText().toString());
        assertTrue(!login.isFinishing() && !UserPreference.isLogined());

        ((EditText) login.findViewById(R.id.password)).setText("standin-1001");
        login.findViewById(R.id.btn_login).performClick();
        Screens.await("the signed-in login closing", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserPreference.isLogined());
        assertEquals("shopper", UserPreference.getUserId());
    }

    /** Find id opens the sign-up screen for that page, which loads the find-id page through the redirect. */
    @Test
    public void findIdOpensTheFindIdPage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_find_id).performClick();
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.PageType.FIND_ID, next.getSerializableExtra("pageType"));

        Activity signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(Screens.findWebView(signup.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("mredirect") && url.contains("findid"));
    }

    /** Kakao sign-in goes through the Kakao SDK (a stand-in that refuses): the screen says it failed and stays signed out. */
    @Test
    public void kakaoSignInFailureIsShown() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_kakao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.sns_common_login_fail_msg, AbsSnsData.Type.KAKAO.getTypeKr()), ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing() && !UserPreference.isLogined());
    }
}
