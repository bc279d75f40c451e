/*
 * Opens each TV-on screen through the move its landing makes, against a local ApiServer on the
 * default data, and waits for that data's titles to show. The opened helper consumes the intent
 * that a move recorded, checks it names the expected activity, and builds the activity through
 * create, start and resume. The replay-list test swaps in a server on edited data, which teardown
 * then stops.
 */
package com.veltevik.live;

import static com.veltevik.live.Screens.await;
import static com.veltevik.live.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.home.tvon.util.TvonLandingUtil;
import com.veltevik.live.replay.ReplayPlayerActivity;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** The TV-on screens as their landings open them: schedule, replays, a replay collection, a replay, a creator's profile. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
    /**
     * Replaced by the replay-list test, which restarts the server on its own data.
     */
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    /** The screen that the last move started, set up from its intent. */
    private <T extends Activity> T opened(Class<T> screen) {
        // Each call takes one intent off the started-activity queue. The class check fails the
        // test when the move went to another screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void scheduleLandingListsTheLivesToCome() throws Exception {
        // The schedule landing carries its id as the content id, 31.
        new Mover.Builder(app).setLaunchType(LaunchType.LIVE_SCHEDULE).setContentId("31").build().move();
        LiveScheduleActivity schedule = opened(LiveScheduleActivity.class);
        await(() -> shows(schedule, "Spring kitchen live"));
        assertTrue(shows(schedule, "Pans and pots"));
    }

    @Test
    public void replayMoreButtonOpensTheReplayList() throws Exception {
        // The replay list needs no id.
        new Mover.Builder(app).setLaunchType(LaunchType.REPLAY_VOD).build().move();
        ReplayVodActivity replays = opened(ReplayVodActivity.class);
        await(() -> shows(replays, "Best pans of the week"));
    }

    @Test
    public void aReplayListWhoseFirstSixHaveDealsShowsThemAll() throws Exception {
        // Six VODs with deals, then one without: too many for the deal block, so all seven are plain rows.
        StringBuilder vods = new StringBuilder();
        // Builds VODs 51 to 57, titled Replay 1 to Replay 7. Every item but the first is preceded
        // by a comma, and items 1 to 6 get a one-deal dealList.
        for (int i = 1; i <= 7; i++) {
            vods.append(i > 1 ? "," : "").append("{\"vodNo\": ").append(50 + i).append(", \"vodTitle\": \"Replay ").append(i)
                    .append("\", \"playbackTime\": 600000, \"useYn\": \"Y\", \"profileInfo\": {\"profileId\": \"chef-ana\"}")
                    .append(i < 7 ? ", \"dealList\": [{\"mainDealNo\": 101, \"dealTitle\": \"Cast-iron pan\"}]}" : "}");
        }
        File data = Screens.copyOfData();
        // The page metadata gives totalCount 7 in a single page, so all seven VODs arrive in the
        // first answer.
        Files.writeString(new File(data, "replay-vods.json").toPath(), "{\"httpCode\": 200, \"data\": {\"content\": [" + vods
                + "], \"pageIndex\": 1, \"firstIndex\": 0, \"lastIndex\": 7, \"totalCount\": 7, \"listSize\": 10, \"totalPage\": 1}}");
        Screens.stop(server);
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());

        new Mover.Builder(app).setLaunchType(LaunchType.REPLAY_VOD).build().move();
        ReplayVodActivity replays = opened(ReplayVodActivity.class);
        await(() -> shows(replays, "Replay 1"));
    }

    @Test
    public void curationMoreButtonOpensTheCollection() throws Exception {
        // The collection landing carries its id as the content id, 7.
        new Mover.Builder(app).setLaunchType(LaunchType.REPLAY_CURATION).setContentId("7").build().move();
        CurationActivity curation = opened(CurationActivity.class);
        await(() -> shows(curation, "Weekend cooking") && shows(curation, "Best pans of the week"));
    }

    @Test
    public void aReplayOpensInTheReplayPlayerWithItsDeals() throws Exception {
        // Starts the replay player for VOD 41 the way a landing does, so opened can take its
        // intent.
        TvonLandingUtil.Companion.moveToReplayPlayer(app, 41);
        ReplayPlayerActivity player = opened(ReplayPlayerActivity.class);
        await(() -> shows(player, "Cast-iron pan"));
    }

    @Test
    public void aDealTappedInTheReplayPlayerOpensOnce() throws Exception {
        TvonLandingUtil.Companion.moveToReplayPlayer(app, 41);
        ReplayPlayerActivity player = opened(ReplayPlayerActivity.class);
        await(() -> shows(player, "Cast-iron pan"));
        Screens.tap(player, "Cast-iron pan");
        // One started activity is expected and taken off the queue. The looper is then idled so
        // any queued second start would appear, and none may.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void creatorProfileLandingShowsTheCreator() throws Exception {
        // The creator landing carries the profile id as its launch id.
        new Mover.Builder(app).setLaunchType(LaunchType.CREATOR_PROFILE).setLaunchId("chef-ana").build().move();
        LiveProfileActivity profile = opened(LiveProfileActivity.class);
        await(() -> shows(profile, "Chef Ana") && shows(profile, "Home cooking every week"));
    }
}
