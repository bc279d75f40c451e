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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The hotel search as the overseas stay home opens it: its regions, a typed search, and the picked hotel back on the home. */
@RunWith(RobolectricTestRunner.class)
public class TourSearchActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void typedHotelSearchPicksTheHotelForTheStayHome() throws Exception {
        server = Screens.startServer();
        TourSearchHomeActivity home = TourHomeTest.openSubHome(Robolectric.buildActivity(Activity.class).setup().get(), "OVERSEA_STAY");
        TourOverseaStayHomeFragment stay = (TourOverseaStayHomeFragment) home.getSupportFragmentManager().findFragmentByTag("subFragment");
        stay.locateLayout.performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        TourSearchActivity search = Robolectric.buildActivity(TourSearchActivity.class, opened).setup().get();
        await("regions; requests " + server.requests(), () -> shows(search, "Japan") && shows(search, "Osaka"));

        TourSearchFragment fragment = (TourSearchFragment) search.getSupportFragmentManager().findFragmentByTag("searchFragment");
        fragment.searchInput.setText("Osaka");
        await("hotels found; requests " + server.requests(), () -> shows(search, "Osaka Bay Hotel"));
        tap(search, "Osaka Bay Hotel");

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await("the hotel on the home", () -> shows(home, "Osaka Bay Hotel, Osaka"));
    }

    /** The domestic stay home's destination search: its regions, then a region's places; the picked place on the home. */
    @Test
    public void domesticStayPicksADestinationFromARegionsPlaces() throws Exception {
        server = Screens.startServer();
        TourSearchHomeActivity home = TourHomeTest.openSubHome(Robolectric.buildActivity(Activity.class).setup().get(), "DOMESTIC_HOTEL");
        home.getSupportFragmentManager().findFragmentByTag("subFragment").getView().findViewById(R.id.layout_locate).performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        TourSearchActivity search = Robolectric.buildActivity(TourSearchActivity.class, opened).setup().get();
        await("regions; requests " + server.requests(), () -> shows(search, "Jeju") && shows(search, "Busan"));

        tap(search, "Jeju");
        await("places; requests " + server.requests(), () -> shows(search, "Seogwipo"));
        tap(search, "Seogwipo");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await("the place on the home", () -> shows(home, "Seogwipo"));
    }
}
