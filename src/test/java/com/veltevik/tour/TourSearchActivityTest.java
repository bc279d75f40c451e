/*
 * Exercises the region search from two stay homes and feeds each pick back to its home. Results
 * travel back through receiveResult with the search screen's own result intent, because
 * Robolectric does not hand them over. The overseas test also checks that the searched hotel is
 * stored as a recent search. It then checks that each reopened home shows it, with one banner
 * section and with three. The data directory is a private copy, so rewriting the trip home file
 * here changes only this test's server.
 */
package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static com.veltevik.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** The hotel search as the overseas stay home opens it: its regions, a typed search, the picked hotel back on the home and, searched, among its recent searches. */
@RunWith(RobolectricTestRunner.class)
public class TourSearchActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void typedHotelSearchPicksTheHotelForTheStayHomeWhichThenShowsItAsARecentSearch() throws Exception {
        // The copy is kept in a variable because the trip home file is rewritten later in this
        // test.
        File data = Screens.copyOfData();
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        TourSearchHomeActivity home = TourHomeTest.openSubHome(Robolectric.buildActivity(Activity.class).setup().get(), "OVERSEA_STAY");
        TourOverseaStayHomeFragment stay = (TourOverseaStayHomeFragment) home.getSupportFragmentManager().findFragmentByTag("subFragment");
        // Tapping the location row opens the search screen for a result, whose intent the home's
        // shadow has recorded.
        stay.locateLayout.performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        TourSearchActivity search = Robolectric.buildActivity(TourSearchActivity.class, opened).setup().get();
        await("regions; requests " + server.requests(), () -> shows(search, "Japan") && shows(search, "Osaka"));

        TourSearchFragment fragment = (TourSearchFragment) search.getSupportFragmentManager().findFragmentByTag("searchFragment");
        // Setting text on the input is enough to start the hotel lookup. No submit action is
        // needed before the await.
        fragment.searchInput.setText("Osaka");
        await("hotels found; requests " + server.requests(), () -> shows(search, "Osaka Bay Hotel"));
        tap(search, "Osaka Bay Hotel");

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Delivered by hand, the result lets the home fill its location row with the hotel name
        // followed by its region.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await("the hotel on the home", () -> shows(home, "Osaka Bay Hotel, Osaka"));

        // Searched, it is a recent search: the stay home opened again shows it as its own row, on a one-section
        // home as on a three-section one, whose sections all stay.
        stay.getView().findViewById(R.id.btn_search).performClick();
        // After btn_search, the newest recent hotel sits at index 0. Its checkin and checkout,
        // joined by " - ", form the text that the recent row must show.
        TourSubHomeBodySearchMeta searched = Tour.getPrefRecentHotelList().get(0).searchMeta;
        String recent = searched.checkin + " - " + searched.checkout;
        TourSearchHomeActivity again = TourHomeTest.openSubHome(home, "OVERSEA_STAY");
        await("one section and the recent search", () -> shows(again, "Osaka 3 days") && shows(again, recent));
        // The reopened home reads this file on its next request, so three sections replace the
        // single one without restarting the server.
        Files.writeString(new File(data, "tour-trip-home.json").toPath(), "{\"data\": {\"tourHomeResults\": ["
                + "{\"viewType\": \"SUB_CATEGORY\", \"bannerContents\": [{\"title\": \"Osaka 3 days\"}]},"
                + "{\"viewType\": \"SUB_CATEGORY\", \"bannerContents\": [{\"title\": \"Kyoto 2 days\"}]},"
                + "{\"viewType\": \"SUB_CATEGORY\", \"bannerContents\": [{\"title\": \"Nara 1 day\"}]}]}}");
        // Opened from home rather than a fresh activity. This works because openSubHome consumes
        // the intent it reads.
        TourSearchHomeActivity three = TourHomeTest.openSubHome(home, "OVERSEA_STAY");
        await("three sections and the recent search", () -> shows(three, "Osaka 3 days") && shows(three, "Kyoto 2 days")
                && shows(three, "Nara 1 day") && shows(three, recent));
    }

    /** The domestic stay home's destination search: its regions, then a region's places; the picked place on the home. */
    @Test
    public void domesticStayPicksADestinationFromARegionsPlaces() throws Exception {
        server = Screens.startServer();
        TourSearchHomeActivity home = TourHomeTest.openSubHome(Robolectric.buildActivity(Activity.class).setup().get(), "DOMESTIC_HOTEL");
        // The domestic stay's location row lives in its fragment's view, so it is reached through
        // the fragment manager.
        home.getSupportFragmentManager().findFragmentByTag("subFragment").getView().findViewById(R.id.layout_locate).performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        TourSearchActivity search = Robolectric.buildActivity(TourSearchActivity.class, opened).setup().get();
        await("regions; requests " + server.requests(), () -> shows(search, "Jeju") && shows(search, "Busan"));

        // Tapping a region does not finish the search. It asks for that region's places, and only
        // tapping a place sets the OK result.
        tap(search, "Jeju");
        await("places; requests " + server.requests(), () -> shows(search, "Seogwipo"));
        tap(search, "Seogwipo");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await("the place on the home", () -> shows(home, "Seogwipo"));
    }
}
