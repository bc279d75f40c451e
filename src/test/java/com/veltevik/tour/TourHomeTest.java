package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.category.util.CategoryTabMenuMover;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The tour home (from the category tab's travel menu) and a tour sub-home (from a banner's landing). */
@RunWith(RobolectricTestRunner.class)
public class TourHomeTest {
    private ApiServer server;
    private Activity caller;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
        // The recent-flights test logs a member in, and logging out here keeps that login from
        // reaching later tests.
        UserPreference.logout();
    }

    /**
     * Each test calls start first. It provides a fresh server, the category data that
     * moveToCategory below relies on, and a plain activity to launch from.
     */
    private void start() throws Exception {
        server = Screens.startServer();
        Screens.loadCategories();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void travelMenuOpensTourHomeWithItsSections() throws Exception {
        start();
        CategoryTabMenuMover.moveToCategory(caller, 300);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(TourHomeActivity.class.getName(), intent.getComponent().getClassName());
        TourHomeActivity home = Robolectric.buildActivity(TourHomeActivity.class, intent).setup().get();

        // Both section titles must appear, so one await covers content that may arrive from more
        // than one section.
        await("tour home; requests " + server.requests(), () -> shows(home, "Overseas stay") && shows(home, "Rental car"));
    }

    /** Opens the tour sub-home of subType as a banner's landing does. */
    static TourSearchHomeActivity openSubHome(Activity caller, String subType) throws Exception {
        // Shared with other test classes. subType is pasted into the JSON unescaped, so it must be
        // a plain word, and the title is always "Free trip".
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME)
                .setParams("{\"jsonBody\": {\"subType\": \"" + subType + "\", \"title\": \"Free trip\"}}").build().move();
        // Mover starts a plain activity, so it is read with getNextStartedActivity, which also
        // consumes it. A later call then sees only newer starts.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(TourSearchHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TourSearchHomeActivity.class, intent).setup().get();
    }

    @Test
    public void subHomeLandingOpensTheTripHome() throws Exception {
        start();
        TourSearchHomeActivity subHome = openSubHome(caller, "PACKAGE_FREETRIP");

        await("trip home; requests " + server.requests(), () -> shows(subHome, "Osaka 3 days"));
    }

    /** The domestic stay and local sub-homes (a local one asked under its own region's type) show the server's sections. */
    @Test
    public void domesticStayAndLocalSubHomesShowTheirSections() throws Exception {
        start();
        TourSearchHomeActivity stay = openSubHome(caller, "DOMESTIC_HOTEL");
        // The fragment under the "subFragment" tag depends on subType: DOMESTIC_HOTEL gives the
        // domestic stay fragment and LOCAL_SEOUL gives the local one.
        assertEquals(TourDomesticStayHomeFragment.class, stay.getSupportFragmentManager().findFragmentByTag("subFragment").getClass());
        await("stay home; requests " + server.requests(), () -> shows(stay, "Osaka 3 days"));

        // Reusing the same caller works because the previous intent was already consumed by
        // openSubHome.
        TourSearchHomeActivity local = openSubHome(caller, "LOCAL_SEOUL");
        assertEquals(TourLocalHomeFragment.class, local.getSupportFragmentManager().findFragmentByTag("subFragment").getClass());
        await("local home; requests " + server.requests(), () -> shows(local, "Osaka 3 days"));
    }

    /** A member's recent flight searches show on a sub-home, newest first, also one that the server keeps without an update time. */
    @Test
    public void recentFlightSearchesShowAlsoOneWithoutAnUpdateTime() throws Exception {
        start();
        // The shared data is copied so this test can rewrite it. The trip home is reduced to one
        // recent-flight section, and a history of two searches is written, the second without
        // updateDt.
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "tour-trip-home.json").toPath(),
                "{\"data\": {\"tourHomeResults\": [{\"viewType\": \"RECENT_FLY_TICKET\", \"adminType\": \"AUTO\"}]}}");
        Files.writeString(new File(data, "tour-flight-history.json").toPath(), "{\"httpCode\": 200, \"data\": ["
                + "{\"depNm\": \"Seoul\", \"arrNm\": \"Fukuoka\", \"updateDt\": \"2030-01-02 10:00:00\"}, {\"depNm\": \"Seoul\", \"arrNm\": \"Sapporo\"}]}");
        // The route line is appended, not written over, so the existing routes still serve the
        // rest of the home. The new GET path is answered from the new file.
        Files.writeString(new File(data, "routes.txt").toPath(),
                "GET /airtktcommonapi/api/common/searchHistory tour-flight-history.json file\n", StandardOpenOption.APPEND);
        // The server from start is stopped and a new one is started on the edited copy. The API
        // configs are then pointed at the new base URL, or requests would still go to the old one.
        Screens.stop(server);
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        // A logged-in member is set up before the sub-home opens, because this test expects the
        // recent flight searches to come from a member's history.
        LoginResponse login = new LoginResponse();
        login.setMemberNo(77);
        login.setToken("token-77");
        UserPreference.login("member", login, false);

        TourSearchHomeActivity subHome = openSubHome(caller, "PACKAGE_FREETRIP");
        await("recent flights; requests " + server.requests(), () -> shows(subHome, "Fukuoka") && shows(subHome, "Sapporo"));
    }
}
