package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.tour.type.TourDealFilter;
import com.veltevik.type.TmonGeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import standin.ApiServer;

/**
 * The search-result map of a hotel (meta) search: opened from the list at the search's centre with its filters, whose
 * filter screen it opens. Its markers come once Play services' map is ready, which it never is here.
 */
@RunWith(RobolectricTestRunner.class)
public class TourDealListMapsActivityTest {
    private ApiServer server;
    private TourDealPageListActivity list;

    @After
    public void stopServer() throws Exception {
        if (list != null) Screens.clearAnimations(list.getWindow().getDecorView());
        Screens.stop(server);
    }

    @Test
    public void hotelListOpensItsMapAtTheSearchCentreWithItsFilters() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType()).setLaunchTarget("SUB_LIST")
                .setParams("{\"jsonBody\": {\"subType\": \"OVERSEA_STAY\", \"title\": \"Osaka\", \"searchMeta\": {\"regionId\": \"R1\","
                        + " \"regionName\": \"Osaka\", \"checkin\": \"2030-01-15\", \"checkout\": \"2030-01-16\", \"occupancies\": [{\"adult\": \"2\", \"children\": []}]}}}")
                .build().move();
        // While the search runs, its loading row fades the sites' logos one after another, without end: frames run
        // only as await moves the clock.
        ShadowChoreographer.setPaused(true);
        list = Robolectric.buildActivity(TourDealPageListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TourDealHrznSearchMetaFragment hotels = (TourDealHrznSearchMetaFragment) list.getSupportFragmentManager().findFragmentByTag("subFragment");
        await("the hotels; requests " + server.requests(), () -> hotels.lastDealData != null);

        hotels.getView().findViewById(R.id.btn_map).performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(TourDealListMapsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(34.69, ((TmonGeoPoint) opened.getParcelableExtra("extra_tour_parcel_geo_item")).lat, 1e-6);
        TourDealListMapsActivity map = Robolectric.buildActivity(TourDealListMapsActivity.class, opened).setup().get();

        map.findViewById(R.id.layout_filter).performClick();
        Intent filter = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(TourDealListFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("Stars", ((TourDealFilter) filter.getParcelableArrayListExtra("extra_tour_parcel_list").get(0)).title);
    }
}
