/*
 * Drives the live player under Robolectric against a local ApiServer loaded from the default data.
 * Each test reaches the player through the same LIVE_CAST move for media 5 that a landing makes,
 * then plays the chat channels, the stream and the device around it. Setup points the API
 * configuration at the server and clears LiveRepository. Teardown brings the activity down from
 * whatever state it is in, detaches the floating player, and undoes the login, background-audio
 * and sound settings, since these are process-wide and would leak into the next test. openLive
 * stores its controller in the field that teardown reads.
 */
package com.veltevik.live;

import static com.veltevik.live.Screens.await;
import static com.veltevik.live.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Lifecycle;

import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.OpenChannel;
import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.live.data.LiveRepository;
import com.veltevik.live.floating.FloatingPlayerManager;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.live.utils.ExoPlayerAudioManager;
import com.veltevik.live.utils.ExoPlayerPool;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.share.dialog.ShareDialog;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.ApiServer;

/** The live player, opened as a live-cast landing opens it, with its SendBird chat, chat input, like, share, quiz, follow and reward, background audio and floating player. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    private ApiServer server;
    /**
     * Set by openLive or by the ended-live test. Teardown destroys it when it is non-null, so a
     * test that destroys the player itself sets it back to null.
     */
    private ActivityController<LivePlayerActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Not final, because the ended-live test swaps in a server that runs on edited data.
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        // Cleared before and after each test, so the player never reads live data cached by an
        // earlier test.
        LiveRepository.INSTANCE.clear();
    }

    @After
    public void stopServer() throws Exception {
        // Leaving the player leaves the chat channels.
        if (controller != null) {
            // pause and stop are only valid from RESUMED. The background-audio test has already
            // stopped its player, and there destroy alone finishes it.
            if (controller.get().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) controller.pause().stop();
            controller.destroy();
        }
        // The floating-player manager is a singleton, so it is detached after every test, whether
        // or not that test attached it.
        FloatingPlayerManager.Companion.getInstance(app).detachPlayer(false);
        Screens.stop(server);
        // These three lines undo the login, background-audio setting and unmuted sound that some
        // tests turn on.
        UserPreference.logout();
        VideoPreference.setBackgroundAudioSetting(false);
        ExoPlayerAudioManager.getInstance(app).mute();
        LiveRepository.INSTANCE.clear();
    }

    /**
     * Makes the move for media 5, builds the player from the intent the move recorded, and returns
     * once the channel's welcome line shows. That line proves the player has joined its chat
     * channel.
     */
    private ActivityController<LivePlayerActivity> openLive() throws Exception {
        new Mover.Builder(app).setLaunchType(LaunchType.LIVE_CAST)
                .setMediaApiParam(new MediaApiParam.Builder().setMediaNo(5).build()).build().move();
        // The dashboard set the chat channel's welcome line.
        channel("live-5-chat").updateMetaData(Map.of("welcomeMessage", "Welcome to the kitchen"), (map, e) -> { });
        // The welcome metadata is set before the player is built, so the player finds it when it
        // enters the channel.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup runs create, start and resume, so the player is in RESUMED when it is returned.
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        await(() -> shows(controller.get(), "Welcome to the kitchen"));
        return controller;
    }

    /**
     * Stores a login for member 77 with its token. The chat input, quiz answer, follow and reward
     * steps need a member, and teardown logs out.
     */
    private static void signIn() {
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
    }

    /**
     * found[0] is read as soon as getChannel returns, so the channel comes back only when the
     * callback has already run; otherwise the result is null.
     */
    private static OpenChannel channel(String url) {
        OpenChannel[] found = new OpenChannel[1];
        OpenChannel.getChannel(url, (channel, e) -> found[0] = channel);
        return found[0];
    }

    @Test
    public void liveCastShowsTheShowAndTheChatOfItsChannel() throws Exception {
        LivePlayerActivity player = openLive().get();
        // The title, host and deal all come from the server's live-5 data. Screens.unreadable must
        // then find nothing in the player's window.
        await(() -> shows(player, "Spring kitchen live") && shows(player, "Chef Ana") && shows(player, "Cast-iron pan"));
        assertNull(Screens.unreadable(player.getWindow().getDecorView()));

        // Another viewer writes in the live's chat channel: the line shows under the nickname.
        channel("live-5-chat").receiveUserMessage("viewer-2", "Looks tasty", "{\"userNickname\":\"Mina\"}", "");
        // The nickname comes from the message's JSON data, not from the sender id "viewer-2", and
        // is shown before the text with a space between them.
        await(() -> shows(player, "Mina Looks tasty"));
    }

    @Test
    public void aMemberTypesAChatLineThatGoesToTheChannel() throws Exception {
        signIn();
        LivePlayerActivity player = openLive().get();

        // The chat input is a separate dialog activity. The click only records its intent, which
        // is built here by hand.
        player.findViewById(R.id.chat_input_button).performClick();
        Intent input = shadowOf(player).getNextStartedActivity();
        LiveChatDialogActivity dialog = Robolectric.buildActivity(LiveChatDialogActivity.class, input).setup().get();
        dialog.getBinding().chatInputDialogEdit.setText("Is it oven safe?");
        dialog.getBinding().chatInputDialogSend.performClick();
        await(dialog::isFinishing);
        // After sending, the dialog returns an empty initial comment, so no draft is handed back
        // to the player.
        assertEquals("", shadowOf(dialog).getResultIntent().getStringExtra(LiveChatDialogActivity.EXTRA_KEY_INITIAL_COMMENT));

        List<String> sent = new ArrayList<>();
        // The query's callback has to run before load returns for sent to be filled when it is
        // checked.
        channel("live-5-chat").createPreviousMessageListQuery().load(10, false, (messages, e) -> {
            for (BaseMessage message : messages) sent.add(message.getMessage());
        });
        // Exactly one message is in the channel: the typed line, sent once.
        assertEquals(List.of("Is it oven safe?"), sent);
        await(() -> shows(player, "Is it oven safe?"));
    }

    @Test
    public void inTheBackgroundTheLiveKeepsPlayingFromANotificationThatOpensThePlayer() throws Exception {
        // With background audio on, stopping the player starts LivePlayerAudioService instead of
        // just pausing.
        VideoPreference.setBackgroundAudioSetting(true);
        openLive();
        await(() -> shows(controller.get(), "Spring kitchen live"));
        // Sound has to be on for the player to hand its live to the service, as the pool test
        // notes, and this click sets the sound before the stop.
        controller.get().findViewById(R.id.toolbar_mute_btn).performClick();
        controller.pause().stop();

        // Robolectric records the service start instead of running it, so the service is built and
        // started by hand from that same intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LivePlayerAudioService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LivePlayerAudioService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).getNotification(LivePlayerAudioService.NOTIFICATION_ID) != null);
        Notification playing = shadowOf(notifications).getNotification(LivePlayerAudioService.NOTIFICATION_ID);
        // The live's answer has no liveTitle: the notification takes its subTitle.
        assertEquals("Spring kitchen live", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification text carries the host's name.
        assertEquals("Chef Ana", playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Its tap opens the player again on the same live.
        Intent tap = shadowOf(playing.contentIntent).getSavedIntent();
        // The tap's intent opens LiveEmptyActivity, which only forwards to the player. The
        // forwarded intent still carries media 5 under extra_api_param.
        LiveEmptyActivity empty = Robolectric.buildActivity(LiveEmptyActivity.class, tap).setup().get();
        Intent again = shadowOf(empty).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Integer.valueOf(5), ((MediaApiParam) again.getParcelableExtra("extra_api_param")).getMediaNo());
    }

    @Test
    public void aStartForAnotherLiveHandsTheEarlierLivesPlayerBackToThePool() {
        // Sound on, as the player hands its live to the service only then.
        ExoPlayerAudioManager.getInstance(app).unmute();
        ExoPlayerPool pool = ExoPlayerPool.getInstance();
        // Two players come from the singleton pool, and their ids are what the service is given.
        int first = pool.instantiatePlayer(app);
        int second = pool.instantiatePlayer(app);
        Intent start = new Intent(app, LivePlayerAudioService.class);
        // Start id 1 hands player first to the service.
        ServiceController<LivePlayerAudioService> service = Robolectric.buildService(LivePlayerAudioService.class,
                new Intent(start).putExtra(LivePlayerAudioService.EXTRA_PLAYER_ID, first)).create().startCommand(0, 1);
        // withIntent sets the intent for the next startCommand. This second start, id 2, names
        // player second, and the service then gives first back to the pool, so only second stays
        // valid.
        service.withIntent(new Intent(start).putExtra(LivePlayerAudioService.EXTRA_PLAYER_ID, second)).startCommand(0, 2);
        try {
            assertFalse(pool.isValidPlayerId(first));
            assertTrue(pool.isValidPlayerId(second));
        } finally {
            // Runs whether or not the asserts pass, so the shared pool is not left holding these
            // players for later tests.
            service.destroy();
            pool.releasePlayer(app, pool.getPlayer(first));
            pool.releasePlayer(app, pool.getPlayer(second));
        }
    }

    @Test
    public void minimisedTheLivePlaysOnInTheFloatingPlayerAndComesBackFull() throws Exception {
        // Overlay permission is granted; the floating window is an overlay, so minimising needs
        // it.
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayerActivity player = openLive().get();
        await(() -> shows(player, "Spring kitchen live"));
        player.findViewById(R.id.toolbar_to_float_btn).performClick();
        FloatingPlayerManager floating = FloatingPlayerManager.Companion.getInstance(app);
        // Minimising finishes the activity while the manager attaches the player to its floating
        // window.
        await(() -> player.isFinishing() && floating.isAttached());

        // Resting in its corner, the floating window (not the player's own, still held) carries the live's title.
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists every view added to it. The player's decor view is left
        // out because the finishing activity still holds that view, so the title must be found in
        // another window.
        await(() -> ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                .anyMatch(view -> view != player.getWindow().getDecorView() && Screens.find(view, "Spring kitchen live") != null));

        // Starts the player again for media 5 and then detaches the floating window.
        floating.backToFullPlayer();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Integer.valueOf(5), ((MediaApiParam) full.getParcelableExtra("extra_api_param")).getMediaNo());
        await(() -> !floating.isAttached());
    }

    @Test
    public void anAdminMessageStillShowingWhenThePlayerClosesDoesNotHideItselfLater() throws Exception {
        // Set before the player opens, so the player reads this expire time. The six seconds idled
        // below are meant to outlast the 5000.
        channel("live-5-chat").updateMetaData(Map.of("adminMessageExpireTime", "5000"), (map, e) -> { });
        LivePlayerActivity player = openLive().get();
        AdminMessage notice = channel("live-5-chat").receiveAdminMessage("Free delivery until noon");
        try {
            await(() -> shows(player, "Free delivery until noon"));
            // The player closes before the message's time is up; that time then passes.
            controller.pause().stop().destroy();
            controller = null;
            // Advances the main looper six seconds, so any hide step the player posted for the
            // message comes due after the activity is gone. The test passes if that runs without
            // an error.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        } finally {
            // The deletion stops the channel from still holding the message for later tests.
            channel("live-5-chat").receiveMessageDeletion(notice.getMessageId());
        }
    }

    @Test
    public void aLikeRaisesTheChannelsCountThatThePlayerShows() throws Exception {
        LivePlayerActivity player = openLive().get();
        await(() -> shows(player, "Spring kitchen live"));
        int[] likes = new int[1];
        // Reads the channel's current likes counter before the click, 0 when it is absent. Like
        // channel, this relies on the callback running at once.
        channel("live-5-reaction").getMetaCounters(List.of("likes"), (map, e) -> likes[0] = map.getOrDefault("likes", 0));

        player.findViewById(R.id.live_like_button).performClick();
        // One like more is expected, so a count of 0 must show as "1".
        String counted = String.valueOf(likes[0] + 1);
        await(() -> counted.equals(((TextView) player.findViewById(R.id.live_like_count)).getText().toString()));
    }

    @Test
    public void aScreenshotOfTheLiveOpensTheShareSheetThatCopiesItsLink() throws Exception {
        LivePlayerActivity player = openLive().get();
        await(() -> shows(player, "Spring kitchen live"));
        // The device saves a screenshot of the player in its image store.
        File shot = File.createTempFile("Screenshot_live", ".png");
        shot.deleteOnExit();
        ImageIO.write(new BufferedImage(DisplayUtil.getDisPlayWidthPixel(player), DisplayUtil.getDisplayHeightPixel(player),
                BufferedImage.TYPE_INT_RGB), "png", shot);
        // The image store answers every query with one row, the shot's path.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor images = new MatrixCursor(columns);
                images.addRow(new Object[]{shot.getPath()});
                return images;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // notifyChange on the external images URI is what the player sees after a screenshot is
        // saved. The player then reads the store and opens its share sheet.
        player.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();

        RecyclerView targets = sheet.findViewById(R.id.share_list);
        // A RecyclerView only binds rows during layout, so the list is measured 1000 wide and laid
        // out by hand. Without this there is no "URL" row to find.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1000, targets.getMeasuredHeight());
        View url = Screens.find(sheet.getWindow().getDecorView(), "URL");
        while (!url.isClickable()) url = (View) url.getParent();
        url.performClick();
        await(() -> !sheet.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the URL closes the sheet and puts the live's share link on the clipboard.
        assertEquals("http://shop.example/live/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aQuizFromTheDashboardShowsAndAMembersAnswerIsSent() throws Exception {
        signIn();
        LivePlayerActivity player = openLive().get();
        // The dashboard's message on the popup channel, custom type popup_info, carries a choice
        // quiz open from startTime 1000 to endTime 60000.
        channel("live-5-popup").receiveUserMessage("dashboard", "", "{\"contentsType\":\"QUIZ\",\"startTime\":1000,\"endTime\":60000,"
                + "\"contents\":{\"quizNo\":8,\"type\":\"CHOICE\",\"question\":\"Which pan goes in the oven?\",\"answer\":null,\"choices\":["
                + "{\"answerNo\":1,\"text\":\"Cast iron\",\"sortOrder\":1},{\"answerNo\":2,\"text\":\"Plastic\",\"sortOrder\":2}]}}", "popup_info");
        // The stream's ID3 tags carry the server's time, which opens the quiz's window.
        Metadata tag = new Metadata(new TextInformationFrame("TXXX", null, List.of("{\"server-timestamp\": 2000}")));
        // The tag's server-timestamp of 2000 lies between 1000 and 60000. It is fed again on every
        // poll, since the quiz may not be loaded when the first tag arrives.
        com.veltevik.Screens.await("the quiz", () -> {
            player.getPlayerFragment().getPlayerListener().onMetadata(tag);
            return shows(player, "Which pan goes in the oven?");
        });

        // Tapping choice 1, "Cast iron", is what sends the answer.
        Screens.tap(player, "Cast iron");
        await(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /mediaapi/api/v1/quiz/answer")));
    }

    @Test
    public void aMemberFollowsTheCreatorAndTakesPartInTheCashReward() throws Exception {
        signIn();
        LivePlayerActivity player = openLive().get();
        await(() -> shows(player, "Spring kitchen live"));

        player.findViewById(R.id.live_player_subscribe_button).performClick();
        // The follow request is addressed by the creator's profile id, chef-ana.
        await(() -> server.requests().contains("POST /mediaapi/api/v1/profiles/follows/chef-ana"));
        assertEquals("Chef Ana의 방송을 알려드릴게요", ShadowToast.getTextOfLatestToast());
        // After a follow, the view shown after subscribing is visible.
        assertEquals(View.VISIBLE, player.findViewById(R.id.after_subscribe_view).getVisibility());

        player.findViewById(R.id.live_reward_state_view).performClick();
        // The live's cash, as the alert tells it.
        String taken = String.format(player.getString(R.string.live_reward_alert_success), "1,000");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), taken) != null);
        // String.format ignores an argument with no placeholder, so this check makes sure the
        // string resource really shows the amount.
        assertTrue(taken, taken.contains("1,000"));
        assertNull(Screens.unreadable(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The participation request has already been made by the time the alert shows.
        assertTrue(server.requests().contains("POST /mediaapi/api/v1/event/cash/participate"));
    }

    @Test
    public void anEndedLiveWithoutDealsShowsTheEndAlert() throws Exception {
        // Edits a copy of the data: live 5 gets an end time of 1000 instead of 0, and an empty
        // deal list. The regex's dot does not cross line breaks, so the deals array must sit on
        // one line of the file.
        File data = Screens.copyOfData();
        File live = new File(data, "live-5.json");
        Files.writeString(live.toPath(), Files.readString(live.toPath())
                .replace("\"liveEndDt\": 0", "\"liveEndDt\": 1000").replaceAll("\"deals\": \\[.*\\]", "\"deals\": []"));
        // The server is restarted on the edited copy, and the API configuration is pointed at its
        // new address.
        Screens.stop(server);
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());

        new Mover.Builder(app).setLaunchType(LaunchType.LIVE_CAST)
                .setMediaApiParam(new MediaApiParam.Builder().setMediaNo(5).build()).build().move();
        // Built straight from the recorded intent, without openLive, because an ended live never
        // shows the welcome line.
        controller = Robolectric.buildActivity(LivePlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        String ended = controller.get().getString(R.string.live_end_error);
        // Waits for a showing dialog whose window holds the end message.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ended) != null);
        // With no deal, the alert offers no way to one.
        assertTrue(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), controller.get().getString(R.string.button_cancel)) != null);
    }
}
