/*
 * Robolectric tests that open the chat history screen through the chat entry, against an ApiServer
 * that answers from a data directory, and check what the screen shows and starts. startHistory
 * starts the server, points the app's API host at it, signs in member 77 and launches the chat
 * with the inquiry view turned off. It then follows the intent from ChatBridgeActivity into
 * ChatHistoryActivity. The tests cover the first page with its survey button and analytics log,
 * paging up to earlier sessions, a retry after a failed page, and a refusal dialog. The server
 * field, the static Api.servers map and the analytics singletons are shared state that stopServer
 * resets after each test.
 */
package com.veltevik.chat.activities;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.find;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import com.veltevik.Screens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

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
        // Api.servers is static, so without clearing it the next test would still send requests to
        // this test's stopped server.
        Api.servers.clear();
        // The survey click started an analytics session; the next test starts its own.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        TmonAnalystHelper.INSTANCE.resetSession();
    }

    @Test
    public void chatEntryShowsThePastSessionAndItsSurveyOpensTheEventPageWithAnAnalyticsEvent() throws Exception {
        ChatHistoryActivity history = startHistory(ApiServer.defaultDataDir());
        await("the newest session", () -> shows(history, "내일 도착 예정입니다."));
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
        // The survey intent is read from the application's shadow, not from the history activity's
        // shadow.
        Intent survey = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.veltevik.activity.WebViewActivity", survey.getComponent().getClassName());
        assertEquals("http://survey.example/3001", survey.getStringExtra("com.veltevik.WEB_URL"));
        // The default of 0 makes the assertion fail when the extra is missing.
        assertEquals(2, survey.getIntExtra("com.veltevik.EVENT.TYPE", 0));
        // Chat analytics: the click is in the app's analytics log.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        // Opens the analytics Realm by the handler's file name, and only after the empty task
        // submitted just above has returned from the queue.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        assertTrue(realm.where(TmonAnalystEventLogModel.class).findAll().stream()
                .anyMatch(log -> "Window_Evaluate".equals(log.getArea()) && "chat_auto".equals(log.getEvent_type())));
        realm.close();
    }

    @Test
    public void scrollingUpToTheTopLoadsTheEarlierSessionUntilNoneIsLeft() throws Exception {
        ChatHistoryActivity history = startHistory(ApiServer.defaultDataDir());
        RecyclerView list = history.findViewById(R.id.rvChat);
        await("the newest session", () -> shows(history, "내일 도착 예정입니다."));
        // The item count after the first page is the base for the later checks: each earlier
        // session in this data adds 2 items, so loading it gives newest + 2.
        int newest = list.getAdapter().getItemCount();
        // The user scrolls up to the newest session's first message: the session before it loads above.
        list.scrollBy(0, -100000);
        // A scroll far past the top brings the first item into view, and that is what asks for the
        // earlier session.
        await("the earlier session", () -> list.getAdapter().getItemCount() == newest + 2);
        list.scrollBy(0, -100000);
        assertTrue(shows(history, "쿠폰은 어디서 받나요?"));
        // Past the earliest session the server answers an empty page: the list stays, and no page is asked after it.
        await("the empty page", () -> server.requests().contains("GET /api/chat/history?session_id=480"));
        // Twenty cycles of scrolling down and back up give the screen repeated chances to ask for
        // another page. Idling the main looper and sleeping 50 ms in each cycle let any such
        // request and its answer be handled.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 100000);
            list.scrollBy(0, -100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(newest + 2, list.getAdapter().getItemCount());
        // Exactly three history requests are expected: the first page, session 501 and session
        // 480. A fourth would mean a page was asked for after the empty one.
        assertEquals(server.requests().toString(), 3, server.requests().stream().filter(r -> r.startsWith("GET /api/chat/history")).count());
        assertTrue(server.requests().contains("GET /api/chat/history?session_id=501"));
    }

    @Test
    public void anEarlierSessionThatFailedToLoadIsAskedForAgainOnTheNextScrollUp() throws Exception {
        File data = Screens.copyOfData();
        File routes = new File(data, "routes.txt");
        String served = new String(Files.readAllBytes(routes.toPath()), StandardCharsets.UTF_8);
        // The earlier session's page fails once: the server has no answer for it (500).
        Files.write(routes.toPath(), ("GET /api/chat/history?session_id=501 missing.json file\n" + served).getBytes(StandardCharsets.UTF_8));
        ChatHistoryActivity history = startHistory(data);
        RecyclerView list = history.findViewById(R.id.rvChat);
        await("the newest session", () -> shows(history, "내일 도착 예정입니다."));
        int newest = list.getAdapter().getItemCount();
        list.scrollBy(0, -100000);
        await("the failed page", () -> server.requests().contains("GET /api/chat/history?session_id=501"));
        // Lets the failed answer reach the screen before the routes are restored, so the success
        // below comes from a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(200);
        // The server answers again: the user's next scroll up loads the earlier session.
        Files.write(routes.toPath(), served.getBytes(StandardCharsets.UTF_8));
        // await runs this lambda on every poll, so each poll scrolls down and up again until a
        // retried request loads the earlier session.
        await("the earlier session", () -> {
            list.scrollBy(0, 100000);
            list.scrollBy(0, -100000);
            return list.getAdapter().getItemCount() == newest + 2;
        });
        list.scrollBy(0, -100000);
        assertTrue(shows(history, "쿠폰은 어디서 받나요?"));
    }

    @Test
    public void refusedHistoryShowsTheServerMessageAndClosesOnOk() throws Exception {
        // The chat-errors data makes the server refuse the history request. The test waits for the
        // dialog to be showing.
        ChatHistoryActivity history = startHistory(new File("src/test/resources/chat-errors"));
        await("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), "Chat history is unavailable now.") != null);
        assertTrue(shows(history, history.getString(R.string.chat_history)));
        find(dialog.getWindow().getDecorView(), history.getString(R.string.chat_ok)).performClick();
        // Tapping OK in the refusal dialog finishes the history screen.
        assertTrue(history.isFinishing());
    }

    /** The chat launch that skips the self-service inquiry: through the chat entry to the history. */
    private ChatHistoryActivity startHistory(File dataDir) throws Exception {
        server = ApiServer.start(dataDir);
        // Points the host the app calls at the local server's base URL. stopServer clears this
        // entry.
        Api.servers.put("https://api-server.example", server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        // Signs in member 77 with token "token-77", which the chat launch reads.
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
}
