package com.veltevik.tour;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** A sub-home's search opens the search-result deal list, which shows the deals the server finds for the body; a hotel search's stays shimmer until its polling completes. */
@RunWith(RobolectricTestRunner.class)
public class TourDealPageListActivityTest {
    private ApiServer server;
    private Activity hotelList;

    @After
    public void stopServer() throws Exception {
        if (hotelList != null) Screens.clearAnimations(hotelList.getWindow().getDecorView());
        Screens.stop(server);
    }

    @Test
    public void subHomeSearchListsTheFoundDeals() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // As TourSearchBaseFragment.goSubList moves.
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType()).setLaunchTarget("SUB_LIST")
                .setParams("{\"jsonBody\": \"{\\\"subType\\\": \\\"PACKAGE_FREETRIP\\\", \\\"title\\\": \\\"Osaka\\\"}\"}").build().move();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(TourDealPageListActivity.class.getName(), intent.getComponent().getClassName());
        TourDealPageListActivity list = Robolectric.buildActivity(TourDealPageListActivity.class, intent).setup().get();

        await("deals; requests " + server.requests(), () -> shows(list, "Osaka castle and river"));
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /mbizcapi/api/2/tour/search")).count());
    }

    /** A hotel search that the server answers with no body is asked again, then ends on the list's error page. */
    @Test
    public void hotelSearchAnsweredWithNoBodyEndsOnTheErrorPage() throws Exception {
        File data = Screens.copyOfData();
        Files.writeString(new File(data, "tour-meta-list.json").toPath(), "{\"data\": null}");
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType()).setLaunchTarget("SUB_LIST")
                .setParams("{\"jsonBody\": {\"subType\": \"OVERSEA_STAY\", \"title\": \"Osaka\", \"searchMeta\": {\"regionId\": \"R1\","
                        + " \"checkin\": \"2030-01-15\", \"checkout\": \"2030-01-16\"}}}").build().move();
        // The loading rows fade the sites' logos without end: frames run only as await moves the clock.
        ShadowChoreographer.setPaused(true);
        hotelList = Robolectric.buildActivity(TourDealPageListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        await("the error page", () -> shows(hotelList, hotelList.getString(R.string.data_empty_main_desc)));
    }

    /** While the hotel search still polls, the stays it found so far shimmer as placeholders; once it completes they show. */
    @Test
    public void hotelSearchStillPollingShowsItsStaysAsPlaceholders() throws Exception {
        File data = Screens.copyOfData();
        File list = new File(data, "tour-meta-list.json");
        String complete = Files.readString(list.toPath());
        Files.writeString(list.toPath(), complete.replace("\"complete\": true", "\"complete\": false"));
        server = ApiServer.start(data);
        ApiConfiguration.getInstance().createApiConfig(server.baseUrl());
        ApiConfiguration.getInstance().createMapiConfig(server.baseUrl(), null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Mover.Builder(caller).setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.getType()).setLaunchTarget("SUB_LIST")
                .setParams("{\"jsonBody\": {\"subType\": \"OVERSEA_STAY\", \"title\": \"Osaka\", \"searchMeta\": {\"regionId\": \"R1\","
                        + " \"checkin\": \"2030-01-15\", \"checkout\": \"2030-01-16\"}}}").build().move();
        ShadowChoreographer.setPaused(true);
        hotelList = Robolectric.buildActivity(TourDealPageListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // A search is asked twice (getApi sends it and returns it): a third is the poll that an incomplete answer asked for.
        await("a poll", () -> server.requests().stream().filter(r -> r.startsWith("GET /mbizcapi/api/2/metabooking/search")).count() >= 3);
        assertFalse(shows(hotelList, "Osaka Bay Hotel"));
        Files.writeString(list.toPath(), complete);
        await("the stay once the search completes", () -> shows(hotelList, "Osaka Bay Hotel"));
    }
}
