package com.veltevik.chat.refac.ui.inquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.chat.TmonChatManager;
import com.veltevik.chat.refac.network.UrlConst;
import com.veltevik.chat.refac.ui.ChatActivity;
import com.veltevik.chat.refac.ui.ChatBridgeActivity;
import com.veltevik.chat.refac.ui.inquire.model.InquireCategoryModel;
import com.veltevik.chat.refac.ui.inquire.model.SelfInquireStep;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void pickedCategoryGetsTheSelfAnswerInTheChatList() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        UrlConst.hosts.put(UrlConst.UrlMode.REAL, server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);

        // The chat launch, through the chat entry, into the self-service inquiry.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        TmonChatManager.getInstance().setActivity(app);
        TmonChatManager.getInstance().startTmonChatActivity(new HashMap<>());
        ChatBridgeActivity bridge = Robolectric.buildActivity(ChatBridgeActivity.class,
                shadowOf(app).getNextStartedActivityForResult().intent).setup().get();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(bridge).getNextStartedActivity()).setup().get();

        InquireViewModel inquiry = new ViewModelProvider(chat).get(InquireViewModel.class);
        List<SelfInquireStep> steps = new ArrayList<>();
        inquiry.getSelfInquireStepLiveData().observe(chat, steps::add);
        inquiry.getSelfInquireSystemMessageLiveData().observe(chat, message -> { });
        inquiry.getSelfInquireExceptLiveData().observe(chat, message -> { });

        inquiry.requestSelfInquireSystemMessage();
        await(() -> inquiry.getInquireSystemMessage() != null);
        inquiry.toSelfInquireCategoryStep("none", 0L, null);
        await(() -> !steps.isEmpty() && steps.get(steps.size() - 1) instanceof SelfInquireStep.Category);
        InquireCategoryModel delivery = ((SelfInquireStep.Category) steps.get(steps.size() - 1)).getCategoryData().get(0);
        assertEquals("Delivery", delivery.getContent());

        inquiry.requestSelfInquireResult(delivery.getChildCategoryList().get(0));
        await(() -> steps.get(steps.size() - 1) == SelfInquireStep.Result.INSTANCE);
        await(() -> shows(chat.getWindow().getDecorView(), "Parcels are on their way"));
        assertTrue(shows(chat.getWindow().getDecorView(), "What would you like to ask about?"));
        // The self-answer's buttons: the call button dials the centre.
        View call = find(chat.getWindow().getDecorView(), "Call the centre");
        call.performClick();
        assertEquals("tel:1544-0000", shadowOf(chat).getNextStartedActivity().getDataString());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/self-inquiry/result") && r.contains("categorySeqno=11")));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
