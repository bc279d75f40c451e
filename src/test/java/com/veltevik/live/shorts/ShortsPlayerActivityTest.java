/*
 * Drives the shorts player the way a TV-on video landing reaches it. Each test reads a recorded
 * video row from the server's data directory and maps it to a VodContent. It passes that to
 * TvonLandingUtil.moveToShortsPlayer and builds ShortsPlayerActivity from the intent that call
 * started. It then waits for the deal title served for that video to appear on screen. The first
 * test checks a plain landing, the second sends the same landing again and checks that one deal
 * tap starts exactly one screen, and the third sends a second video's landing and checks that its
 * own deal shows.
 */
package com.veltevik.live.shorts;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static com.veltevik.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.home.tvon.util.TvonLandingUtil;
import com.veltevik.live.data.model.api.VodContent;
import com.veltevik.tmoncommon.Tmon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import standin.ApiServer;

/** The shorts player as a TV-on video landing opens it: the video's deals fetched and shown. */
@RunWith(RobolectricTestRunner.class)
public class ShortsPlayerActivityTest {
    private ApiServer server;

    /**
     * Runs even when a test fails, so a server started by a failed test does not carry into the
     * next one.
     */
    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void videoLandingPlaysTheShortWithItsDeals() throws Exception {
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // A feed row's video, as the feed hands it to the landing.
        JsonNode row = Tmon.getJsonMapper().readTree(new File(ApiServer.defaultDataDir(), "replay-vod-41.json")).get("data");
        // Maps the row's data node with the app's own JSON mapper, so the VodContent has the
        // fields the feed would hand over.
        VodContent vod = Tmon.getJsonMapper().treeToValue(row, VodContent.class);
        // The landing gets a one-item list. Robolectric records the start instead of launching it,
        // so the intent is read back on the next line.
        TvonLandingUtil.Companion.moveToShortsPlayer(app, List.of(vod), 0, -1, false);
        // getNextStartedActivity pops the oldest recorded start. Checking its class proves the
        // landing targets the shorts player.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortsPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs create, start and resume, and from that point the player loads its content
        // from the server.
        ShortsPlayerActivity player = Robolectric.buildActivity(ShortsPlayerActivity.class, intent).setup().get();
        // Cast-iron pan is a deal name in the recorded video's data, so seeing it means the deals
        // were fetched and bound.
        await("deals", () -> shows(player, "Cast-iron pan"));
        // A hidden error view and an unfinished activity rule out a failed load that showed its
        // error state or closed the player.
        assertEquals(View.GONE, player.findViewById(R.id.live_error_view).getVisibility());
        assertFalse(player.isFinishing());
    }

    @Test
    public void aDealTapAfterANewLandingOpensTheDealOnce() throws Exception {
        server = Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        JsonNode row = Tmon.getJsonMapper().readTree(new File(ApiServer.defaultDataDir(), "replay-vod-41.json")).get("data");
        VodContent vod = Tmon.getJsonMapper().treeToValue(row, VodContent.class);
        TvonLandingUtil.Companion.moveToShortsPlayer(app, List.of(vod), 0, -1, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The controller is kept so the same instance can receive the later intent through
        // newIntent.
        ActivityController<ShortsPlayerActivity> controller = Robolectric.buildActivity(ShortsPlayerActivity.class, intent).setup();
        ShortsPlayerActivity player = controller.get();
        await("deals", () -> shows(player, "Cast-iron pan"));
        // The same landing again, as a second tap on the feed brings it to the running player.
        controller.newIntent(intent);
        // The landing's fragments are swapped in (a posted transaction) before the user can tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits again after the swap, so the tap below lands on the deal shown by the new
        // landing's fragments.
        await("deals", () -> shows(player, "Cast-iron pan"));

        tap(player, "Cast-iron pan");
        // Runs the click's queued work, so any screen it starts is recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The first pop must find a start and the second must find none, so a deal that opened
        // twice fails here.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewLandingWithAnotherVideoPlaysThatVideo() throws Exception {
        // The edits below go into a copy, so the files other tests read are left as they are.
        File data = Screens.copyOfData();
        // Derives a second video from the first by text replacement: vodNo 41 becomes 42 and the
        // deal title becomes Steel wok. If the file's spacing differs from the searched text,
        // nothing is replaced and the second video matches the first.
        Files.writeString(new File(data, "replay-vod-42.json").toPath(), Files.readString(new File(data, "replay-vod-41.json").toPath())
                .replace("\"vodNo\": 41", "\"vodNo\": 42").replace("Cast-iron pan", "Steel wok"));
        // APPEND keeps the existing routes and adds one that answers video 42's player-init
        // request with the new file.
        Files.writeString(new File(data, "routes.txt").toPath(), "GET /mediaapi/api/v1/vods/42/player/init replay-vod-42.json file\n",
                StandardOpenOption.APPEND);
        Screens.refuseUndeclaredScreens();
        // This test starts the server on the edited copy itself, so the API and MAPI configs are
        // pointed at it by hand.
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Application app = RuntimeEnvironment.getApplication();
        VodContent first = Tmon.getJsonMapper().treeToValue(Tmon.getJsonMapper().readTree(new File(data, "replay-vod-41.json")).get("data"), VodContent.class);
        // Read from the edited file, so this VodContent carries vodNo 42.
        VodContent second = Tmon.getJsonMapper().treeToValue(Tmon.getJsonMapper().readTree(new File(data, "replay-vod-42.json")).get("data"), VodContent.class);
        TvonLandingUtil.Companion.moveToShortsPlayer(app, List.of(first), 0, -1, false);
        ActivityController<ShortsPlayerActivity> controller = Robolectric.buildActivity(ShortsPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ShortsPlayerActivity player = controller.get();
        await("first video's deals", () -> shows(player, "Cast-iron pan"));

        // Another video's landing, brought to the running player.
        TvonLandingUtil.Companion.moveToShortsPlayer(app, List.of(second), 0, -1, false);
        // Hands the second landing to the instance already running. The test passes only if that
        // instance switches to video 42 and shows its deal.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        await("second video's deals", () -> shows(player, "Steel wok"));
    }
}
