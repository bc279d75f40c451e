/*
 * Logs a member in, sets an unread chat count of 3, opens PreferenceLoginActivity and taps logout.
 * The screen must show the member id, clear the login, write the chat count back to 0, set result
 * code 5 and finish.
 */
package com.veltevik.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.ChatPreference;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login-info screen, as settings opens it for a signed-in member: logout answers result 5. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceLoginActivityTest {
    @Test
    public void logoutForgetsTheMemberAndAnswersFive() {
        Application app = RuntimeEnvironment.getApplication();
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        UserPreference.login("shopper", member, true);
        ChatPreference.setTmonChatUnreadMsgCount(3);

        PreferenceLoginActivity screen = Robolectric.buildActivity(PreferenceLoginActivity.class,
                new Intent(app, PreferenceLoginActivity.class)).setup().get();
        assertEquals("shopper", ((TextView) screen.findViewById(R.id.username)).getText().toString());
        assertTrue(UserPreference.isLogined());

        screen.logoutButton.performClick();
        assertFalse(UserPreference.isLogined());
        // The raw preference is read with -1 as the default, so a missing key fails the check. The
        // count must actually be written as 0, not just removed.
        assertEquals(0, Preferences.getSharedPreferences().getInt("tmon_chat_unread_msg_count", -1));
        assertEquals(5, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
