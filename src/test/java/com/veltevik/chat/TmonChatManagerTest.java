/*
 * Follows the chat launch type from the mover to the chat screens, once for a logged-in member and
 * once for a guest. For the member, the holder screen must start the chat bridge for result with
 * code 7 and a bundle holding the member's token and number, the phone number passed in, the app
 * version, the host type and an init flag; the bridge must start the chat screen and finish, and
 * the chat screen must show its resumed list with the visible tutorial fragment after it. For the
 * guest, the holder starts the login screen for result with code 8, and a cancelled login must
 * start nothing more and finish the holder.
 */
package com.veltevik.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veltevik.chat.refac.ui.ChatActivity;
import com.veltevik.common.activity.TmonChatActivity;
import com.veltevik.chat.refac.ui.ChatBridgeActivity;
import com.veltevik.chat.refac.ui.chat.ChatListFragment;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TmonChatManagerTest {
    @Test
    public void chatButtonOpensTheSelfServiceInquiryWithTutorialAndChatList() throws Exception {
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        // The stored member number 77 and token "token-77" are what the bundle checks below expect
        // back, the number as the string "77".
        UserPreference.login("member", login, false);

        // The app's chat button: the chat launch type with the centre's phone number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cs_phone_number", "1544-0000");
        // The launch goes through the application context, so the started intent is read from the
        // application's shadow below.
        new Mover.Builder(RuntimeEnvironment.getApplication()).setLaunchType(LaunchType.CHAT).setParams(map).build().move();
        Intent holder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TmonChatActivity activity = Robolectric.buildActivity(TmonChatActivity.class, holder).setup().get();

        // The first screen the holder started for result; on the member path it is the bridge, not
        // the login.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("com.veltevik.chat.refac.ui.ChatBridgeActivity", started.intent.getComponent().getClassName());
        Bundle bundle = started.intent.getExtras();
        assertEquals("token-77", bundle.getString("token"));
        assertEquals("77", bundle.getString("userId"));
        assertEquals("1544-0000", bundle.getString("cs_phone_number"));
        assertEquals("6.0.2", bundle.getString("version"));
        assertEquals("REAL", bundle.getString("host_type"));
        assertTrue(bundle.getBoolean("init"));

        // The chat entry keeps the launch bundle and goes on to the self-service inquiry.
        ChatBridgeActivity bridge = Robolectric.buildActivity(ChatBridgeActivity.class, started.intent).setup().get();
        Intent inquiry = shadowOf(bridge).getNextStartedActivity();
        assertEquals("com.veltevik.chat.refac.ui.ChatActivity", inquiry.getComponent().getClassName());
        assertTrue(bridge.isFinishing());

        // The self-service inquiry shows the chat list with the tutorial over it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, inquiry).setup().get();
        // The fragment list follows the order of adding, so the chat list at index 0 and the
        // tutorial at index 1 mean the tutorial was added after it.
        List<Fragment> shown = chat.getSupportFragmentManager().getFragments();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0) instanceof ChatListFragment);
        assertTrue(shown.get(1) instanceof TutorialFragment);
        // The list must be resumed and the tutorial visible at once, the tutorial sitting over a
        // live list.
        assertTrue(shown.get(0).isResumed() && shown.get(1).isVisible());
    }

    /** A guest is sent to the login screen first; backing out of it opens no chat. */
    @Test
    public void guestWhoBacksOutOfTheLoginGetsNoChat() throws Exception {
        // Logging out sends the holder down the guest path instead of the member one.
        UserPreference.logout();

        HashMap<String, Object> map = new HashMap<>();
        map.put("cs_phone_number", "1544-0000");
        new Mover.Builder(RuntimeEnvironment.getApplication()).setLaunchType(LaunchType.CHAT).setParams(map).build().move();
        Intent holder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TmonChatActivity activity = Robolectric.buildActivity(TmonChatActivity.class, holder).setup().get();

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Clearing what was started so far means the null check below sees only what the cancelled
        // result starts.
        shadowOf(activity).clearNextStartedActivities();

        // The result is matched to the login's request by passing its own intent back, with no
        // data.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Finishing without a new screen is how the holder ends the guest's attempt.
        assertTrue(activity.isFinishing());
    }
}
