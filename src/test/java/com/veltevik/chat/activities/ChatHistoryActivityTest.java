package com.veltevik.chat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.analytics.analyst.ta.TmonAnalystDataHandler;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.analytics.analyst.ta.model.TmonAnalystEventLogModel;
import com.veltevik.chat.R;
import com.veltevik.chat.TmonChat;
import com.veltevik.chat.TmonChatManager;
import com.veltevik.chat.refac.ui.ChatBridgeActivity;
import com.veltevik.chat.utils.Api;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.stop();
        Api.servers.clear();
        // The survey click started an analytics session; the next test starts its own.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        TmonAnalystHelper.INSTANCE.resetSession();
    }

    @Test
    public void chatEntryShowsThePastSessionAndItsSurveyOpensTheEventPageWithAnAnalyticsEvent() throws Exception {
        ChatHistoryActivity history = startHistory(ApiServer.defaultDataDir());
        await(() -> shows(history, "내일 도착 예정입니다."));
        assertTrue(shows(history, "배송이 언제 오나요?"));
        assertTrue(shows(history, history.getString(R.string.chat_history)));
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/chat/history"));

        // The survey prompt's button opens the survey as an event page of the app.
        assertTrue(shows(history, "상담은 어떠셨나요?"));
        RecyclerView list = history.findViewById(R.id.rvChat);
        View button = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvVoteBtn) != null) button = list.getChildAt(i).findViewById(R.id.tvVoteBtn);
        }
        assertTrue(button.isEnabled());
        button.performClick();
        Intent survey = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.veltevik.activity.WebViewActivity", survey.getComponent().getClassName());
        assertEquals("http://survey.example/3001", survey.getStringExtra("com.veltevik.WEB_URL"));
        assertEquals(2, survey.getIntExtra("com.veltevik.EVENT.TYPE", 0));
        // Chat analytics: the click is in the app's analytics log.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        assertTrue(realm.where(TmonAnalystEventLogModel.class).findAll().stream()
                .anyMatch(log -> "Window_Evaluate".equals(log.getArea()) && "chat_auto".equals(log.getEvent_type())));
        realm.close();
    }

    @Test
    public void refusedHistoryShowsTheServerMessageAndClosesOnOk() throws Exception {
        ChatHistoryActivity history = startHistory(new File("src/test/resources/chat-errors"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Chat history is unavailable now."));
        assertTrue(shows(history, history.getString(R.string.chat_history)));
        find(dialog.getWindow().getDecorView(), history.getString(R.string.chat_ok)).performClick();
        assertTrue(history.isFinishing());
    }

    /** The chat launch that skips the self-service inquiry: through the chat entry to the history. */
    private ChatHistoryActivity startHistory(File dataDir) throws Exception {
        server = ApiServer.start(dataDir);
        Api.servers.put("https://api-server.example", server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        TmonChatManager.getInstance().setActivity(app);
        HashMap<String, Object> map = new HashMap<>();
        map.put(TmonChat.IS_SHOW_INQUIRE_VIEW, false);
        TmonChatManager.getInstance().startTmonChatActivity(map);
        ChatBridgeActivity bridge = Robolectric.buildActivity(ChatBridgeActivity.class,
                shadowOf(app).getNextStartedActivityForResult().intent).setup().get();
        Intent start = shadowOf(bridge).getNextStartedActivity();
        assertEquals(ChatHistoryActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(ChatHistoryActivity.class, start).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
