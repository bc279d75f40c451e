package com.veltevik.chat.refac.ui.inquire;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static com.veltevik.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.Screens;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystDataHandler;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.analytics.analyst.ta.model.TmonAnalystEventLogModel;
import com.veltevik.chat.R;
import com.veltevik.chat.TmonChatManager;
import com.veltevik.chat.refac.network.UrlConst;
import com.veltevik.chat.refac.repository.ChatRepository;
import com.veltevik.chat.refac.repository.EnvRepository;
import com.veltevik.chat.refac.ui.ChatActivity;
import com.veltevik.chat.refac.ui.ChatBridgeActivity;
import com.veltevik.chat.refac.ui.chat.model.MessageType;
import com.veltevik.common.activity.TmonChatActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;
import com.veltevik.webview.javascriptinterface.MyTmonJavascriptInterface;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SelfInquiryTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.stop();
        // The inquiry's click events started an analytics session; the next test starts its own.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        TmonAnalystHelper.INSTANCE.resetSession();
    }

    @Test
    public void pickedCategoryGetsTheSelfAnswerAndConnectingHandsOffToTheLiveChat() throws Exception {
        ChatActivity chat = startInquiry(new HashMap<>());

        // The panel under the chat list: no product, then a category and its detail.
        await("the deal kinds", () -> shows(chat, chat.getString(R.string.etc_inquire)));
        tap(chat, chat.getString(R.string.etc_inquire));
        await("the categories", () -> shows(chat, "Delivery"));
        await("the question", () -> shows(chat, "What would you like to ask about?"));
        tap(chat, "Delivery");
        await("the category's detail", () -> shows(chat, "Where is my parcel?"));
        tap(chat, "Where is my parcel?");
        await("the self-answer", () -> shows(chat, "Parcels are on their way"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/self-inquiry/result") && r.contains("categorySeqno=11")));
        // The day's messages: the date header stands once, over the first bubble, not on each one.
        RecyclerView list = (RecyclerView) ((ViewGroup) chat.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View date = list.getChildAt(i).findViewById(R.id.textDateHorizon);
            if (date == null) continue;
            assertEquals(list.getChildAdapterPosition(list.getChildAt(i)) == 0, date.isShown());
            if (date.isShown()) assertTrue(Screens.onScreen(date).bottom <= Screens.onScreen(list.getChildAt(i).findViewById(R.id.messageFrame)).top);
        }
        // The self-answer's buttons: the call button dials the centre.
        tap(chat, "Call the centre");
        assertEquals("tel:1544-0000", shadowOf(chat).getNextStartedActivity().getDataString());

        // Still curious: connecting to an agent, after the operating hours' warning, opens the live chat with the launch bundle.
        tap(chat, chat.getString(R.string.still_curious));
        await("the ways on", () -> shows(chat, chat.getString(R.string.connect_cs_now)));
        tap(chat, chat.getString(R.string.connect_cs_now));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chat's own screens were started as well: the live chat is the one for request 1198.
        ShadowActivity.IntentForResult[] live = new ShadowActivity.IntentForResult[1];
        await("the live chat", () -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(chat).getNextStartedActivityForResult()) != null; ) {
                if (next.requestCode == 1198) live[0] = next;
            }
            return live[0] != null;
        });
        Intent intent = live[0].intent;
        assertEquals(com.veltevik.chat.activities.ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("token-77", intent.getStringExtra("token"));
        assertEquals("Delivery\nWhere is my parcel?", intent.getStringExtra("preselectMessage"));
    }

    @Test
    public void dealOfTheLaunchBundleIsAskedAboutWithItsCategory() throws Exception {
        // MyTmon's order page asks about a delivery through its bridge: the chat opens with the order's deal offered first.
        Activity page = signedIn();
        new MyTmonJavascriptInterface(page).goChat("delivery", "{\"dealNo\": \"123\", \"deliveryNo\": \"555\", \"title\": \"Running shoes\", \"optionList\": [\"270 mm\"]}");
        ChatActivity chat = openChat(Robolectric.buildActivity(TmonChatActivity.class, shadowOf(page).getNextStartedActivity()).setup().get());
        await("the deal", () -> shows(chat, "Running shoes\n270 mm"));
        tap(chat, "Running shoes");
        await("the categories", () -> shows(chat, "What would you like to know about this item?"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/self-inquiry/categories?type=buy&dealNo=123&")));
        tap(chat, "Delivery");
        await("the category's detail", () -> shows(chat, "Where is my parcel?"));
        tap(chat, "Where is my parcel?");
        // The answer is asked for this order's deal, and the deal stands in the chat list.
        await("the self-answer", () -> shows(chat, "Parcels are on their way"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/self-inquiry/result?categorySeqno=11&buyNo=555&dealNo=123&")));
        RecyclerView list = (RecyclerView) ((ViewGroup) chat.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(1);
        int product = IntStream.range(0, list.getAdapter().getItemCount())
                .filter(i -> list.getAdapter().getItemViewType(i) == MessageType.PRODUCT.ordinal()).findFirst().getAsInt();
        list.scrollToPosition(product);
        await("the deal's card", () -> shows(chat, "Running shoes"));

        // The top bar's past chats: the chat history, opened with this chat's launch bundle.
        chat.findViewById(R.id.llChatHistory).performClick();
        Intent past = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.veltevik.chat.activities.ChatHistoryActivity", past.getComponent().getClassName());
        assertTrue(past.getBooleanExtra("init", false) && "token-77".equals(past.getStringExtra("token")));
    }

    /** The picked category's event in the analytics log carries the category path as its dimensions. */
    @Test
    public void pickedCategoryIsLoggedWithItsDimensions() throws Exception {
        ChatActivity chat = startInquiry(new HashMap<>());
        await("the deal kinds", () -> shows(chat, chat.getString(R.string.etc_inquire)));
        tap(chat, chat.getString(R.string.etc_inquire));
        await("the categories", () -> shows(chat, "Delivery"));
        tap(chat, "Delivery");
        await("the category's detail", () -> shows(chat, "Where is my parcel?"));
        tap(chat, "Where is my parcel?");
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(TmonAnalystDataHandler.REALM_FILE).build());
        RealmResults<TmonAnalystEventLogModel> logs = realm.where(TmonAnalystEventLogModel.class).equalTo("area", "auto_2depth_done").findAll();
        String dims = logs.get(logs.size() - 1).getEvent_dims();
        realm.close();
        assertTrue(dims, dims.contains("\"dimension3\":\"Delivery\"") && dims.contains("\"dimension4\":\"Where is my parcel?\""));
    }

    /** A closed inquiry's view model stops watching the app-wide chat repositories. */
    @Test
    public void aClosedInquiryLeavesNoObserverOnTheRepositories() throws Exception {
        ChatActivity chat = startInquiry(new HashMap<>());
        await("the deal kinds", () -> shows(chat, chat.getString(R.string.etc_inquire)));
        InquireViewModel model = new ViewModelProvider(chat).get(InquireViewModel.class);
        LiveData<?>[] watched = {
                ((ChatRepository) field(model, "chatRepository")).getSessionInfoLiveData(),
                ((EnvRepository) field(model, "envRepository")).getServerStatusApiLiveData(),
                ((EnvRepository) field(model, "envRepository")).getOperationMessage()};
        for (LiveData<?> data : watched) assertTrue(data.hasObservers());

        // As the screen's destroy clears its view models.
        chat.getViewModelStore().clear();
        for (LiveData<?> data : watched) assertFalse(data.hasObservers());
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The chat launch with the app's map, through the chat entry, into the self-service inquiry. */
    private ChatActivity startInquiry(HashMap<String, Object> map) throws Exception {
        Activity app = signedIn();
        TmonChatManager.getInstance().setActivity(app);
        TmonChatManager.getInstance().startTmonChatActivity(map);
        return openChat(app);
    }

    /** A screen of the app with a member signed in, against the stand-in server. */
    private Activity signedIn() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        UrlConst.hosts.put(UrlConst.UrlMode.REAL, server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The chat entry that the screen started, into the self-service inquiry. */
    private static ChatActivity openChat(Activity from) {
        ChatBridgeActivity bridge = Robolectric.buildActivity(ChatBridgeActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(bridge).getNextStartedActivity()).setup().get();
    }
}
