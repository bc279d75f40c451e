/*
 * Runs the wish-list screen against a local ApiServer. Each test starts the server, points the API
 * configuration at its base URL and signs a member in. It then moves to WishListDibsActivity on
 * the PLAN tab and builds the screen from the recorded intent. Screen text is awaited through
 * Screens, and the server's request log shows which lists were asked for and with which content
 * type. The second test breaks the detail route in a copied data directory, waits for the error
 * page, restores the route and retries.
 */
package com.veltevik.wishlist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;
import com.veltevik.wishlist.fragment.WishListDibsFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The wished items opened on the plans tab: the wish navigation is asked for its tabs, the member's wished plans of that tab show, and the stores and deals filters list theirs; a failed list retried from its error page. */
@RunWith(RobolectricTestRunner.class)
public class WishListDibsActivityTest {
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Logs out after every test so the member signed in here is not left signed in for later
        // tests.
        UserPreference.logout();
    }

    @Test
    public void plansTabShowsTheWishedPlansAndTheOtherFiltersTheirItems() throws Exception {
        server = ApiServer.start(ApiServer.defaultDataDir());
        // Must come before the screen is built, so the screen's requests reach this server.
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        // Member 1001 is signed in with its token before the screen opens, since the lists shown
        // are that member's wished items.
        UserPreference.login("shopper", login, false);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WishListDibsActivity.mover(caller, "PLAN").move();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WishListDibsActivity.class.getName(), next.getComponent().getClassName());
        // The tab name given to the mover travels as the initial-tab extra.
        assertEquals("PLAN", next.getStringExtra(WishListDibsActivity.EXTRA_KEY_INITIAL_TAB));

        Activity wish = Robolectric.buildActivity(WishListDibsActivity.class, next).setup().get();
        Screens.await("the wished plans", () -> Screens.shows(wish, "Winter coats"));
        Screens.await("the wish navigation asked for", () -> server.requests().contains("GET /dealsvcapi/api/interest/navigation"));
        // Runs after the navigation request was seen; a detail request must carry
        // contentType=PLAN, the tab the screen was opened on.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /dealsvcapi/api/dibs/detail") && r.contains("contentType=PLAN")));

        // The stores and deals filters ask for the wished stores and deals and list them.
        Screens.await("the tab filter", () -> Screens.shows(wish, "Stores"));
        // Taps the filter by its shown text; the stores filter then sends its own detail request
        // with contentType=STORE.
        Screens.tap(wish, "Stores");
        Screens.await("the wished stores", () -> Screens.shows(wish, "Corner Kitchen"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /dealsvcapi/api/dibs/detail") && r.contains("contentType=STORE")));
        Screens.tap(wish, "Deals");
        // Both the item name and its price text must show, so the deals list has been rendered and
        // not only loaded.
        Screens.await("the wished deals", () -> Screens.shows(wish, "Bath towel set") && Screens.shows(wish, "12,900"));
    }

    @Test
    public void aFailedListRetriedShowsTheWishedPlans() throws Exception {
        File data = Screens.copyOfData();
        File routes = new File(data, "routes.txt");
        String answering = Files.readString(routes.toPath());
        // The new path is padded with spaces to the old one's length, "detail  " and "gone    "
        // both being eight characters, so the rest of each routes.txt line keeps its column.
        Files.writeString(routes.toPath(), answering.replace("/dealsvcapi/api/dibs/detail  ", "/dealsvcapi/api/dibs/gone    "));
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        LoginResponse login = new LoginResponse();
        login.setMemberNo(1001);
        login.setToken("standin-token-1001");
        UserPreference.login("shopper", login, false);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WishListDibsActivity.mover(caller, "PLAN").move();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity wish = Robolectric.buildActivity(WishListDibsActivity.class, next).setup().get();
        // Waits until the detail request has been sent; the renamed route no longer serves the
        // list.
        Screens.await("the wished plans asked for", () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /dealsvcapi/api/dibs/detail")));
        // The retry button is looked up inside the WishListDibsFragment's own view, since the
        // activity may hold other fragments.
        View retry = wish.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WishListDibsFragment).findFirst().get().getView().findViewById(R.id.btn_retry);
        Screens.await("the error page", retry::isShown);

        // The list answers again, and the user retries from the error page.
        Files.writeString(routes.toPath(), answering);
        retry.performClick();
        Screens.await("the wished plans", () -> Screens.shows(wish, "Winter coats"));
    }
}
