/*
 * Runs the live customer chat against a local API server and a chat socket server, each mapped
 * into the chat's Api.servers table before every test. The socket server starts once for the class
 * with tokens for members 77 and 88, so its event log keeps growing across tests and several tests
 * search it only from a size recorded just before their chat opens. startChat logs a member in,
 * lets TmonChatManager start the chat for result from a bare activity, and builds ChatActivity
 * from the launch bundle that produced. Pictures are listed through a test media-store provider,
 * and uploads are reached by keeping the work items the scheduler receives and replaying them in
 * ChatJobService.onHandleWork. The after hook tears the screen and server down, clears the server
 * table and resets the analytics session.
 */
package com.veltevik.chat.activities;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystQueue;
import com.veltevik.chat.R;
import com.veltevik.chat.TmonChatManager;
import com.veltevik.chat.chatmessages.MessageRealm;
import com.veltevik.chat.chatservice.service.ChatJobService;
import com.veltevik.chat.fragments.WebFragment;
import com.veltevik.chat.utils.Api;
import com.veltevik.chat.utils.Permissions;
import com.veltevik.chat.utils.RealmHelper;
import com.veltevik.chat.utils.Utils;
import com.veltevik.chat.utils.imagepicker.Image;
import com.veltevik.chat.utils.imagepicker.ImageSelectFragment;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import io.realm.Realm;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowJobScheduler;

import standin.ApiServer;
import standin.ChatSocketServer;

