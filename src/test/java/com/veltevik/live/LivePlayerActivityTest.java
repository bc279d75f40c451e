package com.veltevik.live;

import static com.veltevik.live.Screens.await;
import static com.veltevik.live.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.OpenChannel;
import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.live.data.LiveRepository;
import com.veltevik.live.data.model.ScreenshotEvent;
import com.veltevik.live.floating.FloatingPlayerManager;
import com.veltevik.live.utils.ExoPlayerAudioManager;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.share.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ApiServer;

/** The live player, opened as a live-cast landing opens it, with its SendBird chat, chat input and background audio. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    private ApiServer server;
    private ActivityController<LivePlayerActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LiveRepository.INSTANCE.clear();
    }

    @After
    public void stopServer() throws Exception {
        // Leaving the player leaves the chat channels.
        if (controller != null) {
            if (controller.get().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) controller.pause().stop();
            controller.destroy();
        }
        FloatingPlayerManager.Companion.getInstance(app).detachPlayer(false);
        Screens.stop(server);
        UserPreference.logout();
        VideoPreference.setBackgroundAudioSetting(false);
        ExoPlayerAudioManager.getInstance(app).mute();
        LiveRepository.INSTANCE.clear();
    }

    private ActivityController<LivePlayerActivity> openLive() throws Exception {
        new Mover.Builder(app).setLaunchType(LaunchType.LIVE_CAST)
                .setMediaApiParam(new MediaApiParam.Builder().setMediaNo(5).build()).build().move();
        // The dashboard set the chat channel's welcome line.
        channel("live-5-chat").updateMetaData(Map.of("welcomeMessage", "Welcome to the kitchen"), (map, e) -> { });
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        await(() -> shows(controller.get(), "Welcome to the kitchen"));
        return controller;
    }

    private static OpenChannel channel(String url) {
        OpenChannel[] found = new OpenChannel[1];
        OpenChannel.getChannel(url, (channel, e) -> found[0] = channel);
        return found[0];
    }

    @Test
    public void liveCastShowsTheShowAndTheChatOfItsChannel() throws Exception {
        LivePlayerActivity player = openLive().get();
        await(() -> shows(player, "Spring kitchen live") && shows(player, "Chef Ana"));
        assertTrue(shows(player, "Cast-iron pan"));

        // Another viewer writes in the live's chat channel: the line shows under the nickname.
        channel("live-5-chat").receiveUserMessage("viewer-2", "Looks tasty", "{\"userNickname\":\"Mina\"}", "");
        await(() -> shows(player, "Mina Looks tasty"));
    }

    @Test
    public void aMemberTypesAChatLineThatGoesToTheChannel() throws Exception {
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        LivePlayerActivity player = openLive().get();

        player.findViewById(R.id.chat_input_button).performClick();
        Intent input = shadowOf(player).getNextStartedActivity();
        LiveChatDialogActivity dialog = Robolectric.buildActivity(LiveChatDialogActivity.class, input).setup().get();
        dialog.getBinding().chatInputDialogEdit.setText("Is it oven safe?");
        dialog.getBinding().chatInputDialogSend.performClick();
        await(dialog::isFinishing);
        assertEquals("", shadowOf(dialog).getResultIntent().getStringExtra(LiveChatDialogActivity.EXTRA_KEY_INITIAL_COMMENT));

        List<String> sent = new ArrayList<>();
        channel("live-5-chat").createPreviousMessageListQuery().load(10, false, (messages, e) -> {
            for (BaseMessage message : messages) sent.add(message.getMessage());
        });
        assertEquals(List.of("Is it oven safe?"), sent);
        await(() -> shows(player, "Is it oven safe?"));
    }

    @Test
    public void inTheBackgroundTheLiveKeepsPlayingFromANotificationThatOpensThePlayer() throws Exception {
        VideoPreference.setBackgroundAudioSetting(true);
        openLive();
        await(() -> shows(controller.get(), "Spring kitchen live"));
        controller.get().findViewById(R.id.toolbar_mute_btn).performClick();
        controller.pause().stop();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LivePlayerAudioService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LivePlayerAudioService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).getNotification(LivePlayerAudioService.NOTIFICATION_ID) != null);
        Notification playing = shadowOf(notifications).getNotification(LivePlayerAudioService.NOTIFICATION_ID);
        assertEquals("Chef Ana", playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Its tap opens the player again on the same live.
        Intent tap = shadowOf(playing.contentIntent).getSavedIntent();
        LiveEmptyActivity empty = Robolectric.buildActivity(LiveEmptyActivity.class, tap).setup().get();
        Intent again = shadowOf(empty).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Integer.valueOf(5), ((MediaApiParam) again.getParcelableExtra("extra_api_param")).getMediaNo());
    }

    @Test
    public void minimisedTheLivePlaysOnInTheFloatingPlayerAndComesBackFull() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayerActivity player = openLive().get();
        await(() -> shows(player, "Spring kitchen live"));
        player.findViewById(R.id.toolbar_to_float_btn).performClick();
        FloatingPlayerManager floating = FloatingPlayerManager.Companion.getInstance(app);
        await(() -> player.isFinishing() && floating.isAttached());

        floating.backToFullPlayer();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Integer.valueOf(5), ((MediaApiParam) full.getParcelableExtra("extra_api_param")).getMediaNo());
        await(() -> !floating.isAttached());
    }

    /** A screenshot of the live, as the system's screenshot reaches the player, opens the share sheet; its URL target copies the live's link. */
    @Test
    public void aScreenshotOpensTheShareSheetWhoseUrlTargetCopiesTheLink() throws Exception {
        LivePlayerActivity player = openLive().get();
        DisplayMetrics display = player.getResources().getDisplayMetrics();
        player.getPlayerViewModel().showShareDialog(new ScreenshotEvent(null,
                Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888), true));
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        RecyclerView targets = sheet.findViewById(R.id.share_list);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1000, targets.getMeasuredHeight());
        for (int i = 0; i < targets.getChildCount(); i++) {
            View target = targets.getChildAt(i);
            if ("URL".contentEquals(((TextView) target.findViewById(R.id.share_name)).getText())) target.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://shop.example/live/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!sheet.isShowing());
    }
}
