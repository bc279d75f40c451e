/*
 * Drives the subscription home end to end under Robolectric against an ApiServer that answers from
 * a copied data directory. Each test may rewrite JSON answers and append routes, then starts the
 * server and points ApiConfiguration at its base URL. It then launches the home through Mover with
 * SUBSCRIBE_MAIN and builds the activity from the intent the application recorded. The server
 * field is shared by the tests and stopped after each one. Text that depends on network answers is
 * checked with await instead of at once.
 */
package com.veltevik.subscription;

import static com.veltevik.live.Screens.await;
import static com.veltevik.live.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.live.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.subscription.activity.SubscriptionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import standin.ApiServer;

/** The subscription home, opened by its landing: its groups and the first group's services, then a tapped group's. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionMainTest {
    /**
     * Set by whichever test starts a server, either directly or through open, so that stopServer
     * can pass it to Screens.stop after the test.
     */
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void subscriptionLandingListsTheServicesOfTheFirstGroupAndATappedGroupsServices() throws Exception {
        File data = Screens.copyOfData();
        // Three groups in display order: Coffee (catNo 0), Flowers (catNo 2) and Snacks (catNo 3).
        // The first group's services come from the copied data, which is why the home is expected
        // to show "Morning coffee beans" before anything is tapped.
        Files.writeString(new File(data, "subscription-groups.json").toPath(), "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": [{\"catNm\": \"Coffee\", \"catNo\": 0, \"vwOrder\": 1},"
                + " {\"catNm\": \"Flowers\", \"catNo\": 2, \"vwOrder\": 2}, {\"catNm\": \"Snacks\", \"catNo\": 3, \"vwOrder\": 3}]}");
        Files.writeString(new File(data, "subscription-page-2.json").toPath(), "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": {\"nextPage\": false, \"subsListDtoList\": "
                + "[{\"subsNm\": \"Weekly flowers\", \"subsNo\": 62, \"discFee\": 19900, \"pridFee\": 19900, \"status\": \"ON\"}]}}");
        // The route is appended rather than written over, so the routes already in the copied file
        // keep answering while the catNo=2 request gets the page written above.
        Files.writeString(new File(data, "routes.txt").toPath(), "GET /subsapi/api/subs/subslist/page?catNo=2 subscription-page-2.json file\n",
                StandardOpenOption.APPEND);
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Mover starts the home from the application context, and Robolectric records that start.
        // getNextStartedActivity takes the recorded intent, and setup runs the activity through
        // create, start and resume.
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_MAIN).build().move();
        SubscriptionMainActivity home = Robolectric.buildActivity(SubscriptionMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The first group's services and all three group names must be on screen before the
        // readability check runs on the full view tree.
        await(() -> shows(home, "Morning coffee beans") && shows(home, "Coffee") && shows(home, "Flowers") && shows(home, "Snacks"));
        assertNull(Screens.unreadable(home.getWindow().getDecorView()));

        // Tapping Flowers triggers the catNo=2 page request routed above. Waiting for the coffee
        // item to disappear shows the list was replaced, not appended to.
        Screens.tap(home, "Flowers");
        await(() -> shows(home, "Weekly flowers") && !shows(home, "Morning coffee beans"));
    }

    /** A page laid over the home and closed again, as the back key closes it: the home's view is destroyed and made anew. */
    @Test
    public void homeBackFromUnderAnotherPageShowsItsServicesAgain() throws Exception {
        SubscriptionMainActivity home = open(Screens.copyOfData());
        await(() -> shows(home, "Morning coffee beans"));
        // The home is covered and uncovered, which destroys and rebuilds its view; the same
        // service must then appear again.
        coverAndGoBack(home);
        await(() -> shows(home, "Morning coffee beans"));
    }

    /** The home back from under another page loads its tab once, not once more for each view it had. */
    @Test
    public void homeBackFromUnderAnotherPageAsksForItsGroupsOnce() throws Exception {
        SubscriptionMainActivity home = open(Screens.copyOfData());
        await(() -> shows(home, "Morning coffee beans"));
        coverAndGoBack(home);
        // One group request comes from the first open and one from the rebuilt view. The loop then
        // idles the main looper 40 times, 25 ms apart, about a second in all, so any extra
        // requests would arrive before the count is checked at exactly 2.
        await(() -> groupCalls() >= 2);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, groupCalls());
    }

    /** A group whose first page has no services shows that, under the groups, so that another can be picked. */
    @Test
    public void aGroupWithoutServicesKeepsTheGroupsShown() throws Exception {
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "subscription-groups.json").toPath(), "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": [{\"catNm\": \"Coffee\", \"catNo\": 0, \"vwOrder\": 1},"
                + " {\"catNm\": \"Snacks\", \"catNo\": 3, \"vwOrder\": 2}]}");
        // An empty subsListDtoList with nextPage false gives the Snacks group a first page with no
        // services.
        Files.writeString(new File(data, "subscription-page-3.json").toPath(), "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": {\"nextPage\": false, \"subsListDtoList\": []}}");
        Files.writeString(new File(data, "routes.txt").toPath(), "GET /subsapi/api/subs/subslist/page?catNo=3 subscription-page-3.json file\n",
                StandardOpenOption.APPEND);
        SubscriptionMainActivity home = open(data);
        await(() -> shows(home, "Morning coffee beans") && shows(home, "Snacks"));
        Screens.tap(home, "Snacks");
        await(() -> !shows(home, "Morning coffee beans"));
        // After Snacks is tapped, the home label and both group names must still be on screen even
        // though the service list is empty.
        assertTrue(shows(home, home.getString(R.string.subscription_home_label)) && shows(home, "Coffee") && shows(home, "Snacks"));
    }

    /**
     * Does the same steps as the first test: it starts a server on data, stores it in the field
     * for stopServer, configures the API, launches through Mover and builds the started home.
     */
    private SubscriptionMainActivity open(File data) throws Exception {
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        new Mover.Builder(app).setLaunchType(LaunchType.SUBSCRIBE_MAIN).build().move();
        return Robolectric.buildActivity(SubscriptionMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Replacing main_content with an empty Fragment on the back stack, then executing at once,
     * destroys the home fragment's view. popBackStackImmediate then restores it synchronously, as
     * the back key would.
     */
    private static void coverAndGoBack(SubscriptionMainActivity home) {
        FragmentManager pages = home.getSupportFragmentManager();
        pages.beginTransaction().replace(R.id.main_content, new Fragment()).addToBackStack(null).commit();
        pages.executePendingTransactions();
        pages.popBackStackImmediate();
    }

    private long groupCalls() {
        // Counts the server's recorded request strings that start with the group-list path. The
        // server must already be started.
        return server.requests().stream().filter(call -> call.startsWith("GET /subsapi/api/subs/catlist")).count();
    }
}