/** The live customer chat over the stand-in socket server: messages, gallery picker, picture upload, FAQ page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityTest.WorkKeepingJobScheduler.class)
public class ChatActivityTest {
    /** The socket is one per process (SocketHelper), so one server serves all these tests. */
    private static ChatSocketServer socket;
    private ApiServer server;
    /**
     * Kept so the after hook can take the last chat through pause, stop and destroy; each
     * startChat call replaces it.
     */
    private ActivityController<ChatActivity> controller;

    /** The system's job scheduler keeps the work it is given, to hand it to the job's service. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static because Robolectric creates the shadow instance itself; cleared before each test
         * so index 0 is the first work item that test queued.
         */
        static final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The item is recorded before the call goes on, so the scheduler still keeps the job
            // for getPendingJob while the test can read the item's intent.
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    @BeforeClass
    public static void startSocket() throws Exception {
        // Each token maps to a member number, matching the "token-" plus member number that
        // startChat logs in with.
        socket = ChatSocketServer.start(Map.of("token-77", 77, "token-88", 88));
    }

    @AfterClass
    public static void stopSocket() {
        // Stopped once after the last test, since every test shares this one server.
        socket.stop();
    }

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // Each entry points one of the chat's server addresses at a local server's base address.
        Api.servers.put("http://chat-server.example", socket.baseUrl());
        Api.servers.put("https://api-server.example", server.baseUrl());
        // Both static lists are emptied so a test sees only the work items and pictures it adds
        // itself.
        WorkKeepingJobScheduler.work.clear();
        MediaStoreImages.files.clear();
    }

    @After
    public void stop() throws Exception {
        // The controller stays null when a test fails before startChat has built a screen.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        Api.servers.clear();
        // The FAQ page's show event started an analytics session; the next test starts its own.
        TmonAnalystQueue.INSTANCE.submit(() -> { }).get();
        // The reset follows a blocking get() on an empty task submitted to the analytics queue, so
        // it comes after that task has run.
        TmonAnalystHelper.INSTANCE.resetSession();
    }

    @Test
    public void liveChatShowsTheSessionAndExchangesMessagesWithTheAgent() throws Exception {
        // The agent's greeting is queued for member 77 before the chat opens, so the session the
        // chat asks for already holds it.
        socket.agentSays(77, "Hello, how can I help?");
        // Recorded before this chat connects, so the later search can skip the events of earlier
        // tests on the shared server.
        int before = socket.events().size();
        ChatActivity chat = startChat(77);
        // Logged in by its token, the chat asks for the session and shows it.
        await("the agent's greeting", () -> shows(chat, "Hello, how can I help?"));

        ((EditText) chat.findViewById(R.id.etMessage)).setText("Where is my parcel?");
        chat.findViewById(R.id.btnSend).performClick();
        // The send must reach the socket as a user message event containing the typed text before
        // the screen is checked for it.
        await("the user's message sent", () -> socket.events().stream().anyMatch(e -> e.startsWith("user_message_v5") && e.contains("Where is my parcel?")));
        await("the user's message shown", () -> shows(chat, "Where is my parcel?"));
        // The sent message is kept in the chat's Realm, as not yet delivered.
        Realm realm = RealmHelper.newInstance(chat);
        // The message is found by its text in the chat's Realm; the local state "new" marks it as
        // not yet delivered.
        assertEquals("new", realm.where(MessageRealm.class).equalTo("message", "Where is my parcel?").findFirst().getLocalState());
        // The Realm opened for this check is closed right after it.
        realm.close();

        socket.agentSays(77, "It arrives tomorrow.");
        await("the agent's answer", () -> shows(chat, "It arrives tomorrow."));
        // Once its socket is ready, the chat asks for the service's state.
        await("the service state asked", () -> socket.events().stream().skip(before).anyMatch(e -> e.startsWith("service_state_v6")));
    }

    @Test
    public void aSecondMemberOpeningTheChatAfterTheFirstGetsTheirOwnSession() throws Exception {
        socket.agentSays(77, "Session of member 77");
        ChatActivity first = startChat(77);
        await("the first member's session", () -> shows(first, "Session of member 77"));
        // The first chat is torn down before the second member logs in, as when a user leaves the
        // chat.
        controller.pause().stop().destroy();

        // Another member signs in and opens the chat in the same run of the app.
        socket.agentSays(88, "Session of member 88");
        int before = socket.events().size();
        ChatActivity second = startChat(88);
        await("the second member's session", () -> shows(second, "Session of member 88"));
        // The second screen must show none of member 77's session.
        assertFalse(shows(second, "Session of member 77"));
        // Only events after the recorded size count, and among them a session-history request must
        // carry user_id=88.
        assertTrue(socket.events().stream().skip(before).anyMatch(e -> e.startsWith("session_history_v5") && e.contains("user_id=88")));
    }

    @Test
    public void galleryPickerHandsThePickedPictureToTheChat() throws Exception {
        picture("first.jpg");
        // Both pictures go in the same folder, so the album list below has one row whose title and
        // count read "DCIM 2".
        File second = picture("second.jpg");
        ChatActivity chat = startChat(77);

        // The albums: the camera folder with its two pictures; a tap opens its picture grid.
        chat.findViewById(R.id.llGallery).performClick();
        // Runs main-looper work due within 20 ms, letting the click's fragment change take place
        // before the list is read.
        idle();
        RecyclerView albums = chat.getSupportFragmentManager().findFragmentById(R.id.fragment_inquire).getView().findViewById(R.id.rvList);
        // One row only, because both pictures sit in the one DCIM folder.
        await("the album", () -> albums.getChildCount() == 1);
        assertEquals("DCIM 2", text(albums.getChildAt(0), R.id.tvTitle) + " " + text(albums.getChildAt(0), R.id.tvCount));
        albums.getChildAt(0).performClick();
        idle();
        Fragment grid = chat.getSupportFragmentManager().findFragmentById(R.id.fragment_inquire);
        assertTrue(grid instanceof ImageSelectFragment);
        RecyclerView images = grid.getView().findViewById(R.id.rvList);
        await("the pictures", () -> images.getChildCount() == 2);
        // The first cell holds second.jpg, the picture added later, as the path check on the
        // queued work at the end of the test shows.
        images.getChildAt(0).performClick();
        // The counter shows one picked picture after the single tap.
        assertEquals("1", text(grid.getView(), R.id.tvCount));
        // Send closes the picker and passes the picked picture to the chat.
        grid.getView().findViewById(R.id.llSend).performClick();
        idle();

        // The picker closes; the newest picture is in the chat, uploading, and its upload job is queued.
        assertEquals(null, chat.getSupportFragmentManager().findFragmentById(R.id.fragment_inquire));
        // The newest message is the picture, and its progress view shows while the upload is
        // pending.
        assertEquals(View.VISIBLE, newest(chat, R.id.flProgress).getVisibility());
        // The job pending under id 2 must run in ChatJobService, the service that does the upload.
        JobInfo job = shadowOf(chat.getSystemService(JobScheduler.class)).getPendingJob(2);
        assertEquals(ChatJobService.class.getName(), job.getService().getClassName());
        // The first kept work item carries the picked file's path under Utils.PATH, the path
        // ChatJobService is handed.
        assertEquals(second.getPath(), WorkKeepingJobScheduler.work.get(0).getIntent().getStringExtra(Utils.PATH));
    }

    @Test
    public void pictureIsUploadedInChatJobServiceAndSentOnTheSocket() throws Exception {
        File picture = picture("upload.jpg");
        int before = socket.events().size();
        ChatActivity chat = startChat(77);
        // This chat's own socket is in: the server's events also hold the earlier tests'.
        await("the session asked", () -> socket.events().stream().skip(before).anyMatch(e -> e.startsWith("session_history_v5")));
        // The picture goes straight to the chat's picker callback, skipping the gallery screens.
        chat.onImagesSelected(Collections.singleton(new Image(1, "upload.jpg", picture.getPath(), true)));
        idle();

        // The system runs the queued work in the chat's job service.
        ChatJobService service = Robolectric.buildService(ChatJobService.class).create().get();
        // Robolectric's scheduler only stores jobs, so the test builds the service and hands it
        // the kept item's intent as the system would.
        service.onHandleWork(WorkKeepingJobScheduler.work.get(0).getIntent());
        idle();
        // The request list is the failure message, so a missing upload shows what was asked
        // instead.
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/chat/file"));
        // The uploaded picture's address, made of member 77 and the file name, must reach the
        // socket inside a user message.
        await("the picture's message sent", () -> socket.events().stream().anyMatch(e -> e.startsWith("user_message_v5") && e.contains("https://image.example/chat/77/upload.jpg")));
        // With the upload done, the newest message's progress view is hidden.
        assertEquals(View.GONE, newest(chat, R.id.flProgress).getVisibility());
    }

    @Test
    public void faqPageLoadsTheAddressTheChatServerGives() throws Exception {
        ChatActivity chat = startChat(77);
        chat.findViewById(R.id.llFaq).performClick();
        idle();
        WebFragment faq = (WebFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fragment_inquire);
        WebView web = faq.getView().findViewById(R.id.webView);
        // The loader check below is only meaningful once the web view has been told to load a
        // page.
        await("the FAQ page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The loaded address must end with permanent set to the "pid-77" value startChat put into
        // the launch map.
        assertEquals("http://faq.example/cs/faq?show_cs_tab=false&view_mode=app&platform=ad&app_os=ad&version=6.0.2&permanent=pid-77",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, faq.getView().findViewById(R.id.pbLoader).getVisibility());
        // The address comes from the API server's FAQ answer, so that request must be in the log.
        assertTrue(server.requests().contains("GET /api/chat/faq"));
    }

    @Test
    public void refusedUploadOffersARetryAndARefusedFaqClosesTheChat() throws Exception {
        // Replaces the default server with one serving the chat-errors data folder, and points the
        // API host at its new base address.
        server.stop();
        server = ApiServer.start(new File("src/test/resources/chat-errors"));
        Api.servers.put("https://api-server.example", server.baseUrl());
        File picture = picture("refused.jpg");
        ChatActivity chat = startChat(77);
        chat.onImagesSelected(Collections.singleton(new Image(1, "refused.jpg", picture.getPath(), true)));
        idle();
        // The kept work is replayed in the job service as in the upload test, this time against
        // the refusing server.
        Robolectric.buildService(ChatJobService.class).create().get().onHandleWork(WorkKeepingJobScheduler.work.get(0).getIntent());
        idle();
        // The server has no upload for this user: the picture stops loading and offers a retry.
        assertEquals(View.GONE, newest(chat, R.id.flProgress).getVisibility());
        // The newest message shows its reload row after the refused upload.
        assertEquals(View.VISIBLE, newest(chat, R.id.llReload).getVisibility());

        // The FAQ's server refuses the user's token (203): the chat closes.
        chat.findViewById(R.id.llFaq).performClick();
        // The wait takes isFinishing as its condition, since closing may happen after the click
        // returns.
        await("the chat closed", chat::isFinishing);
    }

    /** The live chat as the self-service inquiry hands off to it: with the app's launch bundle. */
    private ChatActivity startChat(int member) throws Exception {
        // Logs in as the given member with the token "token-" plus its number, the form the socket
        // server was started with.
        LoginResponse login = new LoginResponse();
        login.setMemberNo(member);
        login.setToken("token-" + member);
        UserPreference.login("member", login, false);
        // A plain activity is handed to TmonChatManager as the screen the chat is started from.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        TmonChatManager.getInstance().setActivity(app);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", "pid-" + member);
        TmonChatManager.getInstance().startTmonChatActivity(map);
        // The chat is started for result; its extras are copied into a new intent aimed at
        // ChatActivity, so the screen gets the same launch bundle.
        Intent launch = shadowOf(app).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtras(launch.getExtras())).setup();
        return controller.get();
    }

    /** A picture in the device's camera folder, listed by the media store. */
    private static File picture(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The read permission for storage is granted first, so the picker's media queries are
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.getReadExternalStoragePermission());
        // Pictures are written under the cache folder's DCIM directory, the album name the gallery
        // test expects.
        File folder = new File(context.getCacheDir(), "DCIM");
        folder.mkdirs();
        File file = new File(folder, name);
        // A 4 by 4 RGB picture written as JPEG gives a real image file for the picker and the
        // upload.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MediaStoreImages.files.add(file);
        // Registered for the media store authority on each call, so media-store queries reach
        // MediaStoreImages and its current list.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreImages());
        return file;
    }

    /** The media store's images: id, name and file of each picture, filtered by a "like" on the file. */
    static class MediaStoreImages extends ContentProvider {
        /**
         * Shared by every query; picture() adds to it and the before hook empties it.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Builds one row per listed file in the asked column order; for example, an argument
            // of "%DCIM%" has its percent signs removed and matches every file whose path contains
            // "DCIM".
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // With no selection arguments every file is listed.
                if (args != null && !file.getPath().contains(args[0].replace("%", ""))) continue;
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // The _ID column gets the file's list index as a Long, DISPLAY_NAME the file
                    // name, and any other column the full path.
                    row[c] = projection[c].equals(MediaStore.Images.ImageColumns._ID) ? (Object) (long) i
                            : projection[c].equals(MediaStore.Images.ImageColumns.DISPLAY_NAME) ? file.getName() : file.getPath();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only queries carry data: insert gives no address and delete and update change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A view of the chat's newest message. */
    private static View newest(ChatActivity chat, int id) {
        RecyclerView list = chat.findViewById(R.id.rvChat);
        // The newest message is the adapter's last position; findViewHolderForAdapterPosition
        // finds it only while that row is laid out on screen.
        View view = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(id);
        // The row must hold a view with the asked id.
        assertNotNull(view);
        return view;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 20 ms, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
