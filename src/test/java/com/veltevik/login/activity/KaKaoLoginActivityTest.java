/*
 * Starts the Kakao login through its static starter for a KakaoStory share and checks that the
 * started intent targets KaKaoLoginActivity. It then builds that screen from the recorded intent
 * and taps the Kakao-account button. Since the sign-in is refused, the screen is expected to
 * finish and show the failure toast.
 */
package com.veltevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The Kakao login before a KakaoStory post: signing in with a Kakao account (a stand-in here, that refuses) fails, and the screen says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class KaKaoLoginActivityTest {

    @Test
    public void failedKakaoLoginTellsAndCloses() {
        // A plain Activity is enough as the caller the starter needs.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KaKaoLoginActivity.startKakaoLogin(caller, "http://m.shop.example/deals/5005", "Soft towels", new HashMap<String, String>(),
                new HashMap<String, String>(), new HashMap<String, String>(), KaKaoLoginActivity.TASK_SHARE_LINK_KAKAO_STORY, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KaKaoLoginActivity.class.getName(), next.getComponent().getClassName());

        Activity kakao = Robolectric.buildActivity(KaKaoLoginActivity.class, next).setup().get();
        kakao.findViewById(com.veltevik.R.id.login_with_kakao_account).performClick();
        // Runs the main looper's queued work, so the click's outcome is delivered before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kakao.isFinishing());
        assertEquals(kakao.getString(com.veltevik.R.string.kakao_login_failed), ShadowToast.getTextOfLatestToast());
    }
}
