/*
 * Checks the subscription list screen in two setups. With the shared server data, the screen asks
 * for member 77's list and shows a subscription with its billing text. With a copied data
 * directory whose subscription file holds an empty data array, the list in the fragment's view
 * model ends up empty for member 78. Both tests log a member in and build the activity directly.
 * @After logs out and stops whichever server the test started.
 */
package com.veltevik.mytmon.subscription;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** A member's subscriptions, opened as MyTmon's subscription shortcut opens them. */
@RunWith(RobolectricTestRunner.class)
public class MytmonSubscriptionActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // Logs out before stopping the server, so the member is cleared even if stopping throws.
        UserPreference.logout();
        Screens.stop(server);
    }

    @Test
    public void shortcutListsTheMembersSubscriptions() throws Exception {
        server = Screens.startServer();
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);
        MytmonSubscriptionActivity list = Robolectric.buildActivity(MytmonSubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MytmonSubscriptionActivity.class)).setup().get();
        await("subscription", () -> shows(list, "Weekly flower box"));
        assertTrue(shows(list, "매월 1일 결제"));
        // Matched exactly: the member number 77 is the only query parameter.
        assertTrue(server.requests().contains("GET /subsapi/api/subs/mytmon/subslist?mNo=77"));
    }

    /** A member without subscriptions gets the list's empty state. */
    @Test
    public void aMemberWithoutSubscriptionsGetsTheEmptyState() throws Exception {
        // Works on a copy, so overwriting a file here leaves the data that other tests read
        // unchanged.
        File data = Screens.copyOfData();
        // Only the data array changes. The envelope keeps code 200 and status OK, so the answer
        // reads as a successful, empty list.
        Files.writeString(new File(data, "mytmon-subscriptions.json").toPath(), "{\"httpCode\": 200, \"httpStatus\": \"OK\", \"data\": []}");
        Screens.refuseUndeclaredScreens();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        // Both the API and the mapi base URLs point at this server, since this test starts the
        // server itself.
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        LoginResponse login = new LoginResponse();
        login.setMemberNo(78);
        login.setToken("token-78");
        UserPreference.login("member", login, false);
        MytmonSubscriptionActivity list = Robolectric.buildActivity(MytmonSubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MytmonSubscriptionActivity.class)).setup().get();
        // The view model is taken from the fragment in main_content, so the provider returns the
        // same instance the screen fills.
        MySubsViewModel subscriptions = new ViewModelProvider(list.getSupportFragmentManager().findFragmentById(R.id.main_content)).get(MySubsViewModel.class);
        // The value stays null until the answer arrives, so waiting for non-null waits for the
        // load. The next line then checks that the loaded list is empty.
        await("the empty list", () -> subscriptions.getMytmonSubsListType().getValue() != null);
        assertTrue(subscriptions.getMytmonSubsListType().getValue().isEmpty());
    }
}
